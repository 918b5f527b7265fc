/*
 * Two-pane picker for a repair item: a category list on the left and a two-column grid on the
 * right showing the parts of the selected category. start packs model, position and type into the
 * launch extras and uses request code 999. initData reads them back, sets the title by type and
 * loads items through RepairPresenter. showRepairItems fills the left list and then selects a
 * category. Picking a part returns it as JSON together with the original position and type.
 */
package com.ixvoro.android.olddriver.view.driverService.commitAndRecord.repair

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseActivity
import com.ixvoro.android.olddriver.model.response.RepairItemModel
import app.utils.GsonUtils
import kotlinx.android.synthetic.main.activity_repair_select.*
import app.repair.ui.RepairLeftAdapter
import app.repair.ui.RepairRightAdapter
import repair.RepairView
import router.Router
import util.StringUtils
import app.toast.ToastUtils

class RepairSelectActivity : BaseActivity(), RepairView {
    private var rightAdapter: RepairRightAdapter? = null
    private var position: Int? = null
    private var type: Int? = null
    private var selectedModel: RepairItemModel? = null
    /**
     * Holds the latest loaded categories, and its contents are replaced on each load.
     */
    private val allItems = ArrayList<RepairItemModel>()
    private var presenter: RepairPresenter? = null

    // Copies each category's name onto its parts
    private fun assignCategories(repairTypes: List<RepairItemModel>): ArrayList<RepairItemModel> {
        repairTypes.forEach { typeModel ->
            typeModel.partList.forEach {
                it.categoryName = typeModel.categoryName
            }
        }
        // Clearing before adding makes a repeated load replace the categories instead of appending
        // to them.
        allItems.clear()
        allItems.addAll(repairTypes)
        return allItems
    }

    private var leftAdapter: RepairLeftAdapter? = null
    override fun initData(savedInstanceState: Bundle?) {

        // A null bundle skips everything below, so no title is set and nothing is loaded.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("model")) {
                val modelStr = savedInstanceState.getString("model")
                selectedModel = GsonUtils.fromJson(modelStr, RepairItemModel::class.java)
            }
            if (savedInstanceState.containsKey("position")) {
                position = savedInstanceState.getInt("position")
            }
            if (savedInstanceState.containsKey("type")) {
                type = savedInstanceState.getInt("type")
            }
            //保养和维修特殊处理 保养
            if (type == null || type != 2) {
                toolbar.title = "保养项目"
            } else {
                toolbar.title = "维修项目"
            }
            setupToolbar(toolbar)
            loadRepairItems()
        }

    }

    companion object {
        fun start(model: RepairItemModel, position: Int, type: Int) {
            val bundle = Bundle()
            bundle.putString("model", GsonUtils.toJson(model))
            bundle.putInt("position", position)
            bundle.putInt("type", type)
            // The caller receives "model", "position" and "type" with request code 999.
            Router.build().target(RepairSelectActivity::class.java).extras(bundle).startForResult(999)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvoro.android.youhuodriver.R.layout.activity_repair_select)
        toolbar.setNavigationOnClickListener(RepairSelectBackListener)
        leftAdapter = RepairLeftAdapter(this)
        // Selecting a category on the left pushes that category's parts into the right grid.
        leftAdapter?.itemSelectedListener = { items ->
            rightAdapter?.setData(items)
        }
        recyclerViewLeft.layoutManager = LinearLayoutManager(this)
        recyclerViewLeft.adapter = leftAdapter

        rightAdapter = RepairRightAdapter(this)
        // This requires type to have been read in initData, because the non-null assertion throws
        // if it is null. The chosen part is stamped with that type before it is returned.
        rightAdapter?.listener = {
            it.type = type!!
            val intent = Intent()
            intent.putExtra("model", GsonUtils.toJson(it))
            intent.putExtra("position", this.position)
            intent.putExtra("type", type!!)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        recyclerViewRight.layoutManager = GridLayoutManager(this, 2)
        recyclerViewRight.adapter = rightAdapter

        presenter = RepairPresenter(this)

    }

    fun loadRepairItems() {
        showWaiting()
        // This relies on type having been read from the bundle and on the presenter having been
        // created.
        presenter?.loadRepairItems(type!!)
    }

    override fun showRepairItems(repairTypeModels: MutableList<RepairItemModel>?) {
        dismissWaiting()
        // A null or empty result leaves both panes and the current selection unchanged.
        if (repairTypeModels != null && repairTypeModels.isNotEmpty()) {
            leftAdapter?.replaceItems(assignCategories(repairTypeModels))
            // If the incoming model names a category, that category is selected with
            // needSetSelection true. Otherwise the first category is selected with false.
            if (!StringUtils.isNullOrEmpty(selectedModel?.categoryName)) {
                // post runs the selection on a later UI-thread pass, after the replaced items have
                // been handed to the left adapter.
                recyclerViewLeft.post {
                    selectModel(selectedModel!!, true)
                }
            } else {
                selectedModel = repairTypeModels[0]
                recyclerViewLeft.post {
                    selectModel(selectedModel!!, false)
                }
            }
        }
    }

    private fun selectModel(model: RepairItemModel, needSetSelection: Boolean) {
        leftAdapter?.selectCategory(model, needSetSelection)
    }


    override fun onFail(msg: String?) {
        dismissWaiting()
        ToastUtils.showToast(msg)
    }
}
