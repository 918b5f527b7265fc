/*
 * Describes an axis-aligned rectangle by its center and size inside an integer-sized bound (the
 * target's size), plus a stored angle in degrees. The left, top, right and bottom edges are
 * computed on demand as center plus or minus half the size, and toRect truncates each edge to int.
 * resizeBound and rotateBound never modify their input: they build a new Location that maps the
 * rectangle into a rescaled bound or a quarter-turn rotated bound, and copy degree over unchanged.
 * All fields are public and mutable, and the PointF/SizeF/Size constructor keeps the passed
 * references rather than copying them.
 */
package com.ixvoro.android.zview.core;

import android.graphics.Rect;
import android.graphics.RectF;

public final class Location {
  /**
   * Measured in bound coordinates; every edge getter and both static transforms derive their
   * results from this point and size.
   */
  public PointF center;

  public SizeF size;

  /**
   * Only stored and copied here; neither transform reads it to move the rectangle.
   */
  public float degree;

  // the size of target(e.g. image)
  public Size bound;

  /**
   * Rect.centerX/centerY use integer arithmetic, so an odd span loses half a pixel: left 0 and
   * right 5 give centerX 2 and width 5, so getLeft returns -0.5 and getRight returns 4.5.
   */
  public Location(Rect rect, Size boundSize) {
    center = new PointF(rect.centerX(), rect.centerY());
    size = new SizeF(rect.width(), rect.height());
    degree = 0;
    bound = boundSize;
  }

  /**
   * RectF centers are float, so edges round-trip exactly through toRectF.
   */
  public Location(RectF rect, Size boundSize) {
    center = new PointF(rect.centerX(), rect.centerY());
    size = new SizeF(rect.width(), rect.height());
    degree = 0;
    bound = boundSize;
  }

  public Location(
      float centerX, float centerY, float width, float height, int boundWidth, int boundHeight) {
    this(centerX, centerY, width, height, 0, boundWidth, boundHeight);
  }

  public Location(
      float centerX,
      float centerY,
      float width,
      float height,
      float degree,
      int boundWidth,
      int boundHeight) {
    this.center = new PointF(centerX, centerY);
    this.size = new SizeF(width, height);
    this.degree = degree;
    this.bound = new Size(boundWidth, boundHeight);
  }

  /**
   * The same PointF, SizeF and Size objects are kept, so later changes to them through another
   * holder show up here.
   */
  public Location(PointF center, SizeF size, Size bound, float degree) {
    this.center = center;
    this.size = size;
    this.bound = bound;
    this.degree = degree;
  }

  /**
   * Example: center y 50 with height 20 gives bottom 60 and top 40.
   */
  public float getBottom() {
    return this.center.getY() + size.getHeight() / 2.0F;
  }

  public Size getBound() {
    return bound;
  }

  public PointF getCenter() {
    return center;
  }

  public float getDegree() {
    return degree;
  }

  public float getLeft() {
    return this.center.getX() - size.getWidth() / 2.0F;
  }

  public float getRight() {
    return this.center.getX() + size.getWidth() / 2.0F;
  }

  public SizeF getSize() {
    return size;
  }

  public float getTop() {
    return this.center.getY() - size.getHeight() / 2.0F;
  }

  /**
   * Each edge is cast to int, which rounds toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
   */
  public Rect toRect() {
    return new Rect((int) getLeft(), (int) getTop(), (int) getRight(), (int) getBottom());
  }

  public RectF toRectF() {
    return new RectF(getLeft(), getTop(), getRight(), getBottom());
  }

  public void setDegree(float degree) {
    this.degree = degree;
  }

  /**
   * Each axis is scaled by its own ratio: with a 100x200 bound resized to 50x100, both ratios are
   * 0.5, so center (40, 60) becomes (20, 30) and size 20x40 becomes 10x20. A zero bound dimension
   * makes float division yield Infinity or NaN instead of throwing.
   */
  public static Location resizeBound(Location location, int width, int height) {
    float widthRatio = (float) width / (float) location.getBound().getWidth();
    float heightRatio = (float) height / (float) location.getBound().getHeight();
    float newCenterX = location.getCenter().getX() * widthRatio;
    float newCenterY = location.getCenter().getY() * heightRatio;
    float newWidth = location.getSize().getWidth() * widthRatio;
    float newHeight = location.getSize().getHeight() * heightRatio;
    return new Location(
        newCenterX, newCenterY, newWidth, newHeight, location.getDegree(), width, height);
  }

  // 仅处理 90/180/270，其余角度保持原中心点
  public static Location rotateBound(Location location, int rotateDegree) {
    // Any value other than 90, 180 or 270, including 0, 360 or negative angles, reaches default
    // and keeps the center as it is.
    float newCenterX;
    float newCenterY;
    switch (rotateDegree) {
      default:
        newCenterX = location.getCenter().getX();
        newCenterY = location.getCenter().getY();
        break;
      // A quarter turn maps (x, y) to (boundHeight - y, x): in a 100 wide by 200 high bound,
      // center (10, 30) becomes (170, 10), and the new bound is 200x100.
      case 90:
        newCenterX = location.getBound().getHeight() - location.getCenter().getY();
        newCenterY = location.getCenter().getX();
        break;
      case 180:
        // A half turn mirrors both axes, so the bound keeps its orientation.
        newCenterX = location.getBound().getWidth() - location.getCenter().getX();
        newCenterY = location.getBound().getHeight() - location.getCenter().getY();
        break;
      case 270:
        // The opposite quarter turn maps (x, y) to (y, boundWidth - x).
        newCenterX = location.getCenter().getY();
        newCenterY = location.getBound().getWidth() - location.getCenter().getX();
        break;
    }

    float newWidth;
    float newHeight;
    int newBoundWidth;
    int newBoundHeight;
    // Only quarter turns swap the width and height of both the rectangle and the bound; every
    // other value keeps them.
    if (rotateDegree == 90 || rotateDegree == 270) {
      newWidth = location.getSize().getHeight();
      newHeight = location.getSize().getWidth();
      newBoundWidth = location.getBound().getHeight();
      newBoundHeight = location.getBound().getWidth();
    } else {
      newWidth = location.getSize().getWidth();
      newHeight = location.getSize().getHeight();
      newBoundWidth = location.getBound().getWidth();
      newBoundHeight = location.getBound().getHeight();
    }

    return new Location(
        newCenterX,
        newCenterY,
        newWidth,
        newHeight,
        location.getDegree(),
        newBoundWidth,
        newBoundHeight);
  }
}

/**
 * 定义 center & size 原因在于：
 *
 * <pre>
 * 1. center: 旋转角度取决于 center 与 bound center 的关系，所以我们需要这个参数，并且旋转后，只需修改 center x,y 的值即可
 *
 * 2. size: 在 center 变更后，如果只是改变 x,y 值，我们并不知道目标在 bound 中的大小，所以 size 也不可少
 *
 * 因此我们直接维护 center & size ，而不使用 Android 提供的 Rect/RectF 等类数据结构，以简化代码复杂度
 * </pre>
 */
