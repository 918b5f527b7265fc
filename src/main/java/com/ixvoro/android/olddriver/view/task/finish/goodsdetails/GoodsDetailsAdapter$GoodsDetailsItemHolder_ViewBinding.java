/*
 * Fills the five view fields of a GoodsDetailsItemHolder from an inflated card and clears them
 * again. The constructor looks up each view by id in the source view and casts it to the field's
 * type. If a view is missing or has another type, it fails with the quoted field name. unbind
 * nulls the same fields.
 */
package com.ixvoro.android.olddriver.view.task.finish.goodsdetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class GoodsDetailsAdapter$GoodsDetailsItemHolder_ViewBinding implements Unbinder {
  private GoodsDetailsAdapter.GoodsDetailsItemHolder target;

  public GoodsDetailsAdapter$GoodsDetailsItemHolder_ViewBinding(
      GoodsDetailsAdapter.GoodsDetailsItemHolder target, View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_goods_details_carriage_tv_time, "field 'timeTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.item_goods_details_carriage_tv_code, "field 'codeTv'", TextView.class);
    target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.item_goods_details_carriage_goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
    target.picRecycleView = Utils.findRequiredViewAsType(source, R.id.item_goods_details_carriage_pic_recycleView, "field 'picRecycleView'", RecyclerView.class);
    target.picTv = Utils.findRequiredViewAsType(source, R.id.item_goods_details_carriage_pic, "field 'picTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailsAdapter.GoodsDetailsItemHolder target = this.target;
    // unbind may run only once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this object no longer reaches the holder even though its fields
    // are nulled afterwards.
    this.target = null;

    target.timeTv = null;
    target.codeTv = null;
    target.goodsRecycleView = null;
    target.picRecycleView = null;
    target.picTv = null;
  }
}
