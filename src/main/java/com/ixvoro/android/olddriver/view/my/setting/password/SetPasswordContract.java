package com.ixvoro.android.olddriver.view.my.setting.password;

import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;

/**
 * Setting a password after login: the SMS code is sent to the user's phone and checked first.
 */
public interface SetPasswordContract {
    interface SetPasswordView {
        void onSendCodeSuccess(String msg);

        void onVerifySuccess(String key);

        void onError(String msg);
    }

    interface SetPasswordPresenter {
        void sendCode(String phone);

        void verifyCode(VerifyLoginReqModel model);
    }
}
