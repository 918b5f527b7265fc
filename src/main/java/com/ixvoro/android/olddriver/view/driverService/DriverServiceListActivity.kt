/*
 * Shows a paged list of nearby service points for one of two business types, energy (type 1) or
 * repair and maintenance (type 2), taken from the launch bundle. Every load first asks
 * LocationServiceManager for a position with a five-second timeout. It then builds a
 * NetworkListReqModel from that position plus the chosen fuel model, sort order and province/city,
 * and hands it to NetworkPresenter, whose results and failures return through the NetworkView
 * callbacks. The shared page counter and the lastPage and loadingMore flags tie refresh, load-more
 * and filter changes together: a refresh or any filter change resets page to 1, and a failed
 * load-more steps page back. The sort list and the fuel grid share the sortFL overlay and
 * recyclerViewSort, which is re-pointed at whichever adapter was opened.
 */
package com.ixvoro.android.olddriver.view.driverService

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseActivity
import app.base.ui.OnItemClickListener2
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import app.click.gone
import app.click.setNoDoubleClickListener
import app.click.visible
import com.ixvoro.android.olddriver.location.LocationServiceManager
import com.ixvoro.android.olddriver.model.LocationModel
import com.ixvoro.android.olddriver.model.request.NetworkCityReqModel
import com.ixvoro.android.olddriver.model.request.NetworkListReqModel
import com.ixvoro.android.olddriver.model.response.DriverSortModel
import com.ixvoro.android.olddriver.model.response.NetworkCityListResModel
import com.ixvoro.android.olddriver.model.response.NetworkListResModel
import com.ixvoro.android.olddriver.view.base.adapter.EmptyTip
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.servicerecordlist.FuelRecordListActivity
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView
import com.ixvoro.android.youhuodriver.R
import app.carplate.DragHelper
import kotlinx.android.synthetic.main.activity_drvier_service.*
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import location.LocationListener
import com.bigkoo.pickerview.view.OptionsPickerView
import router.Router
import app.toast.ToastUtils

class DriverServiceListActivity : BaseActivity(), NetworkView {
    companion object {
        /**
         * Puts type into a bundle under the key "type" and launches this screen through Router;
         * initData reads the same key back, so the two names must match.
         */
        @JvmStatic
        fun start(type: Int) {
            val bundle = Bundle()
            bundle.putInt("type", type)
            Router.getInstance().setTarget(DriverServiceListActivity::class.java).putExtras(bundle).start()
        }
    }

    var type = 1 // 1能源 2维修保养
    /**
     * Page number starting at 1, sent with each request and passed to the adapter together with
     * the results.
     */
    var page = 1

    private var driverAdapter: DriverAdapter? = null
    var presenter: NetworkPresenter? = null
    /**
     * Set from each successful response; while it is true, onLoadMore no longer increments page
     * and only shows a toast.
     */
    var lastPage = false
    var sortAdapter: DriverSortAdapter? = null
    var oilAdapter: OilSelectAdapter? = null
    /**
     * Makes onResume call loadServices only on the first resume, so coming back from another
     * screen keeps the current list.
     */
    private var firstLoad = true
    /**
     * True only between onLoadMore bumping page and the end of that load; undoLoadMore uses it to
     * decide whether the bump must be reverted.
     */
    private var loadingMore = false

    /**
     * Reverts the page bump of a failed load-more: page 3 becomes 2 again, so the next scroll asks
     * for page 3 once more; the page > 1 guard keeps page from dropping below 1. It is called for
     * both location failures and presenter failures, and it always clears loadingMore.
     */
    private fun undoLoadMore() {
        if (loadingMore && page > 1) {
            page--
        }
        loadingMore = false
    }
    // The location service holds a request's listener weakly, so the screen keeps its latest one.
    private var locationListener: LocationListener? = null

    /**
     * Display names paired by index with sortCodes; initData appends the price entry to both lists
     * together, because its loop reads sortCodes[i] for every index of sortNames and would go out
     * of range otherwise.
     */
    private val sortNames: MutableList<String> = mutableListOf("距离最近")
    val sortItems: MutableList<DriverSortModel> = arrayListOf()
    val oilItems: MutableList<DriverSortModel> = arrayListOf()
    /**
     * The request's fuelModel is whatever energyNameTv currently shows, and a click in the fuel
     * grid sets that text to one of these names.
     */
    private val oilNames = arrayOf("0#柴油", "-10#柴油", "-20#柴油", "-35#柴油")

