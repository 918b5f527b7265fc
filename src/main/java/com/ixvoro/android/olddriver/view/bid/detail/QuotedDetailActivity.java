/*
 * Shows one bidding order round, or an order template a driver can accept, and drives the quote,
 * carrier, deposit, evaluation and accept-order actions from it. initData picks the mode from the
 * launch extras: order mode calls loadDetail, and template mode fetches template info and converts
 * it with buildOrderDetail. Both paths end in showOrderDetail, which copies the response into the
 * section fields, fills every block and binds the server-supplied action buttons. Button taps go
 * to orderDetailPresenter, bidPresenter or templatePresenter, and their results return through the
 * view callbacks, which mostly reload the detail. A countdown timer and the submitting flag carry
 * state between one reload and the next, and EventBus events for evaluation and deposit payment
 * also trigger reloads.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.event.EvaluationEven;
import com.ixvoro.android.olddriver.model.event.MainMessageEvent;
import com.ixvoro.android.olddriver.model.event.PayDepositEvent;
import com.ixvoro.android.olddriver.model.request.AssignDriverReqModel;
import com.ixvoro.android.olddriver.model.request.OrderTempleteCreateDtoReqModel;
import com.ixvoro.android.olddriver.model.request.OrderTempleteInfoReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteDetailReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteReqModel;
import com.ixvoro.android.olddriver.model.response.AssignDriverCheckResModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.BiddingSchemeInfoResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;
import com.ixvoro.android.olddriver.model.response.BulkOrderInfoResModel;
import com.ixvoro.android.olddriver.model.response.ButtonShowResModel;
import com.ixvoro.android.olddriver.model.response.CheckInfoModel;
import com.ixvoro.android.olddriver.model.response.DepositUiModel;
import com.ixvoro.android.olddriver.model.response.EvaluateInfoResModel;
import com.ixvoro.android.olddriver.model.response.MyVehicleResModel;
import com.ixvoro.android.olddriver.model.response.OrderAddressResModel;
import com.ixvoro.android.olddriver.model.response.OrderDetailResModel;
import com.ixvoro.android.olddriver.model.response.OrderInfoResModel;
import com.ixvoro.android.olddriver.model.response.OrderTempleteInfoVoModel;
import com.ixvoro.android.olddriver.model.response.PayMethodResModel;
import com.ixvoro.android.olddriver.model.response.QuotedInfoResModel;
import com.ixvoro.android.olddriver.model.response.ShipUnitInfoBidResModel;
import com.ixvoro.android.olddriver.model.response.ViaPoint;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.bid.pay.PayDepositActivity;
import com.ixvoro.android.olddriver.view.bid.quoted.EvaluationPopupWindow;
import com.ixvoro.android.olddriver.view.widget.MyLinearLayoutManager;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.carplate.NavigationPopup;
import app.config.AppConstants;
import app.config.AppPreferences;
import router.Router;
import app.util.AppUtils;
import util.StringUtils;
import app.util.KeyboardUtils;
import app.util.NumberUtils;
import app.util.PhoneUtils;
import app.util.PopupDimUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 货源（编号、费用、车挂、要求）
 */
public class QuotedDetailActivity extends BaseActivity implements OrderTemplateView, BidDetailView {

    @BindView(R.id.activity_bid_order_detail_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_bid_order_detail_goods_name)
    TextView goodsNameTv;

    @BindView(R.id.activity_bid_order_detail_goodsLl)
    LinearLayout goodLl;

    @BindView(R.id.activity_bid_order_detail_goods_price)
    TextView priceTv;

    @BindView(R.id.activity_bid_order_detail_goods_priceLl)
    LinearLayout priceLl;


    @BindView(R.id.activity_bid_order_detail_goods_attr_name)
    TextView attrNameTv;
    @BindView(R.id.activity_bid_order_detail_goods_attr)
    TextView attrTv;

    @BindView(R.id.activity_bid_order_detail_name)
    TextView nameTv;
    @BindView(R.id.activity_bid_order_detail_rank)
    TextView rankTv;
    @BindView(R.id.activity_bid_order_detail_rankLl)
    LinearLayout rankLl;

    @BindView(R.id.activity_bid_order_detail_moneyLl)
    LinearLayout moneyLl;
    @BindView(R.id.activity_bid_order_detail_money)
    TextView moneyTv;
    @BindView(R.id.activity_bid_order_detail_result)
    TextView resultTv;//成交、未中标、失效等

    @BindView(R.id.activity_bid_order_detail_billing_details)
    TextView billingDetailTv;//计费明细

    //-------------------一口价-----------------------
    @BindView(R.id.activity_bid_order_detail_active_one_moneyLl)
    LinearLayout oneMoneyLl;
    /**
     * 一口价的价格tv
     */
    @BindView(R.id.activity_bid_order_detail_active_money_one)
    TextView oneMoneyTv;

    //报价以后的一口价Ll
    @BindView(R.id.activity_bid_order_detail_after_one_priceLl)
    LinearLayout afterMoneyOnePriceLl;
    //报价以后的一口价Tv
    @BindView(R.id.activity_bid_order_detail_after_money_one_price)
    TextView afterMoneyOnePriceTv;

    //-------------------报价-----------------------
    @BindView(R.id.activity_bid_order_detail_active_moneyLl)
    LinearLayout activeMoneyLl;//报价的整个布局
    @BindView(R.id.activity_bid_order_detail_active_money)
    TextView activeMoneyTv;//报价的金额

    //报价以后的tv
    @BindView(R.id.activity_bid_order_detail_afterLl)
    LinearLayout afterMoneyLl;
    @BindView(R.id.activity_bid_order_detail_after_money)
    TextView afterMoneyTv;


    //------------------保证金---------------
    @BindView(R.id.activity_bid_order_detail_depositLl)
    LinearLayout depositLl;
    @BindView(R.id.activity_bid_order_detail_deposit)
    TextView depositTv;

    //-------------------结算方式------------------------
    @BindView(R.id.activity_bid_order_detail_settlement_methodLl)
    LinearLayout settlementMethodLl;
    @BindView(R.id.activity_bid_order_detail_settlement_methodTv)
    TextView settlementMethodTv;

    //-------------------货损说明------------------------
    @BindView(R.id.activity_bid_order_detail_damage_descriptionLl)
    LinearLayout damageDescriptionLl;
    @BindView(R.id.activity_bid_order_detail_damage_descriptionTv)
    TextView damageDescriptionTv;

