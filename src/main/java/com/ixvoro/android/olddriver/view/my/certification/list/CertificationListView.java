/*
 * Declares the screen callbacks the presenter uses: showCertificationList for a loaded list, and
 * onFail from FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.certification.list;

import com.ixvoro.android.olddriver.model.response.ScenesCertificListResModel;

import app.base.ui.FailureCallback;

public interface CertificationListView extends FailureCallback<CertificationListPresenter> {

    void showCertificationList(ScenesCertificListResModel data);
}
