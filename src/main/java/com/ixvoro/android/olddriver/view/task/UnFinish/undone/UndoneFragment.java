/*
 * Shows one unfinished transport task and drives every action a driver can take on it. initData
 * decodes the task request from the launch extras, and every resume or search sends it to the
 * presenter. showTaskDetail then renders the header, the prompt banner, the task-level button row
 * and the per-location activity list. A tap on an activity goes through handleActivityAction,
 * which stores the item in currentActivity and starts one flow: queue numbers, arrival or
 * departure, receipt photos, custom reports, or pickup and delivery. The presenter answers through
 * the UndoneView callbacks, and most of them dismiss the waiting dialog and reload with the
 * current keyword. The fields signType, latitude, longitude, uploadFiles and shippingNote carry
 * state from a tap to those later callbacks and to the LocationOpenApi tracking calls.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.ServiceSettings;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.TransportModel;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.event.SelectPickDeliverEvent;
import com.ixvoro.android.olddriver.model.event.UnDoneMessageEvent;
import com.ixvoro.android.olddriver.model.event.UnDoneRefreshEvent;
import com.ixvoro.android.olddriver.model.request.AbnormalActivityModel;
import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.AttendanceReqModel;
import com.ixvoro.android.olddriver.model.request.ConfirmBillReqModel;
import com.ixvoro.android.olddriver.model.request.CustomizeReportReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionModel;
import com.ixvoro.android.olddriver.model.request.FreightCountActivityInfoReqModel;
import com.ixvoro.android.olddriver.model.request.LawSuitContractReqModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.model.request.PaperlessCertificatePdfReqModel;
import com.ixvoro.android.olddriver.model.request.PaperlessQRCodeReqModel;
import com.ixvoro.android.olddriver.model.request.RejectTaskReqModel;
import com.ixvoro.android.olddriver.model.request.SdkReportReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.ActivitySummeryResModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskDetailResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListButtonResModel;
import com.ixvoro.android.olddriver.model.response.PaperlessQRCodeResModel;
import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;
import com.ixvoro.android.olddriver.model.response.TakingNumberInfoResModel;
import com.ixvoro.android.olddriver.model.response.TakingNumberPlaceResModel;
import com.ixvoro.android.olddriver.model.response.TakingNumberResultResModel;
import com.ixvoro.android.olddriver.model.view.AddCarriageModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.collect.CollectActivity;
import com.ixvoro.android.olddriver.view.login.ProtocolActivity;
import com.ixvoro.android.olddriver.view.my.ca.personalcertification.CaCertificationActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.excepiton.ExceptionDetailsActivity;
import com.ixvoro.android.olddriver.view.my.excepiton.ExceptionListActivity;
import com.ixvoro.android.olddriver.view.my.setting.AuthorityActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList.AddressListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight.AbnormalFreightListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.handoverCertificate.HandoverCertificatePDFActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone.AbnormalStepOneActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree.AbnormalStepThreeActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.bigGoods.BigGoodsPickDeliverActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.contract.ProtocolSignActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.receipt.ReceiptUploadActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.route.AbnormalRouteActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter.UndoneDetailBtnAdapter;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter.UndonePageItemAdapter;
import com.ixvoro.android.olddriver.view.task.wait.AcceptOrderPopupWindow;
import com.ixvoro.android.olddriver.view.task.wait.carriage.AddCarriageActivity;
import com.ixvoro.android.olddriver.view.task.wait.location.DriverLocationActivity;
import com.ixvoro.android.youhuodriver.R;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.carplate.DragHelper;
import app.click.DebouncedClickListener;
import app.config.AppPreferences;
import app.picture.ImageUtils;
import app.toast.ToastUtils;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.KeyboardUtils;
import app.util.PopupDimUtils;
import app.util.RequestCanceller;
import app.util.ScreenUtil;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.util.JsonUtils;

import location.AuthCallback;
import location.LocationAuthenticator;
import location.LocationListener;

import log.LogItem;
import log.LogManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import router.Router;

import stats.EventAgent;

import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Despite the name this is an activity: it extends BaseActivity and is opened through Router from
 * start. It implements the presenter's view, the image uploader's result view, and both liveness
 * SDK listeners, so all of their answers arrive on this instance.
 */
public class UndoneFragment extends BaseActivity implements UndoneView, UploadResultView, PreCallback, DetectCallback {

    /**
     * Bundle key: start stores the JSON of a MyTaskDetailReqModel under it, and initData reads the
     * same key back.
     */
    public static String extraType = "EXTRA_TYPE";
    /**
     * Adapter for the task-level button row; the handler set in initView switches on each button's
     * buttonType.
     */
    UndoneDetailBtnAdapter buttonAdapter;
    /**
     * Adapter for the location list; showTaskDetail hands it the processing locations, and
     * showTakingNumberDetail hands them back after patching.
     */
    UndonePageItemAdapter taskAdapter;
    @BindView(R.id.activity_new_unfinish_toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_first_recycle)
    RecyclerView recyclerView;

    /**
     * Built once by initPicker. The index it reports is looked up in takingNumberPlaces, so the
     * picker data and that list are always replaced together in handleActivityAction.
     */
    private OptionsPickerView numberPicker;
    /**
     * Starts empty and is replaced by the place list of the TakingNumberActivity item that was
     * tapped last.
     */
    private List<TakingNumberPlaceResModel> takingNumberPlaces;
    @BindView(R.id.fragment_new_unfinish_task_recycleView)
    RecyclerView recyclerViewBtn;

    @BindView(R.id.fragment_new_unfinish_task_certificationLL)
    LinearLayout certificationLl;
    @BindView(R.id.view_item_task_certificationTv)
    TextView certificationTv;
    @BindView(R.id.view_item_task_certificationBtn)
    TextView certificationBtn;

    /**
     * Created in onCreate before initView runs, so every listener installed there can already call
     * it.
     */
    UndonePresenter presenter;
    /**
     * Image uploader whose success arrives in onUploadSuccess, which then confirms the bill.
     */
    ImageUploader signPresenter;
    /**
     * Set only by initData. searchTasks overwrites its keyword on every search, and onTaskAccepted
     * rewrites its type and task id.
     */
    private MyTaskDetailReqModel taskRequest;
    /**
     * Latest detail from showTaskDetail. initView first gives it an empty instance, so early reads
     * find an object rather than null.
     */
    private MyTaskDetailResModel taskDetail;
    /**
     * Read by onUploadSuccess to confirm the bill, and by onBillConfirmed: type 2 selects the
     * delivery toast, type 1 the pickup toast.
     */
    ActivitySummeryResModel pendingConfirm;
    /**
     * Zero until the first sign action; 1 for SignInActivity and 2 for SignOutActivity. Toasts,
     * tracking direction, failure analytics and the SDK report all read it.
     */
    private int signType = 0;
    /**
     * Coordinates of the last successful fix taken for a sign-in or sign-out. They go into the SDK
     * report and the success log.
     */
    private double latitude;
    private double longitude;

