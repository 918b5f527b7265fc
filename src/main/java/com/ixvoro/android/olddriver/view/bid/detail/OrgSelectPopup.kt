/*
 * Shows a full-width popup with a title, a close icon and a non-cyclic wheel of strings, and
 * reports the string under the wheel when the add button is tapped. The secondary constructor
 * builds and shows the window through setupView. create then sets the outside-touch and focus
 * flags, positions the wheel, dims the background and calls update so the flags take effect. The
 * chosen string goes to the onSelected callback, after which the popup closes.
 */
package com.ixvoro.android.olddriver.view.bid.detail

import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.click.setNoDoubleClickListener
import app.click.visible
import app.util.PopupDimUtils
import app.util.ScreenUtil
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.ixvoro.android.olddriver.R
import com.contrarywind.view.WheelView

class OrgSelectPopup(context: Context, attributeSet: AttributeSet?) : android.widget.PopupWindow(context, attributeSet, androidx.appcompat.R.attr.listPopupWindowStyle) {
    /**
     * The body runs after the primary constructor has initialized the fields below, so setupView
     * can fill items and store view.
     */
    constructor(activity: Activity, title: String, list: kotlin.collections.List<String>): this(activity, attributeSet = null) {
        setupView(activity, title, list)
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, title: String, list: List<String>): OrgSelectPopup {
            val popup = OrgSelectPopup(activity, title, list)
            popup.isOutsideTouchable = true
            popup.isFocusable = true

            // The wheel is set to selectedIndex, which starts at 0.
            val wheelView = popup.getView()?.findViewById<WheelView>(R.id.wheelView)
            wheelView?.let{
                wheelView?.currentItem = popup.getSelectedIndex()
            }
            PopupDimUtils.dimBackground(
                popup,
                0.6f
            )
            popup.showAsDropDown(activity.window.decorView)
            // The constructor already showed it, so the flags set above apply through update().
            popup.update()
            return popup
        }
    }

    private var onSelected: ((item: String) -> Unit)? = null
    private val items: MutableList<String> = mutableListOf();
    private var view: View? = null
    private var selectedIndex = 0

    private fun setupView(context: Context, title: String, list: kotlin.collections.List<String>) {
        val view = LayoutInflater.from(context).inflate(com.ixvoro.android.youhuodriver.R.layout.layout_popwindow_org_select, null)
        this.view = view
        view.findViewById<TextView>(R.id.tvTitle).visible()
        view.findViewById<TextView>(R.id.tvTitle).text = title
        view.findViewById<ImageView>(R.id.imClose).setNoDoubleClickListener { dismiss() }
        view.findViewById<WheelView>(R.id.wheelView).run {
            setTextSize(18f)
            setItemsVisibleCount(5)
            setAdapter(WheelAdapter(items))
            setCyclic(false)
            setGravity(Gravity.CENTER)
            setLineSpacingMultiplier(3f)
        }
        // getOrNull guards the wheel position: with an empty list the current item 0 yields null,
        // so no callback fires, but the popup is still dismissed.
        view.findViewById<Button>(R.id.btnAdd).setNoDoubleClickListener { items.getOrNull(view.findViewById<WheelView>(R.id.wheelView).currentItem)?.let { onSelected?.invoke(it) }; dismiss() }

        // Fills the same list object the adapter was given and the add button indexes into.
        setItems(list)

        contentView = view

        width = ScreenUtil.getScreenWidth()

        // Measuring with 0, 0 uses an unspecified measure spec, so the content reports its natural
        // size before the height is set.
        contentView.measure(0, 0)
        height = ActionBar.LayoutParams.MATCH_PARENT

        setBackgroundDrawable(null)
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        animationStyle = com.ixvoro.android.youhuodriver.R.style.PictureThemeSelect

        (context as? Activity)?.window?.decorView?.let { showAsDropDown(it) }
    }

    class WheelAdapter<T>(data: List<T>) : ArrayWheelAdapter<T>(data) {
        // Empty strings are returned as "" instead of the stored item
        override fun getItem(index: Int): Any {
            return if (super.getItem(index) != "") {
                super.getItem(index)
            } else {
                ""
            }
        }
    }

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
    }

    fun getSelectedIndex() = selectedIndex

    fun getView() = view
    fun getItems() = items
    fun getOnSelected() = onSelected
    fun setOnSelected(onSelected: ((item: String) -> Unit)?) {
        this.onSelected = onSelected
    }
}
