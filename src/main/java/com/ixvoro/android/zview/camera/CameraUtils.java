/*
 * Shared helpers for the camera view: a single-thread executor (thread "ZView-Camera") that runs
 * the autofocus attempts, a check for the CAMERA permission, and the choice of a preview size from
 * the camera's supported sizes by closest pixel area.
 */
package com.ixvoro.android.zview.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.ixvoro.android.zview.core.Size;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.compat.PermissionChecker;

final class CameraUtils {
    /**
     * One thread, so submitted tasks run one at a time in submission order.
     */
    public static ExecutorService CAMERA_EXECUTOR = Executors.newSingleThreadExecutor(
            r -> new Thread(null, r, "ZView-Camera")
    );

    private CameraUtils() {

    }

    public static boolean checkCameraPermission(@NonNull Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 在相机支持的预览尺寸中选择最佳预览尺寸
     *
     * @param camera            相机实例
     * @param expectedPreviewSize 期望的预览尺寸，即控件显示的大小
     * @return 最佳预览视图尺寸，优先选择和期望尺寸面积一致的尺寸，否则选择相机支持的面积最接近的尺寸。如果没找到，则返回期望的视图尺寸
     */
    public static Size findBestSize(@NonNull Camera camera, @NonNull Size expectedPreviewSize) {
        // The expected size is returned when the camera lists no sizes or when every size is
        // filtered out.
        Size bestSize = expectedPreviewSize;
        List<Camera.Size> cameraSupportSizes = camera.getParameters().getSupportedPreviewSizes();
        if (cameraSupportSizes != null && !cameraSupportSizes.isEmpty()) {
            Camera.Size matchedSize = null;
            // For example, a 1080x1920 view has area 2,073,600, so a supported 1920x1080 matches
            // exactly and is taken at once, even though its orientation differs.
            int expectedSquare = expectedPreviewSize.getWidth() * expectedPreviewSize.getHeight();
            int min = Integer.MAX_VALUE;
            for (Camera.Size size : cameraSupportSizes) {
                int supportSquare = size.width * size.height;
                // 目标是选择分辨率不太小也不太大的预览尺寸，低于最低值和高于最高值的尺寸不参与目标匹配
                if (supportSquare < 640 * 240 || supportSquare > 1920 * 1080) {
                    continue;
                }
                // 期望和相机支持的某个尺寸面积一致
                if (supportSquare == expectedSquare) {
                    matchedSize = size;
                    break;
                }
                // 找到和当前期望尺寸最接近的尺寸
                int delta = Math.abs(expectedSquare - supportSquare);
                // Strict less-than keeps the earlier size on ties. For a 1000x1000 view
                // (1,000,000), 1280x720 (delta 78,400) beats 1280x960 (delta 228,800).
                if (delta < min) {
                    min = delta;
                    matchedSize = size;
                }
            }
            bestSize = matchedSize != null ? Size.fromCameraSize(matchedSize) : bestSize;
        }
        return bestSize;
    }
}
