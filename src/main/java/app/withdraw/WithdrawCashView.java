/*
 * Callbacks a withdrawal list screen receives: one page of records and whether it is the last
 * page.
 */
package app.withdraw;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;

import java.util.List;

/**
 * @description 提现
 */
public interface WithdrawCashView extends FailureCallback<WithdrawCashPresenter> {
  void showWithdrawList(Boolean lastPageFlag, List<WithdrawCashResModel> withdrawCashResModelList);
}
