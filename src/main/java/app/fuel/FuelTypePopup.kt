/*
 * Shows a popup with a title, a close icon, a non-cyclic wheel of fuel models and a confirm
 * button. The activity constructor inflates the layout, binds the wheel to the fuelModels list,
 * fills that list and shows the window. The companion show then makes the popup focusable and
 * outside-touchable, moves the wheel to selectedIndex, dims the background, and shows and updates
 * it again. On confirm, the wheel position picks an entry from fuelModels, and that entry's
 * fuelModel string goes to onSelectListener before the popup dismisses. FuelModelAdapter turns
 * each entry into that string for the wheel.
 */
package app.fuel

import android.annotation.SuppressLint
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
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.response.FuelModelResModel
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView

class FuelTypePopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : PopupWindow(context, attrs, androidx.appcompat.R.attr.listPopupWindowStyle) {
    /**
     * Receives the fuelModel string of the confirmed entry; when null, confirming only dismisses.
     */
    var onSelectListener: ((String) -> Unit)? = null
    /**
     * Fixed at 0, so show always starts the wheel on the first entry.
     */
    val selectedIndex: Int = 0
    val fuelModels: MutableList<FuelModelResModel> = ArrayList()
    /**
     * Root of the inflated layout, assigned once in initView so that show can still look up the
     * wheel afterwards.
     */
    var contentView3: View? = null
        private set



    constructor(activity: Activity, title: String, list: List<FuelModelResModel>): this(activity,null) {
        initView(activity, title, list)

    }
    //3.设置PopupWindow显示效果
    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context, title: String, list: List<FuelModelResModel>) {
//1.加载view
        val layoutInflater = LayoutInflater.from(context)
        contentView3 =
            layoutInflater.inflate(com.ixvoro.android.youhuodriver.R.layout.layout_popwindow_org_select, null)

        val tvTitle = contentView3!!.findViewById<TextView>(R.id.tvTitle)
        tvTitle.visible()
        tvTitle.text=title
        contentView3!!.findViewById<ImageView>(R.id.imClose).setNoDoubleClickListener {
            dismiss()
        }
        contentView3!!.findViewById<WheelView>(R.id.wheelView).run {
            setTextSize(18f)
            setItemsVisibleCount(5)
            // The adapter is handed the fuelModels list itself, which is still empty here;
            // setFuelModels fills it further down.
            adapter = FuelModelAdapter(fuelModels)
            setCyclic(false)
            setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            setLineSpacingMultiplier(3f)

        }


        //添加监听器
        contentView3!!.findViewById<Button>(R.id.btnAdd).setNoDoubleClickListener {
            onSelectListener?.apply {
                // The wheel's current position indexes fuelModels directly, so the wheel and the
                // list must hold the same entries; for example, position 2 passes
                // fuelModels[2].fuelModel.
                val fuel = fuelModels[contentView3!!.findViewById<WheelView>(R.id.wheelView).currentItem].fuelModel
                invoke(fuel)
            }
            // Dismisses whether or not a listener is set.
            dismiss()
        }
        setFuelModels(list)
        //2.PopupWindow  设置显示的视图是加载的view
        contentView = contentView3
        //2.设置窗口大小
        width = ScreenUtil.getScreenWidth()
        //  获取contentView的测量规则
        contentView.measure(0, 0)

        // Together with the screen-width width, this makes the window span the full screen width
        // and the full height.
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null) //背景设置为空
        inputMethodMode = INPUT_METHOD_NEEDED //解决输入法遮挡的问题
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE //解决输入法遮挡的问题

        animationStyle = com.ixvoro.android.youhuodriver.R.style.PictureThemeSelect
        showAsDropDown((context as Activity).window.decorView)
    }

    /**
     * Replaces the contents in place, so the list object given to the wheel adapter stays the same
     * instance.
     */
    fun setFuelModels(list: List<FuelModelResModel>) {
        fuelModels.clear()
        fuelModels.addAll(list)
    }

    companion object {
        /**
         * The constructor has already shown the popup; update then applies the focus and touch
         * flags set here to the window that is showing.
         */
        fun show(activity: Activity,title:String, list: List<FuelModelResModel>): FuelTypePopup {
            val popup = FuelTypePopup(activity = activity, title = title,list = list)
            popup.isOutsideTouchable = true
            popup.isFocusable = true
            popup.contentView3?.findViewById<WheelView>(R.id.wheelView)?.setCurrentItem(popup.selectedIndex)
            PopupDimUtils.dimBackground(popup,0.6f)
            popup.showAsDropDown(activity.window.decorView)
            popup.update()
            return popup
        }

    }
    /**
     * Each item is shown as its fuelModel string; an empty-string item, or an item of any other
     * type, is shown as "".
     */
    class FuelModelAdapter<T>(items: List<T>) : ArrayWheelAdapter<T>(items) {
        override fun getItem(index: Int): Any {
            return if (super.getItem(index)!="") {
                if (super.getItem(index) is FuelModelResModel) {
                    (super.getItem(index) as FuelModelResModel).fuelModel
                } else {
                    ""
                }

            } else {
                ""
            }
        }
    }

}
