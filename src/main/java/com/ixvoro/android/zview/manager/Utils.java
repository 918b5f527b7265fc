package com.ixvoro.android.zview.manager;

import android.graphics.Bitmap;

import com.ixvoro.android.zview.core.ZLog;
import com.ixvoro.android.zview.core.image.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 采集用的工具方法：日期文本、UUID 文本、图片落盘。
 */
public final class Utils {

    private static final String TAG = "ZManager-Utils";

    private Utils() {}

    /**
     * 当天日期，例如 20240131。
     */
    public static String getDateText() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
    }

    /**
     * 32 位十六进制、不带连字符的随机 UUID。
     */
    public static String generateUuidText() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Writes the whole frame, turned upright by its rotation, as a JPEG into dir. Returns null
     * when the image has no pixels or writing fails.
     */
    public static File saveImageToFile(File dir, ImageData image, String fileName) {
        Bitmap bitmap = image.getRotatedRawBitmap();
        if (bitmap == null) {
            return null;
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return file;
            }
        } catch (IOException e) {
            ZLog.w(TAG, "saveImageToFile failed", e);
        } finally {
            // The raw bitmap belongs to the image; only a converted copy is recycled here.
            if (bitmap != image.getRawData()) {
                bitmap.recycle();
            }
        }
        file.delete();
        return null;
    }
}
