/* Stand-in for OpenCV (native code): plain-Java Mat and the few operations the app calls. */
package org.opencv.core;

/** n points as an n x 1 CV_32SC2 Mat. */
public class MatOfPoint extends Mat {
    public MatOfPoint() {
        super(0, 1, CvType.CV_32SC2);
    }

    public MatOfPoint(Point... points) {
        super(points.length, 1, CvType.CV_32SC2);
        for (int i = 0; i < points.length; i++) {
            set(i, 0, 0, points[i].x);
            set(i, 0, 1, points[i].y);
        }
    }

    public Point[] toArray() {
        Point[] out = new Point[rows];
        for (int i = 0; i < rows; i++) {
            out[i] = new Point(at(i, 0, 0), at(i, 0, 1));
        }
        return out;
    }
}
