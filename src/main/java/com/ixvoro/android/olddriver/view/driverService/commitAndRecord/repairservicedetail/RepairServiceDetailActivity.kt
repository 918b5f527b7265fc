/*
 * Shows and edits one repair or maintenance service record: a blank record started for a network,
 * a record passed in as JSON, or one fetched by code through RepairServiceDetailPresenter. The
 * three companion openers each put a different bundle key, and initData branches on that key to
 * set isNewRecord, the model and the toolbar title before initView builds the screen. initView
 * picks the visible sections from whether networkBusinessType contains "维修", "保养" or both. It then
 * calls populateViews to copy the model into the widgets and refreshPictureGrid to redraw the
 * attachment grid. On commit, fillModelFromForm writes the widgets back into the model before it
 * goes to the presenter; results return through the view callbacks onDetailLoaded, onUploadSuccess
 * and onSubmitted.
 */
package com.ixvoro.android.olddriver.view.driverService.commitAndRecord.repairservicedetail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fuel.AuditStatus
import app.base.ui.BaseActivity
import app.base.ui.OnItemClickListener2
import app.carplate.PlateInputPopup
import app.click.setGone
import app.click.setNoDoubleClickListener
import app.click.setVisible
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.location.LocationServiceManager
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel
import com.ixvoro.android.olddriver.model.response.FuelListAndDetailResModel
import com.ixvoro.android.olddriver.model.response.RepairItemModel
import com.ixvoro.android.olddriver.view.image.ImageGridAdapter
import com.ixvoro.android.olddriver.view.widget.RepairItemListLayout
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import app.carplate.DecimalInputFilter
import fuel.FuelUploadView
import app.util.JsonUtils
import app.picture.ImageUtils
import router.Router
import app.util.AppUtils
import util.StringUtils

class RepairServiceDetailActivity : BaseActivity(), FuelUploadView {

    /**
     * Created in onCreate; every use goes through ?. so a call made before then is skipped rather
     * than failing.
     */
    private var presenter: RepairServiceDetailPresenter? = null

    private var isNewRecord: Boolean = true // 是否为新提交服务信息 默认值为true
    private var maxPicCount: Int = 5 // 图片上传限制 默认值为5
    /**
     * Working copy of the record shown on screen; replaced wholesale by initData or
     * onDetailLoaded, and written back from the widgets by fillModelFromForm before submitting.
     */
    private var model: FuelListAndDetailResModel = FuelListAndDetailResModel()
    /**
     * Uploaded files shown in the picture grid and submitted with the record; filled from the
     * model in populateViews, grown by onUploadSuccess and shrunk by the grid's delete action.
     */
    private val attachments = arrayListOf<UploadFileResultReqModel>()

    /**
     * Created in setupPictureRecycler; refreshPictureGrid dereferences it with !!, so the recycler
     * setup must run before any grid refresh.
     */
    private var picAdapter: ImageGridAdapter? = null
    /**
     * Replaced with a new popup on each plate-row click, so only the latest popup's confirm
     * listener is kept.
     */
    private var plateHelper: PlateInputPopup? = null

    companion object {
        /**
         * Passes an already loaded record as JSON under "RECORD"; initData parses it back and
         * shows it as an existing record without a network request.
         */
        fun openRecord(model: FuelListAndDetailResModel) {
            val bundle = Bundle()
            bundle.putString("RECORD", JsonUtils.toJson(model))
            Router.build()
                .target(RepairServiceDetailActivity::class.java)
                .extras(bundle)
                .start()
        }

        @JvmStatic
        fun openByCode(code: String) {
            // Only the record code travels under "CODE"; initData then fetches the full detail
            // through the presenter.
            val bundle = Bundle()
            bundle.putString("CODE", code)
            Router.build()
                .target(RepairServiceDetailActivity::class.java)
                .extras(bundle)
                .start()
        }

        fun openNewCommit(netWorkName: String, busType: String) {
            // Builds a fresh model carrying only place and networkBusinessType, which is enough
            // for initView to choose which repair and maintenance sections to show.
            val bundle = Bundle()
            val model = FuelListAndDetailResModel()
            model.place = netWorkName
            model.networkBusinessType = busType
            bundle.putString("NEW_COMMIT", JsonUtils.toJson(model))
            Router.build()
                .target(RepairServiceDetailActivity::class.java)
                .extras(bundle)
                .start()
        }
    }

