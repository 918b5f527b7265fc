/*
 * Callbacks the logout presenter calls on the main thread with each result; failures arrive
 * through onFail, inherited from FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.setting.logout;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.response.CancelCheckResultResModel;

import java.util.List;

public interface LogoutView extends FailureCallback<LogoutPresenter> {

    void onCancelCheckResult(List<CancelCheckResultResModel> result);

    void onLogoutSuccess();

    void onCodeSent(String message);
}
