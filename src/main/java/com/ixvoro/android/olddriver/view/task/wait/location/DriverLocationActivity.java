/*
 * Shows where a task's driver is on an AMap map. launch packs the task id and a title into a
 * Bundle for the router. initData reads them from a Bundle and asks the presenter for the
 * position, which arrives through showDriverPosition or onFail; both close the waiting indicator.
 * The embedded MapView needs each lifecycle callback passed on from the activity, which onCreate,
 * onResume, onPause and onDestroy do.
 */
package com.ixvoro.android.olddriver.view.task.wait.location;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvoro.android.olddriver.model.request.DriverPositionResModel;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import router.Router;
import app.util.AppUtils;

public class DriverLocationActivity extends BaseActivity implements DriverLocationView {
    @BindView(R.id.activity_driver_location_map)
    MapView mapView;
    @BindView(R.id.activity_driver_location_toolbar)
    Toolbar toolbar;

    /**
     * Taken from mapView in initView, so it stays null until onCreate has run.
     */
    AMap map;

    private DriverLocationPresenter presenter;
    private String taskId;


    private void initView() {
        map = mapView.getMap();
    }

    /**
     * The keys written here must match the ones initData checks, and the type string becomes the
     * toolbar title.
     */
    public static void launch(String waybillCode, String taskType) {
        Bundle bundle = new Bundle();
        bundle.putString("result_task_id", waybillCode);
        bundle.putString("RESULT_TASK_TYPE", taskType);
        Router.getInstance().withBundle(bundle).to(DriverLocationActivity.class).start();
    }

    /**
     * Needs toolbar bound and presenter created, as onCreate does. A missing task id leaves taskId
     * null, and the request is still sent with it.
     */
    @Override
    public void initData(Bundle bundle) {
        if (bundle.containsKey("result_task_id")) {
            taskId = bundle.getString("result_task_id");
        }
        if (bundle.containsKey("RESULT_TASK_TYPE")) {
            String taskType = bundle.getString("RESULT_TASK_TYPE");
            toolbar.setTitle(taskType);
            setupToolbar(toolbar);
        }
        requestDriverPosition();
    }

    public void requestDriverPosition() {
        showWaiting();
        presenter.loadDriverPosition(taskId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_location);
        ButterKnife.bind(this);
        presenter = new DriverLocationPresenterImpl(this);
        setupToolbar(toolbar);
        // MapView must get onCreate with the saved state before initView calls getMap.
        mapView.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFail(String errorMessage) {
        dismissWaiting();
        AppUtils.showToast(errorMessage);
    }

    @Override
    public void showDriverPosition(DriverPositionResModel driverPositionResModel) {
        dismissWaiting();
        if (driverPositionResModel == null) {
            return;
        }
        // Each call adds another marker, and the camera recentres on the new point while keeping
        // the current zoom.
        LatLng latLng = new LatLng(driverPositionResModel.getLatitude(), driverPositionResModel.getLongitude());
        map.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(this.getResources(), R.drawable.iv_driver_location))));
        map.moveCamera(CameraUpdateFactory
                .changeLatLng(latLng)); // 移动到指定位置
    }
}
