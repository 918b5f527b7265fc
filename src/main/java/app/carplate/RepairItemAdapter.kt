/*
 * Lists repair or maintenance entries, each with a numbered title, a part name, an arrow and a
 * delete control. The isEditable flag decides whether tapping the name opens RepairSelectActivity
 * for that entry and position, and whether the delete control is shown. Deleting removes the entry
 * from the shared list and renumbers the rows that follow.
 */
package app.carplate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.setGone
import app.click.setInvisible
import app.click.setNoDoubleClickListener
import app.click.setVisible
import util.StringUtils
import com.ixvoro.android.olddriver.R.id
import com.ixvoro.android.olddriver.model.response.RepairItemModel
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.repair.RepairSelectActivity
import com.ixvoro.android.youhuodriver.R

/**
 * The adapter keeps the passed list itself, so removeItem also shortens the caller's list.
 */
class RepairItemAdapter(private val context: Context, private var items: ArrayList<RepairItemModel>) : RecyclerView.Adapter<RepairItemAdapter.RepairItemViewHolder>() {
    var isEditable: Boolean = true

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rebinds one row, for example after its entry's data has changed.
     */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds every shifted row so its title number and captured position match again.
        // Removing index 1 of 4 leaves size 3, so rows 1 and 2 are rebound.
        notifyItemRangeChanged(position, items.size - position)
    }

    override fun onBindViewHolder(holder: RepairItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepairItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_repair_view, parent, false)
        return RepairItemViewHolder(view)
    }

    inner class RepairItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: RepairItemModel, position: Int) {
            view.findViewById<TextView>(id.tvItemName).text = model.partName
            // Editable rows show the arrow. Read-only rows show a single space for an empty part
            // name and hide the arrow.
            if (isEditable) {
                view.findViewById<ImageView>(id.ivArrow).setVisible()
            } else {
                if (TextUtils.isEmpty(model.partName)) {
                    view.findViewById<TextView>(id.tvItemName).text = " "
                } else {
                    view.findViewById<TextView>(id.tvItemName).text = model.partName
                }
                view.findViewById<ImageView>(id.ivArrow).setInvisible()
            }

            // The click handler checks isEditable again when tapped, so a flag changed after
            // binding still takes effect.
            view.findViewById<TextView>(id.tvItemName).setNoDoubleClickListener {
                if (isEditable) {
                    RepairSelectActivity.start(model, position, model.type)
                }

            }
            // Type 1 gets the maintenance title and any other type gets the repair title. Both are
            // numbered from 1, so position 0 reads as item 1.
            if (model.type == 1) {
                view.findViewById<TextView>(id.tvTitle).text = "保养项目${position + 1}"
            } else {
                view.findViewById<TextView>(id.tvTitle).text = "维修项目${position + 1}"
            }

            // Delete is offered only for an editable entry that already has a part name.
            if (!StringUtils.isNullOrEmpty(model.partName) && isEditable) {
                view.findViewById<LinearLayout>(id.viewDelete).setVisible()
            } else {
                view.findViewById<LinearLayout>(id.viewDelete).setGone()
            }

            view.findViewById<LinearLayout>(id.viewDelete).setNoDoubleClickListener {
                if (isEditable) {
                    removeItem(position)
                }
            }
        }
    }
}
