/*
 * Wraps a ZBar ImageScanner. decode asks the image for a gray Mat, copies its bytes into a Y800
 * image and scans it, returning the first symbol with data and the elapsed time. The scanner
 * starts with every symbology off and CODE128 on. setParam with EnableQRCode and a Boolean
 * switches QR codes. decode and setParam are synchronized, so a setting change never lands during
 * a scan.
 */
package com.ixvoro.android.zview.decoder.zbar;

import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.decoder.ContentType;
import com.ixvoro.android.zview.decoder.DecodeException;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.Decoder;
import com.ixvoro.android.zview.decoder.DecoderInfo;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import org.opencv.core.Mat;

/**
 * ZBar 解码器：默认只解 CODE128，参数 EnableQRCode 打开二维码
 */
public final class ZBarDecoder implements Decoder {

    public static final String PARAM_ENABLE_QRCODE = "EnableQRCode";
    /**
     * Same code as FORMAT_GRAY_YUV in OpenCVUtils.
     */
    private static final int FORMAT_GRAY = 1;

    private final DecoderInfo mDecoderInfo = new DecoderInfo("ZBar");
    private final ImageScanner mScanner = new ImageScanner();
    private boolean mQRCodeEnabled;

    private ZBarDecoder() {
        // Setting symbol NONE to 0 turns all symbologies off first, so only CODE128, and QR once
        // enabled, are decoded.
        mScanner.setConfig(Symbol.NONE, Config.ENABLE, 0);
        mScanner.setConfig(Symbol.CODE128, Config.ENABLE, 1);
    }

    public static ZBarDecoder create() {
        return new ZBarDecoder();
    }

    @Override
    public synchronized DecodeResult decode(ImageData source) throws DecodeException {
        // The timing covers gray conversion, copying and scanning.
        long start = System.nanoTime();
        Mat gray = source.getSourceMat(FORMAT_GRAY);
        if (gray == null) {
            throw new DecodeException(source, "no image data");
        }
        int width = gray.cols();
        int height = gray.rows();
        // One byte per pixel, row-major, matching the 8-bit single-channel gray layout.
        byte[] data = new byte[width * height];
        gray.get(0, 0, data);
        // The fetched Mat is released unless it is the image's own raw Mat.
        if (gray != source.getRawData()) {
            gray.release();
        }
        // Y800 is ZBar's 8-bit grayscale format, matching the copied bytes.
        Image image = new Image(width, height, "Y800");
        image.setData(data);
        int count = mScanner.scanImage(image);
        float costMillis = (System.nanoTime() - start) / 1000000.0f;
        for (Symbol symbol : mScanner.getResults()) {
            // A result is returned only when the scan reported symbols; the first with data wins,
            // with confidence 1.
            if (count > 0 && symbol.getData() != null) {
                ContentType type = symbol.getType() == Symbol.QRCODE ? ContentType.qrCode() : ContentType.barCode();
                return new DecodeResult(source, mDecoderInfo, true, symbol.getData(), type, 1f, costMillis);
            }
        }
        // No usable symbol: an unsuccessful result with empty content and confidence 0 that still
        // carries the elapsed time.
        return new DecodeResult(source, mDecoderInfo, false, null, ContentType.empty(), 0f, costMillis);
    }

    @Override
    public String getId() {
        return mDecoderInfo.getId();
    }

    @Override
    public Object getParam(String name) {
        if (PARAM_ENABLE_QRCODE.equals(name)) {
            return mQRCodeEnabled;
        }
        return null;
    }

    @Override
    public synchronized boolean setParam(String name, Object param) {
        // Anything other than EnableQRCode with a Boolean is rejected without touching the
        // scanner.
        if (PARAM_ENABLE_QRCODE.equals(name) && param instanceof Boolean) {
            mQRCodeEnabled = (Boolean) param;
            mScanner.setConfig(Symbol.QRCODE, Config.ENABLE, mQRCodeEnabled ? 1 : 0);
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // Frees the scanner's native resources.
        mScanner.destroy();
    }
}
