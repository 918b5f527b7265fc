/*
 * Guides the user to two system settings: exemption from battery optimization and permission to
 * auto-start. On creation it checks the exemption and, if it is missing, at once launches the
 * system request. The result returns to onActivityResult under the same request code. There the
 * screen either closes or refreshes its row and goes on to the auto-start dialog. Both rows share
 * one debounced listener, which tells them apart by view identity.
 */
package com.ixvoro.android.olddriver.view.my.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.databinding.ToolbarTwoTextBinding;
import app.util.AutoStartPermissionHelper;

import com.ixvoro.android.youhuodriver.R;

import router.Router;

public class AuthorityActivity extends BaseActivity {

    ToolbarTwoTextBinding binding;

    /**
     * The first row always opens the auto-start dialog. The second row re-requests the exemption
     * only while it is still missing, because a granted row is already disabled.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {

            if (v == binding.firstText) {
                showImportantDialog();
            } else if (v == binding.secondText) {
                if (!isBatteryOptimizationIgnored()) {
                    requestIgnoreBatteryOptimization();
                }
            }
        }
    };


    public static void start() {
        Router.getInstance().to(AuthorityActivity.class).navigate();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.ixvoro.android.youhuodriver.R.layout.activity_authority);
        setupToolbar(binding.toolbar);
        initView();

    }

    @Override
    public void initData(Bundle data) {

    }

    private void initView() {
        // Also called from onActivityResult, so each call sets the label and enabled state again
        // and re-attaches both listeners.
        if (isBatteryOptimizationIgnored()) {
            binding.secondText.setText("已开启");
            binding.secondText.setEnabled(false);
        } else {
            binding.secondText.setText("快速设置");
            binding.secondText.setEnabled(true);
            // On first display the request is launched without waiting for a tap.
            requestIgnoreBatteryOptimization();
        }
        binding.secondText.setOnClickListener(clickListener);
        binding.firstText.setOnClickListener(clickListener);
    }

    /**
     * 弹出【非常重要】提示
     */
    private void showImportantDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("非常重要！");
        builder.setMessage("请选择[" + getString(R.string.app_name) + "]，允许" + getString(R.string.app_name) + "自启动，否则无法正常记录轨迹");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AutoStartPermissionHelper.openPermissionSettings();
                // Closes this screen once the settings page has been opened.
                finish();
            }
        });
        // Cancel only closes the dialog and runs no callback.
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * 判断App是否加入「电源优化」白名单
     */
    private boolean isBatteryOptimizationIgnored() {
        // Android 6.0以下直接返回true，不需要权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 there is no battery optimization, so the exemption is treated as
            // granted.
            return true;
        }

        // 检查是否加入「电池优化」白名单
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            return powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }

        // If the power service cannot be obtained, the app is treated as not exempt, which keeps
        // the row enabled.
        return false;
    }

    /**
     * 请求加入「电源优化」白名单
     */
    public void requestIgnoreBatteryOptimization() {
        try {
            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            intent.setData(Uri.parse("package:" + getPackageName()));
            // Request code 99 must match the check in onActivityResult. Any exception from
            // launching the request is only printed, and the screen stays as it was.
            startActivityForResult(intent, 99);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            // If the user declined or backed out, the screen closes. If the exemption was granted,
            // the row is refreshed and the auto-start dialog follows.
            if (!isBatteryOptimizationIgnored()) {
                finish();
            } else {
                initView();
                showImportantDialog();
            }
        }
    }

}
