/*
 * Runs the first step of account cancellation. It loads the server's list of cancellation checks
 * for a phone number, shows each check in a list, and enables the continue button only when every
 * check has passed. start packs the phone and a logout type into extras. initData reads them back,
 * masks the phone into the tip text and sends the check request through the presenter. The
 * presenter answers on the main thread through the LogoutView callbacks, and each of them
 * dismisses the waiting indicator. Continuing opens logoutTwoActivity for a result, and an OK
 * result closes this screen too.
 */
package com.ixvoro.android.olddriver.view.my.setting.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseActivity;
import app.carplate.ListDividerDecoration;
import app.click.DebouncedClickListener;
import app.databinding.ToolbarListBinding;
import util.StringUtils;

import com.ixvoro.android.olddriver.model.request.CancelCheckReqModel;
import com.ixvoro.android.olddriver.model.response.CancelCheckResultResModel;
import com.ixvoro.android.youhuodriver.R;

import router.Router;

import java.util.List;

public class LogoutActivity extends BaseActivity implements LogoutView {
    private ToolbarListBinding binding;
    private LogoutPresenter presenter;
    private LogoutAdapter logoutAdapter;
    private String phone;
    /**
     * Passed through unchanged to logoutTwoActivity, which opens the login page when it is 1.
     */
    private int logoutType;
    private static String phoneExtraKey = "EXTRA_PHONE";
    private static String logoutTypeExtraKey = "EXTRA_LOGOUT_TYPE";

    /**
     * Shows the waiting indicator first; whichever of onCancelCheckResult or onFail the presenter
     * calls dismisses it.
     */
    private void requestCancelCheck(String phone) {
        showWaiting();
        CancelCheckReqModel cancelCheckReqModel= new CancelCheckReqModel();
        cancelCheckReqModel.setPhone(phone);
        presenter.checkCancel(cancelCheckReqModel);
    }

    public static void start(String phone, int logoutType) {
        Bundle bundle = new Bundle();

        bundle.putString(phoneExtraKey, phone);
        bundle.putInt(logoutTypeExtraKey, logoutType);

        Router.getInstance().to(LogoutActivity.class).extras(bundle).start();
    }

    private void initView() {
        setupToolbar(binding.toolbar);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(this, R.color.grayColor));
        logoutAdapter = new LogoutAdapter(this);
        binding.recyclerView.setAdapter(logoutAdapter);
        // Kept disabled until a check result arrives, so the user cannot continue before the
        // checks are known.
        binding.button.setEnabled(false);
        binding.button.setOnClickListener(cancelClickListener);
    }

    @Override
    public void onCodeSent(String message) {
        dismissWaiting();
    }

    @Override
    public void initData(Bundle extras) {
        if (extras.containsKey(phoneExtraKey)) {
            this.phone = extras.getString(phoneExtraKey);
            requestCancelCheck(this.phone);
            binding.tipText.setText(StringUtils.maskMobile(this.phone) + "申请注销账号");
        }
        if (extras.containsKey(logoutTypeExtraKey)) {
            this.logoutType = extras.getInt(logoutTypeExtraKey);
        }
    }

    @Override
    public void onLogoutSuccess() {
        dismissWaiting();
    }

    @Override
    public void onCancelCheckResult(List<CancelCheckResultResModel> data) {
        dismissWaiting();
        logoutAdapter.setData(data);
        // Enabled first, then disabled at the first failed item. For example, results passed,
        // failed, passed disable it at the second item and stop there. An empty list leaves it
        // enabled.
        binding.button.setEnabled(true);
        for (CancelCheckResultResModel cancelCheckResultResModel : data) {
            if (!cancelCheckResultResModel.isHasPassed()) {
                binding.button.setEnabled(false);
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // logoutTwoActivity returns OK only after the account is cancelled, so this screen closes
        // with it.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private DebouncedClickListener cancelClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.button) {
                // Request code 99 is not checked in onActivityResult; any OK result finishes this
                // screen.
                logoutTwoActivity.startForResult(99, phone, logoutType);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logout);
        this.presenter = new LogoutPresenterImpl(this);
        initView();
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
    }
}
