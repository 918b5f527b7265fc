/*
 * Runs the second step of adding a debit card: it gathers the account holder, ID number, bank,
 * city, sub-branch and phone, then saves them through the presenter of the hosting
 * DebitCardManagerActivity. Bank, city and sub-branch are never typed in. Their layouts ask the
 * presenter to open a chooser, and refreshView copies the presenter's current selections back into
 * the fields on each onResume. onViewCreated builds an empty BindBankCardReqModel and calls
 * fetchData, and showBindInfo later replaces that model with the fetched one. Saving checks the
 * camera permission, validates inputs (the rules differ by user type), asks the user to confirm
 * identity, and only then copies the edited fields into the request and submits it.
 */
package debitcard;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.base.ui.BaseFragment;
import app.click.DebouncedClickListener;
import app.config.AppPreferences;
import app.databinding.DebitCardBinding;
import app.picture.ImageUtils;
import app.util.AppUtils;
import app.util.KeyboardUtils;

import com.ixvoro.android.olddriver.model.request.BindBankCardReqModel;
import com.ixvoro.android.olddriver.model.response.BankCityResModel;
import com.ixvoro.android.olddriver.model.response.BankResModel;
import com.ixvoro.android.olddriver.model.response.SubBankResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.debitcard.DebitCardManagerActivity;
import com.ixvoro.android.youhuodriver.R;

public final class DebitCardAddStep2Fragment extends BaseFragment {

    private DebitCardBinding binding;

