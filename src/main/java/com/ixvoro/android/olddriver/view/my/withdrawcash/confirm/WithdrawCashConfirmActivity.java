/*
 * Confirms a batch of withdrawal items handed over in a bundle, shows their summed amounts and the
 * payout bank card, and submits the withdrawal through a presenter that answers through this
 * class's view callbacks. initData reads the list and initView totals it, then calls loadData; the
 * presenter delivers user info (for one user type) and then finance info, which builds the card
 * header and sets the confirm button's state. Confirming needs camera permission and a withdrawal
 * password, and the chosen verification input goes through buildWithdrawRequest to the presenter.
 * One failure code leads into face verification: the presenter supplies a token, the liveness SDK
 * callbacks here run pre-detection and detection, and the result goes back as a face-verify
 * request. The presenter is created lazily on several paths, and all of them share it.
 */
package com.ixvoro.android.olddriver.view.my.withdrawcash.confirm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.config.AppConstants;
import app.config.AppPreferences;
import app.databinding.WithdrawCashConfirmBaseBinding;
import app.picture.ImageUtils;
import router.Router;
import app.util.AesUtil;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.NumberUtils;
import kotlin.jvm.functions.Function1;
import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.WithdrawItemReqModel;
import com.ixvoro.android.olddriver.model.request.WithdrawReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;
import com.ixvoro.android.olddriver.model.response.WithdrawResultResModel;
import com.ixvoro.android.olddriver.model.view.SetPasswordModel;
import withdrawconfirm.WithdrawCashConfirmPresenter;
import withdrawconfirm.WithdrawCashConfirmPresenterImpl;
import withdrawconfirm.WithdrawCashConfirmView;
import ui.dialog.PasswordOptionsPopup;
import dialog.VerifyDialog;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.login.password.forget.ForgetPasswordAfterLoginActivity;
import com.ixvoro.android.olddriver.view.my.contract.list.ContractListActivity;
import com.ixvoro.android.olddriver.view.my.debitcard.DebitCardManagerActivity;
import com.ixvoro.android.olddriver.view.my.setting.password.SetPasswordTwoActivity;
import com.ixvoro.android.olddriver.view.my.withdrawcash.WithdrawCashAcceptActivity;
import com.ixvoro.android.youhuodriver.R;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import kotlin.Unit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the liveness SDK's PreCallback and DetectCallback as well as the presenter's view, so
 * both the network results and the face-detection steps call back into this activity.
 */
public class WithdrawCashConfirmActivity extends BaseActivity implements WithdrawCashConfirmView, PreCallback, DetectCallback {
    /**
     * Replaced by a new dialog each time a verification type is chosen; the success path and the
     * face-mismatch failure path dismiss whichever one is current.
     */
    private VerifyDialog verifyDialog;

    private CountDownTimer countDownTimer;

    private WithdrawCashDetailAdapter adapter;
    private List<WithdrawCashResModel> withdrawList = new ArrayList<>();
    /**
     * Boxed totals that start as null and are summed once in initView; totalFee is also passed as
     * a string to the result screen.
     */
    private Double totalFee,totalServiceFee;
    /**
     * True when the first list item carries the flag, or after the password-setting screen returns
     * type 3 in onActivityResult.
     */
    private boolean hasWithdrawPassword;
    private WithdrawCashConfirmPresenter withdrawCashConfirmPresenter;
    /**
     * Null until onFinanceInfoLoaded runs, and stays null when no card is bound;
     * buildWithdrawRequest reads its fields directly.
     */
    private FinanceInfoResModel financeInfo;
    private MegLiveManager manager;
    /**
     * Kept from startPreDetect and sent as the biz token in onDetectFinish, rather than the token
     * argument the SDK passes back there.
     */
    private String token;
    private WithdrawCashConfirmBaseBinding binding;
    /**
     * Only assigned on the user-info path in onUserInfoLoaded, so for other user types it stays
     * false and the change-card row stays hidden.
     */
    private boolean isAdminFlag;

