/*
 * Connects QuickCertifyActivity's views to its fields and routes their clicks. The constructor
 * looks up each required view under source and stores it in the activity. It does this for six
 * upload entries, the save button and the tip view, and attaches a debounced listener to each that
 * forwards to target.onClick. These eight clickable views are also kept in this object's own
 * fields, so unbind can detach their listeners later. unbind may run only once: it clears all
 * twenty bound fields in the activity, then removes the listeners and drops the views.
 */
package com.ixvoro.android.olddriver.view.my.quickCertificate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class QuickCertifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here as its already-cleared
   * marker.
   */
  private QuickCertifyActivity target;

  /**
   * This field and the seven below hold the clickable views only so unbind can remove their
   * listeners. The same objects sit in the activity's fields, which unbind nulls first.
   */
  private View upLoadIdCardView;

  private View driverUploadView;

  private View drivingUploadView;

  private View workUploadView;

  private View roadUploadView;

  private View transportUploadView;

  private View saveView;

  /**
   * The tip view has no matching field in the activity, so this is the only reference the binding
   * keeps to it.
   */
  private View tipView;

  /**
   * source is the root searched by id. Each required lookup fails with an error naming the field
   * if the id is absent or the view has another type, so the layout must contain every id used
   * here.
   */
  public QuickCertifyActivity_ViewBinding(QuickCertifyActivity target, View source) {
    this.target = target;

    // Reused for each clickable entry: it is found untyped first, so the same object can be cast
    // into the typed activity field and also kept for unbind.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_toolbar, "field 'mToolbar'", Toolbar.class);
    target.stausIdCardTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_status, "field 'stausIdCardTv'", TextView.class);
    target.idCardTipTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_idCard_tip, "field 'idCardTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_quick_upload_idCard_upload, "field 'upLoadIdCardTv' and method 'onClick'");
    target.upLoadIdCardTv = Utils.castView(view, R.id.activity_quick_upload_idCard_upload, "field 'upLoadIdCardTv'", TextView.class);
    upLoadIdCardView = view;
    // Every listener calls the same target.onClick, so the activity has to tell entries apart by
    // v's id. The debouncing base drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.driverStausTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_driver_status, "field 'driverStausTv'", TextView.class);
    target.driverTipTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_driver_tip, "field 'driverTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_quick_upload_driver_upload, "field 'driverUupLoadTv' and method 'onClick'");
    target.driverUupLoadTv = Utils.castView(view, R.id.activity_quick_upload_driver_upload, "field 'driverUupLoadTv'", TextView.class);
    driverUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drivingStausTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_driving_status, "field 'drivingStausTv'", TextView.class);
    target.drivingTipTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_driving_tip, "field 'drivingTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_quick_upload_driving_upload, "field 'drivingUupLoadTv' and method 'onClick'");
    target.drivingUupLoadTv = Utils.castView(view, R.id.activity_quick_upload_driving_upload, "field 'drivingUupLoadTv'", TextView.class);
    drivingUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.workStausTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_work_status, "field 'workStausTv'", TextView.class);
    target.workTipTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_work_tip, "field 'workTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_quick_upload_work_upload, "field 'workUupLoadTv' and method 'onClick'");
    target.workUupLoadTv = Utils.castView(view, R.id.activity_quick_upload_work_upload, "field 'workUupLoadTv'", TextView.class);
    workUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.roadStausTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_road_status, "field 'roadStausTv'", TextView.class);
    target.roadTipTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_road_tip, "field 'roadTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_quick_upload_road_upload, "field 'roadUupLoadTv' and method 'onClick'");
    target.roadUupLoadTv = Utils.castView(view, R.id.activity_quick_upload_road_upload, "field 'roadUupLoadTv'", TextView.class);
    roadUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.transportStausTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_transport_status, "field 'transportStausTv'", TextView.class);
    target.transportTipTv = Utils.findRequiredViewAsType(source, R.id.activity_quick_upload_transport_tip, "field 'transportTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_quick_upload_transport_upload, "field 'transportUupLoadTv' and method 'onClick'");
    target.transportUupLoadTv = Utils.castView(view, R.id.activity_quick_upload_transport_upload, "field 'transportUupLoadTv'", TextView.class);
    transportUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_quick_upload_save, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.activity_quick_upload_save, "field 'saveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound only for its click, with no field set on the activity; its description
    // string says so.
    view = Utils.findRequiredView(source, R.id.activity_quick_upload_tip, "method 'onClick'");
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and this.target cleared before anything else, so any later call
    // fails the check and throws.
    QuickCertifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.stausIdCardTv = null;
    target.idCardTipTv = null;
    target.upLoadIdCardTv = null;
    target.driverStausTv = null;
    target.driverTipTv = null;
    target.driverUupLoadTv = null;
    target.drivingStausTv = null;
    target.drivingTipTv = null;
    target.drivingUupLoadTv = null;
    target.workStausTv = null;
    target.workTipTv = null;
    target.workUupLoadTv = null;
    target.roadStausTv = null;
    target.roadTipTv = null;
    target.roadUupLoadTv = null;
    target.transportStausTv = null;
    target.transportTipTv = null;
    target.transportUupLoadTv = null;
    target.saveBtn = null;

    // Each anonymous listener captured target, so clearing the listeners stops these views from
    // referencing the activity.
    upLoadIdCardView.setOnClickListener(null);
    upLoadIdCardView = null;
    driverUploadView.setOnClickListener(null);
    driverUploadView = null;
    drivingUploadView.setOnClickListener(null);
    drivingUploadView = null;
    workUploadView.setOnClickListener(null);
    workUploadView = null;
    roadUploadView.setOnClickListener(null);
    roadUploadView = null;
    transportUploadView.setOnClickListener(null);
    transportUploadView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
