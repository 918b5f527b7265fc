/*
 * Shows the app's version name and code with a fixed image, and lets the user start an update
 * check from a button. The check runs only when a signed-in user is stored in preferences, because
 * the user's phone number is passed to the update manager. The manager reports back through the
 * listener field, which turns every outcome into a toast.
 */
package com.ixvoro.android.olddriver.view.my.setting;

import app.config.AppPreferences;
import app.config.ServerConfig;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.databinding.QrUpdateBinding;
import app.util.AppUtils;
import app.util.StatusBarHelper;

import update.UpdateListener;

import com.ixvoro.android.appupdate.AppUpdateManager;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.youhuodriver.R;

import router.Router;

/**
 * 描述:关于我们
 */
public class AboutAppActivity extends BaseActivity {

    /**
     * Turns each update-manager callback into a short toast. Progress and dismiss events are
     * ignored, so this screen never shows download progress.
     */
    private UpdateListener updateListener = new UpdateListener() {
        @Override
        public void onCheckResult(boolean hasNewVersion) {
            if (hasNewVersion) {
                AppUtils.showToast("检测到新版本");
            } else {
                AppUtils.showToast("已是最新版本");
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



    public static void start() {
        Router.getInstance().to(AboutAppActivity.class).navigate();

    }

    QrUpdateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before initView runs, because initView reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_app);
        initView();

    }

    private void initView() {
        // The label reads "current version" followed by the name, a dash and the code, for example
        // "2.3.1-231".
        binding.versionText.setText("当前版本 " + AppUtils.getInstance().getVersionName() + "-" +
                AppUtils.getInstance().getVersionCode());
        binding.imageView.setImageResource(R.drawable.download_code_yh);
        setupToolbar(binding.toolbar);
        binding.button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UserModel userModel = AppPreferences.getInstance().getUserInfo();
                // With no stored user no check is started, but the analytics event below is still
                // logged on every click.
                if (userModel != null) {
                    AppUpdateManager.getInstance()
                            .setListener(updateListener)
                            .setUrl(ServerConfig.UPDATE_URL)
                            .setPhone(userModel.phone)
                            .checkUpdate(AboutAppActivity.this);
                }
                AnalyticsHelper.logEvent("关于我们","我的-监测更新");
            }
        });
    }

    @Override
    public void initData(Bundle data) {

    }
    @Override
    protected void setStatusBar() {
        // The status bar is made translucent and switched to light mode, so it sits over the
        // toolbar.
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setLightMode(this, true);
    }

}
