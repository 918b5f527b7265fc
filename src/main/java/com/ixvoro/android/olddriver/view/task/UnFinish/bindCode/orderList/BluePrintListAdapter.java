/*
 * Lists devices by name and address and lets a tap make one row the only selected device. The row
 * click clears the select flag on every item in the adapter's data, sets it on the tapped device
 * and redraws the list. bind then shows the check image and the row's selected state from each
 * model's flag.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.DeviceModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class BluePrintListAdapter extends BaseRecyclerAdapter<DeviceModel, BaseViewHolder2> {
    public BluePrintListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new WorkDetailListItemHolder(inflater.inflate(R.layout.item_select_print, parent, false));
    }

    class WorkDetailListItemHolder extends BaseViewHolder2<DeviceModel> {
        /**
         * The model last passed to bind; the click handler marks this one as selected.
         */
        DeviceModel device;
        @BindView(R.id.item_select_print_name)
        TextView nameTv;
        @BindView(R.id.item_select_print_code)
        TextView addressTv;
        @BindView(R.id.item_select_print_check)
        ImageView selectCb;

        @BindView(R.id.item_select_printRl)
        RelativeLayout printRl;

        public WorkDetailListItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            printRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every item first is what keeps at most one device selected after a
                    // tap.
                    for (DeviceModel d:getData()) {
                        d.setSelect(false);
                    }
                    device.setSelect(true);
                    // Rebinding every visible row is how the previously selected row loses its
                    // check image.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(DeviceModel model) {
            device = model;
            nameTv.setText(model.getName());
            addressTv.setText(model.getAddress());
            if(model.isSelect()){
                selectCb.setVisibility(View.VISIBLE);
            }else{
                selectCb.setVisibility(View.GONE);
            }
            // The selected state lets the row's drawables mark the chosen device, alongside the
            // check image.
            printRl.setSelected(device.isSelect());
        }


    }
}
