/*
 * Callbacks the presenter uses to return reset outcomes and certificate info; failure messages
 * arrive through the onFail method declared in FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.ca.resetcertification;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.RegisterResultResModel;

import app.base.ui.FailureCallback;

public interface CaCertificationResetView extends FailureCallback<CaCertificationResetPresenter> {
    void onResetSuccess(RegisterResultResModel registerResultResModel);

    void onResetFailed(BaseResModel<RegisterResultResModel> registerResultResModel);

    void showCertificationInfo(RegisterResultResModel registerResultResModel);
}
