/*
 * Connects OrgCaCertificationResetActivity's bound fields and both buttons' click handlers to
 * views under the given root, and clears them in unbind. Each lookup fails if its id is missing
 * or, for a cast, if the view has the wrong type. The two buttons share one View lookup for field
 * and listener, and unbind removes both listeners and may run only once.
 */
package com.ixvoro.android.olddriver.view.my.ca.resetcertification;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OrgCaCertificationResetActivity_ViewBinding implements Unbinder {
  private OrgCaCertificationResetActivity target;

  /**
   * Kept for unbind, which must remove the listener it set on this button.
   */
  private View certificationView;

  private View confirmView;

  public OrgCaCertificationResetActivity_ViewBinding(final OrgCaCertificationResetActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_ca_certification_reset_toolbar, "field 'toolbar'", Toolbar.class);
    target.caIdTv = Utils.findRequiredViewAsType(source, R.id.activity_ca_certification_reset_id, "field 'caIdTv'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.activity_ca_certification_reset_time, "field 'timeTV'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_org_ca_certification, "field 'btnCaCertification' and method 'onClick'");
    target.btnCaCertification = Utils.castView(view, R.id.btn_org_ca_certification, "field 'btnCaCertification'", Button.class);
    certificationView = view;
    // Both buttons call the same onClick, which tells them apart with getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.resetLl = Utils.findRequiredViewAsType(source, R.id.activity_ca_certification_resetLl, "field 'resetLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_ca_certification_reset_btn_confirm, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.activity_ca_certification_reset_btn_confirm, "field 'btnReset'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.tvOrgAuthorStatus = Utils.findRequiredViewAsType(source, R.id.tvOrgAuthorStatus, "field 'tvOrgAuthorStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrgCaCertificationResetActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.caIdTv = null;
    target.timeTV = null;
    target.btnCaCertification = null;
    target.resetLl = null;
    target.btnReset = null;
    target.tvOrgName = null;
    target.tvOrgAuthorStatus = null;

    // Clearing both listeners drops the last references they hold to the activity.
    certificationView.setOnClickListener(null);
    certificationView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
