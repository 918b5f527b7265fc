/*
 * Runs contract signing as up to three fragments in one container, tagged Step_1 to Step_3, with
 * the toolbar title following the current step. Step 1 shows the contract PDF. Step 2 asks the
 * user to confirm identity details. Step 3 is opened from step 2 only when a short message is
 * needed. Fragments send requests to the shared presenter through getPresenter(), and the
 * presenter answers through the ContractView callbacks here, which find each fragment by tag and
 * pass the result on.
 */
package com.ixvoro.android.olddriver.view.my.contract;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.debitcard.DebitCardManagerActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import router.Router;
import app.util.AppUtils;
import util.StringUtils;

public class ContractActivity extends BaseActivity implements ContractView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created in onCreate before any fragment exists, because each step fragment calls
     * getPresenter() from its onStart; onDestroy releases it.
     */
    private ContractPresenter presenter;
    //当前步骤：1=合同，2、3=信息确认
    private int currentStep;
    /**
     * When true, confirming in step 2 opens step 3 instead of signing at once. It is read in
     * initData and copied into the step-2 fragment only when that fragment is first created.
     */
    private boolean needShortMsg;
    /**
     * source chooses the branch onSignSuccess takes; a null or empty source takes the toast,
     * RESULT_OK and finish path.
     */
    private String entranceType, contractStatus, fileId, contractId, source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        // Must come before setStep(1) so the step-1 fragment finds a presenter when it starts;
        // initView must also run first, since setStep uses mToolbar and showStep1 uses the extras
        // it reads.
        presenter = new ContractPresenterImpl(this);
        initView();
        setStep(1);
    }

    public ContractPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    /**
     * super pops the back-stack entry for step 2 or 3, or leaves the activity from step 1. The
     * step is then lowered so the title follows. From step 1 the value becomes 0, which matches no
     * case in setStep, so only currentStep changes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setStep(currentStep - 1);
    }

    private void initView() {
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each field is set only when its extra is present, so a missing extra leaves it null; the
        // keys match those the start helpers write.
        if (getIntent().getStringExtra("ENTRANCE_TYPE") != null) {
            this.entranceType = this.getIntent().getStringExtra("ENTRANCE_TYPE");
        }
        if (getIntent().getStringExtra("CONTRACT_STATUS") != null) {
            this.contractStatus = this.getIntent().getStringExtra("CONTRACT_STATUS");
        }
        if (getIntent().getStringExtra("FILEiD_ID") != null) {
            this.fileId = this.getIntent().getStringExtra("FILEiD_ID");
        }
    }

    /**
     * Reads the keys the start helpers put in the extras. Opening from QuotedDetailActivity sets
     * RESULT_OK here, so the caller gets that result even if the user backs out before signing.
     */
    @Override
    public void initData(Bundle data) {
        if (data.containsKey("CONTRACT_ID")) {
            contractId = data.getString("CONTRACT_ID");
        }
        if (data.containsKey("needShortMsg")) {
            needShortMsg = data.getBoolean("needShortMsg");
        }
        if (data.containsKey("source")) {
            source = data.getString("source");
            if ("QuotedDetailActivity".equals(source)) {
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * Any value other than 1, 2 or 3 changes only currentStep. Steps 2 and 3 share a title.
     */
    public void setStep(int step) {
        currentStep = step;
        switch (step) {
            case 1:
                mToolbar.setTitle("合同");
                showStep1();
                break;
            case 2:
                mToolbar.setTitle("信息确认");
                showStep2();
                break;
            case 3:
                mToolbar.setTitle("信息确认");
                showStep3();
                break;
        }
    }

    /**
     * Step 1 is added without addToBackStack, so back from step 1 leaves the activity instead of
     * removing the fragment. An existing Step_1 fragment is only shown again.
     */
    private void showStep1() {
        String tag = "Step_1";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = ContractStep1Fragment.newInstance(entranceType, contractStatus, this.fileId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_contract_container, fragment, tag)
                    .commit();
            return;
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    private void showStep2() {
        String tag = "Step_2";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // needShortMsg and contractId are fixed into the arguments here, so later changes to
            // these fields do not reach a Step_2 fragment that already exists.
            fragment = ContractStep2Fragment.newInstance(
                    needShortMsg,
                    contractId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_contract_container, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    private void showStep3() {
        String tag = "Step_3";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = ContractStep3Fragment.newInstance(contractId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_contract_container, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    /**
     * Launches for a result with a request code the caller chooses and no source, so a later
     * signing takes the default branch of onSignSuccess.
     */
    public static void startWithRequestCode(String entranceType, String contractStatus, String contractId, String fileId, boolean needShortMsg, int requestCode) {
        Bundle data = new Bundle();
        data.putString("ENTRANCE_TYPE", entranceType);
        data.putString("CONTRACT_STATUS", contractStatus);
        data.putString("CONTRACT_ID", contractId);
        data.putString("FILEiD_ID", fileId);
        data.putBoolean("needShortMsg", needShortMsg);
        Router.getInstance().withExtras(data).to(ContractActivity.class).withFlags(0).startForResult(requestCode);
    }

    public static void start(String entranceType, String contractStatus, String contractId, String fileId, boolean needShortMsg, String source) {
        Bundle data = new Bundle();
        data.putString("ENTRANCE_TYPE", entranceType);
        data.putString("CONTRACT_STATUS", contractStatus);
        data.putString("CONTRACT_ID", contractId);
        data.putString("FILEiD_ID", fileId);
        data.putBoolean("needShortMsg", needShortMsg);
        data.putString("source", source);
        Router.getInstance().withExtras(data).to(ContractActivity.class).withFlags(0).startForResult(90);
    }

    /**
     * Sends the result of loadCertifyInfo to whichever of Step_2 and Step_3 exist, skipping a
     * missing one; step 3 uses only the phone number.
     */
    @Override
    public void showCertifyInfo(String name, String idCardNumber, String phoneNumber) {
        dismissWaiting();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Step_2");
        if (fragment != null) {
            ((ContractStep2Fragment) fragment).showUserInfo(name, idCardNumber, phoneNumber);
        }
        Fragment step3Fragment = getSupportFragmentManager().findFragmentByTag("Step_3");
        if (step3Fragment != null) {
            ((ContractStep3Fragment) step3Fragment).setPhoneNumber(phoneNumber);
        }
    }

    @Override
    public void showContractUrl(String url) {
        dismissWaiting();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Step_1");
        if (fragment != null) {
            ((ContractStep1Fragment) fragment).startDownload(url);
        }
    }

    /**
     * Besides the toast, re-enables the verify button in step 3 so the user can retry after a
     * failed request.
     */
    @Override
    public void showMessage(String msg) {
        onFail(msg);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Step_3");
        if (fragment != null) {
            ((ContractStep3Fragment) fragment).enableVerifyButton();
        }
    }

    @Override
    public void startCountDown() {
        dismissWaiting();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Step_3");
        if (fragment != null) {
            ((ContractStep3Fragment) fragment).startCountDown();
        }
    }

    /**
     * With no source: toast, RESULT_OK and finish. DebitCardManagerActivity: that screen is
     * started again with a refresh extra. UserDetailsActivity: a dialog opens whose buttons both
     * close this screen. QuotedDetailActivity: the screen just finishes, its result already set in
     * initData. Any other source only dismisses the waiting indicator.
     */
    @Override
    public void onSignSuccess() {
        dismissWaiting();
        if (StringUtils.isNullOrEmpty(source)) {
            AppUtils.showToast("已发起签署，客服将在1分钟内确认，请稍等");
            setResult(RESULT_OK);
            finish();
        } else {
            if (source.equals("DebitCardManagerActivity")) {
                Bundle data = new Bundle();
                data.putString("refresh", "refresh");
                Router.clearTop();
                Router.getInstance().withExtras(data).withFinish(true).to(DebitCardManagerActivity.class).start();
            }
            else if(source.equals("UserDetailsActivity")) {
                AppUtils.showToast("已发起签署，客服将在1分钟内确认，请稍等");
                new SystemDialog(this)
                        .setTitleText("提示")
                        .setContentText("添加车辆，就可以接单了")
                        .enableCanceledOnTouchOutside(false)
                        .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                dialog.close();
                                finish();
                            }
                        })
                        .setRightButton("添加车辆", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                UserDetailsActivity.startWithCarNumber(22, 0, 0);
                                dialog.close();
                                finish();
                            }
                        })
                        .show();
            }else if(source.equals("QuotedDetailActivity")){
                AppUtils.showToast("已发起签署，客服将在1分钟内确认，请稍等");
                finish();
            }
        }
    }
}
