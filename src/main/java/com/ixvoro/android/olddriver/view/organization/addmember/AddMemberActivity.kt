/*
 * Lets the user search for organization members or drivers, pick one from a list and submit an add
 * request through OrgUserPresenter, optionally backed by a face photo. A search from the icon or
 * the keyboard action calls the presenter, and showOrgUsers fills the adapter. The add button
 * either submits directly or, when needCa is set, opens the camera; the photo comes back as a
 * CaPicEvent over EventBus and is sent with handleDriverReq. Results return through the
 * OrgUserView callbacks, where code 80012 can open FaceFailedDialog to retry with a new photo or a
 * pin. The canScan flag is shared by all these paths and keeps one submission in flight at a time.
 */
package com.ixvoro.android.olddriver.view.organization.addmember

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import capture.CaPictureUtils
import app.click.setGone
import app.click.setNoDoubleClickListener
import app.click.setVisible
import app.toast.ToastUtils
import app.organization.OrgMemberAdapter
import app.picture.ImageUtils
import router.Router
import app.util.AppUtils
import util.StringUtils
import app.util.KeyboardUtils
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.event.CaPicEvent
import com.ixvoro.android.olddriver.model.request.HandleOrgUserDtoModel
import com.ixvoro.android.olddriver.model.request.OrgDriverListReqModel
import com.ixvoro.android.olddriver.model.request.OrgHandleDriverReqModel
import com.ixvoro.android.olddriver.model.request.OrgUserManageSoModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgUserManageDtoResModel
import orguser.OrgUserPresenter
import orguser.OrgUserView
import ui.dialog.FaceFailedDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddMemberActivity : BaseActivity(), OrgUserView {

    /**
     * Created in initView; each call it makes is answered through one of the OrgUserView overrides
     * below.
     */
    var presenter: OrgUserPresenter? = null
    var adapter: OrgMemberAdapter? = null
    /**
     * Created on the first CA prompt and then reused, while its callback is assigned again on
     * every prompt.
     */
    private var caManager: FaceFailedDialog? = null

    /**
     * Read from the "needCa" extra. When true, the add button opens the camera instead of
     * submitting, and code 80012 opens the CA dialog.
     */
    var needCa: Boolean? = false //是否拍照核对
    var canScan: Boolean = true
    /**
     * Only the value 2 switches to the driver list, the driver handling call and the driver
     * toolbar title; any other value takes the organization-user path.
     */
    var sourceType: Int? = 1

    /**
     * Shared by the photo submission and the pin retry, so the userId and operationType set in
     * onEvent are still present when the dialog sends a pin.
     */
    var handleDriverReq = OrgHandleDriverReqModel()

    /**
     * Status 1 reopens the camera for a new photo. Status 2 sends the returned string as userPin
     * and clears portraitData so only the pin goes out. Any other status does nothing.
     */
    private fun startCaVerify() {
        if (caManager == null) {
            caManager = FaceFailedDialog(this)
        }
        caManager?.callback = { status: Int, data: String? ->
            if (status == 1) {
                canScan = true
                openCamera()
            } else if (status == 2) {
                showWaiting()
                canScan = true
                handleDriverReq.userPin = data
                handleDriverReq.portraitData = null
                presenter?.handleDriver(handleDriverReq)
            }
        }
        caManager?.show()
    }

    /**
     * Missing keys keep the defaults, sourceType 1 and needCa false, and the toolbar is replaced
     * only when sourceType is 2.
     */
    override fun initData(bundle: Bundle?) {
        bundle?.apply {

            if (containsKey("sourceType")) {
                sourceType = getInt("sourceType")
            }

            if (containsKey("needCa")) {
                needCa = getBoolean("needCa")
            }

            if (sourceType == 2) {
                val toolbar = findViewById<Toolbar>(R.id.toolbar)
                toolbar.title = "添加司机"
                setupToolbar(toolbar)
            }
        }
    }


    /**
     * Result code 111 matches the request code used in start, and the extra lets the caller tell
     * that the add went through.
     */
    override fun showSuccess() {
        canScan = true
        dismissWaiting()
        val intent = Intent()
        intent.putExtra("addSuccess", "addSuccess")
        AppUtils.showToast("操作成功")
        setResult(111, intent)
        finish()
    }

    /**
     * For 80012 with needCa true, this returns with canScan still false until the dialog callback
     * resets it. For example, 80012 with needCa false only shows the message and re-enables
     * scanning.
     */
    override fun showHandleResult(resModel: BaseResModel<Boolean>) {
        dismissWaiting()
        //需要CA
        if (resModel.code == 80012) {
            if (needCa!!) {
                startCaVerify()
                return
            }
        }
        canScan = true
        AppUtils.showToast(resModel.message)
    }

    /**
     * Must run before initListeners, because initListeners sets adapter.onItemClick through a safe
     * call that is skipped while adapter is null.
     */
    fun initView() {
        presenter = OrgUserPresenter(this)
        adapter = OrgMemberAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvoro.android.youhuodriver.R.layout.activity_add_member)

        // Registered here and unregistered in onDestroy, so photo events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this)
        initView()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Ca采集完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CaPicEvent) {
        Log.e("small", "AddMemberActivity")

        // canScan lets only the first CaPicEvent submit. It stays false until the submission
        // ends without a CA prompt, or the CA dialog callback sets it back.
        if (canScan) {
            canScan = false
            // The base64 picture is decoded to a bitmap and encoded again, and the re-encoded
            // string is what the request sends.
            val bitmap = ImageUtils.base64ToBitmap(event.picUrl)

            val base64Str = ImageUtils.bitmapToBase64(bitmap)

            showWaiting()
            val memberAdapter = adapter?.selectedMember

            // With no member selected, the request goes out with a null userId.
            var userId: String? = null
            if (memberAdapter != null) {
                userId = memberAdapter.userId
            }

            handleDriverReq.userId = userId
            handleDriverReq.operationType = 1
            handleDriverReq.portraitData = base64Str
            handleDriverReq.userPin = null

            presenter?.handleDriver(handleDriverReq)
        }
    }


    override fun onFail(error: String?) {
        canScan = true
        dismissWaiting()
        ToastUtils.showToast(this, error)
    }

    /**
     * Null and empty lists are handled alike: the no-data layout is shown and the list is hidden.
     */
    override fun showOrgUsers(userList: List<OrgUserManageDtoResModel>?) {
        dismissWaiting()
        KeyboardUtils.hideKeyboardForView(findViewById<EditText>(R.id.etSearch))
        if (userList != null && userList.isNotEmpty()) {
            // Each item is marked with itemType 3 before the adapter receives the list.
            userList.forEach {
                it.itemType = 3
            }
            findViewById<View>(R.id.layoutNoData).setGone()
            findViewById<RecyclerView>(R.id.recyclerView).setVisible()
            adapter?.setData(userList)
        } else {
            findViewById<View>(R.id.layoutNoData).setVisible()
            findViewById<RecyclerView>(R.id.recyclerView).setGone()
        }
    }

    companion object {
        @JvmStatic
        fun start(sourceType: Int, needCa: Boolean) {
            val bundle = Bundle().apply {
                putInt("sourceType", sourceType)
                putBoolean("needCa", needCa)
            }
            Router.getInstance()
                .navigate(AddMemberActivity::class.java)
                .withBundle(bundle)
                .startForResult(111)
        }
    }

    fun initListeners() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        adapter?.onItemClick = { position, item ->
            if (position == 4) {
                findViewById<Button>(R.id.btnAdd).apply {
                    if (adapter?.selectedMember != null) {
                        alpha = 1f
                    } else {
                        alpha = 0.3f
                    }
                }

            }
        }

        findViewById<Button>(R.id.btnAdd).setNoDoubleClickListener {
            // With nothing selected, a tap does nothing.
            val selectedMember = adapter?.selectedMember ?: return@setNoDoubleClickListener

            // A selected member whose isCaFlag is true, on source 2, gets a toast and no request.
            if (selectedMember.isCaFlag!! && sourceType == 2) {
                AppUtils.showToast("司机未通过CA认证，请联系司机完成认证")
                return@setNoDoubleClickListener
            }

            // In the photo path the request is sent later, from onEvent, once the picture arrives.
            if (needCa!!) {
                openCamera()
            } else {
                if (sourceType != 2) {
                    showWaiting()
                    val model = HandleOrgUserDtoModel()
                    model.userId = selectedMember.userId
                    model.operationType = 1
                    presenter?.handleOrgUser(model)
                } else {
                    showWaiting()
                    val model = OrgHandleDriverReqModel()
                    model.userId = selectedMember.userId
                    model.operationType = 1
                    presenter?.handleDriver(model)
                }
            }
        }

        findViewById<ImageView>(R.id.imSearch).setNoDoubleClickListener {
            val etText: String = findViewById<EditText>(R.id.etSearch).getText().toString()
            // Null or empty text is ignored here, but text of only spaces is still searched,
            // untrimmed until searchMembers.
            if (!StringUtils.isNullOrEmpty(etText)) {
                searchMembers(etText)
            }
        }
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, event ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                var editStr = findViewById<EditText>(R.id.etSearch).getText().toString()
                editStr = editStr.trim()
                // Blank input returns false, so the keyboard action is left unconsumed.
                if (TextUtils.isEmpty(editStr)) {
                    return@setOnEditorActionListener false
                }
                searchMembers(editStr)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    fun openCamera() {
        // Without camera permission, this method starts nothing.
        if (ImageUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
            CaPictureUtils.init(this)
            CaPictureUtils.takePicture(this)
        }
    }

    fun searchMembers(withText: String) {
        // The waiting state ends in showOrgUsers or onFail, whichever callback answers the query.
        showWaiting()
        if (sourceType != 2) {
            val model = OrgUserManageSoModel()
            model.nameOrPhone = withText.trim()
            presenter?.queryOrgUsers(model)
        } else {
            val model = OrgDriverListReqModel()
            model.nameOrPhone = withText.trim()
            presenter?.loadDriverList(model)
        }
    }
}
