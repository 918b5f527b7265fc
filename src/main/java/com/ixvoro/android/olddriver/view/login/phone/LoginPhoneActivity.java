/*
 * Runs the SMS-code login screen. Text in codeEdit is sent as the phone number and text in
 * phoneEdit as the verification code, and the next button is enabled only while both are
 * non-empty. Clicks go through one debounced listener, which validates input, shows a waiting
 * dialog and hands the request to LoginPresenterImpl; results come back through the LoginView
 * callbacks. Each of those callbacks closes the waiting dialog before it routes onward or shows
 * the server message. The presenter is created in onCreate and released in onDestroy.
 */
package com.ixvoro.android.olddriver.view.login.phone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import com.ixvoro.android.appupdate.AppUpdateManager;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.login.password.set.SetPasswordActivity;
import com.ixvoro.android.olddriver.view.login.phone.change.ChangePhoneActivity;
import com.ixvoro.android.olddriver.view.login.selectusertype.SelectUserTypeActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.youhuodriver.R;
import app.config.AppPreferences;
import app.config.ServerConfig;
import app.databinding.ChangePhoneBinding;
import login.LoginPresenter;
import login.LoginPresenterImpl;
import login.LoginView;
import router.Router;
import statusbar.StatusBarConfig;
import app.util.AppUtils;
import app.util.PhoneUtils;
import app.util.StatusBarHelper;

/**
 * Implements LoginView so the presenter can report back; the two open-platform callbacks are left
 * empty.
 */
public class LoginPhoneActivity extends BaseActivity implements LoginView {

    /**
     * Assigned in onCreate by DataBindingUtil; every view access, including those in the text
     * watcher and clickListener, goes through it, so nothing may use it before setContentView has
     * run.
     */
    private ChangePhoneBinding binding;
    /**
     * Handed to AppUtils.startResendCountdown together with getCodeBtn once a code has been sent.
     */
    private CountDownTimer countDownTimer;
    private LoginPresenter presenter;

    /**
     * Opens this screen through the Router with no extras.
     */
    public static void start() {
        Router.getInstance().to(LoginPhoneActivity.class).start();
    }

