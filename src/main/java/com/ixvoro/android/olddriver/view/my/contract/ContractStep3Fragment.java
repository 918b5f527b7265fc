/*
 * Third step of the contract flow: it shows the phone number, requests an SMS verification code
 * and submits the signature. It has no presenter of its own; every action goes through the
 * presenter of the hosting ContractActivity. Results come back through the public methods
 * setPhoneNumber, startCountDown and enableVerifyButton, which this class never calls itself.
 * newInstance passes the contract id in as an argument. A 60-second CountDownTimer keeps the code
 * button disabled between requests, and onDestroy cancels it.
 */
package com.ixvoro.android.olddriver.view.my.contract;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ui.BaseFragment;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.SignDtoReqModel;
import com.ixvoro.android.youhuodriver.R;

import java.util.Locale;

public final class ContractStep3Fragment extends BaseFragment {

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    /**
     * Read from the arguments in onViewCreated and sent unchanged in the sign request.
     */
    private String contractId;
    /**
     * Set only by startTimer; onDestroy cancels and clears it so that ticks stop touching the
     * views.
     */
    private CountDownTimer countDownTimer;

    /**
     * Stores the id under CONTRACT_ID, the same key that onViewCreated reads back.
     */
    public static ContractStep3Fragment newInstance(String contractId) {

        Bundle args = new Bundle();
        args.putString("CONTRACT_ID", contractId);
        ContractStep3Fragment fragment = new ContractStep3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contract_step_3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Certification info is requested as soon as the views are bound, because the presenter's
        // answer writes into them.
        getContractActivity().getPresenter().loadCertifyInfo();
        contractId = getArguments().getString("CONTRACT_ID");
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running on the buttons after the fragment is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.btn_get_verify_code, R.id.btn_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                requestVerifyCode();
                break;
            case R.id.btn_sign:
                submitSign();
                break;
            default:
        }
    }

    /**
     * 提交签署请求
     */
    private void submitSign() {
        String verifyCode = etVerifyCode.getText().toString();
        // An empty code is rejected here, before the waiting indicator is shown or a request is
        // made.
        if (TextUtils.isEmpty(verifyCode)) {
            AppUtils.showToast("请输入验证码");
            return;
        }
        showWaiting();
        SignDtoReqModel reqModel = new SignDtoReqModel();
        reqModel.verifyCode = verifyCode;
        reqModel.contractId = contractId;
        getContractActivity().getPresenter().signContract(reqModel);
    }

    /**
     * 启动计时器
     */
    private void startTimer() {
        // Runs for 60000 ms with a tick every 1000 ms. For example, with 42500 ms left, integer
        // division makes the button read 42s.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetVerifyCode.setText(String.format(Locale.getDefault(), "%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables the button that requestVerifyCode disabled.
                btnGetVerifyCode.setText(R.string.send_code);
                btnGetVerifyCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        showWaiting();
        // Disabled before the request so a second tap cannot send another code. The timer's
        // onFinish or enableVerifyButton turns it back on.
        btnGetVerifyCode.setEnabled(false);
        getContractActivity().getPresenter().sendVerifyCode();
    }

    private ContractActivity getContractActivity() {
        // The cast requires the host activity to be a ContractActivity; any other host throws
        // ClassCastException.
        return (ContractActivity) getActivity();
    }

    /**
     * <p>设置电话号码</p>
     *
     * @param phoneNumber 电话号码
     */
    public void setPhoneNumber(String phoneNumber) {
        tvPhoneNumber.setText(phoneNumber);
    }

    /**
     * <p>启动计时器</p>
     */
    public void startCountDown() {
        startTimer();
    }

    /**
     * <p>启用验证码获取按钮</p>
     */
    public void enableVerifyButton() {
        btnGetVerifyCode.setEnabled(true);
    }

}
