/*
 * Shows the certification menu for a user passed in as JSON and sends each tap to a personal CA,
 * organization CA or organization-manager screen based on that user's certification state. launch
 * stores the user in the bundle, initData rebuilds it into currentUserInfo, and each click handler
 * reads caState and orgCaState from it. onActivityResult writes successful results back into the
 * same in-memory copy, so later taps see the new state without reopening the screen.
 */
package com.ixvoro.android.olddriver.view.my.ca

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.util.JsonUtils
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import com.ixvoro.android.olddriver.view.my.ca.applyorgmanager.ApplyOrgManagerActivity
import com.ixvoro.android.olddriver.view.my.ca.orgcertification.OrgCACertificationActivity
import com.ixvoro.android.olddriver.view.my.ca.personalcertification.CaCertificationActivity
import com.ixvoro.android.olddriver.view.my.ca.resetcertification.CaCertificationResetActivity
import com.ixvoro.android.olddriver.view.my.ca.resetcertification.OrgCaCertificationResetActivity
import com.ixvoro.android.olddriver.view.organization.searchorganizationlist.SearchOrganizationListActivity
import app.base.ui.BaseActivity
import app.click.setNoDoubleClickListener
import app.util.AppUtils
import router.Router

class CACertificationListActivity  : BaseActivity() {

    /**
     * Stays null when the bundle lacks "data". Every handler then takes its uncertified branch:
     * personal CA opens certification, and both organization options only show the personal-CA
     * toast.
     */
    private var currentUserInfo: CurrentUserInfoResModel? = null

    companion object Launcher{
        @JvmStatic
        fun launch(model:CurrentUserInfoResModel){
            val bundle = Bundle()
            // The key "data" must match the one initData() reads back.
            bundle.putString("data", JsonUtils.toJson(model))
            Router.getInstance().to(CACertificationListActivity::class.java)
                .withBundle(bundle).start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ca_certification_list)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        findViewById<Toolbar>(R.id.toolbar).setNoDoubleClickListener { Router.navigator().back() }
        // caState 1 counts as certified. A certified user goes to reset; anyone else starts
        // certification for a result that onActivityResult later reads.
        findViewById<LinearLayout>(R.id.llPersonCA).setNoDoubleClickListener {
            // 点击个人CA
           if(null != currentUserInfo
               && currentUserInfo!!.caState == 1){
               CaCertificationResetActivity.launch()
           } else{
               CaCertificationActivity.startForResult(CaCertificationActivity.requestCode)
           }
        }
        findViewById<LinearLayout>(R.id.llOrgCA).setNoDoubleClickListener {
            // Organization CA needs personal CA first. With it, orgCaState 1 chooses reset;
            // otherwise certification starts with request code 1001, which onActivityResult
            // matches.
            if(null != currentUserInfo && currentUserInfo!!.caState == 1){
                if (currentUserInfo?.currentOrgInfo?.orgCaState == 1) OrgCaCertificationResetActivity.launch()
                else OrgCACertificationActivity.launch(currentUserInfo?.currentOrgInfo,1001)
            } else{
                AppUtils.showToast("请先进行个人CA认证")
            }
        }
        findViewById<LinearLayout>(R.id.llApplyOrgManagerCA).setNoDoubleClickListener {
            // Once personal CA is done, a user with no current organization goes to the
            // organization search. A certified organization has its name and credit code copied
            // into a new model for the application, and an uncertified one only gets a toast.
            if (null != currentUserInfo && currentUserInfo!!.caState == 1){
                if (currentUserInfo?.currentOrgInfo == null){
                    SearchOrganizationListActivity.startWithSourceType(4,90)
                }else if(currentUserInfo?.currentOrgInfo?.orgCaState == 1){
                    val model = OrgCertificateResModel()
                    model.name = currentUserInfo?.currentOrgInfo?.name
                    model.creditCode = currentUserInfo?.currentOrgInfo?.creditCode
                    ApplyOrgManagerActivity.start(model)
                }else{
                    AppUtils.showToast("请先完成机构CA认证")
                }
            }else{
                AppUtils.showToast("请先进行个人CA认证")
            }
        }
    }


    override fun initData(bundle: Bundle?) {
        if(null != bundle && bundle.containsKey("data")){
            currentUserInfo = JsonUtils.fromJson(bundle.getString("data"),CurrentUserInfoResModel::class.java)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK changes state, and only the local copy. Because of the safe calls, code
        // 1001 with no currentOrgInfo sets nothing.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1001){
                currentUserInfo?.currentOrgInfo?.orgCaState = 1
            }else if(requestCode == CaCertificationActivity.requestCode){
                currentUserInfo?.caState = 1
            }
        }
    }
}
