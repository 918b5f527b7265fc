/*
 * Shows one service outlet passed in as JSON and lets the driver call it, navigate to it or start
 * a submission. start serializes the outlet into the bundle, and initData parses it back into
 * networkInfo, fills the text views and shows or hides the fuel list by business type. onCreate
 * sets up the adapter and click handlers in initView before calling the onInitData hook. The
 * submit button opens the fuel or repair submission screen, again chosen by business type.
 */
package com.ixvoro.android.olddriver.view.driverService.detail

import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseActivity
import app.carplate.NavigationPopup
import app.click.gone
import app.click.invisible
import app.click.setNoDoubleClickListener
import app.click.visible
import com.ixvoro.android.olddriver.model.response.NetworkListResModel
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.fuelservicedetail.FuelServiceDetailActivity
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.repairservicedetail.RepairServiceDetailActivity
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.activity_outlets_detail.*
import router.Router
import util.StringUtils
import app.util.JsonUtils
import app.util.PhoneUtils

class ServiceDetailActivity : BaseActivity() {
    private var oilAdapter: OilListAdapter? = null
    var networkInfo: NetworkListResModel? = null
        private set

    override fun initData(bundle: Bundle?) {
        bundle?.let {
            // Missing or unparseable data leaves networkInfo null, and the early return then
            // leaves every view unset.
            networkInfo = JsonUtils.fromJson(bundle.getString("data"), NetworkListResModel::class.java)
        }
        if (networkInfo == null) return
        locationTv.text = networkInfo?.serviceNetworkName
        addTv.text = networkInfo?.detailsAddress
        // The highlight starts after the two-character prefix and spans the distance text: for
        // distance "3.5" the text is "距您3.5km" and characters 2 to 5 are highlighted. distance
        // must be non-null here, since its length is taken with !!.
        distanceTv.text = StringUtils.highlight("距您${networkInfo?.distance}km", 2, 2 + networkInfo?.distance?.length!!)
        serviceTypeTv.text = networkInfo?.brandMark
        businessTypeTv.text = networkInfo?.businessType
        StringUtils.applyCertificationStyle(businessTypeTv, networkInfo?.businessType, this)
        sureBtn.text = "提报"
        // Only this type shows the fuel list. The other two named types make the list invisible,
        // so it still takes space, yet still give it the fuel models; any other type loads
        // nothing. oilAdapter is created in initView, so setData does nothing before that runs.
        if ("能源" == networkInfo?.businessType) {
            llFuelListTitle.visible()
            recyclerView.visible()
            oilAdapter?.setData(networkInfo!!.fuelModelList)
        } else if ("保养" == networkInfo?.businessType) {
            llFuelListTitle.gone()
            recyclerView.invisible()
            oilAdapter?.setData(networkInfo!!.fuelModelList)
        } else if ("维修|保养" == networkInfo?.businessType ?: null) {
            llFuelListTitle.gone()
            recyclerView.invisible()
            oilAdapter?.setData(networkInfo!!.fuelModelList)

        } else {
            llFuelListTitle.gone()
            recyclerView.invisible()
        }
    }

    /**
     * Opens a navigation popup for the outlet's coordinates and address, anchored to navigationTv
     * at the bottom.
     */
    fun navigateToLocation(model: NetworkListResModel) {
        val popup = NavigationPopup(this)
        popup.setLocation(model.latitude, model.longitude, model.detailsAddress)
        popup.setAnchorView(navigationTv)
        popup.setGravity(Gravity.BOTTOM)
        popup.show()
    }



    fun initView() {
        setupToolbar(toolbar)
        oilAdapter = OilListAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = oilAdapter

        phoneBtn.setNoDoubleClickListener {
            PhoneUtils.showCallConfirmDialog(this, networkInfo?.phone)
        }
        navigationTv.setNoDoubleClickListener {
            networkInfo?.let { navigateToLocation(it) }
        }
        sureBtn.setNoDoubleClickListener {
            // Fuel-type outlets go to the fuel submission screen with their fuel models; any other
            // non-null outlet goes to the repair screen with its name and business type.
            if ("能源" == networkInfo?.businessType) {
                FuelServiceDetailActivity.openNewCommit(networkInfo!!.fuelModelList, networkInfo!!.serviceNetworkName)
            } else if (networkInfo != null) {
                RepairServiceDetailActivity.openNewCommit(networkInfo!!.serviceNetworkName, networkInfo!!.businessType)
            }
        }

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_outlets_detail)
        initView()
        onInitData()
    }

    companion object {
        @JvmStatic
        fun start(resModel: NetworkListResModel) {
            val bundle = Bundle().apply {
                // Stored under "data", the key that initData parses.
                putString("data", JsonUtils.toJson(resModel))
            }
            Router.getInstance().to(ServiceDetailActivity::class.java).withBundle(bundle).open()
        }
    }

    /**
     * Called last in onCreate, after views and listeners exist; it does nothing here, so
     * subclasses can override it.
     */
    open fun onInitData() {}
}