    private val sortCodes: MutableList<String> = mutableListOf("DISTANCE")

    /**
     * Reads type from the bundle and keeps 1 when the key is absent, then sets up the filter bar:
     * energy shows the fuel selector and adds price sorting, while repair/maintenance shows the
     * address selector instead. Any other type leaves both selectors as the layout has them. The
     * first sort item is marked selected, so type 1 ends with two items, DISTANCE selected and
     * PRICE.
     */
    override fun initData(bundle: Bundle?) {
        bundle?.let {
            if (it.containsKey("type")) {
                type = it.getInt("type")
            }
        }
        if (type == 1) {
            sortNames.add("价格最低")
            sortCodes.add("PRICE")
            oilSelect.visible()
            addressSelect.gone()
            toolbar.title = "能源服务"
        } else if (type == 2) {
            oilSelect.gone()
            addressSelect.visible()
            toolbar.title = "维修保养服务"
        }


        for (i in sortNames.indices) {
            val sortModel = DriverSortModel()
            sortModel.name = sortNames[i]
            sortModel.code = sortCodes[i]
            sortItems.add(sortModel)
        }
        sortItems[0].select = true
        sortAdapter?.setData(sortItems)
    }

    /**
     * Presenter success path: clears the waiting dialog, loading flag and refresh spinner, records
     * isLast for onLoadMore, and sets type to 1 on every returned item before the adapter gets the
     * page and an empty-state tip.
     */
    override fun onNetworkListLoaded(list: List<NetworkListResModel>?, isLast: Boolean) {
        dismissWaiting()
        lastPage = isLast
        loadingMore = false
        recyclerView.isRefreshing = false
        list?.forEach {
            it.type = 1
        }
        driverAdapter?.updateDataWithEmptyTip(
            page, list,
            EmptyTip("附近暂无服务网点", R.drawable.iv_no_data_service)
        )
    }

    /**
     * Loads the current page. It shows the waiting dialog, then requests a location fix within
     * five seconds, and only a successful fix produces a request. Page size is fixed at 10, and
     * DISTANCE is sent until a sort is picked, matching the first sort item that initData
     * pre-selects.
     */
    fun loadServices() {
        showWaiting()
        locationListener = object : LocationListener {
            override fun onLocation(location: LocationModel) {
                if (location.isSuccess) {
                    val reqModel = NetworkListReqModel()
                    reqModel.businessType = mapBusinessType(type)
                    reqModel.pageSize = 10
                    reqModel.page = page
                    reqModel.longitude = location.longitude
                    reqModel.latitude = location.latitude
                    // The fuel text is sent for both business types.
                    reqModel.fuelModel = energyNameTv.text.toString()
                    reqModel.province = province
                    reqModel.city = city
                    if (null != selectedSort) {
                        reqModel.order = selectedSort!!.code
                    } else {
                        reqModel.order = "DISTANCE"
                    }
                    presenter?.loadNetworks(reqModel)
                } else {
                    // A failed fix sends no request, so a pending load-more bump is undone here
                    // rather than in onFail.
                    undoLoadMore()
                    dismissWaiting()
                    ToastUtils.showToast("定位失败,请重试")
                }
            }
        }
        LocationServiceManager.getInstance().requestLocationWithTimeout(locationListener, 5 * 1000)
    }

    /**
     * Presenter failure path: stops the pull-to-refresh spinner, shows the message, reverts a
     * load-more page bump and closes the waiting dialog.
     */
    override fun onFail(messge: String?) {
        recyclerView.isRefreshing = false
        ToastUtils.showToast(messge)
        undoLoadMore()
        dismissWaiting()
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            loadServices()
            firstLoad = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView reaches the views through the
        // synthetic accessors.
        setContentView(R.layout.activity_drvier_service)
        initView()
    }


