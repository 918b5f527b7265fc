/*
 * Declares the one request the withdraw list screen asks its presenter for.
 */
package withdrawcash.before;

import app.base.ui.Destroyable;

public interface WithdrawBeforePresenter extends Destroyable {

    //获取可提现列表
    void requestWithdrawList();


}
