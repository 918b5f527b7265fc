/*
 * Shows one category of the task list, chosen by the int argument set in newInstance, and handles
 * the button actions on its rows. Lists load through the presenter one page at a time, filtered by
 * the carrier, sort and day range stored in AppPreferences. Results and failures come back through
 * the WaitTaskView callbacks below. Accepting a task runs a chain: permission and certificate
 * checks, an optional confirm popup, a fresh location fix, the accept request, then an insurance
 * prompt that ends in openTaskDetail. fetchData does nothing until onViewCreated has created the
 * presenter, and the EventBus registration lasts from onCreate to onDestroy.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import app.config.AppPreferences;
import app.toast.ToastUtils;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.PopupDimUtils;
import app.util.RequestCanceller;
import app.picture.ImageUtils;
import location.LocationListener;
import app.util.JsonUtils;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.TransferMessageEvent;
import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.GetOrderListByReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.LawSuitContractReqModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.model.request.MyTaskListReqModel;
import com.ixvoro.android.olddriver.model.request.RejectTaskReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationTransferReqModel;
import com.ixvoro.android.olddriver.model.request.TransferReqModel;
import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListButtonResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListResModel;
import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;
import com.ixvoro.android.olddriver.model.response.SceneModel;
import com.ixvoro.android.olddriver.model.response.VcanQrCodeOperationResModel;
import com.ixvoro.android.olddriver.model.view.AddCarriageModel;
import com.ixvoro.android.olddriver.model.view.TaskSelectModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity;
import com.ixvoro.android.olddriver.view.login.ProtocolActivity;
import com.ixvoro.android.olddriver.view.my.ca.personalcertification.CaCertificationActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.certification.list.LinkCertificationActivity;
import com.ixvoro.android.olddriver.view.my.excepiton.ExceptionDetailsActivity;
import com.ixvoro.android.olddriver.view.scan.ScanActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.BindCodeListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList.BindCodeOrderListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.contract.ProtocolSignActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.transfer.TransferDialogFragment;
import com.ixvoro.android.olddriver.view.task.UnFinish.transfer.TransferOrderFragment;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.UndoneFragment;
import com.ixvoro.android.olddriver.view.task.wait.carriage.AddCarriageActivity;
import com.ixvoro.android.olddriver.view.task.wait.location.DriverLocationActivity;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitTaskFragment extends BaseFragment implements WaitTaskView {

    /**
     * Bundle key under which newInstance stores the task type; fetchData reads it back into
     * taskType on every load.
     */
    public static String taskTypeKey = "KEY_TASK_TYPE";
    WaitTaskPresenter presenter;
    WaitTaskAdapter adapter;
    /**
     * Set by showMyTasks from the last response. While it is true, onLoadMore stops paging and
     * only shows a toast.
     */
    private boolean isLastPage;

    @BindView(R.id.activity_task_recycleView)
    MyRecyclerView recyclerView;
    /**
     * 1-based page of the next request. Refresh, becoming visible again, resume and confirm
     * success reset it to 1; load-more increments it.
     */
    private int page = 1;
    /**
     * While true, onResume reloads page 1. showPickupReceivers sets it false so the resume after
     * the launched bind-code screen skips one reload, and that resume sets it back to true.
     */
    private boolean skipResumeRefresh = true;
    /**
     * Task id from the last successful location accept, kept so that onActivityResult can open its
     * detail for request code 88.
     */
    private String pendingTaskId;

    /**
     * Task category sent as the list request type. fetchData copies it from the arguments, and
     * showMyTasks stamps it onto each loaded row.
     */
    private int taskType;

    public TaskSelectModel taskSelectModel;
    /**
     * Transfer dialog opened by a TransferMessageEvent, held so that onTransferSuccess can dismiss
     * it and drop the reference.
     */
    private TransferDialogFragment transferDialog;
    /**
     * Out task id of the last clicked row. showPickupReceivers uses it as the shipment code or
     * copies it into the receiver model.
     */
    private String outTaskId;

    /**
     * The type goes into the arguments rather than a field, so fetchData reads it back with
     * getArguments.
     */
    public static WaitTaskFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(taskTypeKey, type);
        WaitTaskFragment fragment = new WaitTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 拒绝接受任务
     */
    private void showRejectConfirmDialog(final MyTaskListResModel model) {
        // The positive button rejects through rejectTask. The negative button has no listener, so
        // it only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("确认");
        dialog.setMessage("是否拒绝接受当前任务");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rejectTask(model);
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * When the adapter holds more than one row, this skips the detail screen and runs
     * onConfirmSuccess, which shows a toast and reloads page 1. With zero or one row it dismisses
     * the waiting indicator and opens the detail with type 1, adding coordinates only if the last
     * cached fix succeeded. It is reached from both insurance prompt paths and from
     * onActivityResult.
     */
    final void openTaskDetail(final String taskId) {
        if (adapter.getData() != null && adapter.getData().size() > 1) {
            onConfirmSuccess();
        } else {
            dismissWaiting();
            MyTaskDetailReqModel reqModel = new MyTaskDetailReqModel();
            LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
            if (locationModel.isSuccess()) {
                reqModel.setLatitude(locationModel.getLatitude());
                reqModel.setLongitude(locationModel.getLongitude());
            }
            reqModel.setType(1);
            reqModel.setTaskId(taskId);
            UndoneFragment.start(reqModel);
        }
    }


    /**
     * Builds the request for the current page with a page size of 10 and sends it to the
     * presenter. The filter is reread from AppPreferences on every call.
     */
    private void loadTaskList() {
        taskSelectModel = AppPreferences.getInstance().getTaskSelect();

        MyTaskListReqModel myTaskListReqModel = new MyTaskListReqModel();
        myTaskListReqModel.setPage(page);
        myTaskListReqModel.setPageSize(10);
        myTaskListReqModel.setType(taskType);
        myTaskListReqModel.setCarrierType(taskSelectModel.getCarrierType());
        // A stored sort of 0 means the default: types 0 and 1 send sort 0, and other types send 1.
        // A nonzero stored value is shifted down by one, so a stored 2 sends sort 1.
        if (taskSelectModel.getSortType() == 0){
            if (taskType == 0 || taskType == 1) {
                myTaskListReqModel.setSortType(0);
            }else{
                myTaskListReqModel.setSortType(1);
            }
        }else {
            myTaskListReqModel.setSortType(taskSelectModel.getSortType() - 1);
        }

        // Day 0 sends no time range. Otherwise the range ends now and starts that many days
        // earlier at the same time of day; for example, day 7 gives a start seven days back,
        // formatted as yyyy-MM-dd HH:mm:ss.
        if (taskSelectModel == null || taskSelectModel.getDay() ==0) { //不筛选时间
            myTaskListReqModel.setEndTime(null);
            myTaskListReqModel.setStartTime(null);
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -taskSelectModel.getDay());
            myTaskListReqModel.setEndTime(AppUtils.getCurrentDateTime());
            myTaskListReqModel.setStartTime(sdf.format(calendar.getTime()));
        }

        presenter.loadMyTasks(myTaskListReqModel);
    }

    /**
     * Creates the presenter on first use. handleScanResult goes through this, so scans still reach
     * a presenter if the field was not yet set.
     */
    private WaitTaskPresenter getPresenter() {
        if (presenter == null) {
            presenter = new WaitTaskPresenterImpl(this);
        }
        return presenter;
    }

    /**
     * Waits up to 5000 ms for a fresh location. Only a successful fix sends the accept request
     * with the task id and coordinates, and on that path the waiting indicator is left showing. A
     * failed fix dismisses the indicator and asks the user to retry.
     */
    private void acceptTask(final MyTaskListResModel model) {
        showWaiting();
        LocationServiceManager.getInstance().requestLocationWithTimeout(new LocationListener() {
            @Override
            public void onLocation(LocationModel locationModel) {
                if (locationModel.isSuccess()) {
                    LocationAcceptReqModel acceptReqModel = new LocationAcceptReqModel();
                    acceptReqModel.taskId = model.getTaskId();
                    acceptReqModel.latitude = locationModel.getLatitude();
                    acceptReqModel.longitude = locationModel.getLongitude();
                    presenter.acceptLocation(acceptReqModel);
                } else {
                    dismissWaiting();
                    AppUtils.showToast("定位失败,请重试");
                }

            }
        }, 5000L);
    }


    /**
     * Popup offering CA registration. It is shown when an accept button needs a certificate and
     * the user is certified but not registered for CA.
     */
    private void showCaPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_ca_dialog, (ViewGroup) getView(), false);
        // The popup is not focusable at construction; focus and outside touch are turned on just
        // before it is shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        TextView adResponsibilityTv = view.findViewById(R.id.popup_ca_dialog);
        TextView calibrationTv = view.findViewById(R.id.popup_ca_dialog_cancel);
        TextView sureTv = view.findViewById(R.id.popup_ca_dialog_sure);

        calibrationTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View view) {
                // Confirm opens CA certification, cancel only dismisses, and the underlined text
                // opens the protocol screen with type 2. Each of these closes the popup.
                CaCertificationActivity.start();
                popupWindow.dismiss();
            }
        });

        adResponsibilityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProtocolActivity.start(2);
                popupWindow.dismiss();
            }
        });


        adResponsibilityTv.getPaint().setFlags(adResponsibilityTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }

    /**
     * Wires the adapter, pull-to-refresh, paging and the two row listeners. The row handlers use
     * the presenter field, which onViewCreated sets before calling this.
     */
    private void initViews() {
        // Default filter only; loadTaskList replaces it from AppPreferences on the next load.
        taskSelectModel = new TaskSelectModel();

        adapter = new WaitTaskAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                // Refresh calls loadTaskList directly, so unlike fetchData it shows no waiting
                // indicator and keeps the taskType already read.
                page = 1;
                loadTaskList();
            }

            @Override
            public void onLoadMore() {
                if (!isLastPage) {
                    page++;
                    fetchData();
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }

            }
        });


        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object item) {
                final MyTaskListResModel model = (MyTaskListResModel) item;
                // Saved before the switch so the print branch's showPickupReceivers callback can
                // use it later.
                outTaskId = model.getOutTaskId();
                switch (view.getId()) {
                    case R.id.view_first_task_itemRl:
                        MyTaskDetailReqModel reqModel = new MyTaskDetailReqModel();
                        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                        if (locationModel.isSuccess()) {
                            reqModel.setLatitude(locationModel.getLatitude());
                            reqModel.setLongitude(locationModel.getLongitude());
                        }
                        reqModel.setType(taskType);
                        reqModel.setTaskId(model.getTaskId());

                        UndoneFragment.start(reqModel);
                        break;
                    case R.id.view_item_task_acceptBtn: // 接单
                        // Continues only when PermissionUtils.requestPermissions returns true for
                        // these storage and location permissions.
                        if (PermissionUtils.requestPermissions(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                        )) {
                            // Only buttons of type 3 act here, and each such button in the list is
                            // handled in turn.
                            if (model.getMyTaskListButtonList() != null)
                                for (final MyTaskListButtonResModel data : model.getMyTaskListButtonList()) {
                                    if (data.getButtonType() == 3) {

                                        // A nonempty prompt with prompt type 0 shows the
                                        // certificate dialog and skips that button's accept flow.
                                        if (!TextUtils.isEmpty(model.getPrompt()) && model.getPromptType() == 0) {
                                            showCertifyDialog(model.getPrompt());
                                            continue;
                                        }


                                        // On the certificate path, a certified user who is CA
                                        // registered goes to contract signing with type 1 for this
                                        // task. A certified user without CA gets the CA popup, and
                                        // an uncertified user gets the real-name dialog. Buttons
                                        // that need no certificate go to acceptTaskWithConfirm.
                                        if (data.isNeedCertificate()) {
                                            if (data.isCertify()) {
                                                if (data.isRegisteredCA()) {
                                                    LawSuitContractReqModel reqModel1 = new LawSuitContractReqModel();
                                                    reqModel1.type = 1;
                                                    reqModel1.taskId = model.getTaskId();
                                                    ProtocolSignActivity.launchContract(reqModel1);
                                                } else {
                                                    showCaPopup();
                                                }
                                            } else {
                                                showRealNameDialog();
                                            }
                                        } else {
                                            acceptTaskWithConfirm(model, data);
                                        }
                                    }

                                }
                        }
                        break;
                    case R.id.view_item_task_car: // 车辆配置
                        // Both checks apply only when checkInfo is present. The driver state and
                        // the organization state must each be 3, otherwise a toast ends the click.
                        // With no checkInfo, the carriage screen opens directly.
                        if (model.getCheckInfo() != null && model.getCheckInfo().getDriverState() != 3) {
                            AppUtils.showToast("请先认证身份证");
                            break;
                        }
                        if (model.getCheckInfo() != null && model.getCheckInfo().getOrgState() != 3) {
                            AppUtils.showToast("当前企业未认证通过");
                            break;
                        }
                        AddCarriageModel carriageModel = new AddCarriageModel();
                        carriageModel.setType(0);
                        carriageModel.setId(model.getTaskId());
                        carriageModel.setNameBtn(model.getTagsDescription());
                        AddCarriageActivity.start(carriageModel);
                        break;
                    case R.id.view_item_task_reject_accept: // 拒绝
                        showRejectConfirmDialog(model);
                        break;
                    // Requests the pickup receivers with print set. The waiting indicator shown
                    // here is dismissed in showPickupReceivers.
                    case R.id.view_item_task_print:
                        AllPickupReceiverReqModel allPickupReceiverReqModel = new AllPickupReceiverReqModel();
                        allPickupReceiverReqModel.setOutTaskId(model.getOutTaskId());
                        showWaiting();
                        allPickupReceiverReqModel.setPrint(true);
                        presenter.loadPickupReceivers(allPickupReceiverReqModel);
                        break;
                }
            }
        });

        adapter.setTransferListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object item) {
                MyTaskListButtonResModel data = (MyTaskListButtonResModel) item;
                // Button type 4 scans with code type 2 for the out task, and 5 opens the transfer
                // order sheet. Type 8 offers a call to the driver phone, 9 opens exception details
                // and 10 opens the driver location. Any other type does nothing.
                switch (data.getButtonType()) {
                    case 4:
                        ScanActivity.startScanWithCodeType(2, data.getOutTaskId(), getActivity());
                        break;
                    case 5:
                        ProcessingLocationResModel model = new ProcessingLocationResModel();
                        model.taskId = data.getTaskId();
                        TransferOrderFragment transferFragment = TransferOrderFragment.newInstance(model);
                        transferFragment.show(getActivity().getFragmentManager(), "");
                        break;
                    case 8:// 联系司机
                        DialogHelper.showCallBottomDialog(data.getDriverPhone(),getActivity());
                        break;
                    case 9:// 异常详情
                        ExceptionDetailsActivity.start(data.getTaskId());
                        break;
                    case 10:// 司机位置
                        DriverLocationActivity.launch(data.getTaskId(), "司机位置");
                        break;
                }
            }
        });

    }

    /**
     * 实名认证
     */
    private void showRealNameDialog() {
        // The positive button opens the certification screen; the negative one only closes the
        // dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("实名认证");
        dialog.setMessage("请先进行实名认证");
        dialog.setPositiveButton("认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyCertificationActivity.start();
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * Single-button dialog listing, in content, the certificates still needed. Its only button
     * opens certification and dismisses the dialog.
     */
    private void showCertifyDialog(String content) {
        SystemDialog dialog = new SystemDialog(getContext());
        dialog.setTitleText("请先认证以下证件").setContentText(content).setLeftVisibility(View.GONE).setRightButton("马上去认证", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog dialog) {
                MyCertificationActivity.start();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Reloads the current page after a scan transfer, showing the waiting indicator again for that
     * load.
     */
    @Override
    public void onScanTransferSuccess() {
        ToastUtils.showToastMessage(getActivity(), "转单成功");
        showWaiting();
        fetchData();
    }

    @Override
    public void onScanQrCodeSuccess(VcanQrCodeOperationResModel vcanQrCodeOperationResModel) {
        dismissWaiting();
        // A true result opens the quoted order. Otherwise the code decides the reaction: 80006
        // shows the duplicate order dialog, 80008 the unsigned contract dialog and 80005 the
        // uncertified dialog, while 80007 shows the server message as a toast. Any other code only
        // dismisses the waiting indicator.
        if (vcanQrCodeOperationResModel.isResult()) {
            QuotedDetailActivity.startWithOrder(vcanQrCodeOperationResModel.getOrderId(), vcanQrCodeOperationResModel.getOrderCode());
        } else if ("80006".equals(vcanQrCodeOperationResModel.getCode())) {
            DialogHelper.showDuplicateOrderDialog(vcanQrCodeOperationResModel.getOrderId(), vcanQrCodeOperationResModel.getOrderCode(), getActivity());
        } else if ("80008".equals(vcanQrCodeOperationResModel.getCode())) {
            DialogHelper.showUnsignedContractDialog(getActivity());
        } else if ("80005".equals(vcanQrCodeOperationResModel.getCode())) {
            DialogHelper.showUncertifiedDialog(getActivity());
        } else if ("80007".equals(vcanQrCodeOperationResModel.getCode())) {
            AppUtils.showToast("" + vcanQrCodeOperationResModel.getMessage());
        }
    }

    /**
     * 接单跳转
     */
    public void handleScanResult(String code) {
        // Dispatches on substrings of the scanned text. TransferTask and PickCargo payloads are
        // parsed as JSON into requests, and SceneSertify opens link certification by scene id. Any
        // other nonempty text goes to confirmTask unchanged, and an empty code does nothing.
        if (!TextUtils.isEmpty(code)) {
            if (code.contains("TransferTask")) {
                ScanQrCodeOperationTransferReqModel reqModel = new ScanQrCodeOperationTransferReqModel();
                reqModel = JsonUtils.fromJson(code, ScanQrCodeOperationTransferReqModel.class);
                // A transfer payload that fails to parse or has no data is dropped without a
                // message.
                if (reqModel == null || reqModel.data == null) {
                    return;
                }
                // Coordinates are attached only if the last cached fix succeeded; otherwise the
                // request keeps whatever the JSON held.
                LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                if (locationModel.isSuccess()) {
                    reqModel.data.latitude = locationModel.getLatitude();
                    reqModel.data.longitude = locationModel.getLongitude();
                }
                getPresenter().scanTransfer(reqModel);
            } else if (code.contains("PickCargo")) {// 接单、取货扫码
                ScanQrCodeOperationReqModel reqModel = new ScanQrCodeOperationReqModel();
                reqModel = JsonUtils.fromJson(code, ScanQrCodeOperationReqModel.class);
                getPresenter().scanQrCode(reqModel);
            } else if (code.contains("SceneSertify")) {//联系认证 解析json
                SceneModel sceneModel = new SceneModel();
                sceneModel = JsonUtils.fromJson(code, SceneModel.class);
                if (sceneModel != null && sceneModel.getData() != null) {
                    LinkCertificationActivity.start(sceneModel.getData().getSceneId());
                }
            } else {
                getPresenter().confirmTask(code);
            }
        }

    }


    /**
     * Stores the out task id in AppPreferences first. It then either shows a confirm popup with
     * the button's message or goes straight on. Either way, acceptTask runs only if
     * checkPermissions returns true; if not, nothing further happens.
     */
    public void acceptTaskWithConfirm(final MyTaskListResModel model, final MyTaskListButtonResModel data) {
        AppPreferences.getInstance().saveTaskId(model.getOutTaskId());
        if (data.isAcceptConfirmRequired()) {
            AcceptOrderPopupWindow acceptPopup = new AcceptOrderPopupWindow(getActivity(), data.getAcceptConfirmMessage());
            acceptPopup.setOutsideTouchable(true);
            acceptPopup.setFocusable(true);
            acceptPopup.showAtLocation(recyclerView, Gravity.CENTER_VERTICAL, 0, 0);//显示窗口
            PopupDimUtils.dimBackground(acceptPopup, 0.6f);
            acceptPopup.setConfirmListener(new AcceptOrderPopupWindow.OnConfirmListener() {
                @Override
                public void onClick() {
                    if (LocationServiceManager.getInstance().checkPermissions()) {
                        acceptTask(model);
                    }
                }
            });
        } else {
            if (LocationServiceManager.getInstance().checkPermissions()) {
                acceptTask(model);
            }
        }

    }


    /**
     * Does nothing until onViewCreated has created the presenter. Otherwise it shows the waiting
     * indicator and loads the current page, so callers that want a fresh list reset page to 1
     * first.
     */
    @Override
    public void fetchData() {
        if (presenter == null) {
            return;
        }
        showWaiting();
        taskType = getArguments().getInt(taskTypeKey);
        loadTaskList();
    }

    /**
     * Stamps each row with this fragment's task type, then hands the page number and rows to the
     * adapter. The last-page flag is kept for load more.
     */
    @Override
    public void showMyTasks(List<MyTaskListResModel> dataList, boolean isLastPage) {

        dismissWaiting();
        this.isLastPage = isLastPage;
        recyclerView.setRefreshing(false);
        for (MyTaskListResModel model : dataList) {
            model.setTaskType(taskType);
        }
        adapter.updateData(page, dataList);
    }

    @Override
    public void showProcessingTasks(List<MyTaskListResModel> dataList, boolean isLastPage) {
    }

    /**
     * Reloads page 1 each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            fetchData();
        }
    }

    /**
     * The first resume also reloads, because skipResumeRefresh starts out true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (skipResumeRefresh) {
            page = 1;
            fetchData();
        } else {
            skipResumeRefresh = true;
        }
    }

    /**
     * Sends the reject with the task id and, if the last cached fix succeeded, its coordinates.
     * onRejectSuccess reloads the current page without resetting it.
     */
    public void rejectTask(MyTaskListResModel model) {
        RejectTaskReqModel reqModel = new RejectTaskReqModel();
        reqModel.taskId = model.getTaskId();
        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
        if (locationModel.isSuccess()) {
            reqModel.latitude = locationModel.getLatitude();
            reqModel.longitude = locationModel.getLongitude();
        }
        showWaiting();
        presenter.rejectTask(reqModel);
    }

    @Override
    public void showPickupReceivers(AllPickupReceiverResModel receiverResModel) {
        dismissWaiting();

        // A null shipper list shows a toast and stops here.
        if (receiverResModel.getShipperInfos() == null) {
            AppUtils.showToast("发货方为空");
            return;
        }

        // Exactly one shipper opens its order list straight away, with outTaskId as the shipment
        // code and mode 2. Zero or several shippers go to the shipper list screen with outTaskId
        // and task type 2.
        if (receiverResModel.getShipperInfos().size() == 1) {
            GetOrderListByReceiverReqModel reqModel = new GetOrderListByReceiverReqModel();
            reqModel.setShipmentCode(outTaskId);
            reqModel.setShipperBean(receiverResModel.getShipperInfos().get(0));
            reqModel.setType(receiverResModel.getType());
            BindCodeOrderListActivity.launchOrderListWithType(reqModel, 2);
        } else {
            receiverResModel.setOutTaskId(outTaskId);
            receiverResModel.setTypeTask(2);
            BindCodeListActivity.launch(receiverResModel);
        }

        // Set after either launch, so the next onResume skips its reload.
        skipResumeRefresh = false;
    }

    /**
     * Keeps the id for onActivityResult, then offers insurance.
     */
    @Override
    public void onLocationAccepted(String taskId) {
        pendingTaskId = taskId;
        showInsuranceDialog(getActivity(), taskId);
    }

    @Override
    public void onLocationAcceptFail(BaseResModel<String> response) {
        dismissWaiting();
        AppUtils.showToast(response.message);
        LocationServiceManager.getInstance().requestLocation(null);
    }

    /**
     * The dialog is dismissed and cleared so that a later event builds a new one; the current page
     * is then reloaded.
     */
    @Override
    public void onTransferSuccess() {
        if (transferDialog != null) {
            transferDialog.dismiss();
            transferDialog = null;
        }
        ToastUtils.showToastMessage(getActivity(), "转单成功");
        fetchData();
    }

    /**
     * Acts only on RESULT_OK with request code 88, opening the detail of pendingTaskId when it is
     * set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 88:
                        if (!TextUtils.isEmpty(pendingTaskId))
                            openTaskDetail(pendingTaskId);
                        break;
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, so both onEvent handlers receive posts
        // for the whole fragment lifetime, including while hidden or without a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_wait_task, container,
                false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears RequestCanceller entries for the image directory and lets the presenter release
        // its work.
        RequestCanceller.clear(ImageUtils.getImageDir());
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TransferMessageEvent event) {
        // Only the type 1 list reacts. Each event builds a new dialog and replaces transferDialog.
        if (taskType == 1) {
            transferDialog = TransferDialogFragment.newInstance();
            transferDialog.setListener(new TransferDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(String phone) {
                    TransferReqModel reqModel = new TransferReqModel();
                    reqModel.phone = phone;
                    // The task id comes from the event, not from a list row.
                    reqModel.taskId = event.model.taskId;
                    LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                    if (locationModel.isSuccess()) {
                        reqModel.latitude = locationModel.getLatitude();
                        reqModel.longitude = locationModel.getLongitude();
                    }
                    presenter.transfer(reqModel);
                    showWaiting();
                    transferDialog.dismiss();
                }
            });
            transferDialog.show(getFragmentManager(), "Transfer");
        }
    }

    /**
     * Replaces the filter field and reloads the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskSelectModel selectModel) {
        taskSelectModel = selectModel;
        fetchData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreate, so fetchData calls made earlier in the lifecycle
        // return early.
        presenter = new WaitTaskPresenterImpl(this);
        initViews();
    }

    /**
     * recyclerView is checked because this can run when there is no bound view.
     */
    @Override
    public void onFail(String responseStr) {
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        dismissWaiting();
        AppUtils.showToast(responseStr);
    }

    @Override
    public void onRejectFail(String msg) {
        AppUtils.showToast(msg);
        dismissWaiting();
    }

    @Override
    public void onConfirmFail(BaseResModel<Boolean> response) {
        dismissWaiting();
        // Code 20003 shows a call dialog with the server message. Any other failure shows the
        // message as a toast and starts a new location request.
        if (response.code == 20003) {
            DialogHelper.showCallDialog(response.message, getActivity());
        } else {
            AppUtils.showToast(response.message);
            LocationServiceManager.getInstance().requestLocation(null);
        }
    }

    /**
     * Resets to page 1 and reloads; openTaskDetail also lands here when the list holds more than
     * one row.
     */
    @Override
    public void onConfirmSuccess() {
        AppUtils.showToast(getResources().getString(R.string.accept_success));
        page = 1;
        fetchData();
    }

    @Override
    public void onRejectSuccess() {
        ToastUtils.showToastMessage(getContext(), "拒绝成功");
        fetchData();
    }

    /**
     * Neither back nor an outside touch can cancel this prompt, so the user must pick a button.
     * Both buttons lead to openTaskDetail for the task, either directly or after the insure
     * dialog.
     */
    public void showInsuranceDialog(final Activity context, final String taskId) {
        new SystemDialog(context)
                .setTitleText("提示")
                .setContentText("接单成功。此次运输任务，您是否需要购买保险")
                .setLeftButton("不需要", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        openTaskDetail(taskId);
                        dialog.close();
                    }
                })
                .setRightButton("去投保", new InsuranceDialogListener(this, context, taskId))
                .enableCanceledOnTouchOutside(false)
                .enableCancelable(false)
                .show();
    }
}
