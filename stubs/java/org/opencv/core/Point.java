/* Stand-in for OpenCV (native code): plain-Java Mat and the few operations the app calls. */
package org.opencv.core;

public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point() {
        this(0, 0);
    }

    @Override
    public String toString() {
        return "{" + x + ", " + y + "}";
    }
}
