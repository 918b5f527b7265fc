package withdrawconfirm;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.model.response.WithdrawResultResModel;

import app.base.ui.FailureCallback;

/**
 * The withdrawal confirm screen as WithdrawCashConfirmPresenter sees it.
 */
public interface WithdrawCashConfirmView extends FailureCallback<WithdrawCashConfirmPresenter> {
    void onUserInfoLoaded(CurrentUserInfoResModel currentUserInfoResModel);

    void onFinanceInfoLoaded(FinanceInfoResModel financeInfoResModel);

    void onWithdrawSuccess(WithdrawResultResModel resultResModel);

    void onWithdrawFailure(BaseResModel baseResModel);

    /** Result of sending the withdrawal SMS code; the screen starts the resend countdown. */
    void onVerifyFailure(String msg);

    void showError(String msg);

    void startPreDetect(String token);
}
