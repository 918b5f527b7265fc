/*
 * Binds a UploadDriverLicencePhotoFragment's view fields and click handling to views found under a
 * given root view, and undoes that on demand. The constructor looks up each required view by id,
 * casts it into the matching target field, and gives five clickable views a listener that forwards
 * to the target's single onClick method. unbind may run only once after construction: it nulls the
 * target's fields, removes the listeners and drops this object's view references.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class UploadDriverLicencePhotoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private UploadDriverLicencePhotoFragment target;

  /**
   * These view fields keep the clickable views so unbind can remove their listeners without
   * reading the target's fields, which it nulls first; the save button is held only here because
   * the target has no field for it.
   */
  private View viewPhotoAddFirst;

  private View viewChooseStart;

  private View viewChooseEnd;

  private View viewDrivingVehicle;

  private View viewSave;

  public UploadDriverLicencePhotoFragment_ViewBinding(final UploadDriverLicencePhotoFragment target,
      View source) {
    this.target = target;

    View view;
    // The toolbar id is taken from the imported R, while every other id comes from
    // com.ixvoro.android.youhuodriver.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if source lacks the id, so a layout missing any of these views fails
    // during binding; the description string is used in that error message.
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_first, "field 'ivPhotoAddFirst' and method 'onClick'");
    target.ivPhotoAddFirst = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_first, "field 'ivPhotoAddFirst'", ImageView.class);
    viewPhotoAddFirst = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the target has to tell the views apart by the
        // passed view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.tv_choose_start, "field 'startTv' and method 'onClick'");
    target.startTv = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.tv_choose_start, "field 'startTv'", TextView.class);
    viewChooseStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.tv_choose_end, "field 'endTv' and method 'onClick'");
    target.endTv = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.tv_choose_end, "field 'endTv'", TextView.class);
    viewChooseEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.fragment_upload_et_driving_vehicle, "field 'driverVehicleTv' and method 'onClick'");
    target.driverVehicleTv = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.fragment_upload_et_driving_vehicle, "field 'driverVehicleTv'", TextView.class);
    viewDrivingVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are bound as fields only and get no click listener.
    target.cardIdEt = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.fragment_upload_et_cardId, "field 'cardIdEt'", EditText.class);
    target.driverLicensePlaceOfIssueEt = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.et_card_driver_license_placeOfIssue, "field 'driverLicensePlaceOfIssueEt'", EditText.class);
    target.firstNameTv = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.fragment_licence_photo_upload_driver_front_name, "field 'firstNameTv'", TextView.class);
    target.longTimeCb = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.fragment_photo_upload_confirm, "field 'longTimeCb'", CheckBox.class);
    // The save button is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.btn_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadDriverLicencePhotoFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPhotoAddFirst = null;
    target.startTv = null;
    target.endTv = null;
    target.driverVehicleTv = null;
    target.cardIdEt = null;
    target.driverLicensePlaceOfIssueEt = null;
    target.firstNameTv = null;
    target.longTimeCb = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, so a
    // view that outlives the fragment would otherwise keep it reachable.
    viewPhotoAddFirst.setOnClickListener(null);
    viewPhotoAddFirst = null;
    viewChooseStart.setOnClickListener(null);
    viewChooseStart = null;
    viewChooseEnd.setOnClickListener(null);
    viewChooseEnd = null;
    viewDrivingVehicle.setOnClickListener(null);
    viewDrivingVehicle = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
