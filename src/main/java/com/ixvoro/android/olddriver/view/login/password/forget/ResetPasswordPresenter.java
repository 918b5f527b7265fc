/*
 * Declares the two calls of the password-reset flow, sending a code and submitting the reset.
 */
package com.ixvoro.android.olddriver.view.login.password.forget;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;

public interface ResetPasswordPresenter extends Destroyable {

    void sendResetCode(String phone);

    void resetPassword(VerifyLoginReqModel request);
}
