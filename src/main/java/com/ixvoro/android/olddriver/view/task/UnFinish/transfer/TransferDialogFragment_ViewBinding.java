/*
 * Attaches the text field and its TextInputLayout wrapper to TransferDialogFragment, and detaches
 * them on unbind. onCreateDialog reaches this through ButterKnife.bind, so both ids must exist in
 * the dialog layout or construction throws. unbind nulls both fields and rejects a second call.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.textfield.TextInputLayout;

public class TransferDialogFragment_ViewBinding implements Unbinder {
  private TransferDialogFragment target;

  public TransferDialogFragment_ViewBinding(TransferDialogFragment target, View source) {
    this.target = target;

    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.transfer_receiver_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    TransferDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.textInputLayout = null;
  }
}
