/*
 * Wraps a CameraX preview in a layout and optionally feeds each analysis frame to an
 * ImageAnalyzer. openCamera either posts the open at once or, if the view is not yet attached,
 * defers it until onAttachedToWindow. The open fetches the ProcessCameraProvider and then
 * bindCameraUseCase binds a Preview and an ImageAnalysis to the given lifecycle, replacing
 * anything already bound. On the main thread, setFocusAndMetering runs a repeating autofocus loop
 * aimed at a tapped point, the analysis region's centre or the preview centre. Analysis frames
 * arrive on a separate single thread, which reads mImageAnalyzer and mAnalysisRegion.
 */
package com.ixvoro.android.zview.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.ixvoro.android.zview.core.Location;
import com.ixvoro.android.zview.core.PointF;
import com.ixvoro.android.zview.core.ZLog;
import com.ixvoro.android.zview.core.image.ImageData;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.opencv.core.Mat;

/**
 * 安卓系统相机预览控件封装，提供方便可靠的相机预览能力，并支持为单个控件指定图片分析回调。
 */
public final class CameraView extends FrameLayout implements CameraViewImpl {

    private static final String TAG = "CameraView";

    /**
     * Created on the first bind and reused on later binds, so every analysis callback runs on the
     * same single "CameraXAnalysis" thread.
     */
    private ExecutorService analysisExecutor;

    private ProcessCameraProvider mCameraProvider;

    private final PreviewView mPreviewView;

    private ImageAnalyzer mImageAnalyzer;

    /**
     * When true, touches other than ACTION_UP set a manual focus point and refocus at once.
     */
    private boolean mFocusOnTapEnabled = true;

