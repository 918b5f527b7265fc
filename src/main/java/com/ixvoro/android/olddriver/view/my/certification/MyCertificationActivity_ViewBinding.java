/*
 * Binds MyCertificationActivity's fields to views in its content layout and wires the upload, add
 * and quick views to its onClick. The constructor looks up each id in source. It fails with the
 * quoted field or method description when a view is missing or of the wrong type, and keeps the
 * clickable views so unbind can detach their listeners. unbind nulls the activity's fields and
 * these listeners, and it may run only once.
 */
package com.ixvoro.android.olddriver.view.my.certification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MyCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private MyCertificationActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewIdCardUpload;

  private View viewDriverUpload;

  private View viewWorkUpload;

  private View viewAdd;

  private View viewQuick;

  public MyCertificationActivity_ViewBinding(final MyCertificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: it is found as a plain View first, then cast into the
    // field, so one lookup serves both the listener and the field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_my_upload_toolbar, "field 'toolbar'", Toolbar.class);
    target.stausIdCardTv = Utils.findRequiredViewAsType(source, R.id.activity_my_upload_status, "field 'stausIdCardTv'", TextView.class);
    target.idCardTipTv = Utils.findRequiredViewAsType(source, R.id.activity_my_upload_idCard_tip, "field 'idCardTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_upload_idCard_upload, "field 'upLoadIdCardTv' and method 'onClick'");
    target.upLoadIdCardTv = Utils.castView(view, R.id.activity_my_upload_idCard_upload, "field 'upLoadIdCardTv'", TextView.class);
    viewIdCardUpload = view;
    // Debounced, so a quick double tap runs onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.driverStausTv = Utils.findRequiredViewAsType(source, R.id.activity_my_upload_driver_status, "field 'driverStausTv'", TextView.class);
    target.driverTipTv = Utils.findRequiredViewAsType(source, R.id.activity_my_upload_driver_tip, "field 'driverTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_upload_driver_upload, "field 'driverUupLoadTv' and method 'onClick'");
    target.driverUupLoadTv = Utils.castView(view, R.id.activity_my_upload_driver_upload, "field 'driverUupLoadTv'", TextView.class);
    viewDriverUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.workStausTv = Utils.findRequiredViewAsType(source, R.id.activity_my_upload_work_status, "field 'workStausTv'", TextView.class);
    target.workTipTv = Utils.findRequiredViewAsType(source, R.id.activity_my_upload_work_tip, "field 'workTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_upload_work_upload, "field 'workUupLoadTv' and method 'onClick'");
    target.workUupLoadTv = Utils.castView(view, R.id.activity_my_upload_work_upload, "field 'workUupLoadTv'", TextView.class);
    viewWorkUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_upload_car_list, "field 'myRecyclerView'", RecyclerView.class);
    target.carNameTv = Utils.findRequiredViewAsType(source, R.id.activity_my_upload_carnameLl, "field 'carNameTv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_my_upload_add, "field 'addCarTv' and method 'onClick'");
    target.addCarTv = Utils.castView(view, R.id.activity_my_upload_add, "field 'addCarTv'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The quick view has no field on the activity; only its listener is attached, and the view is
    // held solely for unbind.
    view = Utils.findRequiredView(source, R.id.activity_my_upload_quick, "method 'onClick'");
    viewQuick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields can still be nulled.
    MyCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stausIdCardTv = null;
    target.idCardTipTv = null;
    target.upLoadIdCardTv = null;
    target.driverStausTv = null;
    target.driverTipTv = null;
    target.driverUupLoadTv = null;
    target.workStausTv = null;
    target.workTipTv = null;
    target.workUupLoadTv = null;
    target.myRecyclerView = null;
    target.carNameTv = null;
    target.addCarTv = null;

    // Removing the listeners stops the views holding the activity through the captured target.
    viewIdCardUpload.setOnClickListener(null);
    viewIdCardUpload = null;
    viewDriverUpload.setOnClickListener(null);
    viewDriverUpload = null;
    viewWorkUpload.setOnClickListener(null);
    viewWorkUpload = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewQuick.setOnClickListener(null);
    viewQuick = null;
  }
}
