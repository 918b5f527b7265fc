/*
 * Mutable float width and height. scale returns a new SizeF with each side multiplied by its own
 * ratio, without rounding, and leaves the source unchanged.
 */
package com.ixvoro.android.zview.core;

/** 浮点尺寸数据 */
public final class SizeF {
  public float width;
  public float height;

  public SizeF(float width, float height) {
    this.width = width;
    this.height = height;
  }

  public float getHeight() {
    return height;
  }

  public float getWidth() {
    return width;
  }

  public void setHeight(float height) {
    this.height = height;
  }

  public void setWidth(float width) {
    this.width = width;
  }

  public static SizeF scale(SizeF src, float ratioW, float ratioH) {
    return new SizeF(src.getWidth() * ratioW, src.getHeight() * ratioH);
  }
}
