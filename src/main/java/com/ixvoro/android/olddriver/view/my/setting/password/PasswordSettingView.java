/*
 * Result callbacks from the presenter: Boolean for set or reset, String for withdrawal, and a
 * separate Boolean one for changing the login password.
 */
package com.ixvoro.android.olddriver.view.my.setting.password;

import app.base.ui.FailureCallback;

public interface PasswordSettingView extends FailureCallback<PasswordSettingPresenter> {
    void onPasswordSetResult(Boolean result);

    void onPasswordSetStringResult(String result);

    //修改登录密码专用
    void onPasswordSetDone(Boolean result);
}