    /**
     * The request being edited. submitBindInfo overwrites only the holder, the ID and either the
     * sub-branch or the phone, so every other field is sent with whatever value this object
     * already holds.
     */
    BindBankCardReqModel bindRequest;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View view) {
            // Hides the soft keyboard before the chooser opens, so it is not left open over the
            // chooser.
            if (view == binding.accountNameLayout) {
                KeyboardUtils.hideKeyboardForView(binding.subBankText);
                getManagerActivity().getPresenter().chooseCity();
            } else if (view == binding.bankLayout) {
                getManagerActivity().getPresenter().chooseBank();
            } else if (view == binding.phoneLayout) {
                KeyboardUtils.hideKeyboardForView(binding.subBankText);
                getManagerActivity().getPresenter().chooseSubBank();
            } else if (view == binding.saveButton) {
                // If the camera permission check fails, the click returns without validating or
                // showing the dialog.
                if (!ImageUtils.checkPermissions(getContext(), Manifest.permission.CAMERA)) return;
                if (validateInputs()) {
                    showIdentityConfirmDialog();
                }
            } else if (view == binding.takePhotoButton) {
                binding.phoneEdit.setText("");
            } else if (view == binding.deleteNameButton) {
                binding.idCardEdit.setText("");
            } else if (view == binding.deleteIdButton) {
                binding.ownerNameEdit.setText("");
            }
        }
    };

    /**
     * Checks fields in a fixed order and stops at the first problem with a toast, so each click
     * shows one message. Holder, ID, bank and city are required for every user. User type 3 also
     * needs a sub-branch. Every other type needs a phone of exactly 11 characters, so a 10-digit
     * number fails. Only the length is checked, not whether the characters are digits.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(binding.ownerNameEdit.getText().toString())) {
            AppUtils.showToast("请填写开户人");
            return false;
        }
        if (TextUtils.isEmpty(binding.idCardEdit.getText().toString())) {
            AppUtils.showToast("请输入身份证号码");
            return false;
        }
        if (TextUtils.isEmpty(binding.bankText.getText().toString())) {
            AppUtils.showToast("请选择开户银行");
            return false;
        }
        if (TextUtils.isEmpty(binding.bankCityText.getText().toString())) {
            AppUtils.showToast("请选择开户市");
            return false;
        }
        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
            if (TextUtils.isEmpty(binding.subBankText.getText().toString())) {
                AppUtils.showToast("请选择支行");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                AppUtils.showToast("请输入开户人手机号码");
                return false;
            }
            if (binding.phoneEdit.getText().toString().length() != 11) {
                AppUtils.showToast("请输入正确的手机号码");
                return false;
            }
        }
        return true;
    }

    private DebitCardManagerActivity getManagerActivity() {
        return (DebitCardManagerActivity) getActivity();
    }

    public static DebitCardAddStep2Fragment newInstance() {
        Bundle args = new Bundle();
        DebitCardAddStep2Fragment fragment = new DebitCardAddStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must pick a button. The left
     * button pops the back stack up to and including the entry named Modify, then switches to page
     * 1. The right button calls submitBindInfo. Both buttons close the dialog after acting.
     */
    private void showIdentityConfirmDialog() {
        new SystemDialog(getManagerActivity())
                .setTitleText("提示")
                .setContentText("请确认您是注册司机本人")
                .setLeftButton("不是本人", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        getManagerActivity().getSupportFragmentManager().popBackStack("Modify", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getManagerActivity().switchPage(1, "银行卡");
                        dialog.close();
                    }
                })
                .enableCanceledOnTouchOutside(false)
                .setRightButton("是本人", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        submitBindInfo();
                        dialog.close();
                    }
                })
                .show();
    }

    /**
     * Keeps the fetched model as the request to edit. For user type 3, the holder and ID fields
     * keep the organisation values set in onViewCreated instead of the fetched ones.
     */
    public void showBindInfo(BindBankCardReqModel bindInfo) {
        bindRequest = bindInfo;
        if (AppPreferences.getInstance().getUserInfo().getUserType() != 3) {
            binding.ownerNameEdit.setText(bindInfo.accountHolder);
            binding.idCardEdit.setText(bindInfo.accountIdCard);
        }
        binding.bankText.setText(bindInfo.bankName);
        binding.bankCityText.setText(bindInfo.accountCityName);
        binding.subBankText.setText(bindInfo.subBankName);
        binding.phoneEdit.setText(bindInfo.accountPhone);
    }

    /**
     * Copies the presenter's selected bank, city and sub-branch into their fields. When nothing is
     * selected, bank and city keep their current text, but the sub-branch field is emptied. The
     * keyboard is hidden afterwards because this runs on each resume, including after a chooser
     * closes.
     */
    public void refreshView() {
        BankResModel bankResModel = getManagerActivity().getPresenter().getSelectedBank();
        if (bankResModel != null) {
            binding.bankText.setText(bankResModel.toString());
        }
        BankCityResModel cityResModel = getManagerActivity().getPresenter().getSelectedCity();
        if (cityResModel != null) {
            binding.bankCityText.setText(cityResModel.toString());
        }
        SubBankResModel subBankResModel = getManagerActivity().getPresenter().getSelectedSubBank();
        if (subBankResModel != null) {
            binding.subBankText.setText(subBankResModel.toString());
        } else {
            binding.subBankText.setText("");
        }
        KeyboardUtils.hideKeyboardForView(binding.subBankText);
    }

    /**
     * Shows the waiting indicator, then asks the presenter for the existing binding. onViewCreated
     * calls this, so the binding is requested each time the view is created.
     */
    @Override
    public void fetchData() {
        showWaiting();
        getManagerActivity().getPresenter().fetchBindInfo();
    }

    /**
     * Requires onViewCreated to have run, since bindRequest is created there. User type 3 sends
     * the sub-branch text and leaves accountPhone as it was. Other types send the phone and leave
     * subBankName as it was.
     */
    public void submitBindInfo() {
        bindRequest.accountHolder = binding.ownerNameEdit.getText().toString();
        bindRequest.accountIdCard = binding.idCardEdit.getText().toString();
        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
            bindRequest.subBankName = binding.subBankText.getText().toString();
        } else {
            bindRequest.accountPhone = binding.phoneEdit.getText().toString();
        }
        getManagerActivity().getPresenter().saveBindCard(bindRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debit_card_add_step_2, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRequest = new BindBankCardReqModel();
        // For user type 3, the form switches to an organisation layout. The phone layout is shown
        // and the sub-branch layout is hidden. The holder and ID labels change, both fields are
        // filled from the current organisation and locked, and their clear buttons are hidden.
        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.subBankLayout.setVisibility(View.GONE);
            binding.accountNameText.setText("开户企业");
            binding.idText.setText("社会信用代码");
            binding.ownerNameEdit.setEnabled(false);
            binding.ownerNameEdit.setText(getManagerActivity().currentUserInfo.getCurrentOrgInfo().getName());
            binding.idCardEdit.setEnabled(false);
            binding.idCardEdit.setText(getManagerActivity().currentUserInfo.getCurrentOrgInfo().getCreditCode());
            binding.deleteIdButton.setVisibility(View.GONE);
            binding.deleteNameButton.setVisibility(View.GONE);
        }
        fetchData();
        binding.accountNameLayout.setOnClickListener(clickListener);
        binding.bankLayout.setOnClickListener(clickListener);
        binding.phoneLayout.setOnClickListener(clickListener);
        binding.saveButton.setOnClickListener(clickListener);
        binding.takePhotoButton.setOnClickListener(clickListener);
        binding.deleteNameButton.setOnClickListener(clickListener);
        binding.deleteIdButton.setOnClickListener(clickListener);
    }
}
