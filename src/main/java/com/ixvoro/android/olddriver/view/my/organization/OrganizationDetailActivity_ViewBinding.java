/*
 * Connects OrganizationDetailActivity's annotated fields to views found in a source view, and
 * routes four click targets to the activity's single onClick. The constructor looks up each id and
 * keeps the four clickable views so that unbind can detach their listeners. A lookup fails with an
 * exception when a required view is missing or has the wrong type. unbind clears every bound field
 * and listener and can run only once, since a second call throws IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.my.organization;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OrganizationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null means the bindings are already released.
   */
  private OrganizationDetailActivity target;

  /**
   * This and the next three views are kept only so that unbind can remove their click listeners.
   */
  private View viewIdCardUpload;

  private View viewBusinessLicenseUpload;

  private View viewCurrentBtn;

  private View viewQuitBtn;

  public OrganizationDetailActivity_ViewBinding(final OrganizationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the given class. The
    // description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_org_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.failReasonTv = Utils.findRequiredViewAsType(source, R.id.activity_org_detail_fail_reason, "field 'failReasonTv'", TextView.class);
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.activity_org_detail_name, "field 'orgNameTv'", TextView.class);
    target.orgCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_org_detail_org_code, "field 'orgCodeTv'", TextView.class);
    // The business license button is both a field and a click target, so it is found once, cast to
    // TextView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.activity_org_detail_business_license_upload, "field 'orgUploadBtn' and method 'onClick'");
    target.orgUploadBtn = Utils.castView(view, R.id.activity_org_detail_business_license_upload, "field 'orgUploadBtn'", TextView.class);
    viewBusinessLicenseUpload = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then forwards to
    // the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idNameTv = Utils.findRequiredViewAsType(source, R.id.activity_org_detail_idCard_name, "field 'idNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_org_detail_idCard_upload, "field 'idCardUploadBtn' and method 'onClick'");
    target.idCardUploadBtn = Utils.castView(view, R.id.activity_org_detail_idCard_upload, "field 'idCardUploadBtn'", TextView.class);
    viewIdCardUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_org_detail_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.businessStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_org_detail_business_license_status, "field 'businessStatusTv'", TextView.class);
    target.idCardStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_org_detail_idCard_status, "field 'idCardStatusTv'", TextView.class);
    target.currentLl = Utils.findRequiredViewAsType(source, R.id.activity_org_detail_currentLl, "field 'currentLl'", LinearLayout.class);
    // currentBtn is cast to ImageView, not TextView, to match the field type the activity
    // declares.
    view = Utils.findRequiredView(source, R.id.activity_org_detail_currentBtn, "field 'currentBtn' and method 'onClick'");
    target.currentBtn = Utils.castView(view, R.id.activity_org_detail_currentBtn, "field 'currentBtn'", ImageView.class);
    viewCurrentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quit button has no field. It is found only so the click handler can be attached.
    view = Utils.findRequiredView(source, R.id.activity_org_detail_quitBtn, "method 'onClick'");
    viewQuitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrganizationDetailActivity target = this.target;
    // Guards against a second unbind, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.failReasonTv = null;
    target.orgNameTv = null;
    target.orgCodeTv = null;
    target.orgUploadBtn = null;
    target.idNameTv = null;
    target.idCardUploadBtn = null;
    target.recyclerView = null;
    target.businessStatusTv = null;
    target.idCardStatusTv = null;
    target.currentLl = null;
    target.currentBtn = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through these handlers.
    viewBusinessLicenseUpload.setOnClickListener(null);
    viewBusinessLicenseUpload = null;
    viewIdCardUpload.setOnClickListener(null);
    viewIdCardUpload = null;
    viewCurrentBtn.setOnClickListener(null);
    viewCurrentBtn = null;
    viewQuitBtn.setOnClickListener(null);
    viewQuitBtn = null;
  }
}
