/*
 * Callbacks for the password-reset presenter; failures come through the inherited onFail.
 */
package com.ixvoro.android.olddriver.view.login.password.forget;

import app.base.ui.FailureCallback;

public interface ResetPasswordView extends FailureCallback<ResetPasswordPresenter> {

    void onCodeSent(String key);

    void onResetSuccess(String key);
}
