/*
 * Shows the bound drivers for one status tab in a RecyclerView and turns taps on each row's
 * buttons into requests sent through BossDriverPresenterImpl. The status is stored in the
 * arguments by newInstance. onViewCreated builds the presenter and adapter, and onResume then
 * fetches the list each time the page is shown. Results come back through the BossDriverView
 * callbacks: a successful bind change or removal reloads the list, and each list response also
 * pushes four tab counts to the host BossDriverManageActivity. Every request first shows a waiting
 * indicator, and every callback dismisses it.
 */
package com.ixvoro.android.olddriver.view.my.boss.driver;

import android.content.Context;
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

import com.ixvoro.android.olddriver.model.request.BoundDriverManageReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverReqModel;
import com.ixvoro.android.olddriver.model.request.HandleDriverBoundReqModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverInfoResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import app.carplate.DragHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BossDriverManageFragment extends BaseFragment implements BossDriverView {

    /**
     * This page's status tab, read from its arguments in onViewCreated. loadDriverList reads it.
     */
    private int status;

    /**
     * Stays null until initViews runs, which is why fetchData checks it before use.
     */
    private BossDriverPresenter presenter;
    private BossDriverManageAdapter adapter;
    private Context context;

    @BindView(R.id.activity_my_employ_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_boss_add_roud)
    TextView addDriverBtn;

    /**
     * The only way the status reaches the fragment; onViewCreated and fetchData both read the
     * arguments without a null check, so a bare constructor call would fail there.
     */
    public static BossDriverManageFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt(keyReqModel, status);
        BossDriverManageFragment fragment = new BossDriverManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static String keyReqModel = "KEY_REQ_MODEL";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_employ_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentName("BossDriverManageFragment");
        // Runs before status is read, which works because status is first used by loadDriverList,
        // only after a presenter callback.
        initViews();
        Bundle bundle = this.getArguments();
        status = bundle.getInt(keyReqModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here keeps the list current after another screen, such as the one opened by
        // the add button, has been in front.
        fetchData();
    }

    public void initViews() {
        presenter = new BossDriverPresenterImpl(this);
        context = getContext();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BossDriverManageAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        addDriverBtn.setVisibility(View.VISIBLE);
        addDriverBtn.setText("添加司机");
        // The row item is cast to BoundDriverInfoResModel, and one request model carrying that
        // row's user ID is built up front for whichever branch runs.
        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object item) {
                BoundDriverInfoResModel model = (BoundDriverInfoResModel) item;
                HandleDriverBoundReqModel reqModel = new HandleDriverBoundReqModel();
                reqModel.setUserID(model.getUserID());
                switch (view.getId()) {
                    // Example: status 3 opens a confirmation and sends handle type 0 only if
                    // confirmed; status 4 sends handle type 1 at once; status 2 calls removeDriver
                    // instead; any other status does nothing.
                    case R.id.item_boss_car_list_oneBtn:
                        // the first button's action depends on the driver's current status
                        if (model.getStatus() == 3) {
                            showUnbindConfirm(reqModel);
                        }
                        else if (model.getStatus() == 4) {
                            showWaiting();
                            reqModel.setHandleType(1);
                            presenter.handleDriverBound(reqModel);
                        }
                        else if (model.getStatus() == 2) {
                            showWaiting();
                            BoundDriverReqModel removeReqModel = new BoundDriverReqModel();
                            removeReqModel.setUserID(model.getUserID());
                            presenter.removeDriver(removeReqModel);
                        }
                        break;
                    // The second button sends handle type 2 whatever the row's status.
                    case R.id.item_boss_car_list_twoBtn:
                        showWaiting();
                        reqModel.setHandleType(2);
                        presenter.handleDriverBound(reqModel);
                        break;
                }
            }
        });
        DragHelper.makeDraggable(getActivity(),addDriverBtn);
    }

    /**
     * The handle type is set only inside the confirm callback, so the left button just closes the
     * dialog and sends nothing.
     */
    private void showUnbindConfirm(HandleDriverBoundReqModel reqModel) {
        new SystemDialog(getContext())
                .setTitleText("司机关系解除")
                .setContentText("解除后雇佣合同作废，无法再指派该司机，是否确认解除？")
                .setLeftButton("取消", SystemDialog::dismiss)
                .setRightButton("确认", dialog -> {
                    showWaiting();
                    reqModel.setHandleType(0);
                    presenter.handleDriverBound(reqModel);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void fetchData() {
        // Reads the arguments, so each instance requests its own tab's status.
        int status = this.getArguments().getInt(keyReqModel);
        showWaiting();
        BoundDriverManageReqModel reqModel = new BoundDriverManageReqModel();
        reqModel.setStatus(status);
        // The null check covers a call made before initViews has built the presenter.
        if (null != presenter)
            presenter.requestDriverManage(reqModel);
    }

    @Override
    public void onHandleSuccess() {
        dismissWaiting();
        // Reloads the current tab, so the changed driver moves out of or within the list.
        loadDriverList();
    }

    @Override
    public void showDriverList(BoundDriverManageResModel driverManageResModel) {
        dismissWaiting();
        // A successful response with no data leaves the adapter and tab counts as they were.
        if (null == driverManageResModel)
            return;
        adapter.updateData(1,driverManageResModel.getDetails());
        // Counts are stored in this fixed order, active, to-be-confirmed, want-to-break, then
        // driver-refuse, at indexes 0 to 3.
        List<Integer> tabCounts = new ArrayList<>();
        tabCounts.add(driverManageResModel.getActiveCount());
        tabCounts.add(driverManageResModel.getToBeConfirmedCount());
        tabCounts.add(driverManageResModel.getWantToBreakCount());
        tabCounts.add(driverManageResModel.getDriverRefuseCount());
        // Writes the shared list field on the host activity before asking it to refresh.
        getBossActivity().tabCounts = tabCounts;
        getBossActivity().refreshTabCounts();
    }

    /**
     * Unlike fetchData it uses the status field and skips the null check, since it is only reached
     * from presenter callbacks, after the presenter exists.
     */
    private void loadDriverList() {
        showWaiting();
        BoundDriverManageReqModel reqModel = new BoundDriverManageReqModel();
        reqModel.setStatus(status);
        presenter.requestDriverManage(reqModel);
    }

    private BossDriverManageActivity getBossActivity() {
       // The cast requires the fragment to be hosted by BossDriverManageActivity, otherwise a
       // ClassCastException is thrown.
       return (BossDriverManageActivity) getActivity();
    }

    @Override
    public void onFail(String errMsg) {
        dismissWaiting();
        // Shows the server message or one of the presenter's fixed messages.
        AppUtils.showToast(errMsg);
    }

    @OnClick(R.id.fragment_boss_add_roud)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_boss_add_roud:
                UserDetailsActivity.startToStep(9);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessageSent() {
        dismissWaiting();
        // Reached after removeDriver succeeds; the toast comes before the list reload.
        AppUtils.showToast("已发送消息给司机确认");
        loadDriverList();
    }

}
