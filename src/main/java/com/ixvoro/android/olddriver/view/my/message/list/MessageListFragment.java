/*
 * Shows one message type as a paged, refreshable list and turns a tapped message into navigation.
 * newInstance stores the type in the arguments; onViewCreated reads it, creates
 * MyMessageCenterListPresenter with this fragment as its view, and wires the recycler's refresh,
 * load-more and item-click callbacks. Requests of 10 items go out for pageNumber, and the
 * presenter answers through showMessages or onFail, which keep pageNumber, isLastPage and
 * isLoadingMore consistent. Each onResume reloads from page 1. A click opens the message's jump
 * URL or dispatches its jump code in handleJumpType, and marks an unread message read through the
 * presenter.
 */
package com.ixvoro.android.olddriver.view.my.message.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.MainMessageEvent;
import com.ixvoro.android.olddriver.model.request.ChangeReadFlagReqModel;
import com.ixvoro.android.olddriver.model.request.MyMessageCenterListReqModel;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.model.response.MyMessageCenterListResModel;
import com.ixvoro.android.olddriver.model.response.UploadPhoneModel;
import com.ixvoro.android.olddriver.model.view.SetPasswordModel;
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity;
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.fuelservicedetail.FuelServiceDetailActivity;
import com.ixvoro.android.olddriver.view.driverService.commitAndRecord.repairservicedetail.RepairServiceDetailActivity;
import com.ixvoro.android.olddriver.view.my.boss.CarBossCertificationActivity;
import com.ixvoro.android.olddriver.view.my.boss.driver.BossDriverManageActivity;
import com.ixvoro.android.olddriver.view.my.boss.employ.MyEmployActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.collection.CollectionListActivity;
import com.ixvoro.android.olddriver.view.my.contract.web.ContractWebActivity;
import com.ixvoro.android.olddriver.view.my.message.MyMessageActivity;
import com.ixvoro.android.olddriver.view.my.organization.driver.OrgDriverManageActivity;
import com.ixvoro.android.olddriver.view.my.organization.list.MyOrgListActivity;
import com.ixvoro.android.olddriver.view.my.quickCertificate.QuickCertifyActivity;
import com.ixvoro.android.olddriver.view.my.receipt.ReceiptListActivity;
import com.ixvoro.android.olddriver.view.my.routesubscription.RouteSubscriptionActivity;
import com.ixvoro.android.olddriver.view.my.setting.password.SetPasswordTwoActivity;
import com.ixvoro.android.olddriver.view.my.withdrawcash.WithdrawCashActivity;
import com.ixvoro.android.olddriver.view.my.work.WorkListActivity;
import com.ixvoro.android.olddriver.view.my.work.detail.WorkDetailActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.UndoneFragment;
import com.ixvoro.android.olddriver.view.task.finish.taskdetails.CompletedTaskDetailsActivity;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListFragment extends BaseFragment implements MessageListView {
    /**
     * Shared by newInstance and setupViews; if the two used different keys, getInt would return 0
     * for every page.
     */
    public static String messageTypeKey = "KEY_MESSAGE_TYPE";
    @BindView(R.id.activity_task_recycleView)
    MyRecyclerView recyclerView;

    private MessageListAdapter adapter;

    private int messageType;
    /**
     * Set from each successful response; once true, load-more shows a toast instead of requesting.
     */
    private boolean isLastPage;
    /**
     * True only while a load-more request is outstanding; onFail uses it to decide whether to undo
     * the page increment.
     */
    private boolean isLoadingMore;
    /**
     * 1-based page for the next request; refresh and onResume reset it to 1, and load-more raises
     * it before requesting.
     */
    private int pageNumber = 1;

    private void setupViews(View view) {
        Bundle arguments = getArguments();
        // Arguments come from newInstance, which is how MyMessageActivity creates each page.
        messageType = arguments.getInt(messageTypeKey);

        // Created in onViewCreated, which runs before onResume, so fetchData there always finds a
        // presenter.
        this.presenter = new MyMessageCenterListPresenter(this);
        adapter = new MessageListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                // A pull-to-refresh restarts at page 1 and calls loadMessages, which, unlike
                // fetchData, shows no waiting dialog.
                pageNumber = 1;
                loadMessages();
            }

            @Override
            public void onLoadMore() {
                if (!isLastPage) {
                    // Example: after page 2 loads with isLastPage false, the next load-more asks
                    // for page 3; if that fails, onFail puts pageNumber back to 2.
                    pageNumber = pageNumber + 1;
                    isLoadingMore = true;
                    loadMessages();
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object item) {
                MyMessageCenterListResModel resModel = (MyMessageCenterListResModel) item;
                // A jump URL takes precedence over a jump code; a message with neither does
                // nothing and stays unread.
                if (!TextUtils.isEmpty(resModel.getJumpUrl())) {
                    ContractWebActivity.startWithContractId(resModel.getJumpUrl());
                    if (!resModel.isHasRead()) {
                        // Only unread messages send the read-flag request, and it is sent after
                        // the navigation call.
                        markAsRead(resModel.getMessageReceiverId());
                    }
                } else if (resModel.getJumpTypeCode() != null) {
                    // Both taskId and sourceId are handed over; each branch of handleJumpType uses
                    // whichever its target screen needs.
                    handleJumpType(resModel.getJumpTypeCode(), resModel.getTaskId(),resModel.getSourceId());
                    if (!resModel.isHasRead()) {
                        markAsRead(resModel.getMessageReceiverId());
                    }
                }
            }
        });
    }

    /**
     * Packs the type under messageTypeKey so setupViews can read it back; fragment arguments are
     * kept across fragment recreation.
     */
    public static MessageListFragment newInstance(int messageType) {

        Bundle bundle = new Bundle();
        bundle.putInt(messageTypeKey, messageType);
        MessageListFragment messageListFragment = new MessageListFragment();
        messageListFragment.setArguments(bundle);
        return messageListFragment;
    }

    /**
     * Assigned in setupViews; fetchData, loadMessages and markAsRead all go through it.
     */
    MessageListPresenter presenter;

    @Override
    public void showMessages(List<MyMessageCenterListResModel> data, boolean isLastPage) {
        // Both indicators are cleared because the response may answer fetchData, which shows the
        // waiting dialog, or a refresh or load-more started from the recycler.
        dismissWaiting();
        recyclerView.setRefreshing(false);
        this.isLastPage = isLastPage;
        isLoadingMore = false;
        // pageNumber still holds the page that was requested, so the adapter receives the data
        // together with the page it belongs to.
        adapter.updateData(pageNumber, data);
    }

    private void loadMessages() {
        MyMessageCenterListReqModel reqModel = new MyMessageCenterListReqModel();
        reqModel.setType(messageType);
        reqModel.setPage(pageNumber);
        // Same request as fetchData without the waiting dialog; both use a page size of 10 so page
        // numbers mean the same rows either way.
        reqModel.setPageSize(10);
        presenter.fetchMessageList(reqModel);
    }

    @Override
    public void dismissLoading(boolean requstFailed) {
        dismissWaiting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_wait_task, container, false);
        // Fills recyclerView, which setupViews uses once onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFail(String msg) {
        recyclerView.setRefreshing(false);
        dismissWaiting();
        // Undoes a failed load-more's increment so the next attempt asks for the same page; the
        // pageNumber > 1 check keeps it at 1 or above, and failed refreshes or first loads leave
        // it unchanged.
        if (isLoadingMore && pageNumber > 1) {
            pageNumber = pageNumber - 1;
        }
        isLoadingMore = false;
        AppUtils.showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from a screen opened by a message, restarts at page 1
        // and drops any later pages already loaded.
        pageNumber = 1;
        fetchData();
    }

    /**
     * The cast holds because these fragments are created by MyMessageActivity.
     */
    private MyMessageActivity getMyActivity() {
        return ((MyMessageActivity) getActivity());
    }

    /**
     * Maps a jump code to a screen; codes without a case, such as 1, 5, 6 and 26, do nothing. The
     * Integer is unboxed by the switch, and the click handler calls this only with a non-null
     * code.
     */
    private void handleJumpType(Integer jumpCode, String taskId, String sourceId) {
        // Created up front but posted only by codes 3, 4, 7, 8 and 9, each of which finishes the
        // message screen and posts a different type: 3 posts 6, 4 posts 7, 7 posts 3, 8 posts 4
        // and 9 posts 5.
        MainMessageEvent event = new MainMessageEvent();
        switch (jumpCode) {
            case 0:
                //我的认证
                MyCertificationActivity.start();
                break;
            case 2:
                //快速认证
                QuickCertifyActivity.start();
                break;
            case 3:
                getActivity().finish();
                event.type = 6;
                EventBus.getDefault().post(event);
                break;
            case 4:
                getActivity().finish();
                event.type = 7;
                EventBus.getDefault().post(event);
                break;
            case 7:
                if (getMyActivity() != null) {
                    getMyActivity().finish();
                }
                event.type = 3;
                EventBus.getDefault().post(event);
                break;

            case 8:
                event.type = 4;
                if (getMyActivity() != null) {
                    getMyActivity().finish();
                }
                EventBus.getDefault().post(event);
                break;
            case 9:
                event.type = 5;
                if (getMyActivity() != null) {
                    getMyActivity().finish();
                }
                EventBus.getDefault().post(event);
                break;
            // Nothing opens without location permission; with it, coordinates are added only when
            // the last location succeeded, otherwise the request goes without them.
            case 10:
                //未完成详情
                if (LocationServiceManager.getInstance().checkPermissions()) {
                    MyTaskDetailReqModel detailModel = new MyTaskDetailReqModel();
                    LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                    if (locationModel.isSuccess()) {
                        detailModel.setLatitude(locationModel.getLatitude());
                        detailModel.setLongitude(locationModel.getLongitude());
                    }
                    detailModel.setType(0);
                    // An empty taskId returns from handleJumpType without opening anything, after
                    // the request model is already built.
                    if (TextUtils.isEmpty(taskId)){
                        return;
                    }
                    detailModel.setTaskId(taskId);
                    UndoneFragment.start(detailModel);
                }
                break;
            case 11:
                //未完成详情
                if (LocationServiceManager.getInstance().checkPermissions()) {
                    MyTaskDetailReqModel detailModel1 = new MyTaskDetailReqModel();
                    LocationModel locationModel1 = LocationServiceManager.getInstance().getLastLocation();
                    if (locationModel1.isSuccess()) {
                        detailModel1.setLatitude(locationModel1.getLatitude());
                        detailModel1.setLongitude(locationModel1.getLongitude());
                    }
                    // Same flow as code 10, but with type 1 instead of 0.
                    detailModel1.setType(1);
                    if (TextUtils.isEmpty(taskId)){
                        return;
                    }
                    detailModel1.setTaskId(taskId);
                    UndoneFragment.start(detailModel1);
                }
                break;
            case 12://已完成详情
                CompletedTaskDetailsActivity.start(taskId);
                break;
            case 13://提现
                WithdrawCashActivity.start();
                break;
            case 14://收款列表
                CollectionListActivity.launch();
                break;
            case 15://回单列表
                ReceiptListActivity.launch();
                break;
            case 16://招聘列表
                WorkListActivity.start();
                break;
            case 17://招聘详情
                WorkDetailActivity.start(sourceId);
                break;
            case 18:
                MyEmployActivity.start(1);
                break;
            case 19:
                BossDriverManageActivity.start(0);
                break;
            case 20:
                BossDriverManageActivity.start(3);
                break;
            case 21:
                BossDriverManageActivity.start(2);
                break;
            case 22://我的线路订阅
                RouteSubscriptionActivity.launch();
                break;
            case 23:
                //车老板认证
                UploadPhoneModel uploadPhoneModel = new UploadPhoneModel();
                uploadPhoneModel.setType(1);
                CarBossCertificationActivity.launch(uploadPhoneModel);
                break;
            case 24:
                MyEmployActivity.start(0);
                break;
            case 25:
                SetPasswordModel setPasswordModel = new SetPasswordModel();
                setPasswordModel.setType(2);
                SetPasswordTwoActivity.launch(setPasswordModel);
                break;
            case 27:
                MyOrgListActivity.start(0);
                break;
            case 28:
                OrgDriverManageActivity.start(true, 1);
                break;
            case 29:
                OrgDriverManageActivity.start(true, 2);
                break;
            case 30:
                OrgDriverManageActivity.start(true, 0);
                break;
            // Codes 31 and 32 also need location permission, and open their screens by sourceId.
            case 31:
                //服务加油详情
                if (LocationServiceManager.getInstance().checkPermissions()) {
                    FuelServiceDetailActivity.openByCode(sourceId);
                }
                break;
            case 32:
                //维修保养详情
                if (LocationServiceManager.getInstance().checkPermissions()) {
                    RepairServiceDetailActivity.openByCode(sourceId);
                }
                break;
            case 33:
                //报价订单详情页
                QuotedDetailActivity.startWithQuote(sourceId,taskId,0);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews needs the views bound in onCreateView, so it runs here rather than in
        // onCreate.
        setupViews(view);
    }

    @Override
    public void fetchData() {
        // Shows the waiting dialog that showMessages, dismissLoading or onFail later dismiss,
        // which loadMessages does not do.
        showWaiting();
        MyMessageCenterListReqModel reqModel = new MyMessageCenterListReqModel();
        reqModel.setType(messageType);
        reqModel.setPage(pageNumber);
        reqModel.setPageSize(10);
        presenter.fetchMessageList(reqModel);
    }

    /**
     * Keyed by the message receiver id, not by taskId or sourceId.
     */
    private void markAsRead(String messageReceiverId) {
        ChangeReadFlagReqModel changeReadFlagReqModel = new ChangeReadFlagReqModel();
        changeReadFlagReqModel.setMessageReceiverId(messageReceiverId);
        presenter.changeReadFlag(changeReadFlagReqModel);
    }
}
