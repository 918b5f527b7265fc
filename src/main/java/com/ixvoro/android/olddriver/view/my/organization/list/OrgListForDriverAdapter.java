/*
 * Renders organization rows and passes quit-button taps, with the row's model, to a listener set
 * from outside. A row's look depends on the type the fragment stamps onto its model. Type 1 shows
 * the quit button and an added time. Other types show an application time and, for bind states 1
 * and 5, a join or leave request label.
 */
package com.ixvoro.android.olddriver.view.my.organization.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.DriverOrgInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class OrgListForDriverAdapter extends BaseRecyclerAdapter<DriverOrgInfoResModel, BaseViewHolder2> {


    /**
     * Null until setItemClickListener runs; taps before then are ignored.
     */
    public OnItemClickListener2 itemClickListener;

    public OrgListForDriverAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row holder.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_org_list_for_driver, parent, false));
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<DriverOrgInfoResModel> {

        @BindView(R.id.item_org_list_name)
        TextView nameTv;
        @BindView(R.id.item_org_list_time)
        TextView timeTv;
        @BindView(R.id.item_org_list_quitBtn)
        TextView oneBtn;
        @BindView(R.id.item_org_list_status)
        TextView statusTv;

        /**
         * Last model given to bind, read on each quit tap, so a recycled row reports its current
         * item.
         */
        DriverOrgInfoResModel model;

        public PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder, but the adapter's listener is looked up on every tap, so one
            // set after rows exist still gets taps.
            oneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOuterAdapter().itemClickListener != null) {
                        getOuterAdapter().itemClickListener.onItemClick(view, model);
                    }
                }
            });
        }

        @Override
        public void bind(DriverOrgInfoResModel model) {
            this.model = model;
            // A null model is still stored, so a later tap reports null, while the row keeps its
            // previous texts.
            if (model == null) {
                return;
            }
            nameTv.setText(model.getName());
            // Hidden first so a recycled row loses its label when the bind state is neither 1 nor
            // 5.
            statusTv.setVisibility(View.GONE);
            if (model.getType() == 1) {
                oneBtn.setVisibility(View.VISIBLE);
                timeTv.setText("添加时间：" + model.getBindTime());
            } else {
                oneBtn.setVisibility(View.GONE);
                timeTv.setText("申请时间：" + model.getBindTime());
                if (model.getBindState() == 1) {
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText("申请添加");
                } else if (model.getBindState() == 5) {
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText("申请退出");
                }
            }


        }

        final OrgListForDriverAdapter getOuterAdapter() {
            return OrgListForDriverAdapter.this;
        }
    }
}
