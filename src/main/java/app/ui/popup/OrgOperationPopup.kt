/*
 * Builds a full-screen-width menu popup with a title and three choices, and shows it while it is
 * being constructed from an Activity. The secondary constructor inflates the layout, wires the
 * buttons and calls showAsDropDown on the activity's decor view; create then sets outside-touch,
 * focus and dimming on that popup. Each choice reports an integer code through onOperationSelected
 * and dismisses the popup.
 */
package app.ui.popup

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import app.click.setNoDoubleClickListener
import app.click.setVisible
import app.util.PopupDimUtils
import app.util.ScreenUtil
import butterknife.ButterKnife
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.layout_popwindow_organization_operation.view.*

class OrgOperationPopup(context: Context, attrs: AttributeSet?) : PopupWindow(
    context, attrs, androidx.appcompat.R.attr.listPopupWindowStyle
) {

    companion object {
        fun create(activity:Activity,anchor: View?,title:String): OrgOperationPopup {
            val popup = OrgOperationPopup(activity,title)
            popup.isOutsideTouchable = true
            popup.isFocusable = true
            PopupDimUtils.dimBackground(popup, 0.6f)
            return popup
        }
    }

    // Receives 5 for the move option and 4 for delete; cancel reports nothing. While null, every
    // tap only dismisses.
    var onOperationSelected: ((Int)->Unit)? = null

    // Passes null attrs and builds and shows the menu at once, so callers can only assign
    // onOperationSelected after the popup is already on screen.
    constructor(activity: Activity, title: String) : this(activity, null) {
        showMenu(activity,title)
    }

    private fun showMenu(context: Context,title: String) {
        val inflater = LayoutInflater.from(context)
        val rootView: View = inflater.inflate(R.layout.layout_popwindow_organization_operation, null)
        rootView.tvTitle.setVisible()
        rootView.tvTitle.text = title

        rootView.tvMoveToManger.setNoDoubleClickListener {
            onOperationSelected?.invoke(5)
            dismiss()
        }

        rootView.tvDelete.setNoDoubleClickListener {
            onOperationSelected?.invoke(4)
            dismiss()
        }

        rootView.tvCancel.setNoDoubleClickListener {
            dismiss();
        }

        contentView = rootView
        ButterKnife.bind(this, rootView)
        width = ScreenUtil.getScreenWidth()
        contentView.measure(0, 0)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        this.setBackgroundDrawable(null)
        this.inputMethodMode = INPUT_METHOD_NEEDED
        this.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        this.animationStyle = R.style.PictureThemeSelect
        (context as? Activity)?.window?.decorView?.let { showAsDropDown(it) }
    }


}
