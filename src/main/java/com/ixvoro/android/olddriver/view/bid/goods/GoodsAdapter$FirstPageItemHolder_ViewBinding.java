/*
 * Binds the views of one goods list row to a GoodsAdapter.FirstPageItemHolder. ButterKnife.bind in
 * the holder's constructor runs this constructor, which looks up each view id in the row's view
 * and stores the view in the matching holder field. unbind later clears the holder fields and this
 * object's own reference. unbind works once per binding; a second call throws.
 */
package com.ixvoro.android.olddriver.view.bid.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.R;

public class GoodsAdapter$FirstPageItemHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind, which sets it back to null; that null marks the binding
     * as cleared.
     */
    private GoodsAdapter.FirstPageItemHolder target;

    public GoodsAdapter$FirstPageItemHolder_ViewBinding(GoodsAdapter.FirstPageItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view is
        // not of the given class. The quoted text names the holder field in that error.
        target.startCityTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_start_city, "field 'startCityTv'", TextView.class);
        target.endCityTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_end_city, "field 'endCityTv'", TextView.class);
        target.attributesTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_attributes, "field 'attributesTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_type, "field 'typeTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_distance, "field 'distanceTv'", TextView.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_start_time, "field 'startTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_end_time, "field 'endTimeTv'", TextView.class);
        target.overTimeTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_time, "field 'overTimeTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_money, "field 'moneyTv'", TextView.class);
        target.moneyLl = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_moneyLl, "field 'moneyLl'", LinearLayout.class);
        // line is declared as a plain View, so it uses findRequiredView with no class check.
        target.line = Utils.findRequiredView(source, R.id.view_bid_goods_item_line, "field 'line'");
        target.pickupTimeTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_pickup_time, "field 'pickupTimeTv'", TextView.class);
        target.transportTimeTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_time_end, "field 'transportTimeTv'", TextView.class);
        target.distanceAllTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_distanceTv, "field 'distanceAllTv'", TextView.class);
        target.moneyPlanTv = Utils.findRequiredViewAsType(source, R.id.view_bid_goods_item_money_plan, "field 'moneyPlanTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsAdapter.FirstPageItemHolder target = this.target;
        // A second unbind finds target null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the check above holds even though the
        // local copy is still used below.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views; every field set in
        // the constructor is cleared here.
        target.startCityTv = null;
        target.endCityTv = null;
        target.attributesTv = null;
        target.typeTv = null;
        target.distanceTv = null;
        target.startTimeTv = null;
        target.endTimeTv = null;
        target.overTimeTv = null;
        target.moneyTv = null;
        target.moneyLl = null;
        target.line = null;
        target.pickupTimeTv = null;
        target.transportTimeTv = null;
        target.distanceAllTv = null;
        target.moneyPlanTv = null;
    }
}
