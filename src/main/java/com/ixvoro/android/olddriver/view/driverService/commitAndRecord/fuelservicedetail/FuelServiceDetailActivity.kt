/*
 * Shows one fuel-service record as a form and lets the driver create, edit or resubmit it. The
 * form is opened by one of the companion launchers, which put a record code, a new-submission
 * template or a full record as JSON under a key that initData reads. setupViews then fills the
 * views from model, enables or locks them according to isEditable, and binds the click handlers.
 * On submit, the form is copied back into model, the last known location is added, and the result
 * goes to FuelServiceDetailPresenter, which answers through the FuelUploadView callbacks. Pictures
 * are kept in attachments, which the grid adapter shows and which fillViews reloads from model on
 * each rebuild.
 */
package com.ixvoro.android.olddriver.view.driverService.commitAndRecord.fuelservicedetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ui.BaseActivity
import app.base.ui.OnItemClickListener2
import com.ixvoro.android.olddriver.location.LocationServiceManager
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel
import com.ixvoro.android.olddriver.model.response.FuelListAndDetailResModel
import com.ixvoro.android.olddriver.model.response.FuelModelResModel
import com.ixvoro.android.olddriver.view.image.ImageGridAdapter
import com.ixvoro.android.youhuodriver.R
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import fuel.FuelUploadView
import app.click.gone
import app.click.setNoDoubleClickListener
import app.click.visible
import app.carplate.DecimalInputFilter
import app.fuel.AuditStatus
import app.fuel.FuelTypePopup
import app.util.JsonUtils
import kotlinx.android.synthetic.main.activity_fuel_detail.*
import app.picture.ImageUtils
import app.carplate.PlateInputPopup
import router.Router
import app.util.AppUtils
import util.StringUtils

class FuelServiceDetailActivity:BaseActivity(), FuelUploadView {
    private var presenter: FuelServiceDetailPresenter? = null
    private var trailerHelper: PlateInputPopup? = null
    private var imageAdapter: ImageGridAdapter? = null
    /**
     * The single record the form reads from and writes to. initData or onDetailLoaded replace it
     * whole, and collectFormFields updates it in place before each submit.
     */
    private var model = FuelListAndDetailResModel()
    /**
     * Starts as true, so a null bundle, or one with none of the three keys, is treated as a new
     * submission with an empty model.
     */
    private var isNewCommit = true
    /**
     * Shared by the grid adapter, validateInput and collectFormFields. Adapter positions index
     * straight into this list because refreshPictureList hands it to setData.
     */
    private val attachments = ArrayList<UploadFileResultReqModel>()

    /**
     * Status is compared with enum names as strings. A new form, a REJECTED record or a NOT_SUBMIT
     * record is editable; a record loaded with SUBMIT, DISCARD or PASS is read-only.
     */
    private val isEditable: Boolean
        private get() = model.fuelStatus == AuditStatus.REJECTED.name || model.fuelStatus == AuditStatus.NOT_SUBMIT.name || isNewCommit


    private fun initPictureGrid() {
        recyclerView.apply {
            layoutManager= GridLayoutManager(this@FuelServiceDetailActivity,4)
        }
        val animationStyle = PictureWindowAnimationStyle()
        animationStyle.activityEnterAnimation = R.anim.right_enter
        animationStyle.activityExitAnimation = R.anim.left_exit
        imageAdapter = ImageGridAdapter(this, object : ImageGridAdapter.OnImageActionListener {
            override fun onDelete(position: Int) {
                attachments.removeAt(position)
                refreshPictureList()
            }

            // Asks the picker for only the remaining slots. For example, with 3 attachments it
            // allows 2 more, keeping the total at the grid's cap of 5.
            override fun onAdd() {
                ImageUtils.showPicturePopup(this@FuelServiceDetailActivity,
                    (5 - attachments.size), recyclerView)
            }
        }).apply {
            setMaxCount(5)
        }
        recyclerView.adapter=imageAdapter
        // Requests a location early, because the commit handler reads lastLocation and uses it
        // only if that lookup succeeded.
        LocationServiceManager.getInstance().requestLocation(null)
    }

    /**
     * Must be called after every change to attachments. The counter reads, for example, "（2/5）"
     * when two pictures are attached, and it is hidden when the record is locked.
     */
    private fun refreshPictureList() {
        if (isEditable) {
            imageAdapter?.setEditable(true)
            tvPicNum.visible()
            tvPicNum.text = "请上传图片（" + attachments.size + "/5" + "）"
        } else {
            imageAdapter?.setEditable(false)
            tvPicNum.gone()
            tvPicNum.text = ""
        }
        // Relies on initPictureGrid having run in onCreate; otherwise imageAdapter is still null.
        imageAdapter!!.setData(attachments)
        imageAdapter!!.notifyDataSetChanged()
    }

