/*
 * Declares the requests the forgotten-password screen can start; results come back through
 * ForgetPasswordView, and onDestroy comes from Destroyable.
 */
package com.ixvoro.android.olddriver.view.login.password.forget;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;

/**
 * 类描述：忘记密码Pre
 */

public interface ForgetPasswordPresenter extends Destroyable {
    /**
     * 登陆账号和验证码
     */
    void verifyAccount(VerifyLoginReqModel request);

    /**
     * 验证短信验证码
     *
     * @param smsCode 用户输入的验证码
     */
    void checkCode(String smsCode);

    /**
     * Requests an SMS code for the given phone; the implementation reports success through the
     * view's onCodeSent.
     */
    void sendSmsCode(String phone);

    /**
     * 请求默认验证码
     */
    void requestDefaultCode();
}