    /**
     * locationActivityId of the item whose refresh was requested. showTakingNumberDetail uses it
     * to find which location to patch.
     */
    private String takingLocationId;

    @BindView(R.id.activity_new_unfinish_code)
    TextView codeTv;
    @BindView(R.id.activity_new_unfinish_license)
    TextView licenseTv;
    @BindView(R.id.fragment_new_unfinish_roud)
    TextView routeBtn;
    @BindView(R.id.fragment_new_unfinish_et_search_key)
    EditText searchEt;
    @BindView(R.id.etSearchKey)
    EditText etSearchKey;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.imSearch)
    ImageView imSearch;
    @BindView(R.id.group_view)
    RelativeLayout groupView;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    /**
     * Files returned by the uploader, sent as picList by confirmBill. Both the success and the
     * failure callback of the confirm clear the list.
     */
    List<UploadFileResultReqModel> uploadFiles;

    /**
     * One tracking record reused for the whole screen. showTaskDetail fills the route ends,
     * vehicle and driver; the start and stop calls add the region codes and number;
     * locationListener adds the interval.
     */
    private ShippingNoteInfo shippingNote;
    /**
     * Token received in startLivenessCheck. onDetectFinish sends this stored value back, not the
     * token the SDK passes in.
     */
    private String bizToken;
    private MegLiveManager liveManager;
    /**
     * Most recent paperless QR dialog. The response overload of showPaperlessQrCode only updates
     * it while it is non-null.
     */
    PaperlessQrFragment qrCodeDialog;
    /**
     * Set non-null in initView so the checks in onAttendanceSubmitted work before the first tap.
     */
    private ActivitySummeryResModel currentActivity;//保存点击的activitySummaryResModel


    /**
     * Wires listeners and creates the initial objects. It must run after ButterKnife.bind because
     * it touches bound views, which is why onCreate calls it last.
     */
    private void initView() {
        setupToolbar(toolbar);
        takingNumberPlaces = new ArrayList<>();
        buttonAdapter = new UndoneDetailBtnAdapter(UndoneFragment.this);
        // The IME search action searches with the field's text. Returning false leaves the
        // editor's own handling of the action in place.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTasks(etSearchKey.getText().toString());
                }
                return false;
            }
        });

        // Debounced, so rapid repeated taps on the icon do not queue several searches.
        imSearch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                searchTasks(etSearchKey.getText().toString());
            }
        });

        buttonAdapter.setClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object itemData) {
                MyTaskListButtonResModel task = (MyTaskListButtonResModel) itemData;
                // Codes handled here: 0 reject, 3 accept, 7 add carriage, 8 call the driver, 9
                // exception details, 10 driver location. Any other code is ignored.
                switch (task.getButtonType()) {
                    case 0:
                        showRejectConfirm(taskRequest.getTaskId());
                        break;
                    case 3:
                        // For code 3 the tapped item itself is not used. The handler scans the
                        // detail's button list and runs the accept checks once for each button of
                        // type 3 it finds.
                        if (taskDetail.getMyTaskListButtonList() != null) {
                            for (MyTaskListButtonResModel button : taskDetail.getMyTaskListButtonList()) {
                                if (button.getButtonType() == 3) {
                                    // Checks run in this order. A type-0 prompt shows the
                                    // certification dialog first. When a certificate is needed: an
                                    // uncertified user gets the real-name dialog, a certified user
                                    // without CA gets the CA popup, and a user with CA opens
                                    // contract signing of type 1. Otherwise the accept flow starts
                                    // directly.
                                    if (!TextUtils.isEmpty(taskDetail.getPrompt()) && taskDetail.getPromptType() == 0) {
                                        showCertifyDialog(taskDetail.getPrompt());
                                    } else if (button.isNeedCertificate()) {
                                        if (button.isCertify()) {
                                            if (button.isRegisteredCA()) {
                                                // Contract type 1 with the detail's task id is what
                                                // ProtocolSignActivity receives for signing.
                                                LawSuitContractReqModel contractReqModel = new LawSuitContractReqModel();
                                                contractReqModel.type = 1;
                                                contractReqModel.taskId = taskDetail.getTaskId();
                                                ProtocolSignActivity.launchContract(contractReqModel);
                                            } else {
                                                showCaDialog();
                                            }
                                        } else {
                                            showRealNameDialog();
                                        }
                                    } else {
                                        acceptOrder(button);
                                    }
                                }
                            }
                        }
                        break;
                    case 9:
                        ExceptionDetailsActivity.start(taskRequest.getTaskId());
                        break;
                    case 10:
                        DriverLocationActivity.launch(taskRequest.getTaskId(), "司机位置");
                        break;
                    case 8:
                        DialogHelper.showCallBottomDialog(task.getDriverPhone(), UndoneFragment.this);
                        break;
                    case 7:
                        // Type 0 and the task id identify the carriage; the button's description
                        // becomes the next screen's button label.
                        AddCarriageModel carriageModel = new AddCarriageModel();
                        carriageModel.setType(0);
                        carriageModel.setId(taskRequest.getTaskId());
                        carriageModel.setNameBtn(task.getDescription());
                        AddCarriageActivity.start(carriageModel);
                        break;
                    default:
                        break;
                }
            }
        });

        // Empty placeholder so code that reads taskDetail before the first response finds an
        // object.
        taskDetail = new MyTaskDetailResModel();
        liveManager = MegLiveManager.getInstance();
        currentActivity = new ActivitySummeryResModel();
        uploadFiles = new ArrayList<>();
        // Plain vertical list; the button row gets its own grid layout later in showTaskDetail.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new UndonePageItemAdapter(UndoneFragment.this);
        recyclerView.setAdapter(taskAdapter);
        // Each item tap stores the item's outTaskId in preferences before dispatching the action.
        taskAdapter.setListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object itemData) {
                ActivitySummeryResModel activity = (ActivitySummeryResModel) itemData;
                AppPreferences.getInstance().saveTaskId(activity.outTaskId);
                handleActivityAction(activity);
            }
        });
        /**搜索*/
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeyboardUtils.hideKeyboardForView(v);
                showWaiting();
                reloadTasks();
                searchEt.clearFocus();
                return true;
            }
        });

        //判断是否需要跳转白名单引导页
        if (AppPreferences.getInstance().isSetFirst()) {
            if (!isBatteryUnrestricted()) {
                AuthorityActivity.start();
            }
            AppPreferences.getInstance().setSetFirst(false);
        } else {
            if (!isBatteryUnrestricted()) {
                requestBatteryWhitelist();
            }
        }
        // Built before any item tap can need the picker.
        initPicker();
        DragHelper.makeDraggable(UndoneFragment.this, routeBtn);
        // Starts a location request with no listener. rejectTask, reportCustomize and confirmBill
        // later read getLastLocation and use it only when isSuccess is true.
        LocationServiceManager.getInstance().requestLocation(null);
        // Empty tracking record; showTaskDetail fills it once a detail arrives.
        shippingNote = new ShippingNoteInfo();
    }

    private void initPicker() {
        // On confirm, the first-column index selects a place, and that place's activityId goes to
        // takeNumber. The answer arrives in showTakingNumberResult, which reloads the list.
        numberPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                showWaiting();
                presenter.takeNumber(takingNumberPlaces.get(options1).getActivityId());
            }
        })
                .setTitleText("选择库区")
                .setContentTextSize(18)
                .setDividerColor(-1)
                .setLineSpacingMultiplier(2.6F)
                .setSelectOptions(0, 1)
                .setBgColor(-1)
                .setTitleBgColor(-1)
                .setTitleColor(getResources().getColor(R.color.colorBlack))
                .setCancelColor(getResources().getColor(R.color.colorOrange1))
                .setSubmitColor(getResources().getColor(R.color.colorOrange1))
                .setTextColorCenter(getResources().getColor(R.color.colorBlack))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    /**
     * The route button passes a ProcessingLocationResModel that holds only the task id, so the
     * route screen starts from the task alone.
     */
    @OnClick({R.id.tv_menu, R.id.view_item_task_certificationBtn, R.id.fragment_new_unfinish_roud})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu:
                showExceptionMenu();
                break;
            case R.id.view_item_task_certificationBtn:
                MyCertificationActivity.start();
                break;
            case R.id.fragment_new_unfinish_roud:
                ProcessingLocationResModel emptyLocation = new ProcessingLocationResModel();
                emptyLocation.taskId = taskRequest.getTaskId();
                AbnormalRouteActivity.start(emptyLocation);
                break;
            default:
                break;
        }
    }

    /**
     * Every reload passes through here. The keyword is written into taskRequest before the
     * request, and the waiting dialog shown here is dismissed by showTaskDetail or
     * onTaskDetailFailed.
     */
    public void searchTasks(String text) {
        showWaiting();
        taskRequest.setKeyword(text);
        presenter.requestTaskDetail(taskRequest);
    }

    /**
     * Example: a request is turned into JSON, put under EXTRA_TYPE, and navigated to this class;
     * initData decodes it back into taskRequest.
     */
    public static void start(MyTaskDetailReqModel task) {
        Bundle extra = new Bundle();
        extra.putString(extraType, JsonUtils.toJson(task));
        Router.getInstance().withExtras(extra).target(UndoneFragment.class).navigate();
    }

    @Override
    public void initData(Bundle data) {
        // When the bundle is null or lacks the key, taskRequest keeps its current value.
        if (data != null && data.containsKey(extraType)) {
            taskRequest = JsonUtils.fromJson(data.getString(extraType), MyTaskDetailReqModel.class);
        }
    }

    /**
     * Order matters: the layout first, then binding, then the presenter and uploader, then
     * EventBus registration, and finally initView, which uses all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_unfinish_task);
        ButterKnife.bind(this);
        presenter = new UndonePresenter2(this);
        signPresenter = new ImageUploaderImpl(this, this);
        EventBus.getDefault().register(this);
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        // Cancels requests tagged with the image directory before the uploader is released.
        RequestCanceller.cancel(ImageUtils.getImageDir());
        if(signPresenter != null) {
            signPresenter.onDestroy();
        }
    }

    /**
     * Reloads on every resume, including the first one after onCreate. Coming back from any screen
     * this one launched therefore refreshes the task.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchTasks(etSearchKey.getText().toString());
    }

    /**
     * A non-empty message shows a popup. Otherwise a toast is chosen by signType: 1 sign-in, 2
     * sign-out, anything else silent. When the tapped item has sdkFlag set, the company is
     * authenticated first; then signType 1 stops tracking and 2 starts it, with the results in
     * locationListener. The list is reloaded in every case.
     */
    @Override
    public void onAttendanceSubmitted(String message) {
        if (!TextUtils.isEmpty(message)) {
            SignSuccessPopupWindow popupWindow = new SignSuccessPopupWindow(UndoneFragment.this, message);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(recyclerView, Gravity.CENTER_VERTICAL, 0, 0);
            // Dims the rest of the screen to 0.6 while the popup is shown.
            PopupDimUtils.dimBackground(popupWindow, 0.6f);
        } else {
            if (signType == 1) {
                AppUtils.showToast("签到成功");
            } else if (signType == 2) {
                AppUtils.showToast("签退成功");
            }
        }
        if (currentActivity.isSdkFlag()) {
            LocationAuthenticator.authenticate(taskDetail.getCompany(), this, new AuthCallback() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                    if (signType == 1) {
                        stopShippingTrack(currentActivity);
                    } else if (signType == 2) {
                        startShippingTrack(currentActivity);
                    }
                }
            });
        }
        reloadTasks();
    }

    @Override
    public void onRejectFailed(String message) {
        AppUtils.showToast(message);
        dismissWaiting();
    }

    /**
     * Patches queueIndex and bayonetNumber into the TakingNumberActivity items of the location
     * saved in takingLocationId, then resets the adapter without asking the server again. The
     * refreshed item matches because handleActivityAction has already renamed its type to
     * TakingNumberActivity.
     */
    @Override
    public void showTakingNumberDetail(TakingNumberResultResModel result) {
        dismissWaiting();
        for (ProcessingLocationResModel processingLocation : taskDetail.getProcessingLocationList()) {
            // An empty takingLocationId matches no location, so nothing is patched, but the
            // adapter is still reset.
            if (!TextUtils.isEmpty(takingLocationId) && takingLocationId.equals(processingLocation.locationActivityId)) {
                for (ActivitySummeryResModel model : processingLocation.getPickUpButtonList()) {
                    if ("TakingNumberActivity".equals(model.activityType) && model.getTakingNumberButtonInfo() != null) {
                        TakingNumberInfoResModel numberInfo = model.getTakingNumberButtonInfo().getTakingNumberInfo();
                        numberInfo.queueIndex = result.queueIndex;
                        numberInfo.bayonetNumber = result.bayonetNumber;
                        model.getTakingNumberButtonInfo().setTakingNumberInfo(numberInfo);
                    }
                }
            }
        }
        taskAdapter.setData(taskDetail.getProcessingLocationList());
    }

    @Override
    public void onSdkResultReported(boolean show) {

    }

    /**
     * Reloads with the keyword currently typed in etSearchKey.
     */
    public void reloadTasks() {
        searchTasks(etSearchKey.getText().toString());
    }

    /**
     * The message is the biz token from requestBizToken. It is kept for onDetectFinish, and
     * preDetect answers through onPreStart and onPreFinish.
     */
    @Override
    public void startLivenessCheck(String message) {
        dismissWaiting();
        bizToken = message;
        liveManager.preDetect(this, message, "en", "https://api.megvii.com", UndoneFragment.this);
    }

    /**
     * A type other than 1 or 2 shows no toast. Clearing the files keeps a later confirm from
     * resending these pictures.
     */
    @Override
    public void onBillConfirmed() {
        if (pendingConfirm.type == 2) {
            AppUtils.showToast("送货成功!");
        } else if (pendingConfirm.type == 1) {
            AppUtils.showToast("提货成功!");
        }
        uploadFiles.clear();
        reloadTasks();
    }

    @Override
    public void onBillConfirmFailed(String result) {
        // The files are cleared on failure too, so a retry has to upload again.
        dismissWaiting();
        AppUtils.showToast(result);
        uploadFiles.clear();
    }

    /**
     * Code 80008 closes the screen after the toast; any other code only shows the toast and keeps
     * the screen open.
     */
    @Override
    public void onTaskDetailFailed(String result, int code) {
        dismissWaiting();
        KeyboardUtils.hideKeyboard(this);
        AppUtils.showToast(result);
        if (code == 80008) {
            finish();
        }
    }

    @Override
    public void onCustomizeReported(boolean reported) {
        reloadTasks();
    }

    /**
     * Inside the fence, a paperless item opens the freight list with singleType 2 and no
     * exception, and any other item opens the address list. Outside the fence only a toast appears
     * and no screen opens.
     */
    @Override
    public void onFenceChecked(ExceptionModel exceptionModel, boolean inFence) {
        dismissWaiting();
        if (inFence) {
            if (exceptionModel.activitySummeryResModel.isPaperlessFlag()) {
                AbnormalActivityModel model = new AbnormalActivityModel();
                model.type = exceptionModel.type;
                model.locationId = exceptionModel.locationId;
                model.singleType = 2;
                model.hasException = false;
                model.businessSystemCode = exceptionModel.businessSystemCode;
                model.activitySummeryResModel = exceptionModel.activitySummeryResModel;
                AbnormalFreightListActivity.startFreightList(null, model);
            } else {
                AddressListActivity.start(exceptionModel);
            }
        } else {
            AppUtils.showToast("超出提/送货范围，不可操作");
        }
    }

    /**
     * Place texts are joined without separators, for example province, city and district followed
     * by the location name. Vehicle and driver come from taskDetail, so showTaskDetail calls this
     * only after taskDetail has been replaced.
     */
    private void fillShippingNote(ProcessingLocationResModel start, ProcessingLocationResModel end) {
        shippingNote.setStartLatitude(start.latitude);
        shippingNote.setStartLongitude(start.longitude);
        shippingNote.setEndLatitude(end.latitude);
        shippingNote.setEndLongitude(end.longitude);
        shippingNote.setStartLocationText(start.province + start.city + start.district + start.locationActivityName);
        shippingNote.setEndLocationText(end.province + end.city + end.district + end.locationActivityName);
        shippingNote.setVehicleNumber(taskDetail.getLicensePlate());
        shippingNote.setDriverName(taskDetail.getDriverName());
    }

    /**
     * One listener shared by the start and stop tracking calls. A failure is reported with status
     * 0 and a message of the form errorCode=... then a newline, then errorMsg=....
     */
    OnResultListener locationListener = new OnResultListener() {

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            Log.e("GJ_SDK", "OnResultListener submit Failure" + errorCode + "   " + errorMsg);
            reportSdkResult(0, "errorCode=" + errorCode + "\n" + "errorMsg=" + errorMsg);
        }

        @Override
        public void onSuccess(List<ShippingNoteInfo> list) {
            // Logging and the status-1 report happen only when the clicked item is a sign-in or
            // sign-out.
            if ("SignInActivity".equals(currentActivity.activityType) || "SignOutActivity".equals(currentActivity.activityType)) {
                //记录log
                Log.e("GJ_SDK", "OnResultListener submit success");
                LogItem logItem = new LogItem();
                logItem.store = "nettrackstore";
                UserModel user = AppPreferences.getInstance().getUserInfo();
                if (user != null) {
                    logItem.userId = user.uuid;
                }
                logItem.put("sdkupload", "true");
                logItem.put("orderCode", taskDetail.getTrackingNumber());
                logItem.put("activityId", currentActivity.activityId);
                // Stored as the latitude, two spaces, then longitude= followed by the longitude.
                logItem.put("address", latitude + "  longitude=" + longitude);
                logItem.put("ver", "Android-171");
                LogManager.getInstance().add(logItem);

                reportSdkResult(1, "");
            }
            // After a sign-out the first returned interval is stored. If it is positive, a
            // TransportModel with the current time and the plate is saved. After a sign-in the
            // saved order info is cleared.
            if ("SignOutActivity".equals(currentActivity.activityType)) {
                if (list != null && list.size() > 0) {
                    shippingNote.setInterval(list.get(0).getInterval());
                    if (shippingNote.getInterval() > 0) {
                        TransportModel transport = new TransportModel();
                        transport.setShippingNoteInfo(shippingNote);
                        transport.setStartTime(System.currentTimeMillis());
                        transport.setLicensePlate(taskDetail.getLicensePlate());
                        AppPreferences.getInstance().saveOrderInfo(transport);
                    }
                }
            } else if ("SignInActivity".equals(currentActivity.activityType)) {
                AppPreferences.getInstance().saveOrderInfo(null);
            }
        }
    };

    @Override
    public void showTakingNumberResult(TakingNumberResultResModel result) {
        dismissWaiting();
        reloadTasks();
    }

    @Override
    public void showConfirmMessage(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void showTaskDetail(MyTaskDetailResModel message) {
        dismissWaiting();
        KeyboardUtils.hideKeyboard(this);
        // A null detail leaves every view and taskDetail as they were; only the dialog and
        // keyboard are closed.
        if (message == null) {
            return;
        }
        // The search bar is shown only when the server sets searchFlag.
        if (message.isSearchFlag()) {
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.GONE);
        }
        toolbar.setTitle(message.getOutTaskId());
        taskDetail = message;
        codeTv.setText(message.getTaskTime());
        licenseTv.setText(message.getLicensePlate());
        // Banner rules for a non-empty prompt. promptType 0 shows the certification button and
        // prefixes the text. Types 1 and 3 get a red banner and hide the buttons of every
        // location. Type 4 uses a white background, and the rest orange. Every type other than 0
        // requests focus on the text.
        if (!TextUtils.isEmpty(message.getPrompt())) {
            if (message.getPromptType() == 0) {
                certificationBtn.setVisibility(View.VISIBLE);
            } else {
                certificationBtn.setVisibility(View.GONE);
            }
            if (message.getPromptType() == 3 || message.getPromptType() == 1) {
                certificationTv.setTextColor(getResources().getColor(R.color.white));
                certificationLl.setBackgroundColor(getResources().getColor(R.color.redColor));
                if (message.getProcessingLocationList() != null && message.getProcessingLocationList().size() > 0) {
                    for (ProcessingLocationResModel processingLocation : message.getProcessingLocationList()) {
                        processingLocation.isBtnShow = false;
                    }
                }
            } else if (message.getPromptType() == 4) {
                certificationTv.setTextColor(getResources().getColor(R.color.orangeColor1));
                certificationLl.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                certificationTv.setTextColor(getResources().getColor(R.color.orangeColor1));
                certificationLl.setBackgroundColor(getResources().getColor(R.color.orangeColor4));
            }
            certificationLl.setVisibility(View.VISIBLE);
            if (message.getPromptType() == 0) {
                certificationTv.setText("需：" + message.getPrompt());
            } else {
                certificationTv.requestFocus();
                certificationTv.setText(message.getPrompt());
            }
        } else {
            certificationLl.setVisibility(View.GONE);
        }

        // The route button appears only for type 1 tasks that allow exception reports and have no
        // prompt.
        if (message.isCanExceptionReport() && message.getType() == 1 && TextUtils.isEmpty(message.getPrompt())) {
            routeBtn.setVisibility(View.VISIBLE);
        } else {
            routeBtn.setVisibility(View.GONE);
        }
        // Type 0 hides every location's buttons regardless of the prompt.
        if (message.getType() == 0 && message.getProcessingLocationList() != null) {
            for (ProcessingLocationResModel processingLocation : message.getProcessingLocationList()) {
                processingLocation.isBtnShow = false;
            }
        }
        if (message.getMyTaskListButtonList() != null && message.getMyTaskListButtonList().size() > 0) {
            // Span equals the button count, so all buttons share one row; three buttons give a
            // span of three.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, message.getMyTaskListButtonList().size(), GridLayoutManager.VERTICAL, false);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerViewBtn.setLayoutManager(gridLayoutManager);
            recyclerViewBtn.setAdapter(buttonAdapter);
            buttonAdapter.setData(message.getMyTaskListButtonList());
            recyclerViewBtn.setVisibility(View.VISIBLE);
        } else {
            recyclerViewBtn.setVisibility(View.GONE);
        }
        if (message.getProcessingLocationList() != null) {
            for (ProcessingLocationResModel processingLocation : message.getProcessingLocationList()) {
                // Each location gets the same task-level button list object.
                processingLocation.setMyTaskListButtonList(message.getMyTaskListButtonList());
            }
        }
        // Tracking endpoints are the first and last locations. With a single location, start and
        // end are the same place.
        if (message.getProcessingLocationList() != null && message.getProcessingLocationList().size() > 0) {
            ProcessingLocationResModel startLocation = message.getProcessingLocationList().get(0);
            if (message.getProcessingLocationList().size() == 1) {
                fillShippingNote(startLocation, startLocation);
            } else {
                ProcessingLocationResModel endLocation = message.getProcessingLocationList().get(message.getProcessingLocationList().size() - 1);
                fillShippingNote(startLocation, endLocation);
            }
        }
        taskAdapter.setData(message.getProcessingLocationList());
        // Logs the location count as text, or 0 when the list is null.
        EventTracker.logEventWithParam(this, "未完成任务", "任务数量", (message.getProcessingLocationList() == null ? 0 : message.getProcessingLocationList().size()) + "");
    }

    /**
     * Keeps the uploaded file list and immediately confirms the bill for pendingConfirm with it.
     */
    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> list) {
        dismissWaiting();
        uploadFiles = list;
        confirmBill(pendingConfirm);
    }

    /**
     * After the toast, an analytics event records the phone model and, when a detail exists, its
     * tracking number and business system code. signType 1 logs the sign-in failure event; every
     * other value logs the sign-out one.
     */
    @Override
    public void onAttendanceFailed(String result) {
        dismissWaiting();
        AppUtils.showToast(result);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("手机型号", Build.MODEL);
            if (taskDetail != null) {
                jsonObject.put("任务单号", taskDetail.getTrackingNumber());
                jsonObject.put("业务系统名称", taskDetail.getBusinessSystemCode());
            }
            if (signType == 1) {
                EventAgent.getInstance().logEventWithParams(this, "未完成任务-到达失败", jsonObject);
            } else {
                EventAgent.getInstance().logEventWithParams(this, "未完成任务-出发失败", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showMessage(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    /**
     * The message is the task id of the accepted task. Switching the request to type 1 with that
     * id makes later reloads fetch the accepted task, and the insurance prompt follows.
     */
    @Override
    public void onTaskAccepted(String message) {
        AppUtils.showToast("接单成功!");
        taskRequest.setType(1);
        taskRequest.setTaskId(message);
        reloadTasks();
        showInsuranceDialog();
    }

    @Override
    public void onTaskRejected() {
        ToastUtils.showToastMessage(UndoneFragment.this, "拒绝成功");
        reloadTasks();
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    /**
     * On success the receipt upload opens for currentActivity, which is the photo item tapped
     * before the liveness check.
     */
    @Override
    public void showVerifyResult(AppVerifyResultResModel result) {
        dismissWaiting();

        if (result.isSuccess()) {
            ReceiptUploadActivity.start(currentActivity);
        } else {
            AppUtils.showToast(result.getErrMsg());
        }
    }

    /**
     * Below API 23 there is no battery optimization, so this returns true. A null PowerManager
     * returns false, which leads to the guide or the whitelist request.
     */
    private boolean isBatteryUnrestricted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0以下没有被限制
            return true;
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            return powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        //如果电源管理器为空，获取到的结果为false
        return false;
    }

    /**
     * Asks the system to exempt this package from battery optimization with request code 0X63. Any
     * exception, such as no settings screen handling the intent, is only printed.
     */
    @SuppressLint("BatteryLife")
    public void requestBatteryWhitelist() {
        try {
            Intent whiteIntent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            whiteIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(whiteIntent, 0X63);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Neither outside touches nor back dismiss this dialog; only its two buttons close it.
     */
    public void showInsuranceDialog() {
        new SystemDialog(UndoneFragment.this)
                .setTitleText("提示")
                .setContentText("接单成功。此次运输任务，您是否需要购买保险")
                .setLeftButton("不需要", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        systemDialog.close();
                    }
                })
                .setRightButton("去投保", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        DialogHelper.showInsureDialog(UndoneFragment.this, null);
                        systemDialog.close();
                    }
                })
                .enableCanceledOnTouchOutside(false)
                .enableCancelable(false)
                .show();
    }

    /**
     * Rejection runs only after the positive button; the negative button just closes the dialog.
     */
    private void showRejectConfirm(final String taskId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(UndoneFragment.this);
        builder.setTitle("确认");
        builder.setMessage("是否拒绝接受当前任务");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int param) {
                rejectTask(taskId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Coordinates are added only when the last fix succeeded; otherwise the request goes out
     * without them. The result arrives in onTaskRejected or onRejectFailed.
     */
    public void rejectTask(String taskId) {
        RejectTaskReqModel rejectTaskReqModel = new RejectTaskReqModel();
        rejectTaskReqModel.taskId = taskId;
        LocationModel model = LocationServiceManager.getInstance().getLastLocation();
        if (model.isSuccess()) {
            rejectTaskReqModel.latitude = model.getLatitude();
            rejectTaskReqModel.longitude = model.getLongitude();
        }
        showWaiting();
        presenter.rejectTask(rejectTaskReqModel);
    }

    /**
     * Starts a fresh location request after the failure, then leaves the screen as it was.
     */
    @Override
    public void onAcceptFailed(BaseResModel<String> result) {
        dismissWaiting();
        AppUtils.showToast(result.message);
        LocationServiceManager.getInstance().requestLocation(null);
    }

    /**
     * Popup anchored below the menu text, shifted 70 dp left and 10 dp up. Its one entry picks a
     * screen from hasAcceptButton.
     */
    private void showExceptionMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_exception_menu, groupView, false);
        PopupWindow menu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        TextView tvException = view.findViewById(R.id.tv_exception);
        tvException.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (hasAcceptButton()) {
                    ExceptionDetailsActivity.start(taskDetail.getTaskId());
                } else {
                    ExceptionListActivity.start();
                }
                menu.dismiss();
            }
        });
        menu.setOutsideTouchable(true);
        menu.setFocusable(true);
        menu.showAsDropDown(tvMenu, ScreenUtil.dpToPx(-70.0F), ScreenUtil.dpToPx(-10.0F));
    }

    /**
     * Returns true only when no button is described as 接单, and true for a null list. Example: a
     * list holding a 接单 button gives false, so the menu opens the exception list.
     */
    private boolean hasAcceptButton() {
        boolean hasAccept = false;
        if (taskDetail.getMyTaskListButtonList() != null) {
            for (MyTaskListButtonResModel button : taskDetail.getMyTaskListButtonList()) {
                if (button.getDescription().equals("接单")) {
                    hasAccept = true;
                    break;
                }
            }
        }
        return !hasAccept;
    }

    /**
     * Goes to the certification screen only after the positive button.
     */
    private void showRealNameDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("实名认证");
        builder.setMessage("请先进行实名认证");
        builder.setPositiveButton("认证", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int param) {
                MyCertificationActivity.start();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Only the right button is visible, and it opens the certification screen before dismissing.
     */
    private void showCertifyDialog(String text) {
        new SystemDialog(this)
                .setTitleText("请先认证以下证件")
                .setContentText(text)
                .setLeftVisibility(View.GONE)
                .setRightButton("马上去认证", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        MyCertificationActivity.start();
                        systemDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * When confirmation is required, a dimmed popup shows the server message and accepting waits
     * for its confirm. Otherwise acceptTask runs at once.
     */
    public void acceptOrder(MyTaskListButtonResModel button) {
        if (button.isAcceptConfirmRequired()) {
            AcceptOrderPopupWindow acceptOrder = new AcceptOrderPopupWindow(this, button.getAcceptConfirmMessage());
            acceptOrder.setOutsideTouchable(true);
            acceptOrder.setFocusable(true);
            acceptOrder.showAtLocation(recyclerView, Gravity.CENTER_VERTICAL, 0, 0);
            PopupDimUtils.dimBackground(acceptOrder, 0.6f);
            acceptOrder.setConfirmListener(new AcceptOrderPopupWindow.OnConfirmListener() {
                @Override
                public void onClick() {
                    acceptTask();
                }
            });
        } else {
            acceptTask();
        }
    }

    /**
     * Waits up to 5000 ms for a fresh fix. On failure the dialog closes and a retry toast shows.
     * On success the task id and coordinates go to acceptLocation, and the result arrives in a
     * later presenter callback.
     */
    private void acceptTask() {
        showWaiting();
        LocationServiceManager.getInstance().requestLocationWithTimeout(new LocationListener() {
            @Override
            public void onLocation(LocationModel locationModel) {
                if (locationModel.isSuccess()) {
                    LocationAcceptReqModel model = new LocationAcceptReqModel();
                    model.taskId = taskRequest.getTaskId();
                    model.latitude = locationModel.getLatitude();
                    model.longitude = locationModel.getLongitude();
                    presenter.acceptLocation(model);
                } else {
                    dismissWaiting();
                    AppUtils.showToast("定位失败,请重试");
                }
            }
        }, 5000L);
    }

    /**
     * Keeps the tapped item in currentActivity before dispatching, because onAttendanceSubmitted,
     * locationListener, reportSdkResult, showVerifyResult and onDetectFinish read it later. The
     * refresh and cancel branches rewrite activityType on the list item itself to
     * TakingNumberActivity, so that item opens the place picker on its next tap until the list is
     * reloaded.
     */
    public void handleActivityAction(ActivitySummeryResModel model) {
        AnalyticsHelper.logEvent("未完成任务", model.activityName);
        currentActivity = model;
        // The strings are activity types from the server; any unknown type does nothing.
        switch (model.activityType) {
            case "RefreshActivity":
                model.activityType = "TakingNumberActivity";
                showWaiting();
                // Saved so that showTakingNumberDetail can find this item's location when the
                // answer arrives.
                takingLocationId = model.locationActivityId;
                presenter.loadTakingNumberDetail(model.getTakingNumberButtonInfo().getTakingNumberInfo().activityId);
                break;
            case "TakingNumberActivity":
                // Without button info the item is ignored, with no picker and no analytics.
                if (model.getTakingNumberButtonInfo() == null) {
                    return;
                }
                takingNumberPlaces = model.getTakingNumberButtonInfo().getTakingNumberPlaceList();
                numberPicker.setPicker(takingNumberPlaces);
                numberPicker.show();
                AnalyticsHelper.logEvent("未完成任务", "取号");
                break;
            case "CancelActivity":
                model.activityType = "TakingNumberActivity";
                showWaiting();
                // The result arrives in onTakingNumberCancelled, which reloads the list.
                presenter.cancelTakingNumber(model.activityId);
                break;
            case "SignInActivity":
                // The field is set before signAtLocation so that later callbacks know the
                // direction.
                signType = 1;
                signAtLocation(1, model);
                AnalyticsHelper.logEvent("未完成任务", "到达");
                break;
            case "SignOutActivity":
                signType = 2;
                signAtLocation(2, model);
                AnalyticsHelper.logEvent("未完成任务", "出发");
                break;
            case "PhotoActivity":
                // When face recognition is required, a biz token is requested only if camera
                // permission is granted. The path then goes through startLivenessCheck and the SDK
                // to showVerifyResult.
                if (model.isFaceRecognitionRequired()) {
                    if (ImageUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
                        showWaiting();
                        presenter.requestBizToken();
                    }
                } else {
                    ReceiptUploadActivity.start(model);
                }
                AnalyticsHelper.logEvent("未完成任务", "回单拍照");
                break;
            case "CollectActivity":
                CollectActivity.startWithActivity(model.activityId);
                AnalyticsHelper.logEvent("未完成任务", "收款");
                break;
            case "CustomizeActivity":
                // Some custom activities ask for confirmation; only the right button sends the
                // report.
                if (model.isConfirmRequired()) {
                    new SystemDialog(this)
                            .setTitleText("提示")
                            .setContentText(model.getConfirmMessage())
                            .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(SystemDialog systemDialog) {
                                    systemDialog.close();
                                }
                            })
                            .setRightButton("确认", new SystemDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(SystemDialog systemDialog) {
                                    reportCustomize(model);
                                    systemDialog.close();
                                }
                            })
                            .show();
                } else {
                    reportCustomize(model);
                }
                break;
            case "DeliverActivity":
                // For paperless items, status 1 shows the signed certificate and any other status
                // shows the QR code. Other items ask about exceptions with type 2 for delivery.
                if (model.isPaperlessFlag()) {
                    if (!"1".equals(model.getPaperlessStatus())) {
                        showPaperlessQrCode(model);
                    } else {
                        showPaperlessCertificate(model);
                    }
                } else {
                    showExceptionChoice(2, model);
                }
                break;
            case "PickupActivity":
                AnalyticsHelper.logEvent("未完成任务", "提送货");
                // Same paperless rules as delivery, with type 1 for pickup.
                if (model.isPaperlessFlag()) {
                    if (!"1".equals(model.getPaperlessStatus())) {
                        showPaperlessQrCode(model);
                    } else {
                        showPaperlessCertificate(model);
                    }
                } else {
                    showExceptionChoice(1, model);
                }
                EventTracker.logPageView(this, "未完成任务-提送货清单");
                break;
            default:
                break;
        }
    }

    /**
     * Copies the business system code onto the item, then builds a PDF request. It carries an
     * exception model of type 2 for DeliverActivity or 1 otherwise, plus the contract id and
     * status.
     */
    private void showPaperlessCertificate(ActivitySummeryResModel model) {
        model.bussinessSystemCode = taskDetail.getBusinessSystemCode();
        PaperlessCertificatePdfReqModel req = new PaperlessCertificatePdfReqModel();
        req.setLocationId(model.getLocationId());
        AbnormalActivityModel exceptionModel = new AbnormalActivityModel();
        exceptionModel.type = "DeliverActivity".equals(model.activityType) ? 2 : 1;
        exceptionModel.businessSystemCode = model.bussinessSystemCode;
        exceptionModel.locationId = model.getLocationId();
        exceptionModel.activitySummeryResModel = model;
        req.setPaperlessContractId(model.getPaperlessContractId());
        req.setPaperlessStatus(model.getPaperlessStatus());
        req.setAbnormalActivityModel(exceptionModel);
        req.setActivityType(model.activityType);
        HandoverCertificatePDFActivity.startAfterMode(req);
    }

    /**
     * The left button reports an exception: step three when an unfinished freight exception
     * already exists, otherwise step one. The right button means no exception: freightCountType 3
     * opens the big-goods screen, and any other value reports the model to the presenter.
     */
    private void showExceptionChoice(final int type, final ActivitySummeryResModel model) {
        final ExceptionModel exceptionModel = new ExceptionModel();
        exceptionModel.type = type;
        exceptionModel.businessSystemCode = taskDetail.getBusinessSystemCode();
        exceptionModel.locationId = model.locationActivityId;
        exceptionModel.activitySummeryResModel = model;
        new SystemDialog(UndoneFragment.this)
                .setTitleText("货物是否存在异常")
                .setContentText("有异常请上报异常，无差异请继续")
                .setLeftButton("上报异常", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        if (model.isHasUnFinishedFreightException()) {
                            AbnormalStepThreeActivity.start(exceptionModel);
                        } else {
                            AbnormalStepOneActivity.start(exceptionModel);
                        }
                        systemDialog.dismiss();
                    }
                })
                .setRightButton("无异常", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        // Freight type 2 for delivery and 1 for pickup, used only by the big-goods
                        // request.
                        int freightType = "DeliverActivity".equals(model.activityType) ? 2 : 1;
                        if (model.freightCountType == 3) {
                            FreightCountActivityInfoReqModel freightCountRequest = new FreightCountActivityInfoReqModel();
                            freightCountRequest.setActivityId(model.activityId);
                            freightCountRequest.setFreightType(freightType);
                            BigGoodsPickDeliverActivity.start(freightCountRequest);
                        } else {
                            showWaiting();
                            presenter.reportException(exceptionModel);
                        }
                        systemDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The parameter shadows the field of the same name, which the caller has already set. A
     * successful fix is also stored in latitude and longitude for the later SDK report. It waits
     * at most 5000 ms.
     */
    private void signAtLocation(final int signType, final ActivitySummeryResModel model) {
        showWaiting();
        LocationServiceManager.getInstance().requestLocationWithTimeout(new LocationListener() {
            @Override
            public void onLocation(LocationModel locationModel) {
                if (locationModel.isSuccess()) {
                    AttendanceReqModel attendance = new AttendanceReqModel();
                    attendance.activityId = model.activityId;
                    attendance.signType = signType;
                    attendance.latitude = locationModel.getLatitude();
                    attendance.longitude = locationModel.getLongitude();
                    latitude = locationModel.getLatitude();
                    longitude = locationModel.getLongitude();
                    presenter.submitAttendance(attendance);
                } else {
                    dismissWaiting();
                    AppUtils.showToast("定位失败,请重试");
                }
            }
        }, 5000L);
    }

    /**
     * Sends the activity id, plus coordinates when the last fix succeeded. The result arrives in
     * onCustomizeReported, which reloads.
     */
    private void reportCustomize(ActivitySummeryResModel model) {
        AnalyticsHelper.logEvent("未完成任务", "卸货完成");
        showWaiting();
        CustomizeReportReqModel req = new CustomizeReportReqModel();
        req.activityId = model.activityId;
        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
        if (locationModel.isSuccess()) {
            req.latitude = locationModel.getLatitude();
            req.longitude = locationModel.getLongitude();
        }
        presenter.submitCustomizeReport(req);
    }

    /**
     * Response overload: the QR image goes into the dialog opened by the activity overload.
     */
    @Override
    public void showPaperlessQrCode(PaperlessQRCodeResModel response) {
        dismissWaiting();
        if (qrCodeDialog != null) {
            qrCodeDialog.showQrCode(response.getQrCode());
        }
    }

    @Override
    public void onTakingNumberCancelled(boolean cancelled) {
        dismissWaiting();
        reloadTasks();
    }

    /**
     * Creates the dialog, then requests the QR code. The callback handles three codes: 100 asks
     * for a new code, 101 starts exception reporting and closes, 102 takes the no-exception path
     * and closes. Any other code is ignored. submitPaperless runs last, after the callback is in
     * place.
     */
    public void showPaperlessQrCode(final ActivitySummeryResModel model) {
        qrCodeDialog = new PaperlessQrFragment(getSupportFragmentManager().beginTransaction(), model);
        PaperlessQRCodeReqModel request = new PaperlessQRCodeReqModel();
        request.setActivityType(model.activityType);
        request.setLocationId(model.getLocationId());
        presenter.requestPaperlessQrCode(request);
        qrCodeDialog.setCallback(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer type) {
                ExceptionModel exceptionModel = new ExceptionModel();
                exceptionModel.type = "DeliverActivity".equals(model.activityType) ? 2 : 1;
                exceptionModel.businessSystemCode = taskDetail.getBusinessSystemCode();
                exceptionModel.locationId = model.locationActivityId;
                exceptionModel.activitySummeryResModel = model;
                if (type.intValue() == 100) {
                    PaperlessQRCodeReqModel request = new PaperlessQRCodeReqModel();
                    request.setActivityType(model.activityType);
                    request.setLocationId(model.getLocationId());
                    presenter.requestPaperlessQrCode(request);
                } else if (type.intValue() == 101) {
                    if (model.isHasUnFinishedFreightException()) {
                        AbnormalStepThreeActivity.start(exceptionModel);
                    } else {
                        AbnormalStepOneActivity.start(exceptionModel);
                    }
                    qrCodeDialog.dismissAllowingStateLoss();
                } else if (type.intValue() == 102) {
                    int freightType = "DeliverActivity".equals(model.activityType) ? 2 : 1;
                    if (model.freightCountType == 3) {
                        FreightCountActivityInfoReqModel freightCountRequest = new FreightCountActivityInfoReqModel();
                        freightCountRequest.setActivityId(model.activityId);
                        freightCountRequest.setFreightType(freightType);
                        BigGoodsPickDeliverActivity.start(freightCountRequest);
                    } else {
                        showWaiting();
                        presenter.reportException(exceptionModel);
                    }
                    qrCodeDialog.dismissAllowingStateLoss();
                }
                return null;
            }
        });
        qrCodeDialog.submitPaperless();
    }

    /**
     * Three actions: cancel closes, confirm opens CA certification, and the underlined text opens
     * protocol page 2. The background drawable lets outside touches dismiss the popup.
     */
    private void showCaDialog() {
        View likerView = LayoutInflater.from(this).inflate(R.layout.popup_ca_dialog, null, false);
        final PopupWindow popupWindow = new PopupWindow(likerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        final TextView protocolTv = likerView.findViewById(R.id.popup_ca_dialog);
        final TextView cancelTv = likerView.findViewById(R.id.popup_ca_dialog_cancel);
        final TextView sureTv = likerView.findViewById(R.id.popup_ca_dialog_sure);
        cancelTv.setOnClickListener(new View.OnClickListener() {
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
                CaCertificationActivity.start();
                popupWindow.dismiss();
            }
        });

        protocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //前往查看协议
                ProtocolActivity.start(2);
                popupWindow.dismiss();
            }
        });
        // Adds the underline flag while keeping the paint's existing flags.
        protocolTv.getPaint().setFlags(protocolTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(protocolTv, Gravity.CENTER, 0, 0);
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }

    /**
     * 1000 means detection passed. The token sent is the one stored from startLivenessCheck, not
     * the bizToken parameter, and the clicked activity's id travels as extdata. Any other code
     * only asks for a retry.
     */
    @Override
    public void onDetectFinish(String bizToken, int resultCode, String resultMsg, String metaInfo) {
        if (resultCode == 1000) {
            showWaiting();
            AppVerifyReqModel model = new AppVerifyReqModel();
            model.setBizToken(this.bizToken);
            model.setMegliveData(metaInfo);
            model.setNotFromAudit(true);
            model.setCertifyType(1);
            model.setExtdata(currentActivity.activityId);
            model.setOutTaskId(taskDetail.getOutTaskId());
            presenter.verifyApp(model);
        } else {
            AppUtils.showToast("请重试");
        }
    }

    /**
     * The waiting dialog is dismissed whatever the result. Detection starts only on code 1000;
     * any other code shows the message.
     */
    @Override
    public void onPreFinish(String token, int errorCode, String errorMessage) {
        dismissWaiting();
        if (errorCode == 1000) {
            liveManager.setVerticalDetectionType(0);
            liveManager.startDetect(this);
        } else {
            AppUtils.showToast(errorMessage);
        }
    }

    @Override
    public void onPreStart() {
        showWaiting();
    }

    /**
     * Runs for a sign-out. It wraps the shared note in a one-element array with serial 0000,
     * updates the map privacy consent first, and reports the result to locationListener.
     */
    private void startShippingTrack(ActivitySummeryResModel model) {
        ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
        shippingNote.setEndCountrySubdivisionCode(model.getEndCountrySubdivisionCode());
        shippingNote.setStartCountrySubdivisionCode(model.getStartCountrySubdivisionCode());
        shippingNote.setShippingNoteNumber(taskDetail.getTrackingNumber());
        shippingNote.setSerialNumber("0000");
        shippingNoteInfos[0] = shippingNote;
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        LocationOpenApi.start(this, taskDetail.getLicensePlate(), taskDetail.getDriverName(), "", shippingNoteInfos, locationListener);
    }

    /**
     * Runs for a sign-in. It fills the same fields as the start call and also reports to
     * locationListener.
     */
    private void stopShippingTrack(ActivitySummeryResModel model) {
        ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
        shippingNote.setEndCountrySubdivisionCode(model.getEndCountrySubdivisionCode());
        shippingNote.setStartCountrySubdivisionCode(model.getStartCountrySubdivisionCode());
        shippingNote.setShippingNoteNumber(taskDetail.getTrackingNumber());
        shippingNote.setSerialNumber("0000");
        shippingNoteInfos[0] = shippingNote;
        LocationOpenApi.stop(this, taskDetail.getLicensePlate(), taskDetail.getDriverName(), "", shippingNoteInfos, locationListener);
    }

    /**
     * Status 1 means the tracking call succeeded and 0 means it failed. The stored fix, signType
     * and the clicked item's id go with it.
     */
    private void reportSdkResult(int status, String errMessage) {
        SdkReportReqModel req = new SdkReportReqModel();
        req.setActivityId(currentActivity.activityId);
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        req.setMessage(errMessage);
        req.setSignType(signType);
        req.setReportResult(status);
        presenter.reportSdkResult(req);
    }

    /**
     * Sends the uploaded files, the activity id and type, and coordinates when the last fix
     * succeeded. The answer arrives in onBillConfirmed or onBillConfirmFailed.
     */
    private void confirmBill(ActivitySummeryResModel summary) {
        showWaiting();
        ConfirmBillReqModel model = new ConfirmBillReqModel();
        model.picList = uploadFiles;
        model.activityId = summary.activityId;
        model.type = summary.type;
        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
        if (locationModel.isSuccess()) {
            model.latitude = locationModel.getLatitude();
            model.longitude = locationModel.getLongitude();
        }
        presenter.confirmBill(model);
    }

    /**
     * Actions posted from other screens run only when their prerequisite is finished; otherwise a
     * toast appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnDoneMessageEvent event) {
        if (event.activitySummeryResModel.isPreActivityFinished) {
            handleActivityAction(event.activitySummeryResModel);
        } else {
            AppUtils.showToast("前置任务未完成");
        }
    }

    /**
     * Reloads with the current keyword and shows the waiting dialog first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnDoneRefreshEvent event) {
        showWaiting();
        reloadTasks();
    }

    /**
     * Reports the request carried by the event, with the waiting dialog shown until the presenter
     * answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectPickDeliverEvent event) {
        showWaiting();
        presenter.reportException(event.getReqModel());
    }
}
