/*
 * Binds the six view fields of a receipt item holder to the views with matching resource ids in
 * the inflated item layout, and clears them again. The constructor looks up and casts each
 * required view. unbind clears its own target reference before nulling the fields, so a second
 * call throws instead of running again.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.receipt;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ReceiptUploadAdapter$ReceiptUploadItemHolder_ViewBinding implements Unbinder {
  private ReceiptUploadAdapter.ReceiptUploadItemHolder target;

  public ReceiptUploadAdapter$ReceiptUploadItemHolder_ViewBinding(ReceiptUploadAdapter.ReceiptUploadItemHolder target, View source) {
    this.target = target;

    // The quoted field name is only used to word the exception raised when a required view is
    // missing.
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.view_new_task_receipt_detail_code, "field 'codeTv'", TextView.class);
    target.requireTv = Utils.findRequiredViewAsType(source, R.id.view_new_task_receipt_detail_require, "field 'requireTv'", TextView.class);
    target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.view_new_task_receipt_detail_recycleView, "field 'recyclerViewPic'", RecyclerView.class);
    target.detailRl = Utils.findRequiredViewAsType(source, R.id.view_new_task_receipt_detailRl, "field 'detailRl'", RelativeLayout.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.view_new_task_receipt_detail_start, "field 'startTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.view_new_task_receipt_detail_num, "field 'numberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptUploadAdapter.ReceiptUploadItemHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeTv = null;
    target.requireTv = null;
    target.recyclerViewPic = null;
    target.detailRl = null;
    target.startTv = null;
    target.numberTv = null;
  }
}