    /**
     * Point in view pixels that takes priority in getFocusPoint. setManualFocusPoint schedules it
     * to be cleared again.
     */
    private PointF mManualFocusPoint = null;
    private Rect mAnalysisRegion;
    private Camera mCamera;
    /**
     * A pending open that waits for attachment. Only the latest request is kept, and
     * onAttachedToWindow runs it once.
     */
    private Runnable openCameraRunnable = null;
    private final Handler mDispatchHandler = new Handler(Looper.getMainLooper());
    /**
     * A single fixed instance, so removeCallbacks in setFocusAndMetering can cancel a refocus
     * already scheduled before starting a new one.
     */
    private final Runnable mRefocusRunnable = this::setFocusAndMetering;

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Gives the view an id if it has none, since Android saves and restores view state only
        // for views that have ids.
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }

        mPreviewView = new PreviewView(context);
        mPreviewView.setId(View.generateViewId());
        // addViewInLayout adds the child without requesting a new layout pass, which is enough
        // during construction.
        addViewInLayout(mPreviewView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // ACTION_UP is answered with performClick and returns before the focus code, so the focus
        // code runs only for other actions such as down and move.
        setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                return v.performClick();
            }
            if (mFocusOnTapEnabled) {
                setManualFocusPoint(event.getX(), event.getY());
                setFocusAndMetering();
                return true;
            }
            return false;
        });
    }

    /**
     * Returns without binding if the device reports no back camera, even when a cameraIndex is
     * given. Negative indexes use the default back camera.
     */
    private void bindCameraUseCase(@NonNull LifecycleOwner owner, @NonNull ProcessCameraProvider provider, int cameraIndex) {
        boolean hasBackCamera;
        try {
            hasBackCamera = provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
        } catch (CameraInfoUnavailableException e) {
            hasBackCamera = false;
        }
        if (!hasBackCamera) {
            ZLog.e(TAG, "back camera is not supported.");
            return;
        }
        CameraSelector cameraSelector;
        if (cameraIndex >= 0) {
            cameraSelector = new CameraSelector.Builder().addCameraFilter(cameraInfos -> {
                int size = cameraInfos.size();
                // An index within the available cameras picks that camera directly. With three
                // cameras, index 1 picks the second one in CameraX order.
                if (cameraIndex < size) {
                    return Collections.singletonList(cameraInfos.get(cameraIndex));
                }
                // For an out-of-range index, the first back-facing camera is used. If there is
                // none, every camera is returned and CameraX chooses.
                for (CameraInfo cameraInfo : cameraInfos) {
                    if (((CameraInfoInternal) cameraInfo).getLensFacing() == CameraSelector.LENS_FACING_BACK) {
                        return Collections.singletonList(cameraInfo);
                    }
                }
                return cameraInfos;
            }).build();
        } else {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        }
        // 创建分析线程池
        if (analysisExecutor == null) {
            // getDisplay() in the preview builder below needs an attached view, which openCamera
            // ensures by deferring the open until attachment.
            analysisExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "CameraXAnalysis"));
        }
        // 创建预览用例
        Preview.Builder previewBuilder = new Preview.Builder()
                .setTargetResolution(new Size(720, 1280))
                .setTargetRotation(getDisplay().getRotation());
        // 为预览用例创建camera2拓展，未设置额外参数
        new Camera2Interop.Extender<>(previewBuilder);
        Preview preview = previewBuilder.build();
        // 创建分析用例
        ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setTargetResolution(new Size(720, 1280));
        // 为分析用例创建camera2拓展，未设置额外参数
        new Camera2Interop.Extender<>(imageAnalysisBuilder);
        ImageAnalysis imageAnalysis = imageAnalysisBuilder.build();
        // KEEP_ONLY_LATEST drops frames while this callback is busy, so slow analysis skips frames
        // instead of queueing them.
        imageAnalysis.setAnalyzer(analysisExecutor, (image) -> {
            ZLog.v(TAG, "analysis start");
            // Reads the field once, so a concurrent setImageAnalyzer cannot switch analyzers
            // partway through a frame.
            ImageAnalyzer mImageAnalyzer = this.mImageAnalyzer;
            if (mImageAnalyzer != null && mImageAnalyzer.available()) {
                try {
                    Mat mat = Utils.yuv420ImageToMat(image);
                    if (mat != null) {
                        int rotationDegrees = image.getImageInfo().getRotationDegrees();
                        ImageData imageData = ImageData.fromYuvMat(mat, 301, rotationDegrees);
                        if (mAnalysisRegion != null) {
                            com.ixvoro.android.zview.core.Size imageSize =
                                    new com.ixvoro.android.zview.core.Size(image.getWidth(), image.getHeight());
                            // The crop is recomputed for every frame from the current region, the
                            // view size and that frame's rotation.
                            imageData.setCropLocation(getCropLocation(mAnalysisRegion, imageSize, rotationDegrees));
                        }
                        // When analysis returns false, the frame data is released here. When it
                        // returns true, the analyzer keeps the data and owns its release.
                        if (!mImageAnalyzer.analysis(imageData)) {
                            imageData.release();
                        }
                    }
                } catch (Throwable t) {
                    ZLog.e(TAG, "analyser error", t);
                }
            }
            // Closes the frame on every path, including failures and frames without an analyzer.
            // ImageAnalysis does not deliver the next frame until the current one is closed.
            image.close();
            ZLog.v(TAG, "analysis stop");
        });
        // 解绑已有用例
        provider.unbindAll();
        // 绑定预览和分析用例到生命周期，并返回相机实例
        mCamera = provider.bindToLifecycle(owner, cameraSelector, preview, imageAnalysis);
        // 设置预览布局使用的数据源，并开始预览
        preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());

        // A new camera starts focusing on the analysis region or the preview centre, not on a tap
        // made earlier.
        clearManualFocusPoint();
        setFocusAndMetering();
    }

    @Override
    public void closeCamera() {
        // Unbinds every use case bound through the provider and drops it. A later openCamera
        // fetches the provider again.
        if (mCameraProvider != null) {
            mCameraProvider.unbindAll();
        }
        mCameraProvider = null;
    }

    private Location getCropLocation(Rect rect, com.ixvoro.android.zview.core.Size originalSize, int rotationDegrees) {
        // The region is given in view pixels relative to this view's size. It is rotated by the
        // inverse of the frame rotation, so 90 becomes 270 and 0 stays 0 rather than 360, then
        // scaled to the frame's width and height.
        Location cropLocation = new Location(rect, new com.ixvoro.android.zview.core.Size(getWidth(), getHeight()));
        Location rotateBound = Location.rotateBound(cropLocation, (360 - rotationDegrees) % 360);
        return Location.resizeBound(rotateBound, originalSize.getWidth(), originalSize.getHeight());
    }

    private MeteringPoint getFocusPoint() {
        MeteringPointFactory pointFactory = mPreviewView.getMeteringPointFactory();
        // Priority order is the manual tap, then the analysis region's centre, then the preview
        // centre. With a 1080x1920 preview and neither of the first two set, the point is (540,
        // 960).
        if (mManualFocusPoint != null) {
            return pointFactory.createPoint(mManualFocusPoint.getX(), mManualFocusPoint.getY());
        }
        Rect analysisRegion = this.mAnalysisRegion;
        if (analysisRegion != null) {
            return pointFactory.createPoint(analysisRegion.centerX(), analysisRegion.centerY());
        }
        return pointFactory.createPoint(mPreviewView.getWidth() >> 1, mPreviewView.getHeight() >> 1);
    }

    /**
     * Counts camera2 camera ids, returning 0 when the camera service is unavailable or cannot be
     * accessed.
     */
    public static int getNumberOfCameras(Context context) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            return 0;
        }
        try {
            return cameraManager.getCameraIdList().length;
        } catch (CameraAccessException e) {
            return 0;
        }
    }

    public void clearManualFocusPoint() {
        this.mManualFocusPoint = null;
    }

    @Nullable
    public Camera getCamera() {
        return mCamera;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears the field before posting, so the deferred open runs once per request even if the
        // view is attached again.
        Runnable r = this.openCameraRunnable;
        if (r != null) {
            this.openCameraRunnable = null;
            post(r);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void openCamera(@NonNull LifecycleOwner lifecycleOwner) {
        // Posting runs the open on the main thread after the current message.
        if (isAttachedToWindow()) {
            post(() -> openCameraInternal(lifecycleOwner, -1));
        } else {
            this.openCameraRunnable = () -> openCameraInternal(lifecycleOwner, -1);
        }
    }

    public void openCamera(@NonNull LifecycleOwner lifecycleOwner, int cameraIndex) {
        if (isAttachedToWindow()) {
            post(() -> openCameraInternal(lifecycleOwner, cameraIndex));
        } else {
            this.openCameraRunnable = () -> openCameraInternal(lifecycleOwner, cameraIndex);
        }
    }

    private void openCameraInternal(@NonNull LifecycleOwner lifecycleOwner, int cameraIndex) {
        // The listener runs on the main executor, so mCameraProvider and the binding are set on
        // the main thread. If get fails, the field keeps its earlier value, and a null provider
        // makes bindCameraUseCase throw, which is then logged.
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(getContext());
        future.addListener(() -> {
            try {
                this.mCameraProvider = future.get();
            } catch (ExecutionException | InterruptedException e) {
                ZLog.w(TAG, "get CameraProvider failed", e);
            }

            try {
                bindCameraUseCase(lifecycleOwner, mCameraProvider, cameraIndex);
            } catch (Exception e) {
                ZLog.w(TAG, "bind CameraProvider failed", e);
            }
        }, ContextCompat.getMainExecutor(getContext()));
    }

    private void setFocusAndMetering() {
        // Cancels any scheduled refocus first. Without a camera the method returns, and the loop
        // stays stopped until a bind calls it again.
        mDispatchHandler.removeCallbacks(mRefocusRunnable);
        Camera c = this.mCamera;
        if (c == null) {
            return;
        }
        try {
            // Stops any metering still in progress before starting a new one.
            c.getCameraControl().cancelFocusAndMetering();
        } catch (Exception e) {
            ZLog.w(TAG, "cancel focus error", e);
        }
        try {
            MeteringPoint point = getFocusPoint();
            // Autofocus, auto-exposure and auto-white-balance all use the same point, and the
            // camera cancels the action after 5 seconds.
            FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF | FocusMeteringAction.FLAG_AE | FocusMeteringAction.FLAG_AWB)
                    .setAutoCancelDuration(5, TimeUnit.SECONDS)
                    .build();
            ListenableFuture<FocusMeteringResult> future = c.getCameraControl().startFocusAndMetering(action);
            future.addListener(() -> {
                try {
                    FocusMeteringResult result = future.get();
                    long delay;
                    // Reschedules itself 2000 ms after a successful focus or 1000 ms after a
                    // failed one, repeating until cancelled. An exception from get ends the loop
                    // silently.
                    if (result.isFocusSuccessful()) {
                        delay = 2000;
                    } else {
                        delay = 1000;
                    }
                    mDispatchHandler.postDelayed(mRefocusRunnable, delay);
                } catch (Exception ignore) {
                }
            }, ContextCompat.getMainExecutor(getContext()));
        } catch (Exception e) {
            ZLog.w(TAG, "set focus error", e);
        }
    }

    @Override
    public void setAnalysisRegion(int x, int y, int w, int h, int unit) {
        // Converts values into pixels with TypedValue. With DIP units and a density of 2, x = 10
        // becomes 20 px.
        DisplayMetrics m = getContext().getResources().getDisplayMetrics();
        x = (int) TypedValue.applyDimension(unit, x, m);
        y = (int) TypedValue.applyDimension(unit, y, m);
        // A width or height of 0 or less is replaced by the full screen width or height in pixels.
        w = w > 0 ? (int) TypedValue.applyDimension(unit, w, m) : m.widthPixels;
        h = h > 0 ? (int) TypedValue.applyDimension(unit, h, m) : m.heightPixels;
        this.mAnalysisRegion = new Rect(x, y, x + w, y + h);
        // Drops any tapped point so focusing moves to the new region's centre at once.
        clearManualFocusPoint();
        setFocusAndMetering();
    }

    public void setFocusOnTapEnabled(boolean enabled) {
        this.mFocusOnTapEnabled = enabled;
    }

    @Override
    public void setImageAnalyzer(ImageAnalyzer imageAnalyzer) {
        this.mImageAnalyzer = imageAnalyzer;
    }

    public void setManualFocusPoint(float x, float y) {
        this.mManualFocusPoint = new PointF(x, y);
        // The point is cleared 5 seconds later. Each call schedules its own clear, and none are
        // cancelled.
        mDispatchHandler.postDelayed(() -> this.mManualFocusPoint = null, 5000);
    }

    /**
     * Carries an optional crop rectangle through a Parcel, and the reading constructor must
     * consume fields in the order writeToParcel writes them.
     */
    private static class ViewState extends BaseSavedState {
        public static final Creator<ViewState> CREATOR = new Creator<ViewState>() {
            @Override
            public ViewState createFromParcel(Parcel source) {
                return new ViewState(source);
            }

            @Override
            public ViewState[] newArray(int size) {
                return new ViewState[size];
            }
        };
        final Rect cropRect;

        public ViewState(Parcelable superState, Rect cropRect) {
            super(superState);
            this.cropRect = cropRect;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // From API 23, writeTypedObject and readTypedObject handle the null marker themselves.
            // Earlier versions write an explicit 1 or 0 flag first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                out.writeTypedObject(this.cropRect, flags);
            } else {
                if (this.cropRect != null) {
                    out.writeInt(1);
                    out.writeParcelable(this.cropRect, flags);
                } else {
                    out.writeInt(0);
                }
            }
        }

        public ViewState(Parcel in) {
            super(in);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cropRect = in.readTypedObject(Rect.CREATOR);
            } else {
                if (in.readInt() != 0) {
                    cropRect = Rect.CREATOR.createFromParcel(in);
                } else {
                    cropRect = null;
                }
            }
        }
    }
}
