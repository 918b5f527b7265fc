/*
 * Bitmap helper that cuts a rotated rectangle out of a source bitmap into a new upright bitmap.
 */
package com.ixvoro.android.zview.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Bitmap 工具
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 以 (centerX, centerY) 为中心、旋转 degree 度的 width × height 区域，仿射变换为摆正的 Bitmap
     */
    public static Bitmap wrapAffine(Bitmap source, float centerX, float centerY, float width, float height, float degree) {
        // Sizes are rounded and kept at least 1 because createBitmap rejects zero sizes; e.g.
        // width 0.3 becomes 1.
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        // With post-concatenation the order matters: move the region centre to the origin, undo
        // its rotation, then centre it in the output.
        matrix.postTranslate(-centerX, -centerY);
        matrix.postRotate(-degree);
        matrix.postTranslate(w / 2f, h / 2f);
        new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
