/*
 * Callbacks a bank screen implements to receive banks or failures.
 */
package bank

import app.base.ui.FailureCallback
import com.ixvoro.android.olddriver.model.response.BankResModel

interface BankView : FailureCallback<Any> {
    fun showBanks(banks: List<BankResModel>?)
}
