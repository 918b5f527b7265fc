/*
 * Searches the driver's processing tasks by a typed or remembered query and handles the actions on
 * each result row. Queries go through loadTasks to WaitTaskPresenter, and results come back
 * through the WaitTaskView callbacks implemented here; showProcessingTasks swaps the history list
 * for the task list. The shared page and hasNoMore fields steer refresh and load-more. Accepting
 * runs from the row button through certification checks, an optional confirm popup, a location fix
 * and acceptLocation; onLocationAccepted then opens an insurance dialog whose buttons lead to
 * acceptTask. Search history lives in historyList and in AppPreferences, and currentOutTaskId
 * carries the tapped row's id into the print flow's reply.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.config.AppPreferences;
import app.picture.ImageUtils;
import app.toast.ToastUtils;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.KeyboardUtils;
import app.util.PopupDimUtils;
import app.util.RequestCanceller;
import app.util.StatusBarHelper;
import location.LocationListener;
import router.Router;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.TransferMessageEvent;
import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.GetOrderListByReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.LawSuitContractReqModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.model.request.ProcessingTasksReqModel;
import com.ixvoro.android.olddriver.model.request.RejectTaskReqModel;
import com.ixvoro.android.olddriver.model.request.TransferReqModel;
import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListButtonResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListResModel;
import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;
import com.ixvoro.android.olddriver.model.response.VcanQrCodeOperationResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.login.ProtocolActivity;
import com.ixvoro.android.olddriver.view.my.ca.personalcertification.CaCertificationActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.excepiton.ExceptionDetailsActivity;
import com.ixvoro.android.olddriver.view.scan.ScanActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.BindCodeListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList.BindCodeOrderListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.contract.ProtocolSignActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.transfer.TransferDialogFragment;
import com.ixvoro.android.olddriver.view.task.UnFinish.transfer.TransferOrderFragment;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.UndoneFragment;
import com.ixvoro.android.olddriver.view.task.wait.AcceptOrderPopupWindow;
import com.ixvoro.android.olddriver.view.task.wait.WaitTaskAdapter;
import com.ixvoro.android.olddriver.view.task.wait.WaitTaskPresenter;
import com.ixvoro.android.olddriver.view.task.wait.WaitTaskPresenterImpl;
import com.ixvoro.android.olddriver.view.task.wait.WaitTaskView;
import com.ixvoro.android.olddriver.view.task.wait.location.DriverLocationActivity;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view: loading, rejecting, accepting and transferring report back
 * through the overridden methods below. Each of these either calls dismissWaiting itself or starts
 * a reload whose reply does.
 */
public class SearchTaskActivity extends BaseActivity implements WaitTaskView {

    @BindView(R.id.activity_task_search_content)
    EditText searchEt;

    @BindView(R.id.activity_task_search_historyLl)
    LinearLayout historyLl;

    @BindView(R.id.activity_task_search_recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.activity_task_search_recycleView_task)
    MyRecyclerView taskRecycleView;

    /**
     * The page number is 1-based and sent unchanged with every load. Load-more increments it, and
     * a new search, a refresh and acceptTask reset it to 1.
     */
    private int page = 1;
    /**
     * Set from each showProcessingTasks reply; while it is true, load-more only shows a toast and
     * leaves page unchanged.
     */
    private boolean hasNoMore;
    /**
     * In-memory search history, loaded from preferences in initView; each search appends to it,
     * and it is persisted through removeDuplicates.
     */
    private List<String> historyList;
    private TaskHistoryAdapter historyAdapter;
    private WaitTaskAdapter taskAdapter;
    private WaitTaskPresenter presenter;
    /**
     * Task id of the last successful location accept, kept so that a RESULT_OK reply to request
     * code 88 in onActivityResult can finish the accept.
     */
    private String pendingTaskId;
    /**
     * Overwritten on every task-row tap before the click is dispatched, and read later by
     * showPickupReceivers, so it names the most recently tapped row when that reply arrives.
     */
    private String currentOutTaskId; // 当前操作的运单id


    /**
     * Opens this screen through Router with an empty bundle; no arguments are passed in because
     * the query comes from the search box.
     */
    public static void start() {
        Bundle bundle = new Bundle();
        Router.getInstance().withBundle(bundle).target(SearchTaskActivity.class).navigate();
    }

