/* Stand-in for OpenCV (native code): plain-Java Mat and the few operations the app calls. */
package org.opencv.core;

import java.util.concurrent.atomic.AtomicLong;

/**
 * rows x cols elements of CvType channels each, held as doubles in row-major order and saturated
 * to the type when read or written. submat copies (it does not share the pixels).
 */
public class Mat {
    private static final AtomicLong IDS = new AtomicLong(1);

    /**
     * A counter taken from IDS, not the address of a native object as in OpenCV, though each Mat
     * still gets a distinct value.
     */
    public final long nativeObj = IDS.getAndIncrement();
    int rows;
    int cols;
    int type;
    double[] data;

    public Mat() {
        this(0, 0, CvType.CV_8UC1);
    }

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.data = new double[rows * cols * CvType.channels(type)];
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int width() {
        return cols;
    }

    public int height() {
        return rows;
    }

    public int type() {
        return type;
    }

    public int channels() {
        return CvType.channels(type);
    }

    public Size size() {
        return new Size(cols, rows);
    }

    public boolean empty() {
        return data == null || data.length == 0;
    }

    public void release() {
        rows = 0;
        cols = 0;
        data = new double[0];
    }

    double at(int row, int col, int ch) {
        return data[(row * cols + col) * channels() + ch];
    }

    void set(int row, int col, int ch, double v) {
        data[(row * cols + col) * channels() + ch] = saturate(v, CvType.depth(type));
    }

    static double saturate(double v, int depth) {
        switch (depth) {
            case CvType.CV_8U:
                return Math.max(0, Math.min(255, Math.rint(v)));
            case CvType.CV_32S:
                return Math.rint(v);
            case CvType.CV_32F:
                return (float) v;
            default:
                return v;
        }
    }

    /** Copies bytes into the Mat from (row, col) on; returns the count written. */
    public int put(int row, int col, byte[] src) {
        // Any depth takes bytes here, with no check that src.length is a multiple of channels;
        // OpenCV throws in either case unless the Mat is CV_8U or CV_8S.
        int start = (row * cols + col) * channels();
        int n = Math.min(src.length, data.length - start);
        for (int i = 0; i < n; i++) {
            data[start + i] = saturate(src[i] & 0xff, CvType.depth(type));
        }
        return n;
    }

    public int put(int row, int col, double... src) {
        int start = (row * cols + col) * channels();
        int n = Math.min(src.length, data.length - start);
        for (int i = 0; i < n; i++) {
            data[start + i] = saturate(src[i], CvType.depth(type));
        }
        return n;
    }

    /** Copies the Mat into bytes from (row, col) on; returns the count read. */
    public int get(int row, int col, byte[] dst) {
        // Values are clamped to 0..255 for any depth, where OpenCV throws for a Mat that is not
        // CV_8U or CV_8S.
        int start = (row * cols + col) * channels();
        int n = Math.min(dst.length, data.length - start);
        for (int i = 0; i < n; i++) {
            dst[i] = (byte) (int) Math.max(0, Math.min(255, Math.rint(data[start + i])));
        }
        return n;
    }

    public double[] get(int row, int col) {
        double[] out = new double[channels()];
        for (int c = 0; c < out.length; c++) {
            out[c] = at(row, col, c);
        }
        return out;
    }

    public Mat submat(int rowStart, int rowEnd, int colStart, int colEnd) {
        if (rowStart < 0 || colStart < 0 || rowEnd > rows || colEnd > cols || rowStart > rowEnd || colStart > colEnd) {
            throw new IllegalArgumentException("submat out of range");
        }
        Mat m = new Mat(rowEnd - rowStart, colEnd - colStart, type);
        int cn = channels();
        for (int r = 0; r < m.rows; r++) {
            System.arraycopy(data, ((rowStart + r) * cols + colStart) * cn, m.data, r * m.cols * cn, m.cols * cn);
        }
        return m;
    }

    public Mat clone() {
        Mat m = new Mat(rows, cols, type);
        System.arraycopy(data, 0, m.data, 0, data.length);
        return m;
    }

    @Override
    public String toString() {
        return "Mat [ " + rows + "*" + cols + "*CV_" + CvType.depth(type) + "C" + channels() + " ]";
    }
}
