/*
 * Callbacks through which the presenter delivers loaded user info and certification state;
 * failures arrive through the inherited FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my;

import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateStateVoModel;

import app.base.ui.FailureCallback;

public interface MyView extends FailureCallback<MyPresenter> {

    void onUserInfoLoaded(CurrentUserInfoResModel model);

    void onCertificateStateLoaded(UserCertificateStateVoModel voModel);
}
