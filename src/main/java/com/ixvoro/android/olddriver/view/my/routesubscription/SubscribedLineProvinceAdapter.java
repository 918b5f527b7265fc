/*
 * Draws each origin province as a grid cell showing its name. The cell background reflects the
 * model's isChecked flag, which the activity's popup sets before calling notifyItemChanged to
 * redraw that cell.
 */
package com.ixvoro.android.olddriver.view.my.routesubscription;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.ixvoro.android.olddriver.model.response.SubscribedLineProvinceResModel;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubscribedLineProvinceAdapter extends BaseQuickAdapter<SubscribedLineProvinceResModel, BaseViewHolder> {

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, SubscribedLineProvinceResModel item) {
        TextView textView = helper.getView(R.id.item_province_name_tv);
        textView.setText(item.name);
        // Checked provinces use the selected drawable, and all others use the unselected one.
        textView.setBackgroundResource(item.isChecked ? R.drawable.img_vehicle_length_selected : R.drawable.bg_vehicle_length_unselected);
    }

    public SubscribedLineProvinceAdapter() {
        super(R.layout.view_province_item);
    }
}
