/*
 * Shows the user's bound bank card. When the view is created, it shows a waiting indicator and
 * asks the hosting DebitCardManagerActivity's presenter to load the card; the result comes back
 * through showBankCard. That method hides the indicator and shows either the card row (bank name,
 * number and a bank icon) or the empty message. The empty message is worded differently for type-3
 * users without admin rights. Tapping the card opens fragment 5, "bank card information", except
 * for type-3 users without admin rights.
 */
package com.ixvoro.android.olddriver.view.my.debitcard;

import app.config.AppPreferences;
import app.base.ui.BaseFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;

/**
 * 类描述：银行卡列表
 */
public final class DebitCardListFragment extends BaseFragment {

  @BindView(R.id.vg_debit_card) ViewGroup vgDebitCard;
  @BindView(R.id.iv_bank_flag) ImageView bankFlag;
  @BindView(R.id.tv_bank_name) TextView tvBankName;
  @BindView(R.id.tv_empty) TextView tvEmpty;
  @BindView(R.id.tv_card_number) TextView tvCardNumber;

  public DebitCardListFragment() {
  }

  public static DebitCardListFragment newInstance() {
    Bundle args = new Bundle();
    DebitCardListFragment fragment = new DebitCardListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }



  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_debit_card_list, container, false);

    return view;
  }



  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Puts the bank name TextView in the selected state, which a TextView needs for marquee
    // scrolling of long text.
    tvBankName.setSelected(true);
    // dismissWaiting is only called from showBankCard, so the indicator stays up until that method
    // runs.
    showWaiting();
    //获取银行卡资料
    getManagerActivity().getPresenter().loadCardList();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @OnClick({R.id.vg_debit_card})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.vg_debit_card:
        // 机构用户（类型 3）仅在有管理权限时可查看详情
        if (AppPreferences.getInstance().getUserInfo().getUserType() != 3
            || (AppPreferences.getInstance().getUserInfo().getUserType() == 3
            && getManagerActivity().isAdmin)) {
          getManagerActivity().showFragment(5, "银行卡信息");
        }
        break;
    }
  }

  public void showBankCard(FinanceInfoResModel bankCardInfo) {
    dismissWaiting();
    // A null model means no card is bound. Only one of the empty text and the card row is ever
    // left visible.
    if (bankCardInfo != null) {

      tvEmpty.setVisibility(View.GONE);
      vgDebitCard.setVisibility(View.VISIBLE);

      tvBankName.setText(bankCardInfo.bank);
      tvCardNumber.setText(bankCardInfo.creditCardNum);

      //设置银行卡图标
      setBankFlag(bankCardInfo.bank);
    } else {
      //没有绑定银行卡
      if (AppPreferences.getInstance().getUserInfo().getUserType() == 3
          && !getManagerActivity().isAdmin) {
        tvEmpty.setText("未添加银行卡，请联系机构管理员添加");
      }
      tvEmpty.setVisibility(View.VISIBLE);
      vgDebitCard.setVisibility(View.GONE);
    }
  }

  @Override
  public void fetchData() {

  }

  private DebitCardManagerActivity getManagerActivity() {
    return (DebitCardManagerActivity) getActivity();
  }

  /**
   * Maps a bank name to an index from 0 to 5, then maps the index to a flag drawable. Any name not
   * listed leaves the index at -1 and gets the default flag. For example, "中国银行" gives 2, which
   * gives boc_flag. A null name throws NullPointerException, because a Java string switch does not
   * accept null.
   */
  private void setBankFlag(String bankName) {
    int index = -1;
    switch (bankName) {
      case "招商银行":
        index = 5;
        break;
      case "中国农业银行":
        index = 3;
        break;
      case "中国银行":
        index = 2;
        break;
      case "中国工商银行":
        index = 0;
        break;
      case "中国建设银行":
        index = 1;
        break;
      case "交通银行":
        index = 4;
        break;
    }
    switch (index) {
      case 0:
        bankFlag.setBackground(getResources().getDrawable(R.drawable.icbc_flag));
        break;
      case 1:
        bankFlag.setBackground(getResources().getDrawable(R.drawable.ccb_flag));
        break;
      case 2:
        bankFlag.setBackground(getResources().getDrawable(R.drawable.boc_flag));
        break;
      case 3:
        bankFlag.setBackground(getResources().getDrawable(R.drawable.abc_flag));
        break;
      case 4:
        bankFlag.setBackground(getResources().getDrawable(R.drawable.bcm_flag));
        break;
      case 5:
        bankFlag.setBackground(getResources().getDrawable(R.drawable.cmb_flag));
        break;
      default:
        bankFlag.setBackground(getResources().getDrawable(R.drawable.default_card_flag));
    }
  }
}
