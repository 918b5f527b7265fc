/*
 * Function object that navigates back through the router when it is invoked.
 */
package com.ixvoro.android.olddriver.view.common.bankselect

import router.Router

object SelectorBankBackAction : () -> Unit {
    override operator fun invoke() {
        goBack()
    }

    fun goBack() {
        Router.navigator().back()
    }
}