    //------------------------编号、时间、倒计时
    @BindView(R.id.activity_bid_order_detail_dateLL)
    LinearLayout dateLl;
    @BindView(R.id.activity_bid_order_detail_date)
    TextView dateTv;
    @BindView(R.id.activity_bid_order_detail_order_code)
    TextView orderCodeTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    //-----------------指定车挂、指定司机-----------------------
    @BindView(R.id.activity_bid_order_detail_carEditTv)
    TextView carEt;

    @BindView(R.id.activity_bid_order_detail_car_registrationEditTv)
    EditText registrationTv;//挂号

    @BindView(R.id.activity_bid_order_detail_reMarkLl)
    LinearLayout reMarkLl;
    @BindView(R.id.activity_bid_order_detail_remark)
    TextView remarkTv;


    /**
     * Created in onCreate before initView, because initView attaches the navigation listener to
     * it. showOrderDetail reaches the same instance through recyclerView.getAdapter().
     */
    private QuotedDetailAdapter addressAdapter;



    //报价成功回调带回
    private String quoteId;
    /**
     * A non-empty value puts the screen in template mode. In that mode vehicles are kept locally,
     * the toolbar title changes, and showOrderDetail stops once the buttons are bound.
     */
    public String templateCode;
    /**
     * Used only here for submitting evaluations and for teardown; getBidPresenter exposes it to
     * outside callers.
     */
    public BidDetailPresenter bidPresenter;
    /**
     * Starts as an empty list, so chooseCar shows the no-vehicle toast until showMyVehicles
     * replaces it in template mode.
     */
    List<MyVehicleResModel> vehicleList;
    private BtnAdapter buttonAdapter;

    //-------------------------货源详情需要参数---------------------
    private String roundsId;
    /**
     * Only set from the launch extras. When it is non-empty, loadDetail sends it without the
     * rounds id.
     */
    private String orderCode;
    /**
     * These section fields are replaced together on every showOrderDetail call, and each one is
     * null when the response lacks that section.
     */
    private BulkOrderInfoResModel bulkOrderInfo;
    private OrderInfoResModel orderInfo;
    private ShipUnitInfoBidResModel shipUnit;
    private BiddingSchemeInfoResModel biddingSchemeInfo;
    private QuotedInfoResModel quotedInfo;
    /**
     * Set only in template mode. submitTemplateCreate reads its lockVersion and templateCode.
     */
    public OrderTempleteInfoVoModel templateInfo;
    private CheckInfoModel checkInfo;

    @BindView(R.id.activity_bid_order_detail_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_bid_detail_btn_recycleView)
    RecyclerView recyclerViewBtn;
    @BindView(R.id.activity_bid_order_detail_moneyEditRl)
    RelativeLayout moneyEditRl;

    @BindView(R.id.activity_bid_order_detail_evaluation)
    LinearLayout evaluationLl;//评分详情
    @BindView(R.id.activity_bid_order_detail_evaluation_recycleView)
    RecyclerView evaluationRecycleView;//评分详情
    private EvaluateAdapter evaluateAdapter;
    private EvaluateInfoResModel evaluateInfo;
    @BindView(R.id.activity_bid_order_detail_reMarkTv)
    TextView evaluationRemarkTv;
    @BindView(R.id.activity_bid_order_detail_evaluation_name)
    TextView evaluationNameTv;

    /**
     * Built in initView with this activity as both context and view. It owns the quote, carrier
     * and deposit dialogs and receives most forwarded callbacks.
     */
    BidOrderDetailPresenter orderDetailPresenter;

    ButtonShowResModel selectedButton;

    /**
     * The vehicle dialog writes the chosen plate's license into this request.
     */
    AssignDriverReqModel assignDriverRequest;

    /**
     * Sends the network requests for detail, template info, template check and create, quote
     * cancel, and the vehicle list.
     */
    private OrderTemplatePresenter templatePresenter;
    /**
     * True between a quote's success and the detail reload that follows it.
     */
    private boolean submitting;
    /**
     * Chooses the countdown source for the deposit screen after a reload. True takes the live
     * bidding countdown and false takes the payment period.
     */
    private boolean modifyQuote;

    private CountDownTimer countDownTimer;

    /**
     * Called from showOrderDetail only when the scheme reports a positive number of seconds. While
     * it runs it reads orderInfo and biddingSchemeInfo from the latest load.
     */
    private void startCountdown(long totalSeconds) {
        // Each call cancels any earlier timer, then builds and starts a new one with one-second
        // ticks. For example, totalSeconds 90 gives a 90000 ms timer.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(totalSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The division runs before the cast, so the seconds count is narrowed to int.
                // For example, 90500 ms left gives 90 s.
                int remainingSeconds = (int) (millisUntilFinished / 1000);
                // 更新textView 显示剩余时间
                timeTv.setText(orderInfo.statusDesc + StringUtils.formatDurationDhms(remainingSeconds));
                // Writes the remainder back into the shared scheme object. Any later reader of
                // that object, such as the PayDeposit button's presenter call, then gets the
                // current value rather than the loaded one.
                biddingSchemeInfo.setCountdownSeconds(remainingSeconds);
            }

