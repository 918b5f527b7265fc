/*
 * Lists the exception records already uploaded for one location and lets the user delete them,
 * upload another, or move on to the next stage. An ExceptionModel arrives as JSON in the extras
 * under one key, and initData decodes it into exceptionModel and locationId. Each onResume reloads
 * the list through the presenter, and onExceptionsLoaded stores the result, fills the adapter and
 * sets which buttons show or are enabled. Deletion runs from a row's icon through a confirm
 * dialog, then to deleteBatch and the presenter, and onDeleteFinished reloads the list. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.AbnormalRefreshEvent;
import com.ixvoro.android.olddriver.model.request.AbnormalActivityModel;
import com.ixvoro.android.olddriver.model.request.ActivityBusinessInfosReqModel;
import com.ixvoro.android.olddriver.model.request.DeleteBatchFreightExceptionReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionModel;
import com.ixvoro.android.olddriver.model.response.FreightBaseActivityExceptionsResModel;
import com.ixvoro.android.olddriver.model.response.FreightExceptionResModel;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList.AddressListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight.AbnormalFreightListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone.AbnormalStepOneActivity;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.util.JsonUtils;
import router.Router;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AbnormalStepThreeActivity extends BaseActivity implements AbnormalStepThreeView {

    @BindView(R.id.activity_abnormal_upload_step_three_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_abnormal_upload_step_three_uploadBtn)
    Button continueUploadBtn;
    @BindView(R.id.activity_abnormal_upload_step_three_completeBtn)
    Button completeBtn;
    @BindView(R.id.activity_abnormal_upload_step_threeLl)
    LinearLayout btnLl;
    @BindView(R.id.activity_abnormal_upload_step_three_toolbar)
    Toolbar toolbar;

    /**
     * Created in onCreate after binding, so it exists before the first onResume triggers a load.
     */
    AbnormalStepThreePresenter stepPresenter;

    /**
     * Last list received from the presenter; the adapter is handed the same list.
     */
    List<FreightExceptionResModel> exceptionList;
    AbnormalStepThreeAdapter itemAdapter;

    /**
     * Last loaded result; the complete button reads its locationId, so a load must have finished
     * before that button is used.
     */
    FreightBaseActivityExceptionsResModel activityExceptions;
    String locationId;
    /**
     * Decoded from the extras in initData; passed on unchanged to step one and used for the type
     * in every reload.
     */
    ExceptionModel exceptionModel;

    /**
     * Serializes the model under the same extras key that initData reads back.
     */
    public static void start(ExceptionModel exceptionModel) {
        Bundle bundle = new Bundle();
        bundle.putString("result_abnormal_location_id", JsonUtils.toJson(exceptionModel));
        Router.builder().extras(bundle).target(AbnormalStepThreeActivity.class).start();
    }

    /**
     * Opens a new instance when none is found in the activity stack or refreshCurrent is false;
     * otherwise it routes with reuseExisting so the open instance gets the new extras. For
     * example, refreshCurrent true with an instance already open reuses it, and refreshCurrent
     * true with none open starts fresh. The local bundle is used only on the reuse branch, because
     * start builds its own.
     */
    public static void startOrReuse(ExceptionModel exceptionModel, boolean refreshCurrent) {
        Bundle bundle = new Bundle();
        bundle.putString("result_abnormal_location_id", JsonUtils.toJson(exceptionModel));
        if (null == Router.activityStack().find(AbnormalStepThreeActivity.class) || !refreshCurrent) {
            start(exceptionModel);
        } else {
            Router.builder().extras(bundle).target(AbnormalStepThreeActivity.class).reuseExisting(true).start();
        }
    }

    /**
     * Shows the waiting indicator, which onExceptionsLoaded or onFail later dismiss. The request
     * always asks with isFinished false, and it reads locationId and exceptionModel.type, so it
     * relies on initData having decoded a model.
     */
    private void loadBusinessInfos() {
        showWaiting();
        ActivityBusinessInfosReqModel requestModel = new ActivityBusinessInfosReqModel();
        requestModel.locationId =locationId;
        requestModel.type = exceptionModel.type;
        requestModel.isFinished=false;
        stepPresenter.queryBusinessInfos(requestModel);
    }

    /**
     * A successful delete comes back through onDeleteFinished, which reloads instead of removing
     * the row locally.
     */
    private void deleteBatch(String id){
        showWaiting();
        DeleteBatchFreightExceptionReqModel requestModel=new DeleteBatchFreightExceptionReqModel();
        requestModel.setBatchId(id);
        stepPresenter.deleteBatchFreightException(requestModel);
    }

    /**
     * Only the positive button logs the event and deletes. The negative button has a null
     * listener, so it just closes the dialog.
     */
    private void showDeleteDialog(final FreightExceptionResModel exception){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsHelper.logEvent("异常上传-第三步","删除");
                deleteBatch(exception.batchId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing key or JSON that decodes to null returns early, which leaves exceptionModel
        // and locationId null and the button label unchanged.
        if (!bundle.containsKey("result_abnormal_location_id"))
            return;
        exceptionModel = JsonUtils.fromJson(bundle.getString("result_abnormal_location_id"), ExceptionModel.class);
        if (exceptionModel == null)
            return;
        locationId = exceptionModel.locationId;
        // Type 1 selects the first label and any other value selects the second; for example, type
        // 2 shows the second label.
        if (exceptionModel.type==1){
            completeBtn.setText("提货");
        }else {
            completeBtn.setText("送货");
        }
    }

    @Override
    public void onExceptionsLoaded(FreightBaseActivityExceptionsResModel data) {
        dismissWaiting();
        activityExceptions = data;
        exceptionList=data.freightExceptionList;
        // A finished record hides the whole button row, both continue and complete.
        if (activityExceptions.isFinished){
            btnLl.setVisibility(View.GONE);
        }else {
            btnLl.setVisibility(View.VISIBLE);
        }
        // Each item's canDelete is set to the inverse of isFinished, and the adapter reads it to
        // show or hide the delete icon. The loop is skipped when the list is null.
        if (data.freightExceptionList != null)
        for (FreightExceptionResModel res:data.freightExceptionList) {
            res.canDelete=!activityExceptions.isFinished;
        }
        // Complete is enabled only when there is at least one record; a null list and an empty
        // list both disable it.
        if (data.freightExceptionList==null||data.freightExceptionList.size()==0){
            completeBtn.setEnabled(false);
        }else {
            completeBtn.setEnabled(true);
        }
        itemAdapter.setData(data.freightExceptionList);

    }

    @Override
    public void onDeleteFinished(boolean data) {
        dismissWaiting();
        // The boolean result is not inspected; any finished delete triggers a fresh load, so the
        // list matches the server.
        loadBusinessInfos();
    }

    public void initView() {
        List<String> strings = new ArrayList<>();
        itemAdapter = new AbnormalStepThreeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
        // The adapter calls this with the tapped row's FreightExceptionResModel, which is cast
        // back and confirmed through the dialog before it is deleted.
        itemAdapter.setClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object data) {
                FreightExceptionResModel exceptionResModel= (FreightExceptionResModel) data;
                showDeleteDialog(exceptionResModel);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request code 98 closes this screen and any other
        // code is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 98:
                this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, it posts a type 1 refresh event for other subscribers;
        // this screen's own handler ignores it.
        super.onBackPressed();
        AbnormalRefreshEvent refreshEvent = new AbnormalRefreshEvent();
        refreshEvent.type = 1;
        EventBus.getDefault().post(refreshEvent);
    }

    @OnClick({R.id.activity_abnormal_upload_step_three_uploadBtn, R.id.activity_abnormal_upload_step_three_completeBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_abnormal_upload_step_three_uploadBtn:
                AnalyticsHelper.logEvent("异常上传-第三步","继续上报");
                // Continue opens step one with the same incoming model, and returning here
                // triggers onResume, which reloads the list.
                AbnormalStepOneActivity.start(exceptionModel);
                break;
            case R.id.activity_abnormal_upload_step_three_completeBtn:
                // A fresh model is built for the next screen. Its type comes from the incoming
                // model and its locationId from the loaded result, and it gets coordinates only
                // when the last location reports success, otherwise they keep their defaults.
                ExceptionModel exceptionModel = new ExceptionModel();
                exceptionModel.type=this.exceptionModel.type;
                exceptionModel.locationId=activityExceptions.locationId;
                LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                if (locationModel.isSuccess()) {
                    exceptionModel.latitude = locationModel.getLatitude();
                    exceptionModel.longitude = locationModel.getLongitude();
                }
                // The paperless flag on the incoming summary chooses the next screen. When it is
                // set, the freight list opens with an AbnormalActivityModel built from the same
                // type and location; otherwise the address list opens with the new model.
                if (this.exceptionModel.activitySummeryResModel.isPaperlessFlag()){
                    AbnormalActivityModel abnormalActivityModel = new AbnormalActivityModel();
                    abnormalActivityModel.type = exceptionModel.type;
                    abnormalActivityModel.locationId = exceptionModel.locationId;
                    abnormalActivityModel.singleType = 2;
                    abnormalActivityModel.hasException = true;
                    abnormalActivityModel.businessSystemCode = this.exceptionModel.businessSystemCode;
                    abnormalActivityModel.activitySummeryResModel = this.exceptionModel.activitySummeryResModel;
                    AbnormalFreightListActivity.startFreightList(null,abnormalActivityModel);
                }else {
                    AddressListActivity.startWithType(exceptionModel,true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_upload_step_three);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the refresh event handler is live for the
        // whole lifetime of the screen.
        EventBus.getDefault().register(this);
        stepPresenter = new AbnormalStepThreePresenterImpl(this);
        setupToolbar(toolbar);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbnormalRefreshEvent event) {
        // Only type 7 closes this screen; any other type, including the type 1 this screen posts
        // on back, is ignored.
        if (event.type != 7) {
            return;
        }
        finish();
    }

    @Override
    public void onFail(String errorMessage) {
        // Every failure, from loading or from deleting, clears the waiting indicator before the
        // message is shown.
        dismissWaiting();
        AppUtils.showToast(errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from step one or after a
        // reused launch.
        loadBusinessInfos();
    }
}
