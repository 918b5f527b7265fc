/*
 * Wires BindCodeFailActivity's eight view fields to its layout and routes taps on the bind button
 * to the activity's onClick. The tap goes through Butter Knife's debouncing listener, which
 * ignores a repeat click that arrives before the previous one has been handled, so a quick double
 * tap sends one unbind request rather than two. unbind clears the fields, detaches that listener,
 * and throws if it is called again.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.fail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BindCodeFailActivity_ViewBinding implements Unbinder {
  private BindCodeFailActivity target;

  /**
   * Kept so that unbind can remove the click listener after the field itself is set to null.
   */
  private View bindBtnView;

  public BindCodeFailActivity_ViewBinding(final BindCodeFailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_fail_toolbar, "field 'mToolbar'", Toolbar.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_fail_code, "field 'codeTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_fail_location, "field 'locationTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_fail_addressTv, "field 'addressTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_orderNumberTv, "field 'orderNumberTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_fail_total_number, "field 'numberTv'", TextView.class);
    // backBtn is bound but gets no listener here.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_fail_backBtn, "field 'backBtn'", Button.class);
    View view;
    // Looked up untyped first and then cast, so one error message can name both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.activity_bind_code_fail_bindBtn, "field 'bindBtn' and method 'onClick'");
    target.bindBtn = Utils.castView(view, R.id.activity_bind_code_fail_bindBtn, "field 'bindBtn'", Button.class);
    bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindCodeFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.codeTv = null;
    target.locationTv = null;
    target.addressTv = null;
    target.orderNumberTv = null;
    target.numberTv = null;
    target.backBtn = null;
    target.bindBtn = null;

    // Detaching the listener drops the view's reference back to the activity held by the anonymous
    // class.
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
  }
}
