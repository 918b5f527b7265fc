/*
 * Click listener that navigates back through the router, whichever view was clicked.
 */
package com.ixvoro.android.olddriver.view.driverService.commitAndRecord.repair

import android.view.View
import router.Router

object RepairSelectBackListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Router.navigator().back()
    }
}
