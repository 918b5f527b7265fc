/*
 * Shows and edits the driver and vehicle carrying a task. onCreate binds views, creates the
 * presenter and calls initView, which makes an empty model and changeRequest. initData needs
 * changeRequest to exist already: it replaces model with the one passed through start, and
 * loadTaskInfo then asks the presenter for the current carrier info, which comes back in
 * showCarrierInfo. Driver and vehicle picks return through onActivityResult and update
 * changeRequest, and the confirm button sends it through changeCarrier.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.ChangeCarrierReqModel;
import com.ixvoro.android.olddriver.model.request.TaskCarrierInfoReqModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverInfoResModel;
import com.ixvoro.android.olddriver.model.response.CarrierCertifyInfoResModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverListResModel;
import com.ixvoro.android.olddriver.model.response.TaskCarrierInfoResModel;
import com.ixvoro.android.olddriver.model.view.AddCarriageModel;
import com.ixvoro.android.olddriver.view.bid.search.SearchDriverActivity;
import com.ixvoro.android.olddriver.view.task.wait.carriage.driver.SelectDriverActivity;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;

import app.base.ui.BaseActivity;
import app.config.AppPreferences;
import app.util.JsonUtils;
import router.Router;
import app.util.AppUtils;
import util.StringUtils;

import java.util.List;

public class AddCarriageActivity extends BaseActivity implements CarriageView {

    @BindView(R.id.activity_add_carriage_driver_name)
    TextView nameTv;
    @BindView(R.id.activity_add_carriage_car)
    TextView carTv;
    @BindView(R.id.activity_add_carriage_flex_driver)
    FlexboxLayout driverFlex;
    @BindView(R.id.activity_add_carriage_flex_car)
    FlexboxLayout carFlex;
    @BindView(R.id.activity_add_carriage_sure)
    TextView sureBtn;
    @BindView(R.id.activity_add_carriage_toolbar)
    Toolbar toolbar;
    CarriagePresenter presenter;
    /**
     * Filled in step by step. The task id comes from initData, the driver id and plate come from
     * showCarrierInfo when type is 0, and then each selection result adds its own values.
     */
    private ChangeCarrierReqModel changeRequest;
    private UserModel user;
    /**
     * Its id is the task id at first and becomes the picked vehicle or driver id after a
     * selection; its type decides which half of the screen a reply fills.
     */
    private AddCarriageModel model;

    /**
     * Shows one tag per certification record, with text from StringUtils for its status and type.
     * A null or empty list hides the flex box. Otherwise old tags are removed first so repeated
     * replies do not stack, and each tag gets a right margin of 10 and a bottom margin of 15.
     */
    private void showCertifyTags(List<CarrierCertifyInfoResModel> data, FlexboxLayout flex) {
        if (data == null || data.size() == 0) {
            flex.setVisibility(View.GONE);
            return;
        }
        flex.removeAllViews();
        flex.setVisibility(View.VISIBLE);

        for (CarrierCertifyInfoResModel item : data) {
            View root = LayoutInflater.from(this).inflate(R.layout.item_my_certication_type, null, false);
            TextView tagTv = root.findViewById(R.id.item_my_certification_name);
            CharSequence s = StringUtils.applyCertificationStatusText(this, tagTv, item.getStatus(), item.getType());
            tagTv.setText(s);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 10, 15);
            tagTv.setLayoutParams(params);
            flex.addView(tagTv);
        }
    }

    /**
     * The model travels as JSON under the RESULT_ADD_CARRIAGE key, the same key initData reads
     * back.
     */
    public static void start(AddCarriageModel resModel) {
        Bundle bundle = new Bundle();
        bundle.putString("RESULT_ADD_CARRIAGE", JsonUtils.toJson(resModel));
        Router.getInstance().putExtras(bundle).target(AddCarriageActivity.class).start();
    }

    @Override
    public void showCarrierInfo(TaskCarrierInfoResModel data) {
        // Waiting is dismissed before the null check, so an empty reply still clears the
        // indicator.
        dismissWaiting();
        if (data == null) {
            return;
        }
        // Worked example: type 1 skips this vehicle block and fills only the driver, and type 2
        // fills only the vehicle. Type 0 fills both and is the only type that also copies the
        // driver id and plate into changeRequest.
        if (model.getType() != 1) {
            showCertifyTags(data.getVehicleCertifyInfoList(), carFlex);
            carTv.setText(data.getLicensePlate());
        }
        if (model.getType() != 2) {
            showCertifyTags(data.getDriverCertifyInfoList(), driverFlex);
            nameTv.setText(StringUtils.maskMobile(data.getDriverPhone()));
            // The driver id is kept on the model so a later vehicle pick can pass it to
            // SelectDriverActivity.
            this.model.setUserId(data.getDriverId());
        }
        if (model.getType() == 0) {
            changeRequest.setDriverId(data.getDriverId());
            changeRequest.setLicensePlate(data.getLicensePlate());
        }
    }

    @Override
    public void onChangeSuccess() {
        AppUtils.showToast("操作成功");
        dismissWaiting();
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the key, model stays the empty one from initView, and the info request goes out
        // with its default id and type.
        if (savedInstanceState.containsKey("RESULT_ADD_CARRIAGE")) {
            model = JsonUtils.fromJson(savedInstanceState
                    .getString("RESULT_ADD_CARRIAGE"), AddCarriageModel.class);
            changeRequest.setTaskId(model.getId());

            toolbar.setTitle(model.getNameBtn());
            setupToolbar(toolbar);

            // When the button name differs from the fixed add label, the two fields get input
            // hints.
            if (!"添加承运".equals(model.getNameBtn())) {
                nameTv.setHint("请输入司机号码");
                carTv.setHint("请输入车牌号");
            }

        }
        loadTaskInfo();
    }

    /**
     * Shows the waiting indicator before the request; showCarrierInfo and onFail both dismiss it.
     */
    public void loadTaskInfo() {
        showWaiting();
        TaskCarrierInfoReqModel request = new TaskCarrierInfoReqModel();
        request.setId(model.getId());
        request.setType(model.getType());
        presenter.loadCarrierInfo(request);
    }

    /**
     * The stored user decides whether picks go through the search screen or the driver selector.
     */
    public void initView() {
        changeRequest = new ChangeCarrierReqModel();
        model = new AddCarriageModel();

        user = AppPreferences.getInstance().getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 98 returns a vehicle: its id becomes the model id with type 2, so the reload
            // refreshes only the vehicle half.
            if (requestCode == 98) {
                if (data != null) {
                    AssignVehicleListResModel resModel = JsonUtils.fromJson(data.getStringExtra("data"), AssignVehicleListResModel.class);
                    model.setId(resModel.getId());
                    model.setType(2);
                    loadTaskInfo();
                }
            } else if (requestCode == 99) {
                if (data != null) {
                    BoundDriverInfoResModel resModel = JsonUtils.fromJson(data.getStringExtra("data"), BoundDriverInfoResModel.class);
                    // Code 99 returns a driver: with user id U the model becomes id U and type 1,
                    // and the vehicle text and tags are emptied because a type 1 reply does not
                    // set them.
                    model.setId(resModel.getUserID());
                    model.setType(1);
                    model.setUserId(resModel.getUserID());
                    changeRequest.setDriverId(resModel.getUserID());

                    loadTaskInfo();
                    carTv.setText(null);
                    showCertifyTags(null, carFlex);
                }
            } else if (requestCode == 81) {
                // Codes 81 and 82 come from the search screen and set fields directly without a
                // reload. Code 82 shows the masked phone but stores the real phone and user id in
                // changeRequest.
                OrgDriverListResModel driver = JsonUtils.fromJson(data.getStringExtra("data"), OrgDriverListResModel.class);
                carTv.setText(driver.getLicense());
                changeRequest.setLicensePlate(driver.getLicense());
            } else if (requestCode == 82) {
                OrgDriverListResModel driver = JsonUtils.fromJson(data.getStringExtra("data"), OrgDriverListResModel.class);
                nameTv.setText(driver.getMaskingPhone());
                changeRequest.setDriverPhone(driver.getPhone());
                changeRequest.setDriverId(driver.getUserId());
            }
        }
    }

    @OnClick({R.id.activity_add_carriage_sure, R.id.activity_add_carriage_driverLl, R.id.activity_add_carriage_carLl})
    public void onClick(View view) {
        // A fresh holder for each click that only carries launch arguments for the selector.
        BoundDriverInfoResModel resModel = new BoundDriverInfoResModel();
        switch (view.getId()) {
            // Both fields must show text before sending. The plate is then taken from carTv,
            // overriding any plate set earlier in changeRequest.
            case R.id.activity_add_carriage_sure:
                if (TextUtils.isEmpty(nameTv.getText().toString())) {
                    AppUtils.showToast("请先选择司机");
                    return;
                }

                if (TextUtils.isEmpty(carTv.getText().toString())) {
                    AppUtils.showToast("请先选择车辆");
                    return;
                }

                showWaiting();
                changeRequest.setLicensePlate(carTv.getText().toString());
                presenter.changeCarrier(changeRequest);
                break;
            case R.id.activity_add_carriage_driverLl:
                // A user of type 3 searches with mode 1 and gets the result under code 82.
                // Everyone else goes to SelectDriverActivity under code 99, passing the current
                // driver id when one is shown.
                if (user != null && user.getUserType() == 3) {
                    SearchDriverActivity.startSearch(1, 82);
                } else {
                    resModel.setActivityType(1);
                    if (!TextUtils.isEmpty(nameTv.getText().toString())) {
                        resModel.setDriverId(changeRequest.getDriverId());
                    }

                    SelectDriverActivity.startForResult(resModel, 99);
                }
                break;
            case R.id.activity_add_carriage_carLl:
                // Type 3 users search with mode 2 under code 81. On the selector path a driver
                // must be chosen first, and the selector receives the shown plate and the model's
                // driver user id.
                if (user != null && user.getUserType() == 3) {
                    SearchDriverActivity.startSearch(2, 81);
                } else {
                    if (TextUtils.isEmpty(nameTv.getText().toString())) {
                        AppUtils.showToast("请先选择司机");
                        return;
                    }

                    resModel.setActivityType(2);
                    if (!TextUtils.isEmpty(carTv.getText().toString())) {
                        resModel.setLicense(carTv.getText().toString());
                    }
                    resModel.setUserID(model.getUserId());

                    SelectDriverActivity.startForResult(resModel, 98);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_carriage);
        ButterKnife.bind(this);
        presenter = new CarriagePresenterImpl(this);
        setupToolbar(toolbar);
        initView();
    }

    /**
     * A failure from the presenter ends the waiting state and shows the message as a toast.
     */
    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }
}
