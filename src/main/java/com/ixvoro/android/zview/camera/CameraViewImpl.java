package com.ixvoro.android.zview.camera;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * CameraView implements this. Its setAnalysisRegion also moves focus to the centre of the new
 * region.
 */
public interface CameraViewImpl {

    void openCamera(@NonNull LifecycleOwner lifecycleOwner);

    void closeCamera();

    void setImageAnalyzer(ImageAnalyzer imageAnalyzer);

    /**
     * 设置cpu分析的范围，它映射到当前相机画面裁剪后的范围。
     *
     * @param x    相对于相机画面左上角的坐标，使用unit度量
     * @param y    相对于相机画面左上角的坐标，使用unit度量
     * @param w    分析范围的宽度，使用unit度量；若小于等于0，则使用屏幕宽度
     * @param h    分析范围的高度，使用unit度量；若小于等于0，则使用屏幕高度
     * @param unit 坐标和宽高的度量单位，参见android.util.TypedValue
     */
    void setAnalysisRegion(int x, int y, int w, int h, int unit);
}
