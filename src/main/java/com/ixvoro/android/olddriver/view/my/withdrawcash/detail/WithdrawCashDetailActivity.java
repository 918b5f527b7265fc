/*
 * Shows one withdrawal bill by id. The id comes from the extras. The bill is loaded through the
 * payment bill presenter, with a waiting indicator until the result or failure arrives. Amounts
 * are shown in yuan with two decimals. The presenter is released in onDestroy.
 */
package com.ixvoro.android.olddriver.view.my.withdrawcash.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixvoro.android.olddriver.model.response.PaymentBillDetailModel;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.databinding.OrderDetailBaseBinding;
import app.util.AppUtils;
import payment.bill.PaymentBillPresenter;
import payment.bill.PaymentBillPresenterImpl;
import payment.bill.PaymentBillView;
import router.Router;

/**
 * One withdrawal (bank bill) in detail, opened from the in-progress and finished lists.
 */
public class WithdrawCashDetailActivity extends BaseActivity implements PaymentBillView {
    private static final String KEY_BILL_ID = "KEY_BILL_ID";
    private OrderDetailBaseBinding binding;
    private PaymentBillPresenter presenter;

    public static void start(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BILL_ID, id);
        // The id travels as KEY_BILL_ID in the extras that initData reads.
        Router.getInstance().with(bundle)
                .to(WithdrawCashDetailActivity.class)
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_cash_detail);
        setupToolbar(binding.mToolbar);
        presenter = new PaymentBillPresenterImpl(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing or empty id shows a toast and loads nothing.
        if (bundle == null || TextUtils.isEmpty(bundle.getString(KEY_BILL_ID))) {
            AppUtils.showToast("数据有误，请退出重试！");
            return;
        }
        // The waiting indicator is dismissed either by showBillDetail or by onFail.
        showWaiting();
        presenter.loadBillDetail(bundle.getString(KEY_BILL_ID));
    }

    @Override
    public void showBillDetail(PaymentBillDetailModel model) {
        dismissWaiting();
        // A null model only dismisses waiting and leaves the fields as they were.
        if (model == null) {
            return;
        }
        binding.tvOrderCode.setText(model.billNo);
        binding.mStatusTv.setText(model.status);
        binding.mDateTv.setText(model.payTime);
        binding.mTotalMoneyTv.setText(money(model.totalFee));
        binding.mActualMoneyTv.setText(money(model.actualReceiveFee));
        binding.mBalanceMoneyTv.setText(money(model.serviceFee));
        binding.mKpiMoneyTv.setText(money(model.kpiFee));
        // The tips row is hidden when the prompt is null or empty.
        binding.tvTips.setVisibility(TextUtils.isEmpty(model.prompt) ? View.GONE : View.VISIBLE);
        binding.tvTips.setText(model.prompt);
    }

    /**
     * Example: 12.5 becomes "¥12.50" and null becomes an empty string.
     */
    private static String money(Double fee) {
        return fee == null ? "" : "¥" + String.format("%.2f", fee);
    }

    @Override
    public void onFail(String errorMessage) {
        dismissWaiting();
        AppUtils.showToast(errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told the view is gone once the activity is destroyed.
        presenter.onDestroy();
    }
}
