/*
 * Shows the user's own organisations in a list and reloads them from the presenter each time the
 * screen resumes, and again after the detail screen returns with request code 200.
 * loadOrganizations shows a waiting indicator and asks the presenter for certificates with
 * isJustMyOrg set. The answer comes back through showCertificates, or through onFail on error, and
 * both dismiss the indicator. The add-organisation button is hidden once any organisation comes
 * back. onCreate runs initView before initListeners because the item-click handler is attached to
 * the adapter that initView creates.
 */
package com.ixvoro.android.olddriver.view.organization.myorganizationList

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import app.click.setGone
import app.click.setNoDoubleClickListener
import app.click.setVisible
import app.organization.CertificateAdapter
import app.organization2.OrgCertificatePresenter
import app.organization2.OrgCertificateView
import app.toast.ToastUtils
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.request.OrganizationListQueryReqModel
import com.ixvoro.android.olddriver.model.request.UserDetailModel
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import com.ixvoro.android.olddriver.view.my.organization.OrganizationDetailActivity
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity
import kotlinx.android.synthetic.main.activity_my_organization_list.*

class MyOrganizationListActivity : BaseActivity(), OrgCertificateView {
    // Created in initView; while it is null, loadOrganizations shows the waiting indicator but
    // sends no request.
    private var presenter: OrgCertificatePresenter? = null

    private var adapter: CertificateAdapter? = null

    override fun initData(savedData: Bundle?) {
    }

    fun initView() {
        this.presenter = OrgCertificatePresenter(this)
        this.adapter = CertificateAdapter(this).apply {
            selectable = true
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    fun initListeners() {
        toolbar.setNavigationOnClickListener { finish() }
        tvAddOrganization.setNoDoubleClickListener(UserDetailClick)
        // If this ran before initView, the safe call would skip it and list items would get no
        // click handler.
        adapter?.onItemClick = OrgDetailClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvoro.android.youhuodriver.R.layout.activity_my_organization_list)
        initView()
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 triggers the reload, and that is the code OrgDetailClick uses.
        // resultCode is not checked. The platform also calls onResume after this, so the list is
        // requested once here and once more there.
        if (requestCode == 200) {
            when (requestCode) {
                200 -> {
                    loadOrganizations()
                }
            }
        }
    }

    override fun showCertificates(orgCertificateResModels: List<OrgCertificateResModel?>?) {
        dismissWaiting()
        // A null list leaves the adapter and the button unchanged. An empty list clears the
        // adapter and shows the add button.
        if (orgCertificateResModels == null) return
        adapter?.setData(orgCertificateResModels.filterNotNull())
        if (orgCertificateResModels.isNotEmpty()) {
            tvAddOrganization.setGone()
        } else {
            tvAddOrganization.setVisible()
        }
    }

    override fun onFail(message: String?) {
        dismissWaiting()
        ToastUtils.showToastMessage(this, message)
    }

    fun loadOrganizations() {
        val queryReqModel = OrganizationListQueryReqModel()
        // Limits the query to the user's own organisations; the search screen sends false instead.
        queryReqModel.isJustMyOrg = true
        showWaiting()
        presenter?.loadCertificates(queryReqModel)
    }

    // Loading here instead of in onCreate refreshes the list every time the screen returns to the
    // foreground.
    override fun onResume() {
        super.onResume()
        loadOrganizations()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    // The click callbacks are stateless singletons. They launch screens through static starters
    // and keep no reference to the activity.
    private object UserDetailClick : () -> Unit {
        override fun invoke() {
            openUserDetails()
        }

        private fun openUserDetails() {
            val bean = UserDetailModel()
            bean.type = 5
            UserDetailsActivity.startWithUserAndSource(bean, 1)
        }

    }

    private object OrgDetailClick : (OrgCertificateResModel?) -> Unit {
        override fun invoke(orgCertificateResModel: OrgCertificateResModel?) {
            openOrgDetails(orgCertificateResModel)
        }

        private fun openOrgDetails(orgCertificateResModel: OrgCertificateResModel?) {
            // The 200 passed here is the request code that onActivityResult compares against to
            // reload the list.
            OrganizationDetailActivity.startForResult(
                orgCertificateResModel!!.orgId,
                200
            )
        }

    }

}
