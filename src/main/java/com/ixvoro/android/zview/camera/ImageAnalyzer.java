package com.ixvoro.android.zview.camera;

import com.ixvoro.android.zview.core.image.ImageData;

/**
 * 相机帧分析回调
 */
public interface ImageAnalyzer {

    /**
     * @return true 表示分析方持有 imageData 并负责释放；false 由调用方释放
     */
    boolean analysis(ImageData imageData);

    /**
     * @return 当前是否接收新的帧
     */
    boolean available();
}
