/*
 * Callbacks the hotline presenter uses to deliver the current user, plus failures through
 * FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.hotline;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;

public interface CustomerHotlineView extends FailureCallback<CustomerHotlinePresenter>{

    void showUserInfo(CurrentUserInfoResModel model);

}
