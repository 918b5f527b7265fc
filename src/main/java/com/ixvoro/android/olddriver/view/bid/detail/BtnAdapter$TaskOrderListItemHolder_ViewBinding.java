/*
 * Looks up the three views of a BtnAdapter button row in the row's inflated layout, casts each one
 * and stores it in the holder's fields. unbind later clears the same three fields, and it may run
 * only once for each binding.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BtnAdapter$TaskOrderListItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private BtnAdapter.TaskOrderListItemHolder target;

  public BtnAdapter$TaskOrderListItemHolder_ViewBinding(BtnAdapter.TaskOrderListItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the requested
    // class. The quoted field text is used only in that error message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_sureBtn, "field 'nameTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_money_lowest, "field 'tipTv'", TextView.class);
    target.btnLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_sureLl, "field 'btnLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BtnAdapter.TaskOrderListItemHolder target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.tipTv = null;
    target.btnLl = null;
  }
}
