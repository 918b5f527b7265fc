/*
 * Declares the requests the logout screens make: checking whether an account may be cancelled,
 * cancelling it, and sending a verification code by phone.
 */
package com.ixvoro.android.olddriver.view.my.setting.logout;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.CancelAccountReqModel;
import com.ixvoro.android.olddriver.model.request.CancelCheckReqModel;

public interface LogoutPresenter extends Destroyable {
    void checkCancel(CancelCheckReqModel cancelCheckReqModel);
    void cancelAccount(CancelAccountReqModel cancelAccountReqModel);
    void sendVerifyCode(CancelCheckReqModel cancelCheckReqModel);
}
