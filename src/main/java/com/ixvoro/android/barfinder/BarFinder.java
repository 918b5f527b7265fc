/*
 * Locates a barcode in an OpenCV Mat with a native model reached through BarFinderJni, then reads
 * its text with ZXing and, if enabled, ZBar. The constructor creates the native handle and a ZXing
 * reader limited to CODE_128. A model is then loaded from an asset, and createFromAsset does both
 * steps. decode throws while the handle is negative. It crops the located box upright and tries
 * ZXing, then ZBar, on the crop; with full decoding on, it then tries ZBar, then ZXing, on the
 * whole frame. release frees the native handle and the ZBar scanner, which only
 * setZBarEnabled(true) creates.
 */
package com.ixvoro.android.barfinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.RotatedRect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * 描述：条码定位
 */
public class BarFinder {

    private static final String TAG = "BarFinder";

    /**
     * Model type values kept in modelType and passed with the asset name to the native loader.
     */
    public static final int MODEL_FULL_SCREEN_2020_V3 = 3;
    public static final int MODEL_HALF_SCREEN_V1 = 10;

    /**
     * Returns null when the model cannot be loaded, after releasing the native handle, so callers
     * must null-check the result.
     */
    public static BarFinder createFromAsset(Context context, int modelType, String assetName) {
        BarFinder barFinder = new BarFinder(modelType);
        if (!barFinder.loadModelFromAsset(context, assetName)) {
            barFinder.release();
            return null;
        }
        return barFinder;
    }

    /**
     * Rotates the whole source about the box center by degree, sends the box corners through the
     * same rotation matrix and crops their bounding box from the rotated image; with degree 0,
     * center (100, 50) and size 80x20, the bounding box starts at (60, 40).
     */
    public static Mat cropMat(Mat source, double centerX, double centerY, double width, double height, double degree) {
        Mat rotationImage = new Mat();
        Point center = new Point(centerX, centerY);
        Mat r = Imgproc.getRotationMatrix2D(center, degree, 1);
        Imgproc.warpAffine(source, rotationImage, r, source.size());
        RotatedRect rect = new RotatedRect(center, new Size(width, height), degree);
        Point[] points = new Point[4];
        rect.points(points);
        MatOfPoint matPoint = new MatOfPoint(points);
        MatOfPoint rotationPoint = new MatOfPoint();
        Core.transform(matPoint, rotationPoint, r);
        Rect boundingRect = Imgproc.boundingRect(rotationPoint);
        int left = (int) boundingRect.tl().x;
        int top = (int) boundingRect.tl().y;
        int right = (int) boundingRect.br().x;
        int bottom = (int) boundingRect.br().y;
        // An empty or inverted box yields a 1x1 Mat of the same type with unset content instead of
        // an empty submat.
        if (top >= bottom || left >= right) {
            return new Mat(1, 1, rotationImage.type());
        }
        // Top and left are clamped to 0 and bottom and right to the image size; the returned
        // submat shares pixel memory with rotationImage.
        top = Math.max(top, 0);
        left = Math.max(left, 0);
        bottom = Math.min(bottom, rotationImage.height());
        return rotationImage.submat(top, bottom, left, Math.min(right, rotationImage.width()));
    }

    /**
     * Maps the four corners of the rotated box straight onto an upright width x height image, so
     * the barcode comes out axis-aligned in one warp.
     */
    public static Mat cropPerspective(Mat source, double centerX, double centerY, double width, double height, double degree) {
        Point center = new Point(centerX, centerY);
        RotatedRect rect = new RotatedRect(center, new Size(width, height), degree);
        Point[] corners = new Point[4];
        rect.points(corners);
        MatOfPoint2f src = new MatOfPoint2f(corners);
        Point[] dstPoints = new Point[4];
        // OpenCV returns RotatedRect corners as bottom-left, top-left, top-right, bottom-right,
        // and these targets follow the same order so each corner lands on the matching edge of the
        // output.
        dstPoints[0] = new Point(0, height - 1);
        dstPoints[1] = new Point(0, 0);
        dstPoints[2] = new Point(width - 1, 0);
        dstPoints[3] = new Point(width - 1, height - 1);
        MatOfPoint2f dst = new MatOfPoint2f(dstPoints);
        Mat transform = Imgproc.getPerspectiveTransform(src, dst);
        Mat rotatedDest = new Mat();
        Imgproc.warpPerspective(source, rotatedDest, transform, new Size(width, height));
        // Only the intermediate native Mats are released here; the caller owns the returned Mat
        // and must release it.
        transform.release();
        src.release();
        dst.release();
        return rotatedDest;
    }

