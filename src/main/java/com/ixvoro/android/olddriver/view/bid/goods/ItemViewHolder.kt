/*
 * Draws one selectable goods row, showing its name and styling it by the item's checked state.
 */
package com.ixvoro.android.olddriver.view.bid.goods

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.gone
import app.click.visible
import androidx.core.content.ContextCompat
import com.ixvoro.android.olddriver.R

class ItemViewHolder(itemView: View, private val context: Context): RecyclerView.ViewHolder(itemView) {
    fun bind(model: GoodsItem) {
        itemView.run {
            findViewById<TextView>(R.id.name).text = model.getName()
            // Both branches set the colour and the check icon, because a recycled row view keeps
            // whatever the previous item left: checked rows get orange text and a visible icon,
            // others black text with the icon gone.
            if (model.isChecked()) {
                findViewById<TextView>(R.id.name).setTextColor(ContextCompat.getColor(this@ItemViewHolder.context, com.ixvoro.android.youhuodriver.R.color.colorOrange7))
                findViewById<ImageView>(R.id.imCheck).visible()
            } else {
                findViewById<TextView>(R.id.name).setTextColor(ContextCompat.getColor(this@ItemViewHolder.context, com.ixvoro.android.youhuodriver.R.color.textBlack2))
                findViewById<ImageView>(R.id.imCheck).gone()
            }
        }
    }
}
