/*
 * Binds the forgot-password-after-login screen's layout views to fields of the target activity and
 * sends clicks on four of them to the activity's single onClick method. The constructor finds each
 * required view by id in source and casts it. It stores the view on the target, and for clickable
 * views it also keeps the view here so that unbind can remove the listener later. unbind works
 * only once: it clears the stored target first and throws on a second call, then nulls the
 * target's view fields and detaches every listener it attached.
 */
package com.ixvoro.android.olddriver.view.login.password.forget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ForgetPasswordAfterLoginActivity_ViewBinding implements Unbinder {

    private ForgetPasswordAfterLoginActivity target;

    private View getCodeView;

    private View deleteCodeView;

    private View sureView;

    private View hotPhoneView;

    public ForgetPasswordAfterLoginActivity_ViewBinding(final ForgetPasswordAfterLoginActivity target, View source) {
        this.target = target;

        View view;
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_tip, "field 'tipTv'", TextView.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.activity_login_codeEt, "field 'codeEdit'", EditText.class);
        // The same view serves as the getCodeBtn field and a click source, so it is looked up once
        // and then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.activity_login_code_sendTv, "field 'getCodeBtn' and method 'onClick'");
        target.getCodeBtn = Utils.castView(view, R.id.activity_login_code_sendTv, "field 'getCodeBtn'", TextView.class);
        // Kept here so that unbind can clear this listener after the target's field has been
        // nulled.
        getCodeView = view;
        // Butterknife's debouncing listener drops rapid repeated clicks, so a double tap does not
        // call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_phone_hot, "field 'hotPhoneTv' and method 'onClick'");
        target.hotPhoneTv = Utils.castView(view, R.id.activity_login_phone_hot, "field 'hotPhoneTv'", TextView.class);
        hotPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_nextBtn, "field 'sureBtn' and method 'onClick'");
        target.sureBtn = Utils.castView(view, R.id.activity_login_nextBtn, "field 'sureBtn'", Button.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // This view has no field on the target; only its click is bound, so this binding holds the
        // only reference needed to detach it.
        view = Utils.findRequiredView(source, R.id.activity_login_delete_codeTv, "method 'onClick'");
        deleteCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared before any other work, so a
        // second unbind call hits the null check and throws instead of clearing twice.
        ForgetPasswordAfterLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tipTv = null;
        target.codeEdit = null;
        target.getCodeBtn = null;
        target.hotPhoneTv = null;
        target.sureBtn = null;
        target.toolBar = null;

        // Listeners are removed through the binding's own references because the target's fields
        // were already nulled above, and the delete-code view never had one.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        hotPhoneView.setOnClickListener(null);
        hotPhoneView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        deleteCodeView.setOnClickListener(null);
        deleteCodeView = null;
    }
}