    /**
     * The list is cast to Serializable, so the caller must pass a serializable list such as
     * ArrayList or the cast throws ClassCastException; the "WITHDRAW_LIST" key must match the one
     * read in initData.
     */
    public static void start(List<WithdrawCashResModel> withdrawList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("WITHDRAW_LIST", (Serializable) withdrawList);
        Router.getInstance().build(WithdrawCashConfirmActivity.class).withBundle(bundle).navigate();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(WithdrawCashConfirmActivity.this, R.layout.activity_withdraw_cash_confirm);
        setupToolbar(binding.toolbar);
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            // Unchecked cast back from the bundle; a missing key yields null, which initView
            // treats the same as an empty list.
            withdrawList = (List<WithdrawCashResModel>) bundle.getSerializable("WITHDRAW_LIST");
            if (withdrawList != null && !withdrawList.isEmpty()) {
                // Only the first item's password flag is consulted, on the assumption that every
                // item in one batch shares it.
                if (withdrawList.get(0).hasWithdrawPassword) {
                    hasWithdrawPassword = true;
                }
            }
            // Skipped entirely when no bundle arrives, so the list, adapter and presenter are
            // never set up in that case.
            initView();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawCashDetailAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The liveness manager singleton is fetched here and reused later by startPreDetect and
        // onPreFinish.
        manager = MegLiveManager.getInstance();

        // With no items the confirm area is hidden and no data is loaded or listener attached, so
        // no presenter calls are ever made from this screen.
        if (withdrawList == null || withdrawList.size() == 0) {
            binding.confirmRl.setVisibility(View.GONE);
            AppUtils.showToast("无提现订单数据");
        } else {
            binding.confirmRl.setVisibility(View.VISIBLE);
            adapter.setNewData(withdrawList);
            for (WithdrawCashResModel withdrawCashResModel : withdrawList) {
                // Each item's total fee and service fee are added into the running totals through
                // NumberUtils.add.
                totalFee = NumberUtils.add(withdrawCashResModel.totalFee, totalFee);
                totalServiceFee = NumberUtils.add(withdrawCashResModel.serviceFee, totalServiceFee);
            }
            //        总提现额
            binding.totalMoneyTv.setText("¥" + new BigDecimal(String.valueOf(totalFee)).subtract(new BigDecimal(String.valueOf(totalServiceFee))).toPlainString());
//        总计
            binding.kpiMoneyTv.setText("总计¥ " + totalFee + "  手续费¥" + totalServiceFee);
//        获取信息
            loadData();
//        确认按钮
            binding.confirmBtn.setOnClickListener(onConfirmClickListener);
        }
    }


