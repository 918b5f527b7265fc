/*
 * Connects CaCertificationResetActivity's bound fields and its confirm-button handler to views
 * found under the given root, and undoes this in unbind. Each lookup fails when its id is missing
 * from the layout, and unbind may run only once.
 */
package com.ixvoro.android.olddriver.view.my.ca.resetcertification;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CaCertificationResetActivity_ViewBinding implements Unbinder {
  private CaCertificationResetActivity target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View confirmView;

  public CaCertificationResetActivity_ViewBinding(final CaCertificationResetActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_ca_certification_reset_toolbar, "field 'toolbar'", Toolbar.class);
    target.caIdTv = Utils.findRequiredViewAsType(source, R.id.activity_ca_certification_reset_id, "field 'caIdTv'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.activity_ca_certification_reset_time, "field 'timeTV'", TextView.class);
    target.resetLl = Utils.findRequiredViewAsType(source, R.id.activity_ca_certification_resetLl, "field 'resetLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_ca_certification_reset_btn_confirm, "method 'onClick'");
    confirmView = view;
    // The debouncing listener ignores repeat clicks that arrive before the next frame, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaCertificationResetActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.caIdTv = null;
    target.timeTV = null;
    target.resetLl = null;

    // Removing the listener drops its reference to the activity held through the target captured
    // by the anonymous class.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
