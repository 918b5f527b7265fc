/* Stand-in for OpenCV (native code): plain-Java Mat and the few operations the app calls. */
package org.opencv.core;

public class Core {
    /**
     * Each element v of src (cn channels) becomes m * [v, 1] (m is rows x cn or rows x (cn + 1));
     * dst gets the depth of src and m.rows channels.
     */
    public static void transform(Mat src, Mat dst, Mat m) {
        int cn = src.channels();
        if (m.cols != cn && m.cols != cn + 1) {
            throw new IllegalArgumentException("transform matrix must have " + cn + " or " + (cn + 1) + " columns");
        }
        int outCn = m.rows;
        double[] out = new double[src.rows * src.cols * outCn];
        int depth = CvType.depth(src.type);
        for (int r = 0; r < src.rows; r++) {
            for (int c = 0; c < src.cols; c++) {
                for (int o = 0; o < outCn; o++) {
                    double v = m.cols == cn + 1 ? m.at(o, cn, 0) : 0;
                    for (int k = 0; k < cn; k++) {
                        v += m.at(o, k, 0) * src.at(r, c, k);
                    }
                    out[(r * src.cols + c) * outCn + o] = Mat.saturate(v, depth);
                }
            }
        }
        dst.rows = src.rows;
        dst.cols = src.cols;
        dst.type = CvType.makeType(depth, outCn);
        dst.data = out;
    }
}
