/*
 * Shows a handover certificate PDF, and in some states a QR code, and lets the driver sign it or
 * report a cargo problem. initData reads the request from the "PRE" or "AFTER" extra, which sets
 * the mode and the first presenter call. Presenter results arrive through the PaperlessView
 * callbacks. Those start a PdfDownloadTask, whose listener callbacks update the progress bar and
 * render the file. Signing can start from the camera, where the photo comes back as a CaPicEvent
 * over EventBus, or from the face/PIN dialog that opens when a result fails with code 80012.
 * status, mode and contractId are shared across these callbacks.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.handoverCertificate

import android.Manifest
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View

import app.base.ui.BaseActivity
import capture.CaPictureUtils
import com.ixvoro.android.olddriver.model.event.CaPicEvent
import com.ixvoro.android.olddriver.model.request.ExceptionModel
import com.ixvoro.android.olddriver.model.request.PaperlessCertificatePdfReqModel
import com.ixvoro.android.olddriver.model.request.PaperlessQRCodeReqModel
import com.ixvoro.android.olddriver.model.request.SignReqModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.PaperlessCertificatePdfResModel
import com.ixvoro.android.olddriver.model.response.PaperlessQRCodeResModel
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight.AbnormalFreightListActivity
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone.AbnormalStepOneActivity
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree.AbnormalStepThreeActivity
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.UndoneFragment
import com.ixvoro.android.youhuodriver.R
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import ui.dialog.FaceFailedDialog
import download.FileDownloader
import app.click.setGone
import app.click.setNoDoubleClickListener
import app.click.setVisible
import app.picture.ImageUtils
import app.util.JsonUtils
import kotlinx.android.synthetic.main.activity_handover_certificatepdf_one.*
import loader.PdfDownloadTask
import paperless.PaperlessPresenter
import paperless.PaperlessView
import router.Router
import app.util.AppUtils

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HandoverCertificatePDFActivity : BaseActivity(), PaperlessView, FileDownloader.OnDownloadListener {
    /**
     * Last status from a presenter response: 0, 1 or 2. It picks the button layout in
     * updateStatusView and what the toolbar back button does.
     */
    private var status: Int = 0
    /**
     * Shared by the PIN path in startCaSigning and the photo path in onEvent. Each path sets its
     * own credential and nulls the other, so only one is sent.
     */
    val signReqModel: SignReqModel = SignReqModel()
    /**
     * Parsed from the extras. It stays null when neither key is present, and then initData makes
     * no request. Most listeners dereference it with !!.
     */
    private var reqModel: PaperlessCertificatePdfReqModel? = null
    private var presenter: PaperlessPresenter? = null
    /**
     * Created on first use in startCaSigning and reused afterwards, so its callback is reassigned
     * on each call.
     */
    private var caManager: FaceFailedDialog? = null
    /**
     * Comes from the AFTER extras or from each PDF response, and is passed to every sign request.
     */
    private var contractId: String? = null
    /**
     * 0 when opened through "PRE", 1 through "AFTER". It selects the first request and whether
     * "无异常" finishes this screen.
     */
    private var mode = 0
    private fun requestCameraAndCapture() {
        // Nothing happens when the permission check returns false. On success the captured photo
        // comes back as a CaPicEvent handled by onEvent.
        if (ImageUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
            CaPictureUtils.init(this)
            CaPictureUtils.takePicture(this)
        }
    }

    /**
     * The title text comes from activityType first and then from status, and status 2 overwrites
     * it. Status values other than 0–2 leave visibility untouched. Example: "PickupActivity" with
     * status 1 shows the shipper-wait title, an orange re-commit button, and hides commit.
     */
    private fun updateStatusView(status: Int) {
        if (reqModel?.getActivityType() == "PickupActivity") {
            tvTitleTip.setText("提报已完成，等待发货人确认")
            tvContent.setText("向发货方出示该码")
        } else if (reqModel?.getActivityType() == "DeliverActivity") {
            tvTitleTip.setText("提报已完成，等待收货人确认")
            tvContent.setText("向收货方出示该码")
        }
        when (status) {
            0 -> {
                llBtn.setVisible()
                tvTitleTip.setGone()
                showReCommitOutline()
            }

            1 -> {
                tvTitleTip.setVisible()
                llBtn.setVisible()
                showReCommitButton()
            }

            2 -> {
                tvTitleTip.setVisible()
                tvTitleTip.setText("交接已完成")
                llBtn.setGone()
            }
        }
    }

    /**
     * Opens the face-failure dialog. Type 1 goes back to camera capture, and type 2 sends the
     * entered PIN straight to the sign-status request.
     */
    private fun startCaSigning() {
        if (caManager == null) {
            caManager = FaceFailedDialog(this)
        }
        // 1: sign by face photo, 2: sign by PIN
        caManager!!.callback = { type: Int, data: String? ->
            if (type == 1) {
                requestCameraAndCapture()
            } else if (type == 2) {
                showWaiting()
                // The PIN replaces any earlier photo data left on the shared model.
                signReqModel.setUserPin(data)
                signReqModel.setPhotoData(null)
                presenter?.requestSignStatus(signReqModel)
            }
        }
        caManager!!.show()
    }

    /**
     * Used for status 1: re-commit becomes the filled orange primary action and commit is hidden.
     * showReCommitOutline below is the reverse state.
     */
    private fun showReCommitButton() {
        btnReCommit.setBackground(getDrawable(R.drawable.btn_orange))
        btnReCommit.setTextColor(ContextCompat.getColor(this, R.color.white))
        btnCommit.setGone()
    }

    /**
     * Renders the downloaded file from page 0 with annotations drawn and 10 units between pages.
     */
    private fun loadPdf(filePath: String) {
        val pdfFile = File(filePath)
        pdfView.fromFile(pdfFile)
            .defaultPage(0)
            .enableAnnotationRendering(true)
            .spacing(10)
            .load()
    }

    private fun showReCommitOutline() {
        btnReCommit.setBackground(getDrawable(R.drawable.bg_white_solid_yellow_stroke_radius_4dp))
        btnReCommit.setTextColor(ContextCompat.getColor(this, R.color.colorOrange7))
        btnCommit.setVisible()
    }

    /**
     * Shows the QR block and rebinds the refresh-QR link with the current locationId and
     * activityType. It then applies the status, loads the QR image and starts the contract
     * download.
     */
    override fun onSignPdfLoaded(resModel: PaperlessCertificatePdfResModel) {
        dismissWaiting()
        llQRCode.setVisible()
        tvTitleTip.setVisible()
        tvRefresh.setNoDoubleClickListener {
            showWaiting()
            val reqModel = PaperlessQRCodeReqModel()
            reqModel.locationId = this.reqModel!!.locationId
            reqModel.activityType = this.reqModel!!.activityType
            presenter?.requestQrCode(reqModel)
        }
        status = resModel.status
        updateStatusView(resModel.status)
        // 二维码
        Glide.with(this).load(resModel.qrCode.qrCode).into(ivQRCode)
        // pdf
        progressBar.setVisibility(View.VISIBLE)
        progressBar.setProgress(0)
        // This activity is passed as the third argument. It implements
        // FileDownloader.OnDownloadListener, whose callbacks follow below.
        PdfDownloadTask(this, resModel.contractUrl, this)
        contractId = resModel.contractId
    }

    /**
     * Same as onSignPdfLoaded minus the QR handling. It also ends the pull-to-refresh spinner
     * started in setupListeners.
     */
    override fun onSignedPdfLoaded(resModel: PaperlessCertificatePdfResModel) {
        dismissWaiting()
        llRefresh.setRefreshing(false)
        status = resModel.status
        updateStatusView(resModel.status)
        // pdf
        progressBar.setVisibility(View.VISIBLE)
        progressBar.setProgress(0)
        PdfDownloadTask(this, resModel.contractUrl, this)

        contractId = resModel.contractId
    }

    /**
     * On true, fetches the signed PDF using only the stored contractId. On false it only closes
     * the waiting dialog.
     */
    override fun onSignStatusLoaded(result: Boolean) {
        dismissWaiting()
        if (result) {
            val signReqModel = SignReqModel()
            signReqModel.setContractId(contractId)
            showWaiting()
            presenter?.requestSignPdf(signReqModel)
        }
    }

    override fun onQrCodeLoaded(resModel: PaperlessQRCodeResModel) {
        dismissWaiting()
        // Swaps only the QR image; status and PDF stay as they are.
        Glide.with(this).load(resModel.qrCode).into(ivQRCode)
    }

    override fun onPdfDownloaded(url: String?, filePath: String?) {
        progressBar.setProgress(100)
        progressBar.setVisibility(View.INVISIBLE)
        // Below API 19 the file is downloaded but not rendered, and a toast is shown instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            AppUtils.showToast("系统版本过低")
            return
        }
        loadPdf(filePath!!)
    }

    override fun onProgress(progress: Int, total: Int) {
        // Float division avoids integer truncation. Example: 512 of 2048 gives 0.25 × 100 = 25.
        progressBar.setProgress((progress.toFloat() / total.toFloat() * 100).toInt())
    }

    /**
     * Closes the waiting dialog and any running refresh spinner before showing the message.
     */
    override fun onFail(message: String?) {
        dismissWaiting()
        if (llRefresh.isRefreshing) {
            llRefresh.setRefreshing(false)
        }
        AppUtils.showToast(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handover_certificatepdf_one)
        presenter = PaperlessPresenter(this)
        // Registered here so onEvent receives CaPicEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        // ORs in the underline flag so the paint's existing flags are kept.
        tvRefresh.getPaint().setFlags(tvRefresh.getPaint().getFlags() or Paint.UNDERLINE_TEXT_FLAG)
        setupListeners()
    }

    /**
     * If both keys are present, "AFTER" is read second and wins, leaving mode 1. In AFTER mode the
     * status comes from paperlessStatus as a string. "1" always shows the shipper-wait title,
     * whatever the activityType.
     */
    override fun initData(extras: Bundle?) {
        if (extras != null) {
            if (extras.containsKey("PRE")) {
                val preData = extras.getString("PRE")
                reqModel = JsonUtils.fromJson(preData, PaperlessCertificatePdfReqModel::class.java)
                mode = 0
            }
            if (extras.containsKey("AFTER")) {
                val afterData = extras.getString("AFTER")
                reqModel = JsonUtils.fromJson(afterData, PaperlessCertificatePdfReqModel::class.java)
                mode = 1
                contractId = reqModel!!.paperlessContractId
                tvTitleTip.setVisible()
                if (reqModel!!.paperlessStatus == "1") {
                    tvTitleTip.setText("提报已完成，等待发货人确认")
                    llBtn.setVisible()
                    showReCommitButton()
                } else if (reqModel!!.paperlessStatus == "2") {
                    tvTitleTip.setText("交接已完成")
                    llBtn.setGone()
                }
            }
        }
        // AFTER mode skips the unsigned certificate and fetches the signed PDF for the contractId
        // from the extras.
        if (reqModel != null) {
            if (mode == 0) {
                fetchCertificate()
            } else {
                val signReqModel = SignReqModel()
                signReqModel.setContractId(contractId)
                showWaiting()
                presenter?.requestSignPdf(signReqModel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it shows the waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CaPicEvent) {
        // The base64 photo is decoded to a bitmap and re-encoded before it is sent.
        val bitmap = ImageUtils.base64ToBitmap(event.picUrl)
        val picUrl = ImageUtils.bitmapToBase64(bitmap)
        // Photo path: sets contractId and photo, and clears any PIN left from the dialog path.
        signReqModel.setContractId(contractId)
        signReqModel.setPhotoData(picUrl)
        signReqModel.setUserPin(null)
        showWaiting()
        presenter?.requestSignStatus(signReqModel)
    }

    fun fetchCertificate() {
        showWaiting()
        // Its result arrives in onCertificatePdfLoaded or a failure callback.
        presenter?.requestCertificatePdf(reqModel!!)
    }

    /**
     * PRE-mode result. It sets no status and always shows the outlined re-commit with commit
     * visible, like status 0.
     */
    override fun onCertificatePdfLoaded(resModel: PaperlessCertificatePdfResModel) {
        dismissWaiting()
        // pdf
        progressBar.setVisibility(View.VISIBLE)
        progressBar.setProgress(0)
        PdfDownloadTask(this, resModel.contractUrl, this)
        contractId = resModel.contractId
        llBtn.setVisible()
        showReCommitOutline()
    }

    override fun onFailure(e: Exception?) {
        dismissWaiting()
        AppUtils.showToast(e?.message)
    }

    /**
     * Any other code just shows the server message.
     */
    override fun onBooleanResultFailed(resModel: BaseResModel<Boolean>) {
        dismissWaiting()
        // 80012: the user has to confirm the signature by face photo or PIN
        if (resModel.code == 80012) {
            startCaSigning()
        } else {
            AppUtils.showToast(resModel.message)
        }
    }

    fun setupListeners() {
        // Pull-to-refresh asks for the sign certificate for the current contractId.
        llRefresh.setOnRefreshListener {
            val signReqModel = SignReqModel()
            signReqModel.setContractId(contractId)
            showWaiting()
            presenter?.requestSignCertificate(signReqModel)
        }
        tvRefresh.setNoDoubleClickListener {
            val reqModel = PaperlessQRCodeReqModel()
            reqModel.activityType = this.reqModel!!.activityType
            reqModel.locationId = this.reqModel!!.locationId
            showWaiting()
            presenter?.requestQrCode(reqModel)
        }
        toolbar.setNavigationOnClickListener {
            // Status 0 or 2 pops this screen. Status 1 returns to UndoneFragment with clearTop,
            // but only if it is in the stack; otherwise the tap does nothing.
            if (status == 0 || status == 2) {
                Router.stack().pop()
            } else if (status == 1) {
                if (Router.stack()
                        .find(UndoneFragment::class.java) != null
                ) {
                    Router.getInstance().to(UndoneFragment::class.java)
                        .clearTop(true)
                        .go()
                }
            }
        }
        // Commit goes straight to camera capture, which continues in onEvent.
        btnCommit.setNoDoubleClickListener { requestCameraAndCapture() }
        // Asks whether the cargo is abnormal. The left button starts exception reporting and the
        // right one confirms no difference.
        btnReCommit.setNoDoubleClickListener {
            SystemDialog(this)
                .setTitleText("货物是否存在异常")
                .setContentText("有异常请上报异常，无差异请继续")
                .setLeftButton("异常提报", object : SystemDialog.ButtonClickListener {
                    override fun onButtonClick(dialog: SystemDialog) {
                        val exceptionModel = ExceptionModel()
                        exceptionModel.type = reqModel!!.abnormalActivityModel.type
                        exceptionModel.businessSystemCode =
                            reqModel!!.abnormalActivityModel.businessSystemCode
                        exceptionModel.locationId = reqModel!!.locationId
                        exceptionModel.activitySummeryResModel =
                            reqModel!!.abnormalActivityModel.activitySummeryResModel
                        exceptionModel.businessSystemCode = reqModel!!.abnormalActivityModel.businessSystemCode
                        // With an unfinished freight exception, step three is reused and this
                        // screen stays. Otherwise step one opens and this screen finishes.
                        if (reqModel!!.abnormalActivityModel.activitySummeryResModel.isHasUnFinishedFreightException) {
                            AbnormalStepThreeActivity.startOrReuse(exceptionModel, true)
                        } else {
                            AbnormalStepOneActivity.start(exceptionModel)
                            finish()
                        }
                        dialog.dismiss()
                    }
                })
                .setRightButton("无异常", object : SystemDialog.ButtonClickListener {
                    override fun onButtonClick(dialog: SystemDialog) {
                        // Modifies reqModel's own abnormalActivityModel in place, marking
                        // singleType 2 with no exception.
                        val abnormalActivityModel = reqModel!!.abnormalActivityModel!!
                        abnormalActivityModel.singleType = 2
                        abnormalActivityModel.hasException = false
                        abnormalActivityModel.type = reqModel!!.abnormalActivityModel!!.type
                        // PRE mode keeps this screen and passes true; AFTER mode passes false and
                        // finishes.
                        if (mode == 0) {
                            AbnormalFreightListActivity.startFreightListOrReopen(null, abnormalActivityModel, true)
                        } else {
                            AbnormalFreightListActivity.startFreightListOrReopen(null, abnormalActivityModel, false)
                            finish()
                        }
                        dialog.dismiss()
                    }
                }).show()
        }
    }

    /**
     * Both starters put reqModel as JSON under the key initData checks, which decides the mode.
     */
    companion object {
        @JvmStatic
        fun startAfterMode(reqModel: PaperlessCertificatePdfReqModel) {
            val bundle = Bundle()
            bundle.putString("AFTER", JsonUtils.toJson(reqModel))
            Router.getInstance().to(HandoverCertificatePDFActivity::class.java)
                .extras(bundle)
                .go()
        }

        @JvmStatic
        fun startPreMode(reqModel: PaperlessCertificatePdfReqModel) {
            val bundle = Bundle()
            bundle.putString("PRE", JsonUtils.toJson(reqModel))
            Router.getInstance().to(HandoverCertificatePDFActivity::class.java)
                .extras(bundle)
                .go()
        }
    }
}