    fun initView() {
        setupToolbar(toolbar as Toolbar?)
        presenter = NetworkPresenter(this)
        driverAdapter = DriverAdapter(this)
        recyclerView.adapter = driverAdapter
        recordBtn.setNoDoubleClickListener {
            FuelRecordListActivity.start(type)
        }
        sortAdapter = DriverSortAdapter(this@DriverServiceListActivity)
        // Closes the overlay, shows the chosen name, keeps the choice in selectedSort for all
        // later requests and reloads from page 1.
        sortAdapter?.setItemListener(object : OnItemClickListener2 {
            override fun onItemClick(view: View?, `object`: Any?) {
                sortFL.gone()
                sortIv.setBackgroundResource(R.drawable.iv_bid_down)
                val sortModel = `object` as DriverSortModel
                sortTv.text = sortModel.name
                selectedSort = sortModel
                page = 1
                loadServices()
            }
        })


        // Toggles the shared overlay. When opening it, this sets recyclerViewSort back to a
        // vertical list with sortAdapter, because the fuel selector may have put a grid there.
        // When the overlay is already open, from either selector, a click only closes it.
        sortSelect.setOnClickListener {
            if (sortFL.visibility == View.VISIBLE) {
                sortFL.gone()
                sortIv.setBackgroundResource(R.drawable.iv_bid_down)
                energyNameIv.setBackgroundResource(R.drawable.iv_bid_down)
            } else {
                energyTv.gone()
                sortFL.visible()
                sortIv.setBackgroundResource(R.drawable.iv_bid_up)
                energyNameIv.setBackgroundResource(R.drawable.iv_bid_down)
                recyclerViewSort.layoutManager = LinearLayoutManager(this@DriverServiceListActivity)
                recyclerViewSort.adapter = sortAdapter
                sortAdapter!!.setData(sortItems)
            }
        }

        // Tapping the overlay backdrop closes it and resets both arrow icons.
        sortFL.setOnClickListener {
            sortFL.gone()
            sortIv.setBackgroundResource(R.drawable.iv_bid_down)
            energyTv.gone()
            energyNameIv.setBackgroundResource(R.drawable.iv_bid_down)
        }

        oilAdapter = OilSelectAdapter(this@DriverServiceListActivity)
        for (name in oilNames) {
            val sortModel = DriverSortModel()
            sortModel.name = name
            oilItems.add(sortModel)
        }
        oilItems[0].select = true

        // Opens the same overlay as a three-column grid of fuel grades and shows energyTv, which
        // the sort selector hides again.
        oilSelect.setOnClickListener {
            if (sortFL.visibility == View.VISIBLE) {
                sortFL.gone()
                energyTv.gone()
                energyNameIv.setBackgroundResource(R.drawable.iv_bid_down)
                sortIv.setBackgroundResource(R.drawable.iv_bid_down)
            } else {
                recyclerViewSort.layoutManager = GridLayoutManager(this@DriverServiceListActivity, 3)
                recyclerViewSort.adapter = oilAdapter
                oilAdapter!!.setData(oilItems)
                sortFL.visible()
                energyTv.visible()
                energyNameIv.setBackgroundResource(R.drawable.iv_bid_up)
                sortIv.setBackgroundResource(R.drawable.iv_bid_down)
            }
        }

        // energyNameTv is the only place the chosen fuel is kept; requests read fuelModel back
        // from its text.
        oilAdapter!!.setItemListener(object : OnItemClickListener2 {
            override fun onItemClick(view: View?, `object`: Any?) {
                sortFL.gone()
                energyNameIv.setBackgroundResource(R.drawable.iv_bid_down)
                sortIv.setBackgroundResource(R.drawable.iv_bid_down)
                val sortModel = `object` as DriverSortModel
                energyNameTv.text = sortModel.name
                page = 1
                loadServices()
            }
        })

        // Pull-to-refresh resets page to 1 and builds the same request as loadServices but shows
        // no waiting dialog. On a failed fix it stops the spinner instead of undoing a page bump.
        recyclerView.setMyRefreshListener(object : MyRecyclerView.RefreshLoadListener {
            override fun onRefresh2() {
                page = 1
                locationListener = object :
                    LocationListener {
                    override fun onLocation(location: LocationModel) {
                        if (location.isSuccess) {
                            val reqModel = NetworkListReqModel()
                            reqModel.pageSize = 10
                            reqModel.page = page
                            reqModel.businessType = mapBusinessType(type)
                            reqModel.longitude = location.longitude
                            reqModel.latitude = location.latitude
                            reqModel.fuelModel = energyNameTv.text.toString()
                            reqModel.province = province
                            reqModel.city = city
                            if (null != selectedSort) {
                                reqModel.order = selectedSort!!.code
                            } else {
                                reqModel.order = "DISTANCE"
                            }
                            presenter?.loadNetworks(reqModel)
                        } else {
                            recyclerView.isRefreshing = false
                            dismissWaiting()
                            ToastUtils.showToast("定位失败,请重试")
                        }
                    }
                }
                LocationServiceManager.getInstance().requestLocationWithTimeout(locationListener, (5 * 1000).toLong())
            }

            // With page 2 loaded, this sets page to 3 and flags loadingMore before loading; on the
            // last page it only shows a toast.
            override fun onLoadMore() {
                if (!lastPage) {
                    page++
                    loadingMore = true
                    loadServices()
                } else {
                    ToastUtils.showToast("已经到最后一页了~~")
                }
            }
        })

        DragHelper.makeDraggable(this, recordBtn)

        // The first tap fetches the province/city list; once both cached lists are non-empty,
        // later taps just show the picker with them. The waiting dialog is closed in
        // onCityListLoaded or onFail.
        addressSelect.setOnClickListener {
            if (provinceCities.size > 0 && provinces.size > 0) {
                pickerView?.setPicker(provinces, provinceCities)
                pickerView?.show()
            } else {
                showWaiting()
                val reqModel = NetworkCityReqModel()
                reqModel.businessType = "维修|保养"
                presenter?.loadCities(reqModel)
            }
        }
        initCityPicker()
    }

