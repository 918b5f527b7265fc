/*
 * Hosts a RecyclerView list of RepairItemModel entries through RepairItemAdapter, where an
 * optional trailing entry of a given type sits after the real ones. setItems loads the list,
 * addItem and updateItem edit it while keeping that trailing entry last, and getData collects the
 * non-empty codes. Each change to items is followed by a notify call on the adapter.
 */
package com.ixvoro.android.olddriver.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixvoro.android.olddriver.model.response.RepairItemModel
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.layout_repair_item_list.view.*
import app.carplate.RepairItemAdapter
import util.StringUtils

class RepairItemListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val items = ArrayList<RepairItemModel>()

    private var adapter: RepairItemAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_repair_item_list, this, true)

        adapter = RepairItemAdapter(context, items)
        val linearLayoutManager = MyLinearLayoutManager(context)
        myListLayout.layoutManager = linearLayoutManager
        myListLayout.adapter = adapter
    }

    /**
     * Inserts before the current last entry, so the trailing entry stays last; on an empty list
     * the item becomes the only entry.
     */
    fun addItem(item: RepairItemModel) {
        if (items.size >= 1) {
            items.add(items.size - 1, item)
        } else {
            items.add(0, item)
        }
        // Reports the new item as inserted and refreshes the trailing entry, whose title and
        // position move by one; for example, a size of 3 after the insert reports position 1 and
        // refreshes position 2.
        adapter?.notifyItemInserted(maxOf(items.size - 2, 0))
        adapter?.notifyItemChanged(items.size - 1)
    }

    fun updateItem(position: Int, item: RepairItemModel) {
        // A position on the last entry counts as filling the trailing entry and adds a new item
        // ahead of it; other positions must be within 0 until size - 1 and are updated in place,
        // field by field.
        if (position == items.size - 1) {
            addItem(item)
        } else {
            items[position].code = item.code
            items[position].categoryName = item.categoryName
            items[position].partName = item.partName
            items[position].remark = item.remark
            adapter?.refreshItem(position)
        }
    }

    fun setItems(items: List<RepairItemModel>?, hasAddRepair: Boolean, type: Int) {
        // With null items the list is not cleared and only a trailing entry is appended; null
        // items without hasAddRepair leave everything unchanged.
        if (items == null && hasAddRepair) {
            val item = RepairItemModel()
            item.type = type
            this.items.add(item)
            adapter?.notifyItemInserted(this.items.size - 1)
        } else if (items != null) {
            this.items.clear()
            this.items.addAll(items)
            if (hasAddRepair) {
                val item = RepairItemModel()
                item.type = type
                this.items.add(item)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns codes in list order, skipping entries whose code StringUtils.isNullOrEmpty rejects.
     */
    fun getData(): List<String> {
        val list = ArrayList<String>()

        for (item in items) {
            if (!StringUtils.isNullOrEmpty(item.code)) {
                list.add(item.code!!)
            }
        }

        return list
    }

    fun setEnable(isEnable: Boolean) {
        adapter?.isEditable = isEnable
    }
}
