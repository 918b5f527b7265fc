/*
 * Hosts the bank-card pages as fragments in one container and moves between them through
 * switchPage. switchPage records a step number, sets the toolbar title and the add button's
 * visibility, and adds the page for that step. The mode extra picks the entry: 0 opens the card
 * list, while 1 and 2 open the first add page over it and finish the activity from the success
 * dialog. Presenter callbacks find pages by tag and pass data to them. Binding ends with face
 * detection: showLoadingMessage stores bizToken and starts preDetect, onPreFinish starts
 * detection, onDetectFinish submits the result, and onVerifyResult closes the add pages and
 * reports success.
 */
package com.ixvoro.android.olddriver.view.my.debitcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.config.AppPreferences;
import app.databinding.AddDebitCardBaseBinding;
import app.toast.ToastUtils;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.PhoneUtils;

import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.BindBankCardReqModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BankCardInfoResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.common.SelectListener;
import com.ixvoro.android.olddriver.view.common.SelectorFragment;
import com.ixvoro.android.olddriver.view.my.GotoCertificationFragment;
import com.ixvoro.android.olddriver.view.my.contract.list.ContractListActivity;
import com.ixvoro.android.youhuodriver.R;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import debitcard.DebitCardAddStep1Fragment;
import debitcard.DebitCardAddStep2Fragment;
import debitcard.DebitCardAddStep3Fragment;
import debitcard.DebitCardDetailsFragment;
import debitcard.DebitCardListFragment;
import debitcard.DebitCardPresenter;
import debitcard.DebitCardView;

import router.Router;

import java.util.List;

public final class DebitCardManagerActivity extends BaseActivity implements DebitCardView, PreCallback, DetectCallback {
    private DebitCardPresenter presenter;
    private AddDebitCardBaseBinding binding;

    /**
     * Current page: 1 list, 2 first add page, 3 second add page, 4 selector, 5 card details, 6
     * third add page; onBackPressed reads it to choose the page to return to.
     */
    private int step = 1;
    /**
     * Entry mode from the mode extra: 0 for a plain launch, 1 from startForChange, 2 from
     * startForAdd; in modes 1 and 2, backing out of the first add page or closing a success dialog
     * finishes the activity instead of returning to the list.
     */
    private int mode;
    //当前用户是否为管理员
    public boolean adminFlag = false;

    /**
     * Last finance info from showFinanceInfo, reused by showUserInfo to fill the list and details
     * pages; null until that callback runs.
     */
    private FinanceInfoResModel financeInfo;
    public CurrentUserInfoResModel currentUserInfo;
    private MegLiveManager megLiveManager;

