/*
 * Login actions a screen can request: send a verification code to a mobile number, or log in by
 * code or through the open platform.
 */
package login;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.OpenPlatLoginReqModel;
import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;

public interface LoginPresenter extends Destroyable {
    void sendVerifyCode(String mobile);

    void loginWithVerifyCode(VerifyLoginReqModel verifyLoginReqModel);

    void loginWithOpenPlat(OpenPlatLoginReqModel openPlatLoginReqModel);
}
