/*
 * Mutable float coordinate pair with public fields, plain getters and setters, and no validation.
 */
package com.ixvoro.android.zview.core;

/** 表示浮点型坐标 */
public final class PointF {
  public float x;
  public float y;

  public PointF(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }
}
