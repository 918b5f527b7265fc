/*
 * Receives bind results: the sent-code payload or the bound user; failures arrive via
 * FailureCallback.
 */
package app.bind;

import com.ixvoro.android.olddriver.model.UserModel;

import app.base.ui.FailureCallback;

public interface OpenPlatBindView extends FailureCallback<OpenPlatBindPresenter> {

    void onSendCodeSuccess(String data);

    void onBindSuccess(UserModel model);
}
