/*
 * Starts a password reset from the login flow. The user enters a phone number, asks a
 * ResetPasswordPresenter to send an SMS code, then submits the number and code for verification.
 * On success the returned record id goes to SetPasswordActivity with mode 2 and this screen
 * finishes. initView adjusts the shared ChangePhoneBinding layout: it hides the tip, replaces the
 * title and button text, and underlines the hotline link. Going by what the handlers read,
 * codeEdit holds the phone number and phoneEdit holds the verification code.
 */
package com.ixvoro.android.olddriver.view.login.password.forget;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.databinding.ChangePhoneBinding;
import app.util.AppUtils;
import app.util.PhoneUtils;
import app.util.StatusBarHelper;

import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;
import com.ixvoro.android.olddriver.view.login.password.set.SetPasswordActivity;
import com.ixvoro.android.olddriver.view.login.phone.change.ChangePhoneActivity;
import com.ixvoro.android.youhuodriver.R;

import router.Router;

public class ForgetPasswordActivity extends BaseActivity implements ResetPasswordView {
    /**
     * Created first in initView so the click handlers and presenter callbacks can reach it.
     */
    private ResetPasswordPresenter presenter;

    private CountDownTimer countDownTimer;

    private ChangePhoneBinding binding;
    /**
     * Each view registered in initView is matched here by identity; a registered view without a
     * branch would do nothing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.phoneChangeTv) {
                //变更手机号
                ChangePhoneActivity.start();
                EventTracker.logEventWithSource("忘记密码", "更换手机号");

            } else if (v == binding.getCodeBtn) {
                //获取验证码
                if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
                    AppUtils.showToast("请先输入手机号！");

                    return;
                }
                showWaiting();
                presenter.sendResetCode(binding.codeEdit.getText().toString());
                EventTracker.logEventWithSource("忘记密码", "发送验证码");

            } else if (v == binding.nextBtn) {
                //下一步
                showWaiting();
                VerifyLoginReqModel verifyLoginReqModel = new VerifyLoginReqModel();
                // The code comes from phoneEdit and the phone from codeEdit, the same field the
                // send-code branch reads the phone from.
                verifyLoginReqModel.verifyCode = binding.phoneEdit.getText().toString();
                verifyLoginReqModel.phone = binding.codeEdit.getText().toString();
                presenter.resetPassword(verifyLoginReqModel);
                EventTracker.logEventWithSource("忘记密码", "确认");

            } else if (v == binding.phoneHotBtn) {
                //拨打电话
                PhoneUtils.showHotlineDialog(ForgetPasswordActivity.this);
                EventTracker.logEventWithSource("忘记密码", "客服电话");

            } else if(v == binding.backIv){
                finish();

            } else if (v == binding.deleteCodeTv) {
                //删除账号
                binding.codeEdit.setText("");

            } else if (v == binding.deleteIv) {
                //删除验证码
                binding.phoneEdit.setText("");
            }
        }
    };

    /**
     * Requires both fields to be non-empty. Whitespace-only text passes, because TextUtils.isEmpty
     * only checks for null or zero length.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
            return false;
        }

        return true;
    }

    public static void startForgetPassword() {
        Router.getInstance().to(ForgetPasswordActivity.class).start();
    }

    private void initView() {
        {
            presenter = new ResetPasswordPresenterImpl(this);
        }

        {
            binding.tipTv.setVisibility(View.GONE);
            binding.changeTv.setText("忘记密码");
            // ORs in the underline flag so the paint's other flags are kept.
            binding.phoneHotBtn.getPaint().setFlags(binding.phoneHotBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.nextBtn.setText("确认");
            binding.nextBtn.setEnabled(false);

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both fields share this watcher, so an edit to either one runs the check
                    // again.
                    binding.nextBtn.setEnabled(isInputValid());
                }
            };
            binding.codeEdit.addTextChangedListener(textWatcher);
            binding.phoneEdit.addTextChangedListener(textWatcher);

            binding.nextBtn.setOnClickListener(clickListener);
            binding.deleteCodeTv.setOnClickListener(clickListener);
            binding.deleteIv.setOnClickListener(clickListener);
            binding.backIv.setOnClickListener(clickListener);

            binding.getCodeBtn.setOnClickListener(clickListener);
            binding.phoneChangeTv.setOnClickListener(clickListener);
            binding.phoneHotBtn.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    public void onCodeSent(String msg) {
        AppUtils.showToast(msg);

        dismissWaiting();
        binding.getCodeBtn.setEnabled(false);
        // The send-code view is disabled and then handed, with the countDownTimer field, to the
        // countdown helper.
        AppUtils.startResendCountdown(this, binding.getCodeBtn, countDownTimer);
    }

    @Override
    public void onResetSuccess(String recordId) {
        dismissWaiting();
        // Passes the record id from verification together with mode 2, then finishes so going back
        // skips this form.
        SetPasswordActivity.startWithKey(recordId, 2);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login_phone);

        initView();
        EventTracker.logEventWithSource("忘记密码", "打开");
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void onFail(String msg) {
        AppUtils.showToast(msg);

        dismissWaiting();
    }

}
