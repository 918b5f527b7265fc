package login;

import com.ixvoro.android.olddriver.model.request.AccountLoginReqModel;

import app.base.ui.Destroyable;

/**
 * Account-and-password login; the result goes to PasswordLoginView.
 */
public interface PasswordLoginPresenter extends Destroyable {
    void login(AccountLoginReqModel model);
}