    /**
     * Finishes an accept. With more than one task listed it only shows the success toast; with one
     * task, none, or a null list it opens UndoneFragment with detail type 1, adding the last known
     * coordinates only when that fix succeeded. Either way it resets to page 1 and reloads, e.g.
     * three listed tasks give a toast plus a fresh first page.
     */
    final void acceptTask(String taskId) {
        if (taskAdapter.getData() != null && taskAdapter.getData().size() > 1) {
            AppUtils.showToast(getResources().getString(R.string.accept_success));
        } else {
            dismissWaiting();
            MyTaskDetailReqModel taskDetailReqModel = new MyTaskDetailReqModel();
            LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
            if (locationModel.isSuccess()) {
                taskDetailReqModel.setLatitude(locationModel.getLatitude());
                taskDetailReqModel.setLongitude(locationModel.getLongitude());
            }
            taskDetailReqModel.setType(1);
            taskDetailReqModel.setTaskId(taskId);
            UndoneFragment.start(taskDetailReqModel);
        }
        page = 1;
        reloadTasks();
    }

    /**
     * Requests a fresh fix with a 5000 ms timeout before calling acceptLocation, so the request
     * carries the current position; on a failed fix it hides the waiting indicator and shows a
     * toast, and nothing is sent.
     */
    private void locateAndAccept(final MyTaskListResModel myTaskListResModel) {
        showWaiting();
        LocationServiceManager.getInstance().requestLocationWithTimeout(new LocationListener() {
            @Override
            public void onLocation(LocationModel model) {
                if (model.isSuccess()) {
                    LocationAcceptReqModel reqModel = new LocationAcceptReqModel();
                    reqModel.taskId = myTaskListResModel.getTaskId();
                    reqModel.latitude = model.getLatitude();
                    reqModel.longitude = model.getLongitude();
                    // The waiting indicator stays up here until a later callback clears it, such
                    // as onLocationAcceptFail, or showProcessingTasks after acceptTask reloads.
                    presenter.acceptLocation(reqModel);
                } else {
                    dismissWaiting();
                    AppUtils.showToast("定位失败,请重试");
                }
            }
        }, 5 * 1000);
    }

