/*
 * Shows the user's name, ID card number and phone for confirmation before signing. onStart asks
 * the presenter for this information, and the activity passes it back into showUserInfo, which
 * enables the confirm button. Confirming either moves the activity to step 3 when a short message
 * is needed, or sends a sign request at once with an empty verification code. The activity's
 * onSignSuccess or onFail then handles the reply.
 */
package com.ixvoro.android.olddriver.view.my.contract;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.SignDtoReqModel;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseFragment;
import androidx.core.content.ContextCompat;
import app.util.PhoneUtils;

public final class ContractStep2Fragment extends BaseFragment {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card_number)
    TextView tvIdCardNumber;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.imCheckBox)
    CheckBox imCheckBox;
    @BindView(R.id.llCheckBox)
    LinearLayout llCheckBox;

    private boolean needShortMsg;
    private String contractId;

    private ContractActivity getContractActivity() {
        return (ContractActivity) this.getActivity();
    }

    public static ContractStep2Fragment newInstance(boolean needShortMsg, String contractId) {
        Bundle args = new Bundle();
        args.putBoolean("needShortMsg", needShortMsg);
        args.putString("CONTRACT_ID", contractId);
        ContractStep2Fragment fragment = new ContractStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * In the code here it is called only from the activity's showCertifyInfo. Until then
     * btnConfirm stays disabled, as set in onViewCreated.
     */
    public void showUserInfo(String name, String idCard, String phoneNumber) {
        btnConfirm.setEnabled(true);//展示完个人认证信息，确认按钮才可点
        tvName.setText(name);
        tvIdCardNumber.setText(idCard);
        tvPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void fetchData() { }

    @OnClick({R.id.btn_confirm, R.id.llCheckBox})
    public void onClick(View v) {
        // The checkbox starts checked. Tapping its row toggles it and makes the confirm button
        // clickable at full opacity, or unclickable at 0.3. This is separate from setEnabled, so
        // confirming needs both the loaded details and a ticked box.
        switch (v.getId()) {
            case R.id.llCheckBox:
                imCheckBox.setChecked(!imCheckBox.isChecked());
                if (imCheckBox.isChecked()) {
                    btnConfirm.setClickable(true);
                    btnConfirm.setAlpha(1.0f);
                } else {
                    btnConfirm.setClickable(false);
                    btnConfirm.setAlpha(0.3f);
                }
                break;
            case R.id.btn_confirm:
                //信息确认页面点击确认
                if (needShortMsg) {
                    getContractActivity().setStep(3);
                } else {
                    showWaiting();
                    SignDtoReqModel mSignDtoModel = new SignDtoReqModel();
                    mSignDtoModel.contractId = this.contractId;
                    // Without a short-message step no code is collected, so an empty code is sent.
                    mSignDtoModel.verifyCode = "";
                    getContractActivity().getPresenter().signContract(mSignDtoModel);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contract_step_2, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start fetches the details again and shows waiting until the activity's
        // showCertifyInfo or onFail dismisses it.
        showWaiting();
        getContractActivity().getPresenter().loadCertifyInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        btnConfirm.setEnabled(false);
        imCheckBox.setChecked(true);
        //设置电话部分字体颜色
        String phone = "400-000-0000";
        String tip = "如果身份信息不一致，请拨打客服电话" + phone + "，进行修改。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tip);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.colorOrange1));
        // The tip text before the number is 17 characters long, so the 12-character phone number
        // runs from offset 17 to 29. Both spans cover exactly that range: one colours the number
        // and the other dials it when tapped.
        spannableString.setSpan(foregroundColorSpan, 17, 17 + 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PhoneUtils.dialPhone(phone, getContext());
            }
        }, 17, 17 + 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        // The arguments are read last, but confirm cannot fire before this point because the
        // button stays disabled until showUserInfo.
        this.needShortMsg = getArguments().getBoolean("needShortMsg");
        this.contractId = getArguments().getString("CONTRACT_ID");
    }
}
