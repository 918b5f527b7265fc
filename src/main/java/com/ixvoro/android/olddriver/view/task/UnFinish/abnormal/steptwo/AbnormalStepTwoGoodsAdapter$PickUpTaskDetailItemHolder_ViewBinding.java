/*
 * Attaches the six views of one goods row to the fields of an
 * AbnormalStepTwoGoodsAdapter.PickUpTaskDetailItemHolder by looking up each one by id in the
 * source view, and unbind sets them back to null. Every lookup is required, so the row layout must
 * contain each id with a matching view type.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepTwoGoodsAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which clears it.
   */
  private AbnormalStepTwoGoodsAdapter.PickUpTaskDetailItemHolder target;

  public AbnormalStepTwoGoodsAdapter$PickUpTaskDetailItemHolder_ViewBinding(AbnormalStepTwoGoodsAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_pick_select_goods_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.item_pick_select_arrow, "field 'arrowIv'", ImageView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.item_pick_select_goods, "field 'codeTv'", TextView.class);
    target.goodsLl = Utils.findRequiredViewAsType(source, R.id.item_pick_select_goodsLl, "field 'goodsLl'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.item_pick_select_tipTv, "field 'tipTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.item_pick_select_des, "field 'desTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AbnormalStepTwoGoodsAdapter.PickUpTaskDetailItemHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the holder's references to the row views, including the nested
    // RecyclerView.
    target.recyclerView = null;
    target.arrowIv = null;
    target.codeTv = null;
    target.goodsLl = null;
    target.tipTv = null;
    target.desTv = null;
  }
}