    private fun showBusinessLabel(label: String) {
        tvLabel.text=model.businessType
        StringUtils.applyCertificationStyle(tvLabel, label, this)
    }

    /**
     * In read-only mode, optional fields such as trailer, remarks and co-driver phone are shown
     * only when the record has a value for them, so empty rows disappear.
     */
    private fun disableEditing() {
        viewCarNumDelete.gone()
        viewCarHookDelete.gone()
        if (StringUtils.isNullOrEmpty(model.vehTrailerCode)) {
            llCarHookNumberContent.gone()
        } else {
            llCarHookNumberContent.visible()
        }
        if (StringUtils.isNullOrEmpty(model.remark)) {
            etRemarks.gone()
        } else {
            etRemarks.visible()
        }
        if (StringUtils.isNullOrEmpty(model.copilotDriverPhone)) {
            etPhoneNumber.gone()
        } else {
            etPhoneNumber.visible()
        }
        etCarNumber.setEnabled(false)
        etCarHookNumber.setEnabled(false)
       etPhoneNumber.setEnabled(false)
        etCarFleet.setEnabled(false)
        etEnergyType.setEnabled(false)
       etFuelLiters.setEnabled(false)
        etTotalMileage.setEnabled(false)
        etRemarks.setEnabled(false)
        etTotalPrice.setEnabled(false)
    }

    /**
     * Any status that is not one of the five listed leaves the previous icon unchanged.
     */
    private fun setStatusIcon(fuelStatus: String) { //已驳回-未提交-已提交（待审批）-已舍弃-已通过
        if (fuelStatus == AuditStatus.REJECTED.name) {
            ivStatus.background = getDrawable(R.drawable.reject)
        } else if (fuelStatus == AuditStatus.NOT_SUBMIT.name) {
           ivStatus.background=getDrawable(R.drawable.iv_work_status_ready)
        } else if (fuelStatus == AuditStatus.SUBMIT.name) {
            ivStatus.background=getDrawable(R.drawable.iv_work_status_accepting)
        } else if (fuelStatus == AuditStatus.DISCARD.name) {
            ivStatus.background=getDrawable(R.drawable.iv_work_status_over_time)
        } else if (fuelStatus == AuditStatus.PASS.name) {
            ivStatus.background=getDrawable(R.drawable.iv_work_status_over)
        }
    }

    /**
     * In edit mode, every optional field is shown even when empty. Total price stays disabled here
     * too, so it is read-only in both modes.
     */
    private fun enableEditing() {
        viewCarNumDelete.visible()
        viewCarHookDelete.visible()
        etRemarks.visible()
        etPhoneNumber.visible()
        llCarHookNumberContent.visible()
        etCarNumber.setEnabled(true)
        etCarHookNumber.setEnabled(true)
        etPhoneNumber.setEnabled(true)
        etCarFleet.setEnabled(true)
        etEnergyType.setEnabled(true)
        etFuelLiters.setEnabled(true)
        etTotalMileage.setEnabled(true)
        etRemarks.setEnabled(true)
        etTotalPrice.setEnabled(false)
    }

