/*
 * Looks up the three views of a bill detail row under source, stores them in the holder's fields,
 * and clears those fields again on unbind.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ReceiptBillDetailAdapter$ExceptionListItemHolder_ViewBinding implements Unbinder {
  private ReceiptBillDetailAdapter.ExceptionListItemHolder target;

  public ReceiptBillDetailAdapter$ExceptionListItemHolder_ViewBinding(ReceiptBillDetailAdapter.ExceptionListItemHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks the id or holds
    // another view type.
    target.llBussinessDes = Utils.findRequiredViewAsType(source, R.id.ll_receipt_detail_bill_id, "field 'llBussinessDes'", LinearLayout.class);
    target.tvReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_detail_bill_receive_amount, "field 'tvReceiveAmount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_detail_bill_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptBillDetailAdapter.ExceptionListItemHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBussinessDes = null;
    target.tvReceiveAmount = null;
    target.tvAmount = null;
  }
}