    /**
     * Second picker column, matched by index to provinces: entry i holds the cities of
     * provinces[i], each wrapped in a NetworkCityListResModel whose provinceName field holds the
     * city name.
     */
    val provinceCities = ArrayList<List<NetworkCityListResModel>>()
    var provinces: ArrayList<NetworkCityListResModel> = ArrayList()
    var pickerView: OptionsPickerView<NetworkCityListResModel>? = null

    /**
     * Stays null until a sort item is clicked, and until then requests use DISTANCE.
     */
    var selectedSort: DriverSortModel? = null

    /**
     * Builds the picker data from the response. A province with a null or empty cityNameList still
     * gets an empty list, so provinceCities stays matched by index to provinces. The picker is
     * then loaded and shown.
     */
    override fun onCityListLoaded(list: List<NetworkCityListResModel>?) {
        dismissWaiting()
        list?.let {
            provinces = list as ArrayList<NetworkCityListResModel>
            for (province in provinces) {
                val cities: MutableList<NetworkCityListResModel> = ArrayList()
                if (province.cityNameList?.isNotEmpty() == true) {
                    for (city in province.cityNameList) {
                        val model = NetworkCityListResModel()
                        model.provinceName = city
                        cities.add(model)
                    }
                }
                provinceCities.add(cities)
            }
        }

        pickerView?.setPicker(list, provinceCities)
        pickerView?.show()
    }


    /**
     * Builds the linked two-column picker once and attaches it to the activity's content view. On
     * confirm it stores province and city for every later request and reloads from page 1.
     */
    private fun initCityPicker() {
        val builder = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, options2, options3, v ->
                province = provinces[options1].provinceName
                var cityName = ""
                // The whole-country choice sets city to "全部" and shows the province text.
                // Otherwise city comes from the second column, and an empty or "全部" city shows the
                // province name instead.
                if (province == "全国") {
                    cityName = province
                    city = "全部"
                } else {
                    city = provinceCities[options1][options2].pickerViewText
                    cityName = if (TextUtils.isEmpty(city) || city == "全部") province else city
                }
                addressNameTv.text = cityName
                page = 1
                loadServices()
            })
            .setTitleText("城市选择")
            .setTitleSize(18)
            .setTitleBgColor(Color.WHITE)
            .setLineSpacingMultiplier(2.6f)
            .setBgColor(Color.WHITE)
            .setCancelColor(Color.WHITE)
            .setTextColorOut(this.resources.getColor(com.ixvoro.android.youhuodriver.R.color.colorBlack))
            .setTextColorCenter(resources.getColor(com.ixvoro.android.youhuodriver.R.color.colorOrange1))
            .setDividerColor(resources.getColor(com.ixvoro.android.youhuodriver.R.color.colorOrange1))
            .setTextColorOut(resources.getColor(com.ixvoro.android.youhuodriver.R.color.colorBlack))
            .setCyclic(true)
            .setLinkage(true)


        val decorView = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        builder.setDecorView(decorView)

        pickerView = builder.build()
    }

    /**
     * Region filter sent with every request; it starts at the whole-country values until the
     * picker changes it.
     */
    var province = "全国"
    var city = "全部"

    /**
     * Maps the screen type to the request's businessType: 1 gives the energy value and 2 the
     * repair|maintenance value, which the city request also uses; null or any other number gives
     * an empty string.
     */
    private fun mapBusinessType(businessType: Int?): String {
        if (null != businessType) {
            if (1 == businessType) {
                return "能源"
            }
            if (2 == businessType) {
                return "维修|保养"
            }
        }
        return ""
    }
}
