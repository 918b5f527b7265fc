/*
 * Wires a VehicleCertifyFragment to its inflated layout: the constructor looks up each required
 * view by resource id, casts it and stores it in the fragment's fields, and attaches debounced
 * click listeners that all forward to the fragment's single onClick(View). Eight of those clicked
 * views are also kept in this object's own fields, because unbind needs them to detach the
 * listeners. Construction must come after the layout exists, and unbind must be called once; after
 * that the fragment's view fields are null and a second unbind throws.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class VehicleCertifyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled. unbind sets it to null, and that null also marks the
     * bindings as already cleared.
     */
    private VehicleCertifyFragment target;

    /**
     * These views received click listeners and are held only so unbind can clear those listeners.
     * Four of them (group type, group length, group other info and the select button) are not
     * stored in any fragment field.
     */
    private View colorClickView;
    private View btnAuthClickView;
    private View ivPhotoAddFirstClickView;
    private View ivPhotoAddSecondClickView;
    private View groupVehicleTypeView;
    private View groupVehicleLengthView;
    private View groupVehicleOtherInfoView;
    private View selectBtnView;

    public VehicleCertifyFragment_ViewBinding(final VehicleCertifyFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is missing from source or the view has
        // a different class. A layout change that drops or retypes one of these views therefore
        // breaks construction instead of leaving a null field. The description string only feeds
        // that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etDrivingLicence = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.et_driving_licence, "field 'etDrivingLicence'", EditText.class);
        target.tvVehicleType = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
        target.carCodeTv = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.tv_vehicle_car_code, "field 'carCodeTv'", EditText.class);
        // Views that are both fields and click targets are fetched untyped first and then cast.
        // This way the same View instance gets the listener and is remembered for unbind.
        View colorView = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.et_driving_licence_color, "field 'colorTv' and method 'onClick'");
        target.colorTv = Utils.castView(colorView, com.ixvoro.android.youhuodriver.R.id.et_driving_licence_color, "field 'colorTv'", TextView.class);
        colorClickView = colorView;
        // DebouncingOnClickListener drops clicks that arrive before an earlier one has been
        // handled, so a fast double tap reaches the fragment once. Every listener here forwards
        // the raw view, so the fragment must tell them apart by id.
        colorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvVehicleLength = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.tv_vehicle_length, "field 'tvVehicleLength'", TextView.class);
        target.mustLl = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.fragment_vehicle_certify_mustLl, "field 'mustLl'", LinearLayout.class);
        target.otherLl = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.fragment_vehicle_certify_otherLl, "field 'otherLl'", LinearLayout.class);
        View btnAuthView = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.btn_auth, "field 'btnAuth' and method 'onClick'");
        target.btnAuth = Utils.castView(btnAuthView, com.ixvoro.android.youhuodriver.R.id.btn_auth, "field 'btnAuth'", Button.class);
        btnAuthClickView = btnAuthView;
        btnAuthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View firstAddView = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_first, "field 'ivPhotoAddFirst' and method 'onClick'");
        target.ivPhotoAddFirst = Utils.castView(firstAddView, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_first, "field 'ivPhotoAddFirst'", ImageView.class);
        ivPhotoAddFirstClickView = firstAddView;
        firstAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.firstNameTv = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.fragment_licence_certify_front_name, "field 'firstNameTv'", TextView.class);
        View secondAddView = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_second, "field 'ivPhotoAddSecond' and method 'onClick'");
        target.ivPhotoAddSecond = Utils.castView(secondAddView, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_second, "field 'ivPhotoAddSecond'", ImageView.class);
        ivPhotoAddSecondClickView = secondAddView;
        secondAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.secondNameTv = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.fragment_licence_certify_after_name, "field 'secondNameTv'", TextView.class);
        target.totalVehicleTv = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.et_vehicle_weight, "field 'totalVehicleTv'", EditText.class);
        target.bossLl = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.fragment_vehicle_certify_bossLl, "field 'bossLl'", LinearLayout.class);
        target.numberCarTv = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.fragment_vehicle_certify_numberTv, "field 'numberCarTv'", TextView.class);
        // The description names only the method because this view is bound for its click and is
        // never written to a fragment field.
        View groupTypeView = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.group_vehicle_type, "method 'onClick'");
        groupVehicleTypeView = groupTypeView;
        groupTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View groupLengthView = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.group_vehicle_length, "method 'onClick'");
        groupVehicleLengthView = groupLengthView;
        groupLengthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View groupOtherInfoView = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.group_vehicle_other_info, "method 'onClick'");
        groupVehicleOtherInfoView = groupOtherInfoView;
        groupOtherInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View btnSelectView = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.fragment_vehicle_certify_selectBtn, "method 'onClick'");
        selectBtnView = btnSelectView;
        btnSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field. The rest of the method still has
        // the fragment, while a repeat call sees null and throws.
        VehicleCertifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every fragment view field so the fragment no longer holds views of a destroyed
        // layout. Fragment code that runs after unbind must expect these fields to be null.
        target.toolbar = null;
        target.etDrivingLicence = null;
        target.tvVehicleType = null;
        target.carCodeTv = null;
        target.colorTv = null;
        target.tvVehicleLength = null;
        target.mustLl = null;
        target.otherLl = null;
        target.btnAuth = null;
        target.ivPhotoAddFirst = null;
        target.firstNameTv = null;
        target.ivPhotoAddSecond = null;
        target.secondNameTv = null;
        target.totalVehicleTv = null;
        target.bossLl = null;
        target.numberCarTv = null;

        // Listeners are removed before the fields are dropped because each anonymous listener
        // captures the fragment. A view that outlived the binding would otherwise keep the
        // fragment reachable.
        colorClickView.setOnClickListener(null);
        colorClickView = null;
        btnAuthClickView.setOnClickListener(null);
        btnAuthClickView = null;
        ivPhotoAddFirstClickView.setOnClickListener(null);
        ivPhotoAddFirstClickView = null;
        ivPhotoAddSecondClickView.setOnClickListener(null);
        ivPhotoAddSecondClickView = null;
        groupVehicleTypeView.setOnClickListener(null);
        groupVehicleTypeView = null;
        groupVehicleLengthView.setOnClickListener(null);
        groupVehicleLengthView = null;
        groupVehicleOtherInfoView.setOnClickListener(null);
        groupVehicleOtherInfoView = null;
        selectBtnView.setOnClickListener(null);
        selectBtnView = null;
    }
}
