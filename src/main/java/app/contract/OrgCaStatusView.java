/*
 * Callback for the enterprise CA status screen: it receives a boolean server result, a
 * registration flag and the status model, and errors arrive through FailureCallback.
 */
package app.contract;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgCaStatusResModel;

import app.base.ui.FailureCallback;

/**
 * 企业CA申请状态 回调
 */
public interface OrgCaStatusView extends FailureCallback<Object> {

    void showBooleanResult(BaseResModel<Boolean> resModel);

    void onRegistered(boolean registered);

    void showOrgCaStatus(OrgCaStatusResModel model);
}
