package app.contract;

import com.ixvoro.android.olddriver.model.response.ApplyForOrgCaModel;

import app.base.ui.FailureCallback;

/**
 * 企业CA申请 回调
 */
public interface ApplyOrgCaView extends FailureCallback<Object> {

    /**
     * Results arrive through these methods, and errors through the inherited
     * FailureCallback.
     */
    void showApplyResult(ApplyForOrgCaModel model);

    void onAmountChecked(boolean success);

    void onCreditCardNumReset(boolean reset);
}
