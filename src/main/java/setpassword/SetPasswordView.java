package setpassword;

import app.base.ui.FailureCallback;

/**
 * Callbacks of setting or resetting the login password.
 */
public interface SetPasswordView extends FailureCallback<SetPasswordPresenter> {
    void onPasswordSet(Boolean success);
}
