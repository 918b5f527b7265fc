package com.ixvoro.android.zview.core.image;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ImageData 的内部图像格式，取值见 ImageData 的 FORMAT_* 常量
 */
@IntDef({1, 100, 101, 200, 201, 301, 302})
@Retention(RetentionPolicy.SOURCE)
public @interface ImageFormat {
}
