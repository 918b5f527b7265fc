/*
 * A dropdown list popup for picking one CheckItem. Selecting a row in the inner CheckItemAdapter
 * forwards the item to onSelected and then dismisses the popup. Tapping the outside view also
 * dismisses it. The show helper fills the list, then defers sizing and anchoring to a posted task,
 * and returns the popup at once.
 */
package app.carplate

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.setNoDoubleClickListener
import app.util.ScreenUtil
import com.ixvoro.android.olddriver.R.id
import com.ixvoro.android.youhuodriver.R

class ItemSelectPopup(private val context: Context) : PopupWindow() {
    private val adapter = CheckItemAdapter(context)
    var onSelected: ((CheckItem) -> Unit)? = null
    
    init {
        // Calls the outer onSelected before dismissing, so the callback runs while the popup is
        // still showing.
        adapter.onSelected = {
            onSelected?.invoke(it)
            dismiss()
        }
        // The layout holds both the list and the outside area, and taps on that area close the
        // popup.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_list, null)
        root.findViewById<RecyclerView>(id.recyclerView).layoutManager = LinearLayoutManager(context)
        root.findViewById<RecyclerView>(id.recyclerView).adapter = adapter
        contentView = root
        setBackgroundDrawable(null)
        // Lets the popup take keyboard input, and the window resizes when the soft keyboard is
        // shown.
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        root.findViewById<View>(id.viewOutside).setNoDoubleClickListener {
            dismiss()
        }
    }

    fun setItems(list: ArrayList<CheckItem>) {
        adapter.updateItems(list)
    }
    
    companion object {
        /**
         * Returns before the popup appears, so a caller can still assign onSelected, because that
         * callback is only read when a row is chosen.
         */
        fun show(activity: Activity, view: View?, list: ArrayList<CheckItem>): ItemSelectPopup {
            val selectPopup = ItemSelectPopup(activity)
            selectPopup.setItems(list)
            // Handler() binds to the calling thread's looper, so the posted block runs on a later
            // turn of that looper.
            Handler().post {
                selectPopup.isOutsideTouchable = true
                selectPopup.isFocusable = true
                // The popup spans the full width reported by ScreenUtil, and its height wraps the
                // list content.
                selectPopup.width = ScreenUtil.getScreenWidth()
                selectPopup.contentView.measure(0, 0)

                selectPopup.height = ViewGroup.LayoutParams.WRAP_CONTENT

                selectPopup.showAsDropDown(view)
            }
            return selectPopup
        }
    }
}
