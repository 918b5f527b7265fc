/*
 * Lets a worker scan several barcodes in a row for one work order and return them to the caller.
 * launch passes the order as JSON, and initData reads it back and seeds the list of codes already
 * recorded on the order. initView builds the list and starts the ZManager decoder on the camera
 * preview. Its callback checks each code against the order's maximum and against earlier codes
 * before adding a deletable row. The OK button returns the collected codes plus the order's gid,
 * and onDestroy releases the decoder.
 */
package com.ixvoro.android.olddriver.view.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.bsprinter.manager.BSPrinterManager;
import com.ixvoro.android.olddriver.model.response.WorkOrderFieldDetailResModel;
import com.ixvoro.android.olddriver.model.response.WorkScanResModel;
import com.ixvoro.android.olddriver.view.my.work.detail.WorkScanCodeAdapter;
import com.ixvoro.android.olddriver.view.widget.FixScanLine;
import com.ixvoro.android.youhuodriver.R;
import com.ixvoro.android.zview.camera.CameraView;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.barfinder.BarFinderDecoder;
import com.ixvoro.android.zview.decoder.bscan.BScanDecoder;
import com.ixvoro.android.zview.manager.ZManager;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import androidx.core.content.ContextCompat;
import app.util.AppUtils;

import statusbar.StatusBarConfig;

