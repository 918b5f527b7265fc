package usertype;

import app.base.ui.Destroyable;
import app.base.ui.FailureCallback;

/**
 * Callbacks of the user-type choice: the stored type on success, a message on failure.
 */
public interface SelectUserTypeView extends FailureCallback<Destroyable> {
    void saveUserType(int userType);
}
