/*
 * Connects ChangePhoneActivity to its layout. The constructor looks up each view in source, stores
 * it in the activity's matching field and gives eight views a click listener that forwards to the
 * activity's onClick. ButterKnife.bind finds this class by the activity's class name plus the
 * _ViewBinding suffix. The clickable views are also kept here, so unbind can remove their
 * listeners and drop every reference; after that the binding cannot be used again.
 */
package com.ixvoro.android.olddriver.view.login.phone.change;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private ChangePhoneActivity target;

    /**
     * These view references are kept only so unbind can detach their listeners; the last three
     * delete controls have no field in the activity.
     */
    private View viewNextBtn;
    private View viewSendCode;
    private View viewDeletePhone;
    private View viewHotPhone;
    private View viewDeleteName;
    private View viewBack;
    private View viewDeleteId;
    private View viewDeleteCode;

    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view: the view is looked up, cast to the field
        // type where the activity has a field, saved, and given its listener.
        View view;
        // findRequiredViewAsType throws an IllegalStateException when the id is missing from
        // source or the view has the wrong type, and the description string names the field in
        // that message.
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_name, "field 'nameEdit'", EditText.class);
        target.idEdit = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_ID, "field 'idEdit'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.activity_login_change_phoneEt, "field 'phoneEdit'", EditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.activity_login_change_phone_codeEt, "field 'codeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_login_change_phone_nextBtn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.activity_login_change_phone_nextBtn, "field 'nextBtn'", Button.class);
        viewNextBtn = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener
        // until the re-enable it posts to the main thread has run, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener calls the same onClick, and the activity's switch on the view id
                // decides the action.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_delete_phoneTv, "field 'deleteIv' and method 'onClick'");
        target.deleteIv = Utils.castView(view, R.id.activity_login_delete_phoneTv, "field 'deleteIv'", ImageView.class);
        viewDeletePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_new_login_back, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.activity_new_login_back, "field 'backIv'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_change_phone_sendTv, "field 'getCodeBtn' and method 'onClick'");
        target.getCodeBtn = Utils.castView(view, R.id.activity_login_change_phone_sendTv, "field 'getCodeBtn'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_change_phone_hotTv, "field 'hotPhoneTv' and method 'onClick'");
        target.hotPhoneTv = Utils.castView(view, R.id.activity_login_change_phone_hotTv, "field 'hotPhoneTv'", TextView.class);
        viewHotPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The name, ID and code delete controls have no activity field, so each is only found,
        // with no cast.
        view = Utils.findRequiredView(source, R.id.activity_change_phone_name_delete, "method 'onClick'");
        viewDeleteName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_change_phone_ID_delete, "method 'onClick'");
        viewDeleteId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_delete_codeTv, "method 'onClick'");
        viewDeleteCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later call fails the check above.
        this.target = null;

        // Nulling the activity's fields stops it from holding views after unbind.
        target.nameEdit = null;
        target.idEdit = null;
        target.phoneEdit = null;
        target.codeEdit = null;
        target.nextBtn = null;
        target.deleteIv = null;
        target.backIv = null;
        target.getCodeBtn = null;
        target.hotPhoneTv = null;

        // Each listener is removed before its view reference is dropped, including the delete
        // controls that were never assigned to activity fields.
        viewNextBtn.setOnClickListener(null);
        viewNextBtn = null;
        viewDeletePhone.setOnClickListener(null);
        viewDeletePhone = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewHotPhone.setOnClickListener(null);
        viewHotPhone = null;
        viewDeleteName.setOnClickListener(null);
        viewDeleteName = null;
        viewDeleteId.setOnClickListener(null);
        viewDeleteId = null;
        viewDeleteCode.setOnClickListener(null);
        viewDeleteCode = null;
    }
}
