/* Stand-in for OpenCV (native code): plain-Java Mat and the few operations the app calls. */
package org.opencv.core;

public class Size {
    public double width;
    public double height;

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public Size() {
        this(0, 0);
    }
}
