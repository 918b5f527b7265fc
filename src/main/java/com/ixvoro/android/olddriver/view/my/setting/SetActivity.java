/*
 * Settings screen for the signed-in user. It reloads the user's info from a profile repository on
 * resume, then shows the avatar, certificate status and privacy notice from it. Each row's click
 * is routed to another screen, a dialog or an action. The activity is the repository's own
 * callback, so loadUserInfo, uploadAvatar and checkAuth each end in onUserInfoLoaded,
 * onAvatarUploaded, onAuthChecked or onFail. Each of those dismisses the waiting indicator shown
 * before the request. The needRefresh flag links onPause, onActivityResult and onResume, so
 * returning from the picture picker uploads the avatar instead of reloading the user.
 */
package com.ixvoro.android.olddriver.view.my.setting;

import app.config.AppPreferences;
import app.config.ServerConfig;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import androidx.core.content.ContextCompat;
import app.databinding.TrackDetailBaseBinding;
import app.picture.ImageUtils;
import app.util.AppUtils;
import app.util.PhoneUtils;

import update.UpdateListener;

import com.ixvoro.android.appupdate.AppUpdateManager;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.event.MainMessageEvent;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.view.image.BigPicActivity;
import com.ixvoro.android.olddriver.view.login.ProtocolPDFActivity;
import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;
import com.ixvoro.android.olddriver.view.my.ca.CACertificationList.CACertificationListActivity;
import com.ixvoro.android.olddriver.view.my.ca.personalcertification.CaCertificationActivity;
import com.ixvoro.android.olddriver.view.my.ca.resetcertification.CaCertificationResetActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.personal.changePhone.ChangePhoneActivity;
import com.ixvoro.android.olddriver.view.my.setting.logout.LogoutActivity;
import com.ixvoro.android.olddriver.view.my.setting.password.PasswordTypeSelectActivity;
import com.ixvoro.android.olddriver.view.my.setting.print.PrintDeviceListActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.olddriver.view.organization.myorganizationList.MyOrganizationListActivity;
import com.ixvoro.android.youhuodriver.R;

import discovery.DiscoveryManager;

import app.util.JsonUtils;

import profile.ProfileCallback;
import profile.ProfileRepository;
import profile.ProfileRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import app.carplate.CircleBitmapTransformation;

import router.Router;

/**
 * 描述:设置
 */
public class SetActivity extends BaseActivity implements ProfileCallback {


    /**
     * Created in initView and released in onDestroy. Every server request made by this screen goes
     * through it.
     */
    ProfileRepository presenter;
    /**
     * Stays null until initData finds a "userinfo" entry or the first load finishes. Clicks that
     * need it are ignored while it is null.
     */
    CurrentUserInfoResModel userInfo;
    private TrackDetailBaseBinding binding;
    /**
     * Starts true so the first onResume loads the user. onPause sets it back to true, and only a
     * picked avatar clears it.
     */
    boolean needRefresh = true;

    public static void start() {
        // The bundle is empty, so initData finds no "userinfo" and userInfo waits for the load in
        // onResume.
        Bundle bundle = new Bundle();
        Router.getInstance().to(SetActivity.class).withBundle(bundle).navigate();
    }

