/*
 * Shows one work order and lets the user fill in, save or submit its form fields. start puts the
 * order gid in the bundle, initData loads the detail through the presenter field, and showDetail
 * fills the header views and hands the components list to the edit adapter. fieldModels is that
 * same list, so adapter edits, image uploads and scan results all change the objects that
 * buildHandleRequest later reads. Submitting runs validateFields, then an optional confirmation
 * dialog, then commitOrder, while saving skips validation. A save reloads the detail, and a
 * successful commit posts a refresh event and closes the screen.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.config.AppConstants;
import app.util.JsonUtils;
import app.picture.ImageUtils;
import app.carplate.PlateInputPopup;
import router.Router;
import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;
import app.util.AppUtils;
import util.StringUtils;
import app.util.PhoneUtils;
import app.util.StatusBarHelper;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.AbnormalRefreshEvent;
import com.ixvoro.android.olddriver.model.request.CheckListFieldInfoReqModel;
import com.ixvoro.android.olddriver.model.request.ImageFieldInfoReqModel;
import com.ixvoro.android.olddriver.model.request.MutiTextFieldInfoReqModel;
import com.ixvoro.android.olddriver.model.request.TextFieldInfoReqModel;
import com.ixvoro.android.olddriver.model.request.TimeFieldInfoReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.request.WorkOrderDetailReqModel;
import com.ixvoro.android.olddriver.model.request.WorkOrderHandleReqModel;
import com.ixvoro.android.olddriver.model.response.OptionResModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderDetailResModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderFieldDetailResModel;
import com.ixvoro.android.olddriver.model.response.WorkScanResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.widget.MyLinearLayoutManager;
import com.ixvoro.android.youhuodriver.R;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkDetailActivity extends BaseActivity implements
        WorkDetailPresenter,
        UploadResultView {

    /**
     * Bundle key under which start stores the order gid and initData reads it back.
     */
    public static String workModelKey = "KEY_WORK_MODEL";
    @BindView(R.id.activity_my_work_detail_name)
    TextView nameTv;
    @BindView(R.id.activity_my_work_detail_phoneRl)
    RelativeLayout phoneRl;
    @BindView(R.id.activity_my_work_detail_remark)
    TextView remarkTv;
    @BindView(R.id.activity_my_work_detail_reason)
    TextView reasonTv;
    @BindView(R.id.activity_my_work_detail_saveBtn)
    Button saveBtn;
    @BindView(R.id.activity_my_work_detail_btn)
    LinearLayout btnLl;
    @BindView(R.id.activity_my_work_detail_commit)
    Button commitBtn;
    @BindView(R.id.activity_my_work_detail_pic_number)
    TextView uploadNumberTv;
    @BindView(R.id.activity_my_work_detail_deal_time)
    TextView dealTimeTv;
    @BindView(R.id.activity_my_work_detail_status)
    TextView statusTv;
    @BindView(R.id.activity_my_work_detail_status_pic)
    ImageView picStatusIv;
    @BindView(R.id.activity_my_work_detail_address)
    TextView addressTv;
    @BindView(R.id.activity_my_work_detail_content_recycleView)
    RecyclerView contentRecycleView;
    @BindView(R.id.activity_my_work_detail_pic_upload)
    RecyclerView editRecycleView;
    @BindView(R.id.activity_my_work_detail_content)
    TextView contentTv;
    @BindView(R.id.activity_my_work_detail_code)
    TextView codeTv;
    @BindView(R.id.activity_my_work_detail_time)
    TextView timeTv;
    @BindView(R.id.activity_my_work_detail_toolbar)
    Toolbar mToolbar;
    private WorkDetailListAdapter contentAdapter;
    private WorkDetailListEditAdapter editAdapter;
    private String orderGid;
    /**
     * After showDetail this is the same list instance the edit adapter displays. initView starts
     * it as an empty list, so callbacks that run before the first load find no field to update.
     */
    private List<WorkOrderFieldDetailResModel> fieldModels;
    /**
     * Replaced by each non-null showDetail result. initView seeds an empty model, so onClick can
     * read the confirm flag and contact number before any load has finished.
     */
    private WorkOrderDetailResModel detail;

    /**
     * Gid of the image field whose picture area was tapped last. onUploadSuccess attaches the
     * uploaded files to the field with this gid, so it has to be set before the picker result
     * comes back.
     */
    private String pendingGid;

    /**
     * Text field that the plate input popup is editing. The confirm listener writes into it, so it
     * is assigned before the popup is shown.
     */
    WorkOrderFieldDetailResModel currentField;
    private PlateInputPopup pickerHelper;
    private ImageUploader uploadPresenter;
    WorkDetailView presenter;

    /**
     * Opens this screen through the router with the order gid in its extras. initData reads the
     * gid back under workModelKey.
     */
    public static void start(String orderGid) {
        Bundle bundle = new Bundle();
        bundle.putString(workModelKey, orderGid);
        Router.getInstance().target(WorkDetailActivity.class).extras(bundle).navigate();
    }

    /**
     * Walks the adapter's fields in order and stops at the first one that fails, showing a toast
     * that names its label. Returns true only when every field passes. A null entry fails with no
     * toast.
     */
    private boolean validateFields() {
        for (WorkOrderFieldDetailResModel field : editAdapter.getData()) {
            if (field == null)
                return false;
            // A required image field counts as filled if it has at least one image or a non-empty
            // text value.
            if (AppConstants.FORM_ITEM_IMAGE.equals(field.getType()) && field.isRequired() && (field.getImages() == null || field.getImages().size() == 0) && TextUtils.isEmpty(field.getTextValue())) {
                AppUtils.showToast("请先填写" + field.getLabel());
                return false;
            }

            if (AppConstants.FORM_ITEM_TEXT.equals(field.getType()) && field.isRequired()) {
                if (TextUtils.isEmpty(field.getTextValue())) {
                    AppUtils.showToast("请先填写" + field.getLabel());
                    return false;
                }

            }
            // Check lists are checked even when not marked required, but only if they have
            // options. At least one option must be chosen, and a remark is also needed when
            // isSupplementRequired is set.
            if (AppConstants.FORM_ITEM_CHECK_LIST.equals(field.getType())) {
                if (field.getOptions().size() > 0) {
                    boolean choice = false;
                    for (OptionResModel option : field.getOptions()) {
                        if (option.isChoiced()) {
                            choice = true;
                        }
                    }
                    if (!choice) {
                        AppUtils.showToast("请先选择 " + field.getLabel());
                        return false;
                    }
                    if (field.isSupplementRequired() && TextUtils.isEmpty(field.getRemark())) {
                        AppUtils.showToast(field.getLabel() + "备注说明未填写");
                        return false;
                    }
                }
            }
            if (AppConstants.FORM_ITEM_MULTI_TEXT.equals(field.getType()) && field.isRequired()) {
                if (field.getTextValueList() == null || field.getTextValueList().size() == 0) {
                    AppUtils.showToast("请先扫描或输入订单号");
                    return false;
                }
            }
            // A required time field passes if it already holds a stored time, or if both a day and
            // an hour have been picked.
            if (AppConstants.FORM_ITEM_TIME.equals(field.getType()) && field.isRequired() && TextUtils.isEmpty(field.getTime())) {
                if (TextUtils.isEmpty(field.getHour()) || TextUtils.isEmpty(field.getDay())) {
                    AppUtils.showToast("请先选择" + field.getLabel());
                    return false;
                }

            }

        }
        return true;
    }

    /**
     * Builds the save and submit payload from fieldModels, putting each field into the list for
     * its type. A field whose type matches none of the five constants is left out. Location is
     * added only when the last fix reports success, and the order gid is set last.
     */
    private WorkOrderHandleReqModel buildHandleRequest() {
        WorkOrderHandleReqModel request = new WorkOrderHandleReqModel();
        List<ImageFieldInfoReqModel> imageFieldInfoReqModels = new ArrayList<>();
        List<TextFieldInfoReqModel> textFieldInfoReqModels = new ArrayList<>();
        List<MutiTextFieldInfoReqModel> mutiTextFieldInfoReqModels = new ArrayList<>();
        List<CheckListFieldInfoReqModel> checkListFieldInfoReqModels = new ArrayList<>();
        List<TimeFieldInfoReqModel> timeFieldInfoReqModels = new ArrayList<>();
        for (WorkOrderFieldDetailResModel field : fieldModels
        ) {


            //图片
            if (AppConstants.FORM_ITEM_IMAGE.equals(field.getType())) {
                ImageFieldInfoReqModel imageFieldInfoReqModel = new ImageFieldInfoReqModel();
                imageFieldInfoReqModel.setGid(field.getGid());
                imageFieldInfoReqModel.setImages(field.getImages());
                imageFieldInfoReqModels.add(imageFieldInfoReqModel);
            }
            //单行文本
            if (AppConstants.FORM_ITEM_TEXT.equals(field.getType())) {
                TextFieldInfoReqModel textFieldInfoReqModel = new TextFieldInfoReqModel();
                textFieldInfoReqModel.setGid(field.getGid());
                textFieldInfoReqModel.setTextValue(field.getTextValue());
                textFieldInfoReqModels.add(textFieldInfoReqModel);
            }
            //多行文本
            if (AppConstants.FORM_ITEM_MULTI_TEXT.equals(field.getType())) {
                MutiTextFieldInfoReqModel mutiTextFieldInfoReqModel = new MutiTextFieldInfoReqModel();
                mutiTextFieldInfoReqModel.setGid(field.getGid());
                mutiTextFieldInfoReqModel.setTextValueList(field.getTextValueList());
                mutiTextFieldInfoReqModels.add(mutiTextFieldInfoReqModel);
            }
            //选择框
            if (AppConstants.FORM_ITEM_CHECK_LIST.equals(field.getType())) {
                CheckListFieldInfoReqModel checkListFieldInfoReqModel = new CheckListFieldInfoReqModel();
                checkListFieldInfoReqModel.setGid(field.getGid());
                checkListFieldInfoReqModel.setRemark(field.getRemark());
                checkListFieldInfoReqModel.setOptions(field.getOptions());
                checkListFieldInfoReqModels.add(checkListFieldInfoReqModel);
            }

            //时间
            if (AppConstants.FORM_ITEM_TIME.equals(field.getType())) {
                TimeFieldInfoReqModel timeFieldInfoReqModel = new TimeFieldInfoReqModel();
                timeFieldInfoReqModel.setGid(field.getGid());
                // A newly picked day and hour take precedence. Otherwise the stored time, split at
                // its first space into day and hour parts, fills in whichever half was not picked.
                // Example: stored time "A B" with only a new hour "C" gives "A C", and with only a
                // new day "D" gives "D B".
                if (!TextUtils.isEmpty(field.getDay()) && !TextUtils.isEmpty(field.getHour())) {
                    timeFieldInfoReqModel.setTime(field.getDay() + " " + field.getHour());
                } else if (!TextUtils.isEmpty(field.getDay()) && !TextUtils.isEmpty(field.getTime()) && field.getTime().contains(" ")) {
                    timeFieldInfoReqModel.setTime(field.getDay() + " " + field.getTime().substring(field.getTime().indexOf(" ") + 1));
                } else if (!TextUtils.isEmpty(field.getHour()) && !TextUtils.isEmpty(field.getTime()) && field.getTime().contains(" ")) {
                    timeFieldInfoReqModel.setTime(field.getTime().substring(0, field.getTime().indexOf(" ")) + " " + field.getHour());
                } else {
                    // If nothing new was picked, or the stored time has no space, the stored time
                    // is sent as it is.
                    timeFieldInfoReqModel.setTime(field.getTime());
                }
                timeFieldInfoReqModels.add(timeFieldInfoReqModel);
            }
        }
        LocationModel model = LocationServiceManager.getInstance().getLastLocation();
        if (model.isSuccess()) {
            request.setLatitude(model.getLatitude());
            request.setLongitude(model.getLongitude());
        }
        request.setImageFieldInfos(imageFieldInfoReqModels);
        request.setTextFieldInfos(textFieldInfoReqModels);
        request.setMutiTextFieldInfos(mutiTextFieldInfoReqModels);
        request.setCheckListFieldInfos(checkListFieldInfoReqModels);
        request.setTimeFieldInfos(timeFieldInfoReqModels);
        request.setGid(orderGid);
        return request;
    }

    /**
     * Creates the adapters, presenter, uploader and listeners, and wires the two recycler views to
     * vertical layout managers. It uses views bound by ButterKnife, so in onCreate it comes after
     * ButterKnife.bind.
     */
    private void initView() {

        pickerHelper = new PlateInputPopup(this);
        detail = new WorkOrderDetailResModel();
        presenter = new WorkDetailPresenterImpl(this);
        contentAdapter = new WorkDetailListAdapter(this);
        contentRecycleView.setAdapter(contentAdapter);
        LinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecycleView.setLayoutManager(manager);
        editRecycleView.setFocusableInTouchMode(false);
        editRecycleView.requestFocus();
        editAdapter = new WorkDetailListEditAdapter(this);
        editRecycleView.setAdapter(editAdapter);
        LinearLayoutManager managerEdit = new MyLinearLayoutManager(this);
        managerEdit.setOrientation(LinearLayoutManager.VERTICAL);
        editRecycleView.setLayoutManager(managerEdit);

        uploadPresenter = new ImageUploaderImpl(this, this);
        fieldModels = new ArrayList<>();
        editAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object object) {
                // Tapping an image field's picture area only records that field's gid. The upload
                // result later finds the field through it.
                if (view.getId() == R.id.item_work_detail_edit_pic_recycleView) {
                    WorkOrderFieldDetailResModel model = (WorkOrderFieldDetailResModel) object;
                    pendingGid = model.getGid();
                } else if (view.getId() == R.id.item_work_detail_list_edit_content) {
                    currentField = (WorkOrderFieldDetailResModel) object;
                    // textType 2 opens the short plate input with the current value. Other types
                    // open the trailer input with the value minus its last character, which
                    // matches the one-character suffix the confirm listener appends for textType
                    // 3.
                    if (currentField.getTextType() == 2) {
                        pickerHelper.showShortPlateInput(currentField.getTextValue());
                    } else {
                        String pre = null;
                        if (!TextUtils.isEmpty(currentField.getTextValue())) {
                            pre = currentField.getTextValue().substring(0, currentField.getTextValue().length() - 1);
                        }
                        pickerHelper.showTrailerPlateInput(pre);
                    }
                } else {
                    // any other view removes a scanned entry from its field
                    WorkScanResModel result = (WorkScanResModel) object;
                    for (WorkOrderFieldDetailResModel field : fieldModels
                    ) {
                        // The scanned item's gid picks the field that owns it. Its name is removed
                        // from that field's list by value, then the adapter is reset with the
                        // whole list.
                        if (!TextUtils.isEmpty(result.getGid()) && result.getGid().equals(field.getGid())) {
                            field.getTextValueList().remove(result.getName());
                            editAdapter.setData(fieldModels);
                            break;
                        }
                    }

                }

            }
        });
        // Writes the popup's result into currentField. For textType 3 a fixed suffix character is
        // appended, which the edit listener strips again when the input is reopened. All rows are
        // then redrawn.
        pickerHelper.setConfirmListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object object) {
                String result = (String) object;
                if (currentField.getTextType() == 3) {
                    currentField.setTextValue(result + "挂");
                } else {
                    currentField.setTextValue(result + "");
                }
                editAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // If the key is absent, orderGid stays null and the detail request is still sent with it.
        if (bundle.containsKey(workModelKey)) {
            orderGid = bundle.getString(workModelKey);
        }
        loadDetail();
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setDarkText(this, true);
    }

    @Override
    public void onOrderSaved() {
        // After a save the detail is loaded again, so the form redraws from the server's copy
        // rather than the local edits.
        dismissWaiting();
        loadDetail();
    }

    /**
     * The waiting indicator shown here is dismissed in showDetail, showMessage and onFail.
     */
    public void loadDetail() {
        showWaiting();
        WorkOrderDetailReqModel workOrderDetailReqModel = new WorkOrderDetailReqModel();
        workOrderDetailReqModel.setGid(orderGid);
        presenter.loadDetail(workOrderDetailReqModel);

    }

    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> resultList) {
        dismissWaiting();
        for (int i = 0; i < fieldModels.size(); i++) {
            if (!TextUtils.isEmpty(pendingGid) && pendingGid.equals(fieldModels.get(i).getGid())) {
                if (fieldModels.get(i).getImages() == null) {
                    fieldModels.get(i).setImages(resultList);
                } else {
                    fieldModels.get(i).getImages().addAll(resultList);
                }
                break;
            }
        }
        editAdapter.setData(fieldModels);
    }

    @Override
    public void showMessage(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void showDetail(WorkOrderDetailResModel model) {
        // A null model only hides the waiting indicator and leaves both the screen and detail as
        // they were.
        dismissWaiting();
        if (model == null) {
            return;
        }
        detail = model;
        statusTv.setText(model.getStatusName());
        picStatusIv.setImageResource(StringUtils.getWorkStatusDrawable(model.getStatus()));
        // For statuses TYPE_TONGLIAN and TYPE_CARD this deadline text is overwritten further down.
        dealTimeTv.setText("请在" + model.getExpiredTime() + "前处理");
        nameTv.setText(model.getContactTel());
        addressTv.setText(model.getTitle());
        contentTv.setText(model.getDescription());
        codeTv.setText(model.getCode());
        timeTv.setText(model.getCreatedTime());
        remarkTv.setText(model.getRemark());
        if (model.getExtensions() == null || model.getExtensions().size() == 0) {
            contentRecycleView.setVisibility(View.GONE);
        } else {
            contentRecycleView.setVisibility(View.VISIBLE);
            contentAdapter.setData(model.getExtensions());
        }
        // The reason line shows the message in parentheses only for status TYPE_CASH. Otherwise it
        // is cleared, so a reason from an earlier load does not stay on screen.
        if (!TextUtils.isEmpty(model.getMessage()) && model.getStatus() == AppConstants.TYPE_CASH) {
            reasonTv.setText("(" + model.getMessage() + ")");
        } else {
            reasonTv.setText("");
        }
        // Each component is given its index and the order's status before the adapter binds it.
        // The null check in the condition skips the loop when there are no components.
        for (int i = 0; model.getComponents() != null && i < model.getComponents().size(); i++) {
            model.getComponents().get(i).setPostiton(i);
            model.getComponents().get(i).setStatus(model.getStatus());
        }

        // fieldModels now points at the server's list, so later edits, uploads, scans and
        // buildHandleRequest all work on these same objects.
        fieldModels = model.getComponents();
        if (model.getComponents() == null || model.getComponents().size() == 0) {
            editRecycleView.setVisibility(View.GONE);
        } else {
            editRecycleView.setVisibility(View.VISIBLE);
            editAdapter.setData(model.getComponents());

        }
        if (model.getStatus() == AppConstants.TYPE_TONGLIAN) {
            dealTimeTv.setText("过期时间：" + model.getExpiredTime());
        } else if (model.getStatus() == AppConstants.TYPE_CARD) {
            dealTimeTv.setText("完结时间：" + model.getFinishedTime());
        }
        if (model.isCanSave()) {
            saveBtn.setVisibility(View.VISIBLE);
        } else {
            saveBtn.setVisibility(View.GONE);
        }
        if (model.isCanSubmit()) {
            commitBtn.setVisibility(View.VISIBLE);
        } else {
            commitBtn.setVisibility(View.GONE);
        }
        // The button bar is hidden only when both save and submit are hidden.
        if (commitBtn.getVisibility() == View.VISIBLE || saveBtn.getVisibility() == View.VISIBLE) {
            btnLl.setVisibility(View.VISIBLE);
        } else {
            btnLl.setVisibility(View.GONE);
        }

        // The phone row, and with it the call action, is shown only when a contact number exists.
        if (TextUtils.isEmpty(model.getContactTel())) {
            phoneRl.setVisibility(View.GONE);
        } else {
            phoneRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // picked images
            case 101:
            case 188:
                List<String> picturePaths = ImageUtils.getPicturePaths(data, requestCode);
                showWaiting();
                uploadPresenter.uploadToOss(picturePaths);
                break;
            // scanned order numbers
            case 102:
                // The data extra is parsed as a JSON array of strings. It replaces the field's
                // earlier list rather than adding to it.
                List<String> resultList = JsonUtils.parse(data.getStringExtra("data"), new TypeReference<List<String>>() {
                });
                String gid = data.getStringExtra("GID");
                for (WorkOrderFieldDetailResModel field : fieldModels
                ) {
                    if (!TextUtils.isEmpty(gid) && gid.equals(field.getGid())) {
                        field.setTextValueList(resultList);
                        editAdapter.setData(fieldModels);
                        break;
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }
    }

    @OnClick({R.id.activity_my_work_detail_commit, R.id.activity_my_work_detail_saveBtn, R.id.activity_my_work_detail_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_my_work_detail_commit:
                if (validateFields()) {
                    if (detail.isConfirmFlag()) {
                        SystemDialog systemDialog = new SystemDialog(this)
                                .setTitleText("温馨提示")
                                .setContentText(detail.getConfirmMsg())
                                .setRightButton("确定",
                                        new SystemDialog.ButtonClickListener() {
                                            @Override
                                            public void onButtonClick(SystemDialog dialog) {
                                                showWaiting();
                                                // Both submit paths run the same three steps: show
                                                // the waiting indicator, commit the built request,
                                                // then log the analytics event.
                                                presenter.commitOrder(buildHandleRequest());
                                                AnalyticsHelper.logEvent("工单详情", "异常上传");
                                            }
                                        }).setLeftButton("取消",
                                        new SystemDialog.ButtonClickListener() {
                                            @Override
                                            public void onButtonClick(SystemDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                        systemDialog.show();
                    } else {
                        showWaiting();
                        presenter.commitOrder(buildHandleRequest());
                        AnalyticsHelper.logEvent("工单详情", "异常上传");
                    }


                }


                break;
            case R.id.activity_my_work_detail_saveBtn:
                // Saving skips validation, so incomplete fields are sent as they are.
                showWaiting();
                presenter.saveOrder(buildHandleRequest());
                AnalyticsHelper.logEvent("工单详情", "保存");
                break;
            case R.id.activity_my_work_detail_call:
                if (!TextUtils.isEmpty(detail.getContactTel())) {
                    PhoneUtils.dialPhone(detail.getContactTel(), this);
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout is set first, then views are bound, and only then do the
        // toolbar setup and initView use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work_detail);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        initView();
    }

    @Override
    public void onFail(String msg) {
        // Shows the failure message and hides the waiting indicator, leaving the form as it is so
        // the user can retry.
        AppUtils.showToast(msg);
        dismissWaiting();
    }

    @Override
    public void onOrderCommitted() {
        // Posts an AbnormalRefreshEvent with type 4 on the default EventBus so its subscribers can
        // refresh, then closes this screen.
        dismissWaiting();
        AbnormalRefreshEvent abnormalRefreshEvent = new AbnormalRefreshEvent();
        abnormalRefreshEvent.type = 4;
        EventBus.getDefault().post(abnormalRefreshEvent);
        finish();
    }

}
