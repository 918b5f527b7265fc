/*
 * Looks up the fragment's two text views by id in the inflated layout, assigns them to its fields,
 * and clears those fields again on unbind.
 */
package com.ixvoro.android.olddriver.view.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class GotoCertificationFragment_ViewBinding implements Unbinder {
  private GotoCertificationFragment target;

  public GotoCertificationFragment_ViewBinding(GotoCertificationFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.gotoBtn = Utils.findRequiredViewAsType(source, R.id.fragment_bid_goods_showBtn, "field 'gotoBtn'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.fragment_bid_goods_message, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GotoCertificationFragment target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gotoBtn = null;
    target.tipTv = null;
  }
}
