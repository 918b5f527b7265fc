/*
 * Shows the details of the bound bank card, using the finance info already held by the hosting
 * DebitCardManagerActivity's presenter when the view is created. showCardInfo fills in the holder,
 * card number, bank, city and sub-bank fields. For user type 3 (an institution, per the code's own
 * comment) it also shows the sub-bank row and changes the name label. If it gets null, it leaves
 * the screen and tells the user no card is bound. The change button asks the activity to show
 * fragment 2, titled "add bank card".
 */
package com.ixvoro.android.olddriver.view.my.debitcard;

import app.config.AppPreferences;
import app.util.AppUtils;
import app.base.ui.BaseFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;

public class DebitCardDeatilsFragment extends BaseFragment {
    @BindView(R.id.tv_account_holder)
    TextView tvAccountHolder;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_bank_city)
    TextView tvBankCity;
    @BindView(R.id.llSubBank)
    LinearLayout llSubBank;
    @BindView(R.id.tv_sub_bank)
    TextView tvSubBank;
    @BindView(com.ixvoro.android.youhuodriver.R.id.tvName)
    TextView tvName;

    public DebitCardDeatilsFragment() {
    }

    public static DebitCardDeatilsFragment newInstance() {
        Bundle args = new Bundle();
        DebitCardDeatilsFragment fragment = new DebitCardDeatilsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_debit_card_details, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Reads cached data instead of making a request. When nothing is cached, showCardInfo is
        // skipped and the fields keep their layout defaults.
        FinanceInfoResModel financeInfoResModel = getManagerActivity().getPresenter().getFinanceInfo();
        if (financeInfoResModel != null) {
            showCardInfo(financeInfoResModel);
        }
    }

    @OnClick({R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                getManagerActivity().showFragment(2, "添加银行卡");
                break;
        }
    }

    @Override
    public void fetchData() {

    }

    public void showCardInfo(FinanceInfoResModel bankCardInfo) {
        // onViewCreated already skips a null model, so this branch serves other callers of this
        // public method. It navigates back through the activity, then toasts that no bank card is
        // bound.
        if (bankCardInfo == null) {
            //未绑定银行卡
            getManagerActivity().onBackPressed();
            AppUtils.showToast("您没有绑定的银行卡");
            return;
        }
        // Only user type 3 shows the sub-bank row and gets the "institution name" label. Other
        // types keep the layout's default visibility and label, though tvSubBank is still filled
        // below for every type.
        if(AppPreferences.getInstance().getUserInfo().getUserType() == 3){
            //机构
            llSubBank.setVisibility(View.VISIBLE);
            tvName.setText("机构名称");
        }
        tvAccountHolder.setText(bankCardInfo.accountHolder);
        tvCardNumber.setText(bankCardInfo.creditCardNum);
        tvBank.setText(bankCardInfo.bank);
        tvBankCity.setText(bankCardInfo.city);
        tvSubBank.setText(bankCardInfo.subBank);


    }

    /**
     * The cast is unchecked, so this fragment must be hosted by DebitCardManagerActivity or a
     * ClassCastException is thrown.
     */
    private DebitCardManagerActivity getManagerActivity() {
        return (DebitCardManagerActivity) getActivity();
    }
}
