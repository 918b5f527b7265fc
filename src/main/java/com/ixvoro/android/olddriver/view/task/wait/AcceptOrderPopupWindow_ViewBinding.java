/*
 * Connects the popup's three annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public final class AcceptOrderPopupWindow_ViewBinding implements Unbinder {
  private AcceptOrderPopupWindow target;

  public AcceptOrderPopupWindow_ViewBinding(AcceptOrderPopupWindow target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the quoted field
    // description names the field in the message.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_accept_content, "field 'contentTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.dialog_attention_cancelBtn, "field 'cancelBtn'", Button.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.dialog_attention_sureBtn, "field 'sureBtn'", Button.class);
  }

  @Override
  public void unbind() {
    AcceptOrderPopupWindow target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.cancelBtn = null;
    target.sureBtn = null;
  }
}
