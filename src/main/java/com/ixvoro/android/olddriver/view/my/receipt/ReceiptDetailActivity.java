/*
 * Shows the details of one receipt record whose id comes from the launching intent. launch packs
 * the id into a bundle under recordId. onCreate binds the views and sets up the bill list, then
 * loadRecord shows a waiting indicator and asks a lazily created presenter for the details. The
 * presenter answers through showDetails or onFail, and both dismiss the waiting indicator before
 * updating the screen.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ReceiptDetailsResModel;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import router.Router;
import app.util.AppUtils;
import util.StringUtils;

public class ReceiptDetailActivity extends BaseActivity implements ReceiptDetailView {

    @BindView(R.id.tb_receipt_detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_receipt_detail_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_receipt_item_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_receipt_detail_amount)
    TextView tvAmount;
    @BindView(R.id.tv_receipt_detail_business_name)
    TextView tvBusinessName;
    @BindView(R.id.rl_receipt_detail_card_num)
    RelativeLayout rlCardNumber;
    @BindView(R.id.tv_receipt_detail_card_num)
    TextView tvCardNumber;
    @BindView(R.id.tv_receipt_detail_pay_no)
    TextView tvPayNo;
    @BindView(R.id.tv_receipt_detail_refund_no)
    TextView tvRefundNo;
    @BindView(R.id.tv_receipt_detail_created_time)
    TextView tvTime;
    @BindView(R.id.rv_receipt_detail_bill_detail)
    RecyclerView rvBillDetail;
    @BindView(R.id.activity_receipt_status_pic)
    ImageView statusPicIv;
    @BindView(R.id.tv_receipt_item_time)
    TextView timeTv;

    private ReceiptBillDetailAdapter adapter;
    private ReceiptDetailsPresenterImpl presenter;

    /**
     * Created on first use and reused afterwards, so repeated loads share one presenter bound to
     * this activity.
     */
    private ReceiptDetailsPresenterImpl getPresenter() {
        if (presenter == null) {
            presenter = new ReceiptDetailsPresenterImpl(this);
        }
        return presenter;
    }

    /**
     * The bundle key must match the extra name loadRecord reads back from the intent.
     */
    public static void launch(String recordId) {
        Bundle bundle = new Bundle();
        bundle.putString("recordId", recordId);
        Router.getInstance().to(ReceiptDetailActivity.class).withBundle(bundle).start();
    }

    private void initView() {
        // Binding must come first, because setupToolbar and the list setup read the bound fields.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        adapter = new ReceiptBillDetailAdapter(this);
        rvBillDetail.setAdapter(adapter);
        rvBillDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showDetails(ReceiptDetailsResModel model) {
        dismissWaiting();

        String payTypeText = AppConstants.getPayTypeText(model.type);
        // An empty lookup result hides the label with INVISIBLE, so it keeps its space in the
        // layout. The business name below uses GONE and gives its space up.
        if (TextUtils.isEmpty(payTypeText))
            tvPayType.setVisibility(View.INVISIBLE);
        else {
            tvPayType.setText(payTypeText);
            tvPayType.setVisibility(View.VISIBLE);
        }

        String payStateText = AppConstants.getPayStateText(model.status);
        if (TextUtils.isEmpty(payStateText))
            tvPayStatus.setVisibility(View.INVISIBLE);
        else {
            tvPayStatus.setText(payStateText);
            tvPayStatus.setVisibility(View.VISIBLE);
        }

        tvAmount.setText(model.amount + "元");
        if (TextUtils.isEmpty(model.businessName)) {
            tvBusinessName.setVisibility(View.GONE);
        } else {
            tvBusinessName.setVisibility(View.VISIBLE);
            tvBusinessName.setText(model.businessName);
        }

        // Only type 4 shows the card number row. A missing posInfo or card number leaves the row
        // visible with empty text rather than hiding it.
        if (model.type == 4) {
            if (model.posInfo != null && !TextUtils.isEmpty(model.posInfo.tradeCardNo)) {
                tvCardNumber.setText(model.posInfo.tradeCardNo);
            } else {
                tvCardNumber.setText("");
            }
            rlCardNumber.setVisibility(View.VISIBLE);
        } else
            rlCardNumber.setVisibility(View.GONE);

        // A null or empty pay number, refund number or time is shown as empty text.
        if (TextUtils.isEmpty(model.payNo))
            tvPayNo.setText("");
        else
            tvPayNo.setText(model.payNo);

        if (TextUtils.isEmpty(model.refundNo))
            tvRefundNo.setText("");
        else
            tvRefundNo.setText(model.refundNo);

        if (TextUtils.isEmpty(model.createdTime))
            tvTime.setText("");
        else
            tvTime.setText(model.createdTime);
        timeTv.setText(model.createdTime);

        // The status icon comes from the same status value that chose the status label above.
        statusPicIv.setImageResource(StringUtils.getWorkStatusIcon(model.status));
        adapter.setData(model.billDetail);
    }

    public void loadRecord() {
        String recordId = getIntent().getStringExtra("recordId");
        // Without an id there is nothing to load, so the screen closes after the toast, and the
        // return keeps the request from being sent.
        if (TextUtils.isEmpty(recordId)) {
            AppUtils.showToast("recordId");
            finish();
            return;
        }
        showWaiting();
        getPresenter().loadDetails(recordId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_detail);
        // initView must come before loadRecord so the views and adapter exist by the time the
        // presenter's reply reaches showDetails.
        initView();
        loadRecord();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void onFail(String msg) {
        // Clears the waiting indicator that loadRecord showed before showing the message.
        dismissWaiting();
        AppUtils.showToast(msg);
    }
}
