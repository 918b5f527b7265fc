/*
 * Shows one tab's organization list; the tab type from its arguments is sent as the request's tab
 * type and stamped on each returned row. It loads on resume, when its page is selected, after a
 * sent leave request and on an OK result for request code 50. The presenter answers through
 * showOrgList, onApplySent or onFail, each closing the waiting indicator that fetchData or the
 * leave dialog opened. Each successful load also pushes both counts to the hosting
 * MyOrgListActivity.
 */
package com.ixvoro.android.olddriver.view.my.organization.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel;
import com.ixvoro.android.olddriver.model.request.MyOrgListReqModel;
import com.ixvoro.android.olddriver.model.response.DriverOrgInfoResModel;
import com.ixvoro.android.olddriver.model.response.MyOrgListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.organization.searchorganizationlist.SearchOrganizationListActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgListForDriverFragment extends BaseFragment implements OrgListView {

    /**
     * Argument key for the tab type, 1 or 2 as MyOrgListActivity creates them.
     */
    public static String REQ_MODEL_KEY = "KEY_REQ_MODEL";
    @BindView(R.id.activity_org_detail_addBtn)
    TextView addOrgTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    OrgListPresenter presenter;
    OrgListForDriverAdapter orgAdapter;

    /**
     * The cast fails if another activity hosts this fragment.
     */
    private MyOrgListActivity getOrgActivity() {
        return (MyOrgListActivity) getActivity();
    }

    private void initList() {
        // The presenter is created here, in onViewCreated, so fetchData may run only after the
        // view exists; onResume meets this.
        presenter = new OrgListPresenterImpl(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orgAdapter = new OrgListForDriverAdapter(getContext());
        recyclerView.setAdapter(orgAdapter);
        orgAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object o) {
                //退出申请
                SystemDialog dialog = new SystemDialog(getContext());
                dialog.setTitleText("提示")
                        .setContentText("是否确认退出该企业？")
                        .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setRightButton("确定", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        // With the CA flag set, a toast asks for personal CA certification, no
                        // request is sent and the dialog stays open.
                        final DriverOrgInfoResModel model = (DriverOrgInfoResModel) o;
                        if (model.isCaFlag()) {
                            AppUtils.showToast("请完成个人CA认证");
                            return;
                        }
                        showWaiting();
                        HandleOrgReqModel reqModel = new HandleOrgReqModel();
                        // Operation type 2 with the row's organization id is the leave request;
                        // success returns through onApplySent.
                        reqModel.setOperationType(2);
                        reqModel.setOrgId(model.getOrgId());
                        presenter.handleOrg(reqModel);
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    public static OrgListForDriverFragment newInstance(int tabIndex) {
        Bundle args = new Bundle();
        // Kept in the arguments, which Android restores when it recreates the fragment.
        args.putInt(REQ_MODEL_KEY, tabIndex);
        OrgListForDriverFragment fragment = new OrgListForDriverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showOrgList(MyOrgListResModel model) {
        // Dismissed before the null check, so the indicator closes even when no data arrives.
        dismissWaiting();
        if (model == null) return;

        int type = getArguments().getInt(REQ_MODEL_KEY);

        // Stamps each row with this tab's type so the adapter picks its layout; rows loaded on the
        // type 1 tab get the quit button.
        for (DriverOrgInfoResModel driverOrgInfoResModel : model.getDriverOrgInfo()) {
            driverOrgInfoResModel.setType(type);
        }

        orgAdapter.updateData(1, model.getDriverOrgInfo());

        // Order matters: entry 0 becomes the first tab's count and entry 1 the second's.
        List<Integer> tabCounts = new ArrayList<>();
        tabCounts.add(model.getActiveCount());
        tabCounts.add(model.getToBeConfirmedCount());

        // Whichever tab loads last sets both labels; two zero counts switch the screen to the add
        // panel.
        getOrgActivity().tabCounts = tabCounts;
        getOrgActivity().updateTabVisibility();
    }

    @Override
    public void onApplySent() {
        dismissWaiting();
        AppUtils.showToast("申请已发送，请等待企业管理员审批");
        // Reloads so the row shows its changed state.
        fetchData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 50:
                fetchData();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @OnClick({R.id.activity_org_detail_addBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_org_detail_addBtn:
                // The same 50 is the request code this fragment's onActivityResult reloads on.
                SearchOrganizationListActivity.startWithSourceType(3, 50);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_org_driver_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from another screen.
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created; otherwise pending list loads are released.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentName("BossDriverManageFragment");
        initList();
    }

    @Override
    public void fetchData() {
        showWaiting();
        int type = getArguments().getInt(REQ_MODEL_KEY);
        MyOrgListReqModel model = new MyOrgListReqModel();
        model.setTabType(type);
        presenter.loadOrgList(model);
    }
}
