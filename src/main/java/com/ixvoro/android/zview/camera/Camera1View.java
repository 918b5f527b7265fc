/*
 * Shows a live camera preview through the legacy android.hardware.Camera API in a full-size
 * SurfaceView child, and hands each preview frame to an optional ImageAnalyzer. Opening and
 * closing run on a per-view HandlerThread that the lifecycle observer creates on ON_CREATE, while
 * the surface callbacks and the ON_START/ON_STOP events start and stop the preview. configCamera
 * must run after the camera opens and before startPreview, because it sets the preview size,
 * callback buffer, orientation and focus mode. Opening, configuring, starting, stopping and
 * focusing each hold mCameraLock while they touch mCamera. When only plain AUTO focus is
 * supported, focusing repeats through main-thread messages that hand each attempt to
 * CameraUtils.CAMERA_EXECUTOR.
 */
package com.ixvoro.android.zview.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixvoro.android.zview.core.Location;
import com.ixvoro.android.zview.core.Size;
import com.ixvoro.android.zview.core.ZLog;
import com.ixvoro.android.zview.core.image.ImageData;

import java.util.List;

/**
 * 相机视图，包含了最基础的相机功能
 * 在绑定生命周期后，将自动管理相机的启动和关闭
 * 绑定生命周期后会自动开启预览，相机只支持普通自动对焦时会自动进行对焦
 */
@Deprecated
public final class Camera1View extends FrameLayout implements CameraViewImpl {
    private static final String TAG = "Camera1View";
    /**
     * The message code mHandler treats as "run the next autofocus"; startAutoFocus removes pending
     * copies before it schedules another.
     */
    private static final int MSG_AUTO_FOCUS = 100;
    /**
     * Delay in ms before refocusing after a successful focus; the short interval below is used
     * after a failed one.
     */
    private static final int DEFAULT_AUTO_FOCUS_LONG_INTERVAL = 5000;
    private static final int DEFAULT_AUTO_FOCUS_SHORT_INTERVAL = 1000;

    /**
     * Guards mCamera, mCameraId and the preview and focus flags, which the camera thread, the main
     * thread, the executor and frame callbacks all reach.
     */
    private final Object mCameraLock = new Object();
    private Camera mCamera;
    /**
     * -1 means no camera is open; closeCameraInternal resets it.
     */
    private int mCameraId = -1;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Created by the lifecycle ON_CREATE handler and quit and set to null by ON_DESTROY; every
     * open and close task is posted here, so they run one after another.
     */
    private Handler mCameraHandler;
    private ImageAnalyzer mImageAnalyzer;
    /**
     * The single buffer queued to the camera; configCamera reallocates it only when the byte size
     * changes, and onPreviewFrame re-queues it after each frame.
     */
    private byte[] mPreviewBuffer;
    /**
     * Analysis region in view pixels; mCropLocation caches its mapping into image coordinates and
     * is cleared whenever the region, the view size or the restored state changes.
     */
    private Rect mCropRect;
    private Location mCropLocation;
    private boolean mPreviewing = false;
    private boolean mNeedAutoFocus = false;
    private boolean mAutoFocusing = false;
    /**
     * Set while a frame is being analysed, so frames that arrive meanwhile are dropped.
     */
    private boolean mConsuming = false;

    public Camera1View(Context context) {
        this(context, null);
    }

