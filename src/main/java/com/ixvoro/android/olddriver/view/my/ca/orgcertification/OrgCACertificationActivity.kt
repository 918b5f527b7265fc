/*
 * Collects an organization's CA certification form and submits it in stages. A shared text watcher
 * enables the confirm button once the five form fields are filled. Confirm asks the presenter for
 * the organization's status, and showOrgCaStatus checks the bank fields before starting a camera
 * capture. The captured picture arrives as a CaPicEvent over EventBus; onEvent completes
 * registerReq and submits it. Result code 80012 opens a dialog that either retakes the picture or
 * resubmits with a new pin and no portrait.
 */
package com.ixvoro.android.olddriver.view.my.ca.orgcertification

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.base.ui.BaseActivity
import app.click.setNoDoubleClickListener
import app.config.AppPreferences
import app.contract.OrgCaStatusView
import app.picture.ImageUtils
import app.util.AppUtils
import util.StringUtils
import app.utils.GsonUtils
import capture.CaPictureUtils
import com.ixvoro.android.olddriver.model.event.CaPicEvent
import com.ixvoro.android.olddriver.model.request.OrgCaStatusReqModel
import com.ixvoro.android.olddriver.model.request.RegisterOrgCAReqModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgCaStatusResModel
import com.ixvoro.android.olddriver.model.response.OrgInfoModel
import com.ixvoro.android.olddriver.view.my.ca.password.NewPasswordSetActivity
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.activity_org_ca_certification_info.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router
import ui.dialog.FaceFailedDialog

/**
 * 企业CA认证
 */
class OrgCACertificationActivity : BaseActivity(), OrgCaStatusView {

    /**
     * Created in initView. Calls go through ?. so they are skipped before that point.
     */
    private var presenter: OrgCaSubmitPresenter? = null

    /**
     * Filled across several callbacks: pin in onActivityResult, bank fields in showOrgCaStatus,
     * and the form fields and portrait in onEvent. Only this activity can assign it.
     */
    var registerReq: RegisterOrgCAReqModel? = null //申请企业CA认证请求model
        private set

    private var orgInfo: OrgInfoModel? = null
    private var faceFailedDialog: FaceFailedDialog? = null
    /**
     * Stored by showOrgCaStatus and read with !! in onRegistered, so registration success assumes
     * a status query has already completed.
     */
    private var orgCaStatus: OrgCaStatusResModel? = null

    /**
     * The bank fields are not part of this check; showOrgCaStatus validates them later, and only
     * for non-legal-person results.
     */
    private fun isFormComplete(): Boolean {
        if (TextUtils.isEmpty(etOrgName.text.toString())) return false
        if (TextUtils.isEmpty(etCreditCode.text.toString())) return false
        if (TextUtils.isEmpty(etLegalPersonName.text.toString())) return false
        if (TextUtils.isEmpty(etLegalPersonID.text.toString())) return false
        return !TextUtils.isEmpty(tvPassWord.text.toString())
    }

    private fun requestCapture() {
        // When the permission check returns false, no capture starts and the flow stops here.
        if (ImageUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
            CaPictureUtils.init(this)
            CaPictureUtils.takePicture(this)
        }
    }

    /**
     * The dialog instance is reused, but the callback is reassigned on every show. Status 1
     * retakes the picture; status 2 resubmits with the dialog's pin and a cleared portrait.
     */
    private fun showFaceFailedDialog() {
        if (faceFailedDialog == null) {
            faceFailedDialog = FaceFailedDialog(this)
        }
        faceFailedDialog!!.callback = { status: Int, newPwd: String? ->
            if (status == 1) {
                requestCapture()
            } else if (status == 2) {
                showWaiting()
                registerReq?.userPin = newPwd
                registerReq?.portraitData = null
                presenter?.registerOrgCa(registerReq)
            }
        }
        faceFailedDialog!!.show()
    }

    override fun showBooleanResult(resModel: BaseResModel<Boolean?>) {
        dismissWaiting()
        // Only code 80012 opens the retry dialog. Any other code is passed to onFail, which shows
        // the message as a toast.
        if (resModel.code == 80012) {
            showFaceFailedDialog()
        } else {
            onFail(resModel.message)
        }
    }

    override fun initData(bundle: Bundle?) {
        if (bundle != null) {
            // The form fields are locked and prefilled only when the bundle carries "data" and the
            // parsed orgId is non-null. Otherwise they stay editable and empty.
            if (bundle.containsKey("data")) {
                orgInfo = GsonUtils.fromJson(bundle.getString("data"), OrgInfoModel::class.java)
                if (orgInfo!!.orgId != null) {
                    etOrgName.isEnabled = false
                    etCreditCode.isEnabled = false
                    etLegalPersonName.isEnabled = false
                    etLegalPersonID.isEnabled = false

                    etOrgName.setText(orgInfo!!.name)
                    etCreditCode.setText(orgInfo!!.creditCode)
                    etLegalPersonName.setText(orgInfo!!.linkMan)
                    etLegalPersonID.setText(orgInfo!!.linkIdCode)
                }
            }
        }
    }

