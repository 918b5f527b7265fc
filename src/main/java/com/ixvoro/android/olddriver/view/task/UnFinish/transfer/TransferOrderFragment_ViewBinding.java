/*
 * Binds the phone and code option TextViews of TransferOrderFragment's selection dialog and clears
 * them on unbind. The constructor throws if either id is missing from the inflated layout, and a
 * second unbind throws because target is already null.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class TransferOrderFragment_ViewBinding implements Unbinder {
  private TransferOrderFragment target;

  public TransferOrderFragment_ViewBinding(TransferOrderFragment target, View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.view_transfer_phone, "field 'phoneTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.view_transfer_code, "field 'codeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.codeTv = null;
  }
}