    public Camera1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Camera1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Android saves and restores view state only for views with an id, so one is generated to
        // keep the crop rect across recreation.
        if (getId() == NO_ID) {
            setId(View.generateViewId());
        }
        init(context);
    }

    private SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            ZLog.v(TAG, "surfaceCreated");
            mSurfaceHolder = holder;
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            ZLog.v(TAG, "surfaceChanged " + width + "x" + height);
            mSurfaceHolder = holder;
            if (isCameraOpened()) {
                // 由于 preview size 由 surface 尺寸进行计算，因此需要在 surface 中进行配置
                // surface 的尺寸是有可能导致发生变化的，例如旋转屏幕
                stopPreview();
                configCamera();
                startPreview();
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            ZLog.v(TAG, "surfaceDestroyed");
            // Only the holder currently in use is cleared; without a surface the preview must
            // stop.
            if (mSurfaceHolder == holder) {
                mSurfaceHolder = null;
                if (mPreviewing) {
                    stopPreview();
                }
            }
        }
    };

    /**
     * Main-thread handler for the autofocus loop: a MSG_AUTO_FOCUS message runs startAutoFocus on
     * the single CAMERA_EXECUTOR thread rather than on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != MSG_AUTO_FOCUS) {
                super.handleMessage(msg);
            } else {
                CameraUtils.CAMERA_EXECUTOR.execute(() -> startAutoFocus());
            }
        }
    };

    /**
     * Builds ImageData from the YUV bytes using the camera's current preview size and format and
     * the display-derived rotation, adds the crop location when a region is set, and passes it to
     * the analyzer.
     */
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            ZLog.v(TAG, "analysis start");
            try {
                // Returning here still runs the finally block below.
                if (data == null || mConsuming) {
                    return;
                }
                mConsuming = true;
                if (mImageAnalyzer != null) {
                    int cameraRotationDegree = getCameraRotationDegree();
                    Camera.Parameters params = camera.getParameters();
                    Camera.Size size = params.getPreviewSize();
                    int format = params.getPreviewFormat();
                    ImageData imageData = ImageData.fromYuvBytes(data, ImageData.parseFormatFromImageFormat(format), size.width, size.height, cameraRotationDegree);
                    if (mCropRect != null) {
                        imageData.setCropLocation(getCropLocation(mCropRect, size, cameraRotationDegree));
                    }
                    boolean consumed = mImageAnalyzer.analysis(imageData);
                    // An analyzer that returns true keeps the image and owns its release;
                    // otherwise it is released here.
                    if (!consumed) {
                        imageData.release();
                    }
                }
            } catch (Exception e) {
                ZLog.e(TAG, "onPreviewFrame failed", e);
            } finally {
                // With setPreviewCallbackWithBuffer the camera delivers a frame only into a queued
                // buffer, so handing it back is what allows the next frame; under the lock, so it
                // never goes to a released camera.
                synchronized (mCameraLock) {
                    if (mCamera != null) {
                        mCamera.addCallbackBuffer(data);
                    }
                }
                mConsuming = false;
                ZLog.v(TAG, "analysis stop");
            }
        }
    };

    private void init(@NonNull Context context) {
        SurfaceView surfaceView = new SurfaceView(context);
        // addViewInLayout adds the SurfaceView at index 0, filling the frame, without requesting a
        // new layout.
        addViewInLayout(surfaceView, 0, new LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT));
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(mSurfaceHolderCallback);
    }

    /**
     * Maps display rotation to camera rotation as (90 - displayDegrees + 360) % 360: ROTATION_0
     * gives 90, ROTATION_90 gives 0, ROTATION_180 gives 270 and ROTATION_270 gives 180. The same
     * value drives setDisplayOrientation and the ImageData rotation.
     */
    private int getCameraRotationDegree() {
        Display display = getDisplay();
        int degrees = 90;
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                degrees = 0;
                break;
            case Surface.ROTATION_180:
                degrees = 270;
                break;
            case Surface.ROTATION_270:
                degrees = 180;
                break;
            default:
                break;
        }
        return degrees;
    }

    /**
     * Maps the crop rect from view coordinates into image coordinates: it builds a Location
     * against the view size, applies Location.rotateBound with the inverse angle, then
     * Location.resizeBound with the image width and height. The result is reused until
     * setAnalysisRegion, onMeasure or onRestoreInstanceState clear the cache.
     */
    private Location getCropLocation(@NonNull Rect cropRect, @NonNull Camera.Size imageSize, int rotation) {
        if (mCropLocation == null) {
            Location location = new Location(cropRect, new Size(getWidth(), getHeight()));
            // Inverts the rotation: 90 gives 270, and 0 gives 0 rather than 360.
            int angle = (360 - rotation) % 360;
            Location rotateLocation = Location.rotateBound(location, angle);
            mCropLocation = Location.resizeBound(rotateLocation, imageSize.width, imageSize.height);
        }
        return mCropLocation;
    }

    public boolean isCameraOpened() {
        synchronized (mCameraLock) {
            return mCamera != null;
        }
    }

    /**
     * 调用此函数打开的相机，需要结合 {@link #startPreview()} 和 {@link #stopPreview()} 才能正常使用。
     * 推荐使用 {@link #openCamera(LifecycleOwner)} 打开相机，无需手动调用
     * {@link #startPreview()} 和 {@link #stopPreview()}
     */
    @Deprecated
    public void openCamera(int cameraId) {
        // Posts to mCameraHandler, which exists only after the ON_CREATE handler of
        // openCamera(LifecycleOwner) has run. If the surface is already there, the task configures
        // the camera and starts the preview right away.
        if (!CameraUtils.checkCameraPermission(getContext())) {
            ZLog.w(TAG, "Camera permission is not granted");
            return;
        }
        if (isCameraOpened()) {
            return;
        }
        ZLog.v(TAG, "openCamera start");
        mCameraHandler.post(() -> {
            openCameraInternal(cameraId);
            ZLog.v(TAG, "openCamera finished");
            if (mSurfaceHolder != null) {
                ZLog.v(TAG, "start preview after openCamera");
                configCamera();
                startPreview();
            }
        });
    }

    /**
     * {@inheritDoc}
     * <p>
     * 建议传入 {@link androidx.activity.ComponentActivity} 或 {@link androidx.fragment.app.Fragment}，这样
     * {@link #startPreview()} 和 {@link #stopPreview()} 能够在合适的时机被自动调用，同时绑定的
     * LifecycleOwner 生命周期结束后能够自动关闭相机。
     */
    @Override
    public void openCamera(@NonNull LifecycleOwner viewLifecycleOwner) {
        // An observer added to a destroyed lifecycle never gets ON_CREATE, so no camera thread or
        // camera would ever appear.
        if (viewLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            ZLog.e(TAG, "openCamera failed, try to bind a destroyed LifecycleOwner");
            return;
        }
        // A lifecycle that is already past CREATED replays the missed events in order, so onCreate
        // runs before onStart. An early onStart finds no camera yet and returns, and the posted
        // open task then starts the preview itself.
        viewLifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onStart() {
                ZLog.d(TAG, "onStart");
                startPreview();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onStop() {
                ZLog.d(TAG, "onStop");
                stopPreview();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                ZLog.d(TAG, "onResume");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void onCreate() {
                ZLog.v(TAG, "onCreate");
                // The thread is created once and is reused if the view is bound again before
                // ON_DESTROY.
                if (mCameraHandler == null) {
                    HandlerThread mCameraThread = new HandlerThread(TAG + "-HandleThread");
                    mCameraThread.start();
                    mCameraHandler = new Handler(mCameraThread.getLooper());
                }
                if (!CameraUtils.checkCameraPermission(getContext())) {
                    ZLog.w(TAG, "Camera permission is not granted");
                    return;
                }
                if (isCameraOpened()) {
                    return;
                }
                ZLog.v(TAG, "openCamera start");
                // Opening runs on the camera thread. The preview is started here when the owner
                // is already started, otherwise by onStart or by surfaceChanged.
                mCameraHandler.post(() -> {
                    openCameraInternal(-1);
                    ZLog.v(TAG, "openCamera finished");
                    if (mSurfaceHolder != null) {
                        ZLog.v(TAG, "start preview after openCamera");
                        configCamera();
                        if (viewLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            startPreview();
                        }
                    }
                });
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                ZLog.d(TAG, "onDestroy");
                // Queued behind any pending open task, so the camera is released before the
                // thread's queue is cleared and its looper quit.
                mCameraHandler.post(() -> {
                    if (isCameraOpened()) {
                        closeCameraInternal();
                    }
                    mCameraHandler.removeCallbacksAndMessages(null);
                    mCameraHandler.getLooper().quit();
                    mCameraHandler = null;
                });
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void closeCamera() {
        if (!CameraUtils.checkCameraPermission(getContext())) {
            ZLog.w(TAG, "Camera permission is not granted");
            return;
        }
        if (!isCameraOpened()) {
            return;
        }
        // Stop and release run on the camera thread after any queued open task.
        mCameraHandler.post(() -> {
            stopPreview();
            closeCameraInternal();
        });
    }

    private void closeCameraInternal() {
        synchronized (mCameraLock) {
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            // Only the camera and its id are reset here; the preview flag is left to stopPreview.
            mCameraId = -1;
        }
    }

    /**
     * A negative id means the first back-facing camera. An open camera is kept when it has the
     * same id or when the request is negative; otherwise it is closed and the new id opened. For
     * example, with camera 0 open, a request for 1 closes 0 and opens 1. If Camera.open throws,
     * the error is logged and the id is not stored.
     */
    private void openCameraInternal(int cameraId) {
        if (isCameraOpened()) {
            if (mCameraId == cameraId || cameraId < 0) {
                ZLog.w(TAG, "camera is already opened");
                return;
            }
            closeCameraInternal();
        }
        if (cameraId < 0) {
            final int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId < 0) {
                ZLog.e(TAG, "open camera failed, facing back camera is not found");
                return;
            }
        }
        synchronized (mCameraLock) {
            try {
                mCamera = Camera.open(cameraId);
                mCameraId = cameraId;
            } catch (Exception e) {
                ZLog.e(TAG, "open camera failed", e);
            }
        }
    }

    /**
     * Each step has its own try block, so a failure in one still lets the later ones run.
     */
    private void configCamera() {
        synchronized (mCameraLock) {
            if (mCamera == null) {
                ZLog.e(TAG, "setup camera failed, camera is not opened");
                return;
            }
            try {
                Camera.Parameters params = mCamera.getParameters();
                // The preview size is chosen from the view's current pixel size.
                Size bestPreviewSize = CameraUtils.findBestSize(mCamera, new Size(getWidth(), getHeight()));
                params.setPreviewSize(bestPreviewSize.getWidth(), bestPreviewSize.getHeight());
                mCamera.setParameters(params);
            } catch (Exception e) {
                ZLog.e(TAG, "setup camera preview size failed:", e);
            }

            try {
                Camera.Parameters params = mCamera.getParameters();
                Camera.Size previewSize = params.getPreviewSize();
                int format = params.getPreviewFormat();
                // For example, a 1280x720 preview in the default NV21 format (12 bits per pixel)
                // needs 1280 * 720 * 12 / 8 = 1,382,400 bytes.
                int bufferSize = previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(format) / 8;
                if (mPreviewBuffer == null || mPreviewBuffer.length != bufferSize) {
                    mPreviewBuffer = new byte[bufferSize];
                }
                mCamera.addCallbackBuffer(mPreviewBuffer);
                mCamera.setPreviewCallbackWithBuffer(previewCallback);
            } catch (Exception e) {
                ZLog.e(TAG, "setup camera preview buffer failed:", e);
            }

            try {
                final int degrees = getCameraRotationDegree();
                mCamera.setDisplayOrientation(degrees);
            } catch (Exception e) {
                ZLog.e(TAG, "setup camera display orientation failed:", e);
            }

            try {
                // Continuous modes focus by themselves; only the plain AUTO fallback sets
                // mNeedAutoFocus, which makes startPreview run the repeated focus loop. If the
                // list is null or has none of these modes, the mode stays as it was and no loop
                // runs.
                mNeedAutoFocus = false;
                Camera.Parameters params = mCamera.getParameters();
                List<String> focusModes = params.getSupportedFocusModes();
                if (focusModes != null) {
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        mNeedAutoFocus = true;
                    }
                }
                mCamera.setParameters(params);
            } catch (Exception e) {
                ZLog.e(TAG, "setup camera focus mode failed:", e);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAnalysisRegion(int left, int top, int width, int height, int unit) {
        // Converts each value with TypedValue.applyDimension in the given unit and truncates to
        // int; a width or height of zero or less falls back to the full screen width or height in
        // pixels. For example, at density 2 in dip, left 10 becomes 20 px.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int realLeft = (int) TypedValue.applyDimension(unit, left, metrics);
        int realTop = (int) TypedValue.applyDimension(unit, top, metrics);
        int realWidth = width > 0 ? (int) TypedValue.applyDimension(unit, width, metrics) : metrics.widthPixels;
        int realHeight = height > 0 ? (int) TypedValue.applyDimension(unit, height, metrics) : metrics.heightPixels;
        mCropRect = new Rect(realLeft, realTop, realLeft + realWidth, realTop + realHeight);
        mCropLocation = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setImageAnalyzer(@Nullable ImageAnalyzer analyzer) {
        mImageAnalyzer = analyzer;
    }

    /**
     * 开始相机预览。
     * 绑定了LifecycleOwner之后将自动预览，不需要调用此方法。
     * 未绑定LifecycleOwner时才需要自行调用此方法。
     */
    public void startPreview() {
        // Does nothing unless the preview is stopped, the camera is open and a surface exists, so
        // the calls from onStart, surfaceChanged and the open task never start it twice. A failure
        // leaves mPreviewing false, and success starts the focus loop when AUTO mode is in use.
        synchronized (mCameraLock) {
            if (mPreviewing) {
                ZLog.v(TAG, "startPreview canceled, camera is already previewing");
                return;
            }
            if (mCamera == null) {
                ZLog.v(TAG, "startPreview canceled, camera is not opened");
                return;
            }
            if (mSurfaceHolder == null) {
                ZLog.v(TAG, "startPreview canceled, surface is not prepared");
                return;
            }
            ZLog.v(TAG, "startPreview");
            try {
                mCamera.startPreview();
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mPreviewing = true;
                ZLog.v(TAG, "startPreview success");
                if (mNeedAutoFocus) {
                    startAutoFocus();
                }
            } catch (Exception e) {
                ZLog.e(TAG, "startPreview failed", e);
                mPreviewing = false;
            }
        }
    }

    /**
     * 结束相机预览。
     * 绑定了LifecycleOwner之后将自动结束预览，不需要调用此方法。
     * 未绑定LifecycleOwner时才需要自行调用此方法。
     */
    public void stopPreview() {
        synchronized (mCameraLock) {
            if (!mPreviewing) {
                ZLog.v(TAG, "stopPreview canceled, camera is not previewing");
                return;
            }
            // The flag is cleared before the camera check, so it ends up false even when the
            // camera was already released; this also stops the focus loop, which checks
            // mPreviewing.
            mPreviewing = false;
            if (mCamera == null) {
                ZLog.v(TAG, "stopPreview canceled, camera is not opened");
                return;
            }
            ZLog.v(TAG, "stopPreview");
            try {
                mCamera.stopPreview();
                ZLog.v(TAG, "stopPreview success");
            } catch (Exception e) {
                ZLog.e(TAG, "stopPreview failed", e);
            }
        }
    }

    /**
     * 触发一次自动对焦，对焦结束后根据结果延迟再次对焦
     */
    private void startAutoFocus() {
        // Runs only with an open, previewing camera in AUTO mode and no focus already in progress.
        // The focus callback clears mAutoFocusing and schedules MSG_AUTO_FOCUS after 5000 ms on
        // success or 1000 ms on failure, which keeps the loop going.
        synchronized (mCameraLock) {
            if (mCamera == null) {
                return;
            }
            if (!mPreviewing) {
                return;
            }
            if (!mNeedAutoFocus) {
                return;
            }
            if (mAutoFocusing) {
                return;
            }
            // Removes a pending message so that only one scheduled refocus exists at a time.
            mHandler.removeMessages(MSG_AUTO_FOCUS);
            try {
                ZLog.v(TAG, "autoFocus start");
                mAutoFocusing = true;
                mCamera.cancelAutoFocus();
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mCamera.setParameters(parameters);
                mCamera.autoFocus((success, camera) -> {
                    mAutoFocusing = false;
                    ZLog.v(TAG, "autoFocus finished: " + success);
                    mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, success ? DEFAULT_AUTO_FOCUS_LONG_INTERVAL : DEFAULT_AUTO_FOCUS_SHORT_INTERVAL);
                });
            } catch (Exception e) {
                mAutoFocusing = false;
                ZLog.e(TAG, "autoFocus failed", e);
            }
        }
    }

    /**
     * 获取当前的 {@link Camera} 实例，重新打开相机后实例会发生变化，不要继续使用之前获取的实例。
     *
     * @return {@link Camera} 实例，可能为空
     */
    @Nullable
    public Camera getCamera() {
        return mCamera;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the ViewState made by onSaveInstanceState. The restored rect
        // invalidates the cached location.
        final ViewState viewState = (ViewState) state;
        super.onRestoreInstanceState(viewState.getSuperState());
        mCropRect = viewState.cropRect;
        mCropLocation = null;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new ViewState(super.onSaveInstanceState(), mCropRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view size feeds the crop mapping, so any new measurement drops the cached location.
        mCropLocation = null;
    }

    /**
     * Carries the analysis rect through a Parcel. The superclass state is written and read first
     * and the rect after it; both constructors read in that same order.
     */
    private static class ViewState extends BaseSavedState {

        final Rect cropRect;

        public ViewState(Parcelable superState, Rect cropRect) {
            super(superState);
            this.cropRect = cropRect;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(cropRect, flags);
        }

        public static final Parcelable.Creator<ViewState> CREATOR
                = new ClassLoaderCreator<ViewState>() {
            /**
             * {@inheritDoc}
             */
            @Override
            public ViewState createFromParcel(Parcel source, ClassLoader loader) {
                return new ViewState(source, loader);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public ViewState createFromParcel(Parcel source) {
                return new ViewState(source);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public ViewState[] newArray(int size) {
                return new ViewState[size];
            }
        };

        public ViewState(Parcel in) {
            super(in);
            cropRect = in.readParcelable(Rect.class.getClassLoader());
        }

        public ViewState(Parcel in, ClassLoader loader) {
            super(in, loader);
            cropRect = in.readParcelable(Rect.class.getClassLoader());
        }
    }
}
