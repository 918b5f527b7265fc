/*
 * Connects PersonalCertifyFragment's view fields to the views found under a root view, and sends
 * taps on twelve of those views to the fragment's single onClick. The constructor looks up each id
 * in the source view and casts it to the widget type of the matching field. Each clickable view is
 * also stored in a field of this object, so that unbind can detach its listener later. unbind
 * works only once. It clears the fragment's fields first and then removes every stored listener,
 * and a second call throws.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

/**
 * Implements Unbinder, so whoever created it can release every binding and click listener when the
 * fragment's views go away.
 */
public class PersonalCertifyFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment until unbind runs. A null value marks this binding as already
     * cleared.
     */
    private com.ixvoro.android.olddriver.view.my.userdetails.PersonalCertifyFragment target;

    /**
     * The clickable views are kept here as well as in the target. unbind nulls the target's fields
     * before it removes the listeners, so it needs its own references.
     */
    private android.view.View ivPhotoAddFirstIdCardView;
    private android.view.View ivPhotoAddSecondIdCardView;
    private android.view.View startIdCardView;
    private android.view.View endIdCardView;
    private android.view.View ivPhotoAddFirstDriverView;
    private android.view.View startDriverView;
    private android.view.View endDriverView;
    private android.view.View driverVehicleView;
    private android.view.View ivPhotoAddFirstWorkView;
    private android.view.View startWorkView;
    private android.view.View endWorkView;
    private android.view.View submitView;

    /**
     * Every id looked up below must exist under source. The views are bound in order, so a missing
     * or wrongly typed view stops the constructor partway, and any views after it stay unbound.
     */
    public PersonalCertifyFragment_ViewBinding(final com.ixvoro.android.olddriver.view.my.userdetails.PersonalCertifyFragment target, android.view.View source) {
        this.target = target;

        android.view.View view;
        // findRequiredView fails when the id is absent. The description string names the field and
        // method for that failure message.
        view = Utils.findRequiredView(source, R.id.iv_photo_add_first_idCard, "field 'ivPhotoAddFirstIdCard' and method 'onClick'");
        // castView checks that the view is an ImageView. A different widget under this id makes
        // the lookup fail instead of binding a wrong type.
        target.ivPhotoAddFirstIdCard = Utils.castView(view, R.id.iv_photo_add_first_idCard, "field 'ivPhotoAddFirstIdCard'", android.widget.ImageView.class);
        ivPhotoAddFirstIdCardView = view;
        // ButterKnife's debouncing listener drops a click on any debounced view that arrives
        // before the reset it posted for the previous click has run. This blocks double taps
        // across all twelve buttons at once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                // The clicked view is passed on, so one fragment method can serve all twelve views
                // by checking which one was tapped.
                target.onClick(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one step and stores nothing in this object.
        target.firstNameIdCardTv = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_front_name, "field 'firstNameIdCardTv'", android.widget.TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo_add_second_idCard, "field 'ivPhotoAddSecondIdCard' and method 'onClick'");
        target.ivPhotoAddSecondIdCard = Utils.castView(view, R.id.iv_photo_add_second_idCard, "field 'ivPhotoAddSecondIdCard'", android.widget.ImageView.class);
        ivPhotoAddSecondIdCardView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        target.secondNameIdCardTv = Utils.findRequiredViewAsType(source, R.id.fragment_certification_second_idCard, "field 'secondNameIdCardTv'", android.widget.TextView.class);
        target.etNameIdCard = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etNameIdCard'", android.widget.EditText.class);
        target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", android.widget.EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_start_idCard, "field 'startIdCardTv' and method 'onClick'");
        target.startIdCardTv = Utils.castView(view, R.id.tv_choose_start_idCard, "field 'startIdCardTv'", android.widget.TextView.class);
        startIdCardView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_end_idCard, "field 'endIdCardTv' and method 'onClick'");
        target.endIdCardTv = Utils.castView(view, R.id.tv_choose_end_idCard, "field 'endIdCardTv'", android.widget.TextView.class);
        endIdCardView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // longTimeIdCardCb is bound only as a field. Any reaction to its checked state must be set
        // up by the fragment itself.
        target.longTimeIdCardCb = Utils.findRequiredViewAsType(source, R.id.fragment_photo_upload_confirm_idCard, "field 'longTimeIdCardCb'", android.widget.CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_photo_add_driver, "field 'ivPhotoAddFirstDriver' and method 'onClick'");
        target.ivPhotoAddFirstDriver = Utils.castView(view, R.id.iv_photo_add_driver, "field 'ivPhotoAddFirstDriver'", android.widget.ImageView.class);
        ivPhotoAddFirstDriverView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_start_driver, "field 'startDriverTv' and method 'onClick'");
        target.startDriverTv = Utils.castView(view, R.id.tv_choose_start_driver, "field 'startDriverTv'", android.widget.TextView.class);
        startDriverView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_end_driver, "field 'endDriverTv' and method 'onClick'");
        target.endDriverTv = Utils.castView(view, R.id.tv_choose_end_driver, "field 'endDriverTv'", android.widget.TextView.class);
        endDriverView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // driverVehicleTv is a TextView that also reacts to taps, so it follows the clickable
        // pattern and is kept in driverVehicleView.
        view = Utils.findRequiredView(source, R.id.fragment_upload_et_driving_vehicle, "field 'driverVehicleTv' and method 'onClick'");
        target.driverVehicleTv = Utils.castView(view, R.id.fragment_upload_et_driving_vehicle, "field 'driverVehicleTv'", android.widget.TextView.class);
        driverVehicleView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The driver-section input fields get no listener here, so the fragment reads their text
        // directly.
        target.cardIdDriverEt = Utils.findRequiredViewAsType(source, R.id.fragment_upload_et_cardId, "field 'cardIdDriverEt'", android.widget.EditText.class);
        target.driverLicensePlaceOfIssueEt = Utils.findRequiredViewAsType(source, R.id.et_card_driver_license_placeOfIssue, "field 'driverLicensePlaceOfIssueEt'", android.widget.EditText.class);
        target.firstNameDriverTv = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_driver_front_name, "field 'firstNameDriverTv'", android.widget.TextView.class);
        target.longTimeDriverCb = Utils.findRequiredViewAsType(source, R.id.fragment_photo_upload_confirm_driver, "field 'longTimeDriverCb'", android.widget.CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_photo_add_work, "field 'ivPhotoAddFirstWork' and method 'onClick'");
        target.ivPhotoAddFirstWork = Utils.castView(view, R.id.iv_photo_add_work, "field 'ivPhotoAddFirstWork'", android.widget.ImageView.class);
        ivPhotoAddFirstWorkView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_start_work, "field 'startWorkTv' and method 'onClick'");
        target.startWorkTv = Utils.castView(view, R.id.tv_choose_start_work, "field 'startWorkTv'", android.widget.TextView.class);
        startWorkView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_end_work, "field 'endWorkTv' and method 'onClick'");
        target.endWorkTv = Utils.castView(view, R.id.tv_choose_end_work, "field 'endWorkTv'", android.widget.TextView.class);
        endWorkView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        target.cardIdWorkEt = Utils.findRequiredViewAsType(source, R.id.fragment_upload_et_code_work, "field 'cardIdWorkEt'", android.widget.EditText.class);
        target.firstNameWorkTv = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_work_name, "field 'firstNameWorkTv'", android.widget.TextView.class);
        // The submit button goes through the same onClick as the photo and date views, not through
        // a separate method.
        view = Utils.findRequiredView(source, R.id.fragment_personal_submit, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.fragment_personal_submit, "field 'submitBtn'", android.widget.Button.class);
        submitView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must run at most once, after the constructor has finished. Every stored view is used without
     * a null check.
     */
    @Override
    public void unbind() {
        com.ixvoro.android.olddriver.view.my.userdetails.PersonalCertifyFragment target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding counts as released even though the rest
        // of the method is still running.
        this.target = null;

        // Nulling all 23 bound fields leaves the fragment with no view references once its layout
        // is gone.
        target.ivPhotoAddFirstIdCard = null;
        target.firstNameIdCardTv = null;
        target.ivPhotoAddSecondIdCard = null;
        target.secondNameIdCardTv = null;
        target.etNameIdCard = null;
        target.etCardId = null;
        target.startIdCardTv = null;
        target.endIdCardTv = null;
        target.longTimeIdCardCb = null;
        target.ivPhotoAddFirstDriver = null;
        target.startDriverTv = null;
        target.endDriverTv = null;
        target.driverVehicleTv = null;
        target.cardIdDriverEt = null;
        target.driverLicensePlaceOfIssueEt = null;
        target.firstNameDriverTv = null;
        target.longTimeDriverCb = null;
        target.ivPhotoAddFirstWork = null;
        target.startWorkTv = null;
        target.endWorkTv = null;
        target.cardIdWorkEt = null;
        target.firstNameWorkTv = null;
        target.submitBtn = null;

        // Listeners come off the stored views, because the target fields that held the same views
        // were nulled above. Each reference is dropped after its listener is removed.
        ivPhotoAddFirstIdCardView.setOnClickListener(null);
        ivPhotoAddFirstIdCardView = null;
        ivPhotoAddSecondIdCardView.setOnClickListener(null);
        ivPhotoAddSecondIdCardView = null;
        startIdCardView.setOnClickListener(null);
        startIdCardView = null;
        endIdCardView.setOnClickListener(null);
        endIdCardView = null;
        ivPhotoAddFirstDriverView.setOnClickListener(null);
        ivPhotoAddFirstDriverView = null;
        startDriverView.setOnClickListener(null);
        startDriverView = null;
        endDriverView.setOnClickListener(null);
        endDriverView = null;
        driverVehicleView.setOnClickListener(null);
        driverVehicleView = null;
        ivPhotoAddFirstWorkView.setOnClickListener(null);
        ivPhotoAddFirstWorkView = null;
        startWorkView.setOnClickListener(null);
        startWorkView = null;
        endWorkView.setOnClickListener(null);
        endWorkView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
