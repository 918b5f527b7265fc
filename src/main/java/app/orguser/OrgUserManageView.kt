/*
 * Callbacks through which the presenter delivers loaded users, a finished operation's type, or
 * failures.
 */
package app.orguser

import app.base.ui.FailureCallback
import com.ixvoro.android.olddriver.model.response.OrgUserManagerResModel

interface OrgUserManageView: FailureCallback<Any> {
    fun showOrgUsers(orgUserManagerResModel: OrgUserManagerResModel?)
    fun onOperationSuccess(operationType: Int)
}
