/*
 * Callbacks that OrgPresenter calls on the main thread: one success method per request, with
 * failures going through the inherited onFail.
 */
package app.org.presenter

import app.base.ui.FailureCallback
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel

interface OrgView: FailureCallback<Any>{

    fun onSubmitSuccess(isSuccess: Boolean)

    fun onModifySuccess(isModifySuccess: Boolean)

    fun onRemoveSuccess(canRemove: Boolean)

    fun onCertificatesLoaded(data: List<OrgCertificateResModel>?)
}
