/*
 * Shows a list of GoodsItem rows in a full-width popup below an anchor view, and closes it once a
 * row is picked or the outside area is tapped. create loads the items, then posts the showing to a
 * Handler, so it happens on a later pass of the current thread's looper. A row pick travels from
 * GoodsAdapter to the popup's onSelected callback before the popup dismisses.
 */
package com.ixvoro.android.olddriver.view.bid.goods

import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.setNoDoubleClickListener
import app.util.ScreenUtil
import com.ixvoro.android.olddriver.R

class GoodsPopup(private val context: Context): PopupWindow() {
    companion object {
        @JvmStatic
        fun create(activity: Activity, anchor: View?, items: ArrayList<GoodsItem>): GoodsPopup {
            val popup = GoodsPopup(activity)
            popup.setItems(items)
            // Handler() binds to the calling thread's looper, so create must run on a thread that
            // has one, such as the main thread.
            android.os.Handler().post(ShowTask(popup, anchor))
            return popup
        }

        private class ShowTask(
            private val popup: GoodsPopup,
            private val anchor: View?
        ): java.lang.Runnable {
            override fun run() {
                popup.isOutsideTouchable = true
                popup.isFocusable = true
                popup.width = ScreenUtil.getScreenWidth()
                popup.contentView.measure(0, 0)
                popup.height = ActionBar.LayoutParams.WRAP_CONTENT
                popup.showAsDropDown(this.anchor)
            }
        }
    }

    private var onSelected: ((item: GoodsItem) -> Unit)? = null
    /**
     * Declared before init, so the adapter already exists when the init block wires its callback
     * and attaches it.
     */
    private val adapter = GoodsAdapter(context)

    init {
        adapter.setOnSelected { item ->
            onSelected?.invoke(item)
            dismiss()
        }
        val view = LayoutInflater.from(context).inflate(com.ixvoro.android.youhuodriver.R.layout.layout_list, null)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        contentView = view

        setBackgroundDrawable(null)
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        view.findViewById<View>(R.id.viewOutside).setNoDoubleClickListener { dismiss() }
    }

    fun getOnSelected() = onSelected

    fun setItems(items: ArrayList<GoodsItem>) {
        adapter?.setItems(items)
    }

    fun setOnSelected(onSelected: ((item: GoodsItem) -> Unit)?) {
        this.onSelected = onSelected
    }
}
