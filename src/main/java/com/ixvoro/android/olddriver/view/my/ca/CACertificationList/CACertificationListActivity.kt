/*
 * Shows the certification entries and sends each tap to a screen chosen from the current user's
 * certification state. The presenter is created in onCreate. On every onResume the screen shows a
 * waiting indicator and asks the presenter to reload the user info. onUserInfoLoaded or onFail
 * dismisses the indicator, and onUserInfoLoaded caches the model in currentUserInfo. The three
 * click handlers read only that cached model, so their choices reflect the last completed load.
 */
package com.ixvoro.android.olddriver.view.my.ca.CACertificationList

import android.os.Bundle
import app.base.ui.BaseActivity
import certificationlist.CertificationListView
import app.click.setNoDoubleClickListener
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import com.ixvoro.android.olddriver.view.my.ca.applyorgmanager.ApplyOrgManagerActivity
import com.ixvoro.android.olddriver.view.my.ca.orgcertification.OrgCACertificationActivity
import com.ixvoro.android.olddriver.view.my.ca.orgcertification.OrgCATransferAccountsCheckActivity
import com.ixvoro.android.olddriver.view.my.ca.personalcertification.CaCertificationActivity
import com.ixvoro.android.olddriver.view.my.ca.resetcertification.CaCertificationResetActivity
import com.ixvoro.android.olddriver.view.my.ca.resetcertification.OrgCaCertificationResetActivity
import com.ixvoro.android.olddriver.view.organization.searchorganizationlist.SearchOrganizationListActivity
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.activity_ca_certification_list.*
import router.Router
import app.util.AppUtils

class CACertificationListActivity : BaseActivity(), CertificationListView {

    companion object {

        @JvmStatic
        fun start() {
            Router.builder().to(CACertificationListActivity::class.java).start()
        }
    }

    private var presenter: CaCertificationPresenter? = null

    /**
     * Stays null until a load finishes. While it is null, the personal entry opens the
     * certification screen and the other two entries only show the toast asking for personal
     * certification.
     */
    private var currentUserInfo: CurrentUserInfoResModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ca_certification_list)
        presenter = CaCertificationPresenter(this)
        initViews()
    }

    private fun initViews() {
        //点击标题栏的返回按钮
        toolbar.setNoDoubleClickListener { Router.navigator().back() }

        //点击个人CA认证
        llPersonCA.setNoDoubleClickListener {
            // A caState of 1 means personal certification is done. Any other value, or a missing
            // model, starts the certification flow for a result.
            if (null != currentUserInfo && currentUserInfo?.caState == 1) {
                //已认证则跳转到CA重置页面
                CaCertificationResetActivity.launch()
            } else {
                CaCertificationActivity.startForResult(CaCertificationActivity.requestCode)
            }
        }

        //点击企业CA认证
        llOrgCA.setNoDoubleClickListener {
            // With personal certification done, orgCaState picks the target: 1 opens the reset
            // screen and 3 opens the check screen with 0. Any other value, or no organization,
            // opens organization certification with the current organization info, which may be
            // null.
            if (null != currentUserInfo && currentUserInfo?.caState == 1) {
                //已认证
                if (null != currentUserInfo) {
                    if (currentUserInfo?.currentOrgInfo?.orgCaState == 1) {
                        OrgCaCertificationResetActivity.launch()
                        return@setNoDoubleClickListener
                    }
                }
                if (null != currentUserInfo) {
                    if (currentUserInfo?.currentOrgInfo?.orgCaState == 3) {
                        OrgCATransferAccountsCheckActivity.start(0)
                        return@setNoDoubleClickListener
                    }
                }
                OrgCACertificationActivity.launch(currentUserInfo?.currentOrgInfo)
            } else {
                AppUtils.showToast("请先进行个人CA认证")
            }
        }

        //点击申请企业管理员CA认证
        llApplyOrgManagerCA.setNoDoubleClickListener {
            // Checks run in order and the first match returns. No organization opens the
            // organization search, and an organization whose orgCaState is not 1 shows a toast. An
            // applyForOrgCaStatus of 3 opens the check screen with 1; otherwise the application
            // screen opens.
            if (null != currentUserInfo && currentUserInfo?.caState == 1) {
                //已认证
                if (null == currentUserInfo?.currentOrgInfo) {
                    //还没有加入企业，可以进行申请
                    SearchOrganizationListActivity.startWithSourceType(
                        4,
                        90
                    )
                    return@setNoDoubleClickListener
                }
                //已经加入了企业，并且CA已开通
                if (null != currentUserInfo?.currentOrgInfo) {
                    if (currentUserInfo?.currentOrgInfo?.orgCaState != 1) {
                        AppUtils.showToast("请先完成企业CA认证")
                        return@setNoDoubleClickListener
                    }
                }
                //已经申请过管理员审核中
                if (null != currentUserInfo) {
                    if (currentUserInfo?.applyForOrgCaStatus == 3) {
                        OrgCATransferAccountsCheckActivity.start(1)
                        return@setNoDoubleClickListener
                    }
                }
                // Only the organization name and credit code are copied into the model passed to
                // the application screen.
                val orgCertificateResModel = OrgCertificateResModel()
                orgCertificateResModel.name = currentUserInfo?.currentOrgInfo?.name
                orgCertificateResModel.creditCode = currentUserInfo?.currentOrgInfo?.creditCode
                ApplyOrgManagerActivity.start(orgCertificateResModel)

            } else {
                AppUtils.showToast("请先进行个人CA认证")
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onFail(msg: String?) {
        dismissWaiting()
        AppUtils.showToast(msg)
    }

    override fun onUserInfoLoaded(model: CurrentUserInfoResModel?) {
        //隐藏加载进度条
        dismissWaiting()
        currentUserInfo = model
    }

    /**
     * Reloading on each resume refreshes the cached state after returning from any screen these
     * entries open.
     */
    override fun onResume() {
        super.onResume()
        showWaiting()
        presenter?.loadCurrentUserInfo()
    }

    override fun onDestroy() {
        // The presenter is released before the base class teardown runs.
        presenter?.onDestroy()
        super.onDestroy()
    }
}
