/*
 * Decodes one barcode or QR code from the grayscale form of an ImageData with ZXing's
 * MultiFormatReader. The constructor builds a hint map once (allowed formats, TRY_HARDER, UTF-8
 * text), and every decode call reuses it. decode copies the gray pixels into a byte array and
 * wraps them as a luminance source binarized by HybridBinarizer. A hit becomes a DecodeResult
 * carrying the content type, full confidence and the elapsed time. When ZXing returns result
 * points, bound turns them into a pixel rectangle clipped to the image, which is attached as the
 * result's location.
 */
package com.ixvoro.android.zview.decoder.zxing;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.ixvoro.android.zview.core.Location;
import com.ixvoro.android.zview.core.Size;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.decoder.ContentType;
import com.ixvoro.android.zview.decoder.DecodeException;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.Decoder;
import com.ixvoro.android.zview.decoder.DecoderInfo;

import org.opencv.core.Mat;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 基于 ZXing 的条码/二维码解码器，对灰度图解码
 */
public class ZXingDecoder implements Decoder {

    /**
     * Format code passed to getSourceMat to ask for the single-channel gray Mat. The byte copy in
     * decode relies on one byte per pixel.
     */
    private static final int FORMAT_GRAY = 1;

    private final DecoderInfo mDecoderInfo;
    /**
     * Filled only in the constructor, then handed unchanged to every reader.decode call.
     */
    private final Map<DecodeHintType, Object> mHints = new EnumMap<>(DecodeHintType.class);

    public ZXingDecoder(DecoderInfo decoderInfo, Collection<BarcodeFormat> formats) {
        mDecoderInfo = decoderInfo;
        // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not an
        // EnumSet, so formats must name at least one format.
        mHints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(formats));
        mHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    public static ZXingDecoder create() {
        return new ZXingDecoder(new DecoderInfo("ZXing", "3.4.1"),
                EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                        BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE));
    }

    @Override
    public DecodeResult decode(ImageData source) throws DecodeException {
        // Timing starts here, so costMillis covers fetching the gray Mat, copying it and decoding,
        // but not building the result.
        long start = System.nanoTime();
        Mat gray = source.getSourceMat(FORMAT_GRAY);
        if (gray == null) {
            throw new DecodeException(source, "no image data");
        }
        int width = gray.cols();
        int height = gray.rows();
        // One byte per pixel, filled from row 0, column 0 onward by Mat.get.
        byte[] data = new byte[width * height];
        gray.get(0, 0, data);
        // The fetched Mat is released unless it is the image's own raw Mat.
        if (gray != source.getRawData()) {
            gray.release();
        }
        // A fresh reader for each call; the hints are passed with the decode call instead of being
        // stored on the reader.
        MultiFormatReader reader = new MultiFormatReader();
        Result result = null;
        try {
            // The gray bytes act as a full-frame Y plane: crop offset 0,0, crop size width by
            // height, no horizontal flip.
            PlanarYUVLuminanceSource luminance = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // Any ReaderException, including not-found, checksum and format failures, leaves
            // result null.
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(luminance)), mHints);
        } catch (ReaderException e) {
            // not found: an undecoded result is returned below
        }
        // Nanoseconds to milliseconds as a float, e.g. 12,500,000 ns gives 12.5.
        float costMillis = (System.nanoTime() - start) / 1000000.0f;
        if (result == null) {
            // A miss still produces a result: decoded false, no text, empty content type,
            // confidence 0.
            return new DecodeResult(source, mDecoderInfo, false, null, ContentType.empty(), 0f, costMillis);
        }
        // Only QR_CODE maps to qrCode; every other allowed format, such as CODE_128 or EAN_13,
        // counts as barCode.
        ContentType type = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? ContentType.qrCode() : ContentType.barCode();
        DecodeResult decodeResult = new DecodeResult(source, mDecoderInfo, true, result.getText(), type, 1f, costMillis);
        // The location is optional and is attached only when at least one non-null point exists.
        Rect bound = bound(result.getResultPoints(), width, height);
        if (bound != null) {
            decodeResult.setLocation(new Location(bound, new Size(width, height)));
        }
        return decodeResult;
    }

    /**
     * Bounding box of the non-null points in pixel coordinates, or null when there are no points.
     */
    private static Rect bound(ResultPoint[] points, int width, int height) {
        if (points == null || points.length == 0) {
            return null;
        }
        // The start values are inverted extremes, so the first point sets all four. If every point
        // is null they stay inverted, and the left > right check catches that.
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            if (p == null) continue;
            left = Math.min(left, p.getX());
            top = Math.min(top, p.getY());
            right = Math.max(right, p.getX());
            bottom = Math.max(bottom, p.getY());
        }
        if (left > right) {
            return null;
        }
        // Left and top truncate and clamp at 0. Right and bottom round up and add one so the edge
        // pixel falls inside the exclusive Rect edge, then clamp to the image. For example, points
        // (10.4, 20.6) and (50.2, 60.9) in a 640x480 image give Rect(10, 20, 52, 62).
        return new Rect(Math.max(0, (int) left), Math.max(0, (int) top),
                Math.min(width, (int) Math.ceil(right) + 1), Math.min(height, (int) Math.ceil(bottom) + 1));
    }

    @Override
    public String getId() {
        return mDecoderInfo.getId();
    }

    @Override
    public Object getParam(String name) {
        // There are no tunable parameters: every name reads as null.
        return null;
    }

    @Override
    public boolean setParam(String name, Object param) {
        // Every set is refused.
        return false;
    }

    /**
     * Nothing to free: each decode creates and drops its own reader and buffer.
     */
    @Override
    public void release() {
    }
}
