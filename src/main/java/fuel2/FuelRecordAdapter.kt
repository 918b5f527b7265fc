/*
 * Shows fuel and repair service records in a RecyclerView list. Each row is inflated from
 * view_fuel_record_list_item and filled by FuelRecordViewHolder.bind from one
 * FuelListAndDetailResModel. The businessType field steers both what is shown and where a tap
 * goes. The value "能源" selects the fuel status text and FuelServiceDetailActivity. Any other value
 * selects the repair status text and RepairServiceDetailActivity. The holder keeps the last bound
 * item in model, and its click listener reads that field at tap time.
 */
package fuel2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import util.StringUtils
import com.ixvoro.android.olddriver.model.response.FuelListAndDetailResModel
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.fuelservicedetail.FuelServiceDetailActivity
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.repairservicedetail.RepairServiceDetailActivity
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.view_fuel_record_list_item.view.*

class FuelRecordAdapter(val mContext: Context) : BaseRecyclerAdapter<FuelListAndDetailResModel?, BaseViewHolder2<*>>(mContext) {
    // Inflates with attachToRoot false because RecyclerView attaches item views itself.
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<*> {
        val itemView = inflater.inflate(R.layout.view_fuel_record_list_item, parent, false)
        return FuelRecordViewHolder(itemView)
    }

    // An inner class so that it can use the adapter's mContext when styling the label.
    inner class FuelRecordViewHolder(private val view: View) : BaseViewHolder2<FuelListAndDetailResModel>(view) {
        /**
         * Set on every bind and read by the click listener. It is null until the first bind, or
         * after null is bound, and then clicks do nothing.
         */
        var model: FuelListAndDetailResModel? = null
            private set

        override fun bind(data: FuelListAndDetailResModel?) {
            model = data
            bindTime(data)
            view.tvOrderId.text = data?.code
            bindPlace(data)
            setNetworkBadge(data?.networkBusinessType)
            // Only an exact "能源" picks fuelStatusDesc. Every other value, including null, falls to
            // repairStatusDesc, so "保养" shows repairStatusDesc.
            val statusDesc = if (data?.businessType == "能源") data?.fuelStatusDesc else data?.repairStatusDesc
            view.tvStatus.text = statusDesc
        }

        private fun setNetworkBadge(networkBusinessType: String?) {
            view.tvLabel.text = networkBusinessType
            StringUtils.applyCertificationStyle(view.tvLabel, networkBusinessType, mContext)
        }

        private fun bindPlace(data: FuelListAndDetailResModel?) {
            val businessType = data?.businessType
            businessType ?: return
            // Matched as exact strings, so "维修|保养" is one literal value, not an alternation. A
            // null or unlisted type leaves tvName unwritten.
            when (businessType) {
                "能源" -> view.tvName.text = data?.pointAddr
                "维修|保养" -> view.tvName.text = data?.place
                "维修" -> view.tvName.text = data?.place
                "保养" -> view.tvName.text = data?.place
            }
        }

        private fun bindTime(data: FuelListAndDetailResModel?) {
            // With null data tvTime is left as it was.
            data?.let {
                view.tvTime.text = it.businessTime
            }
        }

        /**
         * Registered once per holder. Because it reads model when tapped, a recycled holder opens
         * the item it currently shows.
         */
        init {
            itemView.setOnClickListener {
                val current = model ?: return@setOnClickListener
                if (current.businessType == "能源") {
                    FuelServiceDetailActivity.openRecord(current)
                } else {
                    RepairServiceDetailActivity.openRecord(current)
                }
            }
        }
    }

}
