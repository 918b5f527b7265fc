/*
 * Binds ReceiptDetailActivity's thirteen view fields from source by id, and unbind clears all of
 * them again. No click listeners are set, so unbinding only means nulling fields.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ReceiptDetailActivity_ViewBinding implements Unbinder {
  private ReceiptDetailActivity target;

  /**
   * Every lookup is required. A missing id or a view of another type fails construction with an
   * error naming the field, and later fields stay unassigned.
   */
  public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_receipt_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_detail_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_receipt_item_status, "field 'tvPayStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_detail_amount, "field 'tvAmount'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_detail_business_name, "field 'tvBusinessName'", TextView.class);
    target.rlCardNumber = Utils.findRequiredViewAsType(source, R.id.rl_receipt_detail_card_num, "field 'rlCardNumber'", RelativeLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_receipt_detail_card_num, "field 'tvCardNumber'", TextView.class);
    target.tvPayNo = Utils.findRequiredViewAsType(source, R.id.tv_receipt_detail_pay_no, "field 'tvPayNo'", TextView.class);
    target.tvRefundNo = Utils.findRequiredViewAsType(source, R.id.tv_receipt_detail_refund_no, "field 'tvRefundNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_receipt_detail_created_time, "field 'tvTime'", TextView.class);
    target.rvBillDetail = Utils.findRequiredViewAsType(source, R.id.rv_receipt_detail_bill_detail, "field 'rvBillDetail'", RecyclerView.class);
    target.statusPicIv = Utils.findRequiredViewAsType(source, R.id.activity_receipt_status_pic, "field 'statusPicIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_receipt_item_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws. After unbind every view
    // field in the activity is null, so code that still reads them fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPayType = null;
    target.tvPayStatus = null;
    target.tvAmount = null;
    target.tvBusinessName = null;
    target.rlCardNumber = null;
    target.tvCardNumber = null;
    target.tvPayNo = null;
    target.tvRefundNo = null;
    target.tvTime = null;
    target.rvBillDetail = null;
    target.statusPicIv = null;
    target.timeTv = null;
  }
}
