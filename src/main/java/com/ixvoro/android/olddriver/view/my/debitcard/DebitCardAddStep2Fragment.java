/*
 * Second step of adding a debit card: a form for the account holder, ID number, bank, bank city,
 * sub-branch and phone. Choosing a bank, city or sub-branch is delegated to the presenter of the
 * hosting DebitCardManagerActivity, and refreshBankInfo reads those selections back on every
 * resume. For user type 3 the form switches to the organisation layout: the sub-branch row is
 * shown, the phone row is hidden, and the name and ID are prefilled from the current organisation
 * and locked. onViewCreated asks the presenter for existing bind data, and fillForm puts that data
 * into the form. The add button validates the form, fills bindRequest and passes it to
 * saveBindCard.
 */
package com.ixvoro.android.olddriver.view.my.debitcard;

import app.util.KeyboardUtils;
import app.config.AppPreferences;
import app.util.AppUtils;
import app.base.ui.BaseFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.request.BindBankCardReqModel;
import com.ixvoro.android.olddriver.model.response.BankCityResModel;
import com.ixvoro.android.olddriver.model.response.BankResModel;
import com.ixvoro.android.olddriver.model.response.SubBankResModel;

/**
 * 第二步 添加银行卡
 */
public final class DebitCardAddStep2Fragment extends BaseFragment {

    //region 控件
    @BindView(R.id.fragment_debit_card_et_owner_name)
    EditText etOwnerName;

    /**
     * For user type 3 this holds the organisation's credit code instead of a personal ID, and
     * tvId's label is changed to match.
     */
    @BindView(R.id.fragment_debit_card_et_idCard)
    EditText idCardEt;

    @BindView(R.id.fragment_debit_card_tv_bank)
    TextView tvBank;            // 所属银行

    @BindView(R.id.fragment_debit_card_tv_bank_city)
    TextView tvBankCity;        // 开户市

    @BindView(R.id.fragment_debit_card_tv_sub_bank)
    TextView tvSubBank;         // 支行

    @BindView(R.id.tvAccountName)
    TextView tvAccountName;     // 个人名称/名称

    @BindView(R.id.fragment_debit_card_tv_phone)
    EditText phoneEt;

    @BindView(R.id.fragment_debit_card_vg_phone_ll)
    LinearLayout llPhone;


    @BindView(R.id.fragment_debit_card_vg_choose_sub_bank)
    LinearLayout llSubBanK;     // 支行信息

    @BindView(R.id.fragment_debit_card_add_step_deleteName)
    ImageView imDeleteName;

    @BindView(R.id.fragment_debit_card_add_step_delete_idCard)
    ImageView imDeleteId;

    @BindView(com.ixvoro.android.youhuodriver.R.id.tvId)
    TextView tvId;
    //endregion

    BindBankCardReqModel bindRequest;

