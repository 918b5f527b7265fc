/*
 * Presenter contract: one certificate-info request, plus teardown from Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.certification;

import app.base.ui.Destroyable;

public interface CertificationPresenter extends Destroyable {

    void requestCertificateInfo();
}