import router.Router;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContinuousScanActivity extends BaseActivity {
    public static String WORK_MODEL_KEY = "KEY_WORK_MODEL";
    /**
     * Every code that counts against the order: codes preloaded from the order's text value list
     * plus codes scanned here. This is the list returned on OK.
     */
    private List<String> scannedCodes;
    /**
     * Rows shown in the list, holding only codes scanned in this session, so the count label can
     * be lower than the size of scannedCodes.
     */
    private List<WorkScanResModel> scanResults;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cameraView)
    CameraView mCameraPreview;
    @BindView(R.id.scan_line)
    FixScanLine mScanLine;
    @BindView(R.id.tvCount)
    TextView numberTv;
    ZManager scanManager;
    WorkScanCodeAdapter adapter;
    private WorkOrderFieldDetailResModel orderDetail;

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets ZManager to barcode mode with two bar decoders, binds it to the camera preview and
     * starts decoding. Each callback path ends by calling startDecode again, which keeps scanning
     * continuous.
     */
    private void startScanner() {
        scanManager = new ZManager();
        scanManager.setEventName("lsjWork");
        scanManager.setMode(ZManager.MODE_BAR);
        scanManager.addBarDecoder(BarFinderDecoder.createDefault(BSPrinterManager.getContext()));
        scanManager.addBarDecoder(BScanDecoder.create());
        mCameraPreview.openCamera(this);
        scanManager.bindCameraView(mCameraPreview);
        scanManager.setOnDecodeListener(new ZManager.OnDecodeListener() {
            @Override
            public void onDecodeResult(ZManager.Result result) {
                DecodeResult barResult = result.getBarResult();
                if (barResult.isDecoded()) {
                    String code = barResult.getContent();
                    if (!TextUtils.isEmpty(code)) {
                        // The limit is checked against scannedCodes, which includes preloaded
                        // codes. With max 3 and two codes already on the order, one new scan fills
                        // it and the next scan shows the limit toast.
                        if (scannedCodes != null && (scannedCodes.size() >= orderDetail.getMax())) {
                            AppUtils.showToast("最多只能扫描" + orderDetail.getMax() + "个");
                            scanManager.startDecode();
                            return;
                        }
                        // A code already listed in this session is skipped without a toast. A code
                        // found only among the preloaded codes triggers the "already entered"
                        // toast.
                        for (WorkScanResModel model : scanResults) {
                            if (code.equals(model.getName())) {
                                scanManager.startDecode();
                                return;
                            }
                        }
                        for (String item : scannedCodes) {
                            if (code.equals(item)) {
                                AppUtils.showToast("该订单已录入");
                                scanManager.startDecode();
                                return;
                            }
                        }
                        // New rows are marked deletable and carry the order's gid.
                        WorkScanResModel workScanResModel = new WorkScanResModel();
                        workScanResModel.setCanDelete(true);
                        workScanResModel.setGid(orderDetail.getGid());
                        workScanResModel.setName(code);
                        scanResults.add(workScanResModel);
                        if (scannedCodes != null) {
                            scannedCodes.add(code);
                        }

                    }
                    // The label and adapter refresh after any decoded result, including one whose
                    // content is empty.
                    numberTv.setText("已扫描数量:" + scanResults.size());
                    adapter.setData(scanResults);
                }
                scanManager.startDecode();
            }
        });
        scanManager.startDecode();
    }

    private void requestCameraPermission() {
        // Request code 100 is the value checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
    }

    /**
     * Opens this screen for a result, passing the order as JSON under WORK_MODEL_KEY for initData
     * to read back.
     */
    public static void launch(int requestCode, WorkOrderFieldDetailResModel workOrderFieldDetailResModel) {
        Bundle bundle = new Bundle();
        bundle.putString(WORK_MODEL_KEY, JsonUtils.toJson(workOrderFieldDetailResModel));
        Router.navigator().to(ContinuousScanActivity.class).withExtras(bundle).forResult(requestCode);
    }

    private void startScanLineAnimation() {
        mScanLine.setVisibility(View.VISIBLE);
        mScanLine.setLineAnimate(true);
    }

    private void initView() {
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        adapter = new WorkScanCodeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        scannedCodes = new ArrayList<>();
        scanResults = new ArrayList<>();
        // Starts with empty lists and a blank order. initData assigns orderDetail and scannedCodes
        // from the bundle when it carries an order.
        orderDetail = new WorkOrderFieldDetailResModel();
        startScanner();
        // The scan line stays hidden until camera permission is held.
        mScanLine.setVisibility(View.INVISIBLE);
        mScanLine.setLineAnimate(false);
        adapter.setDeleteListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object data) {
                WorkScanResModel resModel = (WorkScanResModel) data;
                // Removes every row whose name equals the tapped row's name, drops one matching
                // entry from scannedCodes for each, then redraws the list.
                for (Iterator<WorkScanResModel> iterator = scanResults.iterator(); iterator.hasNext(); ) {
                    WorkScanResModel workScanResModel = iterator.next();
                    if (resModel.getName().equals(workScanResModel.getName())) {
                        iterator.remove();
                        scannedCodes.remove(workScanResModel.getName());
                        adapter.setData(scanResults);
                    }
                }
                numberTv.setText("已扫描数量:" + scanResults.size());
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // Only a bundle containing WORK_MODEL_KEY changes state. A null text value list becomes an
        // empty list so the duplicate check can iterate it.
        if (bundle.containsKey(WORK_MODEL_KEY)) {
            orderDetail = JsonUtils.fromJson(bundle.getString(WORK_MODEL_KEY), WorkOrderFieldDetailResModel.class);
            scannedCodes = orderDetail.getTextValueList();
            if (scannedCodes == null) {
                scannedCodes = new ArrayList<>();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera is reopened and the animated scan line shown only for this screen's request
        // code, and only once permission is actually held.
        if (requestCode == 100 && hasCameraPermission()) {
            mCameraPreview.openCamera(this);
            startScanLineAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarConfig barConfig = new StatusBarConfig(this);
        barConfig.setFullScreen(true);
        barConfig.setStatusBarColor(getResources().getColor(R.color.transparentBlack1));
        setContentView(R.layout.activity_continuous_scan);
        initView();
        // Without permission, the scan line stays hidden until onRequestPermissionsResult sees the
        // grant.
        if (hasCameraPermission()) {
            startScanLineAnimation();
        } else {
            requestCameraPermission();
        }
    }


    @OnClick({R.id.btnOk})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnOk) {
            Intent data = new Intent();
            // The caller receives the full scannedCodes list as JSON, preloaded codes included,
            // together with the order's gid.
            data.putExtra("data", JsonUtils.toJson(scannedCodes));
            data.putExtra("GID", orderDetail.getGid());
            setResult(RESULT_OK, data);
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the decoder created in startScanner.
        scanManager.release();
    }
}
