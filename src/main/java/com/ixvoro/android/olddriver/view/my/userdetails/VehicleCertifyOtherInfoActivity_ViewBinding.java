/*
 * Binds the views of the vehicle certification other-info screen to fields of
 * VehicleCertifyOtherInfoActivity and sends clicks on seven of them to its onClick. The
 * constructor finds each required view in source by id, casts it and stores it on target, and
 * keeps its own references to the clickable views. unbind later nulls the target's fields and
 * removes those listeners. The constructor must run first, and unbind can run only once: a second
 * call throws because target is already null.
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

public class VehicleCertifyOtherInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to tell that the bindings
     * were already cleared.
     */
    private VehicleCertifyOtherInfoActivity target;

    /**
     * Held only so unbind can remove the click listener; the same view is also stored as
     * target.btnAuth.
     */
    private View btnAuthView;

    private View personIvView;

    /**
     * The group views have no field on target, so these references are the only way unbind can
     * reach them.
     */
    private View sizeGroupView;

    private View natureGroupView;

    private View dateOfIssueGroupView;

    private View energyTypeGroupView;

    private View registerGroupView;

    public VehicleCertifyOtherInfoActivity_ViewBinding(final VehicleCertifyOtherInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not in source or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mustLl = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_certify_mustLl, "field 'mustLl'", LinearLayout.class);
        target.otherLl = Utils.findRequiredViewAsType(source, R.id.fragment_vehicle_certify_otherLl, "field 'otherLl'", LinearLayout.class);
        // Looked up as a plain View first because it is used twice: cast into the field and used
        // as the click target.
        view = Utils.findRequiredView(source, R.id.btn_auth, "field 'btnAuth' and method 'onClick'");
        target.btnAuth = Utils.castView(view, R.id.btn_auth, "field 'btnAuth'", Button.class);
        btnAuthView = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
        // still pending, so a double tap runs onClick once. Every clickable view forwards to the
        // same target.onClick, which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sizeTv = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_size, "field 'sizeTv'", TextView.class);
        target.natureTv = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_nature_of_use, "field 'natureTv'", TextView.class);
        target.approvedLoadCapacityTv = Utils.findRequiredViewAsType(source, R.id.et_vehicle_weight_plan, "field 'approvedLoadCapacityTv'", EditText.class);
        target.vehicleOwnerTv = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_person, "field 'vehicleOwnerTv'", TextView.class);
        target.certificationAuthorityTv = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_issuing_authority, "field 'certificationAuthorityTv'", EditText.class);
        target.energyTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_energy_type, "field 'energyTypeTv'", TextView.class);
        target.drivingLicenseFileNoEt = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_code, "field 'drivingLicenseFileNoEt'", EditText.class);
        target.registrationDateTv = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_register, "field 'registrationDateTv'", TextView.class);
        target.dateOfIssueTv = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_date_of_issue, "field 'dateOfIssueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo_add_person, "field 'personIv' and method 'onClick'");
        target.personIv = Utils.castView(view, R.id.iv_photo_add_person, "field 'personIv'", ImageView.class);
        personIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.personNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_licence_certify_person_name, "field 'personNameTv'", TextView.class);
        target.personLookIv = Utils.findRequiredViewAsType(source, R.id.btn_look_picture, "field 'personLookIv'", Button.class);
        // Found only for its click listener, so the description names just the method; no field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.group_vehicle_size, "method 'onClick'");
        sizeGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_vehicle_nature_of_use, "method 'onClick'");
        natureGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_vehicle_date_of_issue, "method 'onClick'");
        dateOfIssueGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_vehicle_energy_type, "method 'onClick'");
        energyTypeGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_vehicle_register, "method 'onClick'");
        registerGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VehicleCertifyOtherInfoActivity target = this.target;
        // Calling unbind twice ends here with this exception instead of failing further down on
        // nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the guard above.
        this.target = null;

        target.toolbar = null;
        target.mustLl = null;
        target.otherLl = null;
        target.btnAuth = null;
        target.sizeTv = null;
        target.natureTv = null;
        target.approvedLoadCapacityTv = null;
        target.vehicleOwnerTv = null;
        target.certificationAuthorityTv = null;
        target.energyTypeTv = null;
        target.drivingLicenseFileNoEt = null;
        target.registrationDateTv = null;
        target.dateOfIssueTv = null;
        target.personIv = null;
        target.personNameTv = null;
        target.personLookIv = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer reach the activity through this binder.
        btnAuthView.setOnClickListener(null);
        btnAuthView = null;
        personIvView.setOnClickListener(null);
        personIvView = null;
        sizeGroupView.setOnClickListener(null);
        sizeGroupView = null;
        natureGroupView.setOnClickListener(null);
        natureGroupView = null;
        dateOfIssueGroupView.setOnClickListener(null);
        dateOfIssueGroupView = null;
        energyTypeGroupView.setOnClickListener(null);
        energyTypeGroupView = null;
        registerGroupView.setOnClickListener(null);
        registerGroupView = null;
    }
}
