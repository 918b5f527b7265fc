/*
 * Result callbacks for ProfileRepository: one success method per repository action, while failures
 * arrive through the inherited FailureCallback.
 */
package profile;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;

import app.base.ui.FailureCallback;

public interface ProfileCallback extends FailureCallback<ProfileRepository> {
    void onAvatarUploaded(UploadFileResultReqModel data);

    void onAuthChecked();

    void onUserInfoLoaded(CurrentUserInfoResModel data);
}
