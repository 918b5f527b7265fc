/*
 * Draws one CheckItem row, with a highlight that depends on its checked flag. View ids come from
 * one R class and colors from another. Each bind sets the text colour and check-icon visibility in
 * both branches. A recycled view therefore never keeps the state of the item it showed before.
 */
package app.carplate

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.click.setGone
import app.click.setVisible
import com.ixvoro.android.olddriver.R.id
import com.ixvoro.android.youhuodriver.R

class CheckItemViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
    fun bind(model: CheckItem) {
        itemView.findViewById<TextView>(id.name).text = model.name
        // Checked rows get the orange text colour and a visible check icon, while unchecked rows
        // get the black text colour and no icon.
        if (model.isChecked) {
            itemView.findViewById<TextView>(id.name).setTextColor(ContextCompat.getColor(context,R.color.colorOrange7))
            itemView.findViewById<ImageView>(id.imCheck).setVisible()
        } else {
            itemView.findViewById<TextView>(id.name).setTextColor(ContextCompat.getColor(context,R.color.textBlack2))
            itemView.findViewById<ImageView>(id.imCheck).setGone()
        }
    }
}
