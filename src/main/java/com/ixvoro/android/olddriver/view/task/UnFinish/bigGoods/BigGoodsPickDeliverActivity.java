/*
 * Shows one pick-up or delivery task, takes the actual quantity and up to 50 photos, and submits
 * them. start packs the request model as JSON into the launch bundle. initData decodes it and asks
 * BigGoodsPresenter for the task details, which come back through showActivityInfo. Chosen
 * pictures arrive in onActivityResult and go to ImageUploader; the results are appended to
 * picList, which drives the grid, the counter and, with the quantity text, whether submit is
 * enabled. submitConfirm sends the quantity, photos and last known location; a true confirmation
 * posts a refresh event and closes the screen.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bigGoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.carplate.DecimalLimitWatcher;
import app.picture.ImageUtils;
import router.Router;
import app.util.AppUtils;
import util.StringUtils;
import app.util.RequestCanceller;
import app.util.JsonUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.UnDoneRefreshEvent;
import com.ixvoro.android.olddriver.model.request.ConfirmFreightCountActivityReqModel;
import com.ixvoro.android.olddriver.model.request.FreightCountActivityInfoReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.FreightCountActivityInfoResModel;
import com.ixvoro.android.olddriver.view.image.ImageGridAdapter;
import com.ixvoro.android.youhuodriver.R;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提货/送货详情
 */
public class BigGoodsPickDeliverActivity extends BaseActivity implements BigGoodsView, UploadResultView {

    /**
     * Created in initView; every server request and its result goes through it, and onDestroy
     * releases it.
     */
    private BigGoodsPresenter bigGoodsPresenter;
    /**
     * Uploads the chosen picture paths and reports back to this activity through onUploadSuccess.
     */
    private ImageUploader picPresenter;

    @BindView(R.id.activity_task_big_goods_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_task_big_goods_date)
    TextView dateTv;
    @BindView(R.id.activity_task_big_goods_code)
    TextView codeTv;
    @BindView(R.id.activity_task_big_goods_location)
    TextView locationTv;
    @BindView(R.id.activity_task_big_goods_number_goods)
    TextView numberTv;
    @BindView(R.id.activity_task_big_goods_number_pic)
    TextView picNumberTv;
    @BindView(R.id.activity_task_big_goods_number)
    EditText goodNumberEt;
    @BindView(R.id.activity_task_big_goods_submit)
    Button submitBtn;
    @BindView(R.id.activity_task_big_goods_name)
    TextView nameTv;
    @BindView(R.id.activity_task_big_goods_unit)
    TextView unitTv;
    @BindView(R.id.activity_task_big_goods_recycleview)
    RecyclerView recyclerViewPic;

    /**
     * Request decoded from the launch bundle. showActivityInfo and submitConfirm reuse its
     * activity id and freight type, so both depend on initData having found the key.
     */
    private FreightCountActivityInfoReqModel activityInfo;

    private ImageGridAdapter picAdapter;
    /**
     * Uploaded pictures in display order. This one list feeds the grid, the counter and the submit
     * payload.
     */
    private List<UploadFileResultReqModel> picList;
    /**
     * Set from the server response. It stays false until showActivityInfo runs, so until then
     * submit needs only a quantity.
     */
    private boolean imageRequired;

    /**
     * @param data FreightCountActivityInfoReqModel
     */
    public static void start(FreightCountActivityInfoReqModel data) {
        // The key written here must match the one initData reads, and the model travels as a JSON
        // string.
        Bundle bundle = new Bundle();
        bundle.putString("RESULT_BIG_GOODS_DETAIL", JsonUtils.toJson(data));
        Router.getInstance().to(BigGoodsPickDeliverActivity.class).withBundle(bundle).open();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_big_goods);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initData(Bundle bundle) {
        // Without the key nothing is fetched and activityInfo stays null. This relies on initView
        // having already created bigGoodsPresenter.
        if (bundle.containsKey("RESULT_BIG_GOODS_DETAIL")) {
            activityInfo = JsonUtils.fromJson(bundle.getString("RESULT_BIG_GOODS_DETAIL"), FreightCountActivityInfoReqModel.class);
            // The waiting dialog is dismissed by whichever of showActivityInfo, onFail or
            // showMessage the presenter calls.
            showWaiting();
            bigGoodsPresenter.fetchActivityInfo(activityInfo);
        }
    }

