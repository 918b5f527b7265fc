/*
 * Declares the three steps of changing the account phone number: requesting a change token,
 * sending a verification code and submitting the change. Each step takes its own request model,
 * and extending Destroyable ties the presenter to the owning screen's lifecycle.
 */
package com.ixvoro.android.olddriver.view.login.phone.change;

import com.ixvoro.android.olddriver.model.request.ChangePhoneNumResultReqModel;
import com.ixvoro.android.olddriver.model.request.ChangePhoneNumTokenReqModel;
import com.ixvoro.android.olddriver.model.request.SendResetPhoneVerifyCodeReqModel;

import app.base.ui.Destroyable;

public interface ChangePhonePresenter extends Destroyable {
    void requestChangeToken(ChangePhoneNumTokenReqModel changePhoneNumTokenReq);

    void sendVerifyCode(SendResetPhoneVerifyCodeReqModel sendVerifyCodeReq);

    void changePhoneNum(ChangePhoneNumResultReqModel changePhoneNumResultReq);

}
