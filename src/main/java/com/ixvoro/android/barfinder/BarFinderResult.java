/*
 * Holds a barcode box found by the native finder: center, size, rotation in degrees, confidence
 * and a found flag, all fixed at construction. It also holds a mutable content string that
 * BarFinder.decode fills in.
 */
package com.ixvoro.android.barfinder;

public final class BarFinderResult {

    /**
     * decode uses center, size and degree as the rotated crop box, in pixels of the Mat it was
     * given.
     */
    public final float centerX;

    public final float centerY;

    public final float width;

    public final float height;

    public final float degree;

    public final float confidence;

    public final boolean found;

    /**
     * Null until set; decode always sets it before returning, to the decoded text or to an empty
     * string.
     */
    public String content;

    public BarFinderResult(boolean found, float centerX, float centerY, float width, float height,
                           float degree, float confidence) {
        this.found = found;
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.degree = degree;
        this.confidence = confidence;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getConfidence() {
        return confidence;
    }

    public String getContent() {
        return content;
    }

    public float getDegree() {
        return degree;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public boolean isFound() {
        return found;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
