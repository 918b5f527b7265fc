/*
 * Presenter contract: submit a registration request, and release pending work on destroy.
 */
package com.ixvoro.android.olddriver.view.my.ca.personalcertification;

import com.ixvoro.android.olddriver.model.request.RegisterReqModel;

import app.base.ui.Destroyable;

public interface CertificationPresenter extends Destroyable {

    void submitRegister(RegisterReqModel registerReq);


}
