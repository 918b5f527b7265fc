/*
 * Renders each ship unit detail as one row of view_goods_bill_item, showing name, count, handling
 * unit, weight and volume. The activity supplies the rows through setNewData and may add header
 * views above them.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill;

import com.ixvoro.android.olddriver.model.response.ShipUnitDetailsResModel;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsBillAdapter extends BaseQuickAdapter<ShipUnitDetailsResModel, BaseViewHolder> {

    public GoodsBillAdapter() {
        super(R.layout.view_goods_bill_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipUnitDetailsResModel item) {
        if (item != null) {
            helper.setText(R.id.item_goods_bill_name_tv, item.name);
            helper.setText(R.id.item_goods_bill_count_tv, String.format("%s", item.count));
            helper.setText(R.id.item_goods_bill_unit_tv, item.transportHandleUnit);
            helper.setText(R.id.item_goods_bill_weight_tv, item.weight + "");
            helper.setText(R.id.item_goods_bill_volume_tv, item.volume + "");
            helper.setText(R.id.item_goods_bill_name_tv, item.name);
        }
    }


}
