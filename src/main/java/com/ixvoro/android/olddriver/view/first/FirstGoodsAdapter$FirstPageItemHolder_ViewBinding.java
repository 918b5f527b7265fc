/*
 * Wires the item views of one FirstPageItemHolder to the views of its inflated layout and clears
 * them again. The constructor looks up each required view by resource id and stores it in the
 * holder's field of the same name. unbind nulls those same fields and the stored target, so it may
 * run only once for each binding.
 */
package com.ixvoro.android.olddriver.view.first;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.R;

public class FirstGoodsAdapter$FirstPageItemHolder_ViewBinding implements Unbinder {
   /**
    * The holder whose fields are filled in; it becomes null once unbind has run, and that is how a
    * repeated unbind is detected.
    */
   private FirstGoodsAdapter.FirstPageItemHolder target;

   /**
    * Runs once per holder, with the inflated item view as source. Each lookup throws an exception
    * naming the quoted field if the id is missing from the layout or the view has another class,
    * so a layout mismatch fails when the holder is created, not when the view is first used.
    */
   public FirstGoodsAdapter$FirstPageItemHolder_ViewBinding(FirstGoodsAdapter.FirstPageItemHolder target, View source) {
      this.target = target;
      target.startCityTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_start_city, "field 'startCityTv'", TextView.class);
      target.endCityTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_end_city, "field 'endCityTv'", TextView.class);
      target.attributesTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_attributes, "field 'attributesTv'", TextView.class);
      target.typeTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_type, "field 'typeTv'", TextView.class);
      target.distanceTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_distance, "field 'distanceTv'", TextView.class);
      target.timeTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_end_time, "field 'timeTv'", TextView.class);
      target.overTimeTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_finish_time, "field 'overTimeTv'", TextView.class);
      target.twoTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_two, "field 'twoTv'", TextView.class);
      target.nameThreeTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_nameThree, "field 'nameThreeTv'", TextView.class);
      target.nameTwoTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_nameTwo, "field 'nameTwoTv'", TextView.class);
      target.distanceAllTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_distanceTv, "field 'distanceAllTv'", TextView.class);
      target.grabOrderTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_grabBtn, "field 'grabOrderTv'", TextView.class);
      // The three row containers are looked up as LinearLayout and every other view as TextView;
      // the class passed must match the view's type in the layout.
      target.finishTimeLl = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.view_bid_goods_item_finish_timeLl, "field 'finishTimeLl'", LinearLayout.class);
      target.threeLl = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.view_bid_goods_item_threeLl, "field 'threeLl'", LinearLayout.class);
      target.twoLl = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.view_bid_goods_item_twoLl, "field 'twoLl'", LinearLayout.class);
      target.threeTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_three, "field 'threeTv'", TextView.class);
      target.finishTv = Utils.<TextView>findRequiredViewAsType(source, R.id.view_bid_goods_item_finishTv, "field 'finishTv'", TextView.class);
   }

   @Override
   public void unbind() {
      FirstGoodsAdapter.FirstPageItemHolder target = this.target;
      // A second unbind finds target null and throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared before the fields, so this binding stops holding the holder even while the fields
      // are still being nulled.
      this.target = null;
      target.startCityTv = null;
      target.endCityTv = null;
      target.attributesTv = null;
      target.typeTv = null;
      target.distanceTv = null;
      target.timeTv = null;
      target.overTimeTv = null;
      target.twoTv = null;
      target.nameThreeTv = null;
      target.nameTwoTv = null;
      target.distanceAllTv = null;
      target.grabOrderTv = null;
      target.finishTimeLl = null;
      target.threeLl = null;
      target.twoLl = null;
      target.threeTv = null;
      target.finishTv = null;
   }
}
