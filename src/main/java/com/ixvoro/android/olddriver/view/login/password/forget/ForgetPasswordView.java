/*
 * Callbacks through which the forgotten-password presenter reports results; failures arrive
 * through the inherited onFail.
 */
package com.ixvoro.android.olddriver.view.login.password.forget;

import app.base.ui.FailureCallback;

/**
 * 类描述：忘记密码View
 */

public interface ForgetPasswordView extends FailureCallback<ForgetPasswordPresenter> {
    /**
     * 验证账号和验证码
     */
    void onVerifySuccess(String key);

    void onCodeSent(String key);
}
