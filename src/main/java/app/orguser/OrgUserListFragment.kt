/*
 * Shows a list of organization users fetched from the server, lets the user act on single members,
 * and reloads after each successful action. onViewCreated builds the presenter and adapter,
 * attaches the item-click handler, then fetchData reads the "type" and "adminFlag" arguments and
 * asks the presenter for that tab's users. The presenter answers through showOrgUsers or onFail.
 * showOrgUsers reports the count through countCallback, stamps each row with the list type and
 * admin flag, and for type 1 inserts header rows that group admins and members. Member actions go
 * through presenter.handleOrgUser, and onOperationSuccess triggers a refetch.
 */
package app.orguser

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseFragment
import app.click.setGone
import app.click.setVisible
import app.organization.OrgMemberAdapter
import app.toast.ToastUtils
import app.ui.popup.OrgOperationPopup
import com.ixvoro.android.olddriver.model.request.HandleOrgUserDtoModel
import com.ixvoro.android.olddriver.model.request.OrgUserManageSoModel
import com.ixvoro.android.olddriver.model.response.OrgUserManageDtoResModel
import com.ixvoro.android.olddriver.model.response.OrgUserManagerResModel
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog
import kotlinx.android.synthetic.main.fragment_member_list.*

class OrgUserListFragment : BaseFragment(), OrgUserManageView {

    // Created in setupRecyclerView, so fetchData and the click handlers depend on that having run
    // first; its requests are cancelled in onDestroyView.
    lateinit var presenter: OrgUserPresenter
    private var memberAdapter: OrgMemberAdapter? = null
    // Tab type taken from the "type" argument: 1 yields the grouped admin/member list, 2 a flat
    // list, and any other value leaves the adapter's previous data in place.
    private var listType = 0
    // Stays null until it is read from the arguments; fetchData reads it only while it is null, so
    // the false set after operation 5 survives later refetches.
    private var adminFlag : Boolean? = null
    // Receives the row count and the admin flag after each load that returns a list; the host sets
    // it through setCountCallback.
    private var countCallback: ((Int,Boolean) -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.ixvoro.android.youhuodriver.R.layout.fragment_member_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the presenter and adapter must exist before the listener is attached to
        // the adapter and before fetchData calls the presenter.
        setupRecyclerView()
        setupItemClickListener()
        fetchData()
    }

    fun setupRecyclerView() {
        presenter=OrgUserPresenter(this)
        memberAdapter =OrgMemberAdapter(context!! )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = memberAdapter
    }

    fun setupItemClickListener() {
        // The adapter passes a click type together with the member of that row.
        memberAdapter?.onItemClick = { type, member ->
            // 1 opens the operation menu, 2 and 3 are sent to the server directly
            when (type) {
                1 -> {
                    showMemberActionDialog(
                        "您可对 ${member.name}${member.phone} 进行操作",member
                    )
                }

                2, 3 -> {
                    val operationDto=HandleOrgUserDtoModel().apply {
                        this.operationType=type
                        this.userId=member.userId
                    }
                    // The waiting state is cleared by onFail, or on success by showOrgUsers after
                    // the refetch that onOperationSuccess starts.
                    showWaiting()
                    presenter.handleOrgUser(operationDto)
                }
            }

        }

    }

    private fun showMemberActionDialog(title:String,member: OrgUserManageDtoResModel) {
        // The popup needs an Activity; with any other context nothing is shown.
        if (context is Activity) {
            OrgOperationPopup.create(context as Activity, null, title).apply {
                onOperationSelected = { operationType ->
                    // 4 removes the member, 5 hands the admin role over to them
                    val dialog = when (operationType) {
                        4 -> SystemDialog(this@OrgUserListFragment.context)
                            .setTitleText("删除成员")
                            .setContentText("该企业成员将无法参与管理本企业，确认删除？")

                        5 -> SystemDialog(this@OrgUserListFragment.context)
                            .setTitleText("升级为管理员")
                            .setContentText("确认将管理员身份移交给该企业成员？")

                        else -> null
                    }
                    dialog?.setLeftButton("取消", DismissDialogListener)
                        ?.setRightButton("确认") {
                            // The request carries the type the popup selected, so 4 or 5 comes
                            // back unchanged through onOperationSuccess.
                            val handleOrgUserDto = HandleOrgUserDtoModel().apply {
                                this.operationType = operationType
                                this.userId = member.userId
                            }
                            showWaiting()
                            presenter.handleOrgUser(handleOrgUserDto)
                            // The dialog closes as soon as the request is sent; the result arrives
                            // later through onOperationSuccess or onFail.
                            it.close()
                        }
                        ?.show()
                }
            }
        }
    }

