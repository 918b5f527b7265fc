/*
 * Mutable integer coordinate pair with public fields, plain getters and setters, and no
 * validation.
 */
package com.ixvoro.android.zview.core;

/** 表示整型坐标，一般用于 Android 系统 */
public final class Point {
  public int x;
  public int y;

  public Point(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public void setX(int x) {
    this.x = x;
  }

  public void setY(int y) {
    this.y = y;
  }
}
