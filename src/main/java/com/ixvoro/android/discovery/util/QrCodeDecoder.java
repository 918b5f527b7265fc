/*
 * Decodes a QR or CODE_128 barcode from an image with ZXing. decodeBitmap copies an Android
 * bitmap's pixels into an RGB luminance source and hands it to decodeLuminance. decodeLuminance
 * binarizes the source and runs the shared reader with hints set once in the static block.
 */
package com.ixvoro.android.discovery.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;

public class QrCodeDecoder {

    private static final HashMap<DecodeHintType, Object> HINTS;
    private static final MultiFormatReader reader;

    static {
        HINTS = new HashMap<>();
        // Limiting the hints to these two formats means the reader tries no other barcode types.
        Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.CODE_128));
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader = new MultiFormatReader();
    }

    public static Result decodeBitmap(Bitmap bitmap) throws NotFoundException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are stored row by row with a stride equal to the width. For example, a 640x480
        // bitmap needs 307200 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        return decodeLuminance(source);
    }

    public static Result decodeLuminance(LuminanceSource source) throws NotFoundException {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        // Throws NotFoundException when neither format is found in the image.
        return reader.decode(bitmap, HINTS);
    }
}