    // Stateless cancel handler shared by both dialogs; it closes only the dialog passed to it.
    private object DismissDialogListener : SystemDialog.ButtonClickListener {
        override fun onButtonClick(dialog: SystemDialog) {
            dialog.close()
        }
    }

    // Rereads the arguments on every call, so reloads after an operation keep the same tab type.
    override fun fetchData() {
        showWaiting()
        arguments?.let {
            if (it.containsKey("type")) {
                listType = it.getInt("type")
            }
            if(adminFlag == null){
                if(it.containsKey("adminFlag")) {
                    adminFlag = it.getBoolean("adminFlag")
                }
            }
        }

        val orgUserData = OrgUserManageSoModel().apply {
            tabType = listType
        }
        presenter.queryOrgUsers(orgUserData)
    }

    // A null response, a null list and an empty list all show the empty layout, but countCallback
    // fires only in the empty-list case, with a size of 0.
    override fun showOrgUsers(orgUserManagerResModel: OrgUserManagerResModel?) {
        dismissWaiting()

        if (orgUserManagerResModel?.orgUserInfo == null || orgUserManagerResModel.orgUserInfo.isEmpty()) {
            orgUserManagerResModel?.orgUserInfo?.let {
                countCallback?.invoke(it.size,adminFlag!!)
            }
            layoutNoData.setVisible()
            recyclerView.setGone()
            return
        }

        layoutNoData.setGone()
        recyclerView.setVisible()
        countCallback?.invoke(orgUserManagerResModel.orgUserInfo.size,adminFlag!!)
        // Rows are stamped before the adapter receives them, so each row knows its tab type and
        // whether the viewer is an admin.
        orgUserManagerResModel.orgUserInfo.forEach {
            it.itemType = listType
            it.isAdminFlag = adminFlag!!
        }
        when (listType) {
            1 -> memberAdapter?.setData(buildGroupedList(orgUserManagerResModel.orgUserInfo))
            2 -> memberAdapter?.setData(orgUserManagerResModel.orgUserInfo)
        }

    }

    // Any nonzero type counts as admin. For example, rows typed 0, 1, 0 become [admin header (1),
    // the type-1 row, member header (2), both type-0 rows]. Both headers are always added, even
    // for a count of zero, and header rows carry only headText.
    private fun buildGroupedList(source: List<OrgUserManageDtoResModel>): List<OrgUserManageDtoResModel> {
        val finalList = mutableListOf<OrgUserManageDtoResModel>()
        val admins = mutableListOf<OrgUserManageDtoResModel>()
        val members = mutableListOf<OrgUserManageDtoResModel>()

        source.forEach {
            if (it.type == 0) members.add(it) else admins.add(it)
        }

        val adminHeader = OrgUserManageDtoResModel().apply {
            headText = "管理员(${admins.size}人)"
        }
        val memberHeader = OrgUserManageDtoResModel().apply {
            headText = "成员(${members.size}人)"
        }

        finalList.add(adminHeader)
        finalList.addAll(admins)
        finalList.add(memberHeader)
        finalList.addAll(members)

        return finalList
    }

    // Covers every failure the presenter reports: no network, a transport error, or a server reply
    // flagged unsuccessful.
    override fun onFail(message: String?) {
        dismissWaiting()
        ToastUtils.showToastMessage(context, message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending requests so their answers do not reach a fragment whose views are gone.
        presenter.onDestroy()
    }



    // Only operation 5 changes local state: after handing the admin role over, adminFlag becomes
    // false before the reload. Every other type simply reloads.
    override fun onOperationSuccess(operationType: Int) {
        when(operationType){
            5 -> {
                adminFlag = false
            }
        }
        fetchData()
    }

    // Passing null stops count reports.
    fun setCountCallback(callback: ((Int, Boolean) -> Unit)?) {
        countCallback = callback
    }

}
