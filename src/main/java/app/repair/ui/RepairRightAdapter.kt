/*
 * Shows the parts of one category as a single-selection list, copying the given models into its
 * own list. As in the category list, each model's isSelected flag and selectedIndex mark the
 * chosen part. A click updates both, then tells listener which part was chosen. Rows also shrink
 * the text for long part names.
 */
package app.repair.ui

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.setNoDoubleClickListener
import com.baidu.idl.face.platform.utils.DensityUtils
import com.ixvoro.android.olddriver.model.response.RepairItemModel
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.item_repair_right.view.*

class RepairRightAdapter constructor(val context: Context) : RecyclerView.Adapter<RepairRightAdapter.RightViewHolder>() {
    // Holds the same model objects the caller passed, so flag changes made here are visible
    // wherever those models are shared.
    val items: MutableList<RepairItemModel> = ArrayList()
    var selectedIndex = 0
    var listener: ((RepairItemModel) -> Unit)? = null

    override fun onBindViewHolder(holder: RightViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    fun setData(data: List<RepairItemModel>) {
        items.clear()
        items.addAll(data)
        selectedIndex = 0
        // The last flagged item wins: flags [false, true, true] give 2, and no flags give 0.
        items.forEachIndexed { index, repairItemModel ->
            if (repairItemModel.isSelected) {
                selectedIndex = index
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RightViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_repair_right, parent, false)
        return RightViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class RightViewHolder constructor(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Read when the holder is created, before any bind shrinks it, so a recycled row can
         * return to the layout's size.
         */
        private val defaultTextSizePx = rootView.tvItem.textSize
        fun bind(item: RepairItemModel, position: Int) {
            rootView.tvItem.text = item.partName
            if (item.isSelected) {
                rootView.tvItem.setBackgroundResource(R.drawable.stroke_bg_yellow_select)
                rootView.tvItem.setTextColor(ContextCompat.getColor(context, R.color.colorOrange7))
            } else {
                rootView.tvItem.setBackgroundResource(R.color.COLOR_f5f5f5)
                rootView.tvItem.setTextColor(ContextCompat.getColor(context, R.color.textBlack2))
            }
            // Long part names get a smaller text size
            if (rootView.tvItem.text.length > 10) {
                rootView.tvItem.textSize = DensityUtils.px2dip(context, DensityUtils.dip2px(context, 12f).toFloat()).toFloat()
            } else {
                rootView.tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizePx)
            }
            rootView.tvItem.setNoDoubleClickListener {
                // There is no repeat-click guard, so clicking the highlighted part again rebinds
                // the rows and calls listener once more.
                items[selectedIndex].isSelected = false
                items[position].isSelected = true
                selectedIndex = position
                notifyDataSetChanged()
                listener?.invoke(items[position])
            }
        }
    }
}
