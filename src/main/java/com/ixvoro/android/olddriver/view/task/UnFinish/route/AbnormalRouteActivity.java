/*
 * Lets a driver report an exception on an in-progress task. The driver picks a route, an exception
 * type and, when the server offers them, a finer reason, adds remarks and one to five photos, then
 * sends it all as one report. start() packs the task location into a bundle as JSON, and initData
 * reads it back before asking the presenter for the top-level types and the routes. The presenter
 * and uploader answer through the view callbacks, which fill the lists and fields that the dialogs
 * and submitReport later read. Text changes and photo edits re-run isInputValid to enable or
 * disable the submit button.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.route;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.request.ExceptionReportReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionTypeReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.ExceptionResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionRouteResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionTypeResModel;
import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;
import com.ixvoro.android.olddriver.view.image.BigPicActivity;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.picture.ImageUtils;
import app.util.AppUtils;
import app.util.RequestCanceller;
import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;
import router.Router;
import app.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AbnormalRouteActivity extends BaseActivity implements AbnormalRouteView, UploadResultView {
    @BindView(R.id.activity_abnormal_route_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_new_abnormal_route_recycleView)
    RecyclerView recyclerView;
    /**
     * Grid adapter over picPaths; it also holds the photo file that onActivityResult compresses.
     */
    AbnormalRouteAdapter adapter;
    @BindView(R.id.activity_abnormal_route_start)
    TextView startPlaceTv;
    @BindView(R.id.activity_new_abnormal_route_type)
    TextView typeTv;
    @BindView(R.id.activity_new_abnormal_route_type_name)
    TextView typeName;
    @BindView(R.id.activity_new_abnormal_route_reasonLl)
    LinearLayout reasonLl;
    @BindView(R.id.activity_new_abnormal_route_reason_name)
    TextView reasonNameTv;
    @BindView(R.id.activity_new_abnormal_route_reason)
    TextView reasonTv;
    @BindView(R.id.activity_new_abnormal_route_remarks)
    EditText remarkTv;
    @BindView(R.id.activity_new_abnormal_route_sureBtn)
    Button submitBtn;
    @BindView(R.id.activity_new_abnormal_route_type_line)
    View lineTv;
    @BindView(R.id.activity_new_abnormal_route_number_tv)
    TextView numberTv;


    /**
     * Uploads the compressed photos and reports back through onUploadSuccess or showMessage.
     */
    ImageUploader uploadPresenter;
    AbnormalRoutePresenter presenter;

    /**
     * Task location decoded in initData; every request built here reads its ids, so it must be set
     * before any query or submit.
     */
    ProcessingLocationResModel processingLocation;
    /**
     * Routes with a non-empty name, filled by showExceptionRoutes and indexed by the route dialog.
     */
    List<ExceptionRouteResModel> routeList;
    /**
     * Starts as an empty model from initView and is replaced when the driver picks a route.
     */
    ExceptionRouteResModel selectedRoute;
    /**
     * Most specific choice so far: the type dialog sets it, and the reason dialog then overwrites
     * it with the reason.
     */
    ExceptionResModel selectedException;

    /**
     * Second-level list shown by the reason dialog; set only when a type has sub-entries.
     */
    ExceptionTypeResModel reasonType;
    /**
     * Top-level list shown by the type dialog.
     */
    ExceptionTypeResModel exceptionType;
    /**
     * Local photo paths in the order shown, plus the "key_add_picture" marker for the add tile
     * while fewer than five entries exist.
     */
    ArrayList<String> picPaths;
    /**
     * Server results for uploaded photos; the count shown as "(n/5)" and the list sent with the
     * report.
     */
    List<UploadFileResultReqModel> uploadFiles;
    /**
     * Tells showExceptionTypes whether an incoming list holds reasons for the chosen type (true)
     * or the top-level types (false).
     */
    boolean selectingType = false;
    /** The photo whose upload is running, if any. */
    String uploadingPath;


    /**
     * Gate for the submit button: route text, type text, at least one photo and, when the reason
     * row is shown, a reason.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(startPlaceTv.getText().toString())) return false;
        if (TextUtils.isEmpty(typeTv.getText().toString())) return false;
        // Size 1 means only the add marker is left, so no photo yet; one photo gives [p1, key],
        // size 2.
        if (picPaths.size() == 1) return false;
        if (reasonLl.getVisibility() == View.VISIBLE && TextUtils.isEmpty(reasonTv.getText().toString())) {
            return false;
        }
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The location travels as JSON under "result_abnormal_id"; if it is absent or fails to
        // decode, no query starts.
        if (savedInstanceState.containsKey("result_abnormal_id")) {
            processingLocation = JsonUtils.fromJson(savedInstanceState.getString("result_abnormal_id"), ProcessingLocationResModel.class);
            if (processingLocation == null) return;
            queryExceptionTypes("");
            loadProcessingRoutes();
        }
    }

    private void loadProcessingRoutes() {
        showWaiting();
        presenter.queryExceptionRoutes(processingLocation.taskId);
    }

    /**
     * An empty parentId asks for the top-level types; an exception id asks for that type's
     * reasons.
     */
    private void queryExceptionTypes(String parentId) {
        showWaiting();
        ExceptionTypeReqModel req = new ExceptionTypeReqModel();
        req.exceptionId = parentId;
        req.type = 50;
        req.sourceId = processingLocation.taskId;
        presenter.queryExceptionTypes(req);
    }

    /**
     * 根据照片路径列表 查看是否存在添加照片的key
     */
    public boolean hasAddPictureKey() {
        for (String picPath : picPaths) {
            if ("key_add_picture".equals(picPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提交请求
     */
    public void submitReport() {
        // Builds the report from the chosen route and exception, the remarks and the upload
        // results, then hands it to the presenter; showReportResult or onFail dismisses the wait
        // dialog.
        showWaiting();

        ExceptionReportReqModel req = new ExceptionReportReqModel();
        // Source, location and activity ids all take the task location's activity id.
        req.sourceId = processingLocation.locationActivityId;
        req.taskId = processingLocation.taskId;
        req.locationId = processingLocation.locationActivityId;
        req.activityId = processingLocation.locationActivityId;
        req.exceptionId = selectedException.exceptionId;
        req.exceptionName = selectedException.exceptionName;
        req.exceptionRoute = selectedRoute.getRouteName();
        req.exceptionContent = remarkTv.getText().toString();
        req.picList = uploadFiles;
        req.endLocationId = selectedRoute.getEndLocationId();
        req.endLocationName = selectedRoute.getEndLocationName();
        req.startLocationId = selectedRoute.getStartLocationId();
        req.startLocationName = selectedRoute.getStartLocationName();

        // Coordinates go in only when the last fix succeeded; otherwise the request keeps its
        // default values.
        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
        if (locationModel.isSuccess()) {
            req.latitude = locationModel.getLatitude();
            req.longitude = locationModel.getLongitude();
        }
        presenter.reportException(req);
    }

    @Override
    public void showExceptionRoutes(List<ExceptionRouteResModel> exceptionRoutes) {
        dismissWaiting();
        // Entries with a null or empty route name are skipped, so routeList indexes line up with
        // the dialog's labels.
        for (ExceptionRouteResModel model : exceptionRoutes) {
            if (model.getRouteName() == null || model.getRouteName().isEmpty()) {
                continue;
            }
            routeList.add(model);
        }
    }

    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> resultList) {
        dismissWaiting();
        uploadingPath = null;
        uploadFiles.addAll(resultList);
        numberTv.setText("(" + uploadFiles.size() + "/5)");
        AbnormalRouteAdapter routeAdapter = (AbnormalRouteAdapter) recyclerView.getAdapter();
        routeAdapter.setData(picPaths);
    }

    /**
     * Must run after view binding; it creates the lists that every callback and dialog assumes are
     * non-null.
     */
    public void initView() {
        uploadFiles = new ArrayList<>();
        selectedRoute = new ExceptionRouteResModel();
        routeList = new ArrayList<>();
        picPaths = new ArrayList<>();
        // The grid starts with only the add tile.
        picPaths.add("key_add_picture");
        adapter = new AbnormalRouteAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        ((AbnormalRouteAdapter) recyclerView.getAdapter()).setData(picPaths);
        // Removing a photo restores the add tile when space frees up and drops the upload result
        // whose fileName equals the removed item.
        adapter.setDeleteListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object item) {
                picPaths.remove(item);
                // With five photos no marker is present; removing one leaves four, so the marker
                // comes back.
                if (picPaths.size() < 5 && !hasAddPictureKey()) {
                    picPaths.add("key_add_picture");
                }
                // Breaking right after the remove stops iteration over the list just changed.
                for (UploadFileResultReqModel one : uploadFiles) {
                    if (item.equals(one.fileName)) {
                        uploadFiles.remove(one);
                        break;
                    }
                }
                numberTv.setText("(" + uploadFiles.size() + "/5)");
                submitBtn.setEnabled(isInputValid());
                AbnormalRouteAdapter routeAdapter = (AbnormalRouteAdapter) recyclerView.getAdapter();
                routeAdapter.setData(picPaths);
            }
        });
        // Opens the viewer over the original files of all uploaded photos, starting at the one
        // whose fileName matches the tapped item, or at 0 if none matches.
        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object item) {
                List<String> urls = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < uploadFiles.size(); i++) {
                    UploadFileResultReqModel one = uploadFiles.get(i);
                    //查找原始文档
                    urls.add(one.originalFile);
                    if (one.fileName.equals(item)) {
                        index = i;
                    }
                }
                BigPicActivity.launchWithUrlsAt(urls, index);
            }
        });
        // One watcher serves all four text fields, since each can change the submit gate.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtn.setEnabled(isInputValid());
            }
        };

        startPlaceTv.addTextChangedListener(watcher);
        typeTv.addTextChangedListener(watcher);
        reasonTv.addTextChangedListener(watcher);
        remarkTv.addTextChangedListener(watcher);
        // Disabled until the inputs pass isInputValid.
        submitBtn.setEnabled(false);
    }

    @Override
    public void showMessage(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
        // The uploader reports a failed upload here. The photo is dropped so it neither fills a
        // slot nor counts as a photo.
        if (uploadingPath != null) {
            picPaths.remove(uploadingPath);
            uploadingPath = null;
            if (picPaths.size() < 5 && !hasAddPictureKey()) {
                picPaths.add("key_add_picture");
            }
            adapter.setData(picPaths);
            submitBtn.setEnabled(isInputValid());
        }
    }

    /**
     * Shows the routes behind a leading "none" entry; only type 1 changes any state.
     */
    private void showRouteDialog(final int type) {
        if (routeList == null || routeList.size() == 0) {
            return;
        }
        // One extra slot for the "none" entry: with 3 routes the array has 4 items, and tapping
        // item 2 picks routeList[1].
        final String[] items = new String[routeList.size() + 1];
        //不选择任何选项
        items[0] = "请选择异常路线";
        for (int i = 0; i < routeList.size(); i++) {
            items[i + 1] = routeList.get(i).getRouteName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AbnormalRouteActivity.this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    //取消已选中的路线
                    if (which == 0) {
                        // Clearing the text makes the watcher disable submit, because the route
                        // text is required.
                        startPlaceTv.setText(null);
                    } else {
                        startPlaceTv.setText(items[which]);
                        selectedRoute = routeList.get(which - 1);
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Lists the top-level types; picking one sets the type text, clears any old reason and asks
     * for that type's reasons.
     */
    private void showExceptionTypeDialog(final ExceptionTypeResModel exceptionType) {
        if (exceptionType == null || exceptionType.exceptionDetails == null || exceptionType.exceptionDetails.size() == 0) {
            return;
        }
        final List<ExceptionResModel> details = exceptionType.exceptionDetails;
        final String[] items = new String[details.size()];
        for (int i = 0; i < details.size(); i++) {
            items[i] = details.get(i).exceptionName;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AbnormalRouteActivity.this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //直接查询原因
                selectedException = details.get(which);
                typeTv.setText(items[which]);
                reasonTv.setText("");
                queryExceptionTypes(details.get(which).exceptionId);
                // showExceptionTypes reads this flag when the reason list arrives and fills the
                // reason row instead of the type list.
                selectingType = true;
            }
        });
        builder.show();
    }

    /**
     * Lists the reasons of the chosen type; the pick replaces selectedException, so the report
     * carries the reason rather than the type.
     */
    private void showReasonDialog(final ExceptionTypeResModel exceptionType) {
        if (exceptionType == null || exceptionType.exceptionDetails == null || exceptionType.exceptionDetails.size() == 0) {
            return;
        }
        final List<ExceptionResModel> details = exceptionType.exceptionDetails;
        final String[] items = new String[details.size()];
        for (int i = 0; i < details.size(); i++) {
            items[i] = details.get(i).exceptionName;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AbnormalRouteActivity.this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //最低选择
                selectedException = details.get(which);
                reasonTv.setText(items[which]);
                selectingType = false;
            }
        });
        builder.show();
    }

    /**
     * Routes each response by selectingType: reasons show or hide the reason row, anything else
     * becomes the top-level type list.
     */
    @Override
    public void showExceptionTypes(ExceptionTypeResModel type) {
        dismissWaiting();
        if (selectingType) {
            if (type.exceptionDetails != null && type.exceptionDetails.size() > 0) {
                reasonLl.setVisibility(View.VISIBLE);
                lineTv.setVisibility(View.VISIBLE);
                reasonNameTv.setText(type.currentDescription);
                reasonType = type;
            } else {
                selectingType = false;
                reasonLl.setVisibility(View.GONE);
                lineTv.setVisibility(View.GONE);
                reasonTv.setText("");
            }
        } else {
            exceptionType = type;
            typeName.setText(type.currentDescription + "");
        }
        submitBtn.setEnabled(isInputValid());
    }

    /**
     * Only request 98 with RESULT_OK is handled: the photo is compressed to a new file, shown in
     * the grid and uploaded at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if ((requestCode == 98)) {
            ArrayList<String> showPicPath = new ArrayList<>();
            //文件命名规则 时间+ UUID截取部分
            String fileName = String.format("%s-%s", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), UUID.randomUUID().toString().substring(0, 5));
            String path = String.format("%s/%s.jpg", ImageUtils.getImageDir(), fileName);
            if (null == adapter.getPhotoFile()) {
                AppUtils.showToast("图片无效");
                return;
            }
            // Scales to at most 1200×1200 at quality 50 into the new path; null means the source
            // could not be used, and nothing is added.
            String out = ImageUtils.compressImage(adapter.getPhotoFile().getAbsolutePath(), path, 1200, 1200, 50);
            if (null == out) {
                AppUtils.showToast("选定的图片无效");
                return;
            }
            picPaths.add(path);
            showPicPath.add(path);
            // The marker is moved to the end, and left out once five photos are present.
            picPaths.remove("key_add_picture");
            if (picPaths.size() < 5) {
                picPaths.add("key_add_picture");
            }
            if (showPicPath.size() > 0) {
                // Remembered so that showMessage can remove this photo if the upload fails.
                uploadingPath = path;
                showWaiting();
                uploadPresenter.uploadToOss(showPicPath);
            }
            submitBtn.setEnabled(isInputValid());
        }
    }

    /**
     * Single handler for the route, type, reason and submit views.
     */
    @OnClick({R.id.activity_abnormal_route_start, R.id.activity_new_abnormal_route_type, R.id.activity_new_abnormal_route_reason, R.id.activity_new_abnormal_route_sureBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_abnormal_route_start:
                showRouteDialog(1);
                break;
            case R.id.activity_new_abnormal_route_type:
                showExceptionTypeDialog(exceptionType);
                break;
            case R.id.activity_new_abnormal_route_reason:
                showReasonDialog(reasonType);
                break;
            case R.id.activity_new_abnormal_route_sureBtn:
                AnalyticsHelper.logEvent("在途异常", "上传");
                submitReport();
                break;
        }
    }

    /**
     * Serializes the location into the bundle key that initData reads and opens this screen
     * through the router.
     */
    public static void start(ProcessingLocationResModel resModel) {
        Bundle bundle = new Bundle();
        bundle.putString("result_abnormal_id", JsonUtils.toJson(resModel));
        Router.getInstance().withExtras(bundle).to(AbnormalRouteActivity.class).navigate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_abnormal_route);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        uploadPresenter = new ImageUploaderImpl(this, this);
        presenter = new AbnormalRoutePresenterImpl(this);
        setupToolbar(toolbar);
        initView();
    }

    /**
     * Releases both presenters when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadPresenter != null) {
            uploadPresenter.onDestroy();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        RequestCanceller.clear(ImageUtils.getImageDir());
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    /**
     * Shows the success message and closes the screen.
     */
    @Override
    public void showReportResult(boolean result) {
        dismissWaiting();
        AppUtils.showToast("异常上报成功！");
        finish();
    }
}
