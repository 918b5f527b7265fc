/*
 * Lists the user's cars in two modes chosen by the KEY_CAR_LIST_TYPE extra: type 2 picks a car and
 * returns its id as a result, and any other value manages the list. User actions go to
 * MyCarPresenter and results come back through the MyCarView callbacks. A waiting indicator is
 * shown before each request and dismissed in each callback. selectedCarId is shared state: it is
 * set when a row's photo or body is tapped, and read later by the photo upload, its result and a
 * successful vehicle add. The list reloads on every resume and after each delete.
 */
package com.ixvoro.android.olddriver.view.my.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.AddSelfVehicleToBossReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.CarInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.carplate.DividerItemDecoration;
import app.picture.ImageUtils;
import app.util.AppUtils;

import router.Router;

import java.util.ArrayList;
import java.util.List;

public class MyCarListActivity extends BaseActivity implements MyCarView {

    @BindView(R.id.activity_my_car_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_my_car_list)
    RecyclerView recyclerView;
    @BindView(R.id.activity_my_car_add)
    TextView addTv;

    /**
     * The value 2 means pick mode. If the extra is absent, the field keeps its default of 0 and
     * the screen behaves as the manage list.
     */
    private int listType;
    private MyCarAdapter adapter;
    private MyCarPresenter presenter;
    private List<CarInfoResModel> carList;
    /**
     * The car the user last acted on. It must be set before a picked photo is uploaded or a
     * vehicle add returns, because both read it afterwards.
     */
    private String selectedCarId;

    @Override
    public void initData(Bundle bundle) {
        if (bundle.containsKey("KEY_CAR_LIST_TYPE")) {
            listType = bundle.getInt("KEY_CAR_LIST_TYPE");

            if (listType == 2) {
                toolbar.setTitle("选择车辆");
            } else {
                toolbar.setTitle("我的车辆");
            }

            setupToolbar(toolbar);
        }
    }

    /**
     * This opens the screen without expecting a result. Use startForResult when the chosen car id
     * must come back to the caller.
     */
    public static void start(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_CAR_LIST_TYPE", type);
        Router.getInstance().to(MyCarListActivity.class).with(bundle).start();
    }

    public static void startForResult(int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_CAR_LIST_TYPE", type);
        Router.getInstance().to(MyCarListActivity.class).with(bundle).startForResult(requestCode);
    }

    @OnClick({R.id.activity_my_car_add})
    void onClick(View v) {
        if (v.getId() == R.id.activity_my_car_add) {
            UserDetailsActivity.startWithCarNumber(22, 0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_list);
        ButterKnife.bind(this);

        setupToolbar(toolbar);

        initView();
    }

    private void initView() {
        // Starts as an empty list, so an upload result that arrives before the first load loops
        // over nothing.
        carList = new ArrayList<>();
        presenter = new MyCarPresenterImpl(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MyCarAdapter(this);
        recyclerView.setAdapter(adapter);

        // The action depends on the id of the clicked view. The photo opens a picture picker for
        // that car. The row body, which reaches here only after confirmation in pick mode, sends
        // the add-vehicle request. Any other view, which is the delete icon, asks for confirmation
        // before deleting.
        adapter.setListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View itemView, Object data) {
                CarInfoResModel car = (CarInfoResModel) data;
                if (car == null) {
                    return;
                }

                if (itemView.getId() == R.id.item_my_car_pic) {
                    //上传合照
                    selectedCarId = car.getId();
                    ImageUtils.showPicturePopup(MyCarListActivity.this, 1, addTv);
                } else if (itemView.getId() == R.id.item_my_car_list_Ll) {
                    AddSelfVehicleToBossReqModel req = new AddSelfVehicleToBossReqModel();
                    req.setId(car.getId());

                    selectedCarId = car.getId();

                    //自营车添加到boss名下
                    showWaiting();
                    presenter.addSelfVehicle(req);
                } else {
                    confirmDelete(car.getId());
                }
            }
        });
    }

    private void confirmDelete(String carId) {
        new SystemDialog(MyCarListActivity.this)
                .setTitleText("提示")
                .setContentText("是否确认删除？（重新绑定需要重新上传资证）")
                .setRightButton("确认", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog mDialog) {
                        // The waiting indicator is shown before the request, and the dialog closes
                        // without waiting for the reply, which arrives as onDeleted or onFail.
                        showWaiting();

                        presenter.deleteCar(carId);

                        mDialog.dismiss();
                    }
                })
                .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog mDialog) {
                        mDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means a car added on another screen shows up when the user
        // comes back.
        loadCarList();
    }

    public void loadCarList() {
        showWaiting();

        // Pick mode asks the presenter for list type 1, and any other mode asks for 0.
        if (listType == 2) {
            presenter.loadCars(1);
        } else {
            presenter.loadCars(0);
        }
    }

    @Override
    public void showCarList(List<CarInfoResModel> list) {
        dismissWaiting();

        // The list reference is replaced with the one from the server, and it may be null.
        this.carList = list;

        adapter.setData(list);

        // The add button is hidden in pick mode or when there are three or more cars. For example,
        // two cars in manage mode keep the button visible, and three hide it.
        if ((list != null && list.size() >= 3) || listType == 2) {
            addTv.setVisibility(View.GONE);
        } else {
            addTv.setVisibility(View.VISIBLE);
        }

        // Setting type 2 on each car lets the adapter's rows allow selection and hide delete,
        // because they read the type when bound and when clicked.
        if (listType == 2 && list != null) {
            for (CarInfoResModel car : list) {
                car.setType(listType);
            }
        }
    }

    @Override
    public void onDeleted(boolean success) {
        dismissWaiting();

        // The list reloads whatever the server's success flag was.
        loadCarList();
    }

    @Override
    public void onVehicleAdded() {
        dismissWaiting();

        Intent intent = new Intent();
        // The caller gets the chosen car id in the data extra with RESULT_OK.
        intent.putExtra("data", selectedCarId);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void onGroupPhotoUploaded(UploadFileResultReqModel result) {
        dismissWaiting();

        // With no car chosen there is nothing to update, so the upload result is ignored.
        if (TextUtils.isEmpty(selectedCarId)) {
            return;
        }

        // Only the first car with a matching id gets the uploaded file URL. The list is redrawn
        // afterwards, not reloaded.
        for (CarInfoResModel car : carList) {
            if (selectedCarId.equals(car.getId())) {
                car.setGroupPhotoUrl(result.file);
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (RESULT_OK != resultCode)
            return;
        switch (requestCode) {
            // Both request codes go through ImageUtils.getPicturePaths with that same code to read
            // the picked paths.
            case 101:
            case 188:
                uploadPickedPhoto(ImageUtils.getPicturePaths(data, requestCode));
                break;
            default:
                getApplicationContext();
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void uploadPickedPhoto(List<String> paths) {
        // Only the first path is uploaded, and an empty or null list does nothing.
        if (paths == null || paths.size() < 1) {
            return;
        }

        showWaiting();
        presenter.uploadGroupPhoto(selectedCarId, paths.get(0));
    }
}