    private void initView() {
        binding.changeTv.setClickable(false);
        binding.nextBtn.setEnabled(false);
        // One watcher is shared by both fields, so an edit in either rechecks both; for example, a
        // filled codeEdit with an empty phoneEdit keeps nextBtn disabled until a character is
        // typed in phoneEdit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(binding.codeEdit.getText().toString()) || TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                    binding.nextBtn.setEnabled(false);
                } else {
                    binding.nextBtn.setEnabled(true);
                }
            }
        };
        binding.codeEdit.addTextChangedListener(textWatcher);
        binding.phoneEdit.addTextChangedListener(textWatcher);
        // All eight views share clickListener, which tells them apart by reference in
        // onDebouncedClick.
        binding.changeTv.setOnClickListener(clickListener);
        binding.nextBtn.setOnClickListener(clickListener);
        binding.deleteCodeTv.setOnClickListener(clickListener);
        binding.deleteIv.setOnClickListener(clickListener);
        binding.backIv.setOnClickListener(clickListener);
        binding.getCodeBtn.setOnClickListener(clickListener);
        binding.phoneChangeTv.setOnClickListener(clickListener);
        binding.phoneHotBtn.setOnClickListener(clickListener);
    }

    /**
     * Built as a field initializer, before onCreate runs, but it reads binding only when a click
     * arrives, and by then binding is set; each branch compares the clicked view by identity with
     * a bound view.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.changeTv) {
                // changeTv is not clickable; nothing to do
            } else if (v == binding.nextBtn) {
                // Checks codeEdit (the phone number) first and phoneEdit (the code) second, so
                // with both empty only the first message appears, and no request is sent either
                // way.
                if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
                    AppUtils.showToast("请先输入手机号！");
                    return;
                } else if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                    AppUtils.showToast("请先输入验证码！");
                    return;
                }
                AnalyticsHelper.logEvent("短信验证码登录", "下一步");
                // Each callback that can follow, onLoginSuccess, onFail and onVerifyLoginFail,
                // calls dismissWaiting first.
                showWaiting();
                VerifyLoginReqModel requestModel = new VerifyLoginReqModel();
                requestModel.phone = binding.codeEdit.getText().toString();
                // The source is fixed at 0 here, the same value ChangePhoneActivity puts in its
                // token request.
                requestModel.source = 0;
                requestModel.verifyCode = binding.phoneEdit.getText().toString();
                presenter.loginWithVerifyCode(requestModel);
                EventTracker.logEventWithSource("短信验证码登录", "登录");
            } else if (v == binding.deleteCodeTv) {
                AnalyticsHelper.logEvent("短信验证码登录", "删除");
                binding.codeEdit.setText("");
            } else if (v == binding.deleteIv) {
                binding.phoneEdit.setText("");
            } else if (v == binding.backIv) {
                finish();
            } else if (v == binding.getCodeBtn) {
                // Only the phone field must be filled to request a code; the code field may still
                // be empty.
                if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
                    AppUtils.showToast("请先输入手机号！");
                    return;
                }
                EventTracker.logEventWithSource("短信验证码登录", "发送验证码");
                // onVerifyCodeSent and onFail both close this dialog.
                showWaiting();
                presenter.sendVerifyCode(binding.codeEdit.getText().toString());
            } else if (v == binding.phoneChangeTv) {
                // Opens the phone-change flow without finishing this screen, so going back returns
                // here.
                ChangePhoneActivity.start();
                EventTracker.logEventWithSource("短信验证码登录", "更换手机号");
            } else if (v == binding.phoneHotBtn) {
                PhoneUtils.showHotlineDialog(LoginPhoneActivity.this);
                EventTracker.logEventWithSource("短信验证码登录", "客服电话");
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onLoginSuccess(UserModel userModel) {
        dismissWaiting();
        // A null user closes the dialog but leaves the user on this screen with no message.
        if (userModel == null) {
            return;
        }
        EventTracker.logEventWithParam(this, "登陆", "应用版本号", AppUtils.getInstance().getVersionName() + "  " + AppUtils.getInstance().getVersionCode());
        // Resets the request counter inherited from BaseActivity to zero after a successful login.
        activeRequestCount.set(0);
        // Users who have a password go into the app; users without one go to SetPasswordActivity
        // with argument 1 instead.
        if (userModel.isHasPassword()) {
            AnalyticsHelper.setEnabled("短信验证码登录", true);
            AppUtils.showToast("登录成功");
            // The user type is read from the user info stored in AppPreferences, not from
            // userModel; type 4 opens SelectUserTypeActivity, and any other type opens
            // MainActivity with the returned scene id.
            if (AppPreferences.getInstance().getUserInfo().getUserType() == 4) {
                SelectUserTypeActivity.start(true);
            } else MainActivity.startWithSceneId(userModel.getSceneId());
        } else {
            SetPasswordActivity.start(1);
        }
        // Reached for every non-null result, so this screen is closed whichever screen was opened.
        finish();
    }

    @Override
    public void onOpenPlatLoginSuccess(UserModel userModel) {

    }

    /**
     * Shared failure path: closes the waiting dialog and shows msg unchanged.
     */
    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }


    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
    }


    @Override
    public void onVerifyCodeSent(String msg) {
        AppUtils.showToast(msg);
        dismissWaiting();
        // The button is disabled before the countdown helper takes it over.
        binding.getCodeBtn.setEnabled(false);
        AppUtils.startResendCountdown(this, binding.getCodeBtn, countDownTimer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status icon colour and the white bar colour are set before the content view is
        // attached.
        StatusBarConfig sbc = new StatusBarConfig(this);
        sbc.setDarkStatusIcon(true);
        sbc.setStatusBarColor(getResources().getColor(R.color.white));
        // Must come before initView, whose first line dereferences binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login_phone);

        // Created before any click can reach clickListener, which calls it for login and for code
        // requests.
        presenter = new LoginPresenterImpl(this);
        initView();
        EventTracker.logEventWithSource("短信验证码登录", "打开");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter shut itself down once this activity is destroyed.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onVerifyLoginFail(BaseResModel result) {
        dismissWaiting();
        // Code 20009 gets a two-button dialog whose right button starts an update check; every
        // other code only shows result.message.
        if (result.code == 20009) {
            new SystemDialog(this).setTitleText("提示")
                    .setContentText(result.message)
                    .setLeftButton("确定", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton("更新", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog dialog) {
                            // The stored user's phone is passed to the update check when user info
                            // exists; otherwise the check runs without a phone.
                            UserModel userModel = AppPreferences.getInstance().getUserInfo();
                            if (userModel != null) {
                                AppUpdateManager.getInstance().setUrl(ServerConfig.UPDATE_URL).setPhone(userModel.phone).checkUpdate(LoginPhoneActivity.this);
                            } else {
                                AppUpdateManager.getInstance().setUrl(ServerConfig.UPDATE_URL).checkUpdate(LoginPhoneActivity.this);
                            }
                            AppUtils.showToast("正在检查更新...请稍等");
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            AppUtils.showToast(result.message);
        }

    }

    @Override
    public void onOpenPlatLoginFail(BaseResModel result) {

    }
}
