/*
 * Drives the organization CA application screen. The confirm button first checks that a signing
 * password has been set, then asks the presenter for the organization's CA status. The status
 * callback collects the corporate account fields and opens the camera. The captured portrait comes
 * back as a CaPicEvent and is sent to registerOrgCa. A result code of 80012 instead shows a dialog
 * offering a new face capture or a PIN. registerRequest carries data across all these callbacks,
 * and onOrgStatus must store orgCaStatus before onSubmitFinished reads it.
 */
package com.ixvoro.android.olddriver.view.my.ca.applyorgmanager

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.base.ui.BaseActivity
import app.click.setNoDoubleClickListener
import app.util.JsonUtils
import app.picture.ImageUtils
import app.util.AppUtils
import util.StringUtils
import capture.CaPictureUtils
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.event.CaPicEvent
import com.ixvoro.android.olddriver.model.request.OrgCaStatusReqModel
import com.ixvoro.android.olddriver.model.request.RegisterOrgCAReqModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgCaStatusResModel
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import com.ixvoro.android.olddriver.view.my.ca.orgcertification.OrgCATransferAccountsCheckActivity
import com.ixvoro.android.olddriver.view.my.ca.password.NewPasswordSetActivity
import contract.OrgManagerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.FaceFailedDialog
import router.Router

