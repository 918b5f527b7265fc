/*
 * Binds the seven views of a receipt list row to the holder's fields by id, checking that each
 * exists and has the expected type, and clears them again on unbind. ButterKnife.bind in the
 * holder's constructor creates this binding, and the holder's bind method then writes into these
 * fields.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ReceiptListAdapter$ExceptionListItemHolder_ViewBinding implements Unbinder {
  private ReceiptListAdapter.ExceptionListItemHolder target;

  public ReceiptListAdapter$ExceptionListItemHolder_ViewBinding(
      ReceiptListAdapter.ExceptionListItemHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks that id, rather than leaving a null field
    // for bind to hit later.
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_receipt_item_date, "field 'llDate'", LinearLayout.class);
    target.tvTitleData = Utils.findRequiredViewAsType(source, R.id.tv_receipt_item_title_date, "field 'tvTitleData'", TextView.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_receipt_item_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayNo = Utils.findRequiredViewAsType(source, R.id.tv_receipt_item_pay_no, "field 'tvPayNo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_receipt_item_date, "field 'tvDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_item_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_receipt_item_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptListAdapter.ExceptionListItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind nulls target, so any repeat call is caught by the check above and throws.
    this.target = null;

    target.llDate = null;
    target.tvTitleData = null;
    target.ivPayType = null;
    target.tvPayNo = null;
    target.tvDate = null;
    target.tvAmount = null;
    target.tvStatus = null;
  }
}
