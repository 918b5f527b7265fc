/*
 * Binds a phone number to an open-platform login. It collects a phone number and an SMS code, asks
 * an OpenPlatBindPresenter to send the code or to bind, and routes the user onward when the
 * presenter calls back. The key from the launch extras is stored in bindingMessage by initData and
 * attached to the bind request. Every button shares one debounced click listener. A text watcher
 * on both inputs keeps the login button enabled only while both are non-empty, and each request's
 * waiting indicator is dismissed by the presenter callback that answers it.
 */
package com.ixvoro.android.olddriver.view.login.binding;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.bind.OpenPlatBindPresenter;
import app.bind.OpenPlatBindPresenterImpl;
import app.bind.OpenPlatBindView;
import app.click.DebouncedClickListener;
import app.databinding.LoginBinding;
import app.util.AppUtils;
import app.util.StatusBarHelper;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.OpenPlatBindReqModel;
import com.ixvoro.android.olddriver.view.login.selectusertype.SelectUserTypeActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.youhuodriver.R;

import router.Router;

public class BindingPhoneLoginActivity extends BaseActivity implements OpenPlatBindView {
    /**
     * Created in initView, which onCreate calls right after inflating the layout, so the click
     * handlers and callbacks can reach it.
     */
    OpenPlatBindPresenter presenter;

    private LoginBinding binding;
    /**
     * Key passed in through startWithMessage under the extra name binding_message and sent as the
     * key of the bind request; it stays null if initData did not find that extra.
     */
    String bindingMessage;

    /**
     * Passed to AppUtils.startResendCountdown together with the get-code view once a code has been
     * sent.
     */
    CountDownTimer countDownTimer;
    /**
     * Picks the action by comparing the clicked view with the binding's views, so each view
     * registered in initView needs a branch here or its click does nothing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.getCodeTv) {
                //获取验证码
                if (TextUtils.isEmpty(binding.phoneEt.getText().toString())) {
                    AppUtils.showToast("请先输入手机号");

                    return;
                }

                AnalyticsHelper.logEvent("绑定手机号", "获取验证码");
                showWaiting();
                // The waiting indicator shown above is dismissed by onSendCodeSuccess or onFail.
                presenter.sendVerifyCode(binding.phoneEt.getText().toString());

            } else if (v == binding.loginBtn) {
                //登录
                if (TextUtils.isEmpty(binding.phoneEt.getText().toString())) {
                    AppUtils.showToast("请先输入手机号");

                    return;
                }
                if (TextUtils.isEmpty(binding.codeEt.getText().toString())) {
                    AppUtils.showToast("请先输入验证码！");

                    return;
                }
                // source is fixed at 0 and key carries the stored bindingMessage; phone and code
                // are sent as typed, without trimming.
                OpenPlatBindReqModel model = new OpenPlatBindReqModel();
                model.source = 0;
                model.phone = binding.phoneEt.getText().toString();
                model.verifyCode = binding.codeEt.getText().toString();
                model.key = bindingMessage;
                showWaiting();
                presenter.bindOpenPlat(model);

                AnalyticsHelper.logEvent("绑定手机号", "登录");
            } else if (v == binding.deleteCodeIv) {
                binding.codeEt.setText("");

            } else if (v == binding.phoneDeleteBtn) {
                binding.phoneEt.setText("");

            } else if (v == binding.loginBackBtn) {
                finish();
            }
        }
    };

    /**
     * Same rule the login click enforces: phone and code must both be non-empty. Whitespace-only
     * text passes, because TextUtils.isEmpty only checks for null or zero length.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(binding.phoneEt.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(binding.codeEt.getText().toString())) {
            return false;
        }

        return true;
    }


    /**
     * Launches this screen through the Router with the message under binding_message, the extra
     * that initData reads back.
     */
    public static void startWithMessage(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("binding_message", message);
        Router.getInstance()
                .withExtras(bundle)
                .to(BindingPhoneLoginActivity.class)
                .start();
    }

    @Override
    public void initData(Bundle bundle) {
        // Only overwrites bindingMessage when the key is present, so a launch without it leaves
        // the field null.
        if (bundle.containsKey("binding_message")) {
            bindingMessage = bundle.getString("binding_message");
        }
    }


    private void initView() {
        // Starts disabled because both fields are empty; the watcher below enables it after an
        // edit once both have text.
        binding.loginBtn.setEnabled(false);

        {
            presenter = new OpenPlatBindPresenterImpl(this);
        }

        {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs for edits to either field, since this one watcher instance is added to
                    // both.
                    binding.loginBtn.setEnabled(isInputValid());
                }
            };
            binding.phoneEt.addTextChangedListener(textWatcher);
            binding.codeEt.addTextChangedListener(textWatcher);

            binding.getCodeTv.setOnClickListener(clickListener);
            binding.loginBtn.setOnClickListener(clickListener);
            binding.deleteCodeIv.setOnClickListener(clickListener);
            binding.phoneDeleteBtn.setOnClickListener(clickListener);
            binding.loginBackBtn.setOnClickListener(clickListener);

        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    public void onSendCodeSuccess(String msg) {
        AppUtils.showToast(msg);
        dismissWaiting();
        binding.getCodeTv.setEnabled(false);
        // The view is disabled here and handed to the countdown helper; nothing in this class
        // enables it again.
        AppUtils.startResendCountdown(this, binding.getCodeTv, countDownTimer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_binding_login);

        initView();
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void onBindSuccess(UserModel model) {
        dismissWaiting();

        // User type 4 goes to user type selection instead of the main screen, and this activity is
        // not finished on that path.
        if (model.getUserType() == 4) {
            SelectUserTypeActivity.start(true);

        } else {
            // Only on the main-screen path does analytics get enabled under the bind-phone label,
            // a success toast show, MainActivity open with the model's scene id and this screen
            // finish.
            AnalyticsHelper.setEnabled("绑定手机号", true);
            AppUtils.showToast("登录成功");
            MainActivity.startWithSceneId(model.getSceneId());
            finish();
        }
    }
}
