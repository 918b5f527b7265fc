/*
 * Shows a completed task's GPS route on an AMap map, with stop markers and a list of stops. launch
 * serializes the task model into the extras. initData reads it back, fills the plate, date and
 * task-code labels, shows the waiting indicator and asks the presenter for the track. showTrack
 * and onFail both dismiss that indicator. The activity lifecycle calls are forwarded to the
 * MapView.
 */
package com.ixvoro.android.olddriver.view.task.finish.track;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.databinding.TrackMapBaseBinding;
import app.util.AppUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.ixvoro.android.olddriver.model.response.CompletedTaskDetailsModel;
import com.ixvoro.android.olddriver.model.response.GpsLocationResModel;
import com.ixvoro.android.olddriver.model.response.GpsStopInfoResModel;
import com.ixvoro.android.olddriver.model.response.GpsTrackingResModel;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

import router.Router;

import app.util.JsonUtils;

public class TrackActivity extends BaseActivity implements TrackView {

    private TrackMapBaseBinding binding;

    AMap map;

    TrackPresenter presenter;

    TrackListAdapter adapter;

    /**
     * A stop gets a marker only when its stop time is strictly greater than this. At 0, a stop of
     * 0 gets no marker but still appears in the list.
     */
    private int minStopTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TrackPresenterImpl(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_done_track);
        // The MapView has to get onCreate with the saved state before getMap is used, then the
        // matching resume, pause and destroy calls below.
        binding.mapView.onCreate(savedInstanceState);
        map = binding.mapView.getMap();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before the map is destroyed, so no late result draws on a
        // released map.
        presenter.onDestroy();
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    public static void launch(CompletedTaskDetailsModel model) {
        Bundle bundle = new Bundle();
        // The key must match the one initData looks up.
        bundle.putString("result_date", JsonUtils.toJson(model));
        Router.getInstance().target(TrackActivity.class).extras(bundle).start();
    }

    private void initView() {
        setupToolbar(binding.toolbar);
        adapter = new TrackListAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setEnabled(false);
    }

    @Override
    public void showTrack(GpsTrackingResModel model) {
        dismissWaiting();
        // The list shows every stop, while addStopMarkers filters by minStopTime.
        adapter.setData(model.gpsStopInfo);
        drawRoute(model.gpsLocationInfo);
        addStopMarkers(model.gpsStopInfo);
    }


    private void drawRoute(List<GpsLocationResModel> pathInfoModels) {
        List<LatLng> latLngs = new ArrayList<>();
        for (GpsLocationResModel pathInfoModel : pathInfoModels) {
            // Route coordinates arrive as strings and are parsed here; a value that is not a
            // number throws NumberFormatException.
            latLngs.add(new LatLng(Double.parseDouble(pathInfoModel.latitude), Double.parseDouble(pathInfoModel.longitude)));
        }
        // The polyline is added even when the list is empty.
        map.addPolyline(new PolylineOptions().
                addAll(latLngs).width(10).color(Color.argb(255, 243, 114, 74)));
        // Center on the first recorded point, if any
        if (!latLngs.isEmpty()) {
            // The camera moves only when at least one point exists, and it zooms to level 16 on
            // the first point.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), 16));
        }
    }

    private void addStopMarkers(List<GpsStopInfoResModel> pathInfoModels) {
        for (GpsStopInfoResModel pathInfoModel : pathInfoModels) {
            if (pathInfoModel.stopTime > minStopTime) {
                // Stop coordinates are already numeric, unlike the string route points.
                LatLng latLngs = new LatLng(pathInfoModel.latitude, pathInfoModel.longitude);
                // The icon bitmap is decoded again for each marker added.
                map.addMarker(new MarkerOptions().position(latLngs).icon(
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.iv_map_position))));
            }

        }
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle.containsKey("result_date")) {
            CompletedTaskDetailsModel model = JsonUtils.fromJson(bundle.getString("result_date"), CompletedTaskDetailsModel.class);
            if (model != null) {
                // Concatenating with "" shows a null field as the text "null" instead of throwing.
                binding.licensePlateTv.setText(model.licensePlate + "");
                binding.timeTv.setText(model.date + "");
                binding.codeTv.setText(model.outTaskId + "");
                showWaiting();
                // When the key is missing or parsing gives null, no load starts and no waiting
                // indicator is shown.
                presenter.loadTrack(model.taskId);
            }
        }
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }
}
