/*
 * Shows the exception records in a list, one row per FreightExceptionResModel.
 * createItemViewHolder inflates the row layout, and the holder binds its views once and attaches a
 * single delete-icon listener. That listener forwards the row's current item to clickListener.
 * Each bind fills the text fields, hides the reason, remark and picture sections when they have no
 * data, and builds new nested adapters for the pictures and goods. The delete icon shows according
 * to the item's canDelete flag.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.FreightExceptionResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter.CompletePicAdapter;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class AbnormalStepThreeAdapter extends BaseRecyclerAdapter<FreightExceptionResModel, BaseViewHolder2> {
    /**
     * Held per instance, so each adapter reports taps to the listener set on it.
     */
    public OnItemClickListener2 clickListener;
    /**
     * The constructor's context, used for the nested layout managers and the picture adapter; the
     * goods adapter takes the base class's context instead.
     */
    Context adapterContext;

    public AbnormalStepThreeAdapter(Context context) {
        super(context);
        this.adapterContext = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView itself.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_abnormal_upload_step_three, parent, false));
    }

    /**
     * May be left null; the holder checks before calling, so taps do nothing until a listener is
     * set.
     */
    public void setClickListener(OnItemClickListener2 listener) {
        this.clickListener = listener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<FreightExceptionResModel> {
        @BindView(R.id.view_abnormal_upload_step_three_exception_type)
        TextView exceptionTv;
        @BindView(R.id.view_abnormal_upload_step_three_exception_reason)
        TextView exceptionNameTv;
        @BindView(R.id.view_abnormal_upload_step_three_remark)
        TextView remarkTv;
        @BindView(R.id.view_abnormal_upload_step_three_delete)
        ImageView deleteIv;
        @BindView(R.id.view_abnormal_upload_step_three_picrecycle)
        RecyclerView picRecycleView;
        @BindView(R.id.view_abnormal_upload_step_three_goods)
        RecyclerView goodRecycleView;
        @BindView(R.id.view_abnormal_upload_step_three_exception_time)
        TextView timeTv;
        @BindView(R.id.view_abnormal_upload_step_three_exception_reasonLl)
        LinearLayout reasonLl;
        @BindView(R.id.view_abnormal_upload_step_three_remarkLl)
        LinearLayout remarkLl;
        @BindView(R.id.view_abnormal_upload_step_three_picLl)
        LinearLayout picLl;
        /**
         * Replaced on every bind, so the listener created once per holder always reports the item
         * shown now, not the first one bound.
         */
        FreightExceptionResModel exceptionItem;

        PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // For example, a holder that first shows item A and is then recycled to show item B
            // reports B when tapped.
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, exceptionItem);
                    }
                }
            });
        }

        @Override
        public void bind(FreightExceptionResModel itemData) {

            exceptionItem=itemData;
            exceptionTv.setText(itemData.parentExceptionName);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the reason container
            // without clearing the text that was set before.
            if (TextUtils.isEmpty(itemData.exceptionName)){
                reasonLl.setVisibility(View.GONE);
            }else {
                exceptionNameTv.setText(itemData.exceptionName);
                reasonLl.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(itemData.exceptionDesc)){
                remarkLl.setVisibility(View.GONE);
            }else {
                remarkLl.setVisibility(View.VISIBLE);
                remarkTv.setText(itemData.exceptionDesc);
            }
            // A null or empty picture list hides the section. Otherwise a new 5-column grid and a
            // new CompletePicAdapter are set on every bind, so 7 pictures show as rows of 5 and 2.
            if (exceptionItem.picList!=null&&exceptionItem.picList.size()>0){
                picLl.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager=new GridLayoutManager(adapterContext,5);
                picRecycleView.setLayoutManager(layoutManager);
                CompletePicAdapter picadapter=new CompletePicAdapter(adapterContext);
                picRecycleView.setAdapter(picadapter);
                ((CompletePicAdapter)picRecycleView.getAdapter()).updateData(1,exceptionItem.picList);
            }else {
                picLl.setVisibility(View.GONE);
            }
            // The goods list gets a fresh adapter and layout manager on every bind, and the item's
            // ship units are passed to it as they are.
            AbnormalStepThreeGoodsListAdapter goodsListAdapter=new AbnormalStepThreeGoodsListAdapter(AbnormalStepThreeAdapter.this.context);
            goodRecycleView.setLayoutManager(new LinearLayoutManager(adapterContext));
            goodRecycleView.setAdapter(goodsListAdapter);
            goodsListAdapter.setData(itemData.activityExceptionShipUnits);
            // canDelete comes from the activity, which sets it to the inverse of the record's
            // finished state before handing over the list.
            if (itemData.canDelete){
                deleteIv.setVisibility(View.VISIBLE);
            }else {
                deleteIv.setVisibility(View.GONE);
            }
            // Concatenating with "" turns whatever getExceptionTime returns into its string form.
            timeTv.setText(itemData.getExceptionTime()+"");
        }


    }
}
