/*
 * Singleton no-argument click action that opens the add-member screen through
 * AddMemberActivity.start(1, false).
 */
package com.ixvoro.android.olddriver.view.organization

import com.ixvoro.android.olddriver.view.organization.addmember.AddMemberActivity

object AddMemberClickAction: ()->Unit {
    override fun invoke() {
        openAddMember()
    }
}

private fun openAddMember(){
    AddMemberActivity.start(1, false)

}
