/* Stand-in for OpenCV (native code): plain-Java Mat and the few operations the app calls. */
package org.opencv.core;

public class RotatedRect {
    public Point center;
    public Size size;
    public double angle;

    public RotatedRect(Point center, Size size, double angle) {
        this.center = center;
        this.size = size;
        this.angle = angle;
    }

    /** The four corners: bottom-left, top-left, top-right, bottom-right (for angle 0). */
    public void points(Point[] pt) {
        double a = Math.toRadians(angle);
        double b = Math.cos(a) * 0.5;
        double s = Math.sin(a) * 0.5;
        pt[0] = new Point(center.x - s * size.height - b * size.width, center.y + b * size.height - s * size.width);
        pt[1] = new Point(center.x + s * size.height - b * size.width, center.y - b * size.height - s * size.width);
        pt[2] = new Point(2 * center.x - pt[0].x, 2 * center.y - pt[0].y);
        pt[3] = new Point(2 * center.x - pt[1].x, 2 * center.y - pt[1].y);
    }
}