    public void initView() {
        setupToolbar(toolbar);
        bigGoodsPresenter = new BigGoodsPresenterImpl(this);
        picList = new ArrayList<>();

        // Starts disabled because the quantity field is empty; the text watcher and refreshPicList
        // re-evaluate it.
        submitBtn.setEnabled(false);

        picPresenter = new ImageUploaderImpl(BigGoodsPickDeliverActivity.this, BigGoodsPickDeliverActivity.this);

        goodNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks on every edit, so clearing the field disables submit again.
                submitBtn.setEnabled(isInputValid());
            }
        });
        goodNumberEt.addTextChangedListener(new DecimalLimitWatcher(goodNumberEt, 3));

        initPicAdapter();
    }

    private void initPicAdapter() {
        // Four thumbnails per row.
        recyclerViewPic.setLayoutManager(new GridLayoutManager(this, 4));
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.activityEnterAnimation = R.anim.right_enter;
        animationStyle.activityExitAnimation = R.anim.left_exit;
        picAdapter = new ImageGridAdapter(this, new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onDelete(int position) {
                // position is an index into picList. Refreshing right after keeps the grid, the
                // counter and the submit state in step with the list.
                picList.remove(position);
                refreshPicList();
            }

            @Override
            public void onAdd() {
                // Only the free slots may be picked: with 12 pictures uploaded, 50 - 12 gives 38.
                int remainCount = 50 - picList.size();
                ImageUtils.showPicturePopup(BigGoodsPickDeliverActivity.this, remainCount, codeTv);
            }
        });
        // The same limit of 50 also appears in onAdd and in the counter text, so changing it means
        // changing all three.
        picAdapter.setMaxCount(50);
        recyclerViewPic.setAdapter(picAdapter);
    }

    private void refreshPicList() {
        // Shows the current list size over the limit of 50, for example 7 for seven pictures.
        picNumberTv.setText(picList.size() + "/50）");
        submitBtn.setEnabled(isInputValid());
        // Hands the whole list to the adapter and redraws every item, rather than notifying single
        // changes.
        picAdapter.setData(picList);
        picAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picking or capture returns here without uploading anything.
        if (resultCode != RESULT_OK) {
            return;
        }
        // results of picking or taking pictures
        if (requestCode == 188 || requestCode == 101) {
            List<String> selectedPicList = ImageUtils.getPicturePaths(data, requestCode);
            // The dialog stays up until onUploadSuccess or a failure callback dismisses it.
            showWaiting();
            picPresenter.uploadToOss(selectedPicList);
        }
    }

    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> results) {
        dismissWaiting();
        // New uploads are appended, so earlier pictures keep their grid positions.
        picList.addAll(results);
        refreshPicList();
    }

    @OnClick(R.id.activity_task_big_goods_submit)
    public void onClick(View view) {
        int i = view.getId();
        // Only the submit button is bound to this handler; the analytics event is logged after
        // submitConfirm has started the request.
        if (i == R.id.activity_task_big_goods_submit) {
            submitConfirm();
            AnalyticsHelper.logEvent("大宗提送货", "上传");
        }
    }

    @Override
    public void showActivityInfo(FreightCountActivityInfoResModel bean) {
        dismissWaiting();
        // A null body only closes the dialog: labels keep their layout defaults and imageRequired
        // stays false.
        if (bean == null) {
            return;
        }
        imageRequired = bean.isImageRequired();
        dateTv.setText("" + bean.getCreatedTime());
        codeTv.setText(bean.getOutTaskId());
        // Freight type 1 selects the pick-up labels; any other value selects delivery.
        if (activityInfo.getFreightType() == 1) {
            toolbar.setTitle("提货");
            // The highlight bounds start after the three-character prefix and span the count's
            // digits: a count of 120 gives 3 and 6.
            numberTv.setText(StringUtils.highlight("提货：" + bean.getTotalCount() + bean.getUnitOfMeasurement(), 3, ("" + bean.getTotalCount()).length() + 3));
            nameTv.setText("上传装货磅单");
        } else {
            toolbar.setTitle("送货");
            numberTv.setText(StringUtils.highlight("送货：" + bean.getTotalCount() + bean.getUnitOfMeasurement(), 3, ("" + bean.getTotalCount()).length() + 3));
            nameTv.setText("上传卸货磅单");
        }
        locationTv.setText(bean.getLocationName());
        picNumberTv.setText("0/50");
        unitTv.setText("(单位" + bean.getUnitOfMeasurement() + ")");
    }

    public void submitConfirm() {
        showWaiting();
        ConfirmFreightCountActivityReqModel confirmData = new ConfirmFreightCountActivityReqModel();
        confirmData.setImages(picList);
        confirmData.setActivityId(activityInfo.getActivityId());
        // Parsed at submit time; the button is enabled only when this text is non-empty.
        confirmData.setActualCount(Double.parseDouble(goodNumberEt.getText().toString()));
        confirmData.setFreightType(activityInfo.getFreightType());
        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
        // Coordinates are attached only when the last fix succeeded; otherwise the request keeps
        // the model's defaults.
        if (locationModel.isSuccess()) {
            confirmData.setLatitude(locationModel.getLatitude());
            confirmData.setLongitude(locationModel.getLongitude());
        }
        bigGoodsPresenter.confirmActivity(confirmData);
    }

    @Override
    public void onConfirmed(boolean result) {
        dismissWaiting();
        // A false result only closes the dialog and leaves the screen open.
        if (result) {
            UnDoneRefreshEvent event = new UnDoneRefreshEvent();
            // Lets screens listening for UnDoneRefreshEvent reload before this one finishes.
            EventBus.getDefault().post(event);
            finish();
        }
    }

    /**
     * Receives connectivity, transport and server-side failures from the presenter and closes the
     * dialog before showing the message.
     */
    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void showMessage(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    private boolean isInputValid() {
        // A quantity is needed in every case; pictures are needed only when the server marked them
        // as required.
        if (TextUtils.isEmpty(goodNumberEt.getText().toString())) {
            return false;
        }
        if (imageRequired && (picList == null || picList.size() == 0)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView created the presenters.
        if (picPresenter != null) {
            picPresenter.onDestroy();
        }
        if (bigGoodsPresenter != null) {
            bigGoodsPresenter.onDestroy();
        }
        RequestCanceller.cancel(ImageUtils.getImageDir());
    }
}
