/*
 * Base for dialog fragments inflated from a given layout and hosted by a given activity.
 * onCreateView removes the title bar and makes the window background transparent. After the view
 * is created, initListeners runs before initViews, and clearViews runs once the view is destroyed.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.ixvoro.android.youhuodriver.R

abstract class BaseDialogFragment(
  private val layout: Int,
  private val mActivity: FragmentActivity
) : DialogFragment() {

    private var transaction: FragmentTransaction? = null

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layout, container, true)
            .also {
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initViews()
    }

    abstract fun initViews()

    open fun initListeners() {}

    fun show() {
        // It adds only when not yet added, tagged with the class's simple name.
        if (!isAdded) {
            // commitNowAllowingStateLoss runs the add synchronously, so isAdded is already true
            // when show returns. It also proceeds after the activity's state has been saved.
            transaction = mActivity.supportFragmentManager.beginTransaction()?.apply {
                add(this@BaseDialogFragment, this@BaseDialogFragment.javaClass.simpleName)
            }.also { it?.commitNowAllowingStateLoss() }
        }
    }

    fun dismissSafely() {
        // Allowing state loss lets dismissal go ahead after onSaveInstanceState, where a plain
        // dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    open fun clearViews() {}
}
