/*
 * Shows the vehicles a user can be assigned as rows of a recycler list, and passes a tapped
 * vehicle to a listener. The rows reuse the driver-selection row layout but bind only the licence
 * text and the selected state. The phone and status views are hidden. Each holder keeps the model
 * it last bound, so its click handler reports the item of the row it now shows.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage.driver;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class SelectCarAdapter extends BaseRecyclerAdapter<AssignVehicleListResModel, BaseViewHolder2> {
    /**
     * This is optional; while it is null, tapping a row does nothing.
     */
    private OnItemClickListener2 itemClickListener;

    public SelectCarAdapter(Activity context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) { this.itemClickListener = listener; }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // The layout is the same one SelectDriverAdapter inflates, so the same view ids are bound.
        return new AcceptDetailItemHolder(inflater.inflate(R.layout.item_select_driver_task, parent, false));
    }

    class AcceptDetailItemHolder extends BaseViewHolder2<AssignVehicleListResModel> {
        @BindView(R.id.item_select_driver_name)
        TextView nameTv;
        @BindView(R.id.item_select_driver_status)
        TextView stausTv;
        @BindView(R.id.item_select_driver_phone)
        TextView phoneTv;
        @BindView(R.id.item_select_driver_task_Ll)
        LinearLayout taskLl;

        /**
         * This is set on every bind, so a recycled holder reports the item it shows now, not the
         * one it was created for.
         */
        AssignVehicleListResModel item;

        AcceptDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after the rows exist still
                    // takes effect.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, item);
                    }
                }
            });
        }

        @Override
        public void bind(AssignVehicleListResModel model) {
            this.item = model;
            nameTv.setText(model.getLicense());
            phoneTv.setVisibility(View.GONE);
            // The selected state on the row container marks the vehicle whose licence showCarList
            // matched against the current binding.
            taskLl.setSelected(model.isSelect());
            stausTv.setVisibility(View.GONE);
        }
    }
}
