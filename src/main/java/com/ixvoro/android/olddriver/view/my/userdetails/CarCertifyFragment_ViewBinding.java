/*
 * Connects the views of a car-certification layout to CarCertifyFragment's fields, and sends
 * clicks from eighteen of them to the fragment's single onClick method. The constructor looks up
 * every id under the given root view, checks its type, and assigns it to the fragment; each
 * clickable view is also kept in a private field here. unbind reverses this: it clears the
 * fragment's thirty view fields and removes every listener that was set. The expected order is one
 * constructor call after the layout is inflated, then at most one unbind, because a second unbind
 * throws.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CarCertifyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose onClick receives clicks; unbind sets it to
   * null, and that null is how a repeated unbind is detected.
   */
  private CarCertifyFragment target;

  /**
   * Each private View field below holds one view that got a click listener, so unbind can remove
   * that listener even for views the fragment has no field for.
   */
  private View ivPhotoAddFirstView;

  private View ivPhotoAddSecondView;

  private View colorTvView;

  private View bossLlView;

  private View ivPhotoAddFirstDriverView;

  private View startDriverTvView;

  private View endDriverTvView;

  private View ivPhotoAddFirstWorkView;

  private View startWorkTvView;

  private View endWorkTvView;

  private View submitBtnView;

  private View belongTypeEtView;

  private View ivPhotoAddFiveView;

  private View ivPhotoAddSixView;

  private View groupVehicleLengthView;

  private View groupVehicleTypeView;

  private View groupVehicleOtherInfoView;

  private View selectBtnView;

  /**
   * source must be the root of the inflated layout and must contain every id used here; a missing
   * id or a view of the wrong class makes the Utils lookup throw, and the quoted description names
   * the field or method in that error. Fields assigned before a failure stay set on the fragment.
   */
  public CarCertifyFragment_ViewBinding(CarCertifyFragment target, View source) {
    this.target = target;

    target.tipTv = Utils.findRequiredViewAsType(source, R.id.fragment_certification_car_tip, "field 'tipTv'", TextView.class);
    // One local is reused for every clickable view: it is looked up once, cast into the fragment
    // field, stored for unbind, and then given its listener, in that order.
    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the uncast View is needed
    // both for the stored field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.iv_photo_add_first_car, "field 'ivPhotoAddFirst' and method 'onClick'");
    target.ivPhotoAddFirst = Utils.castView(view, R.id.iv_photo_add_first_car, "field 'ivPhotoAddFirst'", ImageView.class);
    ivPhotoAddFirstView = view;
    // ButterKnife's DebouncingOnClickListener uses one shared enabled flag across all its
    // instances and turns it back on with a post to the main thread, so two taps on any of these
    // views within the same frame reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same target.onClick with the view that was tapped, so the
        // fragment has to tell the sources apart by the view's id.
        target.onClick(clickedView);
      }
    });
    target.firstNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_front_name, "field 'firstNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_add_second_car, "field 'ivPhotoAddSecond' and method 'onClick'");
    target.ivPhotoAddSecond = Utils.castView(view, R.id.iv_photo_add_second_car, "field 'ivPhotoAddSecond'", ImageView.class);
    ivPhotoAddSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Plain field lookups: these views are only read or written by the fragment and get no
    // listener, so nothing about them is kept here for unbind.
    target.secondNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_certification_second_car, "field 'secondNameTv'", TextView.class);
    target.etDrivingLicence = Utils.findRequiredViewAsType(source, R.id.et_driving_licence, "field 'etDrivingLicence'", EditText.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
    target.carCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_car_code, "field 'carCodeTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_driving_licence_color, "field 'colorTv' and method 'onClick'");
    target.colorTv = Utils.castView(view, R.id.et_driving_licence_color, "field 'colorTv'", TextView.class);
    colorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvVehicleLength = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_length, "field 'tvVehicleLength'", TextView.class);
    target.totalVehicleTv = Utils.findRequiredViewAsType(source, R.id.et_vehicle_weight, "field 'totalVehicleTv'", EditText.class);
    // The whole LinearLayout is clickable, so a tap anywhere inside it that no child handles
    // arrives as a click from this container.
    view = Utils.findRequiredView(source, R.id.fragment_certification_car_list, "field 'bossLl' and method 'onClick'");
    target.bossLl = Utils.castView(view, R.id.fragment_certification_car_list, "field 'bossLl'", LinearLayout.class);
    bossLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.numberCarTv = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_certify_numberTv, "field 'numberCarTv'", TextView.class);
    // The id iv_photo_add_third fills the field ivPhotoAddFirstDriver; the field name and the id
    // do not follow the same pattern, so search by id when matching this to the layout.
    view = Utils.findRequiredView(source, R.id.iv_photo_add_third, "field 'ivPhotoAddFirstDriver' and method 'onClick'");
    target.ivPhotoAddFirstDriver = Utils.castView(view, R.id.iv_photo_add_third, "field 'ivPhotoAddFirstDriver'", ImageView.class);
    ivPhotoAddFirstDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The start and end views of this block and of the block at 143 and 152 are separate clickable
    // views, so onClick gets four distinct ids from them.
    view = Utils.findRequiredView(source, R.id.tv_choose_start, "field 'startDriverTv' and method 'onClick'");
    target.startDriverTv = Utils.castView(view, R.id.tv_choose_start, "field 'startDriverTv'", TextView.class);
    startDriverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_end, "field 'endDriverTv' and method 'onClick'");
    target.endDriverTv = Utils.castView(view, R.id.tv_choose_end, "field 'endDriverTv'", TextView.class);
    endDriverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cardIdThirdEt = Utils.findRequiredViewAsType(source, R.id.fragment_upload_et_road, "field 'cardIdThirdEt'", EditText.class);
    target.thirdNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_third_front_name, "field 'thirdNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_add_four, "field 'ivPhotoAddFirstWork' and method 'onClick'");
    target.ivPhotoAddFirstWork = Utils.castView(view, R.id.iv_photo_add_four, "field 'ivPhotoAddFirstWork'", ImageView.class);
    ivPhotoAddFirstWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_start_four, "field 'startWorkTv' and method 'onClick'");
    target.startWorkTv = Utils.castView(view, R.id.tv_choose_start_four, "field 'startWorkTv'", TextView.class);
    startWorkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_end_four, "field 'endWorkTv' and method 'onClick'");
    target.endWorkTv = Utils.castView(view, R.id.tv_choose_end_four, "field 'endWorkTv'", TextView.class);
    endWorkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cardIdFourEt = Utils.findRequiredViewAsType(source, R.id.fragment_upload_et_code_four, "field 'cardIdFourEt'", EditText.class);
    target.fourNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_four_name, "field 'fourNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_car_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.fragment_car_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The view with id et_car_numberEt is cast to TextView and is clickable, so the fragment sees
    // taps on it through onClick.
    view = Utils.findRequiredView(source, R.id.et_car_numberEt, "field 'belongTypeEt' and method 'onClick'");
    target.belongTypeEt = Utils.castView(view, R.id.et_car_numberEt, "field 'belongTypeEt'", TextView.class);
    belongTypeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_add_five, "field 'ivPhotoAddFive' and method 'onClick'");
    target.ivPhotoAddFive = Utils.castView(view, R.id.iv_photo_add_five, "field 'ivPhotoAddFive'", ImageView.class);
    ivPhotoAddFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_add_six, "field 'ivPhotoAddSix' and method 'onClick'");
    target.ivPhotoAddSix = Utils.castView(view, R.id.iv_photo_add_six, "field 'ivPhotoAddSix'", ImageView.class);
    ivPhotoAddSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.fourLl = Utils.findRequiredViewAsType(source, R.id.fragment_certification_four, "field 'fourLl'", LinearLayout.class);
    target.fourNameFiveTv = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_front_name_five, "field 'fourNameFiveTv'", TextView.class);
    target.nameSixTv = Utils.findRequiredViewAsType(source, R.id.fragment_certification_six, "field 'nameSixTv'", TextView.class);
    // The four views from here to the end are bound only for clicks: the fragment has no field for
    // them, so these private fields are the only references to them, and unbind must reach them
    // through these fields.
    view = Utils.findRequiredView(source, R.id.group_vehicle_length, "method 'onClick'");
    groupVehicleLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_vehicle_type, "method 'onClick'");
    groupVehicleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_vehicle_other_info, "method 'onClick'");
    groupVehicleOtherInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_vehicle_certify_selectBtn, "method 'onClick'");
    selectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears everything the constructor set so that the fragment stops referencing views and the
   * views stop calling into the fragment once the layout is released.
   */
  @Override
  public void unbind() {
    CarCertifyFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so if anything below throws, a later call
    // still fails at the check above rather than running again.
    this.target = null;

    // The fragment's view fields are nulled, so any fragment code that runs after unbind and uses
    // them will hit a NullPointerException.
    target.tipTv = null;
    target.ivPhotoAddFirst = null;
    target.firstNameTv = null;
    target.ivPhotoAddSecond = null;
    target.secondNameTv = null;
    target.etDrivingLicence = null;
    target.tvVehicleType = null;
    target.carCodeTv = null;
    target.colorTv = null;
    target.tvVehicleLength = null;
    target.totalVehicleTv = null;
    target.bossLl = null;
    target.numberCarTv = null;
    target.ivPhotoAddFirstDriver = null;
    target.startDriverTv = null;
    target.endDriverTv = null;
    target.cardIdThirdEt = null;
    target.thirdNameTv = null;
    target.ivPhotoAddFirstWork = null;
    target.startWorkTv = null;
    target.endWorkTv = null;
    target.cardIdFourEt = null;
    target.fourNameTv = null;
    target.submitBtn = null;
    target.belongTypeEt = null;
    target.ivPhotoAddFive = null;
    target.ivPhotoAddSix = null;
    target.fourLl = null;
    target.fourNameFiveTv = null;
    target.nameSixTv = null;

    // For each stored view, the listener is removed first and then the field is cleared, because
    // the stored reference is what makes removing the listener possible.
    ivPhotoAddFirstView.setOnClickListener(null);
    ivPhotoAddFirstView = null;
    ivPhotoAddSecondView.setOnClickListener(null);
    ivPhotoAddSecondView = null;
    colorTvView.setOnClickListener(null);
    colorTvView = null;
    bossLlView.setOnClickListener(null);
    bossLlView = null;
    ivPhotoAddFirstDriverView.setOnClickListener(null);
    ivPhotoAddFirstDriverView = null;
    startDriverTvView.setOnClickListener(null);
    startDriverTvView = null;
    endDriverTvView.setOnClickListener(null);
    endDriverTvView = null;
    ivPhotoAddFirstWorkView.setOnClickListener(null);
    ivPhotoAddFirstWorkView = null;
    startWorkTvView.setOnClickListener(null);
    startWorkTvView = null;
    endWorkTvView.setOnClickListener(null);
    endWorkTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    belongTypeEtView.setOnClickListener(null);
    belongTypeEtView = null;
    ivPhotoAddFiveView.setOnClickListener(null);
    ivPhotoAddFiveView = null;
    ivPhotoAddSixView.setOnClickListener(null);
    ivPhotoAddSixView = null;
    groupVehicleLengthView.setOnClickListener(null);
    groupVehicleLengthView = null;
    groupVehicleTypeView.setOnClickListener(null);
    groupVehicleTypeView = null;
    groupVehicleOtherInfoView.setOnClickListener(null);
    groupVehicleOtherInfoView = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
  }
}
