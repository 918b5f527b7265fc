/*
 * Builds the cards of the shipping-unit list, one per ActivityShipUnitResModel. Each card shows
 * the operation time, the business code description, a nested goods list and a grid of attached
 * pictures. createItemViewHolder inflates the card layout, the holder's constructor binds its
 * views through ButterKnife, and bind fills them. The nested lists get a new adapter and layout
 * manager on every bind. Each one is hidden when its data is null or empty.
 */
package com.ixvoro.android.olddriver.view.task.finish.goodsdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.ActivityShipUnitResModel;
import com.ixvoro.android.olddriver.model.response.ShipUnitDetailsResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill.GoodsBillAdapter;
import com.ixvoro.android.olddriver.view.task.finish.taskdetails.AttachmentListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

final class GoodsDetailsAdapter extends BaseRecyclerAdapter<ActivityShipUnitResModel, BaseViewHolder2> {

    /**
     * Used inside the holder for the nested lists' layout managers and for the attachment adapter.
     */
    public Context context;

    public GoodsDetailsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new GoodsDetailsItemHolder(inflater.inflate(com.ixvoro.android.youhuodriver.R.layout.item_goods_details_carriage, parent, false));
    }

    class GoodsDetailsItemHolder extends BaseViewHolder2<ActivityShipUnitResModel> {

        @BindView(com.ixvoro.android.youhuodriver.R.id.item_goods_details_carriage_tv_time)
        TextView timeTv;
        @BindView(com.ixvoro.android.youhuodriver.R.id.item_goods_details_carriage_tv_code)
        TextView codeTv;
        @BindView(com.ixvoro.android.youhuodriver.R.id.item_goods_details_carriage_goods_recycleView)
        RecyclerView goodsRecycleView;
        @BindView(com.ixvoro.android.youhuodriver.R.id.item_goods_details_carriage_pic_recycleView)
        RecyclerView picRecycleView;
        @BindView(com.ixvoro.android.youhuodriver.R.id.item_goods_details_carriage_pic)
        TextView picTv;

        GoodsDetailsItemHolder(View itemView) {
            super(itemView);
            // Assigns the @BindView fields from itemView. bind relies on every one of them being
            // set.
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(ActivityShipUnitResModel item) {
            // Type 1 labels the time as a pickup time, and any other value as a delivery time.
            if (item.type == 1) {
                timeTv.setText("提货时间：" + item.operationTime);
            } else {
                timeTv.setText("送货时间：" + item.operationTime);
            }
            // Turns each two-character backslash-n sequence in the description into a real line
            // break, so a value stored as A\nB shows on two lines.
            codeTv.setText("" + item.businessCodeDescription.replace("\\n", "\n"));
            List<ShipUnitDetailsResModel> shipUnitDetails = item.shipUnitDetails;
            // Holders are recycled, so visibility is set in both branches. Without the else
            // branch, a unit with no goods would keep showing the goods list left by an earlier
            // card.
            if (shipUnitDetails != null && shipUnitDetails.size()>0) {
                BaseQuickAdapter<ShipUnitDetailsResModel, BaseViewHolder> goodsBillAdapter = new GoodsBillAdapter();
                goodsRecycleView.setLayoutManager(new LinearLayoutManager(context));
                goodsRecycleView.setAdapter(goodsBillAdapter);
                goodsBillAdapter.setNewData(item.shipUnitDetails);
                goodsRecycleView.setVisibility(View.VISIBLE);
            } else {
                goodsRecycleView.setVisibility(View.GONE);
            }
            List<UploadFileResultReqModel> picList = item.picList;
            if (picList != null && picList.size()>0) {
                picTv.setVisibility(View.VISIBLE);
                picRecycleView.setVisibility(View.VISIBLE);
                BaseQuickAdapter<UploadFileResultReqModel, BaseViewHolder> attachmentListAdapter = new AttachmentListAdapter(context);
                // Pictures are laid out five per row. Seven pictures, for example, fill one full
                // row and two cells of a second row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
                picRecycleView.setLayoutManager(gridLayoutManager);
                picRecycleView.setAdapter(attachmentListAdapter);
                attachmentListAdapter.setNewData(item.picList);
            } else {
                // The label and the grid are hidden together, for the same recycling reason as the
                // goods list.
                picTv.setVisibility(View.GONE);
                picRecycleView.setVisibility(View.GONE);
            }
        }
    }
}
