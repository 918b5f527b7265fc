/*
 * Runs the second logout step. The user asks for a verification code for the masked phone, types
 * it and confirms in a dialog, and the account is then cancelled with the phone and code.
 * hotlineText sends the code and then counts down 60 seconds before it can be pressed again.
 * sendCodeButton opens the confirmation dialog, and codeText opens the hotline dialog. Every
 * request shows the waiting indicator, and each presenter callback dismisses it. On success the
 * screen returns RESULT_OK, which also closes LogoutActivity.
 */
package com.ixvoro.android.olddriver.view.my.setting.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.databinding.PhoneChangeBinding;
import router.Router;
import app.util.AppUtils;
import util.StringUtils;
import app.util.PhoneUtils;

import com.ixvoro.android.olddriver.model.request.CancelAccountReqModel;
import com.ixvoro.android.olddriver.model.request.CancelCheckReqModel;
import com.ixvoro.android.olddriver.model.response.CancelCheckResultResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

public class logoutTwoActivity extends BaseActivity implements LogoutView {
    private PhoneChangeBinding binding;
    LogoutPresenter presenter;
    private String phone;
    /**
     * Logout type from LogoutActivity; a value of 1 makes a successful cancellation open the login
     * page.
     */
    private int type;
    /**
     * The latest timer, kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * These keys differ from LogoutActivity's, so startForResult and initData must stay in step.
     */
    private static String phoneExtraKey = "EXTRA_LOGOUT_PHONE";
    private static String typeExtraKey = "EXTRA_TYPE";

    private void showCancelDialog() {
        new SystemDialog(this)
                .setTitleText("账号注销")
                .setContentText("账号注销是不可恢复操作，注销则表示您同意清空该账号内所有数据")
                .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("确认注销", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        showWaiting();
                        CancelAccountReqModel cancelAccountReqModel= new CancelAccountReqModel();
                        cancelAccountReqModel.setPhone(phone);
                        // The code typed into originalPhoneEdit is sent as is; the result comes
                        // back through onLogoutSuccess or onFail.
                        cancelAccountReqModel.setVerifyCode(binding.originalPhoneEdit.getText().toString());
                        presenter.cancelAccount(cancelAccountReqModel);
                        dialog.dismiss();
                    }
                }).show();
    }

    public static void startForResult(int requestCode, String phone, int type) {
        Bundle bundle = new Bundle();

        bundle.putString(phoneExtraKey, phone);
        bundle.putInt(typeExtraKey, type);

        // Started for a result so the caller learns of a successful cancellation.
        Router.getInstance().to(logoutTwoActivity.class).extras(bundle).startForResult(requestCode);
    }

    private void initView() {
        setupToolbar(binding.toolbar);
        presenter = new LogoutPresenterImpl(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher sits only on originalPhoneEdit, but initData fills newPhoneEdit with
                // the masked phone, so in practice the button follows whether a code was typed.
                // Without the phone extra, newPhoneEdit stays empty and the button stays disabled.
                if (TextUtils.isEmpty(binding.newPhoneEdit.getText().toString()) || TextUtils.isEmpty(binding.originalPhoneEdit.getText().toString())) {
                    binding.sendCodeButton.setEnabled(false);
                } else {
                    binding.sendCodeButton.setEnabled(true);
                }
            }
        };

        binding.originalPhoneEdit.addTextChangedListener(textWatcher);
        // Disabled until the watcher first sees text.
        binding.sendCodeButton.setEnabled(false);
        binding.hotlineText.setOnClickListener(clickListener);
        binding.sendCodeButton.setOnClickListener(clickListener);
        binding.codeText.setOnClickListener(clickListener);
    }

    @Override
    public void onCodeSent(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
        // The countdown starts only after the server confirms the code was sent; on failure
        // hotlineText stays enabled for a retry.
        startCountDown();
    }

    @Override
    public void initData(Bundle extras) {
        if (extras.containsKey(phoneExtraKey)) {
            this.phone = extras.getString(phoneExtraKey);
            this.binding.newPhoneEdit.setText(StringUtils.maskMobile(phone));
        }
        if (extras.containsKey(typeExtraKey)) {
            this.type = extras.getInt(typeExtraKey);
        }
    }

    void startCountDown() {
        binding.hotlineText.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds by integer division; for example, 42,500 ms left shows 42s.
                binding.hotlineText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the label and lets the user request another code.
                binding.hotlineText.setText(R.string.send_code);
                binding.hotlineText.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onLogoutSuccess() {
        dismissWaiting();
        AppUtils.showToast("注销成功");
        if (this.type == 1) {
            // Only type 1 opens the login page; other types just return to LogoutActivity, which
            // then finishes on the OK result.
            LoginPhoneWeixinActivity.openLoginPage();
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCancelCheckResult(List<CancelCheckResultResModel> data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when any activity it started returns OK.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.hotlineText) {
                showWaiting();
                CancelCheckReqModel cancelCheckReqModel= new CancelCheckReqModel();
                cancelCheckReqModel.setPhone(phone);
                // phone comes from initData; if the extra was missing, it is null in the request.
                presenter.sendVerifyCode(cancelCheckReqModel);
            } else if (view == binding.sendCodeButton) {
                showCancelDialog();
            } else if (view == binding.codeText) {
                PhoneUtils.showHotlineDialog(logoutTwoActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logout_phone);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only once a code has been sent; cancelling it stops onTick from writing
        // to the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        // message is either the fixed connectivity text or the server's own message.
        AppUtils.showToast(message);
    }
}
