/*
 * Callbacks through which the presenter reports send-code and phone-change results back to the
 * screen.
 */
package com.ixvoro.android.olddriver.view.my.personal.changePhone;

import app.base.ui.FailureCallback;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

public interface ChangePhoneView extends FailureCallback<ChangePhonePresenter> {
    void onSendCodeSuccess(String message);

    /**
     * Takes the whole response, so its error code can be checked.
     */
    void onSendCodeError(BaseResModel baseResModel);

    void onPhoneChanged(Boolean status);
}
