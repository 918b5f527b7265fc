/*
 * Screen callbacks: the certificate list goes to showCertificates, and failures go through the
 * inherited onFail.
 */
package app.organization2

import app.base.ui.FailureCallback
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel

interface OrgCertificateView : FailureCallback<Any> {
    fun showCertificates(certificates: List<OrgCertificateResModel?>?)
}
