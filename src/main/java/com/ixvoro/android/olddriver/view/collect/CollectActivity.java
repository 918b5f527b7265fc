/*
 * Collects payment for one or more activities. The static starters put a type and activity ids
 * (plus a total for type 1) into the extras; initData checks them and loadBillInfo either asks the
 * presenter for the single activity's bill or for the supported pay types only. The presenter
 * answers through showPayInfo or showSupportedPayTypes, which reveal the pay type check boxes;
 * checking one enables the collect button, which starts online pay or cash settle requests.
 * Results return as showQrCode, onPaid, onPayVerified or onFail, and success posts
 * UnDoneRefreshEvent and finishes.
 */
package com.ixvoro.android.olddriver.view.collect;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.carplate.DecimalInputFilter;
import app.click.DebouncedClickListener;
import app.databinding.CollectBinding;
import router.Router;
import app.toast.ToastUtils;

import com.ixvoro.android.olddriver.model.event.UnDoneRefreshEvent;
import com.ixvoro.android.olddriver.model.request.CashSettleReqModel;
import com.ixvoro.android.olddriver.model.request.PayUrlReqModel;
import com.ixvoro.android.olddriver.model.response.PayInfoResModel;
import com.ixvoro.android.olddriver.model.response.SupportedPayTypeResModel;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CollectActivity extends BaseActivity implements CollectView {

    private CollectPresenter presenter;
    /**
     * Filled only by initData; for type 0 it holds exactly one id, for type 1 at least one.
     */
    private List<String> activityIds = null;
    /**
     * 0 routes the collect button to submitOnlinePay, 1 to settleByCash; taken from the "type"
     * extra.
     */
    private int settleType;
    /**
     * Only set for type 1, where initData guarantees at least 0.01.
     */
    private double totalAmount;

    private CollectBinding binding;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            // Buttons are told apart by identity since one listener serves both.
            if (view == binding.btnWipeZero) {
                try {
                    // Wiping zero drops the fraction: 123.45 becomes "123.00". A parse failure is
                    // only logged and leaves the text unchanged.
                    double remained = Double.valueOf(binding.etCollectAmountRemained.getText().toString());
                    // Locale.US keeps a dot as decimal separator so Double.valueOf can read the
                    // text back in submitOnlinePay; display-only amounts elsewhere use the default
                    // locale.
                    binding.etCollectAmountRemained.setText(String.format(Locale.US, "%.2f", Math.floor(remained)));
                    AnalyticsHelper.logEvent("收款", "抹零");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (view == binding.btnCollect) {
                // Type 0 submits the entered remaining amount for one activity; type 1 settles the
                // fixed total for all ids.
                if (settleType == 0) {
                    submitOnlinePay();
                    AnalyticsHelper.logEvent("收款", "在线或现金结算");
                } else {
                    settleByCash();
                    AnalyticsHelper.logEvent("收款", "现金结算");
                }
            }
        }
    };

    private CollectQRCodeFragment getQRCodeFragment() {
        // The tag must match the one used in showQrCode when the dialog is shown.
        return (CollectQRCodeFragment) getSupportFragmentManager().findFragmentByTag("QRCodeFragment");
    }

    private void showAmountBill() {
        // Dismissed again by showSupportedPayTypes or onFail.
        showWaiting();
        presenter.loadSupportedPayTypes(activityIds);
        binding.tvCollectNumber.setVisibility(View.GONE);
        binding.tvCollectAmount.setText(String.format(Locale.getDefault(), "%.2f", totalAmount));
        binding.receivedLl.setVisibility(View.GONE);
        binding.groupCollectAmountRemained.setVisibility(View.GONE);
        binding.remarkTv.setVisibility(View.GONE);

        binding.tipLl.setVisibility(View.GONE);

        binding.btnCollect.setText("结款");
        // Stays disabled until checkedListener sees a pay type checked; updatePayTypeViews resets
        // the boxes to unchecked.
        binding.btnCollect.setEnabled(false);
    }

    private void settleByCash() {
        CashSettleReqModel req = new CashSettleReqModel();
        req.activityIds = activityIds;
        if (binding.cbCard.isChecked()) {
            // Pay type code: 4 when cbCard is checked, else 1 for cbAlipay and 2 for any other
            // selection.
            req.type = 4;
        } else {
            req.type = binding.cbAlipay.isChecked() ? 1 : 2;
        }
        // totalAmount is passed alongside the request, which has only ids and type set here.
        presenter.startCashSettlePolling(req, totalAmount);
    }

    private void submitOnlinePay() {
        String remainAmountStr = binding.etCollectAmountRemained.getText().toString();
        // Guard order: empty text, then an amount under one cent (also the result when parsing
        // fails, since remainAmount stays 0), then no pay type chosen, which returns silently.
        if (TextUtils.isEmpty(remainAmountStr)) {
            ToastUtils.showToastMessage(this, "请输入剩余应收金额");
            return;
        }
        double remainAmount = 0;
        try {
            remainAmount = Double.valueOf(remainAmountStr);
        } catch (NumberFormatException e) {

        }
        if (remainAmount < 0.01) {
            ToastUtils.showToastMessage(this, "剩余应收金额不正确");
            return;
        }

        if (!binding.cbAlipay.isChecked() && !binding.cbWxpay.isChecked() && !binding.cbTongLian.isChecked()
                && !binding.cbCard.isChecked() && !binding.cbCash.isChecked()) {
            return;
        }

        PayUrlReqModel req = new PayUrlReqModel();
        // Only the first id is sent; type 0 guarantees there is exactly one.
        req.activityId = activityIds.get(0);
        req.amount = remainAmount;
        // Codes follow the check boxes: cbAlipay 1, cbWxpay 2, cbTongLian 3, cbCard 4, cbCash 5.
        // Only code 3 confirms the payment directly; every other code starts polling.
        if ((!binding.cbAlipay.isChecked()) && (!binding.cbWxpay.isChecked())) {
            if (binding.cbTongLian.isChecked()) {
                req.type = 3;
                showWaiting();
                presenter.confirmPay(req);
            } else if (binding.cbCard.isChecked()) {
                req.type = 4;
                showWaiting();
                presenter.startPayUrlPolling(req);
            } else if (binding.cbCash.isChecked()) {
                req.type = 5;
                showWaiting();
                presenter.startPayUrlPolling(req);
            }
        } else {
            req.type = binding.cbAlipay.isChecked() ? 1 : 2;
            showWaiting();
            presenter.startPayUrlPolling(req);
        }
    }

    private void updatePayTypeViews(List<SupportedPayTypeResModel> supportTypeList) {
        // A null or empty list leaves the current pay type views untouched.
        if (supportTypeList == null || supportTypeList.size() == 0) {
            return;
        }
        // All groups are hidden first, so only types in the list end up visible, each with its box
        // unchecked and its label from the server name; unknown codes are ignored.
        binding.groupAlipay.setVisibility(View.GONE);
        binding.groupWxpay.setVisibility(View.GONE);
        binding.groupCash.setVisibility(View.GONE);

        binding.cardLl.setVisibility(View.GONE);
        binding.tongLianLl.setVisibility(View.GONE);

        for (SupportedPayTypeResModel payType : supportTypeList) {
            switch (payType.type) {
                case 1:
                    binding.groupAlipay.setVisibility(View.VISIBLE);
                    binding.cbAlipay.setChecked(false);
                    binding.alipayNameTv.setText(payType.name);
                    break;
                case 2:
                    binding.groupWxpay.setVisibility(View.VISIBLE);
                    binding.cbWxpay.setChecked(false);
                    binding.wxpayNameTv.setText(payType.name);
                    break;
                // Code 3 reveals groupCash together with cbTongLian, and code 5 reveals tongLianLl
                // with cbCash; the check boxes match the codes submitOnlinePay sends.
                case 3:
                    binding.groupCash.setVisibility(View.VISIBLE);
                    binding.cbTongLian.setChecked(false);
                    binding.cashNameTv.setText(payType.name);
                    break;
                case 4:
                    binding.cardLl.setVisibility(View.VISIBLE);
                    binding.cbCard.setChecked(false);
                    binding.cardNameTv.setText(payType.name);
                    break;
                case 5:
                    binding.tongLianLl.setVisibility(View.VISIBLE);
                    binding.cbCash.setChecked(false);
                    binding.cbCash.setText(payType.name);
                    break;
                default:
                    break;
            }
        }
    }

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // the pay type check boxes are mutually exclusive
            if (isChecked) {
                // Unchecking the others re-enters this listener with isChecked false, which only
                // recomputes the button state.
                if (buttonView == binding.cbAlipay) {
                    binding.cbWxpay.setChecked(false);
                    binding.cbTongLian.setChecked(false);
                    binding.cbCard.setChecked(false);
                    binding.cbCash.setChecked(false);
                } else if (buttonView == binding.cbWxpay) {
                    binding.cbAlipay.setChecked(false);
                    binding.cbTongLian.setChecked(false);
                    binding.cbCard.setChecked(false);
                    binding.cbCash.setChecked(false);
                } else if (buttonView == binding.cbTongLian) {
                    binding.cbAlipay.setChecked(false);
                    binding.cbWxpay.setChecked(false);
                    binding.cbCard.setChecked(false);
                    binding.cbCash.setChecked(false);
                } else if (buttonView == binding.cbCard) {
                    binding.cbWxpay.setChecked(false);
                    binding.cbTongLian.setChecked(false);
                    binding.cbAlipay.setChecked(false);
                    binding.cbCash.setChecked(false);
                } else if (buttonView == binding.cbCash) {
                    binding.cbAlipay.setChecked(false);
                    binding.cbWxpay.setChecked(false);
                    binding.cbTongLian.setChecked(false);
                    binding.cbCard.setChecked(false);
                }
            }

            // Runs for every change, so unchecking the last box disables the collect button again.
            binding.btnCollect.setEnabled(binding.cbAlipay.isChecked() || binding.cbWxpay.isChecked() || binding.cbTongLian.isChecked()
                    || binding.cbCash.isChecked() || binding.cbCard.isChecked());
        }
    };

    /**
     * Extras keys and type values here must match what initData reads.
     */
    public static void startWithAmount(ArrayList<String> activityIds, double amount) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putStringArrayList("activity_ids", activityIds);
        bundle.putDouble("total_amount", amount);
        Router.getInstance().target(CollectActivity.class).extras(bundle).start();
    }

    public static void startWithActivity(String activityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        ArrayList<String> list = new ArrayList<>();
        list.add(activityId);
        bundle.putStringArrayList("activity_ids", list);
        Router.getInstance().target(CollectActivity.class).extras(bundle).start();
    }

    private void initView() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.etCollectAmountRemained.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables wipe-zero, so its click always has text to parse.
                binding.btnWipeZero.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        // keep the existing filters and append a two-decimal filter
        InputFilter[] originFilters = binding.etCollectAmountRemained.getFilters();
        // A null filter array yields room for just the new filter; otherwise existing filters keep
        // their order and the two-decimal filter goes last, e.g. one existing filter gives an
        // array of two.
        InputFilter[] filters = new InputFilter[originFilters == null ? 1 : originFilters.length + 1];
        for (int i = 0; i < filters.length - 1; ++i) {
            filters[i] = binding.etCollectAmountRemained.getFilters()[i];
        }
        filters[filters.length - 1] = new DecimalInputFilter(2);
        binding.etCollectAmountRemained.setFilters(filters);

        binding.btnCollect.setOnClickListener(clickListener);
        binding.btnWipeZero.setOnClickListener(clickListener);

        binding.cbAlipay.setOnCheckedChangeListener(checkedListener);
        binding.cbWxpay.setOnCheckedChangeListener(checkedListener);
        binding.cbTongLian.setOnCheckedChangeListener(checkedListener);
        binding.cbCard.setOnCheckedChangeListener(checkedListener);
        binding.cbCash.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    public void showPayInfo(PayInfoResModel payInfoResModel) {
        dismissWaiting();

        binding.tvCollectNumber.setVisibility(View.VISIBLE);
        binding.tvCollectNumber.setText(payInfoResModel.getBusinessBillId());

        binding.tvCollectAmount.setText(String.format(Locale.getDefault(), "%.2f", payInfoResModel.amount));
        binding.receivedLl.setVisibility(View.VISIBLE);
        binding.receivedAmountTv.setVisibility(View.VISIBLE);
        binding.receivedAmountTv.setText(String.format(Locale.getDefault(), "%.2f", payInfoResModel.amountReceived));

        if (!TextUtils.isEmpty(payInfoResModel.remark)) {
            binding.remarkTv.setText(payInfoResModel.remark);
            binding.remarkTv.setVisibility(View.VISIBLE);
        } else {
            binding.remarkTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(payInfoResModel.locationName)) {
            binding.addressTv.setText(payInfoResModel.locationName);
            binding.addressTv.setVisibility(View.VISIBLE);
        } else {
            binding.addressTv.setVisibility(View.GONE);
        }
        binding.licensePlateTv.setText(payInfoResModel.licensePlate);

        if (!TextUtils.isEmpty(payInfoResModel.businessCode)) {
            binding.collectCodeTv.setText(payInfoResModel.businessCode);
            binding.collectCodeTv.setVisibility(View.VISIBLE);
        } else {
            binding.collectCodeTv.setVisibility(View.GONE);
        }

        // The address row hides only when both the address and the collect code are absent.
        if ((binding.addressTv.getVisibility() == View.GONE) && (binding.collectCodeTv.getVisibility() == View.GONE))
            binding.addressLl.setVisibility(View.GONE);
        else binding.addressLl.setVisibility(View.VISIBLE);

        // Status 0 shows the editable remaining amount, the wipe-zero button if allowed and the
        // pay types; 1 and 2 hide the amount and three pay groups and show a disabled button with
        // different text; other values change neither.
        switch (payInfoResModel.status) {
            case 0: {
                binding.groupCollectAmountRemained.setVisibility(View.VISIBLE);
                binding.etCollectAmountRemained.setText(String.format(Locale.US, "%.2f", payInfoResModel.remainAmount));
                binding.btnWipeZero.setVisibility(payInfoResModel.canWipeZero ? View.VISIBLE : View.GONE);
                updatePayTypeViews(payInfoResModel.supportTypeList);
                binding.btnCollect.setText("收款");
                // Enabled later only by checkedListener once a pay type is checked.
                binding.btnCollect.setEnabled(false);
                break;
            }
            case 1: {
                binding.groupCollectAmountRemained.setVisibility(View.GONE);
                binding.groupAlipay.setVisibility(View.GONE);
                // cbCard and cbCash are not unchecked here, so the explicit disable below is what
                // keeps the button off.
                binding.cbAlipay.setChecked(false);
                binding.groupWxpay.setVisibility(View.GONE);
                binding.cbWxpay.setChecked(false);
                binding.groupCash.setVisibility(View.GONE);
                binding.cbTongLian.setChecked(false);

                binding.btnCollect.setText("已收款");
                binding.btnCollect.setEnabled(false);
                break;
            }
            case 2: {
                binding.groupCollectAmountRemained.setVisibility(View.GONE);
                binding.groupAlipay.setVisibility(View.GONE);
                binding.cbAlipay.setChecked(false);
                binding.groupWxpay.setVisibility(View.GONE);
                binding.cbWxpay.setChecked(false);
                binding.groupCash.setVisibility(View.GONE);
                binding.cbTongLian.setChecked(false);

                binding.tipLl.setVisibility(View.GONE);

                binding.btnCollect.setText("现金收款");
                binding.btnCollect.setEnabled(false);
                break;
            }
        }
    }

    @Override
    public void showSupportedPayTypes(List<SupportedPayTypeResModel> supportedPayTypes) {
        dismissWaiting();
        updatePayTypeViews(supportedPayTypes);
        // Type 1 screens show no bill details, so the address and bill info sections are hidden.
        binding.addressLl.setVisibility(View.GONE);
        binding.billInfoLl.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A missing "type" defaults to 0, which then demands exactly one id.
        int type = bundle.getInt("type", 0);
        List<String> idList = bundle.getStringArrayList("activity_ids");
        if (idList == null || idList.isEmpty()) {
            ToastUtils.showToastMessage(this, "数据异常");
            finish();
            return;
        }
        if (type == 0 && idList.size() != 1) {
            ToastUtils.showToastMessage(this, "数据异常");
            finish();
            return;
        }
        if (type == 1) {
            // A missing total defaults to -1 and fails the one-cent check like any amount below
            // 0.01.
            double amount = bundle.getDouble("total_amount", -1);
            if (amount < 0.01) {
                ToastUtils.showToastMessage(this, "数据异常");
                finish();
                return;
            }
            totalAmount = amount;
        }
        // Other type values pass these checks, and loadBillInfo then loads nothing.
        settleType = type;
        activityIds = idList;
        loadBillInfo();
    }

    public void loadBillInfo() {
        if (settleType == 0) {
            showWaiting();
            // Fetches the single activity's bill; showPayInfo or onFail ends the wait.
            presenter.loadPayInfo(activityIds.get(0));
        } else if (settleType == 1) {
            showAmountBill();
        }
    }

    @Override
    public void showQrCode(int payType, double amount, Bitmap bitmap) {
        dismissWaiting();
        // An existing dialog is reused and only gets the new bitmap, so repeated calls do not
        // stack dialogs; the cancel listener that stops polling is attached only when the dialog
        // is created.
        CollectQRCodeFragment collectQRCodeFragment = getQRCodeFragment();
        if (collectQRCodeFragment == null) {
            collectQRCodeFragment = CollectQRCodeFragment.newInstance(payType, amount);
            collectQRCodeFragment.setCancelable(true);
            collectQRCodeFragment.setCancelListener(new CollectQRCodeFragment.CancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.stopPolling();
                }
            });
            collectQRCodeFragment.show(getSupportFragmentManager(), "QRCodeFragment");
        }
        collectQRCodeFragment.setQrCodeBitmap(bitmap);
    }

    @Override
    public void onBackPressed() {
        Fragment collectQRCodeFragment = getQRCodeFragment();
        // Back closes an added QR dialog instead of leaving the screen.
        if (collectQRCodeFragment != null && collectQRCodeFragment.isAdded()) {
            getQRCodeFragment().dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collect);

        initView();
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onFail(String msg) {
        // Every failure ends the waiting state before showing the message, so a failed request
        // does not leave the waiting indicator up.
        dismissWaiting();
        ToastUtils.showToastMessage(this, msg);
    }

    @Override
    public void onPayVerified() {
        dismissWaiting();
        ToastUtils.showToastMessage(this, "收款成功，请注意去结款哦!");
        // The event is posted before finish so subscribers of UnDoneRefreshEvent learn of the
        // payment.
        UnDoneRefreshEvent refreshEvent = new UnDoneRefreshEvent();
        EventBus.getDefault().post(refreshEvent);
        finish();
    }

    @Override
    public void onPaid() {
        // Unlike onPayVerified, this closes the QR dialog if one exists and does not touch the
        // waiting indicator.
        CollectQRCodeFragment collectQRCodeFragment = (CollectQRCodeFragment) getSupportFragmentManager().findFragmentByTag("QRCodeFragment");
        if (collectQRCodeFragment != null) collectQRCodeFragment.dismiss();
        ToastUtils.showToastMessage(this, "收款成功");
        UnDoneRefreshEvent refreshEvent = new UnDoneRefreshEvent();
        EventBus.getDefault().post(refreshEvent);
        finish();
    }
}
