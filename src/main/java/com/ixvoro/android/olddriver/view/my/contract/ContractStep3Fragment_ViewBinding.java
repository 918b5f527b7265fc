/*
 * Binds ContractStep3Fragment's four views by id and sends clicks on both buttons to its single
 * onClick. The constructor looks up each required view and keeps the two buttons so that unbind
 * can remove their listeners later. unbind nulls the fragment's view fields and can succeed only
 * once.
 */
package com.ixvoro.android.olddriver.view.my.contract;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public final class ContractStep3Fragment_ViewBinding implements Unbinder {
    private ContractStep3Fragment target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View getVerifyCodeView;
    private View signView;

    public ContractStep3Fragment_ViewBinding(final ContractStep3Fragment target, View source) {
        this.target = target;

        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number,
                "field 'tvPhoneNumber'", TextView.class);
        View view;
        // findRequiredView throws with this description if the id is missing from the inflated
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_get_verify_code,
                "field 'btnGetVerifyCode' and method 'onClick'");
        target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code,
                "field 'btnGetVerifyCode'", Button.class);
        getVerifyCodeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks; both buttons go to the same
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign,
                "field 'btnSign' and method 'onClick'");
        target.btnSign = Utils.castView(view, R.id.btn_sign,
                "field 'btnSign'", Button.class);
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code,
                "field 'etVerifyCode'", EditText.class);
    }

    @Override
    public void unbind() {
        ContractStep3Fragment target = this.target;
        // target is cleared by the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPhoneNumber = null;
        target.btnGetVerifyCode = null;
        target.btnSign = null;
        target.etVerifyCode = null;

        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
        signView.setOnClickListener(null);
        signView = null;
    }
}