    /**
     * Offers the types carried in model.fuelModelList. The chosen text only fills the field and
     * reaches the model later through collectFormFields.
     */
    private fun openFuelModelPicker() {
        FuelTypePopup.show(this, "能源类型", model.fuelModelList).onSelectListener = {
            etEnergyType.setText(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_detail)
        presenter= FuelServiceDetailPresenter(this,this)
        initPictureGrid()
        viewCarNumDelete.setNoDoubleClickListener{
            etCarNumber.setText("")
        }
        viewCarHookDelete.setNoDoubleClickListener{
            etCarHookNumber.setText("")
        }
    }

    /**
     * The CODE branch returns early without calling setupViews. The form is built later in
     * onDetailLoaded, once the presenter answers.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("CODE")) {
                showWaiting()
                presenter?.loadFuelDetail(savedInstanceState.getString("CODE"))
                isNewCommit = false
                toolbar.title = "服务详情"
                return
            } else if (savedInstanceState.containsKey("NEW_COMMIT")) {
                isNewCommit = true
                toolbar.title = "我要加油"
                model = JsonUtils.fromJson(savedInstanceState.getString("NEW_COMMIT"), FuelListAndDetailResModel::class.java)
            } else if (savedInstanceState.containsKey("RECORD")) {
                isNewCommit = false
                toolbar.title = "服务详情"
                model = JsonUtils.fromJson(savedInstanceState.getString("RECORD"), FuelListAndDetailResModel::class.java)
            }
        }
        setupViews()
    }

    /**
     * Also runs on every detail reload, so views and listeners are rebuilt from the current model
     * each time.
     */
    fun setupViews() {
        initView()
        bindListeners()
    }

    /**
     * A new or not-yet-submitted record gets "提交" on its button, and a rejected one gets "重新提交".
     * Locked records hide the button row.
     */
    fun initView() {
        if (isEditable) {
            if (isNewCommit || model.fuelStatus == AuditStatus.NOT_SUBMIT.name) {
                btnCommit.text="提交"
            } else {
                btnCommit.text="重新提交"
            }
            llBtn.visible()
        } else {
            llBtn.gone()
        }
        etFuelLiters.setFilters(arrayOf(DecimalInputFilter(2)))
        etTotalMileage.setFilters(arrayOf(DecimalInputFilter(2)))
        // fillViews must run before refreshPictureList, because fillViews reloads attachments from
        // model.
        fillViews()
        refreshPictureList()
    }

    fun bindListeners() {
        toolbar.setNavigationOnClickListener{
            Router.getNavigator().goBack()
        }
        // A new popup is created on each tap and shows the current text. Taps do nothing while the
        // record is locked.
        llCarNumber.setNoDoubleClickListener {
            if (isEditable) {
                trailerHelper = PlateInputPopup(this)
                trailerHelper?.showShortPlateInput(etCarNumber.text.toString())
                trailerHelper?.setConfirmListener(object : OnItemClickListener2 {
                    override fun onItemClick(view: View, `object`: Any) {
                        etCarNumber.setText(`object`.toString())
                    }
                })
            }
        }
        llCarHookNumber.setNoDoubleClickListener {
            if (isEditable) {
                trailerHelper = PlateInputPopup(this)
                // the shown trailer number ends with "挂", which is cut off before editing
                trailerHelper?.showTrailerPlateInput(
                   if (StringUtils.isNullOrEmpty(
                            etCarHookNumber.text.toString()
                        )) "" else etCarHookNumber.text.toString().substring(0,
                        etCarHookNumber.text.toString().length - 1))
                trailerHelper?.setConfirmListener(object : OnItemClickListener2 {
                    override fun onItemClick(view: View, `object`: Any) {
                        // An empty confirmation is ignored, so the previous trailer number is kept
                        // rather than being replaced by a bare "挂".
                        if (!StringUtils.isNullOrEmpty(`object`.toString())) {
                            etCarHookNumber.setText(`object`.toString() + "挂")
                        }
                    }
                })
            }
        }
        llEnergy.setNoDoubleClickListener{
            if (isEditable) {
                openFuelModelPicker()
            }
        }
        // The order is validate, copy the form into model, attach the location, then submit. If
        // the location lookup did not succeed, latitude and longitude keep whatever values model
        // already had.
        btnCommit.setNoDoubleClickListener{
            if (validateInput()) {
                showWaiting()
                collectFormFields()
                val location = LocationServiceManager.getInstance().lastLocation
                if (location.isSuccess) {
                    model.latitude=(location.latitude)
                    model.longitude=(location.longitude)
                }
                presenter?.submitFuelRecord(model)
            }
        }
    }

    /**
     * Clears local pictures first, so pictures added but not submitted are dropped when a reloaded
     * record arrives.
     */
    private fun fillViews() {
        attachments.clear()
        if (model.attachmentList != null) {
            attachments.addAll(model.attachmentList)
        }
        etCarNumber.setText(model.vehDragCode)
        etCarHookNumber.setText(model.vehTrailerCode)
        etPhoneNumber.setText(model.copilotDriverPhone)
        etCarFleet.setText(model.carrierName)
        etEnergyType.setText(model.fuelModel)
        etSupplierName.setText(model.supplierName)
        etFuelLiters.setText(model.liter)
        etTotalPrice.setText(model.totalcost)
        etTotalMileage.setText(model.kilometers)
        etRemarks.setText(model.remark)
        // Header, total price and the reject area appear only for existing records. The audit
        // reason is shown only when the record is still editable, which means rejected or not
        // submitted.
        if (!isNewCommit) {
            llHead.visible()
            llTotalPrice.visible()
            tvStatus.text=(model.fuelStatusDesc)
            setStatusIcon(model.fuelStatus)
            showBusinessLabel(model.businessType)
            tvOrderId.text=(model.code)
            tvNetWorkName.text=(model.pointAddr)
            tvDate.text=(model.businessTime)
            llRejectView.visible()
            if (isEditable) {
                tvRejectReason.text=(model.auditReason)
                tvRejectReason.visible()
            } else {
                tvRejectReason.gone()
            }
        } else {
            llHead.gone()
            llRejectView.gone()
            llTotalPrice.gone()
        }
        if (isEditable) {
            enableEditing()
        } else {
            disableEditing()
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops. Trailer and
     * remarks are never required. The co-driver phone may be empty, but if filled it must pass
     * isPhoneNumber.
     */
    private fun validateInput(): Boolean {
        if (isFieldEmpty(etCarNumber)) {
            AppUtils.showToast("车牌号未填写")
            return false
        }
        if (!StringUtils.isNullOrEmpty(etPhoneNumber.text.toString())) {
            if (!StringUtils.isPhoneNumber(etPhoneNumber.text.toString())) {
                AppUtils.showToast("同行司机手机号格式错误")
                return false
            }
        }
        if (isFieldEmpty(etEnergyType)) {
            AppUtils.showToast("能源类型未填写")
            return false
        }
        if (isFieldEmpty(etFuelLiters)) {
            AppUtils.showToast("加油升数未填写")
            return false
        }
        if (isFieldEmpty(etTotalMileage)) {
            AppUtils.showToast("车总里程未填写")
            return false
        }
        if (attachments.isEmpty()) {
            AppUtils.showToast("图片未上传")
            return false
        }
        return true
    }

    /**
     * Treats both a null text and empty text as missing.
     */
    private fun isFieldEmpty(textView: TextView): Boolean {
        return if (textView.text == null) true else StringUtils.isNullOrEmpty(textView.text.toString())
    }

    /**
     * Carrier, supplier and total price are not read back from the form, so the model keeps its
     * own values for them.
     */
    private fun collectFormFields() {
        model.vehDragCode=(etCarNumber.text.toString())
        model.vehTrailerCode=(etCarHookNumber.text.toString())
        model.copilotDriverPhone=(etPhoneNumber.text.toString())
        model.fuelModel=(etEnergyType.text.toString())
        model.liter=(etFuelLiters.text.toString())
        model.kilometers=(etTotalMileage.text.toString())
        model.remark=(etRemarks.text.toString())
        model.attachmentList=(attachments)
    }

    /**
     * A new record closes the screen. An existing one is reloaded by its code so the form shows
     * the updated status and editability.
     */
    override fun onSubmitted(success: Boolean) {
        dismissWaiting()
        AppUtils.showToast("提交成功")
        if (isNewCommit) {
            Router.getNavigator().goBack()
        } else {
            showWaiting()
            presenter?.loadFuelDetail(model.code)
        }
    }

    /**
     * Appends the uploaded results to the existing pictures. Staying within 5 depends on the count
     * requested from the picker in onAdd.
     */
    override fun onUploadSuccess(uploadResults: List<UploadFileResultReqModel>?) {
        dismissWaiting()
        attachments.addAll(uploadResults!!)
        refreshPictureList()
    }

    /**
     * A null result leaves the current form and model untouched.
     */
    override fun onDetailLoaded(listAndDetailResModel: FuelListAndDetailResModel?) {
        dismissWaiting()
        if (listAndDetailResModel != null) {
            model = listAndDetailResModel
            setupViews()
        }
    }

    /**
     * Both error paths close the waiting dialog opened before each presenter call and show the
     * text as a toast.
     */
    override fun onFail(message: String) {
        dismissWaiting()
        AppUtils.showToast(message)
    }

    override fun showMessage(message: String) {
        dismissWaiting()
        AppUtils.showToast(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // results of the picture selection started from the image grid
        if (requestCode == 188 || requestCode == 101) {
            // The waiting dialog opened here is closed by whichever presenter callback follows the
            // upload.
            val paths = ImageUtils.getPicturePaths(data, requestCode)
            showWaiting()
            presenter?.uploadImages(paths)
        }
    }

    companion object {
        /**
         * The bundle keys used here must match those checked in initData. A full record opens
         * without a network call.
         */
        fun openRecord(model: FuelListAndDetailResModel) {
            val bundle = Bundle()
            bundle.putString("RECORD", JsonUtils.toJson(model))
            Router.getBuilder().target(FuelServiceDetailActivity::class.java).withExtras(bundle).start()
        }

        /**
         * Exposed as a static method for callers in Java. Only the code is passed, so the record
         * is fetched by the presenter.
         */
        @JvmStatic
        fun openByCode(code: String) {
            val bundle = Bundle()
            bundle.putString("CODE", code)
            Router.getBuilder().target(FuelServiceDetailActivity::class.java).withExtras(bundle).start()
        }

        /**
         * Builds an empty record that carries the selectable fuel types and the network name, and
         * opens it as a new submission.
         */
        fun openNewCommit(list: List<FuelModelResModel>, netWorkName: String) {
            val bundle = Bundle()
            val model = FuelListAndDetailResModel()
            model.fuelModelList = list
            model.pointAddr=netWorkName
            bundle.putString("NEW_COMMIT", JsonUtils.toJson(model))
            Router.getBuilder().target(FuelServiceDetailActivity::class.java).withExtras(bundle).start()
        }
    }
}
