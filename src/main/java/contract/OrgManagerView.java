package contract;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgCaStatusResModel;

import app.base.ui.FailureCallback;

/**
 * Screen contract for applying as an organisation's CA manager; failures arrive through onFail.
 */
public interface OrgManagerView extends FailureCallback<Object> {
    void onSubmitFinished(boolean isSuccess);

    void onCertificateResult(BaseResModel<Boolean> resModel);

    void onOrgStatus(OrgCaStatusResModel resCheckModel);
}
