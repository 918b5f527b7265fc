/* Stand-in for OpenCV (native code): plain-Java Mat and the few operations the app calls. */
package org.opencv.imgproc;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Size;

/** Geometric transforms with bilinear sampling and a black border. */
public class Imgproc {
    public static final int COLOR_RGB2GRAY = 7;

    /** Only RGB to grey: 0.299 R + 0.587 G + 0.114 B a pixel, into an 8-bit one-channel dst. */
    public static void cvtColor(Mat src, Mat dst, int code) {
        // The code argument is never read, so every code gives this grey result from the first
        // three channels; OpenCV converts according to the code it is given.
        dst.create(src.rows(), src.cols(), CvType.CV_8UC1);
        for (int r = 0; r < src.rows(); r++) {
            for (int c = 0; c < src.cols(); c++) {
                double[] p = src.get(r, c);
                dst.put(r, c, 0.299 * p[0] + 0.587 * p[1] + 0.114 * p[2]);
            }
        }
    }

    /** 2 x 3 CV_64F matrix that rotates by angle degrees (counter-clockwise) about center. */
    public static Mat getRotationMatrix2D(Point center, double angle, double scale) {
        double a = Math.toRadians(angle);
        double alpha = Math.cos(a) * scale;
        double beta = Math.sin(a) * scale;
        Mat m = new Mat(2, 3, CvType.CV_64FC1);
        m.put(0, 0, alpha, beta, (1 - alpha) * center.x - beta * center.y,
                -beta, alpha, beta * center.x + (1 - alpha) * center.y);
        return m;
    }

    public static void warpAffine(Mat src, Mat dst, Mat m, Size dsize) {
        double[] h = {
                m.get(0, 0)[0], m.get(0, 1)[0], m.get(0, 2)[0],
                m.get(1, 0)[0], m.get(1, 1)[0], m.get(1, 2)[0],
                0, 0, 1};
        warp(src, dst, invert3(h), dsize);
    }

    public static void warpPerspective(Mat src, Mat dst, Mat m, Size dsize) {
        double[] h = new double[9];
        for (int i = 0; i < 9; i++) {
            h[i] = m.get(i / 3, i % 3)[0];
        }
        warp(src, dst, invert3(h), dsize);
    }

    /** 3 x 3 CV_64F matrix mapping the four src points onto the four dst points. */
    public static Mat getPerspectiveTransform(Mat src, Mat dst) {
        double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            double x = src.get(i, 0)[0];
            double y = src.get(i, 0)[1];
            double u = dst.get(i, 0)[0];
            double v = dst.get(i, 0)[1];
            a[i] = new double[]{x, y, 1, 0, 0, 0, -x * u, -y * u, u};
            a[i + 4] = new double[]{0, 0, 0, x, y, 1, -x * v, -y * v, v};
        }
        double[] s = solve(a);
        Mat m = new Mat(3, 3, CvType.CV_64FC1);
        m.put(0, 0, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], 1);
        return m;
    }

    /** The smallest upright rectangle holding all the points (width = max - min + 1). */
    public static Rect boundingRect(MatOfPoint points) {
        Point[] p = points.toArray();
        if (p.length == 0) {
            return new Rect(0, 0, 0, 0);
        }
        double minX = p[0].x;
        double minY = p[0].y;
        double maxX = minX;
        double maxY = minY;
        for (Point q : p) {
            minX = Math.min(minX, q.x);
            minY = Math.min(minY, q.y);
            maxX = Math.max(maxX, q.x);
            maxY = Math.max(maxY, q.y);
        }
        int x = (int) Math.floor(minX);
        int y = (int) Math.floor(minY);
        return new Rect(x, y, (int) Math.floor(maxX) - x + 1, (int) Math.floor(maxY) - y + 1);
    }

    private static void warp(Mat src, Mat dst, double[] inv, Size dsize) {
        // A zero dsize gives an empty dst here, whereas OpenCV's warps then take the size of src.
        int w = (int) dsize.width;
        int hgt = (int) dsize.height;
        int cn = src.channels();
        double[] out = new double[w * hgt * cn];
        double[] px = new double[cn];
        for (int y = 0; y < hgt; y++) {
            for (int x = 0; x < w; x++) {
                double d = inv[6] * x + inv[7] * y + inv[8];
                double sx = (inv[0] * x + inv[1] * y + inv[2]) / d;
                double sy = (inv[3] * x + inv[4] * y + inv[5]) / d;
                sample(src, sx, sy, px);
                System.arraycopy(px, 0, out, (y * w + x) * cn, cn);
            }
        }
        // src may be dst: it is read in full before dst is remade.
        dst.create(hgt, w, src.type());
        dst.put(0, 0, out);
    }

    private static void sample(Mat src, double sx, double sy, double[] px) {
        int x0 = (int) Math.floor(sx);
        int y0 = (int) Math.floor(sy);
        double fx = sx - x0;
        double fy = sy - y0;
        for (int c = 0; c < px.length; c++) {
            // Weights are kept at full double precision here; OpenCV's bilinear warps quantise
            // them to 1/32 steps, so 8-bit results can differ by a level.
            px[c] = (1 - fx) * (1 - fy) * pixel(src, x0, y0, c) + fx * (1 - fy) * pixel(src, x0 + 1, y0, c)
                    + (1 - fx) * fy * pixel(src, x0, y0 + 1, c) + fx * fy * pixel(src, x0 + 1, y0 + 1, c);
        }
    }

    private static double pixel(Mat src, int x, int y, int c) {
        if (x < 0 || y < 0 || x >= src.cols() || y >= src.rows()) {
            return 0;
        }
        return src.get(y, x)[c];
    }

    private static double[] invert3(double[] m) {
        double a = m[0], b = m[1], c = m[2], d = m[3], e = m[4], f = m[5], g = m[6], h = m[7], i = m[8];
        double det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
        if (det == 0) {
            return new double[9];
        }
        return new double[]{
                (e * i - f * h) / det, (c * h - b * i) / det, (b * f - c * e) / det,
                (f * g - d * i) / det, (a * i - c * g) / det, (c * d - a * f) / det,
                (d * h - e * g) / det, (b * g - a * h) / det, (a * e - b * d) / det};
    }

    /** Gauss-Jordan elimination with partial pivoting on an n x (n + 1) augmented matrix. */
    private static double[] solve(double[][] a) {
        int n = a.length;
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int r = col + 1; r < n; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            double[] t = a[col];
            a[col] = a[pivot];
            a[pivot] = t;
            double p = a[col][col];
            if (p == 0) {
                continue;
            }
            for (int k = col; k <= n; k++) {
                a[col][k] /= p;
            }
            for (int r = 0; r < n; r++) {
                if (r != col && a[r][col] != 0) {
                    double factor = a[r][col];
                    for (int k = col; k <= n; k++) {
                        a[r][k] -= factor * a[col][k];
                    }
                }
            }
        }
        double[] x = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = a[i][n];
        }
        return x;
    }
}
