/*
 * Implements Decoder by running a BarFinder on an image. It picks one of two model-backed
 * instances from the image's width-to-height ratio. Each instance is built lazily under a lock on
 * this object and takes the ZBar and full-decode flags current at creation. Every call yields a
 * DecodeResult with the content, confidence, elapsed milliseconds and a rotated location in the
 * coordinates of the Mat that was fed to the model. Any failure is rethrown as a DecodeException.
 */
package com.ixvoro.android.zview.decoder.barfinder;

import android.content.Context;
import android.text.TextUtils;

import com.ixvoro.android.barfinder.BarFinder;
import com.ixvoro.android.barfinder.BarFinderResult;
import com.ixvoro.android.zview.core.Location;
import com.ixvoro.android.zview.core.ZLog;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.decoder.ContentType;
import com.ixvoro.android.zview.decoder.DecodeException;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.Decoder;
import com.ixvoro.android.zview.decoder.DecoderInfo;

import org.opencv.core.Mat;

public final class BarFinderDecoder implements Decoder{
    private static final String TAG = "BarFinderDecoder";
    private static final String NAME = "BarFinder";
    private final Context mAppContext;
    /**
     * Volatile, so the unlocked fast-path read in the getter sees a fully published instance.
     */
    private volatile BarFinder mFullScreenDecoder;
    /**
     * Assigned inside the lock before the volatile decoder write, so any caller that sees the
     * decoder also sees this info.
     */
    private DecoderInfo mFullScreenDecoderInfo;
    private volatile BarFinder mHalfScreenDecoder;
    private DecoderInfo mHalfScreenDecoderInfo;
    /**
     * Identity reported by getId ("BarFinder-2"), separate from the per-model infos attached to
     * results.
     */
    private DecoderInfo mDecoderInfo = new DecoderInfo(NAME, "2");
    /**
     * Default flags, copied into each BarFinder when it is created.
     */
    private boolean mZBarEnabled = true;
    private boolean mFullDecodeEnabled = true;
    public static final String PARAM_ENABLE_ZBAR = "EnableZBar";
    public static final String PARAM_ENABLE_FULL_DECODE = "EnableFullDecode";

