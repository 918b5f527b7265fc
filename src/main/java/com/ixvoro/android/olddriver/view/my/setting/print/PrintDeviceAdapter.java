/*
 * Shows stored print devices as list rows, each with a name, an address, a delete button, and
 * either a default marker or a make-default button. Both buttons read the device list from
 * AppPreferences, change it by matching the row's device address, save it back, then notify
 * clickListener so the owner can reload the rows. The holder's device field, set in bind, is what
 * the click handlers compare against.
 */
package com.ixvoro.android.olddriver.view.my.setting.print;

import app.config.AppPreferences;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.OnItemClickListener2;
import com.ixvoro.android.olddriver.model.response.DeviceModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

public class PrintDeviceAdapter extends BaseRecyclerAdapter<DeviceModel, BaseViewHolder2> {

    /**
     * The listener from the latest setClickListener call on this adapter, shared by all of its rows.
     */
    public OnItemClickListener2 clickListener;

    public PrintDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_print_device without attaching it to the parent, because
        // RecyclerView attaches row views itself.
        return new WorkDetailListItemHolder(inflater.inflate(R.layout.item_print_device, parent, false));
    }

    public void setClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    class WorkDetailListItemHolder extends BaseViewHolder2<DeviceModel> {
        @BindView(R.id.item_print_device_name)
        TextView nameTv;
        @BindView(R.id.item_print_device_code)
        TextView codeTv;
        @BindView(R.id.item_select_print_defaultBtn)
        TextView defaultBtn;
        @BindView(R.id.item_select_print_deleteBtn)
        TextView deleteBtn;
        @BindView(R.id.item_print_device_tip)
        TextView tipTv;
        DeviceModel device;

        public WorkDetailListItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first stored device whose non-empty address equals this row's
                    // address is removed. The loop breaks right after the removal, so it never
                    // goes on iterating over the changed list. Stored devices with an empty
                    // address never match.
                    List<DeviceModel> deviceList = AppPreferences.getInstance().getPrintDevices();
                    for (DeviceModel privateDevice : deviceList) {
                        if (!TextUtils.isEmpty(privateDevice.getAddress())
                                && privateDevice.getAddress().equals(device.getAddress())) {
                            deviceList.remove(privateDevice);
                            break;
                        }
                    }
                    AppPreferences.getInstance().savePrintDevices(deviceList);
                    if (clickListener != null) {
                        clickListener.onItemClick(v, device);
                    }
                }
            });
            defaultBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<DeviceModel> deviceList = AppPreferences.getInstance().getPrintDevices();
                    // Every stored device is rewritten. Those whose address matches this row
                    // become default and all others lose the flag, so the previous default is
                    // cleared in the same save.
                    for (DeviceModel privateDevice : deviceList) {
                        if (!TextUtils.isEmpty(privateDevice.getAddress())
                                && privateDevice.getAddress().equals(device.getAddress())) {
                            privateDevice.setDefault(true);
                        } else {
                            privateDevice.setDefault(false);
                        }
                    }
                    AppPreferences.getInstance().savePrintDevices(deviceList);
                    if (clickListener != null) {
                        clickListener.onItemClick(v, device);
                    }
                }
            });
        }

        @Override
        public void bind(DeviceModel data) {
            this.device = data;
            nameTv.setText(data.getName());
            codeTv.setText(data.getAddress());
            // A default device shows the tip and hides the make-default button, and other devices
            // show the reverse. Rows are recycled, so both branches set both views.
            if (data.isDefault()) {
                tipTv.setVisibility(View.VISIBLE);
                defaultBtn.setVisibility(View.GONE);
            } else {
                tipTv.setVisibility(View.GONE);
                defaultBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
