/*
 * Declares the two requests the profile screen can start, plus the destroy hook inherited from
 * Destroyable.
 */
package com.ixvoro.android.olddriver.view.my;

import com.ixvoro.android.olddriver.model.request.UserCertificateStateReqModel;

import app.base.ui.Destroyable;

public interface MyPresenter extends Destroyable {

    void queryCertificateState(UserCertificateStateReqModel reqModel);
    void loadUserInfo(int type);
}
