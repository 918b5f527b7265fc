/*
 * Collects a new password typed twice and, depending on how the screen was opened, either returns
 * it to the caller or goes on to take a picture. launch puts the source in the extras, initData
 * copies it into passwordSource, and the confirm button checks length and equality before it
 * branches. On the picture branch the answer arrives as a CaPicEvent over EventBus, so the
 * registration in onCreate and the removal in onDestroy must bracket that wait.
 */
package com.ixvoro.android.olddriver.view.my.ca.password

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import app.base.ui.BaseActivity
import capture.CaPictureUtils
import app.click.setNoDoubleClickListener
import com.ixvoro.android.olddriver.model.event.CaPicEvent
import com.ixvoro.android.olddriver.model.request.ResetReqModel
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.activity_new_ca_password.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.picture.ImageUtils
import router.Router
import app.toast.ToastUtils

class NewPasswordSetActivity : BaseActivity() {


    /**
     * 为 1 时把密码作为结果返回，否则进入拍照流程
     */
    private var passwordSource = 1

    /**
     * The positive button clears both fields so the user enters the password again from the start;
     * the negative button clears only the confirmation field and keeps the first password.
     */
    private fun showMismatchDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("密码不一致").setMessage("确认密码请与签名密码一致")
            .setPositiveButton("重新设置", DialogInterface.OnClickListener { dialog, _ ->
                viewPsdAgain.clearPassword()
                viewPsd.clearPassword()
                dialog.dismiss()
            })
        builder.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
            viewPsdAgain.clearPassword()
            dialog.dismiss()
        })
        builder.show()
    }


    /**
     * If the extra is missing, passwordSource keeps its default of 1, so the password is returned
     * as a result; the bundle is expected to be non-null.
     */
    override fun initData(bundle: Bundle?) {
        if (bundle!!.containsKey("EXTRA_PASSWORD_FROM")) {
            passwordSource = bundle.getInt("EXTRA_PASSWORD_FROM")
        }
    }

    fun bindConfirmButton() {
        btnConfirm.setNoDoubleClickListener {
            val psd = viewPsd.getPassword()
            val againPsd = viewPsdAgain.getPassword()
            // The range is inclusive and counts characters: 5 characters shows the toast, while 6
            // or 15 go on to the equality check.
            if (psd.length in 6..15) {
                if (againPsd == psd) {
                    if (passwordSource == 1) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("data", psd)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    } else if (ImageUtils.checkPermissions(this, Manifest.permission.CAMERA)){
                        CaPictureUtils.init(this)
                        CaPictureUtils.takePicture(this)
                    }
                } else {
                    showMismatchDialog()
                }
            } else {
                ToastUtils.showToast("密码为6-15位数字字母或符号")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_ca_password)
        EventBus.getDefault().register(this)
        setupToolbar(toolbar)
        bindConfirmButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CaPicEvent?) {
        // The pin is read from viewPsd again, so it is whatever the first field holds when the
        // picture arrives.
        if (event == null) return
        val resModel = ResetReqModel()
        resModel.img = event.picUrl
        resModel.pin = viewPsd.getPassword()
        EventBus.getDefault().post(resModel)
        // Returns the activity's own launch intent as the result data, unlike the direct branch,
        // which returns a new intent with the password under "data".
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // 任意按键都按返回处理
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // After the back handling runs, returning false reports the key as not consumed.
        onBackPressed()
        return false
    }


    companion object {
        @JvmStatic
        fun launch(from: Int) {
            val bundle = Bundle()
            bundle.putInt("EXTRA_PASSWORD_FROM", from)
            // The caller receives this screen's result under request code 98.
            Router.getInstance().target(NewPasswordSetActivity::class.java).extras(bundle).startForResult(98)
        }
    }
}
