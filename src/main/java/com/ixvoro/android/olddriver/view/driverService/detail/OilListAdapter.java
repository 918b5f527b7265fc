/*
 * Shows FuelModelResModel items in a RecyclerView, one view_oil_list row each, where the holder
 * prints the fuel model name and its favorable price.
 */
package com.ixvoro.android.olddriver.view.driverService.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.FuelModelResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class OilListAdapter extends BaseRecyclerAdapter<FuelModelResModel, BaseViewHolder2> {

    public OilListAdapter(Context appContext) {
        super(appContext);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_oil_list, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<FuelModelResModel> {

        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.priceTv)
        TextView priceTv;

        PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            // Must run before bind, which writes to nameTv and priceTv.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(FuelModelResModel item) {
            nameTv.setText(item.getFuelModel());
            priceTv.setText(item.getFavorablePrice());
        }

    }

}
