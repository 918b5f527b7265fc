/*
 * Full-width popup offering withdrawal-password or SMS-code verification, with each choice
 * reported through callback and followed by dismissal. Construction inflates and labels the
 * layout, wires the three buttons, then finalizeLayout sizes the window and shows it. showPopup
 * wraps construction, then makes the popup focusable and outside-touchable and dims the background
 * to 0.6.
 */
package ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.click.setNoDoubleClickListener
import androidx.core.content.ContextCompat
import app.util.PopupDimUtils
import app.util.ScreenUtil
import butterknife.ButterKnife
import com.ixvoro.android.olddriver.R

class PasswordOptionsPopup : PopupWindow {



    companion object {

        @JvmStatic
        fun showPopup(
            activity: Activity,
            view: View?,
            title: String
        ): PasswordOptionsPopup {
            return PasswordOptionsPopup(activity, title).also { result ->
                result.isOutsideTouchable = true
                result.isFocusable = true
                PopupDimUtils.dimBackground(
                    result,
                    0.6f
                )
            }
        }
    }

    /**
     * Receives 1 for the password option and 2 for the SMS option; cancel dismisses without
     * calling it.
     */
    var callback: ((Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        androidx.appcompat.R.attr.listPopupWindowStyle
    )

    /**
     * The popup is shown inside this constructor, so it is already displayed before showPopup
     * applies its focus, touch and dim settings.
     */
    constructor(activity: Activity, title: String) : this(activity, null) {
        initMenu(activity, title)
    }

    private fun initMenu(context: Context, title: String) {
        @SuppressLint("InflateParams") val contentView =
            LayoutInflater.from(context).inflate(com.ixvoro.android.youhuodriver.R.layout.layout_popwindow_organization_operation, null)
        contentView.findViewById<TextView>(R.id.tvMoveToManger).apply {
            text = "提现密码校验"
        }
        contentView.findViewById<TextView>(R.id.tvDelete).apply {
            setTextColor(ContextCompat.getColor(context, com.ixvoro.android.youhuodriver.R.color.orangeColor1))
        }
        contentView.findViewById<View>(R.id.tvMoveToManger).setNoDoubleClickListener {
            callback?.invoke(1)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tvDelete).apply {
            text = "短信验证码校验"
        }
        contentView.findViewById<View>(R.id.tvDelete).setNoDoubleClickListener {
            callback?.invoke(2)
            dismiss()
        }
        contentView.findViewById<View>(R.id.tvCancel).setNoDoubleClickListener {
            dismiss()
        }

        this.contentView = contentView
        ButterKnife.bind(this, contentView)

        finalizeLayout()
    }

    /**
     * Sizes the window to screen width and full height. It then shows the popup below the decor
     * view only if the content's context is an Activity; otherwise the popup stays hidden.
     */
    private fun finalizeLayout() {
        width = ScreenUtil.getScreenWidth()
        // measure(0, 0) passes two UNSPECIFIED specs, so the content measures at its natural size.
        contentView.measure(0, 0)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE keeps the keyboard available and resizes the
        // window around it.
        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        animationStyle = com.ixvoro.android.youhuodriver.R.style.PictureThemeSelect
        (contentView.context as? Activity)?.window?.decorView?.let { showAsDropDown(it) }
    }
}