class ApplyOrgManagerActivity : BaseActivity(), OrgManagerView {
    private var presenter: ApplyOrgManagerPresenter? = null
    private var orgCertificate: OrgCertificateResModel? = null
    private var verifyDialog: FaceFailedDialog? = null
    private var orgCaStatus: OrgCaStatusResModel? = null
    /**
     * Created once and then filled in by the password result, the status callback, the photo event
     * and the verification dialog, so values set in earlier steps are carried into every
     * registerOrgCa call.
     */
    private val registerRequest: RegisterOrgCAReqModel = RegisterOrgCAReqModel()
    private fun checkCameraPermissionAndOpen() {
        // If the permission check fails, nothing opens here and the flow stops until the user
        // presses confirm again.
        if (ImageUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
            CaPictureUtils.init(this)
            CaPictureUtils.takePicture(this)
        }
    }
    /**
     * Lets the user choose between a face capture (1) and signing with the PIN (2).
     */
    private fun startVerification() {
        if (verifyDialog == null) {
            verifyDialog = FaceFailedDialog(this)
        }
        // The dialog instance is reused, but its callback is assigned again on every call.
        verifyDialog!!.callback = { type: Int, data: String? ->
            if (type == 1) {
                checkCameraPermissionAndOpen()
            } else if (type == 2) {
                showWaiting()
                registerRequest.userPin = data
                // Clearing the portrait means a PIN submission carries only the PIN; onEvent does
                // the reverse by clearing userPin.
                registerRequest.portraitData = null
                presenter?.registerOrgCa(registerRequest)
            }
        }
        verifyDialog!!.show()
    }
    public override fun initData(savedInstanceState: Bundle?) {
        // The name and code views are filled only when a non-null bundle arrives. Without a "data"
        // entry, orgCertificate stays null, and the status request later goes out with a null
        // unitedCode.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("data")) {
                orgCertificate = JsonUtils.fromJson(savedInstanceState.getString("data"), OrgCertificateResModel::class.java)
            }
            val tvName = findViewById<TextView>(R.id.tvName)
            tvName.text = orgCertificate?.name
            val tvCode = findViewById<TextView>(R.id.tvId)
            tvCode.text = orgCertificate?.creditCode
        }
    }
    fun bindClickListeners() {
        val llPassword = findViewById<LinearLayout>(R.id.llPassword)
        llPassword.setNoDoubleClickListener {
            NewPasswordSetActivity.launch(1)
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            Router.navigator().back()
        }
        val btnConfirm = findViewById<Button>(R.id.btnConfirm)
        btnConfirm.setNoDoubleClickListener {
            val tvPwd = findViewById<TextView>(R.id.tvPassWord)
            val pwd = tvPwd.text.toString()
            // The label only becomes non-empty after onActivityResult receives a password, so the
            // status request is blocked until then.
            if (StringUtils.isNullOrEmpty(pwd)) {
                AppUtils.showToast("请设置签名密码")
                return@setNoDoubleClickListener
            }
            showWaiting()
            val model = OrgCaStatusReqModel()
            model.unitedCode = orgCertificate?.creditCode
            presenter?.loadOrgCaStatus(model)
        }
    }
    override fun onCertificateResult(resModel: BaseResModel<Boolean>?) {
        dismissWaiting()
        if (resModel == null) {
            return
        }
        // Only code 80012 opens the verification dialog. Any other code just shows the server's
        // message.
        if (resModel.code == 80012) {
            startVerification()
        } else {
            AppUtils.showToast(resModel.message)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Request 98 is handled as the password result. An empty or missing extra clears the
        // label, and pin is overwritten in either case. data!! assumes that an OK result always
        // carries an intent.
        if (requestCode == 98) {
            val password = data!!.getStringExtra("data")
            if (!StringUtils.isNullOrEmpty(password)) {
                val tvPwd = findViewById<TextView>(R.id.tvPassWord)
                tvPwd.text = "已设置"
            } else {
                val tvPwd = findViewById<TextView>(R.id.tvPassWord)
                tvPwd.text = ""
            }
            registerRequest.pin = password
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvoro.android.youhuodriver.R.layout.activity_apply_org_manager)
        // Paired with the unregister call in onDestroy; without this registration, onEvent never
        // receives the CaPicEvent.
        EventBus.getDefault().register(this)
        presenter = ApplyOrgManagerPresenter(this)
        bindClickListeners()
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CaPicEvent) {
        // The event string is decoded to a bitmap and encoded again, so the request holds
        // bitmapToBase64's output rather than the string exactly as received.
        val bitmap = ImageUtils.base64ToBitmap(event.picUrl)
        val photoBase64 = ImageUtils.bitmapToBase64(bitmap)
        registerRequest.portraitData = photoBase64
        val tvCode = findViewById<TextView>(R.id.tvId)
        // Taken from the displayed tvId text, which initData fills from creditCode; it is empty if
        // initData received no bundle.
        registerRequest.unitedCode = tvCode.text.toString()
        registerRequest.userPin = null
        showWaiting()
        presenter?.registerOrgCa(registerRequest)
    }
    override fun onFail(error: String?) {
        dismissWaiting()
        AppUtils.showToast(error)
    }
    override fun onSubmitFinished(isSuccess: Boolean) {
        dismissWaiting()
        if (!isSuccess) {
            AppUtils.showToast("申请提交失败")
        }
        if (isSuccess) {
            // orgCaStatus!! relies on onOrgStatus having stored a status earlier in the same flow;
            // otherwise this line throws.
            if (orgCaStatus!!.isLeganPerson) {
                AppUtils.showToast("申请提交成功")
            } else {
                OrgCATransferAccountsCheckActivity.start(1)
            }
            // Both success branches close the screen; a failure keeps it open so the user can
            // retry.
            finish()
        }
    }
    override fun onOrgStatus(resCheckModel: OrgCaStatusResModel) {
        dismissWaiting()
        orgCaStatus = resCheckModel
        // Applicants other than the legal person must give the corporate account and its bank.
        if (!resCheckModel.isLeganPerson) {
            val etOrgAccount = findViewById<EditText>(R.id.etOrgAccount)
            val etBankName = findViewById<EditText>(R.id.etBankName)
            // The bank name is checked before the account, so when both are empty only the bank
            // toast appears. Returning here leaves the camera closed and registerRequest
            // unchanged.
            if (StringUtils.isNullOrEmpty(etOrgAccount.text.toString()) || StringUtils.isNullOrEmpty(etBankName.text.toString())) {
                if (StringUtils.isNullOrEmpty(etBankName.text.toString())) {
                    AppUtils.showToast("请输入对公账户开户行")
                    return
                }
                if (StringUtils.isNullOrEmpty(etOrgAccount.text.toString())) {
                    AppUtils.showToast("请输入对公账户")
                    return
                }
            }
        }
        if (!resCheckModel.isLeganPerson) {
            val etOrgAccount = findViewById<EditText>(R.id.etOrgAccount)
            // The account and bank are copied only for non-legal persons; for legal persons those
            // request fields keep whatever they already held.
            registerRequest.creditCardNum = etOrgAccount.text.toString()
            val etBankName = findViewById<EditText>(R.id.etBankName)
            registerRequest.bankName = etBankName.text.toString()
        }
        // Legal persons reach this line directly; other applicants reach it only once both fields
        // are filled.
        checkCameraPermissionAndOpen()
    }
    companion object {
        /**
         * The serialized certificate is stored under "data", the same key initData reads back.
         */
        fun start(model: OrgCertificateResModel) {
            val bundle = Bundle()
            bundle.putString("data", JsonUtils.toJson(model))
            Router.builder().withBundle(bundle).target(ApplyOrgManagerActivity::class.java).start()
        }
    }
}
