package certificationlist;

import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;

import app.base.ui.FailureCallback;

/**
 * Screen contract for the CA certification entries; failures arrive through onFail.
 */
public interface CertificationListView extends FailureCallback<Object> {
    void onUserInfoLoaded(CurrentUserInfoResModel model);
}
