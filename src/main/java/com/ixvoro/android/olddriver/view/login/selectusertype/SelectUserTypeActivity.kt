/*
 * Lets the user pick an account type once and then opens the main screen. Tapping one of the two
 * options opens a confirmation dialog. Confirming shows a waiting indicator and hands the chosen
 * type to the presenter, which answers through onFail or saveUserType. saveUserType stores the
 * type in the locally saved user info. It then picks a MainActivity entry using the flag that
 * start passed and initData read.
 */
package com.ixvoro.android.olddriver.view.login.selectusertype

import android.os.Bundle
import app.base.ui.BaseActivity
import app.click.setNoDoubleClickListener
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog
import com.ixvoro.android.olddriver.view.main.MainActivity
import com.ixvoro.android.youhuodriver.R
import app.config.AppPreferences
import kotlinx.android.synthetic.main.activity_select_user_type.*
import router.Router
import app.toast.ToastUtils
import usertype.SelectUserTypePresenter
import usertype.SelectUserTypeView

class SelectUserTypeActivity : BaseActivity(), SelectUserTypeView {
    /**
     * Defaults to true, so if the start extra is absent, a type other than 3 or 4 opens the main
     * screen with the scene id.
     */
    private var hasPassword = true

    companion object {
        @JvmStatic
        fun start(shouldVerifySceneId: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean("shouldVerifySceneId", shouldVerifySceneId)
            Router.builder()
                .extras(bundle)
                .to(SelectUserTypeActivity::class.java)
                .start()
        }
    }

    /**
     * Left empty, so neither the system back key nor the toolbar navigation, which calls this
     * method, can leave the screen before a type is confirmed.
     */
    override fun onBackPressed() {
        //禁止返回
    }

    override fun initData(bundle: Bundle?) {
        // The flag is overwritten only when the bundle exists and holds that key; otherwise the
        // default stays.
        if (null != bundle) if (bundle.containsKey("shouldVerifySceneId")) hasPassword = bundle.getBoolean("shouldVerifySceneId")
    }

    fun initViews() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        llIndividual.setNoDoubleClickListener { openConfirmDialog(0) }
        llOrganization.setNoDoubleClickListener { openConfirmDialog(3) }
    }

    private fun openConfirmDialog(userType:Int) {
        val userTypeName =  when(userType){
            0 ->{
                "司机"
            }
            3 ->{
                "物流企业"
            }
            else ->{
                ""
            }
        }
        SystemDialog(this)
            .setTitleText("提示")
            .setContentText("您现在选择的用户类型是" + userTypeName + "，选择后不能更改，是否确认注册。")
            .setLeftButton("取消") { dialog -> dialog.close() }
            .setRightButton("确认选择") { dialog ->
                showWaiting()
                // The waiting indicator shown just above is dismissed by whichever presenter
                // callback answers, onFail or saveUserType.
                presenter?.selectUserType(userType)
                dialog.close()
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_user_type)
        presenter = SelectUserTypePresenter(this)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onFail(msg: String?) {
        dismissWaiting()
        ToastUtils.showToast(this, msg)
    }

    var presenter: SelectUserTypePresenter? = null
        private set

    override fun saveUserType(userType: Int) {
        dismissWaiting()
        val userModelLocal = AppPreferences.getInstance().userInfo
        userModelLocal.userType = userType
        AppPreferences.getInstance().saveUserInfo(userModelLocal)
        // Example: type 3 or 4 opens the main screen plainly. Type 0 with hasPassword true opens
        // it with the stored sceneId, and with hasPassword false it opens plainly.
        if (userModelLocal.userType == 3 || userModelLocal.userType == 4) {
            MainActivity.start()
        } else {
            if (hasPassword) {
                MainActivity.startWithSceneId(userModelLocal.sceneId)
            } else {
                MainActivity.start()
            }
        }
    }

}
