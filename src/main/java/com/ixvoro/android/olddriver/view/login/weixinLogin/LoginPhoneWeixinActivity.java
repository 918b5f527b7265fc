/*
 * Login landing screen offering WeChat, SMS-code and password login, each gated by a
 * user-agreement checkbox whose state is kept in AppPreferences. WeChat login runs in two stages:
 * a click sends an SDK authorization request, and the BaseResp delivered to onEvent supplies a
 * code. loginByPlatCode hands that code to the LoginPresenter, whose callbacks route to the main
 * screen, user-type selection, phone binding or an update prompt. On creation the screen also
 * starts an update check and registers with EventBus, undoing the registration in onDestroy. It
 * then either shows a delayed privacy popup or goes straight to the notification-permission
 * prompt, depending on preference flags.
 */
package com.ixvoro.android.olddriver.view.login.weixinLogin;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.config.AppConstants;
import app.config.AppPreferences;
import app.config.ServerConfig;
import router.Router;
import app.util.PopupDimUtils;
import app.util.StatusBarHelper;
import app.toast.ToastUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.LoginBaseBinding;

import com.ixvoro.android.appupdate.AppUpdateManager;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.OpenPlatLoginReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.login.ProtocolPDFActivity;
import com.ixvoro.android.olddriver.view.login.binding.BindingPhoneLoginActivity;
import com.ixvoro.android.olddriver.view.login.password.PasswordLoginActivity;
import com.ixvoro.android.olddriver.view.login.phone.LoginPhoneActivity;
import com.ixvoro.android.olddriver.view.login.selectusertype.SelectUserTypeActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.contract.web.ContractWebActivity;
import com.ixvoro.android.olddriver.view.widget.waiting.WaitingLayout;
import com.ixvoro.android.youhuodriver.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.atomic.AtomicInteger;

import login.LoginPresenter;
import login.LoginPresenterImpl;
import login.LoginView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 中转页，微信登录|手机号登录|密码登录
 */
