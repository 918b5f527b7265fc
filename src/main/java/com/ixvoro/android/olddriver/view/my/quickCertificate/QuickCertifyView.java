/*
 * Contract through which the presenter hands fetched certificate info to the screen; failures go
 * through the inherited FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.quickCertificate;

import com.ixvoro.android.olddriver.model.response.FastCertificInfoResModel;

import app.base.ui.FailureCallback;

public interface QuickCertifyView extends FailureCallback<QuickCertifyPresenter> {

    void showCertificateInfo(FastCertificInfoResModel info);

}
