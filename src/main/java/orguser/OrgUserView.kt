/*
 * Screen callbacks for organisation user lists, action outcomes and, via FailureCallback,
 * failures.
 */
package orguser

import app.base.ui.FailureCallback
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgUserManageDtoResModel

interface OrgUserView : FailureCallback<Any> {
    fun showOrgUsers(orgUsers: List<OrgUserManageDtoResModel>?)

    /**
     * In the presenter, only a rejected handleDriver reaches this.
     */
    fun showHandleResult(result: BaseResModel<Boolean>)

    fun showSuccess()
}
