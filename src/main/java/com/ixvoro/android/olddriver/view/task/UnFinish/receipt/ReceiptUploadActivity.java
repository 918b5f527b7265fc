/*
 * Lets the user attach photos to each photo item of one activity and then submit them. start
 * passes the activity summary as JSON. initData parses it and asks the presenter for details,
 * which arrive in showActivityDetails and fill the list, the header texts and the submit button
 * state. Adding a picture goes from the adapter's onAddPic to a picture popup; onActivityResult
 * then hands the chosen paths to the uploader, and onUploadSuccess attaches the results to the
 * matching item. Submitting sends either one batch request or one request listing every item. A
 * successful submit posts a refresh event and closes the screen.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.UnDoneRefreshEvent;
import com.ixvoro.android.olddriver.model.request.BatchSubmitPhotoActivityReqModel;
import com.ixvoro.android.olddriver.model.request.PhotoDetailInfoReqModel;
import com.ixvoro.android.olddriver.model.request.SubmitPhotoReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.ActivitySummeryResModel;
import com.ixvoro.android.olddriver.model.response.PhotoActivityDetailsResModel;
import com.ixvoro.android.olddriver.model.response.PhotoDetailResModel;
import com.ixvoro.android.olddriver.model.response.SimpleLocationHeadResModel;
import com.ixvoro.android.olddriver.view.widget.MyLinearLayoutManager;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.picture.ImageUtils;
import app.util.AppUtils;
import util.StringUtils;
import app.util.RequestCanceller;
import app.util.JsonUtils;
import router.Router;
import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReceiptUploadActivity extends BaseActivity implements ReceiptUploadView, UploadResultView {

    ReceiptUploadPresenter presenter;
    ImageUploader uploadPresenter;
    ReceiptUploadAdapter adapter;
    @BindView(R.id.activity_new_receipt_detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_new_receipt_detail_date)
    TextView dateTv;
    @BindView(R.id.activity_new_receipt_detail_location)
    TextView locationTv;
    @BindView(R.id.activity_new_receipt_detail_number)
    TextView numberTv;
    @BindView(R.id.activity_new_receipt_detail_recycleView)
    RecyclerView myRecyclerView;
    @BindView(R.id.activity_new_receipt_detail_submit)
    Button submitBtn;
    @BindView(R.id.activity_new_receipt_detail_address)
    TextView addressTv;

    /**
     * Taken from the details response and forwarded to the picture popup in onAddPic.
     */
    private int method;
    /**
     * Buffer reused by submitPhotos, which clears and refills it on each submit.
     */
    public List<PhotoDetailInfoReqModel> photoDetailInfos;
    /**
     * Items from the latest details response. Uploads and removals change it in place, and the
     * adapter is reset from it each time.
     */
    public List<PhotoDetailResModel> photoDetails;
    /**
     * Set from the details response. It picks the submit path and decides which items may select
     * pictures.
     */
    private boolean isBatch;
    /**
     * Parsed from the extras. Its activityId keys the details load and both kinds of submit
     * request.
     */
    ActivitySummeryResModel summary;

    /**
     * Decides whether submit is enabled; an empty or missing list never enables it. In batch mode
     * only the last item is checked: if any item needs photos, the last item must hold at least
     * one picture. E.g. with two items where the first needs photos and has pictures but the last
     * has none, the result is false. Outside batch mode every item must be non-null, and each item
     * that needs photos must hold at least one picture.
     */
    private boolean checkSubmittable() {
        if (photoDetails == null || photoDetails.size() == 0) {
            return false;
        }
        if (isBatch) {
            // In batch mode only the last item can select pictures (see showActivityDetails), so
            // it alone carries them.
            PhotoDetailResModel model = photoDetails.get(photoDetails.size() - 1);
            boolean needPicture = false;
            for (int i = 0; i < photoDetails.size(); i++) {
                if (photoDetails.get(i).isNeedPhotos()) {
                    needPicture = true;
                    break;
                }
            }
            if (model == null) {
                return false;
            } else if (needPicture && (model.picList == null || model.picList.size() <= 0)) {
                return false;
            }
        } else {
            for (int i = 0; i < photoDetails.size(); i++) {
                PhotoDetailResModel model = photoDetails.get(i);
                if (model == null) {
                    return false;
                }
                if (model.isNeedPhotos() && (model.picList == null || model.picList.size() <= 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void start(ActivitySummeryResModel detail) {
        Bundle values = new Bundle();
        // The summary goes in as JSON under result_receipt_detail, the key that initData reads.
        values.putString("result_receipt_detail", JsonUtils.toJson(detail));
        Router.getInstance().target(ReceiptUploadActivity.class).extras(values).navigate();
    }

    /**
     * The request carries the activity id, the last location if the location service reports
     * success, and the last item's pictures. In batch mode those are the only pictures that can be
     * selected.
     */
    private void submitBatch() {
        showWaiting();
        BatchSubmitPhotoActivityReqModel batchSubmitPhotoActivityReqModel = new BatchSubmitPhotoActivityReqModel();
        batchSubmitPhotoActivityReqModel.setActivityId(summary.activityId);
        LocationModel model = LocationServiceManager.getInstance().getLastLocation();
        // If the fix did not succeed, latitude and longitude are left unset in the request.
        if (model.isSuccess()) {
            batchSubmitPhotoActivityReqModel.setLatitude(model.getLatitude());
            batchSubmitPhotoActivityReqModel.setLongitude(model.getLongitude());
        }
        if (photoDetails != null && photoDetails.size() > 0) {
            batchSubmitPhotoActivityReqModel.setPicList(photoDetails.get(photoDetails.size() - 1).picList);
        }
        presenter.submitBatch(batchSubmitPhotoActivityReqModel);
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing key or an unparsable summary skips the load, leaving the list empty and no
        // waiting indicator shown.
        if (bundle.containsKey("result_receipt_detail")) {
            summary = JsonUtils.fromJson(bundle.getString("result_receipt_detail"), ActivitySummeryResModel.class);
            if (summary == null) {
                return;
            }
            showWaiting();
            presenter.loadActivityDetails(summary.activityId);
        }
    }

    @Override
    public void onSubmitResult(boolean isSuccess) {
        dismissWaiting();
        if (isSuccess) {
            EventBus.getDefault().post(new UnDoneRefreshEvent());
            finish();
        }
    }

    /**
     * Builds one entry per item with its id and current pictures, including items that have none.
     * The shared buffer is cleared first, so a repeated submit does not send earlier entries
     * twice.
     */
    public void submitPhotos() {
        showWaiting();

        SubmitPhotoReqModel submitPhotoReqModel = new SubmitPhotoReqModel();
        submitPhotoReqModel.activityId = summary.activityId;
        photoDetailInfos.clear();
        for (int i = 0; i < photoDetails.size(); i++) {
            PhotoDetailInfoReqModel photoDetailInfoReqModel = new PhotoDetailInfoReqModel();
            photoDetailInfoReqModel.photoDetailId = photoDetails.get(i).photoDetailId;
            photoDetailInfoReqModel.picList = photoDetails.get(i).picList;
            photoDetailInfos.add(photoDetailInfoReqModel);
        }
        submitPhotoReqModel.photoDetails = photoDetailInfos;

        LocationModel model = LocationServiceManager.getInstance().getLastLocation();
        // As in submitBatch, location is sent only when the last fix succeeded.
        if (model.isSuccess()) {
            submitPhotoReqModel.latitude = model.getLatitude();
            submitPhotoReqModel.longitude = model.getLongitude();
        }
        presenter.submitPhoto(submitPhotoReqModel);
    }

    @Override
    public void showActivityDetails(PhotoActivityDetailsResModel model) {
        dismissWaiting();
        // Stored for onAddPic, which forwards it to the picture popup.
        method = model.getMethod();
        isBatch = model.isBatch;
        dateTv.setText(model.date + "");
        if (!TextUtils.isEmpty(model.activityName)) {
            toolbar.setTitle(model.activityName);
        } else {
            toolbar.setTitle("回单/拍照");
        }
        // photoDetails and model.details are the same list, so the loop below can index one by the
        // other's size.
        photoDetails = model.details;

        SimpleLocationHeadResModel location = model.locationInfo;
        if (location != null) {
            // The four address parts are joined with no separator between them.
            addressTv.setText(location.province + location.city + location.district + location.addr);
            locationTv.setText(location.locationActivityName);
            if (location.deliverCount > 0) {
                numberTv.setVisibility(View.VISIBLE);
                // The text before the count is three characters long, so the highlight runs from
                // index 3 over the digits. E.g. a count of 12 highlights indices 3 to 5.
                numberTv.setText(StringUtils.highlight("送货：" + location.deliverCount + "箱", 3, (location.deliverCount + "").length() + 3));
            }
            // When both counts are positive, this pickup text replaces the delivery text set
            // above.
            if (location.pickupCount > 0) {
                numberTv.setVisibility(View.VISIBLE);
                numberTv.setText(StringUtils.highlight("提货：" + location.pickupCount + "箱", 3, (location.pickupCount + "").length() + 3));
            }
        }
        // Each item gets its index as position. In batch mode with three items only index 2 may
        // select pictures; outside batch mode all three may.
        for (int i = 0; i < model.details.size(); i++) {
            photoDetails.get(i).position = i;
            //批量模式下只有最后一项可选择图片
            if (i != model.details.size() - 1 && model.isBatch) {
                photoDetails.get(i).isShowPicSelect = false;
            } else {
                photoDetails.get(i).isShowPicSelect = true;
            }
        }
        // Items that need no photos can make the screen submittable as soon as the details arrive.
        submitBtn.setEnabled(checkSubmittable());
        ((ReceiptUploadAdapter) myRecyclerView.getAdapter()).setData(photoDetails);
    }

    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> pictures) {
        dismissWaiting();
        for (int i = 0; i < photoDetails.size(); i++) {
            if (photoDetails.get(i).photoDetailId.equals(adapter.getPhotoDetailId())) {
                if (photoDetails.get(i).picList == null) {
                    photoDetails.get(i).picList = pictures;
                } else {
                    photoDetails.get(i).picList.addAll(pictures);
                }
                break;
            }
        }
        ((ReceiptUploadAdapter) myRecyclerView.getAdapter()).setData(photoDetails);
        submitBtn.setEnabled(checkSubmittable());
    }

    /**
     * initData uses the presenter created here, so this must run before initData.
     */
    public void initView() {
        setupToolbar(toolbar);
        presenter = new ReceiptUploadPresenterImpl(this);

        adapter = new ReceiptUploadAdapter(this);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setNestedScrollingEnabled(false);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(layoutManager);

        // Created here because submitPhotos clears and refills it.
        photoDetailInfos = new ArrayList<>();

        uploadPresenter = new ImageUploaderImpl(this, this);

        adapter.setListener(new ReceiptUploadAdapter.PhotoItemListener() {

            @Override
            public void onPicRemoved(int position, PhotoDetailResModel item) {
                int size = photoDetails.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(photoDetails.get(i).photoDetailId, item.photoDetailId)) {
                        photoDetails.set(i, item);
                        adapter.setData(photoDetails);
                        break;
                    }
                }
                submitBtn.setEnabled(checkSubmittable());
            }

            @Override
            public void onAddPic(PhotoDetailResModel item) {
                // Each item holds at most 50 pictures, and the popup allows only the remainder;
                // e.g. an item with 12 pictures can add 38 more.
                int maxImgCount = 50;
                int maxSelect = maxImgCount - (item.picList == null ? 0 : item.picList.size());
                ImageUtils.showPicturePopupWithSize(ReceiptUploadActivity.this, maxSelect, addressTv, method);

            }
        });


    }

    @Override
    public void showMessage(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from a cancelled or failed pick are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only request codes 188 and 101 lead to an upload; onUploadSuccess closes the waiting
        // indicator opened here when the upload succeeds.
        if (requestCode == 188 || requestCode == 101) {
            List<String> picturePaths = ImageUtils.getPicturePaths(data, requestCode);
            showWaiting();
            uploadPresenter.uploadToOss(picturePaths);
        }
    }

    @OnClick({R.id.activity_new_receipt_detail_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_new_receipt_detail_submit:
                if (isBatch) {
                    submitBatch();
                } else {
                    submitPhotos();
                }
                AnalyticsHelper.logEvent("回单拍照", "上传");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task_receipt_detail);
        // initView uses the views bound here, so binding must come first.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadPresenter != null) {
            uploadPresenter.onDestroy();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        RequestCanceller.cancel(ImageUtils.getImageDir());
    }
}