    public final int modelType;
    /**
     * -1 means no native finder exists; initDecoders sets it on failure and release resets it.
     */
    public long nativeHandle = -1;

    /**
     * Stays null until setZBarEnabled(true) creates it.
     */
    public ImageScanner scanner;
    public boolean zBarEnabled = false;

    /**
     * Null if setup failed; decodeZXing then catches the resulting exception, logs it and returns
     * null.
     */
    public MultiFormatReader reader;
    public boolean fullDecodeEnabled = false;

    /**
     * Calls initDecoders, so the native handle and the reader exist before a model is loaded.
     */
    public BarFinder(int modelType) {
        this.modelType = modelType;
        initDecoders();
    }

    /**
     * Accepts only 8-bit one- or three-channel Mats. The returned result's content is never null:
     * it holds the decoded text or an empty string.
     */
    public BarFinderResult decode(Mat mat) {
        if (mat.type() != CvType.CV_8UC1 && mat.type() != CvType.CV_8UC3) {
            throw new IllegalArgumentException("Source mat type:" + mat.type() + " is not supported.");
        }
        if (nativeHandle < 0) {
            throw new IllegalStateException("Model is not loaded.");
        }

        // Passes the Mat's native pointer to the native finder, which returns the box geometry and
        // the found flag.
        BarFinderResult result = BarFinderJni.findMat(nativeHandle, mat.nativeObj);
        if (result.isFound()) {
            Mat crop = cropPerspective(mat, result.getCenterX(), result.getCenterY(),
                    result.getWidth(), result.getHeight(), result.getDegree());
            // ZXing is tried first on the crop; ZBar runs only if ZXing finds nothing and ZBar is
            // enabled.
            Result zXingResult = decodeZXing(crop);
            if (zXingResult != null) {
                crop.release();
                result.setContent(zXingResult.getText());
                return result;
            }
            if (zBarEnabled) {
                Symbol zBarResult = decodeZBar(crop);
                if (zBarResult != null) {
                    crop.release();
                    result.setContent(zBarResult.getData());
                    return result;
                }
            }
            // The crop is released before the full-frame pass, which reverses the order: ZBar
            // first, then ZXing.
            crop.release();
            if (fullDecodeEnabled) {
                if (zBarEnabled) {
                    Symbol zBarResult = decodeZBar(mat);
                    if (zBarResult != null) {
                        result.setContent(zBarResult.getData());
                        return result;
                    }
                }
                zXingResult = decodeZXing(mat);
                if (zXingResult != null) {
                    result.setContent(zXingResult.getText());
                    return result;
                }
            }
        }
        // Reached when nothing was found or every decoder failed.
        result.setContent("");
        return result;
    }

    /**
     * Failures are logged, not thrown: a failed native create leaves nativeHandle at -1, and a
     * failed reader setup leaves reader null.
     */
    public final void initDecoders() {
        try {
            nativeHandle = BarFinderJni.createBarFinder();
        } catch (Exception e) {
            nativeHandle = -1;
            Log.w(TAG, "init BarFinder failed", e);
        }
        try {
            reader = new MultiFormatReader();
            // The POSSIBLE_FORMATS hint holds only CODE_128, so the reader ignores every other
            // symbology.
            Collection<BarcodeFormat> possibleFormats = EnumSet.noneOf(BarcodeFormat.class);
            possibleFormats.addAll(EnumSet.of(BarcodeFormat.CODE_128));
            Map<DecodeHintType, Collection<BarcodeFormat>> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
            reader.setHints(hints);
        } catch (Exception e) {
            reader = null;
            Log.w(TAG, "init ZXing failed", e);
        }
    }

