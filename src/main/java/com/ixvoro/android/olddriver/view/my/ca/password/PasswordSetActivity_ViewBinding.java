/*
 * Wires PasswordSetActivity's annotated fields to views found in a source view and routes confirm
 * clicks to its onClick. The constructor fills each field and installs the click listener. unbind
 * reverses both and may run only once.
 */
package com.ixvoro.android.olddriver.view.my.ca.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.password.PassWordLayout;
import com.ixvoro.android.youhuodriver.R;

public class PasswordSetActivity_ViewBinding implements Unbinder {
  private PasswordSetActivity target;

  private View confirmBtnView;

  public PasswordSetActivity_ViewBinding(final PasswordSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so layout changes must keep these ids and types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_ca_password_toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_ca_password_title, "field 'titleTv'", EditText.class);
    target.tipTV = Utils.findRequiredViewAsType(source, R.id.activity_ca_password_tip, "field 'tipTV'", TextView.class);
    target.passWordLayout = Utils.findRequiredViewAsType(source, R.id.activity_ca_password_passLayout, "field 'passWordLayout'", PassWordLayout.class);
    target.passWordLayoutSecond = Utils.findRequiredViewAsType(source, R.id.activity_ca_password_passLayoutSecond, "field 'passWordLayoutSecond'", PassWordLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_ca_password_btn_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.fragment_ca_password_btn_confirm, "field 'confirmBtn'", Button.class);
    // The raw view is kept so unbind can still remove the listener after the target's fields are
    // cleared.
    confirmBtnView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a rapid double tap on
    // confirm reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordSetActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.tipTV = null;
    target.passWordLayout = null;
    target.passWordLayoutSecond = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
