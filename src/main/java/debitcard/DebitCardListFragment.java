/*
 * Shows the debit card manager's single bank-card row or, when there is no card, an action
 * message. onViewCreated shows a waiting indicator and asks the presenter of the hosting
 * DebitCardManagerActivity to load the card. showBankCard dismisses the indicator and fills either
 * the row or the empty state. Tapping the row opens page 5 for users allowed to see it. For user
 * type 3, the activity's adminFlag decides both whether the row can be opened and which
 * empty-state message appears.
 */
package debitcard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseFragment;
import app.click.DebouncedClickListener;
import app.config.AppPreferences;
import app.databinding.RelativeItemBinding;

import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.view.my.debitcard.DebitCardManagerActivity;
import com.ixvoro.android.youhuodriver.R;

public final class DebitCardListFragment extends BaseFragment {

    private RelativeItemBinding binding;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.container) {
                // Reduces to: the user type is not 3, or adminFlag is set. Type-3 users without
                // the flag get no response to the tap.
                if (AppPreferences.getInstance().getUserInfo().getUserType() != 3 || (AppPreferences.getInstance().getUserInfo().getUserType() == 3 && getManagerActivity().adminFlag)) {
                    getManagerActivity().switchPage(5, "银行卡信息");
                }
            }
        }
    };

    private DebitCardManagerActivity getManagerActivity() {
        return (DebitCardManagerActivity) getActivity();
    }

    public static DebitCardListFragment newInstance() {
        Bundle args = new Bundle();
        DebitCardListFragment fragment = new DebitCardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Matches the bank name exactly against six names, each with its own drawable. Any other
     * spelling or name falls through to the default card drawable.
     */
    private void setBankLogo(String bank) {
        switch (bank) {
            case "中国农业银行":
                binding.icon.setBackground(getResources().getDrawable(R.drawable.abc_flag));
                break;
            case "中国银行":
                binding.icon.setBackground(getResources().getDrawable(R.drawable.boc_flag));
                break;
            case "交通银行":
                binding.icon.setBackground(getResources().getDrawable(R.drawable.bcm_flag));
                break;
            case "中国建设银行":
                binding.icon.setBackground(getResources().getDrawable(R.drawable.ccb_flag));
                break;
            case "中国工商银行":
                binding.icon.setBackground(getResources().getDrawable(R.drawable.icbc_flag));
                break;
            case "招商银行":
                binding.icon.setBackground(getResources().getDrawable(R.drawable.cmb_flag));
                break;
            default:
                binding.icon.setBackground(getResources().getDrawable(R.drawable.default_card_flag));
                break;
        }
    }

    @Override
    public void fetchData() {

    }

    /**
     * Dismisses the waiting indicator from onViewCreated before anything else, whichever branch
     * follows.
     */
    public void showBankCard(FinanceInfoResModel financeInfo) {
        dismissWaiting();
        if (null != financeInfo) {
            binding.action.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            binding.subtitle.setText(financeInfo.bank);
            binding.content.setText(financeInfo.creditCardNum);
            setBankLogo(financeInfo.bank);
            binding.title.setVisibility(View.VISIBLE);
            // The status label shows one of two texts, with an orange or a green background,
            // depending on whether the card passed face certification.
            if (!financeInfo.isBankCardFaceCertified()) {
                binding.title.setText("未认证");
                binding.title.setBackground(getActivity().getDrawable(R.drawable.label_orange));
            } else {
                binding.title.setText("绑卡成功");
                binding.title.setBackground(getActivity().getDrawable(R.drawable.label_green));
            }
        } else {
            // Type-3 users without adminFlag get a message to contact the organisation admin.
            // Other users keep the layout's default action text.
            if (AppPreferences.getInstance().getUserInfo().getUserType() == 3 && !getManagerActivity().adminFlag) {
                binding.action.setText("未添加银行卡，请联系企业管理员添加");
            }
            binding.action.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debit_card_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the subtitle selected, which a TextView needs for marquee scrolling when its
        // layout enables it.
        binding.subtitle.setSelected(true);
        showWaiting();
        getManagerActivity().getPresenter().loadCardList();
        binding.container.setOnClickListener(clickListener);
    }
}
