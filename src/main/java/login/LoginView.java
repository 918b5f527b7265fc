/*
 * Callbacks a login screen implements to receive results from LoginPresenterImpl: code sent, and
 * success or rejection for both login kinds; generic failures arrive through FailureCallback.
 */
package login;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

public interface LoginView extends FailureCallback<LoginPresenter> {

    void onVerifyCodeSent(String data);

    void onLoginSuccess(UserModel user);

    void onVerifyLoginFail(BaseResModel baseResModel);

    void onOpenPlatLoginSuccess(UserModel user);

    void onOpenPlatLoginFail(BaseResModel baseResModel);
}