    fun setupListeners() {
        toolbar.setNoDoubleClickListener { Router.navigator().back() }

        // The status query sends only the credit code and the legal person ID. The remaining
        // fields are read later, in showOrgCaStatus and onEvent.
        btnConfirm.setNoDoubleClickListener {
            showWaiting()
            val requestModel = OrgCaStatusReqModel()
            requestModel.unitedCode = etCreditCode.text.toString()
            requestModel.linkIdCode = etLegalPersonID.text.toString()
            presenter?.loadOrgCaStatus(requestModel)
        }

        llPassword.setNoDoubleClickListener { NewPasswordSetActivity.launch(1) }
    }

    fun initView() {
        presenter = OrgCaSubmitPresenter(this)
        // Stays disabled until the watcher finds all five fields non-empty.
        btnConfirm.isEnabled = false
        // Registration is paired with the unregister in onDestroy. Without it, onEvent never
        // receives the captured picture.
        EventBus.getDefault().register(this)
        registerReq = RegisterOrgCAReqModel()
        val userInfo = AppPreferences.getInstance().getUserInfo()
        if (userInfo != null) {
            tvName.text = userInfo.userName
            tvPhoneNumber.text = StringUtils.maskMobile(userInfo.phone)
            tvIDCard.text = StringUtils.maskMiddle(userInfo.idCard)
        }
        // One watcher serves all five fields, so an edit to any of them recomputes the button
        // state from the whole form.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                btnConfirm.isEnabled = isFormComplete()
            }
        }
        etOrgName.addTextChangedListener(textWatcher)
        etCreditCode.addTextChangedListener(textWatcher)
        etLegalPersonName.addTextChangedListener(textWatcher)
        etLegalPersonID.addTextChangedListener(textWatcher)
        tvPassWord.addTextChangedListener(textWatcher)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results return before reaching super, whatever their request code.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 98) {
            // Only a result with request code 98 is read as the password, from the "data" extra.
            val pwd = data!!.getStringExtra("data")
            if (!StringUtils.isNullOrEmpty(pwd)) {
                // Setting this label fires the watcher, so a stored password counts toward form
                // completion. An empty password clears the label and disables confirm again.
                tvPassWord.text = "已设置"
            } else {
                tvPassWord.text = ""
            }
            registerReq!!.pin = pwd
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_org_ca_certification_info)
        initView()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread so it can read the views. The picture is decoded to a bitmap and
     * re-encoded to Base64 before it is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CaPicEvent) {
        val bitmap = ImageUtils.base64ToBitmap(event.picUrl)
        registerReq!!.portraitData = (ImageUtils.bitmapToBase64(bitmap))
        registerReq!!.name = etOrgName.text.toString()
        registerReq!!.linkMan = etLegalPersonName.text.toString()
        registerReq!!.linkIdCode = etLegalPersonID.text.toString()
        registerReq!!.unitedCode = etCreditCode.text.toString()
        registerReq!!.orgId = orgInfo?.orgId
        // Cleared so a capture-based submit does not carry a pin left over from an earlier dialog
        // retry.
        registerReq!!.userPin = null
        showWaiting()
        presenter?.registerOrgCa(registerReq)
    }

    override fun onFail(msg: String?) {
        dismissWaiting()
        AppUtils.showToast(msg)
    }

    override fun onRegistered(registered: Boolean) {
        dismissWaiting()
        // A legal person gets a success toast. Anyone else is sent on to the transfer-accounts
        // check with 0. The activity finishes in both cases.
        if (orgCaStatus!!.isLeganPerson) {
            AppUtils.showToast("注册成功")
        } else {
            OrgCATransferAccountsCheckActivity.start(0)
        }
        finish()
    }

    override fun showOrgCaStatus(statusModel: OrgCaStatusResModel) {
        dismissWaiting()
        orgCaStatus = statusModel
        // Status 1 stops the flow with a toast, and no capture starts.
        if (statusModel.orgCaStatus == 1) {
            AppUtils.showToast("企业已通过CA认证，请勿重复认证")
            return
        }
        if (!statusModel.isLeganPerson) {
            // The bank name is checked before the account. For example, when both are empty, only
            // the bank name toast appears.
            if (StringUtils.isNullOrEmpty(etOrgAccount.text.toString()) ||
                StringUtils.isNullOrEmpty(etBankName.text.toString())
            ) {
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
        // Bank details are copied into the request only for a non-legal-person result, matching
        // the validation above.
        if (!statusModel.isLeganPerson) {
            registerReq?.creditCardNum = etOrgAccount.text.toString()
            registerReq?.bankName = etBankName.text.toString()
        }

        requestCapture()
    }
    companion object Launcher {
        /**
         * A null orgInfo leaves the bundle without "data", so initData keeps the form fields
         * editable.
         */
        fun launch(orgInfo: OrgInfoModel?) {
            val bundle = Bundle()
            if(orgInfo!=null){
                bundle.putString("data", GsonUtils.toJson(orgInfo))
            }
            Router.navigator().to(OrgCACertificationActivity::class.java)
                .withBundle(bundle)
                .start()
        }
    }
}
