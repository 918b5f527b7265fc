/*
 * Runs the barcode and QR scan screen, which decodes codes from the live camera preview or from
 * one gallery image and acts on the decoded text according to scanType. When scanType is 2, only
 * codes containing "wechat/qrcode?qrcode=" are accepted: the pickup code after "qrcode=" is sent
 * through ScanPresenter, and showPickupReceivers or onFail receives the reply. Any other scanType
 * opens a template screen for template JSON, or hands the text back to the caller under the
 * "result" extra. zManager decodes into one listener, and every rejected, undecoded or failed
 * result ends with startDecode so that scanning resumes.
 */
package com.ixvoro.android.olddriver.view.scan;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.Camera;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.OrderTemplateQRModel;
import com.ixvoro.android.olddriver.model.event.AbnormalRefreshEvent;
import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.GetOrderListByReceiverReqModel;
import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity;
import com.ixvoro.android.olddriver.view.image.ImageLoadEngine;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.BindCodeListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.fail.BindCodeFailActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList.BindCodeOrderListActivity;
import com.ixvoro.android.olddriver.view.widget.FixScanLine;
import com.ixvoro.android.youhuodriver.R;
import com.ixvoro.android.zview.camera.CameraView;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.barfinder.BarFinderDecoder;
import com.ixvoro.android.zview.decoder.bscan.BScanDecoder;
import com.ixvoro.android.zview.decoder.wechatqrcode.WeChatQRCodeDecoder;
import com.ixvoro.android.zview.decoder.zbar.ZBarDecoder;
import com.ixvoro.android.zview.decoder.zxing.ZXingDecoder;
import com.ixvoro.android.zview.manager.ZManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import app.base.ui.BaseActivity;
import app.analytics.AnalyticsHelper;
import androidx.core.content.ContextCompat;
import app.picture.ImageUtils;
import app.toast.ToastUtils;
import app.util.AppUtils;
import app.util.ScreenUtil;
import app.utils.GsonUtils;
import statusbar.StatusBarConfig;
import router.Router;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ScanActivity extends BaseActivity implements ScanView {

    @BindView(R.id.scan_line)
    FixScanLine mScanLine;
    @BindView(R.id.scan_preview)
    CameraView mCameraiew;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tgl_flash)
    ToggleButton tglFlash;
    @BindView(R.id.btn_gallery)
    Button btnGallery;
    @BindView(R.id.scan_tip)
    TextView tipTv;
    /**
     * Decoder manager shared by the live listener, gallery decoding, and the failure paths that
     * call startDecode.
     */
    ZManager zManager;
    private ScanPresenter presenter;
    /**
     * A value of 2 selects the pickup-code binding flow; every other value, including the default
     * of 1, returns or routes the code directly.
     */
    private int scanType = 1;
    private String outTaskId;
    /**
     * Set in handleScanResult before the request is sent, and read back in showPickupReceivers, so
     * it holds the last accepted pickup code.
     */
    private String pickupCode;


    /**
     * 相册选择图片解析
     *
     * @param filePath
     */
    private void decodeImageFile(String filePath) {
        // First pass reads only the image bounds, so inSampleSize can be chosen against the screen
        // size before any pixels load; a sample size of 2, for example, loads a 4000x3000 photo as
        // 2000x1500.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // decodeFile returns null when the file cannot be read as an image.
        if (null == bitmap) {
            ToastUtils.showToastMessage(this, "无法打开图片");
        } else {
            ZManager.Result result = zManager.decodeImage(bitmap);
            // The boolean from handleScanResult is ignored here, and live decoding is not
            // restarted on this path.
            if (null != result && !TextUtils.isEmpty(result.getBarResult().getContent())) {
                handleScanResult(result.getBarResult().getContent());
            } else {
                ToastUtils.showToastMessage(this, "无法解析图片");
            }

        }
    }

    private boolean hasCameraPermission() {
        return PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
    }

    /**
     * Reads the "result" extra that handleScanResult puts on the reply; a null intent gives null.
     */
    public static String getScanResult(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getStringExtra("result");
    }

    /**************  request camera permission  ***************/

    private void requestCameraPermission() {
        // Request code 100 is the one onRequestPermissionsResult checks.
        ActivityCompat
                .requestPermissions(
                        this,
                        new String[]{Manifest.permission.CAMERA},
                        100);
    }

    /**
     * Starts the screen for a result only when ImageUtils.checkPermissions passes for both storage
     * and camera; otherwise this method starts nothing.
     */
    public static void startScan(int requestCode, Context from) {
        if (ImageUtils.checkPermissions(from, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            Router.getInstance().build(ScanActivity.class).startForResult(requestCode);
        }
    }

    /**
     * The int stored under KEY_SCAN_TYPE is the scanType argument, and the string is outTaskId.
     * This launch uses start(), so no result comes back to the caller.
     */
    public static void startScanWithCodeType(int scanType, String outTaskId, Context from) {
        if (ImageUtils.checkPermissions(from, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_SCAN_TYPE", scanType);
            bundle.putString("KEY_SCAN_CODE_TYPE", outTaskId);
            Router.getInstance().build(ScanActivity.class).withExtras(bundle).start();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // On a grant the camera is opened again, because initView's openCamera ran before
            // permission was known.
            if (hasCameraPermission()) {
                mCameraiew.openCamera(this);
                showScanLine();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestCameraPermission();
            } else {
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showScanLine() {
        mScanLine.setVisibility(View.VISIBLE);
        mScanLine.setLineAnimate(true);
        tglFlash.setVisibility(View.VISIBLE);
    }


    /**
     * Works the torch of the camera that the preview holds, which is not open before binding. A
     * camera without a flash fails like any other error, which is swallowed, so the toggle then
     * has no effect on the flash.
     */
    private void setFlashlight(boolean open) {
        try {
            Camera camera = mCameraiew.getCamera();
            if (null == camera) {
                return;
            }
            if (!camera.getCameraInfo().hasFlashUnit()) {
                throw new IllegalStateException("no flash unit");
            }

            camera.getCameraControl().enableTorch(open);
        } catch (Exception e) {
            if (open) {
                ToastUtils.showToastMessage(this, "无法打开闪光灯");
                tglFlash.setChecked(false);
            }
            return;
        }
    }

    /**
     * ButterKnife.bind must run before any bound field is used, and the camera is opened before
     * zManager is bound to it.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        setupToolbar(mToolbar);

        presenter = new ScanPresenterImpl(this);

        zManager = new ZManager();
        zManager.setEventName("lsjScan");
        zManager.setMode(ZManager.MODE_BAR);
        zManager.addBarDecoder(BarFinderDecoder.createDefault(this));
        zManager.addBarDecoder(BScanDecoder.create());

        ZBarDecoder zBarDecoder = ZBarDecoder.create();
        zBarDecoder.setParam("EnableQRCode", true);
        WeChatQRCodeDecoder weChatQRCodeDecoder = WeChatQRCodeDecoder.createDefault(this);

        zManager.addBarDecoder(zBarDecoder);
        zManager.addBarDecoder(ZXingDecoder.create());
        zManager.addBarDecoder(weChatQRCodeDecoder);
        mCameraiew.openCamera(this);
        zManager.bindCameraView(mCameraiew);

        // Decoded text is passed to handleScanResult, and decoding resumes only when it returns
        // false or nothing was decoded; after an accepted code, decoding stays stopped until a
        // reply path calls startDecode or the screen closes.
        zManager.setOnDecodeListener(new ZManager.OnDecodeListener() {
            @Override
            public void onDecodeResult(ZManager.Result result) {
                DecodeResult barResult = result.getBarResult();
                if (barResult.isDecoded()) {
                    String content = barResult.getContent();
                    if (!handleScanResult(content)) {
                        zManager.startDecode();
                    }
                } else {
                    zManager.startDecode();
                }
            }
        });
        zManager.startDecode();

        // The scan line and flash toggle stay hidden until camera permission is confirmed, by
        // onCreate or onRequestPermissionsResult.
        mScanLine.setVisibility(View.INVISIBLE);
        mScanLine.setLineAnimate(false);
        tglFlash.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Values are read only from a restored state; with none, scanType stays 1 and outTaskId
        // stays null.
        if (null == savedInstanceState) {
            return;
        }
        if (savedInstanceState.containsKey("KEY_SCAN_TYPE")) {
            scanType = savedInstanceState.getInt("KEY_SCAN_TYPE");
            tipTv.setVisibility(View.VISIBLE);
        }
        if (savedInstanceState.containsKey("KEY_SCAN_CODE_TYPE")) {
            outTaskId = savedInstanceState.getString("KEY_SCAN_CODE_TYPE");
        }
    }

    /**
     * Time in milliseconds of the last type-2 scan that passed the throttle; it limits pickup
     * requests to one per 5000 ms.
     */
    long lastScanTime = 0L;

    /**
     * Returns true when the code was consumed, meaning a request was sent or the screen is
     * closing, and false to keep scanning.
     */
    public boolean handleScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        if (scanType == 2) {
            long now = System.currentTimeMillis();
            // Codes arriving within 5 s are dropped silently: after a scan at 10000 ms, one at
            // 13000 ms is rejected and one at 15000 ms passes. The timestamp updates before the
            // code is checked, so an invalid code also starts the window.
            if (now - lastScanTime < 5000) {
                return false;
            }
            lastScanTime = now;
            if (result.contains("wechat/qrcode?qrcode=")) {
                // Exactly two parts are required: "…wechat/qrcode?qrcode=ABC" splits into
                // "…wechat/qrcode?" and "ABC", giving pickup code "ABC". Text ending in "qrcode="
                // gives one part, and a second "qrcode=" gives three, so both are rejected.
                String[] split = result.split("qrcode=");
                if (split != null && split.length == 2) {
                    pickupCode = split[1];
                } else {
                    return false;
                }
            } else {
                AppUtils.showToast("此二维码无效");
                return false;
            }
            // The waiting dialog is dismissed in showPickupReceivers or onFail.
            showWaiting();
            AllPickupReceiverReqModel model = new AllPickupReceiverReqModel();
            model.setOutTaskId(outTaskId);
            model.setPickUpCode(pickupCode);
            presenter.requestPickupReceivers(model);
        } else {
            if (result.contains("templateCode")) {
                // Template content is parsed as JSON; the screen closes without setting a result.
                // Content of another shape goes on like any other code.
                OrderTemplateQRModel templateModel = GsonUtils.fromJson(result, OrderTemplateQRModel.class);
                if (templateModel != null && templateModel.data != null) {
                    QuotedDetailActivity.startWithTemplate(templateModel.data.templateCode);
                    this.finish();
                    return true;
                }
            }
            // Binding codes are refused outside scanType 2, so they are never returned to the
            // caller.
            if (result.contains("wechat/qrcode?qrcode=")) {
                ToastUtils.showToastMessage(this, "请在对应的任务单上扫描本二维码");
                return false;
            }
            // Stored under "result", the key getScanResult reads.
            Intent resultData = new Intent();
            resultData.putExtra("result", result);
            setResult(RESULT_OK, resultData);
            this.finish();
        }
        return true;
    }

    @Override
    public void showPickupReceivers(AllPickupReceiverResModel model) {
        dismissWaiting();
        if (model == null) {
            zManager.startDecode();
            return;
        }
        if (model.isBind()) {
            model.setOutTaskId(outTaskId);
            BindCodeFailActivity.launch(model);
        } else {
            if (model.getReceiverInfos() == null) {
                AppUtils.showToast("收货方为空");
                zManager.startDecode();
                return;
            }
            if (model.getReceiverInfos().size() == 1) {
                GetOrderListByReceiverReqModel reqModel = new GetOrderListByReceiverReqModel();
                reqModel.setPickupCode(pickupCode);
                reqModel.setShipmentCode(outTaskId);
                reqModel.setShipper(model.getReceiverInfos().get(0));
                BindCodeOrderListActivity.launchOrderList(reqModel);
            } else {
                model.setOutTaskId(outTaskId);
                model.setPickupCode(pickupCode);
                BindCodeListActivity.launch(model);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return before the request code is checked, so super never receives them
        // either.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Matches forResult(101) in onClickGallery.
            case 101:
                // 从相册中获取图片路径
                List<String> path = ImageUtils.getSelectedPaths(data);
                // Only the first path is used, because the picker allows one image.
                if (!path.isEmpty()) {
                    decodeImageFile(path.get(0));
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @OnCheckedChanged(R.id.tgl_flash)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.tgl_flash:
                // The icon is updated before the torch. If setFlashlight fails while turning on,
                // it unchecks the toggle, which calls this handler again with false and restores
                // the off icon without another toast.
                Drawable top = ContextCompat.getDrawable(this, isChecked ? R.drawable.base_button_flashlight_on : R.drawable.base_button_flashlight_off);
                tglFlash.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                setFlashlight(isChecked);
                break;

        }
    }

    @OnClick(R.id.btn_gallery)
    public void onClickGallery(View view) {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        //动画轨迹配置
        animationStyle.activityEnterAnimation = R.anim.right_enter;
        animationStyle.activityExitAnimation = R.anim.right_exit;
        AnalyticsHelper.logEvent("扫一扫", "相册");
        // Opens a single-image picker with no camera entry and compression at quality 40; the
        // chosen path comes back in onActivityResult under 101.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageLoadEngine.create())
                .maxSelectNum(1)
                .compress(true)
                .isCamera(false)
                .compressQuality(40)
                .setPictureWindowAnimationStyle(animationStyle)
                .forResult(101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarConfig statusBarConfig = new StatusBarConfig(this);
        statusBarConfig.setFullScreen(true);
        statusBarConfig.setStatusBarColor(getResources().getColor(R.color.titleGrey));
        setContentView(R.layout.activity_scan);
        initView();
        // If permission is already held the scan line shows at once; otherwise
        // onRequestPermissionsResult decides after the prompt.
        if (hasCameraPermission()) {
            showScanLine();
        } else {
            requestCameraPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbnormalRefreshEvent event) {
        switch (event.type) {
            // Event type 5 closes the screen; every other type is ignored.
            case 5:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reached from the presenter on no network, a request error or a failed response; decoding
     * resumes so the user can scan again.
     */
    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
        zManager.startDecode();
    }
}
