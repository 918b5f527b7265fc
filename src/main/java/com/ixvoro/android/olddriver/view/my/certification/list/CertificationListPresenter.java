/*
 * Declares the presenter contract: load a certification list from a request model, and release
 * resources through Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.certification.list;

import com.ixvoro.android.olddriver.model.request.ScenesCertificInfoReqModel;

import app.base.ui.Destroyable;

public interface CertificationListPresenter extends Destroyable {

    void loadCertificationList(ScenesCertificInfoReqModel reqModel);
}
