/*
 * Holds one decoder's outcome for one image: text, content type, confidence, elapsed time and an
 * optional location, plus a lazily created map of extras. Location and extras are set after
 * construction. The crop methods return null until setLocation has been called. Image access is
 * delegated to the ImageData source, and the crop methods free the full image they fetch unless it
 * is the object they return.
 */
package com.ixvoro.android.zview.decoder;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ixvoro.android.zview.core.BitmapUtils;
import com.ixvoro.android.zview.core.Location;
import com.ixvoro.android.zview.core.OpenCVUtils;
import com.ixvoro.android.zview.core.ZLog;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.core.image.ImageFormat;

import java.util.HashMap;
import java.util.Map;

import org.opencv.core.Mat;

public final class DecodeResult {

    public final DecoderInfo decoder;

    public final String content;

    public final ContentType format;

    public final float confidence;

    public final float costMillis;

    public final boolean decoded;

    public Location location;

    public final ImageData source;

    public Map<String, Object> extras;

    public DecodeResult(ImageData source,
                        DecoderInfo decoder, boolean decoded, String content,
                        ContentType format, float confidence,
                        float costMillis) {
        this.source = source;
        this.decoder = decoder;
        this.decoded = decoded;
        this.content = content;
        this.format = format;
        this.confidence = confidence;
        this.costMillis = costMillis;
    }

    public float getConfidence() {
        return confidence;
    }

    public String getContent() {
        // A null content is returned as an empty string.
        return content == null ? "" : content;
    }

    public Bitmap getContentBitmap() {
        if (location == null)
            return null;
        Bitmap sourceBitmap = source.getSourceBitmap();
        Bitmap contentBitmap = null;
        try {
            float angle = location.getDegree();
            // Rotations of at most one degree in either direction are treated as axis-aligned,
            // which allows a plain crop instead of an affine warp.
            if (Math.abs(angle) > 1) {
                contentBitmap = BitmapUtils.wrapAffine(sourceBitmap,
                        location.getCenter().getX(),
                        location.getCenter().getY(),
                        location.getSize().getWidth(),
                        location.getSize().getHeight(),
                        angle);
            } else {
                // The box is clamped to the bitmap. For example, left -3 and right 650 on a
                // 640-wide bitmap become 0 and 640, giving a width of 640.
                int left = Math.max((int) location.getLeft(), 0);
                int top = Math.max((int) location.getTop(), 0);
                int right = Math.min((int) location.getRight(),
                        sourceBitmap.getWidth());
                int bottom = Math.min((int) location.getBottom(),
                        sourceBitmap.getHeight());
                contentBitmap = Bitmap.createBitmap(sourceBitmap,
                        left,
                        top,
                        right - left,
                        bottom - top);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, and contentBitmap is then still null.
            ZLog.w(TAG, "getContentBitmap failed", e);
        } finally {
            // Bitmap.createBitmap can hand back the source bitmap itself when the crop covers all
            // of it, so it is recycled only when it differs from the result.
            if (sourceBitmap != contentBitmap)
                sourceBitmap.recycle();
        }
        return contentBitmap;
    }

    public Mat getContentMat(@ImageFormat int imageFormat) {
        if (location == null)
            return null;
        Mat source = this.source.getSourceMat(imageFormat);
        Mat contentMat = OpenCVUtils.cropMat(source, location);
        // The same rule applies to the Mat: the fetched source is released unless cropMat returned
        // it as the result.
        if (source != contentMat)
            source.release();
        return contentMat;
    }

    public float getCostMillis() {
        return costMillis;
    }

    public DecoderInfo getDecoder() {
        return decoder;
    }

    public Object getExtra(String key) {
        // A null map means no extra has been stored yet.
        return extras == null ? null : extras.get(key);
    }

    public ContentType getFormat() {
        return format;
    }

    public Location getLocation() {
        return location;
    }

    public Rect getLocationRect() {
        if (location != null) {
            return location.toRect();
        }
        return null;
    }

    public Bitmap getRawBitmap() {
        return source.getRawBitmap();
    }

    public Mat getRawMat() {
        return source.getRawMat();
    }

    public Bitmap getRotatedRawBitmap() {
        return source.getRotatedRawBitmap();
    }

    public ImageData getSource() {
        return source;
    }

    public Bitmap getSourceBitmap() {
        return source.getSourceBitmap();
    }

    public Mat getSourceMat(@ImageFormat int imageFormat) {
        return source.getSourceMat(imageFormat);
    }

    public boolean isDecoded() {
        return decoded;
    }

    public void putExtra(String key, Object object) {
        // The map is created on the first put.
        if (extras == null)
            extras = new HashMap<>();
        extras.put(key, object);
    }

    public void releaseImageSource() {
        if (source != null) {
            // This frees the shared image, which later source, raw and crop getters depend on.
            source.release();
        }
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    private static final String TAG = "DecodeResult";

    /**
     * Shared placeholder with a null source and decoder, so methods that read the source image
     * can't be used on it.
     */
    public static final DecodeResult EMPTY = new DecodeResult(
            null,
            null,
            false,
            null,
            ContentType.empty(),
            0.0f,
            0.0f);
}
