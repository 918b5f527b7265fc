/*
 * Looks up the three rating-row views of an EvaluateEditAdapter.FirstPageItemHolder in its item
 * view by id, with each view required and type-checked, and clears those fields again on unbind.
 */
package com.ixvoro.android.olddriver.view.bid.quoted;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class EvaluateEditAdapter$FirstPageItemHolder_ViewBinding implements Unbinder {
  private EvaluateEditAdapter.FirstPageItemHolder target;

  public EvaluateEditAdapter$FirstPageItemHolder_ViewBinding(
      EvaluateEditAdapter.FirstPageItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, when the holder is constructed, rather
    // than later in bind.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_order_evaluate_name, "field 'nameTv'", TextView.class);
    target.numberRB = Utils.findRequiredViewAsType(source, R.id.fragment_order_evaluation_goods_on_time, "field 'numberRB'", RatingBar.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.fragment_order_evaluation_goods_onTimeTv, "field 'numberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateEditAdapter.FirstPageItemHolder target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.numberRB = null;
    target.numberTv = null;
  }
}
