/*
 * Callbacks the presenter uses to hand a certificate result to the screen; failures come through
 * FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.certification;

import com.ixvoro.android.olddriver.model.response.UserCertificateInfoResModel;

import app.base.ui.FailureCallback;

public interface CertificationView extends FailureCallback<CertificationPresenter> {

    void showCertificateInfo(UserCertificateInfoResModel info);


}
