package com.ixvoro.android.olddriver.view.my.quickCertificate;

import app.base.ui.Destroyable;

/**
 * Presenter for the quick certification screen; certify starts the info request.
 */
public interface QuickCertifyPresenter extends Destroyable{
    void certify();
}
