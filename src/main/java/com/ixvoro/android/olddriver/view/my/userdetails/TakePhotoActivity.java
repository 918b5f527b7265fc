/*
 * Runs a landscape camera screen that takes one JPEG, shows it for review and returns its file
 * path to the caller. startForResult passes a drawable id, and initData shows that drawable as a
 * framing guide over the preview and uses it to choose the tip text. The take button sets the
 * picture parameters and focuses, then captures. pictureCallback writes the bytes to external
 * storage and loads the saved file into pictureIv. The current mode lives in the label text: in
 * review mode lightTv reads "确认" and cancelTv reads "重拍", and in preview mode lightTv switches the
 * torch. The camera is released in onPause and opened again in onResume.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.ui.BaseActivity;
import app.util.StatusBarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.view.image.CameraPreview;
import com.ixvoro.android.youhuodriver.R;

import com.bumptech.glide.Glide;
import router.Router;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TakePhotoActivity extends BaseActivity {


    /**
     * Opened in onCreate and again in onResume, then released and set to null in onPause.
     */
    Camera camera;

    @BindView(R.id.activity_take_photo_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_take_photo_cancel)
    TextView cancelTv;
    @BindView(R.id.activity_take_photo_lightTv)
    TextView lightTv;
    @BindView(R.id.activity_take_photo)
    TextView takePhotoTv;
    @BindView(R.id.activity_take_photo_pic)
    ImageView pictureIv;
    @BindView(R.id.activity_take_photoLl)
    LinearLayout pictureLl;
    @BindView(R.id.activity_take_photo_tip)
    TextView tipTv;

    /**
     * Records whether the torch is lit. The value lasts through a pause, so onResume can light the
     * torch again on the newly opened camera.
     */
    private boolean flashOn;
    /**
     * Set by pictureCallback and reset to null when the write fails or on retake. Confirming
     * returns a result only while this is non-null.
     */
    String photoPath;
    /**
     * Kept so that a retake can load the same framing guide into pictureIv again.
     */
    private int backgroundResId;

    /**
     * Bundle key shared by startForResult, which writes the drawable id, and initData, which reads
     * it.
     */
    private static final String REQUEST_BG_RES = "REQUEST_BG_PICTURE";

    /**
     * The requestCode comes back to the caller together with the result intent. On success that
     * intent carries the photo path under the "data" extra.
     */
    public static void startForResult(int requestCode, int backgroundPictureResId) {
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_BG_RES, backgroundPictureResId);
        Router.getInstance().target(TakePhotoActivity.class).extras(bundle).startForResult(requestCode);
    }

    /**
     * Passed to takePicture as the JPEG callback, so data holds the encoded JPEG bytes.
     */
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            BitmapFactory.decodeByteArray(data, 0, data.length);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = simpleDateFormat.format(new Date());
            // The name is "JPEG_" followed by the yyyyMMdd_HHmmss time and "_", placed in the root
            // of external storage. Two captures within the same second get the same path, and the
            // second write replaces the first.
            photoPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "JPEG_" + timeStamp + "_";
            File pictureFile = new File(photoPath);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(pictureFile);
                fos.write(data);
                // Loads the file just written rather than the byte array, so the review image
                // matches what is on disk.
                Glide.with(getApplication())
                        .load(pictureFile)
                        .into(pictureIv);
            } catch (FileNotFoundException e) {
                // Failures are logged and clear the path. The screen stays in review mode either way.
                photoPath = null;
                e.printStackTrace();
            } catch (IOException e) {
                photoPath = null;
                e.printStackTrace();
            } finally {
                // fos stays null when the stream could not be opened, and then there is nothing to
                // close.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * When the key is missing, the guide image and tip text keep whatever the layout set. Only
     * R.drawable.bg_id_card selects the first tip, and every other id selects the second.
     */
    @Override
    public void initData(Bundle bundle) {
        if (bundle.containsKey(REQUEST_BG_RES)) {
            int backgroundResId = bundle.getInt(REQUEST_BG_RES);
            this.backgroundResId = backgroundResId;
            pictureIv.setBackgroundResource(backgroundResId);
            if (backgroundResId == R.drawable.bg_id_card) {
                tipTv.setText("请将身份证带头像的一面放入框中，头像处对齐");
            } else {
                tipTv.setText("请将身份证带国徽的一面放入框中");
            }
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
    }

    /**
     * One handler serves all four bound views and picks the action from the clicked view's id.
     */
    @OnClick({R.id.activity_take_photo_cancel, R.id.activity_take_photo_lightTv, R.id.activity_take_photo, R.id.activity_take_photo_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_take_photo:
                // Disabled so that a second tap cannot start another focus and capture while one
                // is pending. It is enabled again when focus fails, on retake, and in onResume
                // after the camera is reopened.
                takePhotoTv.setEnabled(false);
                Camera.Parameters params = camera.getParameters();
                params.setPictureFormat(ImageFormat.JPEG);
                //处理照片尺寸
                WindowManager wm = this.getWindowManager();
                Display display = wm.getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                List<Camera.Size> sizelList = camera.getParameters().getSupportedPictureSizes();
                Log.i("TAG", "support Picture Size:" + sizelList);
                for (Camera.Size size : sizelList) {
                    Log.i("TAG", "Pic size:" + size.width + "x" + size.height);
                    // Takes the first supported size whose width matches the screen width or whose
                    // height matches the screen height. For example, a 1920x1080 screen with sizes
                    // [4000x3000, 1920x1440] picks 1920x1440 because the widths match. If nothing
                    // matches, the camera keeps its current picture size.
                    if (size.width == width || size.height == height) {
                        params.setPictureSize(size.width, size.height);
                        break;
                    }
                }
                params.setJpegQuality(100);
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(params);
                // The capture starts only after focusing completes, so the photo is taken with the
                // lens focused.
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            //camera takes picture
                            TakePhotoActivity.this.camera.takePicture(null, null, pictureCallback);
                            // The review UI is shown as soon as capture starts, before
                            // pictureCallback has saved the file, which is why confirming checks
                            // photoPath.
                            lightTv.setText("确认");
                            lightTv.setBackground(null);
                            cancelTv.setText("重拍");
                            takePhotoTv.setVisibility(View.GONE);
                            pictureLl.setBackgroundColor(getResources().getColor(R.color.blackColor1));
                            // Clearing the guide background keeps the outline from being drawn
                            // over the captured photo.
                            pictureIv.setBackground(null);
                            tipTv.setVisibility(View.GONE);
                        } else {
                            // On a failed focus the screen stays in preview mode and the button
                            // can be tapped again.
                            takePhotoTv.setEnabled(true);
                        }
                    }
                });
                break;
            case R.id.activity_take_photo_cancel:
                String cancel = cancelTv.getText().toString();
                if ("重拍".equals(cancel)) {
                    // Clearing the path keeps a later confirm from returning the discarded photo.
                    // startPreview is needed because the camera stops its preview after
                    // takePicture.
                    photoPath = null;
                    takePhotoTv.setEnabled(true);
                    takePhotoTv.setVisibility(View.VISIBLE);
                    cancelTv.setText("取消");
                    pictureLl.setBackgroundColor(getResources().getColor(R.color.transparentWhite));
                    lightTv.setText("");
                    lightTv.setBackgroundResource(R.drawable.iv_take_photo_light);
                    tipTv.setVisibility(View.VISIBLE);
                    Glide.with(getApplication())
                            .load(backgroundResId)
                            .into(pictureIv);
                    camera.startPreview();
                } else {
                    // Finishing without setResult reports RESULT_CANCELED to the caller.
                    finish();
                }
                break;
            case R.id.activity_take_photo_lightTv:
                // The label text tells review mode ("确认") from preview mode.
                String lightLabel = lightTv.getText().toString();
                if ("确认".equals(lightLabel)) {
                    // In review mode with no saved file, because the write failed or has not
                    // finished, the tap does nothing.
                    if (photoPath == null) {
                        break;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", photoPath);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (flashOn) {
                        turnOffFlash(this.camera.getParameters());
                        lightTv.setBackgroundResource(R.drawable.iv_take_photo_light);
                    } else {
                        turnOnTorch(this.camera.getParameters());
                        // The icon changes to match the new torch state, and flashOn flips after
                        // the camera has been updated.
                        lightTv.setBackgroundResource(R.drawable.iv_take_photo_light_off);
                    }
                    flashOn = !flashOn;
                }
                break;
            case R.id.activity_take_photo_pic:
                // Tapping the picture restarts focusing: any pending focus is cancelled, auto
                // focus is set, the preview restarts and a focus runs with no follow-up action.
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                this.camera.cancelAutoFocus();
                this.camera.setParameters(parameters);
                this.camera.startPreview();
                this.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean b, Camera camera) {
                    }
                });
                break;
        }
    }

    /**
     * Both helpers apply a Parameters object fetched by the caller, so they change only the flash
     * mode on top of the camera's current settings.
     */
    private void turnOffFlash(Camera.Parameters params) {
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }

    private void turnOnTorch(Camera.Parameters params) {
        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        // Binding must happen before setupToolbar and onResume, which both use the bound fields.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        // get an instance of camera
        camera = Camera.open();
        // create a preview of the camera
        CameraPreview preview = new CameraPreview(this, camera);
        FrameLayout framePreview = this.findViewById(R.id.camera_preview);
        framePreview.addView(preview);
        // Ensure that the display always stays in landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Auto focus is set up front so that a tap on the picture or the take button can call
        // autoFocus.
        Camera.Parameters params = camera.getParameters();
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(params);
    }

    /**
     * Opens the camera that onPause released, with a new preview on it, the focus mode and the
     * torch as they were, and the take button ready again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (camera == null) {
            camera = Camera.open();
            FrameLayout framePreview = this.findViewById(R.id.camera_preview);
            // Removes the preview that belonged to the released camera before adding one for the
            // new instance.
            framePreview.removeAllViews();
            framePreview.addView(new CameraPreview(this, camera));
            Camera.Parameters params = camera.getParameters();
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            if (flashOn) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            camera.setParameters(params);
            // Re-enabled because a pause may have come in while a capture left the button
            // disabled.
            takePhotoTv.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing frees the camera for other apps while this screen is away. Nulling it prevents
        // reuse of the released instance.
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has released the camera already unless the screen never got that far.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