    private void showRealNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请先进行实名认证");
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // User type 3 goes to step 5 of the user details flow. Every other type goes to
                // the certification screen.
                if (AppPreferences.getInstance().getUserInfo().getUserType() != 3) {
                    MyCertificationActivity.start();
                } else {
                    UserDetailsActivity.startToStep(5);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Rows are told apart by identity against the binding's views. Branches that read
            // userInfo check it for null first, so taps before the first load do nothing.
            if (v == binding.bottomLl) {
                SoundSettingActivity.start();

            } else if (v == binding.handleIv && userInfo != null) {
                List<String> paths = new ArrayList<>();
                paths.add(userInfo.getHeadImgOriginalUrl());
                BigPicActivity.launchWithUrls(paths);


            } else if (v == binding.rootRl) {
                // Opens the picture popup anchored on the avatar, passing 1 as is. The chosen
                // picture comes back through onActivityResult.
                ImageUtils.showPicturePopup(SetActivity.this, 1, binding.handleIv);

            } else if (v == binding.trackListLl) {
                ChangePhoneActivity.launch();

            } else if (v == binding.dateLl) {
                AboutAppActivity.start();

            } else if (v == binding.footerLl) {
                // This is the same update check as the about screen, but with this screen's own
                // listener. It needs a stored user for the phone number, yet the analytics event
                // is logged either way.
                UserModel userModel = AppPreferences.getInstance().getUserInfo();
                if (userModel != null) {
                    AppUpdateManager.getInstance()
                            .setListener(updateListener)
                            .setUrl(ServerConfig.UPDATE_URL)
                            .setPhone(userModel.phone)
                            .checkUpdate(SetActivity.this);
                }
                AnalyticsHelper.logEvent("设置", "我的-监测更新");
            } else if (v == binding.nextBtn) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SetActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确认退出登录?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logging out first calls checkAuth. The actual sign-out happens in
                        // onAuthChecked, and a failure lands in onFail, which only shows the
                        // message.
                        showWaiting();
                        presenter.checkAuth();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();


            } else if (v == binding.headerLl) {
                ProtocolPDFActivity.start(ServerConfig.PRIVACY_AGREEMENT_URL);
            } else if (v == binding.listLl) {
                // Opens a fixed document address in the PDF viewer, while the privacy agreement
                // above takes its address from server config.
                ProtocolPDFActivity.start("https://files.example/%E3%80%8A%E4%BC%98%E8%B4%A7%E5%8F%B8%E6%9C%BA%E7%AB%AF%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%E3%80%8B.pdf");

            } else if (v == binding.drawerLl) {
                ProtocolPDFActivity.start("https://files.example/document/%E6%95%B0%E5%AD%97%E8%AF%81%E4%B9%A6%E4%BD%BF%E7%94%A8%E5%8D%8F%E8%AE%AE.pdf");

            } else if (v == binding.codeLl) {
                //判断实名认证是否通过
                if (userInfo != null) {
                    if (userInfo.getIdCardStatus() == 0) {
                        showRealNameDialog();
                    } else {
                        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
                            CACertificationListActivity.start();
                        } else {
                            if (userInfo.caState != 1) {
                                CaCertificationActivity.start();

                            } else {
                                CaCertificationResetActivity.launch();

                            }
                        }
                    }
                }
            } else if (v == binding.timeTv) {
                PhoneUtils.showHotlineDialog(SetActivity.this);

            } else if (v == binding.timeLl) {
                AuthorityActivity.start();

            } else if (v == binding.mapLl) {
                PrintDeviceListActivity.startPrintDeviceList();

            } else if (v == binding.handleLl && userInfo != null) {
                PasswordTypeSelectActivity.launch(userInfo.isHasPassword(), userInfo.isHasWithdrawPassword());

            } else if (v == binding.licensePlateLl) {
                UserModel userModel = AppPreferences.getInstance().getUserInfo();
                if (userModel != null) {
                    LogoutActivity.start(userModel.phone, 1);
                }
            } else if (v == binding.slidingContainerLl && userInfo != null) {
                // The organization list opens only after ID certification; otherwise a toast asks
                // the user to certify first.
                if (userInfo.hasCertified) {
                    Router.getInstance().to(MyOrganizationListActivity.class).navigate();
                } else {
                    AppUtils.showToast("请先认证身份证");
                }
            }
        }

    };

    /**
     * Maps outcomes the same way as the about screen, except that the no-update toast differs. The
     * field is set to null in onDestroy.
     */
    private UpdateListener updateListener = new UpdateListener() {
        @Override
        public void onCheckResult(boolean hasNewVersion) {
            if (hasNewVersion) {
                AppUtils.showToast("检测到新版本");
            } else {
                AppUtils.showToast("未检测到新版本");
            }
        }

        @Override
        public void onCheckError(String msg, Throwable e) {
            AppUtils.showToast("检测失败~~");
        }

        @Override
        public void onDownloadStart() {
            AppUtils.showToast("新版本已经开始下载");
        }

        @Override
        public void onDownloadSuccess() {
            AppUtils.showToast("新版本下载成功");
        }

        @Override
        public void onDownloadError(String msg, Throwable e) {
            AppUtils.showToast("新版本下载失败");
        }

        @Override
        public void onDownloadProgress(long count) {

        }

        @Override
        public void onDismiss() {

        }
    };

    private void initView() {
        // The repository must exist before onResume, which runs after onCreate and calls
        // loadUserInfo.
        presenter = new ProfileRepositoryImpl(this);
        binding.dateTv.setText("检查更新");
        // Appending an empty string turns the version name into text for the label.
        binding.licensePlateTv.setText(AppUtils.getInstance().getVersionName() + "");
        // All seventeen rows share one listener. A new row needs both a line here and a branch in
        // onDebouncedClick.
        binding.bottomLl.setOnClickListener(clickListener);
        binding.handleIv.setOnClickListener(clickListener);
        binding.rootRl.setOnClickListener(clickListener);
        binding.trackListLl.setOnClickListener(clickListener);
        binding.dateLl.setOnClickListener(clickListener);
        binding.footerLl.setOnClickListener(clickListener);
        binding.nextBtn.setOnClickListener(clickListener);
        binding.headerLl.setOnClickListener(clickListener);
        binding.listLl.setOnClickListener(clickListener);
        binding.drawerLl.setOnClickListener(clickListener);
        binding.codeLl.setOnClickListener(clickListener);
        binding.timeTv.setOnClickListener(clickListener);
        binding.timeLl.setOnClickListener(clickListener);
        binding.mapLl.setOnClickListener(clickListener);
        binding.handleLl.setOnClickListener(clickListener);
        binding.licensePlateLl.setOnClickListener(clickListener);
        binding.slidingContainerLl.setOnClickListener(clickListener);
    }

    @Override
    public void onAuthChecked() {
        dismissWaiting();
        AnalyticsHelper.logEvent("设置", "退出登录");
        // Clears the discovery session, the stored user and location tracking before this screen
        // finishes. The login screen then opens with clearTop set.
        DiscoveryManager.getInstance().logout();
        AppPreferences.getInstance().saveUserInfo(null);
        LocationServiceManager.getInstance().stopLocating();
        finish();
        Router.getInstance().to(LoginPhoneWeixinActivity.class)
                .clearTop(true)
                .navigate();
        // Posts a MainMessageEvent of type 2 over EventBus to its subscribers, then resets the
        // stored task id to empty.
        MainMessageEvent event = new MainMessageEvent();
        event.type = 2;
        EventBus.getDefault().post(event);
        AppPreferences.getInstance().saveTaskId("");
    }

    @Override
    public void onAvatarUploaded(UploadFileResultReqModel resultReqModel) {
        dismissWaiting();
        // Only the original file URL is shown, cropped to a circle. When it is null the previous
        // avatar stays.
        if (resultReqModel.originalFile != null) {
            Picasso.with(this).load(resultReqModel.originalFile)
                    .transform(new CircleBitmapTransformation())
                    .into(binding.handleIv);
        }
    }

    @Override
    public void initData(Bundle data) {
        // Set only when a caller passes JSON under "userinfo"; start() never does.
        if (data.containsKey("userinfo")) {
            userInfo = JsonUtils.fromJson(data.getString("userinfo"), CurrentUserInfoResModel.class);
        }
    }

    /**
     * 更新CA状态
     */
    public void updateCaStatus(int status) {
        // Maps caState to a coloured label: 0 is gray "not set", 1 is green "set" and 2 is red
        // "expired". Any other value leaves the label unchanged.
        switch (status) {
            case 0:
                binding.codeTitleTv.setText("未设置");
                binding.codeTitleTv.setTextColor(ContextCompat.getColor(this, R.color.textGray));
                break;
            case 1:
                binding.codeTitleTv.setText("已设置");
                binding.codeTitleTv.setTextColor(ContextCompat.getColor(this, R.color.normalgreen));
                break;
            case 2:
                binding.codeTitleTv.setText("已过期");
                binding.codeTitleTv.setTextColor(ContextCompat.getColor(this, R.color.red));
                break;
            default:
                break;

        }
    }

    @Override
    public void onUserInfoLoaded(CurrentUserInfoResModel userinfo) {
        this.dismissWaiting();
        userInfo = userinfo;
        // userInfo is replaced as a whole on each load. The avatar changes only when a URL is
        // present.
        if (userinfo.getHeadImgUrl() != null) {
            Picasso.with(this).load(userinfo.getHeadImgUrl())
                    .transform(new CircleBitmapTransformation())
                    .into(binding.handleIv);
        }

        // User type 3 skips the CA label, which keeps whatever the layout shows.
        if (userinfo.getUserType() != 3) {
            updateCaStatus(userinfo.caState);
        }

        // emptyTv is visible only when the privacy policy notice flag is set.
        if (userinfo.isPrivacyPolicyNotice()) {
            binding.emptyTv.setVisibility(View.VISIBLE);
        } else {
            binding.emptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is dropped before the request code is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<String> picturePaths;
        switch (requestCode) {
            case 101:
            case 188:
                // Request codes 101 and 188 both carry a picked picture, and only the first path
                // is uploaded. Setting needRefresh to false stops the following onResume from
                // reloading, so onAvatarUploaded can set the new avatar.
                picturePaths = ImageUtils.getPicturePaths(data, requestCode);
                showWaiting();
                presenter.uploadAvatar(picturePaths.get(0));
                needRefresh = false;
                break;
            case 152:
                // Request code 152 closes the screen.
                finish();
                getApplicationContext();
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                getApplicationContext();
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        setupToolbar(binding.toolbar);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        if (updateListener != null) {
            updateListener = null;
        }
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause arms the reload again, so leaving for another screen and coming back shows
        // fresh data.
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            showWaiting();
            // The stored user's type is passed to the repository. The waiting indicator stays up
            // until onUserInfoLoaded or onFail runs.
            presenter.loadUserInfo(AppPreferences.getInstance().getUserInfo().getUserType());
        }
    }
}
