package withdrawconfirm;

import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.WithdrawReqModel;

import app.base.ui.Destroyable;

/**
 * Loads what the withdrawal confirm screen shows and sends the withdrawal.
 */
public interface WithdrawCashConfirmPresenter extends Destroyable {
    void loadUserInfo();

    void loadFinanceInfo();

    void withdraw(WithdrawReqModel model);

    /** Verification by SMS code: sends the code. */
    void onVerifyCancel();

    void startFaceDetect();

    void verifyFace(AppVerifyReqModel model);
}
