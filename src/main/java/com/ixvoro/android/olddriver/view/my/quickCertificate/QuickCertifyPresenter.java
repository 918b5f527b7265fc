package com.ixvoro.android.olddriver.view.my.quickCertificate;

import app.base.ui.Destroyable;

/**
 * Presenter for the quick certification screen; requestCertificateInfo starts the info request.
 */
public interface QuickCertifyPresenter extends Destroyable{
    void requestCertificateInfo();
}
