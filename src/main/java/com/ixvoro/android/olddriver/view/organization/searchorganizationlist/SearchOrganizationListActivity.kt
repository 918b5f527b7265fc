/*
 * Searches organisations by name or credit code and acts on the one the user selects, according to
 * the sourceType passed in by the Launcher starters. initData reads the extras. search builds a
 * query, and the presenter answers through onCertificatesLoaded. btnAdd sends the selection to
 * submitOrg, updateOrg or removeOrg according to sourceType, and their results arrive in
 * onSubmitSuccess, onModifySuccess and onRemoveSuccess. Every presenter call shown is preceded by
 * showWaiting, and every callback dismisses it. The selected certificate stays in the adapter and
 * is read both when the button is clicked and again in onRemoveSuccess.
 */
package com.ixvoro.android.olddriver.view.organization.searchorganizationlist

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import app.click.setGone
import app.click.setNoDoubleClickListener
import app.click.setVisible
import app.org.presenter.OrgPresenter
import app.org.presenter.OrgView
import app.organization.CertificateAdapter
import app.toast.ToastUtils
import app.util.AppUtils
import util.StringUtils
import app.util.KeyboardUtils
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel
import com.ixvoro.android.olddriver.model.request.OrganizationListQueryReqModel
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import com.ixvoro.android.olddriver.view.main.MainActivity
import com.ixvoro.android.olddriver.view.my.ca.applyorgmanager.ApplyOrgManagerActivity
import com.ixvoro.android.olddriver.view.organization.myorganizationList.MyOrganizationListActivity
import kotlinx.android.synthetic.main.activity_add_organization.*
import router.Router

class SearchOrganizationListActivity : BaseActivity(), OrgView {

    var presenter: OrgPresenter? = null
        private set

    var adapter: CertificateAdapter? = null
        private set

    /**
     * Stays null when the extra is absent, and null then takes the default branch everywhere:
     * updateOrg on click, and RESULT_OK plus finish on a successful modify.
     */
    var sourceType: Int? = null
        private set

    private var orgName: String = ""

    /**
     * Does nothing when there are no extras. With sourceType 3 or 4 it retitles the toolbar and
     * skips the first search, so the list stays empty until the user searches. With any other
     * value it searches right away with orgName, which keeps its initial value if KEY_ORG_NAME was
     * not supplied.
     */
    override fun initData(savedData: Bundle?) {
        if (savedData != null) {
            if (savedData.containsKey("KEY_ORG_NAME")) {
                orgName = savedData.getString("KEY_ORG_NAME")!!
                etSearch.setText(orgName)
            }
            if (savedData.containsKey("sourceType")) {
                sourceType = savedData.getInt("sourceType")
            }
            if (sourceType == 3 || sourceType == 4) {
                val toolbar = findViewById<Toolbar>(R.id.toolbar)
                toolbar.title = "加入企业"
                setupToolbar(toolbar)
            } else {
                search(orgName)
            }
        }
    }