            @Override
            public void onFinish() {
                timeTv.setText(orderInfo.statusDesc + StringUtils.formatDurationDhms(0));
                // At zero the detail reloads. The reload can start a new timer if the server still
                // reports seconds left.
                loadDetail();
            }
        }.start();
    }

    /**
     * Only valid in template mode, since it needs templateInfo. It collects the plate, trailer
     * text and stored phone number into a create request, and the result returns through
     * showTemplateCreated or the error callbacks.
     */
    private void submitTemplateCreate() {
        showWaiting();
        OrderTempleteCreateDtoReqModel item = new OrderTempleteCreateDtoReqModel();
        item.license = carEt.getText().toString();
        item.lockVersion = templateInfo.lockVersion;
        item.templateCode = templateInfo.templateCode;
        // The suffix is added even when the trailer field is empty, so an input of 123456 is sent
        // as 123456 with the suffix character appended.
        item.trailerInfo = registrationTv.getText().toString() + "挂";
        item.phone = AppPreferences.getInstance().getUserInfo().phone;
        templatePresenter.createTemplate(item);
    }

    /**
     * Joins each method with its rate and a percent sign, leaving a trailing space. For example,
     * methods A at 30 and B at 70 give "A30% B70% ". An empty list gives an empty string, but the
     * only caller passes a non-empty list.
     */
    private String formatPayMethods(List<PayMethodResModel> payMethods) {
        String text = "";
        for(PayMethodResModel item : payMethods) {
            text += item.getPayMethod() + item.getRate() + "% ";
        }
        return text;
    }
    /**
     * Must run after addressAdapter exists. It creates the three presenters and the button
     * adapter, then wires the address and button tap handlers.
     */
    private void initView() {
        orderDetailPresenter = new BidOrderDetailPresenter(this, this);
        orderDetailPresenter.setContext(this);
        vehicleList = new ArrayList<>();

        assignDriverRequest = new AssignDriverReqModel();
        templatePresenter = new BidDetailPresenterImpl2(this);
        bidPresenter = new BidDetailPresenterImpl(this);
        buttonAdapter = new BtnAdapter(this);
        addressAdapter.setNavigateListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object o) {
                OrderAddressResModel orderAddress = ((OrderAddressResModel) o);
                // Positions are 1-based and set in showOrderDetail. The first address opens
                // navigation with only a start point. For any later one, the tapped address is the
                // start and the address before it is the end: position 3 reads index 1.
                if (orderAddress.position == 1)
                    openNavigation(orderAddress, null, view);
                else {
                    openNavigation(
                            orderAddress,
                            addressAdapter.getData().get(orderAddress.position - 2),
                            view);
                }
            }
        });
        // ORs the underline flag into the existing paint flags, so the text's other paint flags
        // stay set.
        billingDetailTv.getPaint().setFlags(billingDetailTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        buttonAdapter.setListener(new OnItemClickListener2(){
            @Override
            public void onItemClick(View view, Object o) {
                selectedButton = (ButtonShowResModel) o;
                // Dispatches on the server-supplied button value. Values not listed fall to
                // default and do nothing.
                switch (selectedButton.getValue()) {
                    case "acceptOrder"://我要接单
                        // The only source of this value is the single button that buildOrderDetail
                        // makes in template mode, and it reveals the plate and trailer input row.
                        moneyEditRl.setVisibility(View.VISIBLE);
                        break;
                    case "Carriage"://我要承运
                    case "OnePrice"://一口价
                    case "Quote"://报价
                        // Cleared so that a later deposit step uses the scheme's payment period
                        // rather than the running countdown.
                        modifyQuote = false;
                        orderDetailPresenter.submitQuoteIfAllowed(quotedInfo, orderInfo.type, checkInfo, selectedButton.getLabel());
                        break;
                    case "ModifyQuote"://修改报价
                        // Set so that the deposit step after this quote uses the remaining bidding
                        // countdown.
                        modifyQuote = true;
                        orderDetailPresenter.showQuoteInputPopup(quotedInfo, orderInfo.type, selectedButton.getLabel());
                        break;
                    case "SelectVehicle"://选择车挂
                    case "ReSelectVehicle"://重新选择车挂
                        orderDetailPresenter.showQuoteDialog(selectedButton.getLabel(), quotedInfo);
                        break;
                    case "SelectCarrier"://选择承运
                    case "ReSelectCarrier"://变更承运
                        UserModel userModel = AppPreferences.getInstance().getUserInfo();
                        // The whole branch is skipped when no user is stored or the user type is
                        // 0. A null checkInfo skips both state checks, and a state other than 3
                        // stops the flow with a toast.
                        if (userModel != null && userModel.getUserType() != 0) {
                            if (checkInfo != null && checkInfo.getDriverState() != 3) {
                                AppUtils.showToast("请先认证身份证");
                                break;
                            }

                            if (checkInfo != null && checkInfo.getOrgState() != 3) {
                                AppUtils.showToast("当前企业未认证通过");
                                break;
                            }

                            // quotedInfo must come from a loaded detail here. The activity's
                            // template code is copied into it before the dialog reads it.
                            quotedInfo.setTemplateCode(templateCode);
                            orderDetailPresenter.showQuoteDialog(selectedButton.getLabel(), quotedInfo);
                            EventTracker.logPageView(QuotedDetailActivity.this, "竞价-变更承运");
                        }
                        break;
                    case "PayDeposit"://支付保证金
                        orderDetailPresenter.goToPayDeposit(biddingSchemeInfo, orderInfo.roundsId);
                        break;
                    case "DoTask"://执行任务
                        MainMessageEvent event = new MainMessageEvent();
                        // Type 3 orders post event type 4 and all others post type 3. The event is
                        // posted before the activity finishes.
                        if (orderInfo.type == 3) {
                            event.type = 4;
                        }else {
                            event.type = 3;
                        }
                        AnalyticsHelper.logEvent("竞价订单详情","执行任务");
                        EventBus.getDefault().post(event);
                        finish();
                        break;
                    case "ConfirmFreightFee":
                        if (bulkOrderInfo != null) {
                            orderDetailPresenter.showFreightConfirm(QuotedDetailActivity.this, bulkOrderInfo.getTotalFreightFee(), quoteId);
                        } else {
                            AppUtils.showToast("数据错误，请刷新数据");
                        }
                        break;
                    case "Cancel":
                        // The waiting indicator is dismissed by showQuoteCancelled on success or
                        // by onFail.
                        showWaiting();
                        templatePresenter.cancelQuote(quoteId);
                        break;
                    case "Evaluate"://评价
                        // Relies on evaluateInfo from the latest load. The popup's submission
                        // comes back as an EvaluationEven of type Detail, which onEvent sends to
                        // bidPresenter.
                        PopupWindow evaluationPopupWindow = new EvaluationPopupWindow(QuotedDetailActivity.this, roundsId, quoteId, EvaluationEven.Detail,evaluateInfo.getEvaluatePoints());
                        evaluationPopupWindow.setOutsideTouchable(true);
                        evaluationPopupWindow.setFocusable(true);
                        evaluationPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        PopupDimUtils.dimBackground(evaluationPopupWindow, 0.6f);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The first step of accepting a template: a TEMPLATE-type check keyed by the template code.
     * showTemplateAssignCheck then decides whether to create.
     */
    private void saveTemplateQuote() {
        showWaiting();
        QuoteReqModel req = new QuoteReqModel();
        req.license = carEt.getText().toString();
        req.setType("TEMPLATE");
        req.setBizCode(templateCode);
        templatePresenter.checkAssignDriver(req);
    }

    /**
     * Hides the keyboard first so the dialog is not covered. An empty list stops with a toast
     * instead of opening an empty dialog.
     */
    private void chooseCar(TextView tv) {
        KeyboardUtils.hideKeyboardForView(tv);
        if (vehicleList == null || vehicleList.size() == 0) {
            AppUtils.showToast("没有可选车辆");
            return;
        }
        showVehicleDialog(vehicleList, tv);

    }

    /**
     * Shown when credit status is 3. Touching outside cannot dismiss it. The left button opens the
     * hotline and keeps the screen open, and the right button closes the screen.
     */
    private void showNoPermissionDialog() {
        new SystemDialog(this)
                .setTitleText("提示")
                .setContentText("您的权限不足，该页面无法操作，如需申诉，请联系客服 ")
                .enableCanceledOnTouchOutside(false)
                .setLeftButton("联系客服", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        PhoneUtils.showHotlineDialog(QuotedDetailActivity.this);
                        dialog.dismiss();
                    }
                })
                .setRightButton("知道了", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Shown when the template check does not pass. Cancel only closes the dialog, and the positive
     * button creates the template anyway.
     */
    private void showContinueAcceptDialog(final String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("继续接单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitTemplateCreate();
            }
        });
        dialog.show();
    }

    /**
     * Shown when credit status is 2. With the left button hidden and outside touches ignored, the
     * only way out also closes the screen.
     */
    private void showDisabledDialog(String deadline) {
        new SystemDialog(this)
                .setTitleText("禁用中")
                .setContentText("结束时间" + deadline)
                .setLeftVisibility(View.INVISIBLE)
                .enableCanceledOnTouchOutside(false)
                .setRightButton("知道了", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    private void showVehicleDialog(final List<MyVehicleResModel> vehicles, final TextView tv) {
        // Item indexes match the vehicle list indexes, so the tapped position maps straight back
        // to a vehicle. Commonly used vehicles get a default marker in the label only.
        String items[] = new String[vehicles.size()];
        for (int i = 0; i < vehicles.size(); i++){
            if (vehicles.get(i).isCommonlyUsed) {
                items[i] = vehicles.get(i).licensePlate + "(默认)";
            } else {
                items[i] = vehicles.get(i).licensePlate;
            }
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("选择车辆");
        dialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MyVehicleResModel vehicle = vehicles.get(i);
                        // Sets the bare plate, without the marker, both in the field and in the
                        // assign request.
                        tv.setText(vehicle.licensePlate);
                        assignDriverRequest.setLicense(vehicle.licensePlate);
                    }
                });
        dialog.show();
    }

    /**
     * Coordinates come from geocodeAddress, which is asynchronous. If the lookup has not returned
     * yet, the model still holds its earlier latitude and longitude. The end point is optional.
     */
    private void openNavigation(OrderAddressResModel start, OrderAddressResModel end, View view) {
        NavigationPopup navigationPopup = new NavigationPopup(this);
        navigationPopup.setStart(start.latitude, start.longitude, start.province + start.city + start.district + start.detail);
        if (end != null)
            navigationPopup.setEnd(end.latitude, end.longitude, end.province + end.city + end.district + end.detail);
        navigationPopup.showAt(view);
        navigationPopup.setGravity(Gravity.BOTTOM);
        navigationPopup.show();
    }

    /**
     * Has no title and no left button, and only the right button closes it.
     */
    private void showDepositRules(String rules) {
        new SystemDialog(this)
                .setContentText(rules)
                .setLeftVisibility(View.GONE)
                .setTitleVisibility(View.GONE)
                .enableCanceledOnTouchOutside(false)
                .setRightButton("知道了", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        dialog.close();
                    }
                })
                .show();
    }

    /**
     * The extra key must match the one initData checks for template mode.
     */
    public static void startWithTemplate(String templateCode) {
        Bundle bundle = new Bundle();
        bundle.putString("templete_code", templateCode);
        Router.getInstance().to(QuotedDetailActivity.class)
                .withExtras(bundle).start();
    }

    public static void startWithOrder(String orderId, String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", orderId);
        bundle.putString("key_order_code", orderCode);
        Router.getInstance().to(QuotedDetailActivity.class)
                .withExtras(bundle).start();
    }
    /**
     * Opens with startForResult, so the RESULT_OK set on cancel or success reaches the caller.
     * initData stores the order id as roundsId.
     */
    public static void startWithQuote(String orderId, String quotedId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", orderId);
        bundle.putString("key_quote_id", quotedId);
        Router.getInstance().to(QuotedDetailActivity.class)
                .withExtras(bundle).startForResult(requestCode);
    }

    /**
     * In order mode the list goes to the presenter. In template mode it is kept for chooseCar and
     * the waiting indicator is dismissed.
     */
    @Override
    public void showMyVehicles(List<MyVehicleResModel> vehicles) {

        if (TextUtils.isEmpty(templateCode))
            orderDetailPresenter.onVehicleListLoaded(vehicles);
        else {
            dismissWaiting();
            vehicleList = vehicles;
        }
    }

    @Override
    public void showAssignDriverCheck(AssignDriverCheckResModel checkInfo) {
        orderDetailPresenter.onAssignDriverCheckedForAssign(checkInfo);
    }

    @Override
    public void showTemplateErrorMessage(String comments) {
        dismissWaiting();
        AppUtils.showToast(comments);
    }

    /**
     * The bundle holds the launch extras. The order key is checked first, and a bundle with
     * neither key loads nothing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("key_order_id")) {
            roundsId = savedInstanceState.getString("key_order_id");
            orderCode = savedInstanceState.getString("key_order_code");
            quoteId = savedInstanceState.getString("key_quote_id");
            showWaiting();
            loadDetail();
        } else if (savedInstanceState.containsKey("templete_code")) {
            showWaiting();
            OrderTempleteInfoReqModel reqModel = new OrderTempleteInfoReqModel();
            reqModel.templateCode = savedInstanceState.getString("templete_code");
            templateCode = reqModel.templateCode;
            templatePresenter.fetchTemplateInfo(reqModel);
        }
    }

    @Override
    public void showFreightFeeConfirmed(boolean success) {
        AppUtils.showToast("操作成功");
        loadDetail();
    }

    @Override
    public void showError(String error) {
        onFail(error);
    }

    @Override
    public void showBoundDriverManage(BoundDriverManageResModel boundDriver) {
        orderDetailPresenter.onBoundDriverManaged(boundDriver);
    }

    /**
     * Order matters here. A contract needing re-signing stops the flow first. A failed check then
     * asks whether to continue, and a passing check creates at once.
     */
    @Override
    public void showTemplateAssignCheck(AssignDriverCheckResModel checkInfo) {
        dismissWaiting();
        if(checkInfo.getContractDto() != null) {
            orderDetailPresenter.showContractResign(checkInfo.getContractDto());
            return;
        }

        if (!checkInfo.isPass())
            showContinueAcceptDialog(checkInfo.getComments());
        else {
            submitTemplateCreate();
        }
    }


    /**
     * Runs an AMap forward geocode on the full address text, using the city as the search city. On
     * success with at least one match, the first match's coordinates are written into the same
     * address object in place. Other results leave it unchanged, and an AMapException from the
     * constructor is only printed.
     */
    public void geocodeAddress(OrderAddressResModel orderAddress){
        try {
            GeocodeSearch coder = new GeocodeSearch(this);

            coder.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
                    if (code == AMapException.CODE_AMAP_SUCCESS && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {//返回成功
                        orderAddress.latitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                        orderAddress.longitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                    }
                }
            });
            GeocodeQuery query = new GeocodeQuery(orderAddress.province + orderAddress.city + orderAddress.district + orderAddress.detail, orderAddress.city);
            coder.getFromLocationNameAsyn(query);

        } catch (AMapException e) {
            e.printStackTrace();
        }
    }
    public BidDetailPresenter getBidPresenter() {
        return bidPresenter;
    }

    /**
     * Builds a detail model in the shape showOrderDetail reads. Addresses go source first, then
     * each via point in order, then the destination. weight and volume must be numeric strings, or
     * parseDouble throws.
     */
    public OrderDetailResModel buildOrderDetail(OrderTempleteInfoVoModel info) {
        OrderDetailResModel detail = new OrderDetailResModel();
        detail.orderInfo = new OrderInfoResModel();
        detail.orderInfo.remark = info.comments;
        // No type branch in showOrderDetail (0 to 3) matches this value, so no type-specific price
        // or quote text is chosen for it.
        detail.orderInfo.type = 10086;
        detail.shipUnits = new ShipUnitInfoBidResModel();
        detail.shipUnits.name = info.cargoType;
        detail.shipUnits.weight = Double.parseDouble(info.weight);
        detail.shipUnits.volume = Double.parseDouble(info.volume);

        detail.orderAddresses = new ArrayList<>();
        OrderAddressResModel srcAddress = new OrderAddressResModel();
        srcAddress.province = info.srcProvince;
        srcAddress.city = info.srcCity;
        srcAddress.district = info.srcDistrict;
        srcAddress.detail = info.srcDetailAddress;
        detail.orderAddresses.add(srcAddress);

        if (info.viaPointVos != null) {
            for (ViaPoint viaPoint : info.viaPointVos) {
                OrderAddressResModel viaAddress = new OrderAddressResModel();
                viaAddress.province = viaPoint.destProvince;
                viaAddress.city = viaPoint.destCity;
                viaAddress.district = viaPoint.destDistrict;
                viaAddress.detail = viaPoint.destDetailAddress;
                detail.orderAddresses.add(viaAddress);
            }
        }

        OrderAddressResModel destAddress = new OrderAddressResModel();
        destAddress.province = info.destProvince;
        destAddress.city = info.destCity;
        destAddress.district = info.destDistrict;
        destAddress.detail = info.destDetailAddress;
        detail.orderAddresses.add(destAddress);

        OrderInfoResModel orderInfo = new OrderInfoResModel();
        List<ButtonShowResModel> showItems = new ArrayList<>();
        // A template gets exactly one button, whose acceptOrder value the button handler maps to
        // showing the plate input row.
        ButtonShowResModel item = new ButtonShowResModel();
        item.setLabel("我要接单");
        item.setValue("acceptOrder");
        showItems.add(item);
        orderInfo.setButtonList(showItems);
        orderInfo.remark = info.comments;
        orderInfo.type = 10086;
        detail.orderInfo = orderInfo;

        return detail;
    }


    @Override
    public void showAssignDriverResult(boolean success) {
        AppUtils.showToast("操作成功");
        loadDetail();
    }

    /**
     * After the error toast, the quote popup is shown again at the quote block so the user can
     * retry.
     */
    @Override
    public void showAssignDriverCheckError(String error) {
        onFail(error);
        if (orderDetailPresenter != null) {
            orderDetailPresenter.showQuotePopupAt(activeMoneyLl);
        }
    }

    /**
     * The rounds id is sent only when no order code is known. The order code and quote id are
     * always set, even when null, and the response arrives in showOrderDetail.
     */
    public void loadDetail() {
        QuoteDetailReqModel req = new QuoteDetailReqModel();
        if (TextUtils.isEmpty(orderCode))
            req.setRoundsId(roundsId);
        req.setOrderCode(orderCode);
        req.setQuoteId(quoteId);
        templatePresenter.loadQuoteDetail(req);
    }

    @Override
    public void showOrderDetail(OrderDetailResModel orderDetail) {
        // Runs before the null check, so vehicles load even for an empty response. The flag tells
        // the presenter whether this is template mode.
        templatePresenter.loadVehicles(!StringUtils.isNullOrEmpty(templateCode));

        if (orderDetail == null) return;
        bulkOrderInfo = orderDetail.bulkOrderInfo;//散货数据
        orderInfo = orderDetail.orderInfo;//基本信息
        shipUnit = orderDetail.shipUnits;//货物
        biddingSchemeInfo = orderDetail.biddingSchemeInfo;//竞价方案
        quotedInfo = orderDetail.quotedInfo;//中标和名次
        evaluateInfo = orderDetail.evaluateInfo;//评分信息
        checkInfo = orderDetail.checkInfo;//权限信息

        // Copies the fee rate, minimum fee and one-price value into quotedInfo, so the popups and
        // fee text that read quotedInfo have them.
        if (biddingSchemeInfo != null && quotedInfo != null) {
            quotedInfo.setManagementRate(biddingSchemeInfo.getManagementRate());
            quotedInfo.setMinManagementAmount(biddingSchemeInfo.getMinManagementAmount());
            quotedInfo.setOnePriceVal(biddingSchemeInfo.getOnePriceVal());
        }

        // Refreshes the ids from the response, so the next loadDetail or action uses the server's
        // values.
        if (orderInfo != null)
            roundsId = orderInfo.roundsId;
        if (quotedInfo != null)
            quoteId = quotedInfo.getQuoteId();

        orderDetailPresenter.setRoundsId(roundsId);

        if (!TextUtils.isEmpty(templateCode))
            toolbar.setTitle("接单详情");
        else
        {
            // Outside template mode, a non-zero status gives the quote title and zero gives the
            // source title.
            if (orderInfo != null && orderInfo.status != 0) {
                toolbar.setTitle("报价详情");
            } else {
                toolbar.setTitle("货源详情");
            }
        }
        setupToolbar(toolbar);

        // Starts one asynchronous geocode per address so that navigation has coordinates.
        if (orderDetail.orderAddresses != null) {
            for (OrderAddressResModel item : orderDetail.orderAddresses) {
                geocodeAddress(item);//地址导航的经纬度
            }
        }

        // Hidden by default, and shown again only for a type 3 order with bulk data.
        priceLl.setVisibility(View.GONE);
        if (shipUnit != null) {
            goodLl.setVisibility(View.VISIBLE);
            goodsNameTv.setText(StringUtils.orEmpty(shipUnit.name));
            if(orderInfo != null && orderInfo.type== 3 && bulkOrderInfo != null) {
                //显示价格
                priceLl.setVisibility(View.VISIBLE);
                String price = bulkOrderInfo.getBulkCargoPrice() + bulkOrderInfo.getBulkCargoPriceSuffix();
                priceTv.setText(price);
                //equantity不为空显示已摘， 为空显示剩余
                if (TextUtils.isEmpty(bulkOrderInfo.getQuantity())) {
                    attrNameTv.setText("剩余可摘货量");
                    String attr = bulkOrderInfo.getRestCargoVolume() + bulkOrderInfo.getRestCargoVolumeSuffix();
                    attrTv.setText(attr);
                }else {
                    attrNameTv.setText("已摘货量");
                    String attr = bulkOrderInfo.getQuantity() + bulkOrderInfo.getRestCargoVolumeSuffix();
                    attrTv.setText(attr);
                }
            } else {
                attrNameTv.setText("重量 | 体积");
                String attr = shipUnit.weight + "吨 | " + shipUnit.volume + "方";
                attrTv.setText(attr);
            }
        }else goodLl.setVisibility(View.GONE);

        if(orderInfo != null && !TextUtils.isEmpty(orderInfo.remark)) {
            remarkTv.setText(orderInfo.remark);
            reMarkLl.setVisibility(View.VISIBLE);
        }else reMarkLl.setVisibility(View.GONE);

        // Numbers the addresses from 1 and gives each one the list size and order type. Only the
        // last address gets the vehicle length and type. For example, 3 addresses get positions 1,
        // 2 and 3, each with size 3, and the vehicle fields go to index 2.
        for (int i = 1; orderDetail.orderAddresses != null && i <= orderDetail.orderAddresses.size(); i++) {
            if (i == orderDetail.orderAddresses.size()) {
                if (orderDetail.orderAddresses != null && orderDetail.orderAddresses.get(i - 1) != null) {
                    if(orderInfo != null) {
                        orderDetail.orderAddresses.get(i - 1).vehicleLength = orderInfo.vehicleLength;
                        orderDetail.orderAddresses.get(i - 1).vehicleType = orderInfo.vehicleType;
                    }
                }
            }
            orderDetail.orderAddresses.get(i - 1).position = i;
            orderDetail.orderAddresses.get(i - 1).size = orderDetail.orderAddresses.size();
            if (orderInfo != null)
                orderDetail.orderAddresses.get(i - 1).type = orderInfo.type;
        }

        QuotedDetailAdapter mAdapter = (QuotedDetailAdapter) recyclerView.getAdapter();
        mAdapter.setData(orderDetail.orderAddresses);

        // Each button's price comes from the order type: type 3 uses the bulk price and suffix,
        // type 2 uses the one-price value, and type 1 uses the lowest quote when it is non-zero.
        // Other types leave the price unset.
        if (orderInfo != null && orderInfo.getButtonList() != null && orderInfo.getButtonList().size() > 0) {
            for (ButtonShowResModel item : orderInfo.getButtonList()){
                if (orderInfo.type ==3 && bulkOrderInfo != null && !TextUtils.isEmpty(bulkOrderInfo.getBulkCargoPrice()) && !TextUtils.isEmpty(bulkOrderInfo.getBulkCargoPriceSuffix()))
                    item.setPrice(bulkOrderInfo.getBulkCargoPrice() + bulkOrderInfo.getBulkCargoPriceSuffix());
                else if (orderInfo.type == 2 && biddingSchemeInfo != null && !TextUtils.isEmpty(biddingSchemeInfo.getOnePriceVal()))
                    item.setPrice(biddingSchemeInfo.getOnePriceVal());
                else if (orderInfo.type == 1 && quotedInfo != null && quotedInfo.timeLowestQuote != 0)
                    item.setPrice(quotedInfo.timeLowestQuote + "");
            }
            // The span count equals the button count, so all the buttons share one row. For
            // example, 3 buttons give 3 columns.
            LinearLayoutManager layoutManager = new GridLayoutManager(this, orderInfo.getButtonList().size(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewBtn.setLayoutManager(layoutManager);
            recyclerViewBtn.setAdapter(buttonAdapter);
            buttonAdapter.setData(orderInfo.getButtonList());

            recyclerViewBtn.setVisibility(View.VISIBLE);
        } else
            recyclerViewBtn.setVisibility(View.GONE);


        // Template mode stops here. The sections below and the submit and credit steps apply only
        // to order rounds.
        if (!TextUtils.isEmpty(templateCode)) return;
        if (orderInfo != null && orderInfo.type == 3 && bulkOrderInfo != null && quotedInfo != null) {
            quotedInfo.setRestCargoVolumeSuffix(bulkOrderInfo.getRestCargoVolumeSuffix());
        }
        //一口价金额
        if (biddingSchemeInfo != null && !TextUtils.isEmpty(biddingSchemeInfo.getOnePriceVal())) {
            oneMoneyLl.setVisibility(View.VISIBLE);
            String oneMoney = StringUtils.orEmpty(biddingSchemeInfo.getOnePriceVal()) + "元";
            oneMoneyTv.setText(oneMoney);//一口价
            // The after-fee amount is formatted from the rate, the quote and the minimum fee. It
            // shows only when the rate is above 0 and the status is not the default one.
            if (quotedInfo != null && quotedInfo.getManagementRate() > 0 && orderInfo.status != AppConstants.DEFAULT_STATE) {
                afterMoneyOnePriceTv.setText(NumberUtils.roundStringToTwoDecimals(StringUtils.formatRemainder(quotedInfo.getManagementRate(), quotedInfo.quote, quotedInfo.getMinManagementAmount())) + "元");
                afterMoneyOnePriceLl.setVisibility(View.VISIBLE);
            } else {
                afterMoneyOnePriceLl.setVisibility(View.GONE);
            }

        } else {
            oneMoneyLl.setVisibility(View.GONE);
        }

        if (biddingSchemeInfo != null && !TextUtils.isEmpty(biddingSchemeInfo.depositVal)) {
            depositLl.setVisibility(View.VISIBLE);
            depositTv.setText(biddingSchemeInfo.depositVal+"元");
        } else
            depositLl.setVisibility(View.GONE);

        //报价
        if (quotedInfo != null && orderInfo != null && orderInfo.status != AppConstants.DEFAULT_STATE) {
            if (orderInfo.type == 0 || orderInfo.type == 1) {
                moneyLl.setVisibility(View.VISIBLE);
                nameTv.setText(quotedInfo.getUserName());
                moneyTv.setText(quotedInfo.quote + "元");
                rankTv.setText(quotedInfo.getRank() + "");
                afterMoneyTv.setText(NumberUtils.roundStringToTwoDecimals
                        (StringUtils.formatRemainder(quotedInfo.getManagementRate(), quotedInfo.quote, quotedInfo.getMinManagementAmount())) + "元");
                if (orderInfo.type == 0) {
                    rankLl.setVisibility(View.GONE);
                } else rankLl.setVisibility(View.VISIBLE);

                if (quotedInfo.getManagementRate() > 0) {
                    afterMoneyLl.setVisibility(View.VISIBLE);
                } else afterMoneyLl.setVisibility(View.GONE);


            } else
                moneyLl.setVisibility(View.GONE);
        } else {
            moneyLl.setVisibility(View.GONE);//无数据
        }

        // Status 4 colours the amount red and every other status colours it gray.
        if (orderInfo != null && orderInfo.status == 4)
            moneyTv.setTextColor(getResources().getColor(R.color.colorRed3));
        else
            moneyTv.setTextColor(getResources().getColor(R.color.colorGray2));

        if (bulkOrderInfo != null && bulkOrderInfo.getPayMethod() != null && bulkOrderInfo.getPayMethod().size() > 0)
        {
            settlementMethodLl.setVisibility(View.VISIBLE);
            settlementMethodTv.setText(formatPayMethods(bulkOrderInfo.getPayMethod()));
        } else settlementMethodLl.setVisibility(View.GONE);

        if (bulkOrderInfo != null && !TextUtils.isEmpty(bulkOrderInfo.getReasonableCargoLossDiff())) {
            damageDescriptionLl.setVisibility(View.VISIBLE);
            damageDescriptionTv.setText(bulkOrderInfo.getReasonableCargoLossDiff());
        } else
            damageDescriptionLl.setVisibility(View.GONE);

        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.orderStatusDesc)) {
            // Highlights characters 0 to 2, which is the fixed two-character prefix.
            CharSequence result = StringUtils.highlight("注：" + orderInfo.orderStatusDesc, 0, 2);
            resultTv.setText(result);
            resultTv.setVisibility(View.VISIBLE);
        } else {
            resultTv.setVisibility(View.GONE);
        }


        if (bulkOrderInfo != null && !TextUtils.isEmpty(bulkOrderInfo.getTotalFreightFee())) {
            activeMoneyTv.setText(bulkOrderInfo.getTotalFreightFee() +"元" );
            activeMoneyLl.setVisibility(View.VISIBLE);
        } else activeMoneyLl.setVisibility(View.GONE);

        // The timer and its label appear only when the scheme reports more than 0 seconds. The
        // label is also set directly with the full count.
        if (biddingSchemeInfo != null && orderInfo.statusDesc != null) {
            if (biddingSchemeInfo.getCountdownSeconds() > 0) {
                timeTv.setVisibility(View.VISIBLE);
                startCountdown(biddingSchemeInfo.getCountdownSeconds());
                timeTv.setText(orderInfo.statusDesc + StringUtils.formatDurationDhms(biddingSchemeInfo.getCountdownSeconds()));
            }
            else timeTv.setVisibility(View.GONE);
        } else timeTv.setVisibility(View.GONE);

        if (orderInfo != null) {
            dateTv.setText(orderInfo.createTime);
            orderCodeTv.setText(orderInfo.getCode());
        }

        // A new evaluation adapter is created on each load. The remark row hides when the driver
        // comment is empty, and the heading changes when the system scored automatically.
        if (evaluateInfo != null) {
            if (evaluateInfo.showEvaluation) {
                evaluationLl.setVisibility(View.VISIBLE);
                evaluateAdapter = new EvaluateAdapter(this);
                evaluationRecycleView.setAdapter(evaluateAdapter);
                evaluationRecycleView.setLayoutManager(new LinearLayoutManager(this));
                evaluateAdapter.setData(evaluateInfo.getEvaluatePoints());
                if (TextUtils.isEmpty(evaluateInfo.driverComment))
                    evaluationRemarkTv.setVisibility(View.GONE);
                else {
                    evaluationRemarkTv.setVisibility(View.VISIBLE);
                    evaluationRemarkTv.setText(evaluateInfo.driverComment +"");
                }
                if (evaluateInfo.driverAutomaticEvaluation) {
                    evaluationNameTv.setText("订单评价（本单为系统自动评分）");
                }else evaluationNameTv.setText("订单评价");
            } else evaluationLl.setVisibility(View.GONE);
        } else evaluationLl.setVisibility(View.GONE);

        // submitting is set only when a quote from the Quote or ModifyQuote buttons succeeds, so
        // this branch runs on the reload that follows it. If the scheme needs a deposit, the screen
        // goes on to payment. Otherwise it closes with a success result.
        if (submitting && biddingSchemeInfo != null && biddingSchemeInfo.isDepositFlag()) {
            DepositUiModel item = new DepositUiModel();
            if (biddingSchemeInfo == null) return;
            item.depositId = biddingSchemeInfo.depositId;
            // A modified quote passes the current bidding countdown, and a new quote passes the
            // scheme's payment period.
            if (modifyQuote)
                item.countdownSeconds = biddingSchemeInfo.getCountdownSeconds();
            else
                item.countdownSeconds = biddingSchemeInfo.getPaymentPeriod();
            item.depositVal = biddingSchemeInfo.depositVal;
            item.orderid = orderInfo.roundsId;
            PayDepositActivity.start(item);
        } else if(submitting) {
            finishWithSuccess();//提交成功结束提交
        }
        // Cleared after every load so that a later reload, such as one from the timer, does not
        // repeat the deposit or finish step.
        submitting = false;
        if (checkInfo != null) {
            // Credit status 2 shows the disabled dialog and status 3 shows the no-permission
            // dialog. Both can close the screen, and other values show nothing.
            if (checkInfo.getCreditStatus() == 2) {
                //禁用
                showDisabledDialog(checkInfo.getDisableDeadline());
            } else if (checkInfo.getCreditStatus() == 3) {
                //没有权限
                showNoPermissionDialog();
            }
        }
    }

    @Override
    public void showTemplateInfo(OrderTempleteInfoVoModel info) {
        dismissWaiting();
        if (info == null) return;
        templateInfo = info;
        OrderDetailResModel detail = buildOrderDetail(info);
        showOrderDetail(detail);
    }

    @Override
    public void showEvaluateResult(boolean success) {
        AppUtils.showToast("评价成功");
        loadDetail();
    }

    /**
     * Results other than RESULT_OK are ignored. Request codes 71, 72, 69 and 70 pass the returned
     * data to their presenter handlers. Code 53 reopens the quote popup only if the presenter
     * still holds one, and any other code reloads the detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 71) {
            orderDetailPresenter.onOrgVehicleSelected(data);
        } else if (requestCode == 72) {
            orderDetailPresenter.onOrgDriverSelected(data);
        } else if (requestCode == 69) {
            orderDetailPresenter.onAssignVehicleSelected(data);
        } else if (requestCode == 70) {
            orderDetailPresenter.onBoundDriverSelected(data);
        } else if(requestCode == 53){
            if(orderDetailPresenter.quotePopup != null){
                orderDetailPresenter.showQuotePopupAt(activeMoneyLl);
            }
        }else {
            showWaiting();
            loadDetail();
        }
    }

    @OnClick({
            R.id.activity_bid_order_detail_carEditTv,
            R.id.activity_bid_order_detail_deposit_what,
            R.id.activity_bid_order_detail_estimate_detailTv,
            R.id.activity_bid_order_detail_money_sureBtn,
            R.id.activity_bid_order_detail_estimate_detail_one_priceTv
    })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_bid_order_detail_carEditTv://选择车牌号
                chooseCar(carEt);
                break;
            // Requires a selected plate and a trailer value that passes AppUtils.isSixDigitOrEmpty
            // before the template check is sent.
            case R.id.activity_bid_order_detail_money_sureBtn:
                if (StringUtils.isNullOrEmpty(carEt.getText().toString())) {
                    AppUtils.showToast("请选择车牌号");
                    return;
                }
                if (!AppUtils.isSixDigitOrEmpty(registrationTv.getText().toString())) {
                    AppUtils.showToast("请输入正确车挂号");
                    return;
                }
                saveTemplateQuote();
                break;
            case R.id.activity_bid_order_detail_deposit_what:// 保证金规则
                // Does nothing unless a scheme is loaded and its rules text is non-empty.
                if (biddingSchemeInfo != null && !TextUtils.isEmpty(biddingSchemeInfo.getDepositRules()))
                    showDepositRules(biddingSchemeInfo.getDepositRules());
                break;
            // Both fee-detail links open the same presenter breakdown for quotedInfo.
            case R.id.activity_bid_order_detail_estimate_detailTv:
            case R.id.activity_bid_order_detail_estimate_detail_one_priceTv:
                orderDetailPresenter.showManagementFeeDetail(quotedInfo);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_order_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupToolbar(toolbar);

        addressAdapter = new QuotedDetailAdapter(this);
        recyclerView.setAdapter(addressAdapter);
        LinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        initView();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from reloading on a destroyed screen. The presenters
        // are then released.
        if (countDownTimer != null) countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        templatePresenter.onDestroy();
        bidPresenter.onDestroy();
        orderDetailPresenter.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluationEven even) {
        if (even.type == EvaluationEven.Detail) {
            showWaiting();
            bidPresenter.submitEvaluate(even.evaluateReqModel);
        }
    }

    @Override
    public void onFail(String error) {
        // The shared failure path: it dismisses the waiting indicator and shows the message.
        dismissWaiting();
        AppUtils.showToast(error);
    }

    @Override
    public void showQuoteResult(QuoteReqModel result) {
        dismissWaiting();
        AppUtils.showToast("报价成功");
        // The returned id replaces the current one, so the reload fetches the new quote.
        quoteId = result.getQuoteId();
        // Marks that this reload follows a quote submission; see the deposit step in
        // showOrderDetail.
        submitting = true;
        loadDetail();
    }

    @Override
    public void showQuoteCheck(AssignDriverCheckResModel checkInfo) {
        orderDetailPresenter.onAssignDriverChecked(checkInfo);
    }

    @Override
    public void showQuoteCancelled(Boolean result) {
        dismissWaiting();
        AppUtils.showToast("取消报价成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAssignVehicleList(List<AssignVehicleListResModel> spotAssignVehicle) {
        orderDetailPresenter.onAssignVehicleListLoaded(spotAssignVehicle);
    }


    @Override
    public void showTemplateCreated() {
        AppUtils.showToast("接单成功！请前往任务列表查看");
        Router.getMainRouter().toTaskList();
    }

    /**
     * Posts event type 7 on EventBus, then returns RESULT_OK to the caller and closes.
     */
    private void finishWithSuccess() {
        MainMessageEvent event = new MainMessageEvent();
        event.type = 7;
        EventBus.getDefault().post(event);
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayDepositEvent even) {
        if (even.type == 1) {
            loadDetail();
        }
    }

}
