/*
 * Calls the reset screens make: submit a reset, or load personal or organisation certificate info;
 * teardown comes from Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.ca.resetcertification;

import com.ixvoro.android.olddriver.model.request.ResetReqModel;

import app.base.ui.Destroyable;

public interface CaCertificationResetPresenter extends Destroyable {
    void submitReset(ResetReqModel resetRequest);

    void loadCertificationInfo();

    void loadOrgCertificationInfo();
}
