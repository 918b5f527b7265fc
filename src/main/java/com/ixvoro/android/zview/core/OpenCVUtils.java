/*
 * Converts, crops and rotates OpenCV Mats and moves pixels between Mats and Bitmaps. convertFormat
 * dispatches on integer format codes: gray goes through convertToGrayMat, RGBA through grayToRgba
 * or yuvToRgba, and the two RGBA codes count as one layout. The pixel loops read and write bytes,
 * so they work on 8-bit data. Some paths return the input itself or a submat sharing its data, so
 * a caller must check identity before releasing either.
 */
package com.ixvoro.android.zview.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * ImageData 使用的 Mat 工具：格式转换、裁剪、旋转、与 Bitmap 互转。
 * YUV 格式的 Mat 为单通道、(高 × 1.5) 行，Y 平面在上；Bitmap 格式的 Mat 为 RGBA 四通道。
 */
public final class OpenCVUtils {

    /**
     * Format codes; they are the same values the ImageFormat annotation allows.
     */
    private static final int FORMAT_GRAY_YUV = 1;
    private static final int FORMAT_RGB_565 = 100;
    private static final int FORMAT_ARGB_8888 = 101;
    private static final int FORMAT_NV21 = 200;
    private static final int FORMAT_NV12 = 201;
    private static final int FORMAT_YUV420_888 = 301;
    private static final int FORMAT_YV12 = 302;

    private OpenCVUtils() {
    }

    private static boolean isYuv(int format) {
        return format == FORMAT_NV21 || format == FORMAT_NV12 || format == FORMAT_YUV420_888 || format == FORMAT_YV12;
    }

    private static boolean isRgba(int format) {
        return format == FORMAT_RGB_565 || format == FORMAT_ARGB_8888;
    }

    /**
     * 格式相同时返回 src 本身，否则返回新的 Mat
     */
    public static Mat convertFormat(Mat src, int srcFormat, int desiredFormat) {
        // Equal codes, or two RGBA codes, return src itself, so the result must not be released
        // apart from src.
        if (srcFormat == desiredFormat || (isRgba(srcFormat) && isRgba(desiredFormat))) {
            return src;
        }
        if (desiredFormat == FORMAT_GRAY_YUV) {
            return convertToGrayMat(src, srcFormat);
        }
        if (isRgba(desiredFormat)) {
            if (srcFormat == FORMAT_GRAY_YUV) {
                return grayToRgba(src);
            }
            if (isYuv(srcFormat)) {
                return yuvToRgba(src, srcFormat);
            }
        }
        // Any other target, such as a YUV code, is refused.
        throw new IllegalArgumentException("unsupported conversion: " + srcFormat + " -> " + desiredFormat);
    }

    public static Mat convertToGrayMat(Mat src, int srcFormat) {
        if (srcFormat == FORMAT_GRAY_YUV) {
            return src;
        }
        if (isYuv(srcFormat)) {
            // For YUV the Y plane is the top two thirds of the rows, returned as a submat sharing
            // src's data; e.g. a 720-row Mat gives rows 0 to 479.
            return src.submat(0, src.rows() * 2 / 3, 0, src.cols());
        }
        int w = src.cols();
        int h = src.rows();
        // RGBA input falls through to a weighted sum per pixel; with fewer than three channels the
        // first channel stands in for all three.
        int cn = src.channels();
        Mat gray = new Mat(h, w, CvType.CV_8UC1);
        byte[] in = new byte[w * cn];
        byte[] out = new byte[w];
        for (int y = 0; y < h; y++) {
            src.get(y, 0, in);
            for (int x = 0; x < w; x++) {
                int i = x * cn;
                int r = in[i] & 0xff;
                int g = cn >= 3 ? in[i + 1] & 0xff : r;
                int b = cn >= 3 ? in[i + 2] & 0xff : r;
                // Luma weights 0.299, 0.587 and 0.114 scaled by 1000 in integers; e.g. pure red
                // 255 gives 255*299/1000 = 76.
                out[x] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
            }
            gray.put(y, 0, out);
        }
        return gray;
    }

    private static Mat grayToRgba(Mat gray) {
        int w = gray.cols();
        int h = gray.rows();
        Mat rgba = new Mat(h, w, CvType.CV_8UC4);
        byte[] in = new byte[w];
        byte[] out = new byte[w * 4];
        for (int y = 0; y < h; y++) {
            gray.get(y, 0, in);
            for (int x = 0; x < w; x++) {
                // Gray is copied into R, G and B with opaque alpha.
                out[x * 4] = in[x];
                out[x * 4 + 1] = in[x];
                out[x * 4 + 2] = in[x];
                out[x * 4 + 3] = (byte) 255;
            }
            rgba.put(y, 0, out);
        }
        return rgba;
    }

