/*
 * Loads one page of withdrawal records for a page number and state key.
 */
package app.withdraw;

import app.base.ui.Destroyable;

/**
 * @description 提现
 */
public interface WithdrawCashPresenter extends Destroyable {
  void loadWithdrawPage(int pageNo, String pageState);
}
