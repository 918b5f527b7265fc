/*
 * Binds TransferOrderCodeFragment's seven views from the inflated dialog content and routes taps
 * on the refresh row to its onClick. The refresh row is looked up once as a plain View, cast into
 * its field, and given the click listener, so one view serves as both field and click source.
 * unbind clears every field, detaches the refresh listener and throws if called twice.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class TransferOrderCodeFragment_ViewBinding implements Unbinder {
  private TransferOrderCodeFragment target;

  private View refreshView;

  public TransferOrderCodeFragment_ViewBinding(final TransferOrderCodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.fragment_transfer_tip, "field 'tipTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.fragment_transfer_order_code, "field 'orderCodeTv'", TextView.class);
    target.routeTv = Utils.findRequiredViewAsType(source, R.id.fragment_transfer_code_route, "field 'routeTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.fragment_transfer_code_sign, "field 'signTv'", TextView.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.fragment_transfer_code, "field 'codeIv'", ImageView.class);
    target.invalidLl = Utils.findRequiredViewAsType(source, R.id.fragment_transfer_code_invalidLl, "field 'invalidLl'", LinearLayout.class);
    // The description names both uses, so an error for a missing id mentions the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.fragment_transfer_refreshLl, "field 'refreshLl' and method 'onClick'");
    // Throws if the view found is not a LinearLayout.
    target.refreshLl = Utils.castView(view, R.id.fragment_transfer_refreshLl, "field 'refreshLl'", LinearLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before the views are cleared, so a repeated unbind throws.
    TransferOrderCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.orderCodeTv = null;
    target.routeTv = null;
    target.signTv = null;
    target.codeIv = null;
    target.invalidLl = null;
    target.refreshLl = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
