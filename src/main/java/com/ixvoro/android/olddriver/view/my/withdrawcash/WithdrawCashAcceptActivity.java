/*
 * Shows the outcome of a withdrawal attempt, chosen by a status key. start and startWithSum put
 * the status and, for the second, an amount and message into a Bundle and launch through Router.
 * onCreate inflates the data-binding layout and attaches the action-button listener. initData
 * copies the extras into fields and calls updateView, which reveals one of the sections by
 * comparing the status with the first three PAY_AUTH_KEYS. The action button leads to
 * certification or to adding a debit card. A RESULT_OK for request code 100 replaces this screen
 * with WithdrawCashActivity.
 */
package com.ixvoro.android.olddriver.view.my.withdrawcash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;

import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.debitcard.DebitCardManagerActivity;
import com.ixvoro.android.youhuodriver.R;

import app.config.AppConstants;
import app.databinding.BankCardBindingBase;
import app.click.DebouncedClickListener;
import router.Router;
import app.toast.ToastUtils;
import util.StringUtils;
import app.util.PhoneUtils;

public class WithdrawCashAcceptActivity extends BaseActivity {
    private final static String WITHDRAW_CASH_ACCEPT = "WITHDRAW_CASH_ACCEPT";
    private final static String WITHDRAW_CASH_ACCEPT_SUM = "WITHDRAW_CASH_ACCEPT_SUM";
    private final static String KEY_WITHDRAW_CASH_ACCEPT_MESSAGE = "KEY_WITHDRAW_CASH_ACCEPT_MESSAGE";
    /**
     * Holds one of the PAY_AUTH_KEYS values, and stays null until initData finds the key.
     */
    private String status;
    private String sum;
    private String message;
    private BankCardBindingBase binding;
    private DebouncedClickListener buttonClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // One listener serves the screen, and only clicks on the action button act.
            if (v == binding.actionButton) {
                // The same key that makes updateView relabel the button as a certification prompt
                // sends the click to certification; every other status opens the add-card screen.
                if (status.equals(AppConstants.PAY_AUTH_KEYS[2])) {
                    //前往认证
                    MyCertificationActivity.start();
                } else {
                    //绑定提现账号
                    DebitCardManagerActivity.startForAdd();
                }
            }
        }
    };

    /**
     * Passes no amount or message, so for key 0 updateView hides the amount text and sets a null
     * message.
     */
    public static void start(String authKey) {
        Bundle bundle = new Bundle();
        bundle.putString(WITHDRAW_CASH_ACCEPT, authKey);
        Router.getInstance().with(bundle)
                .to(WithdrawCashAcceptActivity.class)
                .start();
    }

    public static void startWithSum(String authKey, String sum, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(WITHDRAW_CASH_ACCEPT, authKey);
        bundle.putString(WITHDRAW_CASH_ACCEPT_SUM, sum);
        bundle.putString(KEY_WITHDRAW_CASH_ACCEPT_MESSAGE, message);
        Router.getInstance().with(bundle)
                .to(WithdrawCashAcceptActivity.class)
                .start();
    }

    @Override
    public void initData(Bundle bundle) {
        // With a null bundle, updateView is not called and every section keeps its layout default.
        if (bundle != null) {
            if (bundle.containsKey(WITHDRAW_CASH_ACCEPT)) {
                status = bundle.getString(WITHDRAW_CASH_ACCEPT);
            }
            if (bundle.containsKey(WITHDRAW_CASH_ACCEPT_SUM)) {
                sum = bundle.getString(WITHDRAW_CASH_ACCEPT_SUM);
            }
            if (bundle.containsKey(KEY_WITHDRAW_CASH_ACCEPT_MESSAGE)) {
                message = bundle.getString(KEY_WITHDRAW_CASH_ACCEPT_MESSAGE);
            }
            updateView();
        }
    }

    /**
     * 根据返回状态更新视图
     */
    public void updateView() {
        // A missing or empty status shows an error toast and leaves every section in its layout
        // state.
        if (StringUtils.isNullOrEmpty(status)) {
            ToastUtils.showToastMessage(this, "数据有误，请退出重试！");
            return;
        }
        if (status.equals(AppConstants.PAY_AUTH_KEYS[0])) {
            // Key 0 shows the accept section. An amount such as "120.50" is shown as "¥120.50".
            binding.acceptLayout.setVisibility(View.VISIBLE);
            //提现金额
            if (!StringUtils.isNullOrEmpty(sum)) {
                binding.sumText.setVisibility(View.VISIBLE);
                binding.sumText.setText("¥" + sum);
            } else {
                binding.sumText.setVisibility(View.GONE);
            }
            //关闭按钮
            binding.closeButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    onBackPressed();
                }
            });
            binding.contactButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    PhoneUtils.showHotlineDialog(WithdrawCashAcceptActivity.this);
                }
            });
            binding.messageText.setText(message);
        }
        else if (status.equals(AppConstants.PAY_AUTH_KEYS[1])) {
            // Key 1 shows the tip section with the layout's own text and button label.
            binding.tipLayout.setVisibility(View.VISIBLE);
        }
        //未认证
        else if (status.equals(AppConstants.PAY_AUTH_KEYS[2])) {
            // Key 2 reuses the tip section but replaces its text and the button label.
            binding.tipLayout.setVisibility(View.VISIBLE);
            binding.tipText.setText("您尚未完成认证，无法完成提现");
            binding.actionButton.setText("前往认证");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // finish only marks this screen for closing, so the next start still runs and
                    // the accept screen does not stay under the new one.
                    finish();
                    WithdrawCashActivity.start();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateView reads binding, so this assignment has to happen before it runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_cash_accept);
        setupToolbar(binding.toolbar);
        binding.actionButton.setOnClickListener(buttonClickListener);
    }
}
