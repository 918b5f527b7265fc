/*
 * Outcome callbacks for registration: success with result data, or a server rejection carrying the
 * whole response; connection failures arrive through the inherited onFail.
 */
package com.ixvoro.android.olddriver.view.my.ca.personalcertification;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.RegisterResultResModel;

import app.base.ui.FailureCallback;

public interface CertificationView extends FailureCallback<CertificationPresenter> {

    void onRegisterSuccess(RegisterResultResModel resultResModel);

    void onRegisterFailed(BaseResModel resultResModel);

}
