/*
 * Callback for the withdraw list screen: loaded lists arrive here, failures through
 * FailureCallback.
 */
package withdrawcash.before;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;

import java.util.List;

public interface WithdrawBeforeView extends FailureCallback<WithdrawBeforePresenter> {
    void showWithdrawList(List<WithdrawCashResModel> withdrawList);
}
