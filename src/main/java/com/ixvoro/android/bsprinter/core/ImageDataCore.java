/*
 * Turns a Bitmap into packed one-bit rows for printer bitmap commands. Each pixel is blended
 * against white by its alpha, reduced to luminance, and thresholded at 128. halftoneMode can add
 * Floyd–Steinberg error diffusion to that threshold. The output holds widthBytes × height bytes,
 * the size that the CPCL and TSPL image commands expect to follow them.
 */
package com.ixvoro.android.bsprinter.core;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 将图片转换为打印机的点阵数据：每行按字节对齐，每字节 8 个点，高位在前，1 为黑点
 */
public class ImageDataCore {

    /** 阈值二值化 */
    public static final int HALFTONE_THRESHOLD = 0;
    /** Floyd-Steinberg 抖动 */
    public static final int HALFTONE_DITHER = 1;

    /**
     * Read on each printDataFormat call; any value other than HALFTONE_DITHER gives plain
     * thresholding.
     */
    public int halftoneMode = HALFTONE_THRESHOLD;

    public byte[] printDataFormat(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds up, so a 10-pixel row takes 2 bytes and its last 6 bits stay 0 (white).
        int widthBytes = (width + 7) / 8;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] gray = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int alpha = Color.alpha(c);
            int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            // transparent pixels count as white paper
            gray[i] = 255 - (255 - lum) * alpha / 255;
        }
        byte[] data = new byte[widthBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int old = gray[i];
                boolean black = old < 128;
                if (black) {
                    data[y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
                if (halftoneMode == HALFTONE_DITHER) {
                    // The error is pushed into pixels not yet visited, to the right and below,
                    // with weights of 7, 3, 5 and 1 sixteenths. For example, gray 100 prints
                    // black, and its error of 100 adds 43 to the right neighbour.
                    int err = old - (black ? 0 : 255);
                    if (x + 1 < width) gray[i + 1] += err * 7 / 16;
                    if (y + 1 < height) {
                        if (x > 0) gray[i + width - 1] += err * 3 / 16;
                        gray[i + width] += err * 5 / 16;
                        if (x + 1 < width) gray[i + width + 1] += err / 16;
                    }
                }
            }
        }
        return data;
    }
}