    /**
     * Wires the history list, the search box and the result list. Search results go to
     * taskRecycleView, whose refresh and load-more handlers move page before each reload.
     */
    public void initView() {
        historyList = new ArrayList<>();
        historyAdapter = new TaskHistoryAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter);
        // Replaces the empty list created above with the stored history; refreshHistory then shows
        // it, or hides the history block when it has no entries.
        historyList = AppPreferences.getInstance().getTaskHistory();
        refreshHistory();
        historyAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object item) {
                // A tapped history entry is loaded directly from page 1 without being put into
                // searchEt, so a later refresh or load-more, which read searchEt through
                // reloadTasks, query the box's text instead.
                String value = (String) item;
                showWaiting();
                page = 1;
                loadTasks(value);
                KeyboardUtils.hideKeyboardForView(searchEt);
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any editor action id; an empty box only shows a toast. The handler
                // always returns true, which consumes the action.
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    KeyboardUtils.hideKeyboardForView(v);
                    showWaiting();
                    page = 1;
                    reloadTasks();
                    // The query is added to the history only after its reload has started, and the
                    // list returned by removeDuplicates is what gets saved.
                    historyList.add(searchEt.getText().toString());
                    AppPreferences.getInstance().saveTaskHistory(AppUtils.removeDuplicates(historyList));
                    searchEt.clearFocus();
                } else {
                    AppUtils.showToast("请先输入搜索内容");
                }
                return true;
            }
        });

        taskAdapter = new WaitTaskAdapter(SearchTaskActivity.this);
        taskRecycleView.setAdapter(taskAdapter);
        taskRecycleView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {

            @Override
            public void onRefresh2() {
                // Pull-to-refresh restarts at page 1 with the current box text.
                page = 1;
                reloadTasks();
            }

            @Override
            public void onLoadMore() {
                // When the last reply set hasNoMore, the page stays where it is; otherwise page
                // advances by one, e.g. from 2 to 3, before reloading.
                if (hasNoMore) {
                    AppUtils.showToast("已经到最后一页了~~");
                    return;
                }
                page++;
                reloadTasks();
            }
        });

        taskAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, Object item) {
                final MyTaskListResModel myTaskListResModel = (MyTaskListResModel) item;
                // Recorded before the switch, so a tap on any view of the row, not only print,
                // updates the id that showPickupReceivers uses.
                currentOutTaskId = myTaskListResModel.getOutTaskId();
                switch (v.getId()) {
                    // Tapping the row body opens task details with the last known coordinates when
                    // available; status 1 maps to detail type 0, and every other status maps to
                    // type 1.
                    case R.id.view_first_task_itemRl:
                        MyTaskDetailReqModel taskDetailReqModel = new MyTaskDetailReqModel();
                        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                        if (locationModel.isSuccess()) {
                            taskDetailReqModel.setLatitude(locationModel.getLatitude());
                            taskDetailReqModel.setLongitude(locationModel.getLongitude());
                        }
                        if (myTaskListResModel.getStatus() == 1) {
                            taskDetailReqModel.setType(0);
                        } else {
                            taskDetailReqModel.setType(1);

                        }
                        taskDetailReqModel.setTaskId(myTaskListResModel.getTaskId());
                        UndoneFragment.start(taskDetailReqModel);
                        break;

                    case R.id.view_item_task_acceptBtn:// 接单操作
                        // A row with a null button list does nothing on accept; otherwise every
                        // button of type 3 is checked in turn, so each type-3 button runs the
                        // checks once.
                        if (myTaskListResModel.getMyTaskListButtonList() == null) {
                            break;
                        }
                        for (final MyTaskListButtonResModel resModel : myTaskListResModel.getMyTaskListButtonList()) {
                            if (resModel.getButtonType() == 3) {
                                // Checks run in order. A non-empty prompt with prompt type 0 shows
                                // the certify dialog. Otherwise, a button that needs certificates
                                // requires real-name certification and then CA registration; with
                                // both, contract signing opens with type 1. Any other button goes
                                // on to handleAcceptButton.
                                if (!TextUtils.isEmpty(myTaskListResModel.getPrompt()) && myTaskListResModel.getPromptType() == 0) {
                                    // 有提示信息时弹框；
                                    showCertifyDialog(myTaskListResModel.getPrompt());
                                } else if (resModel.isNeedCertificate()) {
                                    if (resModel.isCertify()) {
                                        if (resModel.isRegisteredCA()) {
                                            LawSuitContractReqModel protocolReqModel = new LawSuitContractReqModel();
                                            protocolReqModel.type = 1;
                                            protocolReqModel.taskId = myTaskListResModel.getTaskId();
                                            ProtocolSignActivity.launchContract(protocolReqModel);
                                        } else {
                                            showCaDialog();
                                        }
                                    } else {
                                        showRealNameDialog();
                                    }
                                } else {
                                    handleAcceptButton(myTaskListResModel, resModel);
                                }
                            }
                        }
                        break;

                    case R.id.view_item_task_reject_accept: // 拒绝操作
                        confirmReject(myTaskListResModel);
                        break;
                    case R.id.view_item_task_print:
                        // Print asks the presenter for the shipment's pickup receivers with the
                        // print flag set; showPickupReceivers chooses the next screen from the
                        // reply.
                        AllPickupReceiverReqModel reqModelPrint = new AllPickupReceiverReqModel();
                        reqModelPrint.setOutTaskId(myTaskListResModel.getOutTaskId());
                        reqModelPrint.setPrint(true);
                        showWaiting();
                        presenter.loadPickupReceivers(reqModelPrint);
                        break;
                    default:
                        break;
                }
            }
        });

        // Handles the extra buttons on a row by button type. Type 8 opens a call dialog for the
        // button's driver phone, 5 the transfer fragment, 4 the scanner with code type 2 and the
        // out-task id, 10 the driver location screen, and 9 the exception details; other types are
        // ignored.
        taskAdapter.setTransferListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object item) {
                MyTaskListButtonResModel myTaskListButtonResModel = (MyTaskListButtonResModel) item;
                switch (myTaskListButtonResModel.getButtonType()) {
                    case 8:
                        DialogHelper.showCallBottomDialog(myTaskListButtonResModel.getDriverPhone(), SearchTaskActivity.this);
                        break;
                    case 5:
                        ProcessingLocationResModel locationModel = new ProcessingLocationResModel();
                        locationModel.taskId = myTaskListButtonResModel.getTaskId();
                        TransferOrderFragment.newInstance(locationModel).show(getFragmentManager(), "");
                        break;
                    case 4:
                        ScanActivity.startScanWithCodeType(2,
                                myTaskListButtonResModel.getOutTaskId(), SearchTaskActivity.this);
                        break;
                    case 10:
                        DriverLocationActivity.launch(myTaskListButtonResModel.getTaskId(), "司机位置");
                        break;
                    case 9:
                        ExceptionDetailsActivity.start(myTaskListButtonResModel.getTaskId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Saves the out-task id through saveTaskId, then accepts at once; when the button requires
     * confirmation, it first shows AcceptOrderPopupWindow with the button's message and accepts
     * only from that popup's confirm callback.
     */
    public void handleAcceptButton(final MyTaskListResModel myTaskListResModel, final MyTaskListButtonResModel resModel) {
        // 处理接收按钮；
        //保存taskId
        AppPreferences.getInstance().saveTaskId(myTaskListResModel.getOutTaskId());

        if (resModel.isAcceptConfirmRequired()) {
            AcceptOrderPopupWindow acceptOrderPopupWindow =
                    new AcceptOrderPopupWindow(SearchTaskActivity.this,
                            resModel.getAcceptConfirmMessage());
            acceptOrderPopupWindow.setOutsideTouchable(true);
            acceptOrderPopupWindow.setFocusable(true);
            // The history list view is used only as the anchor that supplies the window; the popup
            // is vertically centred and the background is dimmed to 0.6.
            acceptOrderPopupWindow.showAtLocation(recyclerView,
                    Gravity.CENTER_VERTICAL, 0, 0);
            PopupDimUtils.dimBackground(acceptOrderPopupWindow, 0.6F);
            acceptOrderPopupWindow.setConfirmListener(new AcceptOrderPopupWindow.OnConfirmListener() {
                @Override
                public void onClick() {
                    locateAndAccept(myTaskListResModel);
                }
            });
        } else {
            locateAndAccept(myTaskListResModel);
        }
    }


    /**
     * Offers real-name certification through MyCertificationActivity; cancelling just closes the
     * dialog.
     */
    private void showRealNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("实名认证");
        builder.setMessage("请先进行实名认证");
        builder.setPositiveButton("认证", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MyCertificationActivity.start();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showCertifyDialog(String contentText) {
        // Shows the prompt text with the left button hidden, so the dialog's only action opens
        // MyCertificationActivity and dismisses it.
        new SystemDialog(this)
                .setTitleText("请先认证以下证件")
                .setContentText(contentText)
                .setLeftVisibility(View.GONE)
                .setRightButton("马上去认证", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        MyCertificationActivity.start();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Asks for confirmation first; only the positive button calls rejectTask.
     */
    private void confirmReject(final MyTaskListResModel myTaskListResModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("是否拒绝接受当前任务");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                rejectTask(myTaskListResModel);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Sends the rejection with the last known coordinates when that fix succeeded; the waiting
     * indicator shown here is cleared by the reload that both onRejectSuccess and onRejectFail
     * start.
     */
    public void rejectTask(MyTaskListResModel myTaskListResModel) {
        RejectTaskReqModel reqModel = new RejectTaskReqModel();
        reqModel.taskId = myTaskListResModel.getTaskId();
        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
        if (locationModel.isSuccess()) {
            reqModel.latitude = locationModel.getLatitude();
            reqModel.longitude = locationModel.getLongitude();
        }
        showWaiting();
        presenter.rejectTask(reqModel);
    }

    /**
     * Builds a popup from popup_ca_dialog with three actions, each of which closes it: cancel,
     * confirm, which opens CA certification, and the underlined protocol text, which opens
     * ProtocolActivity with 2.
     */
    private void showCaDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_ca_dialog, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        TextView protocolTxt = contentView.findViewById(R.id.popup_ca_dialog);
        TextView cancelTxt = contentView.findViewById(R.id.popup_ca_dialog_cancel);
        TextView sureTxt = contentView.findViewById(R.id.popup_ca_dialog_sure);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sureTxt.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                CaCertificationActivity.start();
                popupWindow.dismiss();
            }
        });
        protocolTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolActivity.start(2);
                popupWindow.dismiss();
            }
        });
        // Adds the underline flag with a bitwise OR, so the paint's other flags are kept.
        protocolTxt.getPaint().setFlags(protocolTxt.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        //点击其他地方可关闭
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that the outside-touch setting above can dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Centred in the window of searchEt, with the rest of the screen dimmed to 0.6.
        popupWindow.showAtLocation(searchEt, Gravity.CENTER, 0, 0);
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }

    /**
     * Shows the history block only when historyList has entries and hands the list to the adapter;
     * an empty list hides the block and leaves the adapter unchanged.
     */
    private void refreshHistory() {
        if (historyList.size() != 0) {
            historyLl.setVisibility(View.VISIBLE);
            historyAdapter.setData(historyList);
        } else {
            historyLl.setVisibility(View.GONE);
        }
    }

    /**
     * Back finishes the screen; delete clears the history in memory and in preferences, then hides
     * both the history block and its list.
     */
    @OnClick({R.id.activity_task_search_back, R.id.activity_task_search_deleteBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_task_search_back:
                finish();
                break;
            case R.id.activity_task_search_deleteBtn:
                historyList.clear();
                AppPreferences.getInstance().saveTaskHistory(historyList);
                historyLl.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The layout must be set before ButterKnife binds the fields, and the presenter is created
     * before initView so every handler installed there can reach it. The EventBus registration
     * here pairs with the unregister call in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_search);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new WaitTaskPresenterImpl(this);
        initView();
    }

    /**
     * Reverses onCreate: stops TransferMessageEvent delivery, calls RequestCanceller.clear for the
     * image directory, and calls presenter.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestCanceller.clear(ImageUtils.getImageDir());
        presenter.onDestroy();
    }

    /**
     * Delivered on the main thread while the activity is registered. Shows the transfer dialog; on
     * confirm it sends a transfer of the event's task to the entered phone, with the last known
     * coordinates when available, shows waiting and dismisses the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TransferMessageEvent event) {
        final TransferDialogFragment dialogFragment = TransferDialogFragment.newInstance();
        dialogFragment.setListener(new TransferDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(String phone) {
                TransferReqModel reqModel = new TransferReqModel();
                reqModel.phone = phone;
                reqModel.taskId = event.model.taskId;
                LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                if (locationModel.isSuccess()) {
                    reqModel.latitude = locationModel.getLatitude();
                    reqModel.longitude = locationModel.getLongitude();
                }
                presenter.transfer(reqModel);
                showWaiting();
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "Transfer");
    }

    @Override
    public void onScanQrCodeSuccess(VcanQrCodeOperationResModel vcanQrCodeOperationResModel) {

    }

    /**
     * Shared failure path: hides the waiting indicator, shows the message and stops the refresh
     * spinner.
     */
    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
        taskRecycleView.setRefreshing(false);
    }

    /**
     * Both reject outcomes reload with the current page and box text, so the list is fetched again
     * whether or not the rejection went through.
     */
    @Override
    public void onRejectFail(String msg) {
        AppUtils.showToast(msg);
        reloadTasks();
    }

    @Override
    public void onRejectSuccess() {
        ToastUtils.showToastMessage(this, "拒绝成功");
        reloadTasks();
    }

    /**
     * Hides the waiting indicator, shows the server message, and requests another location with a
     * null listener, so that fix is not handled here.
     */
    @Override
    public void onLocationAcceptFail(BaseResModel<String> baseResModel) {
        dismissWaiting();
        AppUtils.showToast(baseResModel.message);
        LocationServiceManager.getInstance().requestLocation(null);

    }

    /**
     * Chooses the screen after a print request. A null shipper list only shows a toast; exactly
     * one shipper opens its order list with mode 2 and currentOutTaskId as shipment code; any
     * other count, zero included, opens BindCodeListActivity with task type 2.
     */
    @Override
    public void showPickupReceivers(AllPickupReceiverResModel model) {
        dismissWaiting();
        if (model.getShipperInfos() == null) {
            AppUtils.showToast("发货方为空");
            return;
        }
        if (model.getShipperInfos().size() == 1) {
            GetOrderListByReceiverReqModel reqModel = new GetOrderListByReceiverReqModel();
            reqModel.setShipmentCode(currentOutTaskId);
            reqModel.setShipperBean(model.getShipperInfos().get(0));
            reqModel.setType(model.getType());
            BindCodeOrderListActivity.launchOrderListWithType(reqModel, 2);
        } else {
            model.setOutTaskId(currentOutTaskId);
            model.setTypeTask(2);
            BindCodeListActivity.launch(model);
        }
    }

    @Override
    public void showMyTasks(List<MyTaskListResModel> list, boolean hasNoMore) {

    }

    /**
     * Any loaded page switches the screen from history to results and stores the hasNoMore flag.
     * The list goes to the adapter together with the page that was requested, and then the refresh
     * spinner stops.
     */
    @Override
    public void showProcessingTasks(List<MyTaskListResModel> list, boolean hasNoMore) {
        dismissWaiting();
        this.hasNoMore = hasNoMore;
        historyLl.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        taskRecycleView.setVisibility(View.VISIBLE);
        // 换页加载数据
        taskAdapter.updateData(page, list);
        taskRecycleView.setRefreshing(false);
    }

    /**
     * Reloads with the current page and query rather than resetting to page 1; onTransferSuccess
     * also routes here.
     */
    @Override
    public void onScanTransferSuccess() {
        ToastUtils.showToastMessage(this, "转单成功");
        showWaiting();
        reloadTasks();
    }

    @Override
    public void onConfirmSuccess() {

    }

    @Override
    public void onConfirmFail(BaseResModel<Boolean> response) {

    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent and switches it to light mode.
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onLocationAccepted(String taskId) {
        // The id is stored before the dialog opens, so onActivityResult can still accept the task
        // after another screen returns.
        pendingTaskId = taskId;
        showInsuranceDialog(this, taskId);
    }

    /**
     * Reloads using the current page and whatever searchEt holds at the time of the call.
     */
    public void reloadTasks() {
        String searchStr = searchEt.getText().toString();
        loadTasks(searchStr);
    }

    private void loadTasks(String searchStr) {
        // Builds a request for one page: the current page, 10 rows per page, the query, and
        // coordinates only when the last fix succeeded.
        ProcessingTasksReqModel reqModel = new ProcessingTasksReqModel();
        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
        if (locationModel.isSuccess()) {
            reqModel.setLatitude(locationModel.getLatitude());
            reqModel.setLongitude(locationModel.getLongitude());
        }
        reqModel.setPage(page);
        reqModel.setPageSize(10);
        reqModel.setQueryStr(searchStr);
        presenter.loadProcessingTasks(reqModel);
    }

    /**
     * @param activity 弹框展示
     */
    public void showInsuranceDialog(Activity activity, final String taskId) {
        // The dialog can't be cancelled by an outside touch or Back, so the driver must choose.
        // The left button accepts directly through acceptTask; the right one hands off to
        // InsuranceDialogListener, whose insure dialog also ends in acceptTask.
        SystemDialog systemDialog = new SystemDialog(activity);
        systemDialog.setTitleText("提示")
                .setContentText("接单成功。此次运输任务，您是否需要购买保险")
                .setLeftButton("不需要", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        acceptTask(taskId);
                        dialog.close();
                    }
                })
                .setRightButton("去投保", new InsuranceDialogListener(this, activity, taskId))
                .enableCanceledOnTouchOutside(false)
                .enableCancelable(false)
                .show();

    }

    @Override
    public void onTransferSuccess() {
        onScanTransferSuccess();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies count. Request code 88 completes the stored accept when
        // pendingTaskId is set, and every other code is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 88:
                if (!TextUtils.isEmpty(pendingTaskId)) {
                    acceptTask(pendingTaskId);
                }
                break;
            default:
                break;
        }
    }

}
