/* Stand-in for OpenCV (native code): plain-Java Mat and the few operations the app calls. */
package org.opencv.core;

public final class CvType {
    public static final int CV_8U = 0;
    public static final int CV_32S = 4;
    public static final int CV_32F = 5;
    public static final int CV_64F = 6;

    public static final int CV_8UC1 = makeType(CV_8U, 1);
    public static final int CV_8UC3 = makeType(CV_8U, 3);
    public static final int CV_8UC4 = makeType(CV_8U, 4);
    public static final int CV_32SC2 = makeType(CV_32S, 2);
    public static final int CV_32FC2 = makeType(CV_32F, 2);
    public static final int CV_64FC1 = makeType(CV_64F, 1);

    /**
     * Channels are not range-checked here, unlike OpenCV, which throws for a count outside 1 to
     * 511.
     */
    public static int makeType(int depth, int channels) {
        return (depth & 7) + ((channels - 1) << 3);
    }

    public static int depth(int type) {
        return type & 7;
    }

    public static int channels(int type) {
        return (type >> 3) + 1;
    }
}