    private static Mat yuvToRgba(Mat yuv, int format) {
        int w = yuv.cols();
        // The Mat holds 1.5 times the image rows; e.g. 720 rows mean a 480-row image, whose w*480
        // luma bytes come before the chroma bytes.
        int h = yuv.rows() * 2 / 3;
        byte[] all = new byte[yuv.rows() * w];
        yuv.get(0, 0, all);
        int frame = w * h;
        // Each planar chroma plane holds a quarter of the luma byte count.
        int quarter = frame / 4;
        Mat rgba = new Mat(h, w, CvType.CV_8UC4);
        byte[] out = new byte[w * 4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int lum = all[y * w + x] & 0xff;
                int u;
                int v;
                // One chroma sample covers a 2x2 luma block.
                int cx = x / 2;
                int cy = y / 2;
                switch (format) {
                    case FORMAT_NV21: {
                        // Interleaved chroma rows are w bytes holding w/2 pairs; NV21 puts V
                        // first, NV12 U first.
                        int i = frame + cy * w + cx * 2;
                        v = all[i] & 0xff;
                        u = all[i + 1] & 0xff;
                        break;
                    }
                    case FORMAT_NV12: {
                        int i = frame + cy * w + cx * 2;
                        u = all[i] & 0xff;
                        v = all[i + 1] & 0xff;
                        break;
                    }
                    case FORMAT_YV12: {
                        // Planar chroma rows are w/2 wide; YV12 stores the V plane before the U
                        // plane.
                        int i = cy * (w / 2) + cx;
                        v = all[frame + i] & 0xff;
                        u = all[frame + quarter + i] & 0xff;
                        break;
                    }
                    // Only FORMAT_YUV420_888 reaches this branch, read as planar with U before V.
                    default: {
                        int i = cy * (w / 2) + cx;
                        u = all[frame + i] & 0xff;
                        v = all[frame + quarter + i] & 0xff;
                        break;
                    }
                }
                // Chroma is centred on 128, then converted with rounding and clamping; e.g. lum
                // 100, u 128, v 228 gives e = 100 and red 100 + 140.2, stored as 240.
                int d = u - 128;
                int e = v - 128;
                out[x * 4] = clamp(lum + 1.402f * e);
                out[x * 4 + 1] = clamp(lum - 0.344f * d - 0.714f * e);
                out[x * 4 + 2] = clamp(lum + 1.772f * d);
                out[x * 4 + 3] = (byte) 255;
            }
            rgba.put(y, 0, out);
        }
        return rgba;
    }

    private static byte clamp(float v) {
        // Rounds first, then limits to 0..255 before narrowing to a byte.
        return (byte) Math.max(0, Math.min(255, Math.round(v)));
    }

    /**
     * 按 location 的外接矩形裁剪，超出部分被截掉
     */
    public static Mat cropMat(Mat src, Location location) {
        // Bounds are clipped to the image, e.g. left -10 becomes 0; an empty overlap throws. The
        // result is a submat sharing src's data.
        Rect rect = location.toRect();
        int left = Math.max(rect.left, 0);
        int top = Math.max(rect.top, 0);
        int right = Math.min(rect.right, src.cols());
        int bottom = Math.min(rect.bottom, src.rows());
        if (right <= left || bottom <= top) {
            throw new IllegalArgumentException("crop out of image: " + rect);
        }
        return src.submat(top, bottom, left, right);
    }

    /**
     * 顺时针旋转 90 的倍数度；0 度返回 src 本身
     */
    public static Mat rotateMat(Mat src, int degrees) {
        // Normalises any int, negative included, into 0..359; e.g. -90 becomes 270 and 450 becomes
        // 90.
        int rotate = ((degrees % 360) + 360) % 360;
        if (rotate == 0) {
            return src;
        }
        if (rotate % 90 != 0) {
            throw new IllegalArgumentException("unsupported rotation: " + degrees);
        }
        int w = src.cols();
        int h = src.rows();
        int cn = src.channels();
        byte[] in = new byte[w * h * cn];
        src.get(0, 0, in);
        // Quarter turns swap width and height; a half turn keeps them.
        int outW = rotate == 180 ? w : h;
        int outH = rotate == 180 ? h : w;
        byte[] out = new byte[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx;
                int ny;
                // Clockwise quarter turn: source row y becomes output column h-1-y; e.g. in a
                // 3-row image the top-left pixel lands at column 2, row 0.
                if (rotate == 90) {
                    nx = h - 1 - y;
                    ny = x;
                } else if (rotate == 180) {
                    nx = w - 1 - x;
                    ny = h - 1 - y;
                } else {
                    // 270 degrees: the top-left pixel goes to the bottom-left, column 0, row w-1.
                    nx = y;
                    ny = w - 1 - x;
                }
                // Copies all cn channel bytes of one pixel together, so channel order is kept.
                System.arraycopy(in, (y * w + x) * cn, out, (ny * outW + nx) * cn, cn);
            }
        }
        // The output keeps src's type, so channel count is unchanged.
        Mat dst = new Mat(outH, outW, src.type());
        dst.put(0, 0, out);
        return dst;
    }

    public static Bitmap matToBitmap(Mat mat) {
        // The bitmap is always ARGB_8888 at the Mat's size, and OpenCV's Utils copies the pixels.
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /**
     * 转为 RGBA 四通道 Mat
     */
    public static Mat bitmapToMat(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Mat mat = new Mat(h, w, CvType.CV_8UC4);
        int[] row = new int[w];
        byte[] out = new byte[w * 4];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = row[x];
                // getPixels gives packed ARGB ints, reordered here to R, G, B, A bytes; e.g.
                // 0x80FF0000 becomes 255, 0, 0, 128.
                out[x * 4] = (byte) (c >> 16);
                out[x * 4 + 1] = (byte) (c >> 8);
                out[x * 4 + 2] = (byte) c;
                out[x * 4 + 3] = (byte) (c >>> 24);
            }
            mat.put(y, 0, out);
        }
        return mat;
    }
}
