package login;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.base.ui.FailureCallback;

/**
 * Callbacks of the account-and-password login: onFail for offline and transport errors,
 * onLoginFailed with the whole response when the server refuses.
 */
public interface PasswordLoginView extends FailureCallback<PasswordLoginPresenter> {
    void onLoginSuccess(UserModel userModel);

    void onLoginFailed(BaseResModel baseResModel);
}
