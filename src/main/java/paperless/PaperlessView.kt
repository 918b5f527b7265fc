/*
 * Receives results from PaperlessPresenter. Each successful request type has its own callback, and
 * a failed sign-status call goes to onBooleanResultFailed. All other failures arrive as text
 * through onFail, which is inherited from FailureCallback.
 */
package paperless

import app.base.ui.FailureCallback
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.PaperlessCertificatePdfResModel
import com.ixvoro.android.olddriver.model.response.PaperlessQRCodeResModel

interface PaperlessView : FailureCallback<Any> {
    fun onSignPdfLoaded(data: PaperlessCertificatePdfResModel)

    fun onCertificatePdfLoaded(data: PaperlessCertificatePdfResModel)

    //签到状态请求未成功时的完整结果
    fun onBooleanResultFailed(data: BaseResModel<Boolean>)

    fun onSignedPdfLoaded(data: PaperlessCertificatePdfResModel)

    fun onQrCodeLoaded(data: PaperlessQRCodeResModel)

    fun onSignStatusLoaded(status: Boolean)

}
