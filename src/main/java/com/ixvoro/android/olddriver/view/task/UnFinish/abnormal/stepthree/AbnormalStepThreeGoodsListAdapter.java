/*
 * Shows exception groups one row each: the business code on top and, beneath it, a nested list of
 * that group's ship units drawn by AbnormalStepThreeGoodsAdapter. The outer adapter inflates the
 * group row, and each bind builds a fresh inner list from the context stored at construction.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ExceptionShipUnitAmountResModel;
import com.ixvoro.android.olddriver.model.response.ShipUnitDetailsResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepThreeGoodsListAdapter extends BaseRecyclerAdapter<ExceptionShipUnitAmountResModel, BaseViewHolder2> {


    public AbnormalStepThreeGoodsListAdapter(Context context) {
        super(context);
        // Kept separately because the holder's bind needs a Context to build its inner layout
        // manager and adapter.
        appContext = context;
    }

    /**
     * This field holds the context passed to this instance's constructor. Each row's nested
     * layout manager and adapter are built from it.
     */
    Context appContext;

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_abnormal_upload_step_three_goods_list, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<ExceptionShipUnitAmountResModel> {
        @BindView(R.id.view_abnormal_upload_step_three_goods_code)
        TextView nameTv;
        @BindView(R.id.view_abnormal_upload_step_three_goods_RecycleView)
        RecyclerView recyclerView;


        PickUpTaskDetailItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(ExceptionShipUnitAmountResModel data) {
            nameTv.setText(data.getBusinessCode());
            // A new layout manager and a new nested adapter are created on every bind, so a
            // recycled row never keeps the units of the group it showed before.
            recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
            BaseRecyclerAdapter<ShipUnitDetailsResModel, BaseViewHolder2> goodsAdapter = new AbnormalStepThreeGoodsAdapter(appContext);
            recyclerView.setAdapter(goodsAdapter);
            // The group's ship units are handed to the nested adapter after it is attached, and
            // each unit becomes one name-and-count row.
            goodsAdapter.setData(data.getExceptionShipUnitInfos());
        }


    }
}
