/*
 * Binds GoodsItem rows into a RecyclerView as a single-choice list: tapping a row marks only that
 * row checked, redraws every row and passes the item to the onSelected callback. setItems copies
 * the given entries into the adapter's own list.
 */
package com.ixvoro.android.olddriver.view.bid.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.setNoDoubleClickListener

class GoodsAdapter(private val context: Context): RecyclerView.Adapter<ItemViewHolder>() {
    private val items = arrayListOf<GoodsItem>()
    private var onSelected: ((item: GoodsItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = items[position]
        holder.bind(model)

        // The click uses the position captured at bind time, and notifyDataSetChanged rebinds the
        // rows so every check mark redraws from the new flags.
        holder.itemView.setNoDoubleClickListener {
            items.forEachIndexed { index, item -> item.setChecked(index == position) }
            notifyDataSetChanged()
            onSelected?.invoke(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(com.ixvoro.android.youhuodriver.R.layout.item_simple_check, parent, false), context)
    }

    fun setItems(items: ArrayList<GoodsItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getOnSelected() = onSelected
    fun setOnSelected(onSelected: ((item: GoodsItem) -> Unit)?) {
        this.onSelected = onSelected
    }
}
