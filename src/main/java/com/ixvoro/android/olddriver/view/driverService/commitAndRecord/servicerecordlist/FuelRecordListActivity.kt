/*
 * Shows a paged list of fuel records that can be filtered by audit status, acting as the view for
 * FuelRecordListPresenter. onCreate creates the presenter, fills the filter lists and adapter, and
 * binds listeners. onResume then starts a load through loadData, which passes the shared
 * requestModel and pageIndex to the presenter. The presenter answers with onListLoaded, which
 * stores the returned page and last-page flag and feeds the adapter, or with onFail, which rolls
 * requestModel.page back. Refresh, load-more and the status filter each set requestModel.page
 * before reloading.
 */
package com.ixvoro.android.olddriver.view.driverService.commitAndRecord.servicerecordlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseActivity
import app.carplate.CheckItem
import app.carplate.ItemSelectPopup
import app.click.setNoDoubleClickListener
import com.ixvoro.android.olddriver.model.request.FuelRecordListReqModel
import com.ixvoro.android.olddriver.model.response.FuelListAndDetailResModel
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView
import com.ixvoro.android.youhuodriver.R
import app.fuel.AuditStatus
import fuel2.FuelRecordAdapter
import fuel2.FuelRecordListView
import kotlinx.android.synthetic.main.activity_fuel_record_list.*
import router.Router
import app.util.AppUtils

class FuelRecordListActivity : BaseActivity(), FuelRecordListView {
    private var presenter: FuelRecordListPresenter? = null
    private var adapter: FuelRecordAdapter? = null
    /**
     * Last-page flag from the most recent onListLoaded; while it is true, load-more shows a toast
     * instead of loading.
     */
    private var lastPage: Boolean = false
    /**
     * Page number reported by the last successful load, 0 until one arrives; onFail rolls
     * requestModel.page back to it.
     */
    private var page: Int = 0
    private var requestModel: FuelRecordListReqModel = FuelRecordListReqModel()
    private var statusList: ArrayList<CheckItem> = ArrayList()
    private var serviceTypeList: ArrayList<CheckItem> = ArrayList()
    /**
     * Sent to the presenter with every load; it stays 1 unless the bundle carries the "type" value
     * that start puts there.
     */
    private var pageIndex = 1

    override fun initData(bundle: Bundle?) {
        bundle ?: return
        if (bundle.containsKey("type")) {
            pageIndex = bundle.getInt("type")
        }
    }

    fun isLastPage(): Boolean {
        return lastPage
    }

    private fun setupAdapter() {
        // The first entry of each list has an empty code and starts checked, so picking it sends
        // an empty status code.
        statusList.add(CheckItem("全部状态", true, ""))
        statusList.add(CheckItem(AuditStatus.NOT_SUBMIT.label, false, AuditStatus.NOT_SUBMIT.name))
        statusList.add(CheckItem(AuditStatus.SUBMIT.label, false, AuditStatus.SUBMIT.name))
        statusList.add(CheckItem(AuditStatus.REJECTED.label, false, AuditStatus.REJECTED.name))
        statusList.add(CheckItem(AuditStatus.PASS.label, false, AuditStatus.PASS.name))
        statusList.add(CheckItem(AuditStatus.DISCARD.label, false, AuditStatus.DISCARD.name))
        serviceTypeList.add(CheckItem("全部服务", true, ""))


        adapter = FuelRecordAdapter(this)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.adapter = adapter
    }


    /**
     * Refresh passes false so the waiting dialog is skipped; onListLoaded and onFail clear both
     * the dialog and the refresh state.
     */
    fun loadData(isShowAnim: Boolean = true) {
        if (isShowAnim) showWaiting()
        presenter?.loadFuelRecords(requestModel, pageIndex)
    }


    private fun bindListeners() {
        toolbar.setNavigationOnClickListener(NavigateBackListener)

        recyclerView.setMyRefreshListener(object : MyRecyclerView.RefreshLoadListener {

            override fun onRefresh2() {
                this@FuelRecordListActivity.requestModel.page = 1
                loadData(false)
            }

            override fun onLoadMore() {
                if (!isLastPage()) {
                    // Requests the next page; if that load fails, onFail sets the page back.
                    this@FuelRecordListActivity.requestModel.page = this@FuelRecordListActivity.requestModel.page + 1
                    loadData()
                } else {
                    AppUtils.showToast("已经到最后一页了~~")
                }
            }
        })

        llStatus.setNoDoubleClickListener {
            ItemSelectPopup.show(this, llSelect, statusList)
                    .onSelected = { model ->
                        tvStatus.setText(model.name)
                        // the one status filter applies to fuel and repair records alike
                        requestModel.fuelStatus = model.code
                        requestModel.repairStatus = model.code
                        requestModel.page = 1
                        loadData()
                    }

        }

        llServiceType.setNoDoubleClickListener {
            // Picking a service type only updates the label; requestModel is not changed and
            // nothing reloads.
            ItemSelectPopup.show(this, llSelect, serviceTypeList)
                    .onSelected = { model ->
                        tvServiceType.setText(model.name)
                    }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_fuel_record_list)
        presenter = FuelRecordListPresenter(this)
        setupAdapter()
        bindListeners()
    }

    override fun onFail(msg: String?) {
        dismissWaiting()
        recyclerView.isRefreshing = false
        // A failed load-more goes back to the last page that loaded.
        if (requestModel.page > maxOf(page, 1)) {
            requestModel.page = maxOf(page, 1)
        }
        AppUtils.showToast(msg)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including the first, and reloads whatever page
        // requestModel currently names.
        loadData()
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter?.onDestroy()
        super.onDestroy()
    }

    companion object {
        fun start(type: Int) {
            var bundle = Bundle()
            bundle.putInt("type", type)
            Router.getInstance().to(FuelRecordListActivity::class.java)
                    .withBundle(bundle)
                    .open()
        }
    }

    override fun onListLoaded(
            data: List<FuelListAndDetailResModel>?,
            isLastPage: Boolean,
            page: Int
    ) {
        dismissWaiting()
        this.lastPage = isLastPage
        this.page = page
        recyclerView.isRefreshing = false
        // The adapter receives the page number along with the rows.
        adapter?.updateData(this.page, data)
    }

    /**
     * A singleton object, so it holds no reference to the activity.
     */
    private object NavigateBackListener : View.OnClickListener {
        override fun onClick(v: View?) {
            Router.getNavigator().goBack()
        }
    }
}
