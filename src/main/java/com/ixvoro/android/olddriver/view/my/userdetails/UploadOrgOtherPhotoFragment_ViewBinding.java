/*
 * Wires the views of an organisation photo-upload layout into an UploadOrgOtherPhotoFragment and
 * routes their clicks back to it. The constructor looks up each view by resource id in the given
 * source view and assigns it to a package-visible field on the target. For eight clickable views
 * it also installs a listener that calls target.onClick. Those eight views are kept in this
 * object's own fields so that unbind can later detach their listeners. unbind may run once; after
 * it the fragment holds no view references from this layout.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class UploadOrgOtherPhotoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being populated; unbind sets it to null, which is also how a second unbind call is
     * detected.
     */
    private UploadOrgOtherPhotoFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the image containers and the
     * save view have no matching field on the target.
     */
    private View viewStart;
    private View viewEnd;
    private View viewFirstImage;
    private View viewSave;
    private View viewSecondImage;
    private View viewThirdImage;
    private View viewFourImage;
    private View viewFiveImage;

    /**
     * Lookups run in a fixed order and stop at the first failure: a missing id or a view of the
     * wrong type throws, leaving earlier fields already set and later ones unset.
     */
    public UploadOrgOtherPhotoFragment_ViewBinding(final UploadOrgOtherPhotoFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call both finds and casts; the quoted text is used only in
        // the error message when the view is absent or has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_toolbar, "field 'toolbar'", Toolbar.class);
        target.ivPhotoAddFirst = Utils.findRequiredViewAsType(source, R.id.iv_photo_add_first, "field 'ivPhotoAddFirst'", ImageView.class);
        target.ivPhotoAddSecond = Utils.findRequiredViewAsType(source, R.id.iv_photo_add_second, "field 'ivPhotoAddSecond'", ImageView.class);
        target.ivPhotoAddThird = Utils.findRequiredViewAsType(source, R.id.iv_photo_add_third, "field 'ivPhotoAddThird'", ImageView.class);
        target.ivPhotoAddFour = Utils.findRequiredViewAsType(source, R.id.iv_photo_add_four, "field 'ivPhotoAddFour'", ImageView.class);
        target.ivPhotoAddFive = Utils.findRequiredViewAsType(source, R.id.iv_photo_add_five, "field 'ivPhotoAddFive'", ImageView.class);
        target.openNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_open_name, "field 'openNameTv'", TextView.class);
        target.taxCreditNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_tax_credit_name, "field 'taxCreditNameTv'", TextView.class);
        target.generalValueNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_general_value_name, "field 'generalValueNameTv'", TextView.class);
        target.roadNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_road_name, "field 'roadNameTv'", TextView.class);
        target.firmNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_firm_name, "field 'firmNameTv'", TextView.class);
        // The buttons under the btn_delete ids fill the ReUpload fields, so fragment code that
        // uses firstReUpload through fiveReUpload acts on those buttons.
        target.firstReUpload = Utils.findRequiredViewAsType(source, R.id.btn_delete_first, "field 'firstReUpload'", Button.class);
        target.secondReUpload = Utils.findRequiredViewAsType(source, R.id.btn_delete_second, "field 'secondReUpload'", Button.class);
        target.thirdReUpload = Utils.findRequiredViewAsType(source, R.id.btn_delete_third, "field 'thirdReUpload'", Button.class);
        target.fourReUpload = Utils.findRequiredViewAsType(source, R.id.btn_delete_four, "field 'fourReUpload'", Button.class);
        target.fiveReUpload = Utils.findRequiredViewAsType(source, R.id.btn_delete_five, "field 'fiveReUpload'", Button.class);
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_et_code, "field 'codeEt'", EditText.class);
        // A view that needs both a field and a click handler is fetched once and then cast, so the
        // same instance receives the listener, the field and the slot used by unbind.
        view = Utils.findRequiredView(source, R.id.fragment_org_licence_other_choose_start, "field 'startTv' and method 'onClick'");
        target.startTv = Utils.castView(view, R.id.fragment_org_licence_other_choose_start, "field 'startTv'", TextView.class);
        viewStart = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable task runs on the
        // main thread, so a rapid double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same target.onClick with the clicked view, so that
                // method receives the view whose id tells the sources apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_org_licence_other_choose_end, "field 'endTv' and method 'onClick'");
        target.endTv = Utils.castView(view, R.id.fragment_org_licence_other_choose_end, "field 'endTv'", TextView.class);
        viewEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.otherOpenRl = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_openRl, "field 'otherOpenRl'", RelativeLayout.class);
        target.otherTaxCreditRl = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_tax_creditRl, "field 'otherTaxCreditRl'", RelativeLayout.class);
        target.otherGeneralValueRl = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_general_valueRl, "field 'otherGeneralValueRl'", RelativeLayout.class);
        target.otherRoadRl = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_roadRl, "field 'otherRoadRl'", RelativeLayout.class);
        target.roadLl = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload, "field 'roadLl'", LinearLayout.class);
        target.firmRl = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_other_firmRl, "field 'firmRl'", RelativeLayout.class);
        // The first image container, the save view and the four later image containers are only
        // click targets: each gets a listener and a slot for unbind but no field on the fragment.
        view = Utils.findRequiredView(source, R.id.fragment_org_licence_other_first_image_Rl, "method 'onClick'");
        viewFirstImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_org_licence_other_btn_save, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_org_licence_other_tax_credit_second_image_Rl, "method 'onClick'");
        viewSecondImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_org_licence_other_general_value_third_image_Rl, "method 'onClick'");
        viewThirdImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_org_licence_other_road_four_image_Rl, "method 'onClick'");
        viewFourImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_org_licence_other_road_five_image_Rl, "method 'onClick'");
        viewFiveImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the target's fields, then strips listeners from the kept click views; a second call
     * throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        UploadOrgOtherPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing anything makes the guard above fire on any later call.
        this.target = null;

        target.toolbar = null;
        target.ivPhotoAddFirst = null;
        target.ivPhotoAddSecond = null;
        target.ivPhotoAddThird = null;
        target.ivPhotoAddFour = null;
        target.ivPhotoAddFive = null;
        target.openNameTv = null;
        target.taxCreditNameTv = null;
        target.generalValueNameTv = null;
        target.roadNameTv = null;
        target.firmNameTv = null;
        target.firstReUpload = null;
        target.secondReUpload = null;
        target.thirdReUpload = null;
        target.fourReUpload = null;
        target.fiveReUpload = null;
        target.codeEt = null;
        target.startTv = null;
        target.endTv = null;
        target.otherOpenRl = null;
        target.otherTaxCreditRl = null;
        target.otherGeneralValueRl = null;
        target.otherRoadRl = null;
        target.roadLl = null;
        target.firmRl = null;

        // Removing the listeners drops the anonymous classes' captured reference to the fragment,
        // so these views no longer keep it reachable.
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewEnd.setOnClickListener(null);
        viewEnd = null;
        viewFirstImage.setOnClickListener(null);
        viewFirstImage = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewSecondImage.setOnClickListener(null);
        viewSecondImage = null;
        viewThirdImage.setOnClickListener(null);
        viewThirdImage = null;
        viewFourImage.setOnClickListener(null);
        viewFourImage = null;
        viewFiveImage.setOnClickListener(null);
        viewFiveImage = null;
    }
}
