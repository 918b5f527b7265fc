/*
 * Mutable integer width and height. fromCameraSize copies a camera preview size's two fields, and
 * scale multiplies each side by its own ratio, casting toward zero, so 101x50 scaled by 0.5 gives
 * 50x25.
 */
package com.ixvoro.android.zview.core;

import android.hardware.Camera;

/** 整型尺寸信息，避免使用浮点数 */
public final class Size {
  public int width;
  public int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public static Size fromCameraSize(Camera.Size preSize) {
    return new Size(preSize.width, preSize.height);
  }

  public static Size scale(Size src, float ratioW, float ratioH) {
    return new Size((int) (src.getWidth() * ratioW), (int) (src.getHeight() * ratioH));
  }
}
