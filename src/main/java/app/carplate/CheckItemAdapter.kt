/*
 * Shows CheckItem rows where tapping one makes it the only checked row. The tap rebinds every row
 * so CheckItemViewHolder redraws the highlight, then passes the chosen item to onSelected.
 */
package app.carplate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.setNoDoubleClickListener
import com.ixvoro.android.youhuodriver.R

class CheckItemAdapter(private val context: Context) : RecyclerView.Adapter<CheckItemViewHolder>() {
    var onSelected: ((CheckItem) -> Unit)? = null
    private var items = ArrayList<CheckItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CheckItemViewHolder, position: Int) {
        holder.bind(items[position])
        // The position captured here is the one bound to this row, and it picks both the row to
        // check and the item that is reported.
        holder.itemView.setNoDoubleClickListener {
            // Unchecks every other item, so at most one stays checked: tapping index 2 of 4 leaves
            // only index 2 true.
            items.forEachIndexed { index, checkItem ->
                checkItem.isChecked = index == position
            }
            notifyDataSetChanged()
            onSelected?.invoke(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_simple_check, parent, false)
        return CheckItemViewHolder(view, context)
    }

    /**
     * Copies the caller's entries into the adapter's own list instead of keeping the caller's
     * list.
     */
    fun updateItems(list: ArrayList<CheckItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