    fun initView() {
        this.presenter = OrgPresenter(this)

        this.adapter = CertificateAdapter(this).apply {
            selectable = false
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    fun initListeners() {
        // Dims btnAdd to 0.3 alpha while nothing is selected and restores full opacity once a
        // certificate is selected. This is visual only; the button's handler checks the selection
        // again.
        adapter?.onItemClick = {
            if (adapter?.selectedCertificate != null) {
                btnAdd.alpha = 1F
            } else {
                btnAdd.alpha = 0.3F
            }
        }
        toolbar.setNavigationOnClickListener { finish() }
        btnAdd.setNoDoubleClickListener {
            if (adapter?.selectedCertificate == null) {
                return@setNoDoubleClickListener
            }
            // For source 3 this stops before any request when the selected organisation has
            // isCaFlag set, and prompts the user to finish personal CA certification.
            if (adapter?.selectedCertificate?.isCaFlag!! && sourceType == 3) {
                AppUtils.showToast("请完成个人CA认证")
                return@setNoDoubleClickListener
            }
            // Source 4 checks by creditCode that the organisation holds its CA, source 3 submits a
            // join request, and every other source, including null, updates with operationType 1.
            if (sourceType != 4) {
                val model = HandleOrgReqModel()
                model.operationType = 1
                model.orgId = adapter?.selectedCertificate?.orgId
                showWaiting()
                when (sourceType) {
                    3 -> {
                        presenter?.submitOrg(model)
                    }
                    else -> {
                        presenter?.updateOrg(model)
                    }
                }
            } else {
                val orgCertificateResModel = adapter?.selectedCertificate!!
                val creditCode = orgCertificateResModel.creditCode
                showWaiting()
                // Sends the credit code instead of orgId. The answer arrives in onRemoveSuccess,
                // which reads the adapter selection again.
                presenter?.removeOrg(creditCode)
            }
        }

        imSearch.setNoDoubleClickListener {
            // Empty text is ignored. The untrimmed text is passed on and is trimmed later inside
            // search.
            if (etSearch.text != null && !StringUtils.isNullOrEmpty(etSearch.text.toString())) {
                search(etSearch.text.toString())
            }
        }

        etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            return@OnEditorActionListener if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                val keyword: String = etSearch.text.toString().trim()
                if (TextUtils.isEmpty(keyword)) {
                    return@OnEditorActionListener false
                }
                search(keyword)
                true
            } else {
                false
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvoro.android.youhuodriver.R.layout.activity_add_organization)
        initView()
        initListeners()
    }

    /**
     * 渲染搜索结果
     */
    override fun onCertificatesLoaded(orgCertificateResModels: List<OrgCertificateResModel>?) {
        dismissWaiting()
        KeyboardUtils.hideKeyboardForView(etSearch)
        // A null list and an empty list both show the no-data layout and hide the list. The
        // adapter keeps its previous rows, but they are not visible. The keyboard is hidden in
        // every case.
        if (orgCertificateResModels == null || orgCertificateResModels.isEmpty()) {
            layoutNoData.setVisible()
            recyclerView.setGone()
        } else {
            layoutNoData.setGone()
            recyclerView.setVisible()
            adapter?.setData(orgCertificateResModels)
        }
    }

    override fun onFail(message: String?) {
        dismissWaiting()
        ToastUtils.showToastMessage(this, message)
    }

    /**
     * 修改所属组织结果
     */
    override fun onModifySuccess(isModifySuccess: Boolean) {
        dismissWaiting()
        if (isModifySuccess) {
            ToastUtils.showToastMessage(this, "申请已发送，请等待企业管理员审批")
            // Source 1 returns to the user's organisation list and source 2 to MainActivity, both
            // with clearTop. Any other source, including null, finishes with RESULT_OK. A false
            // result only dismisses the waiting indicator.
            if (sourceType == 1) {
                Router.getInstance().to(MyOrganizationListActivity::class.java).clearTop(true).navigate()
            } else if (sourceType == 2) {
                Router.getInstance().to(MainActivity::class.java).clearTop(true).navigate()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }


    /**
     * 加入企业申请
     */
    override fun onSubmitSuccess(isSuccess: Boolean) {
        // Finishes with RESULT_OK only when isSuccess holds.
        dismissWaiting()
        if (isSuccess) {
            ToastUtils.showToastMessage(this, "申请已发送，请等待企业管理员审批")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onRemoveSuccess(canRemove: Boolean) {
        dismissWaiting()
        // False shows a message that the organisation has not completed CA certification. True
        // opens ApplyOrgManagerActivity with the certificate that is still selected, then closes
        // this screen.
        if (!canRemove) {
            AppUtils.showToast("该企业未完成CA认证")
        } else {
            val orgCertificateResModel = adapter?.selectedCertificate
            ApplyOrgManagerActivity.start(orgCertificateResModel!!)
            finish()
        }
    }


    fun search(keyword: String) {
        val payload = OrganizationListQueryReqModel()
        // False widens the query to all organisations, matched by name or credit code against the
        // trimmed keyword.
        payload.isJustMyOrg = false
        payload.nameOrCreditCode = keyword.trim()
        showWaiting()
        presenter?.loadOrgList(payload)
    }


    /**
     * One starter passes only sourceType and the other passes only the organisation name. In the
     * second case sourceType stays null, so initData searches at once. Both starters deliver the
     * result to the caller's requestCode.
     */
    companion object Launcher {
        @JvmStatic
        fun startWithSourceType(sourceType: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt("sourceType", sourceType)
            Router.getInstance().to(SearchOrganizationListActivity::class.java).putExtras(bundle).navigateForResult(requestCode)
        }

        @JvmStatic
        fun startWithOrgName(orgName: String, requestCode: Int) {
            val bundle = Bundle()
            bundle.putString("KEY_ORG_NAME", orgName)
            Router.getInstance().putExtras(bundle).to(SearchOrganizationListActivity::class.java).putExtras(bundle).navigateForResult(requestCode)
        }
    }

}
