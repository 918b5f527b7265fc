/*
 * Looks up the popup's recycler view, save button and remark field in its content view by id, with
 * each view required and type-checked, and nulls those fields again on unbind.
 */
package com.ixvoro.android.olddriver.view.bid.quoted;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public final class EvaluationPopupWindow_ViewBinding implements Unbinder {
  private EvaluationPopupWindow target;

  public EvaluationPopupWindow_ViewBinding(EvaluationPopupWindow target, View source) {
    this.target = target;

    // A missing or mistyped view fails here, inside ButterKnife.bind, before initView goes on to
    // use recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_order_evaluation_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.fragment_order_evaluation_btn_save, "field 'saveBtn'", Button.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.fragment_order_evaluation_remarkEt, "field 'remarkEt'", EditText.class);
  }

  @Override
  public void unbind() {
    EvaluationPopupWindow target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.saveBtn = null;
    target.remarkEt = null;
  }
}
