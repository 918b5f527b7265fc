/*
 * Shows OrgCertificateResModel rows in a RecyclerView, each with a current-flag icon, a name and a
 * state badge, plus the credit code and selection highlight when selectable is false. setData
 * replaces the whole list and redraws it. The view holder binds each row and sets a click listener
 * whose behaviour depends on selectable. When selectable is false, a click makes the tapped row
 * the only selected one, stores it in selectedCertificate, reports it through onItemClick and
 * redraws every row. When selectable is true, a click only reports the row, and because selectable
 * is read at bind time, changing it takes effect only after a redraw.
 */
package app.organization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.click.gone
import app.click.setNoDoubleClickListener
import app.click.visible
import com.ixvoro.android.youhuodriver.R
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import kotlinx.android.synthetic.main.item_organization_list.view.*

class CertificateAdapter(val context: Context) : RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder>() {

    // Backing list for the rows; the click handler changes isSelected on these items directly.
    val certificates = mutableListOf<OrgCertificateResModel>()
    // Set only by a click while selectable is false; setData does not reset it, so it can still
    // point at an item no longer in certificates.
    var selectedCertificate: OrgCertificateResModel? = null
    // When true, rows hide the code and highlight and clicks only report the model; when false,
    // clicks also change the selection.
    var selectable: Boolean = false
    // Gets the clicked model; when null, clicks still update the selection but nobody is told.
    var onItemClick: ((OrgCertificateResModel) -> Unit)? = null

    override fun getItemCount() = certificates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        return CertificateViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_organization_list, parent, false)
        );
    }

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        holder.bind(certificates[position])
    }

    // Clearing then copying means later adds or removes on the caller's list don't touch the
    // adapter; the full notify rebinds every row.
    fun setData(list: List<OrgCertificateResModel>) {
        certificates.clear()
        certificates.addAll(list)
        notifyDataSetChanged()
    }

    inner class CertificateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: OrgCertificateResModel) {
            // Both branches set visibility because holders are recycled, so setting only one side
            // would keep a previous row's icon.
            if (model.isCurrentFlag) {
                itemView.imIcon.visible()
            } else {
                itemView.imIcon.gone()
            }
            if (!selectable) {
                itemView.rlItem.isSelected = model.isSelected
                itemView.tvCode.text = model.creditCode
                itemView.tvCode.visible()
            } else {    //可选状态
                // The highlight is forced off here whatever model.isSelected holds.
                itemView.rlItem.isSelected = false
                itemView.tvCode.gone()
            }

            itemView.tvName.text = model.name

            // Only states 0 to 3 have a branch; any other value leaves tvState showing whatever
            // the recycled view last held.
            when (model.state) {
                0 -> {
                    itemView.tvState.text = "未认证"
                    itemView.tvState.setTextColor(ContextCompat.getColor(context, R.color.grayColor6))
                    itemView.tvState.background = ContextCompat.getDrawable(context, R.drawable.bg_gray_radius_2dp)
                }
                1 -> {
                    itemView.tvState.text = "审核中"
                    itemView.tvState.setTextColor(ContextCompat.getColor(context, R.color.colorOrange12))
                    itemView.tvState.background = ContextCompat.getDrawable(context, R.drawable.bg_orange_radius_2dp)
                }
                2 -> {
                    itemView.tvState.text = "审核失败"
                    itemView.tvState.setTextColor(ContextCompat.getColor(context, R.color.redColor))
                    itemView.tvState.background = ContextCompat.getDrawable(context, R.drawable.bg_pink_radius_2dp)
                }
                3 -> {
                    itemView.tvState.text = "已认证"
                    itemView.tvState.setTextColor(ContextCompat.getColor(context, R.color.colorGreen3))
                    itemView.tvState.background = ContextCompat.getDrawable(context, R.drawable.bg_green_radius_2dp)
                }
            }

            if (!selectable) {
                // Clearing every flag before setting the tapped one keeps at most one row
                // selected, e.g. tapping row 2 after row 0 leaves only row 2 flagged, and the
                // redraw removes row 0's highlight.
                itemView.rlItem.setNoDoubleClickListener {
                    certificates.forEach {
                        it.isSelected = false
                    }
                    model.isSelected = true
                    selectedCertificate = model
                    onItemClick?.invoke(selectedCertificate!!)
                    notifyDataSetChanged()
                }
            } else {
                // The selection flags and selectedCertificate are left unchanged here.
                itemView.rlItem.setNoDoubleClickListener {
                    onItemClick?.invoke(model)
                }
            }
        }
    }
}
