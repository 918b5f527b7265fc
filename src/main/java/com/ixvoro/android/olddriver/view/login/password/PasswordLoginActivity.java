/*
 * Logs in with an account and password. The two inputs gate the login button. The login click
 * builds an AccountLoginReqModel with the password encrypted by AesUtil and passes it to a
 * PasswordLoginPresenter, which answers through onLoginSuccess, onLoginFailed or onFail. Success
 * leads to user type selection or to the main screen. A failure with response code 20009 opens a
 * dialog that can start an app update check, and other failures show the server message. The
 * presenter is created in initView and notified in onDestroy, and analytics events are logged on
 * open, on login and on forgot-password.
 */
package com.ixvoro.android.olddriver.view.login.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.config.AppPreferences;
import app.config.ServerConfig;
import app.databinding.LoginPhoneBinding;
import app.click.DebouncedClickListener;
import app.util.AesUtil;
import app.util.AppUtils;
import app.util.StatusBarHelper;

import com.ixvoro.android.appupdate.AppUpdateManager;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.AccountLoginReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.login.password.forget.ForgetPasswordActivity;
import com.ixvoro.android.olddriver.view.login.selectusertype.SelectUserTypeActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.youhuodriver.R;

import statusbar.StatusBarConfig;

import login.PasswordLoginPresenter;
import login.PasswordLoginPresenterImpl;
import login.PasswordLoginView;

import router.Router;

public class PasswordLoginActivity extends BaseActivity implements PasswordLoginView {
    private PasswordLoginPresenter presenter;
    private LoginPhoneBinding binding;

    /**
     * One debounced listener serves all five views registered in initView and tells them apart by
     * identity against the binding fields.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.passwordForgetBtn) {
                //忘记密码
                ForgetPasswordActivity.startForgetPassword();
                EventTracker.logEventWithSource("账号密码登录", "忘记密码");

            } else if (v == binding.nextBtn) {
                //登录
                showWaiting();
                AccountLoginReqModel model = new AccountLoginReqModel();
                model.setAccount(binding.phoneEt.getText().toString());
                // Only the encrypted form of the password goes into the request; the account is
                // sent as typed and source is fixed at 0.
                model.setPassword(AesUtil.encrypt(binding.passwordEt.getText().toString()));
                model.setSource(0);
                // The waiting indicator shown above is dismissed by each of the three presenter
                // callbacks.
                presenter.login(model);
                EventTracker.logEventWithSource("账号密码登录", "登录");

            } else if (v == binding.loginBackBtn) {
                finish();

            } else if (v == binding.deletePhoneTv) {
                //删除账号
                binding.phoneEt.setText("");

            } else if (v == binding.deleteCodeTv) {
                //删除密码
                binding.passwordEt.setText("");
            }
        }
    };

    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * Starts this screen with no extras, which is why initData has nothing to read.
     */
    public static void startPasswordLogin() {
        Router.getInstance().to(PasswordLoginActivity.class).start();
    }

    private void initView() {
        {
            presenter = new PasswordLoginPresenterImpl(this);
        }

        {
            // Disabled until both account and password have text.
            binding.nextBtn.setEnabled(false);

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Checks both fields on every edit of either one, so clearing a field through
                    // the delete views also disables the button.
                    if (TextUtils.isEmpty(binding.phoneEt.getText().toString()) || TextUtils.isEmpty(binding.passwordEt.getText().toString())) {
                        binding.nextBtn.setEnabled(false);

                    } else {
                        binding.nextBtn.setEnabled(true);
                    }
                }
            };

            binding.phoneEt.addTextChangedListener(textWatcher);
            binding.passwordEt.addTextChangedListener(textWatcher);
            binding.passwordForgetBtn.setOnClickListener(clickListener);
            binding.nextBtn.setOnClickListener(clickListener);
            binding.loginBackBtn.setOnClickListener(clickListener);
            binding.deletePhoneTv.setOnClickListener(clickListener);
            binding.deleteCodeTv.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onLoginSuccess(UserModel userModel) {
        dismissWaiting();

        // User type 4 is sent to user type selection; this screen is not finished on either path.
        if (userModel.getUserType() == 4) {
            SelectUserTypeActivity.start(true);

        } else {
            // Version name and code are joined with two spaces and logged as a login event
            // parameter. For example, name 2.1 and code 21 give "2.1  21".
            String msgEx = AppUtils.getInstance().getVersionName() + "  " + AppUtils.getInstance().getVersionCode();
            EventTracker.logEventWithParam(this, "登陆", "应用版本号", msgEx);

            // Resets the inherited counter activeRequestCount to zero before opening the main
            // screen.
            activeRequestCount.set(0);

            AnalyticsHelper.setEnabled("账号密码登录", true);
            AppUtils.showToast("登录成功");

            MainActivity.startWithSceneId(userModel.getSceneId());
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar with the white color resource before the layout is inflated;
        // setStatusBar separately applies translucency and light mode through StatusBarHelper.
        StatusBarConfig statusBarConfig = new StatusBarConfig(this);
        statusBarConfig.setTintEnabled(true);
        statusBarConfig.setStatusBarColor(getResources().getColor(R.color.white));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login_password);
        initView();
        EventTracker.logEventWithSource("账号密码登录", "打开");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if initView never ran; otherwise it gets its onDestroy call after
        // the base teardown.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onFail(String msg) {
        AppUtils.showToast(msg);

        dismissWaiting();
    }

    @Override
    public void onLoginFailed(BaseResModel baseResModel) {
        dismissWaiting();

        // Code 20009 shows a two-button dialog with the server message; any other code shows the
        // message as a toast.
        if (baseResModel.code == 20009) {
            SystemDialog systemDialog;
            systemDialog = new SystemDialog(PasswordLoginActivity.this);
            systemDialog.setTitleText("提示");
            systemDialog.setContentText(baseResModel.message);
            systemDialog.setLeftButton("确定", new SystemDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(SystemDialog dialog) {
                    dialog.dismiss();
                }
            });
            systemDialog.setRightButton("更新", new SystemDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(SystemDialog dialog) {
                    // When a stored user exists, its phone is passed to the update check; without
                    // one, the check runs with only the update URL.
                    UserModel userModel = AppPreferences.getInstance().getUserInfo();

                    if (userModel != null) {
                        AppUpdateManager
                                .getInstance()
                                .setUrl(ServerConfig.UPDATE_URL)
                                .setPhone(userModel.phone)
                                .checkUpdate(PasswordLoginActivity.this);

                    } else {
                        AppUpdateManager
                                .getInstance()
                                .setUrl(ServerConfig.UPDATE_URL)
                                .checkUpdate(PasswordLoginActivity.this);
                    }

                    // The dialog closes right after the update check starts, whichever branch ran.
                    dialog.dismiss();
                }
            });
            systemDialog.show();

        } else {
            AppUtils.showToast(baseResModel.message);
        }
    }
}