    public BarFinderDecoder(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static BarFinderDecoder createDefault(Context context) {
        return new BarFinderDecoder(context);
    }

    private DecodeResult decodeFullScreen(ImageData source) throws DecodeException {
        BarFinder barFinder = getFullScreenBarFinder();
        // A null means createFromAsset failed; the field stays null, so the next call tries again.
        if (barFinder == null)
            throw new DecodeException(source, "can not create decoder");
        return decode(barFinder, mFullScreenDecoderInfo, source);
    }

    private DecodeResult decodeHalfScreen(ImageData source) throws DecodeException {
        BarFinder barFinder = getHalfScreenBarFinder();
        if (barFinder == null)
            throw new DecodeException(source, "can not create decoder");
        return decode(barFinder, mHalfScreenDecoderInfo, source);
    }

    private BarFinder getFullScreenBarFinder() {
        if (mFullScreenDecoder != null)
            return mFullScreenDecoder;
        // Both getters lock the same object, so the two models are never created at the same time.
        synchronized (BarFinderDecoder.this) {
            if (mFullScreenDecoder == null) {
                BarFinder decoder = BarFinder.createFromAsset(mAppContext,
                        3,
                        "bar_detection_model_2020_v3.tflite");
                if (decoder != null) {
                    decoder.setZBarEnabled(mZBarEnabled);
                    decoder.setFullDecodeEnabled(mFullDecodeEnabled);
                    // The version string mirrors the number passed to createFromAsset above.
                    mFullScreenDecoderInfo = new DecoderInfo(NAME, "d3");
                    mFullScreenDecoder = decoder;
                }
            }
            return mFullScreenDecoder;
        }
    }

    private BarFinder getHalfScreenBarFinder() {
        if (mHalfScreenDecoder != null)
            return mHalfScreenDecoder;
        synchronized (BarFinderDecoder.this) {
            if (mHalfScreenDecoder == null) {
                BarFinder decoder = BarFinder.createFromAsset(mAppContext,
                        10,
                        "bar_detection_model_halfscreen_v1.tflite");
                if (decoder != null) {
                    decoder.setZBarEnabled(mZBarEnabled);
                    decoder.setFullDecodeEnabled(mFullDecodeEnabled);
                    // This gives the version "d10".
                    mHalfScreenDecoderInfo = new DecoderInfo(NAME, "d" + 10);
                    mHalfScreenDecoder = decoder;
                }
            }
            return mHalfScreenDecoder;
        }
    }

    @Override
    public DecodeResult decode(ImageData source) throws DecodeException {
        ZLog.i(TAG, "start decode");
        try {
            // Example: 1280x480 gives about 2.67, which selects the half-screen model; 1280x720
            // gives about 1.78, which selects the full-screen model. Float division means a zero
            // height does not throw: a positive width gives Infinity, which selects half-screen.
            float sourceRatio = ((float) source.getWidth()) / source.getHeight();
            DecodeResult result;
            if (sourceRatio > 2.5f) {
                // 窄屏使用专属模型
                result = decodeHalfScreen(source);
            } else {
                result = decodeFullScreen(source);
            }
            return result;
        } finally {
            ZLog.i(TAG, "finish decode");
        }
    }

    @Override
    public String getId() {
        return mDecoderInfo.getId();
    }

    @Override
    public Object getParam(String name) {
        // Null and unrecognised names both return null.
        if (name == null)
            return null;
        switch (name) {
            case PARAM_ENABLE_ZBAR:
                // The flag is returned boxed as a Boolean.
                return isZBarEnabled();
            case PARAM_ENABLE_FULL_DECODE:
                return isFullDecodeEnabled();
        }
        return null;
    }

    public boolean isFullDecodeEnabled() {
        return mFullDecodeEnabled;
    }

    public boolean isZBarEnabled() {
        return mZBarEnabled;
    }

    @Override
    public void release() {
        // Only instances that have already been created are released.
        if (mFullScreenDecoder != null)
            mFullScreenDecoder.release();
        if (mHalfScreenDecoder != null)
            mHalfScreenDecoder.release();
    }

    public void setFullDecodeEnabled(boolean enabled) {
        // Only the stored flag changes, so the new value affects BarFinders created after this
        // call, not ones that already exist.
        mFullDecodeEnabled = enabled;
    }

    @Override
    public boolean setParam(String name, Object param) {
        if (name == null)
            return false;
        switch (name) {
            case PARAM_ENABLE_ZBAR:
                // Any value that is not a Boolean, including null, is rejected and returns false.
                if (param instanceof Boolean) {
                    setZBarEnabled((Boolean) param);
                    return true;
                }
                return false;
            case PARAM_ENABLE_FULL_DECODE:
                if (param instanceof Boolean) {
                    setFullDecodeEnabled((Boolean) param);
                    return true;
                }
                return false;
        }
        return false;
    }

    public void setZBarEnabled(boolean enabled) {
        mZBarEnabled = enabled;
        // Unlike the full-decode flag, this one is also pushed to instances that already exist.
        if (mFullScreenDecoder != null)
            mFullScreenDecoder.setZBarEnabled(enabled);
        if (mHalfScreenDecoder != null)
            mHalfScreenDecoder.setZBarEnabled(mZBarEnabled);
    }

    private DecodeResult decode(BarFinder barFinder,
                                DecoderInfo decoderInfo,
                                ImageData source) throws DecodeException {
        long startTimestamp;
        // Timing starts before the Mat is fetched, so costMillis includes any image conversion.
        startTimestamp = System.nanoTime();
        try {
            Mat barFinderSource = source.getSourceMat(1);
            BarFinderResult result = barFinder.decode(barFinderSource);
            // Nanoseconds are converted to milliseconds; for example, 12,500,000 ns gives 12.5.
            float costMillis = (System.nanoTime() - startTimestamp) / 1000000.0f;
            // A result counts as decoded only when the model found something and the content is
            // non-empty.
            boolean decoded = result.isFound() && !TextUtils.isEmpty(result.getContent());
            DecodeResult decodeResult = new DecodeResult(source,
                    decoderInfo,
                    decoded,
                    result.getContent(),
                    ContentType.barCode(),
                    result.getConfidence(),
                    costMillis);
            // A location is attached even when nothing was decoded, and it is sized to the Mat
            // that was fed to the model.
            decodeResult.setLocation(new Location(result.getCenterX(),
                    result.getCenterY(),
                    result.getWidth(),
                    result.getHeight(),
                    result.getDegree(),
                    barFinderSource.width(),
                    barFinderSource.height()));
            // The fetched Mat is released unless it is the image's own raw Mat.
            if (barFinderSource != source.getRawData())
                barFinderSource.release();
            return decodeResult;
        } catch (Exception e) {
            // Every exception, including ones from the model, is wrapped with the source image's
            // id.
            throw new DecodeException(source, e);
        }
    }
}
