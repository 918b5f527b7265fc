/*
 * Callbacks a presenter uses to hand phone-change results back to the screen. Generic failures
 * come through the inherited FailureCallback, while code sending and the final change have their
 * own failure hooks.
 */
package com.ixvoro.android.olddriver.view.login.phone.change;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.ChangePhoneNumResultReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.base.ui.FailureCallback;

public interface ChangePhoneView extends FailureCallback<ChangePhonePresenter> {
    void onVerifyTokenSuccess(ChangePhoneNumResultReqModel changePhoneNumResultReq);

    void onChangePhoneFail(String msg);

    void onSendVerifyCodeSuccess(String model);

    void onSendVerifyCodeFail(BaseResModel baseResModel);

    void onChangePhoneSuccess(UserModel data);

}
