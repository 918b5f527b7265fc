/*
 * Screen for paying a bid deposit. It receives the deposit as JSON in a bundle, shows the amount
 * and a countdown, and lets the user pay through Alipay or WeChat Pay. The pay button asks the
 * presenter for payment data. onPayResult then either loads the Alipay data into a hidden WebView,
 * whose client catches the Alipay scheme URL and opens the Alipay app, or sends a WeChat PayReq. A
 * preference flag set when Alipay opens makes onResume ask whether payment succeeded, and both
 * that dialog and the timeout dialog post a PayDepositEvent.
 */
package com.ixvoro.android.olddriver.view.bid.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.event.PayDepositEvent;
import com.ixvoro.android.olddriver.model.request.PayBargainReqModel;
import com.ixvoro.android.olddriver.model.response.DepositUiModel;
import com.ixvoro.android.olddriver.model.response.PayResultResModel;
import com.ixvoro.android.olddriver.model.response.WxDataResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.youhuodriver.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import app.config.AppPreferences;
import app.util.JsonUtils;
import router.Router;
import app.util.AppUtils;
import util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PayDepositActivity extends BaseActivity implements PayView {

    /**
     * Key under which start stores the deposit model as JSON and initData reads it back.
     */
    public static String BUNDLE_KEY = "KEY_PAY_BARGAIN";

    @BindView(R.id.activity_deposit_pay_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_deposit_pay_amount)
    TextView amountTv;
    @BindView(R.id.activity_deposit_pay_deposit)
    ImageView depositIv;
    @BindView(R.id.activity_deposit_pay_alipayCb)
    CheckBox alipayCb;
    @BindView(R.id.activity_deposit_pay_wxpayCb)
    CheckBox wxpayCb;
    @BindView(R.id.activity_deposit_pay_btn_collect)
    Button payBtn;

    @BindView(R.id.activity_deposit_pay_time)
    TextView timeTv;

    /**
     * Created in initView; payBargain results come back through onPayResult or onFail.
     */
    PayPresenter presenter;
    /**
     * Set only by initData from the bundle; submitPay reads its order id.
     */
    DepositUiModel depositModel;
    private IWXAPI wxApi;

    private WebView webView;

    /**
     * Records that the Alipay app was opened; its value is copied into the persisted
     * pay-first-shown preference, which onResume consumes.
     */
    private boolean alipayLaunched = false;

    /**
     * The running deposit countdown; onDestroy cancels it so its finish callback cannot show a
     * dialog for a destroyed screen.
     */
    private CountDownTimer countDownTimer;

    @OnClick({R.id.activity_deposit_pay_btn_collect, R.id.activity_deposit_pay_deposit,
            R.id.activity_deposit_pay_wxpayCb, R.id.activity_deposit_pay_alipayCb})
    public void onClick(View view) {

        // Only the pay button and the deposit icon act here. Clicks on the two checkboxes fall to
        // the default branch, because the listeners set in initView handle their checked state.
        switch (view.getId()) {
            case R.id.activity_deposit_pay_btn_collect:

                submitPay();
                break;

            case R.id.activity_deposit_pay_deposit:
                showDepositTip();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_pay);
        initView();
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the Alipay app: ask the user whether the payment went through
        if (AppPreferences.getInstance().isPayFirstShown()) {
            AppPreferences.getInstance().setPayFirstShown(false);
            showPaySuccessDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, the timer's onFinish could open a dialog after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void startCountdown(long totalSeconds) {
        // totalSeconds is a long, so the multiplication by 1000 does not overflow int; ticks
        // arrive every second until the total elapses.
        countDownTimer = new CountDownTimer(totalSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is truncated to whole seconds for the day-hour-minute-second
                // text.
                String text = "请在倒计时" + StringUtils.formatDurationDhms((int) (millisUntilFinished / 1000)) + "结束前缴纳押金";
                // The highlight bounds skip the 5-character prefix and the 7-character suffix, so
                // only the duration is highlighted, whatever its length.
                int highlightStart = 5;
                int highlightEnd = text.length() - 7;
                timeTv.setText(StringUtils.highlight(text, highlightStart, highlightEnd));
            }

            @Override
            public void onFinish() {
                // The fixed zero text has a 5-character prefix and a 12-character zero duration,
                // which gives the end index 17, matching the length-minus-7 rule used while
                // ticking.
                String tipStr = "请在倒计时0天 00:00'00\"结束前缴纳押金";
                timeTv.setText(StringUtils.highlight(tipStr, 5, 17));
                showDepositTimeout();
            }
        }.start();
    }

    private void submitPay() {
        showWaiting();
        PayBargainReqModel reqModel = new PayBargainReqModel();
        // 2 selects Alipay and 1 selects WeChat Pay. The checkbox listeners keep at most one box
        // checked and disable the button when neither is checked.
        reqModel.type = alipayCb.isChecked() ? 2 : 1;
        reqModel.roundsId = depositModel.orderid;
        presenter.payBargain(reqModel);
    }

    private void showPaySuccessDialog() {
        new SystemDialog(this).setTitleVisibility(View.GONE)
                .setContentText("您是否已成功缴纳押金")
                .setLeftButton("支付失败", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        dialog.close();
                    }
                })
                .setRightButton("支付成功", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {

                        // The confirm button here and the timeout dialog both post an event with
                        // type 1; finish runs before this dialog is closed.
                        PayDepositEvent event = new PayDepositEvent();
                        event.type = 1;
                        EventBus.getDefault().post(event);

                        finish();
                        dialog.close();
                    }
                })
                .enableCanceledOnTouchOutside(false)
                .show();
    }

    private void showDepositTimeout() {

        // The timer can finish while the activity is already finishing, in which case no dialog is
        // shown.
        if (!isFinishing()) {
            new SystemDialog(this)
                    .setTitleVisibility(View.GONE)
                    .setLeftVisibility(View.GONE)
                    .setContentText("押金缴纳已超时，请重新报价")
                    .setRightButton("知道了", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog dialog) {
                            PayDepositEvent event = new PayDepositEvent();
                            event.type = 1;
                            EventBus.getDefault().post(event);
                            dialog.close();
                            finish();
                        }
                    })
                    .enableCanceledOnTouchOutside(false)
                    .show();
        }
    }

    private void showDepositTip() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("什么是押金");
        builder.setMessage(R.string.show_deposit_tip);
        builder.setPositiveButton("确认", null);
        builder.show();
    }

    /**
     * Serializes the model to JSON under BUNDLE_KEY and starts the screen through the router;
     * initData later parses it back.
     */
    public static void start(DepositUiModel depositModel) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY, JsonUtils.toJson(depositModel));
        Router.getInstance().build(PayDepositActivity.class).withBundle(bundle).start();
    }

    @Override
    public void onPayResult(PayResultResModel model) {
        dismissWaiting();
        // The payment method is read again from the checkbox. For Alipay, aliData is loaded as a
        // URL in the hidden WebView, whose client opens the Alipay app if the page requests an
        // alipays URL.
        if (alipayCb.isChecked()) {
            if (AppUtils.isAlipayInstalled(this)) {
                webView.loadUrl(model.aliData);
            } else {
                AppUtils.showToast("请先安装支付宝");
            }
        } else {
            payWithWx(model.wxData);
        }
    }

    private void payWithWx(WxDataResModel data) {
        PayReq request = new PayReq();
        // The app id comes from configuration, while the other signed fields are copied unchanged
        // from the server response.
        request.appId = AppConstants.getWeixinAppId();
        request.partnerId = data.partnerId;
        request.prepayId = data.prepayId;
        request.packageValue = data.packageStr;
        request.nonceStr = data.nonceStr;
        request.timeStamp = data.timeStamp;
        request.sign = data.sign;
        wxApi.sendReq(request);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The API object is registered under the same app id that each PayReq carries.
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.getWeixinAppId());
        wxApi.registerApp(AppConstants.getWeixinAppId());

        presenter = new BargainPayPresenterImpl(this);

        // The box is checked before any listener is attached, so no listener runs here and the pay
        // button keeps its layout state.
        alipayCb.setChecked(true);

        alipayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking the other box first fires its listener, which disables the pay
                // button; enabling the button afterwards leaves it enabled. The same order holds
                // in the WeChat listener below.
                if (isChecked) {
                    wxpayCb.setChecked(false);
                    payBtn.setEnabled(true);
                    return;
                }
                payBtn.setEnabled(false);
            }
        });

        wxpayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    alipayCb.setChecked(false);
                    payBtn.setEnabled(true);
                    return;
                }
                payBtn.setEnabled(false);
            }
        });

        // This WebView is never added to the layout; it only runs the Alipay page so that its
        // app-scheme redirect can be caught.
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only Alipay app URLs are intercepted. Returning false leaves every URL, this one
                // included, for the WebView itself to handle.
                if (url.startsWith("alipays://platformapi/startapp?")) {
                    boolean result = openAlipay(view.getContext(), url);
                    if (result) {
                        alipayLaunched = true;
                        AppPreferences.getInstance().setPayFirstShown(alipayLaunched);
                    } else {
                        // If the app could not be opened, the WebView steps back in its history;
                        // any error from that is only printed.
                        try {
                            view.goBack();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the key, no model is parsed, no amount or countdown is shown, and depositModel
        // stays null.
        if (savedInstanceState.containsKey(BUNDLE_KEY)) {
            depositModel = JsonUtils.fromJson(savedInstanceState.getString(BUNDLE_KEY), DepositUiModel.class);
            amountTv.setText(depositModel.depositVal + "元");

            // The text is set at once so the time shows before the timer's first tick, using the
            // same prefix-5, suffix-7 highlight bounds as onTick.
            String text = "请在倒计时" + StringUtils.formatDurationDhms(depositModel.countdownSeconds) + "结束前缴纳押金";
            int highlightStart = 5;
            int highlightEnd = text.length() - 7;
            timeTv.setText(StringUtils.highlight(text, highlightStart, highlightEnd));
            startCountdown(depositModel.countdownSeconds);
        }
    }


    public boolean openAlipay(Context context, String url) {

        // Returns true when startActivity does not throw. Any failure, such as having no app that
        // handles the URL, yields false.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }
}
