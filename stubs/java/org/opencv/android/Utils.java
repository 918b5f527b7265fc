/* Stand-in for OpenCV (native code): plain-Java Mat and the few operations the app calls. */
package org.opencv.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.opencv.core.Mat;

public class Utils {
    /**
     * Copies a CV_8UC1 (grey), CV_8UC3 (RGB) or CV_8UC4 (RGBA) Mat into a bitmap of the same
     * size.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        if (mat.width() != bmp.getWidth() || mat.height() != bmp.getHeight()) {
            throw new IllegalArgumentException("Mat and Bitmap sizes differ");
        }
        int cn = mat.channels();
        if (cn != 1 && cn != 3 && cn != 4) {
            throw new IllegalArgumentException("Mat must have 1, 3 or 4 channels");
        }
        int w = mat.width();
        int[] row = new int[w];
        byte[] px = new byte[w * cn];
        for (int y = 0; y < mat.height(); y++) {
            mat.get(y, 0, px);
            for (int x = 0; x < w; x++) {
                int i = x * cn;
                int r = px[i] & 0xff;
                int g = cn == 1 ? r : px[i + 1] & 0xff;
                int b = cn == 1 ? r : px[i + 2] & 0xff;
                int a = cn == 4 ? px[i + 3] & 0xff : 255;
                row[x] = Color.argb(a, r, g, b);
            }
            bmp.setPixels(row, 0, w, 0, y, w, 1);
        }
    }
}
