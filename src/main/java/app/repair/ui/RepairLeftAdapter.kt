/*
 * Shows repair categories as a single-selection list whose chosen entry supplies a list of parts.
 * The selection is held in two places that must agree: the isSelected flag on each model and
 * selectedIndex. A click or selectCategory updates both and passes the chosen category's partList
 * to itemSelectedListener. replaceItems installs a new list and works out the index again from its
 * flags.
 */
package app.repair.ui

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.setNoDoubleClickListener
import com.ixvoro.android.olddriver.model.response.RepairItemModel
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.item_repair_left.view.*

class RepairLeftAdapter constructor(val context: Context) : RecyclerView.Adapter<RepairLeftAdapter.LeftViewHolder>() {
    // The click handler clears the flag at this index before it sets the new one, so the index
    // must stay within items.
    var selectedIndex = 0
    var itemSelectedListener: ((List<RepairItemModel>) -> Unit)? = null
    var items: List<RepairItemModel> = ArrayList()
        private set

    override fun onBindViewHolder(holder: LeftViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_repair_left, parent, false)
        return LeftViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Selects the category of [model]; with [selectChildren] the part matching [model] is selected as well.
     * Falls back to index 0 when no category matches.
     */
    fun selectCategory(model: RepairItemModel, selectChildren: Boolean) {
        var category: List<RepairItemModel>? = null
        var find = false
        // Every category whose name matches is flagged, so with duplicate names several stay
        // flagged while selectedIndex and category end at the last match. Example: with names
        // [Engine, Tyre, Brake] and model Tyre, selectedIndex becomes 1 and Tyre's parts go to the
        // listener.
        items.forEachIndexed { index, repairItemModel ->
            if (repairItemModel.categoryName == model.categoryName) {
                repairItemModel.isSelected = true
                if (selectChildren) {
                    repairItemModel.partList.forEach {
                        // Only parts whose partName matches stay flagged, so earlier part choices
                        // in this category are dropped.
                        it.isSelected = it.partName == model.partName
                    }
                }
                selectedIndex = index
                category = repairItemModel.partList
                find = true
            } else {
                repairItemModel.isSelected = false
            }
        }
        // When nothing matches, every flag has been cleared, so index 0 is recorded but no row is
        // highlighted. The listener is skipped because category stays null.
        if (!find) {
            selectedIndex = 0
        }
        notifyDataSetChanged()
        category?.let {
            itemSelectedListener?.invoke(it)
        }
    }

    fun replaceItems(list: ArrayList<RepairItemModel>) {
        // The list is kept by reference and selectedIndex points at its first flagged item, or 0.
        items = list
        selectedIndex = list.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        notifyDataSetChanged()
    }

    inner class LeftViewHolder constructor(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(item: RepairItemModel, position: Int) {
            rootView.tvItem.text = item.categoryName
            if (item.isSelected) {
                rootView.tvItem.setTextColor(ContextCompat.getColor(context, R.color.colorOrange7))
                rootView.tvItem.background = context.getDrawable(R.color.white)
            } else {
                rootView.tvItem.setTextColor(ContextCompat.getColor(context, R.color.textBlack2))
                rootView.tvItem.background = context.getDrawable(R.color.COLOR_f5f5f5)
            }
            rootView.tvItem.setNoDoubleClickListener {
                // position was captured at bind time. Each change rebinds all rows, which
                // refreshes it. A repeat click on the highlighted row does nothing.
                if (position == selectedIndex && item.isSelected) {
                    return@setNoDoubleClickListener
                }
                items[selectedIndex].isSelected = false
                items[position].isSelected = true
                selectedIndex = position
                itemSelectedListener?.invoke(items[position].partList)
                notifyDataSetChanged()
            }
        }
    }
}