    /**
     * Converts the Mat to an ARGB bitmap, copies its pixels into an int array for
     * RGBLuminanceSource and binarizes them with HybridBinarizer. Returns null when no barcode is
     * found or when any step throws.
     */
    public final Result decodeZXing(Mat source) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(source.width(), source.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(source, bitmap);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The bitmap is recycled as soon as its pixels are copied, because the luminance
            // source reads only the int array.
            bitmap.recycle();
            RGBLuminanceSource luminanceSource = new RGBLuminanceSource(source.width(), source.height(), pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
            return reader.decode(binaryBitmap);
        } catch (NotFoundException ignore) {
            // no barcode in the image is an expected outcome
        } catch (Exception e) {
            Log.w(TAG, "ZXing decode failed", e);
        }
        return null;
    }

    public boolean isFullDecodeEnabled() {
        return fullDecodeEnabled;
    }

    public boolean isZBarEnabled() {
        return zBarEnabled;
    }

    /**
     * Returns false without a native call when no handle was created; native exceptions are logged
     * and also give false.
     */
    public boolean loadModelFromAsset(Context context, String assetName) {
        if (nativeHandle == -1) {
            Log.w(TAG, "loadModelFromAsset failed, handle is not created");
            return false;
        }
        try {
            return BarFinderJni.loadModelFromAsset(nativeHandle, context.getAssets(), modelType, assetName);
        } catch (Exception e) {
            Log.e(TAG, "loadModelFromAsset failed", e);
            return false;
        }
    }

    /**
     * Resets nativeHandle to -1 even if the native release throws, and drops the ZBar scanner;
     * exceptions from either step are swallowed.
     */
    public void release() {
        try {
            BarFinderJni.release(nativeHandle);
        } catch (Exception ignore) {
            // ignore
        } finally {
            nativeHandle = -1;
        }

        try {
            if (scanner != null) {
                scanner.destroy();
            }
        } catch (Exception ignore) {
            // ignore
        } finally {
            scanner = null;
        }

        scanner = null;
    }

    public void setFullDecodeEnabled(boolean fullDecodeEnabled) {
        this.fullDecodeEnabled = fullDecodeEnabled;
    }

    /**
     * Does nothing if the flag is unchanged. Enabling builds the scanner once and reuses it on
     * later enables; if building fails, the flag stays false. Disabling keeps the scanner.
     */
    public void setZBarEnabled(boolean zBarEnabled) {
        if (this.zBarEnabled == zBarEnabled) {
            return;
        }
        if (zBarEnabled) {
            boolean success = true;
            if (scanner == null) {
                ImageScanner scanner = null;
                try {
                    scanner = new ImageScanner();
                    // Symbology 0 applies the setting to all symbologies, so everything is
                    // switched off before only CODE128 is switched back on.
                    scanner.setConfig(0, Config.ENABLE, 0);
                    scanner.setConfig(Symbol.CODE128, Config.ENABLE, 1);
                    this.scanner = scanner;
                } catch (Exception e) {
                    success = false;
                    if (scanner != null) {
                        scanner.destroy();
                    }
                    Log.w(TAG, "init ZBar failed", e);
                }
            }
            this.zBarEnabled = success;
        } else {
            this.zBarEnabled = false;
        }
    }

    /**
     * Converts a three-channel Mat to grey as RGB, copies its bytes into a ZBar "GREY" image and
     * returns the first symbol with non-empty data. Returns null if the scan finds nothing or
     * throws.
     */
    public final Symbol decodeZBar(Mat mat) {
        Image barcode = null;
        Mat grey = mat;
        try {
            if (mat.channels() == 3) {
                grey = new Mat();
                Imgproc.cvtColor(mat, grey, Imgproc.COLOR_RGB2GRAY);
            }
            byte[] pixels = new byte[grey.width() * grey.height()];
            grey.get(0, 0, pixels);
            barcode = new Image(grey.width(), grey.height(), "GREY");
            barcode.setData(pixels);
            int result = scanner.scanImage(barcode);
            if (result == 0) {
                return null;
            }
            for (Symbol sym : scanner.getResults()) {
                if (!TextUtils.isEmpty(sym.getData())) {
                    return sym;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "ZBar decode failed", e);
        } finally {
            // The ZBar image is always destroyed, and the grey Mat is released only when it was
            // made here, so the caller's Mat is left intact.
            if (barcode != null) {
                barcode.destroy();
            }
            if (grey != mat) {
                grey.release();
            }
        }
        return null;
    }
}
