/*
 * Connects ChangePhoneActivity's annotated fields to views found under a given root view and sends
 * clicks on three of those views to the activity's onClick. unbind reverses both steps. The view
 * references are kept in fields only so that unbind can remove the listeners. After unbind, the
 * target is cleared, and a second call throws.
 */
package com.ixvoro.android.olddriver.view.my.personal.changePhone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    private View saveBtnView;
    private View sendCodeView;
    private View phoneHotView;

    /**
     * Each lookup fails with an exception naming the field if the id is missing or the view has
     * the wrong type, so a layout without these ids breaks the screen at bind time.
     */
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_toolbar, "field 'toolbar'", Toolbar.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_originalEt, "field 'phoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_change_phone_saveBtn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, R.id.activity_change_phone_saveBtn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        // The debouncing listener ignores further clicks that arrive while an earlier click is
        // still being handled. This limits repeated save requests from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_change_phone_sendCodeEt, "field 'sendCodeTv' and method 'onClick'");
        target.sendCodeTv = Utils.castView(view, R.id.activity_change_phone_sendCodeEt, "field 'sendCodeTv'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_newEt, "field 'codeTv'", EditText.class);
        // The hotline view has no field in the activity. It is bound only for its click.
        view = Utils.findRequiredView(source, R.id.activity_login_phone_hot, "method 'onClick'");
        phoneHotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // The target doubles as the bound flag: null means bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.phoneEt = null;
        target.saveBtn = null;
        target.sendCodeTv = null;
        target.codeTv = null;

        // Each listener is cleared before its reference is dropped, so no view keeps a link back
        // to the activity.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        phoneHotView.setOnClickListener(null);
        phoneHotView = null;
    }
}
