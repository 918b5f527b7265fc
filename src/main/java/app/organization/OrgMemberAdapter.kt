/*
 * Shows organization members in a RecyclerView that mixes header rows and member rows, picked per
 * item by whether headText is empty. Each member row's buttons and click handling depend on the
 * model's own itemType: manage rows show an operation button, accept/reject rows show accept and
 * reject buttons, and selectable rows become single-choice items. Every click goes out through
 * onItemClick as a code from the companion constants plus the model. A selection click also marks
 * the model checked, stores it in selectedMember and redraws the list.
 */
package app.organization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.gone
import app.click.setNoDoubleClickListener
import app.click.visible
import util.StringUtils
import com.ixvoro.android.youhuodriver.R
import com.ixvoro.android.olddriver.model.response.OrgUserManageDtoResModel
import kotlinx.android.synthetic.main.item_organization_member.view.*
import kotlinx.android.synthetic.main.item_organization_member_list_head.view.*

/**
 * 机构成员适配器
 */
class OrgMemberAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // These values are matched against each model's itemType and also passed as the first
    // onItemClick argument; SELECTED_STATE is only ever sent as a callback code.
    companion object {
        const val MANAGE_MODE = 1
        const val ACCEPT_REJECT_MODE = 2
        const val SELECTABLE_MODE = 3  //可选择某一个
        const val SELECTED_STATE = 4  //可选择模式下选中某一个的状态
    }

    val members = mutableListOf<OrgUserManageDtoResModel>()
    // Set only by a click on a selectable row; setData does not clear it.
    var selectedMember: OrgUserManageDtoResModel? = null
    var onItemClick: ((Int, OrgUserManageDtoResModel) -> Unit)? = null

    // Null or empty headText gives type 1, a member row; any text gives type 0, a header row.
    override fun getItemViewType(position: Int): Int {
        return if (StringUtils.isNullOrEmpty(members[position].headText)) {
            1
        } else {
            0
        }
    }

    override fun getItemCount() = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 maps to the header layout; every other type gets a member row.
        return when (viewType) {
            0 -> {
                HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_organization_member_list_head, parent, false))
            }
            else -> {
                MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_organization_member, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeadViewHolder) {
            holder.bind(members[position])
        } else if (holder is MemberViewHolder) {
            holder.bind(members[position])
        }
    }

    // The list is swapped in whole and every row is rebound.
    fun setData(list: List<OrgUserManageDtoResModel>) {
        members.clear()
        members.addAll(list)
        notifyDataSetChanged()
    }

    inner class HeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: OrgUserManageDtoResModel) {
            itemView.tvTitle.text = model.headText
        }
    }

    inner class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: OrgUserManageDtoResModel) {
            itemView.tvName.text = model.name
            itemView.tvPhone.text = model.phone
            // isCheck drives the highlight, so the selection click shows up only after the redraw.
            itemView.rlItem.isSelected = model.isCheck
            // Both buttons are hidden on each bind so a recycled view doesn't keep the previous
            // row's buttons before the mode check shows the right one.
            itemView.tvOperation.gone()
            itemView.llAccept.gone()
            // Only state 3 shows the tag icon.
            if (model.state == 3) {
                itemView.tvTableIcon.visible()
            } else {
                itemView.tvTableIcon.gone()
            }
            itemView.rlItem.isClickable = false
            // The operation button needs a manage item, isAdminFlag true and type other than 1;
            // otherwise a manage row shows no button.
            if (model.itemType == MANAGE_MODE && model.isAdminFlag && model.type != 1) {
                itemView.tvOperation.visible()
            } else if (model.itemType == ACCEPT_REJECT_MODE) {
                itemView.llAccept.visible()
            } else if (model.itemType == SELECTABLE_MODE) {
                // Unchecking every member before checking this one keeps a single checked row,
                // e.g. tapping Bob after Ann leaves only Bob checked, and the callback gets
                // SELECTED_STATE (4).
                itemView.setNoDoubleClickListener {
                    members.forEach {
                        it.isCheck = false
                    }
                    model.isCheck = true
                    selectedMember = model
                    onItemClick?.invoke(SELECTED_STATE, model)
                    notifyDataSetChanged()
                }
            }

            //点击事件
            itemView.tvOperation.setNoDoubleClickListener {
                // These listeners are set in every mode; while a button is gone it gets no taps,
                // so only the visible mode's buttons fire.
                onItemClick?.invoke(MANAGE_MODE, model)
            }

            itemView.tvAccept.setNoDoubleClickListener {
                onItemClick?.invoke(ACCEPT_REJECT_MODE, model)
            }

            itemView.tvReject.setNoDoubleClickListener {
                // Reject reports code 3, so receivers tell accept (2) from reject (3) by this
                // first argument.
                onItemClick?.invoke(SELECTABLE_MODE, model)
            }
        }
    }
}
