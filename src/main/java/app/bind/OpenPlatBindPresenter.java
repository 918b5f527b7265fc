/*
 * Declares two requests: sending a verification code for an open id, and submitting an
 * open-platform bind.
 */
package app.bind;

import com.ixvoro.android.olddriver.model.request.OpenPlatBindReqModel;

import app.base.ui.Destroyable;

public interface OpenPlatBindPresenter extends Destroyable {

    void sendVerifyCode(String openId);

    void bindOpenPlat(OpenPlatBindReqModel model);
}
