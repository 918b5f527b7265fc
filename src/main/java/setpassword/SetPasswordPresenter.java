package setpassword;

import com.ixvoro.android.olddriver.model.request.PasswordSettingReqModel;

import app.base.ui.Destroyable;

/**
 * Sets the login password, first time (setPassword) or with the key of a verified reset
 * (resetPassword); the result goes to SetPasswordView.
 */
public interface SetPasswordPresenter extends Destroyable {
    void setPassword(PasswordSettingReqModel request);

    void resetPassword(PasswordSettingReqModel request);
}