    /**
     * 点击确认按钮
     */
    private DebouncedClickListener onConfirmClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.confirmBtn) {
                // When the camera permission check reports false the click stops here; the camera
                // is needed for the face-verification branch reached later.
                if (!ImageUtils.checkPermissions(WithdrawCashConfirmActivity.this, android.Manifest.permission.CAMERA)) {
                    return;
                }
                AnalyticsHelper.logEvent("提现明细", "确认");
                if (withdrawList.isEmpty()) {
                    return;
                }

                //用户已设置提现密码，弹出验证方式选择
                if (hasWithdrawPassword) {
                    // The popup returns the user's chosen verification type; types 1 and 2 are
                    // handled below, and any other value shows nothing.
                    PasswordOptionsPopup
                            .showPopup(WithdrawCashConfirmActivity.this, null, "")
                            .setCallback(new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer verifyType) {
                                    //实例化VerifyDialog
                                    verifyDialog = new VerifyDialog(WithdrawCashConfirmActivity.this);
                                    verifyDialog.setVerifyType(verifyType);

                                    // loadData normally creates the presenter already; this guard
                                    // covers paths where it has not run.
                                    if (withdrawCashConfirmPresenter == null) {
                                        withdrawCashConfirmPresenter = new WithdrawCashConfirmPresenterImpl(WithdrawCashConfirmActivity.this);
                                    }
                                    // Type 1 treats the input as the withdrawal password, which
                                    // buildWithdrawRequest encrypts; the set-password link opens
                                    // the forgot-password screen with type 4 and closes the
                                    // dialog.
                                    if (verifyType == 1) {
                                        verifyDialog.setOnSetPasswordListener(
                                                () -> {
                                                    ForgetPasswordAfterLoginActivity.startWithType(4);
                                                    verifyDialog.dismiss();
                                                    return null;
                                                });

                                        verifyDialog.setOnPasswordInputListener(
                                                input -> {
                                                    showWaiting();
                                                    // financeInfo must be non-null here, because
                                                    // buildWithdrawRequest dereferences it for the bank
                                                    // fields.
                                                    withdrawCashConfirmPresenter.withdraw(buildWithdrawRequest(financeInfo, withdrawList, input, true));
                                                    return null;
                                                });
                                        verifyDialog.show();
                                    } else if (verifyType == 2) {

                                        // Type 2 sends the input unencrypted as a verification
                                        // code, and cancelling the dialog is reported to the
                                        // presenter with the waiting state shown.
                                        verifyDialog.setOnPasswordInputListener(
                                                input -> {
                                                    showWaiting();
                                                    withdrawCashConfirmPresenter.withdraw(buildWithdrawRequest(financeInfo, withdrawList, input, false));
                                                    return null;
                                                });

                                        verifyDialog.setOnCancelListener(
                                                () -> {
                                                    showWaiting();
                                                    withdrawCashConfirmPresenter.onVerifyCancel();
                                                    return null;
                                                });
                                        verifyDialog.show();

                                    }
                                    return null;
                                }
                            });
                } else {
                    //显示未设置提现密码弹框
                    showSetPasswordDialog();
                }
            }
        }
    };

    /**
     * 组装提现信息
     */
    public WithdrawReqModel buildWithdrawRequest(FinanceInfoResModel financeInfo,
                                                 List<WithdrawCashResModel> withdrawList, String password, boolean usePassword) {
        // One request item per list entry, in list order, copying the per-order amounts and ids.
        List<WithdrawItemReqModel> items = new ArrayList<>();
        for (WithdrawCashResModel model : withdrawList) {
            items.add(new WithdrawItemReqModel(
                    model.actualReceiveFee
                    , model.billDetailIds
                    , model.orderId
                    , model.serviceFee
                    , model.derictCarrierFlag
                    , model.totalFee
                    , model.waybillId,
                    model.costPayPlanId));
        }
        // Bank and account fields come from financeInfo, so a null financeInfo throws
        // NullPointerException here.
        WithdrawReqModel model = new WithdrawReqModel(
                financeInfo.cityId
                , financeInfo.accountHolder
                , financeInfo.bank
                , financeInfo.creditCardNum
                , financeInfo.branchBdcCode
                , financeInfo.subBank
                , items

        );
        // Exactly one of password or verifyCode is filled: the password is AES-encrypted and the
        // code is sent as typed.
        if (usePassword) {
            model.password = AesUtil.encrypt(password);
        } else {
            model.verifyCode = password;
        }

        return model;
    }

    @Override
    public void onUserInfoLoaded(CurrentUserInfoResModel currentUserInfoResModel) {
        // The admin flag is read before finance info is requested, so the header built in
        // onFinanceInfoLoaded already knows whether to show the change-card row.
        isAdminFlag = currentUserInfoResModel.getCurrentOrgInfo().isAdminFlag();
        withdrawCashConfirmPresenter.loadFinanceInfo();
    }

    @Override
    public void onFinanceInfoLoaded(FinanceInfoResModel financeInfoResModel) {
        dismissWaiting();
        financeInfo = financeInfoResModel;
        // A new header is built on every load, so a reload after changing cards replaces the old
        // card details.
        adapter.setHeaderView(createHeaderView(financeInfoResModel));

        // With no card data the button is dimmed and made unclickable, which keeps
        // buildWithdrawRequest from running without bank fields.
        if (financeInfo == null) {
            binding.confirmBtn.setAlpha(0.3f);
            binding.confirmBtn.setClickable(false);
        } else {
            binding.confirmBtn.setAlpha(1f);
            binding.confirmBtn.setClickable(true);
        }
    }

    @Override
    public void onWithdrawSuccess(WithdrawResultResModel resultResModel) {
        dismissWaiting();
        AppUtils.showToast("提现成功");
        if (verifyDialog != null && verifyDialog.isVisible()) {
            verifyDialog.dismiss();
        }
        // Posts the integer resource id itself as the event object, so subscribers match on that
        // value to refresh their lists.
        EventBus.getDefault().post(R.string.event_withdraw_before_refresh_list_id);
        // With extPrompt "X" the message becomes "处理转账中,X"; a null result or empty prompt leaves
        // just "处理转账中".
        String msg = resultResModel != null && !TextUtils.isEmpty(resultResModel.getExtPrompt())
                ? "处理转账中," + resultResModel.getExtPrompt() : "处理转账中";
        // The gross totalFee is shown on the result screen, not the net amount displayed on this
        // page; the screen then closes.
        WithdrawCashAcceptActivity.startWithSum(AppConstants.PAY_AUTH_KEYS[0], totalFee.toString(), msg);
        finish();
    }

    //提现接口--错误
    @Override
    public void onWithdrawFailure(BaseResModel baseResModel) {
        dismissWaiting();
        switch (baseResModel.code) {
            // Shows the server message and opens the contract list.
            case 80004:
                AppUtils.showToast(baseResModel.message);
                ContractListActivity.start();
                break;
            case 80015:
                //银行卡信息与注册账号信息不符，提示进行人脸识别校验
                showRecognizeDialog();
                //提现失败后弹框消失
                if (verifyDialog != null && verifyDialog.isVisible()) {
                    verifyDialog.dismiss();
                }
                break;
            // Shows the face-limit dialog without touching the verification dialog.
            case 80016:
                DialogHelper.showFaceLimitDialog(this);
                break;
            // Any other code only shows the server message; the verification dialog stays open so
            // the user can retry.
            default:
                AppUtils.showToast(baseResModel.message);
                break;
        }
    }


    /**
     * 展示设置提现密码弹框
     */
    void showSetPasswordDialog() {
        // Both buttons dismiss the captured dialog rather than the currentDialog argument.
        SystemDialog dialog = new SystemDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("为了您的资金安全，请设置提现密码");
        dialog.setRightButton("去设置", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog currentDialog) {
                // 跳转设置密码页面
                SetPasswordModel model = new SetPasswordModel();
                // Type 3 matches the value onActivityResult checks under request code 90 to mark
                // the password as set.
                model.setType(3);
                SetPasswordTwoActivity.launch(model);
                dialog.dismiss();
            }
        });

        dialog.setLeftButton("取消", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog currentDialog) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //发送验证码错误提示
    @Override
    public void onVerifyFailure(String msg) {
        // Clears the waiting state, shows the error and restarts the open verification dialog's
        // countdown with the countDownTimer field.
        dismissWaiting();
        AppUtils.showToast(msg);
        verifyDialog.startCountdown(countDownTimer);
    }

    /**
     * 添加列表头布局,填充银行卡信息
     */
    private View createHeaderView(FinanceInfoResModel financeInfoRes) {
        // Inflated without a parent; the adapter attaches it as the list header.
        View view = LayoutInflater.from(this).inflate(R.layout.view_withdraw_cash_confirm_header, null, false);
        // Without card data the header shows an empty-state row that opens the add-card screen.
        if (financeInfoRes == null) {
            view.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
            view.findViewById(R.id.vg_debit_card).setVisibility(View.GONE);
            view.findViewById(R.id.ll_empty).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    DebitCardManagerActivity.startForAdd();
                }
            });
        } else {
            view.findViewById(R.id.ll_empty).setVisibility(View.GONE);
            view.findViewById(R.id.vg_debit_card).setVisibility(View.VISIBLE);
            TextView bankNameTxt = view.findViewById(R.id.withdraw_cash_confirm_bank_name_tv);
            bankNameTxt.setText(financeInfoRes.bank);
            TextView bankNumTxt = view.findViewById(R.id.withdraw_cash_confirm_bank_num_tv);
            bankNumTxt.setText(financeInfoRes.creditCardNum);
            ImageView bankFlagImg = view.findViewById(R.id.iv_bank_flag);
            setBankFlag(financeInfoRes.bank, bankFlagImg);
            // The change-card row is shown only for admins.
            view.findViewById(R.id.withdraw_cash_change_card_ll).setVisibility(isAdminFlag ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.withdraw_cash_change_card_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.logEvent("提现明细", "更换银行卡");
                    DebitCardManagerActivity.startForChange();
                }
            });

        }
        return view;
    }


    /**
     * 根据银行名字显示图片
     */
    private void setBankFlag(String bankName, ImageView bankFlagImg) {
        // Matches exact bank names; any other name falls back to the default card flag.
        switch (bankName) {
            case "中国银行":
                bankFlagImg.setBackground(getResources().getDrawable(R.drawable.boc_flag));
                break;
            case "中国农业银行":
                bankFlagImg.setBackground(getResources().getDrawable(R.drawable.abc_flag));
                break;
            case "中国工商银行":
                bankFlagImg.setBackground(getResources().getDrawable(R.drawable.icbc_flag));
                break;
            case "交通银行":
                bankFlagImg.setBackground(getResources().getDrawable(R.drawable.bcm_flag));
                break;
            case "中国建设银行":
                bankFlagImg.setBackground(getResources().getDrawable(R.drawable.ccb_flag));
                break;
            case "招商银行":
                bankFlagImg.setBackground(getResources().getDrawable(R.drawable.cmb_flag));
                break;
            default:
                bankFlagImg.setBackground(getResources().getDrawable(R.drawable.default_card_flag));
        }
    }

    //检测到用户银行账号与人脸不符，请进行人脸识别校验
    private void showRecognizeDialog() {
        // Cannot be dismissed by tapping outside; "去识别" asks the presenter for a detection token,
        // which arrives in startPreDetect or ends in onFail.
        new SystemDialog(this).setTitleVisibility(View.GONE)
                .setContentText("检测到您的银行卡信息与注册账号信息不符，请进行人脸识别校验")
                .enableCanceledOnTouchOutside(false)
                .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog currentDialog) {
                        currentDialog.close();
                    }
                })
                .setRightButton("去识别", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog currentDialog) {
                        // The waiting state shown here is cleared by startPreDetect or onFail.
                        showWaiting();
                        withdrawCashConfirmPresenter.startFaceDetect();
                        currentDialog.close();
                    }
                }).show();
    }

    public void loadData() {
        showWaiting();
        // The presenter is created here if absent, so both load paths below have it.
        if (null == withdrawCashConfirmPresenter) {  //避免空指针检查
            withdrawCashConfirmPresenter = new WithdrawCashConfirmPresenterImpl(this);
        }
        // User type 3 loads user info first, and onUserInfoLoaded then chains to loadFinanceInfo;
        // other types load finance info directly.
        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
            withdrawCashConfirmPresenter.loadUserInfo();
        } else {
            withdrawCashConfirmPresenter.loadFinanceInfo();
        }
    }

    @Override
    public void showError(String msg) {
        dismissWaiting();
        //提现接口错误弹框
        DialogHelper.showWithdrawFailDialog(this, msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            // Request code 200 reloads finance info, which rebuilds the card header and resets the
            // button state.
            if (requestCode == 200) {
                showWaiting();
                if (withdrawCashConfirmPresenter == null) {
                    withdrawCashConfirmPresenter = new WithdrawCashConfirmPresenterImpl(this);
                }
                withdrawCashConfirmPresenter.loadFinanceInfo();
            }
            //设置提现交易密码返回来
            if (requestCode == 90) {
                if (null != data) {
                    //判断用户是否设置提现密码
                    int fromTypeCode = data.getIntExtra("type", 0);
                    // Only a returned type of 3 marks the password as set; missing data or any
                    // other type leaves the flag unchanged.
                    if (fromTypeCode == 3) {
                        hasWithdrawPassword = true;
                    }
                }
            }
        }
    }

    @Override
    public void startPreDetect(String token) {
        // Stores the token for the later verify request before starting pre-detection with this
        // activity as the callback.
        dismissWaiting();
        this.token = token;
        manager.preDetect(this, token, "en", "https://api.megvii.com", this);
    }

    @Override
    public void onFail(String errMsg) {
        // Ends the face flow with the presenter's message and clears the waiting state.
        dismissWaiting();
        AppUtils.showToast(errMsg);
    }

    @Override
    public void onPreStart() {
        // Pre-detection shows the waiting state, which onPreFinish clears.
        showWaiting();
    }

    @Override
    public void onPreFinish(String token, final int errorCode, String msg) {
        dismissWaiting();
        // Only errorCode 1000 moves on to detection. Any other code ends here with the waiting
        // state cleared and the message shown.
        if (errorCode == 1000) {
            // The detection type is set before startDetect so it applies to this run.
            manager.setVerticalDetectionType(0);
            manager.startDetect(this);
        } else {
            AppUtils.showToast(msg);
        }
    }

    @Override
    public void onDetectFinish(String token, final int errorCode, String errorMsg, String data) {
        // On success the captured data is sent with the token stored in startPreDetect; any other
        // code just asks the user to retry.
        if (errorCode == 1000) {
            showWaiting();
            AppVerifyReqModel request = new AppVerifyReqModel();
            request.setBizToken(this.token);
            request.setMegliveData(data);
            request.setNotFromAudit(true);
            request.setCertifyType(5);
            withdrawCashConfirmPresenter.verifyFace(request);
        } else {
            AppUtils.showToast("请重试");
        }
    }
}
