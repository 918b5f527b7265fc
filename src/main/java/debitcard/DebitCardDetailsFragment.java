/*
 * Shows the bound debit card's holder, number, bank, city and sub-branch from a
 * FinanceInfoResModel. The model is read from the presenter of the hosting
 * DebitCardManagerActivity when the view is created. The add button switches the activity to page
 * 2.
 */
package debitcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseFragment;
import app.click.DebouncedClickListener;
import app.config.AppPreferences;
import app.databinding.BankCardBinding;
import app.util.AppUtils;

import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.view.my.debitcard.DebitCardManagerActivity;
import com.ixvoro.android.youhuodriver.R;

public class DebitCardDetailsFragment extends BaseFragment {

    private BankCardBinding binding;

    private DebitCardManagerActivity getManagerActivity() {
        return (DebitCardManagerActivity) getActivity();
    }

    public static DebitCardDetailsFragment newInstance() {
        Bundle args = new Bundle();
        DebitCardDetailsFragment fragment = new DebitCardDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.addButton) {
                getManagerActivity().switchPage(2, "添加银行卡");
            }
        }
    };

    @Override
    public void fetchData() {

    }

    /**
     * A null model means no card is bound: the activity goes back, a toast says so, and no field
     * is touched. For user type 3, the owner row is relabelled and the enterprise layout is shown
     * before the fields are filled.
     */
    public void showCardDetail(FinanceInfoResModel financeInfo) {
        if (null == financeInfo) {
            getManagerActivity().onBackPressed();
            AppUtils.showToast("您没有绑定的银行卡");
            return;
        }
        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
            binding.ownerLabel.setText("企业名称");
            binding.enterpriseLayout.setVisibility(View.VISIBLE);
        }
        binding.ownerNameText.setText(financeInfo.accountHolder);
        binding.cardNumberText.setText(financeInfo.creditCardNum);
        binding.bankText.setText(financeInfo.bank);
        binding.cityText.setText(financeInfo.city);
        binding.subBankText.setText(financeInfo.subBank);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debit_card_details, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Null finance info is skipped here, so the back-and-toast path in showCardDetail runs
        // only when another caller passes null.
        FinanceInfoResModel financeInfo = getManagerActivity().getPresenter().getFinanceInfo();
        if (null != financeInfo) {
            showCardDetail(financeInfo);
        }
        binding.addButton.setOnClickListener(clickListener);
    }
}