    /**
     * True for a rejected or not-submitted record or any new one. For example, a record whose
     * repairStatus is PASS, SUBMIT or DISCARD loads read-only.
     */
    private fun isEditable(): Boolean {
        return model.repairStatus == AuditStatus.REJECTED.name || model.repairStatus == AuditStatus.NOT_SUBMIT.name || isNewRecord
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. When
     * networkBusinessType contains both "维修" and "保养", neither item block runs, so only plate,
     * mileage and pictures are checked.
     */
    private fun validateForm(): Boolean {
        val carNum = findViewById<TextView>(R.id.etCarNumber)
        if (isTextEmpty(carNum)) {
            AppUtils.showToast("车牌号未填写")
            return false
        }

        // Repair-only records must have at least one item in repairLayout and a non-empty
        // etFixPrice.
        if (model.networkBusinessType.contains("维修") && !model.networkBusinessType.contains("保养")) {
            val items = findViewById<RepairItemListLayout>(R.id.repairLayout).getData()
            if (items.isEmpty()) {
                AppUtils.showToast("维修项目未填写")
                return false
            }
            if (isTextEmpty(findViewById<EditText>(R.id.etFixPrice))) {
                AppUtils.showToast("维修金额未填写")
                return false
            }
        }

        // Maintenance-only records need the same from repairMaintainLayout and etMaintainPrice.
        if (!model.networkBusinessType.contains("维修") && model.networkBusinessType.contains("保养")) {
            val items = findViewById<RepairItemListLayout>(R.id.repairMaintainLayout).getData()
            if (items.isEmpty()) {
                AppUtils.showToast("保养项目未填写")
                return false
            }
            if (isTextEmpty(findViewById<EditText>(R.id.etMaintainPrice))) {
                AppUtils.showToast("保养金额未填写")
                return false
            }
        }

        if (isTextEmpty(findViewById<EditText>(R.id.etTotalMileage))) {
            AppUtils.showToast("车总里程未填写")
            return false
        }

        // At least one uploaded attachment is required for every record type.
        if (attachments.isEmpty()) {
            AppUtils.showToast("图片未上传")
            return false
        }
        return true
    }

    /**
     * A null text counts as empty, just like an empty string.
     */
    private fun isTextEmpty(view: TextView): Boolean {
        val text = view.text ?: return true
        val value = text.toString()
        return StringUtils.isNullOrEmpty(value)
    }

    /**
     * Reads every editable widget into model just before submission; the commit handler calls it
     * only after validateForm has passed.
     */
    private fun fillModelFromForm() {
        model.vehDragCode = findViewById<TextView>(R.id.etCarNumber).text.toString()
        model.vehTrailerCode = findViewById<TextView>(R.id.etCarHookNumber).text.toString()
        model.repairItemCodeList = findViewById<RepairItemListLayout>(R.id.repairLayout).getData()
        model.maintainItemCodeList = findViewById<RepairItemListLayout>(R.id.repairMaintainLayout).getData()
        model.kilometers = findViewById<EditText>(R.id.etTotalMileage).text.toString()
        model.remark = findViewById<EditText>(R.id.etRemarks).text.toString()
        model.attachmentList = attachments

        // A blank price is stored as null, not as an empty string, so an unused repair or
        // maintenance cost leaves the field unset on the model.
        if (!isTextEmpty(findViewById(R.id.etFixPrice))) {
            model.repairCost = findViewById<EditText>(R.id.etFixPrice).text.toString()
        } else {
            model.repairCost = null
        }

        if (!isTextEmpty(findViewById(R.id.etMaintainPrice))) {
            model.maintainCost = findViewById<EditText>(R.id.etMaintainPrice).text.toString()
        } else {
            model.maintainCost = null
        }
    }

    /**
     * Copies model into the widgets. The attachment list is copied first so that the
     * refreshPictureGrid call that follows in initView shows the loaded pictures; a null list
     * leaves the current attachments untouched.
     */
    private fun populateViews() {
        if (model.attachmentList != null) {
            attachments.clear()
            attachments.addAll(model.attachmentList)
        }

        findViewById<TextView>(R.id.etCarNumber).text = model.vehDragCode
        findViewById<TextView>(R.id.etCarHookNumber).text = model.vehTrailerCode
        findViewById<EditText>(R.id.etPhoneNumber).setText(model.copilotDriverPhone)
        findViewById<TextView>(R.id.etCarFleet).text = model.carrierName
        findViewById<TextView>(R.id.etTotalPrice).text = model.totalcost
        findViewById<EditText>(R.id.etTotalMileage).setText(model.kilometers)
        findViewById<EditText>(R.id.etRemarks).setText(model.remark)

        // Existing records get the header block with status, order code, place and date, plus the
        // saved prices. New records hide the header and the reject block.
        if (!isNewRecord) {
            findViewById<LinearLayout>(R.id.llHead).setVisible()
            findViewById<View>(R.id.lineNew).setGone()

            findViewById<TextView>(R.id.tvStatus).text = model.repairStatusDesc
            setStatusIcon(model.repairStatus)
            showBusinessLabel(model.networkBusinessType)
            findViewById<TextView>(R.id.tvOrderId).text = model.code
            findViewById<TextView>(R.id.tvNetWorkName).text = model.place
            findViewById<TextView>(R.id.tvDate).text = model.businessTime.toString()

            // setText on the price fields fires the watcher registered in onCreate, which rewrites
            // etTotalPrice from these two prices, replacing the totalcost written above.
            findViewById<EditText>(R.id.etFixPrice).setText(model.repairCost)
            findViewById<EditText>(R.id.etMaintainPrice).setText(model.maintainCost)

            // The reject block is shown for every existing record, but the reason text inside it
            // only appears when the status is REJECTED.
            findViewById<LinearLayout>(R.id.llRejectView).setVisible()
            if (model.repairStatus == AuditStatus.REJECTED.name) {
                findViewById<TextView>(R.id.tvRejectReason).text = model.auditReason
                findViewById<TextView>(R.id.tvRejectReason).setVisible()
            } else {
                findViewById<TextView>(R.id.tvRejectReason).setGone()
            }
        } else {
            findViewById<LinearLayout>(R.id.llHead).setGone()
            findViewById<LinearLayout>(R.id.llRejectView).setGone()
            findViewById<View>(R.id.lineNew).setGone()
        }

        // The last setItems argument is the item type tag, 2 for the repair list and 1 for the
        // maintenance list, matching tagRepairItemTypes and the type check in onActivityResult;
        // the boolean decides whether the lists can be edited.
        if (isEditable()) {
            enableEditing()
            findViewById<RepairItemListLayout>(R.id.repairLayout).setItems(model.repairItemList, true, 2)
            findViewById<RepairItemListLayout>(R.id.repairMaintainLayout).setItems(model.maintainItemList, true, 1)
        } else {
            disableEditing()
            findViewById<RepairItemListLayout>(R.id.repairLayout).setItems(model.repairItemList, false, 2)
            findViewById<RepairItemListLayout>(R.id.repairMaintainLayout).setItems(model.maintainItemList, false, 1)
        }
    }

    /**
     * Lays the attachment grid out in 4 columns and wires its add and delete actions to the
     * attachments list.
     */
    private fun setupPictureRecycler() {
        val lm = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = lm
        val animationStyle = PictureWindowAnimationStyle()
        animationStyle.activityEnterAnimation = com.ixvoro.android.youhuodriver.R.anim.right_enter
        animationStyle.activityExitAnimation = com.ixvoro.android.youhuodriver.R.anim.left_exit

        picAdapter = ImageGridAdapter(this, object : ImageGridAdapter.OnImageActionListener {
            override fun onAdd() {
                // Remaining slots are passed to the picker. For example, with maxPicCount 5 and 2
                // pictures already uploaded, at most 3 more can be chosen.
                val maxNum = maxPicCount - attachments.size
                ImageUtils.showPicturePopup(this@RepairServiceDetailActivity, maxNum, findViewById(R.id.recyclerView))
            }

            override fun onDelete(position: Int) {
                // The adapter position is used directly as the index into attachments, after which
                // the grid and counter are redrawn.
                attachments.removeAt(position)
                refreshPictureGrid()
            }
        })
        picAdapter?.setMaxCount(maxPicCount)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = picAdapter
    }

    /**
     * Redraws the grid from attachments and toggles editing with the same status rule as
     * isEditable. For example, 3 pictures on a combined record give the counter "(3/10)".
     */
    private fun refreshPictureGrid() {
        picAdapter?.setMaxCount(maxPicCount)
        if (isNewRecord || model.repairStatus == AuditStatus.REJECTED.name || model.repairStatus == AuditStatus.NOT_SUBMIT.name) {
            picAdapter?.setEditable(true)
            findViewById<TextView>(R.id.tvPicNum).setVisible()
            val limit = attachments.size
            val max = maxPicCount
            findViewById<TextView>(R.id.tvPicNum).text = "请上传图片（$limit/$max)"
        } else {
            picAdapter?.setEditable(false)
            findViewById<TextView>(R.id.tvPicNum).setGone()
            findViewById<TextView>(R.id.tvPicNum).text = ""
        }
        // The adapter receives the attachments list itself, followed by a full redraw.
        picAdapter!!.setData(attachments)
        picAdapter!!.notifyDataSetChanged()
    }

    /**
     * Shows the business type text and leaves its styling to StringUtils.applyCertificationStyle.
     */
    private fun showBusinessLabel(netBusType: String?) {
        findViewById<TextView>(R.id.tvLabel).text = netBusType
        StringUtils.applyCertificationStyle(
            findViewById<TextView>(R.id.tvLabel),
            netBusType,
            this@RepairServiceDetailActivity
        )
    }

    /**
     * Stamps each item with the list it came from, 1 for maintenance and 2 for repair. The item
     * layouts and the edit result in onActivityResult rely on this tag to route changes to the
     * right list.
     */
    private fun tagRepairItemTypes(detail: FuelListAndDetailResModel) {
        if (detail.maintainItemList != null && detail.maintainItemList.size > 0) {
            for (item in detail.maintainItemList) {
                item.type = 1
            }
        }
        if (detail.repairItemList != null && detail.repairItemList.size > 0) {
            for (item in detail.repairItemList) {
                item.type = 2
            }
        }
    }

    /**
     * Read-only mode: the plate clear buttons are hidden, and the optional trailer plate, remarks
     * and phone fields are hidden when the model has no value for them, so no empty rows are
     * shown.
     */
    private fun disableEditing() {
        findViewById<LinearLayout>(R.id.viewCarNumDelete).setGone()
        findViewById<LinearLayout>(R.id.viewCarHookDelete).setGone()

        if (StringUtils.isNullOrEmpty(model.vehTrailerCode)) {
            findViewById<LinearLayout>(R.id.llCarHookNumberContent).setGone()
        } else {
            findViewById<LinearLayout>(R.id.llCarHookNumberContent).setVisible()
        }

        if (StringUtils.isNullOrEmpty(model.remark)) {
            findViewById<EditText>(R.id.etRemarks).setGone()
        } else {
            findViewById<EditText>(R.id.etRemarks).setVisible()
        }

        if (StringUtils.isNullOrEmpty(model.copilotDriverPhone)) {
            findViewById<EditText>(R.id.etPhoneNumber).setGone()
        } else {
            findViewById<EditText>(R.id.etPhoneNumber).setVisible()
        }

        findViewById<TextView>(R.id.etCarNumber).isEnabled = false
        findViewById<TextView>(R.id.etCarHookNumber).isEnabled = false
        findViewById<EditText>(R.id.etPhoneNumber).isEnabled = false
        findViewById<TextView>(R.id.etCarFleet).isEnabled = false
        findViewById<EditText>(R.id.etTotalMileage).isEnabled = false
        findViewById<EditText>(R.id.etRemarks).isEnabled = false
        findViewById<EditText>(R.id.etFixPrice).isEnabled = false
        findViewById<EditText>(R.id.etMaintainPrice).isEnabled = false
        findViewById<TextView>(R.id.etTotalPrice).isEnabled = false
        findViewById<RepairItemListLayout>(R.id.repairLayout).setEnable(false)
        findViewById<RepairItemListLayout>(R.id.repairMaintainLayout).setEnable(false)

        // Hints are cleared so that empty read-only price fields show nothing.
        findViewById<EditText>(R.id.etFixPrice).hint = ""
        findViewById<EditText>(R.id.etMaintainPrice).hint = ""
        findViewById<TextView>(R.id.etTotalPrice).hint = ""
    }

    /**
     * Maps the status name to its badge drawable; an unknown status leaves the current background
     * unchanged.
     */
    private fun setStatusIcon(statusName: String) {
        when (statusName) {
            AuditStatus.REJECTED.name -> findViewById<ImageView>(R.id.ivStatus).background = getDrawable(com.ixvoro.android.youhuodriver.R.drawable.reject)
            AuditStatus.NOT_SUBMIT.name -> findViewById<ImageView>(R.id.ivStatus).background = getDrawable(com.ixvoro.android.youhuodriver.R.drawable.iv_work_status_ready)
            AuditStatus.SUBMIT.name -> findViewById<ImageView>(R.id.ivStatus).background = getDrawable(com.ixvoro.android.youhuodriver.R.drawable.iv_work_status_accepting)
            AuditStatus.DISCARD.name -> findViewById<ImageView>(R.id.ivStatus).background = getDrawable(com.ixvoro.android.youhuodriver.R.drawable.iv_work_status_over_time)
            AuditStatus.PASS.name -> findViewById<ImageView>(R.id.ivStatus).background = getDrawable(com.ixvoro.android.youhuodriver.R.drawable.iv_work_status_over)
            else -> {}
        }
    }

    /**
     * Undoes disableEditing: the clear buttons and optional rows are shown again and every field
     * and item list is re-enabled.
     */
    private fun enableEditing() {
        findViewById<LinearLayout>(R.id.viewCarNumDelete).setVisible()
        findViewById<LinearLayout>(R.id.viewCarHookDelete).setVisible()
        findViewById<EditText>(R.id.etRemarks).setVisible()
        findViewById<EditText>(R.id.etPhoneNumber).setVisible()
        findViewById<LinearLayout>(R.id.llCarHookNumberContent).setVisible()

        findViewById<TextView>(R.id.etCarNumber).isEnabled = true
        findViewById<TextView>(R.id.etCarHookNumber).isEnabled = true
        findViewById<EditText>(R.id.etPhoneNumber).isEnabled = true
        findViewById<TextView>(R.id.etCarFleet).isEnabled = true
        findViewById<EditText>(R.id.etTotalMileage).isEnabled = true
        findViewById<EditText>(R.id.etRemarks).isEnabled = true
        findViewById<EditText>(R.id.etFixPrice).isEnabled = true
        findViewById<EditText>(R.id.etMaintainPrice).isEnabled = true
        findViewById<TextView>(R.id.etTotalPrice).isEnabled = true
        findViewById<RepairItemListLayout>(R.id.repairLayout).setEnable(true)
        findViewById<RepairItemListLayout>(R.id.repairMaintainLayout).setEnable(true)
    }

    /**
     * The waiting indicator is dismissed either way, but a null detail keeps the previous model
     * and screen. A non-null detail is tagged and then redrawn through initView.
     */
    override fun onDetailLoaded(detail: FuelListAndDetailResModel?) {
        dismissWaiting()
        if (detail != null) {
            model = detail
            tagRepairItemTypes(detail)
            initView()
        }
    }

    /**
     * Uses the layout and presenter set up in onCreate. Keys are checked in the order CODE,
     * NEW_COMMIT, RECORD, so only the first one present in the bundle is handled.
     */
    override fun initData(bundle: Bundle?) {
        if (bundle != null) {
            when {
                bundle.containsKey("CODE") -> {
                    // The CODE path returns early without drawing the form: initView runs later,
                    // from onDetailLoaded, once the detail arrives.
                    showWaiting()
                    presenter?.loadRepairDetail(bundle.getString("CODE"))
                    isNewRecord = false
                    findViewById<Toolbar>(R.id.toolbar).title = "服务详情"
                    setupPictureRecycler()
                    bindListeners()
                    return
                }
                bundle.containsKey("NEW_COMMIT") -> {
                    isNewRecord = true
                    model = JsonUtils.fromJson(bundle.getString("NEW_COMMIT"), FuelListAndDetailResModel::class.java)

                    // The toolbar title follows the same "维修"/"保养" markers that initView uses to
                    // choose the visible sections, with a combined title when both are present.
                    if (model.networkBusinessType.contains("维修") && model.networkBusinessType.contains("保养")) {
                        findViewById<Toolbar>(R.id.toolbar).title = "维修保养"
                    } else if (model.networkBusinessType.contains("维修")) {
                        findViewById<Toolbar>(R.id.toolbar).title = "维修"
                    } else if (model.networkBusinessType.contains("保养")) {
                        findViewById<Toolbar>(R.id.toolbar).title = "保养"
                    }

                    setupPictureRecycler()
                    bindListeners()
                    initView()
                }
                bundle.containsKey("RECORD") -> {
                    isNewRecord = false
                    findViewById<Toolbar>(R.id.toolbar).title = "服务详情"
                    model = JsonUtils.fromJson(bundle.getString("RECORD"), FuelListAndDetailResModel::class.java)
                    tagRepairItemTypes(model)
                    setupPictureRecycler()
                    bindListeners()
                    initView()
                }
            }
        }
        // Combined repair and maintenance records allow 10 pictures and all others 5; initView
        // applies the same rule whenever it redraws.
        maxPicCount = if (model.networkBusinessType.contains("维修") && model.networkBusinessType.contains("保养")) 10 else 5
    }

    /**
     * A new record closes the screen after submitting. An existing one is fetched again by code so
     * that its updated status is redrawn through onDetailLoaded.
     */
    override fun onSubmitted(success: Boolean) {
        dismissWaiting()
        AppUtils.showToast("提交成功")
        if (isNewRecord) {
            Router.navigator().back()
        } else {
            showWaiting()
            presenter?.loadRepairDetail(model.code)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindListeners() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { Router.navigator().back() }

        // The trailer plate row opens the plate popup only while the record is editable; otherwise
        // the tap does nothing.
        findViewById<LinearLayout>(R.id.llCarHookNumber).setNoDoubleClickListener {
            if (isEditable()) {
                plateHelper = PlateInputPopup(this@RepairServiceDetailActivity)
                // The confirm handler below appends "挂", so the last character is removed before
                // the value is passed to the trailer plate input. Empty text skips the trim.
                var plate = ""
                // 去掉末尾的"挂"字
                if (!StringUtils.isNullOrEmpty(findViewById<TextView>(R.id.etCarHookNumber).text.toString())) {
                    plate = findViewById<TextView>(R.id.etCarHookNumber).text.toString().substring(0, findViewById<TextView>(R.id.etCarHookNumber).text.toString().length - 1)
                }
                plateHelper?.showTrailerPlateInput(plate)
                plateHelper?.setConfirmListener(object : OnItemClickListener2 {
                    override fun onItemClick(view: View?, data: Any) {
                        // An empty confirm value leaves the current trailer plate unchanged.
                        if (!StringUtils.isNullOrEmpty(data.toString())) {
                            findViewById<TextView>(R.id.etCarHookNumber).text = data.toString() + "挂"
                        }
                    }
                })

            }
        }

        findViewById<LinearLayout>(R.id.llCarNumber).setNoDoubleClickListener {
            if (isEditable()) {
                plateHelper = PlateInputPopup(this@RepairServiceDetailActivity)
                plateHelper?.showShortPlateInput(findViewById<TextView>(R.id.etCarNumber).text.toString())
                plateHelper?.setConfirmListener(object : OnItemClickListener2 {
                    override fun onItemClick(view: View?, data: Any) {
                        // Unlike the trailer plate, the confirmed value replaces the car number as
                        // is, with no suffix and no empty check.
                        findViewById<TextView>(R.id.etCarNumber).text = data.toString()
                    }
                })
            }
        }

        // Validation runs before anything else, so an invalid form shows its toast without the
        // waiting indicator and without touching model.
        findViewById<Button>(R.id.btnCommit).setNoDoubleClickListener {
            if (validateForm()) {
                showWaiting()
                fillModelFromForm()
                val location = LocationServiceManager.getInstance().lastLocation
                // Coordinates are copied only from a successful last location; otherwise model
                // keeps whatever latitude and longitude it already held.
                if (location.isSuccess) {
                    model.latitude = location.latitude
                    model.longitude = location.longitude
                }
                presenter?.submitRepairRecord(model)
            }
        }
    }

    /**
     * Appends the new uploads after the existing ones and redraws the grid and counter.
     */
    override fun onUploadSuccess(list: MutableList<UploadFileResultReqModel>?) {
        dismissWaiting()
        attachments.addAll(list!!)
        refreshPictureGrid()
    }

    /**
     * Rebuilds the whole form from model. Every type-specific section is hidden first, so a redraw
     * after a reload never keeps rows from an earlier type.
     */
    fun initView() {
        findViewById<RepairItemListLayout>(R.id.repairLayout).setGone()
        findViewById<LinearLayout>(R.id.llFixPrice).setGone()
        findViewById<View>(R.id.lineRepair).setGone()
        findViewById<RepairItemListLayout>(R.id.repairMaintainLayout).setGone()
        findViewById<LinearLayout>(R.id.llMaintainPrice).setGone()
        findViewById<View>(R.id.lineMaintain).setGone()

        if (model.networkBusinessType.contains("维修")) {
            findViewById<RepairItemListLayout>(R.id.repairLayout).setVisible()
            findViewById<LinearLayout>(R.id.llFixPrice).setVisible()
            findViewById<View>(R.id.lineRepair).setVisible()
        }
        if (model.networkBusinessType.contains("保养")) {
            findViewById<RepairItemListLayout>(R.id.repairMaintainLayout).setVisible()
            findViewById<LinearLayout>(R.id.llMaintainPrice).setVisible()
            findViewById<View>(R.id.lineMaintain).setVisible()
        }

        // Combined records also show the total price row and raise the picture limit to 10.
        if (model.networkBusinessType.contains("维修") && model.networkBusinessType.contains("保养")) {
            findViewById<LinearLayout>(R.id.llTotalPrice).setVisible()
            findViewById<RepairItemListLayout>(R.id.repairLayout).setVisible()
            findViewById<LinearLayout>(R.id.llFixPrice).setVisible()
            findViewById<View>(R.id.lineRepair).setVisible()
            findViewById<RepairItemListLayout>(R.id.repairMaintainLayout).setVisible()
            findViewById<LinearLayout>(R.id.llMaintainPrice).setVisible()
            findViewById<View>(R.id.lineMaintain).setVisible()
            maxPicCount = 10
        } else {
            findViewById<LinearLayout>(R.id.llTotalPrice).setGone()
            maxPicCount = 5
        }

        // "提交" is used for new or not-submitted records and "重新提交" for rejected ones; the button
        // row and the input filters exist only while editable.
        if (isEditable()) {
            if (isNewRecord || model.repairStatus == AuditStatus.NOT_SUBMIT.name) {
                findViewById<Button>(R.id.btnCommit).text = "提交"
            } else {
                findViewById<Button>(R.id.btnCommit).text = "重新提交"
            }

            findViewById<LinearLayout>(R.id.llBtn).setVisible()
            findViewById<EditText>(R.id.etTotalMileage).setFilters(arrayOf(DecimalInputFilter(2)))
            findViewById<EditText>(R.id.etMaintainPrice).setFilters(arrayOf(DecimalInputFilter(2)))
            findViewById<EditText>(R.id.etFixPrice).setFilters(arrayOf(DecimalInputFilter(2)))
        } else {
            findViewById<LinearLayout>(R.id.llBtn).setGone()
        }

        // populateViews must run before refreshPictureGrid because it is what copies the model's
        // attachments into the list the grid shows.
        populateViews()
        refreshPictureGrid()
    }

    override fun showMessage(msg: String?) {
        dismissWaiting()
        AppUtils.showToast(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Picture results for these two request codes are turned into paths by
            // ImageUtils.getPicturePaths and handed to the presenter; the waiting indicator shown
            // here is dismissed in onUploadSuccess, onFail or showMessage.
            188, 101 -> {
                val paths = ImageUtils.getPicturePaths(data, requestCode)
                showWaiting()
                presenter?.uploadImages(paths)
            }
            999 -> {
                if (data == null) return
                // A missing type defaults to 0, which matches neither branch, so no item is
                // updated. Type 1 goes to the maintenance list and type 2 to the repair list.
                val pos = data.getIntExtra("position", 0)
                val model = data.getStringExtra("model")
                val type = data.getIntExtra("type", 0)
                if (type == 1) {
                    findViewById<RepairItemListLayout>(R.id.repairMaintainLayout)
                        .updateItem(pos, JsonUtils.fromJson(model, RepairItemModel::class.java))
                } else if (type == 2) {
                    findViewById<RepairItemListLayout>(R.id.repairLayout)
                        .updateItem(pos, JsonUtils.fromJson(model, RepairItemModel::class.java))
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below, and before initData or initView
        // touch the widgets.
        setContentView(com.ixvoro.android.youhuodriver.R.layout.activity_repair_detail)
        presenter = RepairServiceDetailPresenter(this, this@RepairServiceDetailActivity)

        // The phone row is hidden from the start and nothing in this class shows it again.
        findViewById<LinearLayout>(R.id.llPhone).setGone()

        findViewById<LinearLayout>(R.id.viewCarNumDelete).setNoDoubleClickListener {
            findViewById<TextView>(R.id.etCarNumber).text = ""
        }

        findViewById<LinearLayout>(R.id.viewCarHookDelete).setNoDoubleClickListener {
            findViewById<TextView>(R.id.etCarHookNumber).text = ""
        }

        // Keeps etTotalPrice equal to the sum of the two prices, treating an empty field as 0. For
        // example, 120.5 and 30 give "150.50", and 30 with an empty repair price gives "30.00".
        val textWatcher = object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                val maintainPrice = if (!isTextEmpty(findViewById<EditText>(R.id.etMaintainPrice))) {
                    findViewById<EditText>(R.id.etMaintainPrice).text.toString().toDouble()
                } else 0.0
                val fixPrice = if (!isTextEmpty(findViewById<EditText>(R.id.etFixPrice))) {
                    findViewById<EditText>(R.id.etFixPrice).text.toString().toDouble()
                } else 0.0
                val total = maintainPrice + fixPrice
                findViewById<TextView>(R.id.etTotalPrice).text = String.format("%.2f", total)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }

        // One watcher is shared by both price fields, so a change to either one recomputes the
        // same total.
        findViewById<EditText>(R.id.etMaintainPrice).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.etFixPrice).addTextChangedListener(textWatcher)
    }

    override fun onFail(msg: String?) {
        dismissWaiting()
        AppUtils.showToast(msg)
    }
}
