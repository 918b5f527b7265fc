/*
 * Lets the user open the screen for setting or changing the login password and the withdrawal
 * password. Two flags from the launch extras decide each row's label and the type code passed on:
 * 1 sets the login password, 2 changes it, 3 sets the withdrawal password and 4 changes it. When a
 * result comes back with request code 90 and RESULT_OK, a type of 1 or 3 marks that password as
 * existing and the rows are rebuilt, so the next tap goes to the change flow.
 */
package com.ixvoro.android.olddriver.view.my.setting.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.base.ui.BaseActivity
import app.click.setNoDoubleClickListener
import com.ixvoro.android.olddriver.model.view.SetPasswordModel
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.activity_password_select.*
import router.Router

class PasswordTypeSelectActivity : BaseActivity() {


    private var hasPassword = false
    private var hasWithdrawPassword = false

    /**
     * A null bundle or missing keys leave both flags false, so both rows start in set mode.
     */
    override fun initData(bundle: Bundle?) {
        if (bundle != null) {
            if (bundle.containsKey("hasPassword")) {
                hasPassword = bundle.getBoolean("hasPassword")
            }

            if (bundle.containsKey("hasWithdrawPassword")) {
                hasWithdrawPassword = bundle.getBoolean("hasWithdrawPassword")
            }
        }
        refreshPasswordLabels()
    }

    /**
     * Each call builds a new model for each row and replaces the click listeners, so every tap
     * launches with the type that is current at that moment.
     */
    fun refreshPasswordLabels() {
        val psdModel = SetPasswordModel()
        if (hasPassword) {
            tvLoginPSD.text = "修改登录密码"
            psdModel.type = 2
        } else {
            psdModel.type = 1
            tvLoginPSD.text = "设置登录密码"
        }
        llLoginPSD.setNoDoubleClickListener {
            SetPasswordTwoActivity.launch(psdModel)
        }

        val cashPsd = SetPasswordModel()
        if (hasWithdrawPassword) {
            tvCashPSD.text = "修改提现密码"
            cashPsd.type = 4
        } else {
            tvCashPSD.text = "设置提现密码"
            cashPsd.type = 3
        }
        llCashPSD.setNoDoubleClickListener {
            SetPasswordTwoActivity.launch(cashPsd)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            90 -> {
                data?.run {
                    // Types 2 and 4 leave the flags unchanged, but the labels are still refreshed;
                    // a missing type reads as 0 and changes nothing.
                    when (getIntExtra("type", 0)) {
                        1 -> {
                            hasPassword = true
                        }
                        3 -> {
                            hasWithdrawPassword = true
                        }
                    }
                    refreshPasswordLabels()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_select)
        toolbar.setNavigationOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun launch(hasPassword: Boolean, hasWithdrawPassword: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean("hasPassword", hasPassword)
            bundle.putBoolean("hasWithdrawPassword", hasWithdrawPassword)
            Router.getInstance().extras(bundle).target(PasswordTypeSelectActivity::class.java).start()
        }
    }


}