    /**
     * One-shot work queued by initData and run by onPostResume.
     */
    private Runnable pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debit_card_manager);
        // The presenter must exist before the first switchPage, which asks it for finance info to
        // set the add button.
        presenter = new BindBankCardPresenter(this);
        initView();
        // 打开银行卡列表页面
        switchPage(1, "银行卡");
        // The list is shown first so that in modes 1 and 2 the add page sits on top of it in the
        // back stack; any other mode value leaves the list showing.
        mode = getIntent().getIntExtra("mode", 0);
        if (mode == 1) {
            // 打开添加银行卡页面
            switchPage(2, "更换银行卡");
        } else if (mode == 2) {
            // 打开添加银行卡页面
            switchPage(2, "添加银行卡");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void initData(Bundle bundle) {
        // Only a bundle holding refresh does anything: the card list is reloaded, the list page is
        // selected at once, and clearing the back stack waits for onPostResume.
        if (bundle != null && bundle.containsKey("refresh")) {
            presenter.loadCardList();
            pendingAction = new Runnable() {
                @Override
                public void run() {
                    popAllFragments();
                }
            };
            switchPage(1, "银行卡");
        }
    }

    private void popAllFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // The count is read once, and popBackStack only queues a pop, so three entries give three
        // queued pops that run later.
        for (int i = 0, size = fm.getBackStackEntryCount(); i < size; i++) {
            fm.popBackStack();
        }
    }

    private void showList() {
        String tag = "list";
        Fragment fragment;
        // The list is the base page: it replaces the container's content and is not put on the
        // back stack, and it is added only when no fragment carries its tag.
        if ((fragment = getSupportFragmentManager().findFragmentByTag(tag)) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_debit_card_container, DebitCardListFragment.newInstance(), tag)
                    .commit();
        }
    }

    private void showDetails() {
        String tag = "details";
        Fragment fragment;
        // Details, like the add pages, is added over the list under the back-stack name Modify,
        // which onVerifyResult pops by name; the tag check keeps a second call from stacking a
        // duplicate.
        if ((fragment = getSupportFragmentManager().findFragmentByTag(tag)) == null) {
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_debit_card_container, DebitCardDetailsFragment.newInstance(), tag)
                    .addToBackStack("Modify")
                    .commit();
        }
    }

    private void showAddStep1(BankCardInfoResModel cardInfo) {
        String tag = "add_step_1";
        Fragment fragment;
        // An existing page is updated with cardInfo instead of a second copy being added;
        // switchPage(2) passes null here.
        if ((fragment = getSupportFragmentManager().findFragmentByTag(tag)) == null) {
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_debit_card_container, DebitCardAddStep1Fragment.newInstance(), tag)
                    .addToBackStack("Modify")
                    .commit();
        } else {
            ((DebitCardAddStep1Fragment) fragment).showCardInfo(cardInfo);
        }
    }

    private void showAddStep2() {
        String tag = "add_step_2";
        Fragment fragment;
        if ((fragment = getSupportFragmentManager().findFragmentByTag(tag)) == null) {
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_debit_card_container, DebitCardAddStep2Fragment.newInstance(), tag)
                    .addToBackStack("Modify")
                    .commit();
        }
    }

    public void showAddStep3() {
        String tag = "add_step_3";
        Fragment fragment;
        if ((fragment = getSupportFragmentManager().findFragmentByTag(tag)) == null) {
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_debit_card_container, DebitCardAddStep3Fragment.newInstance(), tag)
                    .addToBackStack("Modify")
                    .commit();
        }
    }

    /**
     * Opens the add flow only for clicks on the add button; repeated taps are filtered by
     * DebouncedClickListener.
     */
    private DebouncedClickListener addCardListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.addBtn) {
                // 打开添加银行卡页面
                switchPage(2, "添加银行卡");
            }
        }
    };

    /**
     * Starts with no mode extra, so mode reads as 0 and the list is the entry page.
     */
    public static void launch() {
        Router.getInstance().target(DebitCardManagerActivity.class).start();
    }

    /** add a new Bank Card. */
    public static void startForAdd() {
        // Request code 100 tells the caller this was the add flow; onVerifyResult sets RESULT_OK
        // for it.
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        Router.getInstance().target(DebitCardManagerActivity.class).extras(bundle).startForResult(100);
    }

    public static void startForChange() {
        // Same as startForAdd but with mode 1 and request code 200, for replacing the bound card.
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 1);
        Router.getInstance().target(DebitCardManagerActivity.class).extras(bundle).startForResult(200);
    }

    private void initView() {
        megLiveManager = MegLiveManager.getInstance();
        // The toolbar's navigation button takes the same path as the back key, including the
        // step-based page switch.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.addBtn.setOnClickListener(addCardListener);
    }

    @Override
    public void showCardInfo(BankCardInfoResModel cardInfo) {
        dismissWaiting();
        showAddStep1(cardInfo);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed pops the top fragment, or finishes the activity when the back stack
        // is empty; the switch then brings step and title in line with the page now showing.
        super.onBackPressed();
        // Example: at step 3, back pops the second add page, and switchPage(2) finds the first add
        // page by tag and only resets the title and button; steps 1 and 4 have no case here.
        switch (step) {
            case 3:
                switchPage(2, mode == 1 ? "更换银行卡" : "添加银行卡");
                break;
            case 2:
                // In modes 1 and 2 the first add page is the entry page, so leaving it ends the
                // activity.
                if (mode == 1 || mode == 2) {
                    finish();
                } else {
                    switchPage(1, "银行卡");
                }
                break;
            case 5://银行卡详情
                switchPage(1, "银行卡");
                break;
            case 6:
                switchPage(3, mode == 1 ? "更换银行卡" : "添加银行卡");
                break;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The field is cleared before running, so each queued action runs once.
        Runnable action = pendingAction;
        if (action != null) {
            pendingAction = null;
            action.run();
        }
    }

    @Override
    public void onResultError(BaseResModel res, String title) {
        dismissWaiting();
        // Code 80017 keeps the title passed by the caller; every other code gets the generic 提示
        // title.
        if(res.code == 80017){
            showDialog(res.message,title);
        }else {
            showDialog(res.message, "提示");
        }
    }

    @Override
    public void onVerifyResult(AppVerifyResultResModel res) {
        dismissWaiting();
        // Pops the stacked entries named Modify, so the add pages and any details page close and
        // the list is left.
        getSupportFragmentManager().popBackStack("Modify", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Modes 1 and 2 report RESULT_OK to the caller of startForAdd or startForChange; a plain
        // launch returns to the list page instead.
        if (mode == 1 || mode == 2) {
            setResult(RESULT_OK);
        } else {
            switchPage(1, "银行卡");
        }
        presenter.loadCardList();
        // When signFlag is set, the dialog offers the contract list for signing; both buttons
        // close it and, in modes 1 and 2, finish the activity.
        if(res.signFlag == true) {
            new SystemDialog(DebitCardManagerActivity.this).setTitleText("银行卡绑定成功")
                    .setContentText("绑定了非本人开户的银行卡，请签署《代收款协议》")
                    .enableCanceledOnTouchOutside(false)
                    .setLeftButton("知道了", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog dialog) {
                            dialog.close();
                            if (mode == 1 || mode == 2) {
                                finish();
                            }
                        }
                    })
                    .setRightButton("去签署", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog dialog) {
                            // Opens the contract list with this screen's class name as the source
                            // before closing the dialog.
                            ContractListActivity.startWithSource("DebitCardManagerActivity") ;
                            dialog.close();
                            if (mode == 1 || mode == 2) {
                                finish();
                            }
                        }
                    }).show();
        }else{
            // Otherwise the plain success dialog is shown, which finishes the activity on
            // dismissal in modes 1 and 2.
            showBindSuccessDialog( DebitCardManagerActivity.this ,false);
        }
    }

    @Override
    public void showToast(String msg) {
        dismissWaiting();
        DialogHelper.showFaceLimitDialog(this);
    }

    /**
     * Forwards to the second add page only when it is in the fragment manager; otherwise nothing
     * happens.
     */
    @Override
    public void refreshView() {
        Fragment fragment;
        if ((fragment = getSupportFragmentManager().findFragmentByTag("add_step_2")) != null) {
            ((DebitCardAddStep2Fragment) fragment).refreshView();
        }
    }

    @Override
    public void showTip(String msg, int code) {
        dismissWaiting();
        // For 80001 the certification prompt is added over the container without a back-stack
        // entry and the add button is hidden; any other code is shown as a toast.
        if (code == 80001) {
            GotoCertificationFragment certificationFragment = GotoCertificationFragment.newInstance(
                    "您尚未完成认证，无法绑定银行卡");
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_debit_card_container, certificationFragment)
                    .commit();
            setAddButtonVisible(false);
        } else {
            AppUtils.showToast(msg);
        }
    }

    @Override
    public <T> void showSelectDialog(String title, List<T> items, SelectListener<T> listener) {
        dismissWaiting();
        // Step 4 has no page of its own in switchPage, so this only sets the title and hides the
        // add button before the selector is shown in the container.
        switchPage(4, title);
        SelectorFragment<T> selectorFragment = new SelectorFragment<>();
        selectorFragment.setItems(items);
        selectorFragment.setSelectListener(listener);
        // Closing the selector returns to step 2, where switchPage finds the existing first add
        // page instead of adding another.
        selectorFragment.setDismissListener(new SelectorFragment.DismissListener() {
            @Override
            public void onDismiss(SelectorFragment selectorFragment) {
                switchPage(2, "添加银行卡");
            }
        });
        selectorFragment.show(getSupportFragmentManager(), R.id.fragment_debit_card_container);
    }

    @Override
    public void showFinanceInfo(FinanceInfoResModel financeModel) {
        dismissWaiting();
        financeInfo = financeModel;
        // User type 3 skips the page updates and starts verification through requestVerifyCode
        // with the waiting indicator shown; other types update the add button and any list or
        // details page.
        int type = AppPreferences.getInstance().getUserInfo().getUserType();
        if((type != 3))
        {
            setAddButtonVisible(step == 1 && presenter.getFinanceInfo() == null);
            Fragment fragment;
            if ((fragment = getSupportFragmentManager().findFragmentByTag("list")) != null) {
                ((DebitCardListFragment) fragment).showBankCard(financeModel);
            }
            if ((fragment = getSupportFragmentManager().findFragmentByTag("details")) != null) {
                ((DebitCardDetailsFragment) fragment).showCardDetail(financeModel);
            }
        }else{
            showWaiting();
            presenter.requestVerifyCode();
        }
    }

    @Override
    public void showUserInfo(CurrentUserInfoResModel currentUserInfoRes) {
        currentUserInfo = currentUserInfoRes;
        // The admin flag is stored because switchPage reads it for user type 3.
        adminFlag = currentUserInfo.getCurrentOrgInfo().isAdminFlag();
        setAddButtonVisible(adminFlag && step == 1 && presenter.getFinanceInfo() == null);
        // Pages are filled from the stored financeInfo, which is null if showFinanceInfo has not
        // run yet.
        Fragment fragment;
        if ((fragment = getSupportFragmentManager().findFragmentByTag("list")) != null) {
            ((DebitCardListFragment) fragment).showBankCard(financeInfo);
        }
        if ((fragment = getSupportFragmentManager().findFragmentByTag("details")) != null) {
            ((DebitCardDetailsFragment) fragment).showCardDetail(financeInfo);
        }
    }


    @Override
    public void switchPage(int step, String title) {
        this.step = step;
        binding.toolbar.setTitle(title);
        // The add button shows only on the list page while the presenter holds no finance info,
        // and user type 3 also needs the admin flag; e.g. type 3 with adminFlag false hides it
        // even on step 1.
        int type = AppPreferences.getInstance().getUserInfo().getUserType();
        if((type != 3))
        {
            setAddButtonVisible(step == 1 && presenter.getFinanceInfo() == null);
        }else {
            setAddButtonVisible(adminFlag && step == 1 && presenter.getFinanceInfo() == null);
        }

        // Each page method adds its fragment only if its tag is absent, so returning to a step
        // reuses the page already in the back stack.
        switch (step) {
            case 1:
                showList();
                break;
            case 2:
                showAddStep1(null);
                break;
            case 3:
                // In mode 1, steps 3 and 6 use the change title whatever title the caller passed.
                title = (mode == 1 ? "更换银行卡" : title);
                binding.toolbar.setTitle(title);
                showAddStep2();
                break;
            case 5:
                showDetails();
                break;
            case 6:
                title = (mode == 1 ? "更换银行卡" : title);
                binding.toolbar.setTitle(title);
                showAddStep3();
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout.
     */
    public void setAddButtonVisible(boolean visible) {
        binding.addBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public DebitCardPresenter getPresenter() {
        return presenter;
    }

    /**
     * The left button calls customer service through PhoneUtils.callPhone; the right button is
     * given no listener.
     */
    public void showDialog(String msg, String title) {
        new SystemDialog(DebitCardManagerActivity.this).setTitleText(title).setContentText(msg)
                .setLeftButton("联系客服", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        PhoneUtils.callPhone("4000000000", DebitCardManagerActivity.this);
                    }
                }).setRightButton("修改信息", null).show();
    }

    public void showBindSuccessDialog(Activity activity, boolean isExist){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("银行卡绑定成功");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // A dismiss listener, not the button handler, finishes the activity, so in modes 1 and 2
        // it ends however the dialog is closed.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mode == 1 || mode == 2) {
                    finish();
                }
            }
        });
        builder.show();
    }
    /**
     * Called when preDetect begins; onPreFinish dismisses the indicator shown here.
     */
    @Override
    public void onPreStart() {
        showWaiting();
    }

    @Override
    public void onPreFinish(String token, int code, String errorMsg) {
        dismissWaiting();
        // 1000 is taken as success here and in onDetectFinish. Any other code stops the flow, with
        // the waiting indicator dismissed and the message shown.
        if (code == 1000) {
            megLiveManager.setVerticalDetectionType(0);
            megLiveManager.startDetect(this);
        } else {
            AppUtils.showToast(errorMsg);
        }
    }

    @Override
    public void onDetectFinish(String token, int code, String errorMsg, String result) {
        if (code == 1000) {
            showWaiting();
            // The token stored by showLoadingMessage, whose preDetect led to this detection, is
            // sent together with the detection result.
            AppVerifyReqModel reqModel = new AppVerifyReqModel();
            reqModel.setBizToken(bizToken);
            reqModel.setMegliveData(result);
            reqModel.setNotFromAudit(true);
            reqModel.setCertifyType(4);
            presenter.submitVerify(reqModel);
        } else {
            AppUtils.showToast("请重试");//人脸识别失败
        }
    }

    /**
     * Shared by the preDetect call and the verify request; null until showLoadingMessage runs.
     */
    private String bizToken;

    @Override
    public void showLoadingMessage(String token) {
        dismissWaiting();
        bizToken = token; // 将bizToken保存，提交时需要用到
        // Passing this as the callback sends the outcome to onPreStart and onPreFinish.
        megLiveManager.preDetect(DebitCardManagerActivity.this, bizToken, "en",
                "https://api.megvii.com", this);
    }

    /**
     * Failures clear the waiting indicator and show the message as a toast.
     */
    @Override
    public void onFail(String message) {
        dismissWaiting();
        ToastUtils.showToastMessage(this, message);
    }

    /**
     * Shows the error text from the response data under the generic 提示 title, in the dialog that
     * offers the customer service call.
     */
    @Override
    public void onVerifyResponse(BaseResModel<AppVerifyResultResModel> responseResModel) {
        dismissWaiting();
        showDialog(responseResModel.data.getErrMsg(),"提示");
    }

    /**
     * Bind details are forwarded only when the second add page exists; the waiting indicator is
     * cleared either way.
     */
    @Override
    public void showBindCardInfo(BindBankCardReqModel response) {
        dismissWaiting();
        Fragment fragment;
        if ((fragment = getSupportFragmentManager().findFragmentByTag("add_step_2")) != null) {
            ((DebitCardAddStep2Fragment) fragment).showBindInfo(response);
        }
    }
}