    /**
     * Kept from ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    public static DebitCardAddStep2Fragment newInstance() {
        Bundle args = new Bundle();
        DebitCardAddStep2Fragment fragment = new DebitCardAddStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_debit_card_add_step_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // A fresh request for each created view; fillForm may later replace it with the object it
        // receives.
        bindRequest = new BindBankCardReqModel();

        // 企业
        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
            llSubBanK.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);

            tvAccountName.setText("开户机构");
            tvId.setText("社会信用代码");

            etOwnerName.setEnabled(false);
            // The organisation's name and credit code come from the host activity's userInfo, and
            // the fields are disabled so the user cannot change them.
            etOwnerName.setText(getManagerActivity().userInfo.getCurrentOrgInfo().getName());
            idCardEt.setEnabled(false);
            idCardEt.setText(getManagerActivity().userInfo.getCurrentOrgInfo().getCreditCode());

            imDeleteName.setVisibility(View.GONE);
            imDeleteId.setVisibility(View.GONE);
        }


        // Runs after the layout switch, so a later fillForm fills the form in its final layout.
        fetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView a no-op instead of unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rereads the presenter's selections each time the fragment returns to the foreground.
        refreshBankInfo();
    }

    public void refreshBankInfo() {
        BankResModel bank = getManagerActivity().getPresenter().getSelectedBank();
        // A null bank or city leaves the current text in place, while a null sub-branch clears its
        // field.
        if (bank != null) {
            tvBank.setText(bank.toString());
        }

        BankCityResModel bankCityResModel = getManagerActivity().getPresenter().getSelectedCity();
        if (bankCityResModel != null) {
            tvBankCity.setText(bankCityResModel.toString());
        }

        SubBankResModel subBankResModel = getManagerActivity().getPresenter().getSelectedSubBank();
        if (subBankResModel != null) {
            tvSubBank.setText(subBankResModel.toString());
        } else {
            tvSubBank.setText("");
        }

        KeyboardUtils.hideKeyboardForView(tvSubBank);
    }

    @Override
    public void fetchData() {
        showWaiting();
        getManagerActivity().getPresenter().fetchBindInfo();
    }

    /**
     * Routes every form click: add validates then submits, the delete icons clear their fields,
     * and the choose rows go to the host presenter.
     */
    @OnClick({R.id.fragment_debit_card_vg_choose_bank, R.id.fragment_debit_card_vg_choose_bank_city
            , R.id.fragment_debit_card_vg_choose_sub_bank, R.id.fragment_debit_card_add_step_deleteName, R.id.fragment_debit_card_btn_add
            , R.id.fragment_debit_card_add_step_deletePhone, R.id.fragment_debit_card_add_step_delete_idCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_debit_card_btn_add:      // 提交
                if (validateInput()) {
                    submitBind();
                }
                break;
            case R.id.fragment_debit_card_add_step_deleteName:
                etOwnerName.setText("");
                break;
            case R.id.fragment_debit_card_add_step_deletePhone:
                phoneEt.setText("");
                break;
            case R.id.fragment_debit_card_add_step_delete_idCard:
                idCardEt.setText("");
                break;
            case R.id.fragment_debit_card_vg_choose_bank:
                // The keyboard is hidden before choosing a bank or sub-branch, but not before
                // choosing a city.
                KeyboardUtils.hideKeyboardForView(tvSubBank);
                getManagerActivity().getPresenter().chooseBank();
                break;
            case R.id.fragment_debit_card_vg_choose_bank_city:
                getManagerActivity().getPresenter().chooseCity();
                break;
            case R.id.fragment_debit_card_vg_choose_sub_bank:
                KeyboardUtils.hideKeyboardForView(tvSubBank);
                getManagerActivity().getPresenter().chooseSubBank();
                break;
        }
    }

    // 提交
    private void submitBind() {
        // submitBind writes only the holder, the ID and either the sub-branch or the phone; every
        // other field of bindRequest keeps its earlier value, for example what fillForm stored.
        bindRequest.accountHolder = etOwnerName.getText().toString();
        bindRequest.accountIdCard = idCardEt.getText().toString();
        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
            bindRequest.subBankName = tvSubBank.getText().toString();
        } else {
            bindRequest.accountPhone = phoneEt.getText().toString();
        }

        getManagerActivity().getPresenter().saveBindCard(bindRequest);
    }

    private DebitCardManagerActivity getManagerActivity() {
        return (DebitCardManagerActivity) getActivity();
    }

    public void fillForm(BindBankCardReqModel info) {
        bindRequest = info;
        // For user type 3 the name and ID keep the organisation values set in onViewCreated.
        if (AppPreferences.getInstance().getUserInfo().getUserType() != 3) {
            etOwnerName.setText(info.accountHolder);
            idCardEt.setText(info.accountIdCard);
        }

        tvBank.setText(info.bankName);
        tvBankCity.setText(info.accountCityName);
        tvSubBank.setText(info.subBankName);

        // The phone is filled for every user type, even while its row is hidden.
        phoneEt.setText(info.accountPhone);


    }

    //region 校验输入
    private boolean validateInput() {
        // Checks run in a fixed order, and the first empty or invalid field shows its toast and
        // stops. The bank and city checks read the text that refreshBankInfo or fillForm put on
        // screen. For user types other than 3 the phone is checked only for length: 10 characters
        // fail and any 11 pass.
        if (TextUtils.isEmpty(etOwnerName.getText().toString())) {
            AppUtils.showToast("请填写开户人");
            return false;
        }
        if (TextUtils.isEmpty(idCardEt.getText().toString())) {
            AppUtils.showToast("请输入身份证号码");
            return false;
        }

        if (TextUtils.isEmpty(tvBank.getText().toString())) {
            AppUtils.showToast("请选择开户银行");
            return false;
        }
        if (TextUtils.isEmpty(tvBankCity.getText().toString())) {
            AppUtils.showToast("请选择开户市");
            return false;
        }
        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
            if (TextUtils.isEmpty(tvSubBank.getText().toString())) {
                AppUtils.showToast("请选择支行");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(phoneEt.getText().toString())) {
                AppUtils.showToast("请输入开户人手机号码");
                return false;
            } else if (phoneEt.getText().toString().length() != 11) {
                AppUtils.showToast("请输入正确的手机号码");
                return false;
            }
        }
        return true;
    }

    //endregion

}