public class LoginPhoneWeixinActivity extends BaseActivity implements LoginView {
    /**
     * Set in onCreate; the click listener matches clicked views by identity against its fields.
     */
    private LoginBaseBinding binding;
    /**
     * Waiting overlay: a back press closes it before anything else, and it also serves as the
     * anchor view for the privacy popup.
     */
    private WaitingLayout waitingDialog2;
    /**
     * Built in onCreate before EventBus registration, so a reply reaching onEvent can always use
     * it.
     */
    LoginPresenter loginPresenter;
    /**
     * Created and registered with the app id in initView; requestWxLogin relies on that.
     */
    IWXAPI wxApi;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    long lastBackPressTime = 0;
    /**
     * Authorization code from the latest WeChat reply, read by loginByPlatCode.
     */
    String platCode;
    /**
     * One debounced handler for all page buttons. The three login routes stop with a toast until
     * the agreement box is ticked, while the document and guide links open regardless.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.changeImage) {
                // 换一批按钮已隐藏，不处理点击
            } else if (v == binding.nextBtn) {
                if (!binding.protocolCheckBox.isChecked()) {
                    // Returning here skips both navigation and event logging.
                    ToastUtils.showToast("请先勾选用户服务协议");
                    return;
                }
                requestWxLogin();
                // The event is logged even when requestWxLogin returns early because the client is
                // missing.
                EventTracker.logEventWithSource("登录", "微信登录");
            } else if (v == binding.codeLoginBtn) {
                if (!binding.protocolCheckBox.isChecked()) {
                    ToastUtils.showToast("请先勾选用户服务协议");
                    return;
                }
                LoginPhoneActivity.start();
                EventTracker.logEventWithSource("登录", "短信验证码");
            } else if (v == binding.protocolTv) {
                ProtocolPDFActivity.start(ServerConfig.PRIVACY_AGREEMENT_URL);
            } else if (v == binding.privacyProtocolTv) {
                ProtocolPDFActivity.start("https://files.example/" +
                        "%E3%80%8A%E4%BC%98%E8%B4%A7%E5%8F%B8%E6%9C%BA%E7%AB%AF%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%E3%80%8B.pdf");
            } else if (v == binding.passwordLoginTv) {
                if (!binding.protocolCheckBox.isChecked()) {
                    ToastUtils.showToast("请先勾选用户服务协议");
                    return;
                }
                PasswordLoginActivity.startPasswordLogin();
                EventTracker.logEventWithSource("登录", "账号密码");
            } else if (v == binding.guideImage) {
                ContractWebActivity.startWithTitle("https://portal.example/admin/home/noviceGuide", "新手指引");
            } else if (v == binding.numberProtocolTv) {
                ProtocolPDFActivity.start("https://files.example/" +
                        "document/%E6%95%B0%E5%AD%97%E8%AF%81%E4%B9%A6%E4%BD%BF%E7%94%A8%E5%8D%8F%E8%AE%AE.pdf");
            }
        }
    };

    /**
     * Starts WeChat authorization; nothing comes back here, and the reply arrives later as a
     * BaseResp in onEvent. If the client is not installed, only a toast is shown.
     */
    private void requestWxLogin() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端！");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_youhuo_state";
        wxApi.sendReq(req);
    }

    /**
     * The flag is cleared before notifications are checked, so a later call does nothing unless
     * the flag is set again, even when notifications turned out to be enabled.
     */
    private void showNotificationPermissionDialog() {
        // 判断通知权限是否开启
        if (AppPreferences.getInstance().isLoginPushDialog()) {
            AppPreferences.getInstance().setLoginPushDialogShown(false);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
            if (!isEnabled) {
                // 提醒用户开启通知权限
                new SystemDialog(this)
                        .setTitleText("推送权限申请")
                        .setContentText("请在“通知”中打开通知权限")
                        .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("去设置", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog systemDialog) {
                                systemDialog.dismiss();
                                // Picks a settings screen by SDK level. 26 and up uses the package
                                // extra; 21 to 25 uses the app_package and app_uid extras; 19
                                // opens app details with a package URI. Other levels from 15 up
                                // fall to the last branch, which opens app details in a new task:
                                // SDK 20 is not 19 and is below 21, so it lands there.
                                Intent intent = new Intent();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                    intent.putExtra("app_package", getPackageName());
                                    intent.putExtra("app_uid", getApplicationInfo().uid);
                                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                    //4.4
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                    //4.0.3 或更高
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                }
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Builds the privacy popup from its own layout. Both buttons dismiss it and then go on to the
     * notification prompt, so that check always follows the popup. Its three links open the same
     * documents as the page's own links.
     */
    private void showPrivacyPolicyPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.popup_privacy_policy_dialog, null, false);
        // 创建PopupWindow并设置弹窗布局
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        TextView userDialogTv = popupView.findViewById(R.id.popup_privacy_user_dialog);
        TextView privacyDialogTv = popupView.findViewById(R.id.popup_privacy_dialog);
        TextView cancelTv = popupView.findViewById(R.id.popup_privacy_dialog_cancel);
        TextView sureTv = popupView.findViewById(R.id.popup_privacy_dialog_sure);
        TextView numberProtocolTv = popupView.findViewById(R.id.activity_login_number_protocolTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onClick(View view) {
                // Declining unticks the box, which through the checkbox listener stores the
                // unselected state. It leaves the popup flag set, so initView shows the popup
                // again on a later creation.
                binding.protocolCheckBox.setChecked(false);
                popupWindow.dismiss();
                showNotificationPermissionDialog();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onClick(View view) {
                // Agreeing only clears the popup flag; it does not tick the box, so the login
                // buttons stay blocked until the user ticks it.
                AppPreferences.getInstance().setLoginPrivacyDialogShown(false);
                popupWindow.dismiss();
                showNotificationPermissionDialog();
            }
        });
        userDialogTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProtocolPDFActivity.start(ServerConfig.PRIVACY_AGREEMENT_URL);
            }
        });
        privacyDialogTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProtocolPDFActivity.start("https://files.example/%E3%80%8A%E4%BC%98%E8%B4%A7%E5%8F%B8%E6%9C%BA%E7%AB%AF%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%E3%80%8B.pdf");
            }
        });
        numberProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProtocolPDFActivity.start("https://files.example/document/%E6%95%B0%E5%AD%97%E8%AF%81%E4%B9%A6%E4%BD%BF%E7%94%A8%E5%8D%8F%E8%AE%AE.pdf");
            }
        });
        // 显示弹窗
        popupWindow.showAtLocation(waitingDialog2, Gravity.CENTER, 0, 0);
        // Centered in the window holding the waiting overlay, then dimmed with level 0.6 by
        // PopupDimUtils.
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
        // 在显示PopupWindow时为父布局添加一层遮罩背景
    }

    /**
     * Static entry point that opens this screen through the Router.
     */
    public static void openLoginPage() {
        Router.newRoute().to(LoginPhoneWeixinActivity.class).start();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onVerifyCodeSent(String verifyCode) {

    }

    @Override
    public void onLoginSuccess(UserModel userModel) {

    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    public void onBackPressed() {
        // An open waiting overlay absorbs the press, so it cannot exit the app.
        if (waitingDialog2.isShowing()) {
            waitingDialog2.hide();
            return;
        }
        long nowTime = System.currentTimeMillis();
        // Exiting needs two presses within 2000 ms. With the last press at 10000, a press at 11500
        // (gap 1500) exits, while one at 12500 (gap 2500) shows the toast again and becomes the
        // new reference.
        if (nowTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再点击一次退出优货", Toast.LENGTH_SHORT).show();
            lastBackPressTime = nowTime;
            return;
        }
        // Closes the activities the Router tracks and then this one, so the app exits rather than
        // returning to an earlier page.
        Router.getInstance().finishAllActivities();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_weixin);
        waitingDialog2 = new WaitingLayout(LoginPhoneWeixinActivity.this);
        loginPresenter = new LoginPresenterImpl(this);
        // The update check sends the stored user's phone when a user is saved, and otherwise only
        // the update URL.
        UserModel userModel = AppPreferences.getInstance().getUserInfo();
        if (userModel != null) {
            AppUpdateManager.getInstance()
                    .setUrl(ServerConfig.UPDATE_URL)//更新地址
                    .setPhone(userModel.phone)//用户标识（手机号）
                    .checkUpdate(this);
        } else {
            AppUpdateManager.getInstance()
                    .setUrl(ServerConfig.UPDATE_URL)//更新地址
                    .checkUpdate(this);
        }
        // Must be undone in onDestroy. The presenter already exists at this point, so a WeChat
        // reply can start login at once.
        EventBus.getDefault().register(this); //注册微信登录事件
        initView();
        EventTracker.logEventWithSource("登录", "进入");
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and unregisters, so no further WeChat replies reach a destroyed
        // screen.
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread delivery lets loginByPlatCode show the overlay directly. The reply is used only
     * while no user is stored; it is read as an authorization response, and its code is kept in
     * platCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseResp baseResp) {
        if (AppPreferences.getInstance().getUserInfo() == null) {
            // 获取到微信授权code后登录
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            platCode = authResp.code;
            loginByPlatCode();
        }
    }

    /**
     * Generic failure from the presenter: hides the overlay started by loginByPlatCode and shows
     * the message.
     */
    @Override
    public void onFail(String message) {
        dismissWaiting();
        ToastUtils.showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the checkbox each time the page returns. Because the listener is already
        // attached, a changed state goes back through it, and a ticked box also clears the popup
        // flag.
        binding.protocolCheckBox.setChecked(AppPreferences.getInstance().isLoginPrivacySelected());
    }

    /**
     * The overlay shown here stays until onOpenPlatLoginSuccess, onOpenPlatLoginFail or onFail
     * dismisses it. source and appType are the same fixed values on every request.
     */
    private void loginByPlatCode() {
        showWaiting();
        //调用后台接口完成微信登录
        OpenPlatLoginReqModel req = new OpenPlatLoginReqModel();
        req.platCode = platCode;
        req.source = 0;
        req.appType = 1;
        loginPresenter.loginWithOpenPlat(req);
    }

    @Override
    public void onOpenPlatLoginSuccess(UserModel userModel) {
        dismissWaiting();
        // User type 4 opens user-type selection and leaves this page open. Any other type enables
        // analytics, opens the main screen with the user's scene id, resets activeRequestCount to
        // zero and finishes this page.
        if (userModel.getUserType() == 4) {
            SelectUserTypeActivity.start(true);
        } else {
            AnalyticsHelper.setEnabled("登录", true);
            ToastUtils.showToast("登录成功");
            MainActivity.startWithSceneId(userModel.getSceneId());
            activeRequestCount.set(0);
            finish();
        }
    }

    @Override
    public void onVerifyLoginFail(BaseResModel baseResModel) {

    }

    @Override
    public void onOpenPlatLoginFail(BaseResModel baseResModel) {
        // The overlay is dismissed first in every case. Then the server code decides: 60000 opens
        // phone binding with the server message, 20009 shows a dialog, and any other code only
        // toasts the message.
        dismissWaiting();
        if (baseResModel.code == 60000) {
            BindingPhoneLoginActivity.startWithMessage(baseResModel.message);
        } else if (baseResModel.code == 20009) {
            // 提示更新
            new SystemDialog(this)
                    .setTitleText("提示")
                    .setContentText(baseResModel.message)
                    .setLeftButton("确定", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton("更新", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog systemDialog) {
                            //检查更新
                            UserModel userModel = AppPreferences.getInstance().getUserInfo();
                            if (userModel != null) {
                                AppUpdateManager.getInstance()
                                        .setUrl(ServerConfig.UPDATE_URL)//更新地址
                                        .setPhone(userModel.phone)//用户标识（手机号）
                                        .checkUpdate(LoginPhoneWeixinActivity.this);
                            } else {
                                AppUpdateManager.getInstance()
                                        .setUrl(ServerConfig.UPDATE_URL)//更新地址
                                        .checkUpdate(LoginPhoneWeixinActivity.this);
                            }
                            ToastUtils.showToast("正在检查更新...请稍等");
                            systemDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            ToastUtils.showToast(baseResModel.message);
        }
    }

    /**
     * Hides the change image, registers the app id with the WeChat SDK, and links the checkbox to
     * preferences. It then schedules the privacy popup or checks notifications, and finally wires
     * eight views to the shared click listener.
     */
    private void initView() {
        final AtomicInteger atomicInteger = new AtomicInteger(0);

        binding.changeImage.setClickable(false);
        binding.changeImage.setVisibility(View.INVISIBLE);
        binding.groupNameTv.setText("示例科技有限公司旗下APP");

        //注册微信sdk appid
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // Registration must happen before any sendReq in requestWxLogin, so it runs before the
        // buttons get listeners.
        wxApi.registerApp(AppConstants.getWeixinAppId()); // 将该app注册到微信

        binding.protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking stores the selection and clears the popup flag, so a user who agreed
                // through the checkbox is not shown the popup again. Unticking stores only the
                // unselected state.
                if (isChecked) {
                    AppPreferences.getInstance().setLoginPrivacyDialogShown(false);
                    AppPreferences.getInstance().setLoginPrivacySelected(true);
                } else {
                    AppPreferences.getInstance().setLoginPrivacySelected(false);
                }
            }
        });

        // 需要显示隐私政策弹窗时延迟弹出，否则检查通知权限
        if (AppPreferences.getInstance().isLoginPrivacyDialogShown()) {
            // 延迟500毫秒后执行弹窗显示
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main looper 500 ms later, after onCreate has returned. The
                    // notification prompt then waits until a popup button is pressed.
                    showPrivacyPolicyPopup();
                }
            }, 500);
        } else {
            // Without the popup, the notification check runs immediately.
            showNotificationPermissionDialog();
        }

        // The hidden change image still gets the listener, but the handler ignores it.
        binding.changeImage.setOnClickListener(clickListener);
        binding.nextBtn.setOnClickListener(clickListener);
        binding.codeLoginBtn.setOnClickListener(clickListener);
        binding.protocolTv.setOnClickListener(clickListener);
        binding.privacyProtocolTv.setOnClickListener(clickListener);
        binding.passwordLoginTv.setOnClickListener(clickListener);
        binding.guideImage.setOnClickListener(clickListener);
        binding.numberProtocolTv.setOnClickListener(clickListener);
    }
}
