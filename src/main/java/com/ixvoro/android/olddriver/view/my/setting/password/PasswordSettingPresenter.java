/*
 * Declares the presenter contract the password screen calls: one request each for setting an
 * initial login password, changing the login password, setting a withdrawal password and resetting
 * a password, plus destroy handling from Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.setting.password;

import com.ixvoro.android.olddriver.model.request.ChangePasswordReqModel;
import com.ixvoro.android.olddriver.model.request.PasswordSettingReqModel;

import app.base.ui.Destroyable;

public interface PasswordSettingPresenter extends Destroyable {
    /**
     * 设置密码
     */

    void setPasswordInitial(PasswordSettingReqModel reqModel);


    /**
     * 修改登陆密码
     */

    void changePassword(ChangePasswordReqModel model);


    /**
     * 设置提现密码
     */

    void setWithdrawPassword(PasswordSettingReqModel reqModel);

    /**
     * 重置密码
     */

    void resetPassword(PasswordSettingReqModel reqModel);
}
