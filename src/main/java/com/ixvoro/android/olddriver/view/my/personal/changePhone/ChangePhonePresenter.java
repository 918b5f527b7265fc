/*
 * Contract the activity uses to start the two phone-change requests. Results return through
 * ChangePhoneView. Destroyable adds an onDestroy hook.
 */
package com.ixvoro.android.olddriver.view.my.personal.changePhone;

import app.base.ui.Destroyable;
import com.ixvoro.android.olddriver.model.request.ResetPhoneNumberReqModel;
import com.ixvoro.android.olddriver.model.request.SendResetPhoneVerifyCodeReqModel;

public interface ChangePhonePresenter extends Destroyable {

    void resetPhoneNumber(ResetPhoneNumberReqModel resetPhoneNumberReqModel);

    void sendVerifyCode(SendResetPhoneVerifyCodeReqModel sendResetPhoneVerifyCodeReqModel);
}
