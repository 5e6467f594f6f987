package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Wraps a native rectangle through the handle swigCPtr; swigCMemOwn says whether this wrapper must
 * free that native object.
 */
public class Rectangle {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  /**
   * bFutureUse is stored as the ownership flag. Pass true only when this wrapper alone is to free
   * the native object at cPtr.
   */
  public Rectangle(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Rectangle obj) {
    // A null wrapper maps to handle 0, which is what the native side receives for it.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and idempotent. After the first call the handle is 0, so later calls and finalize
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a repeated call can never free the same
        // object twice.
        swigCMemOwn = false;
        com.evtatec.atk.core.ATKCoreJNI.delete_Rectangle(swigCPtr);
      }
      // The handle is zeroed even when not owned. The native object is then left to its real
      // owner.
      swigCPtr = 0;
    }
  }
  
  public enum FitOption {
    FILL,
    COVER,
    CONTAIN,
    WIDTH_ONLY,
    HEIGHT_ONLY;
    
    /**
     * This value, not ordinal(), is what fitTo sends to native code. With the implicit constructor
     * it runs FILL=0 to HEIGHT_ONLY=4.
     */
    public final int swigValue() {
      return swigValue;
    }
    
    public static FitOption swigToEnum(int swigValue) {
      FitOption[] swigValues = FitOption.class.getEnumConstants();
      // Fast path: the value is used as an array index when it matches that slot. Otherwise a
      // linear scan runs, and an unknown value throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (FitOption swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + FitOption.class + " with value " + swigValue);
    }
    
    private FitOption() {
      // The counter lives in a nested class because an enum constructor may not read the enum's
      // own static fields.
      this.swigValue = SwigNext.next++;
    }
    
    private FitOption(int swigValue) {
      this.swigValue = swigValue;
      // An explicit value moves the counter, so following implicit constants continue from
      // value+1.
      SwigNext.next = swigValue+1;
    }
    
    private FitOption(FitOption swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  public Rectangle() {
    // The new native rectangle is owned by this wrapper and freed by delete().
    this(ATKCoreJNI.new_Rectangle__SWIG_0(), true);
  }
  
  public Rectangle(float x, float y, float width, float height) {
    this(ATKCoreJNI.new_Rectangle__SWIG_1(x, y, width, height), true);
  }
  
  public Rectangle(Point a, Point b) {
    // Each wrapper is passed along with its handle, so it stays reachable and is not finalized
    // while the native call runs.
    this(ATKCoreJNI.new_Rectangle__SWIG_2(Point.getCPtr(a), a, Point.getCPtr(b), b), true);
  }
  
  public Point getTopLeft() {
    // Each call returns a new, separately owned Point, not a view into this rectangle.
    return new Point(ATKCoreJNI.Rectangle_getTopLeft(swigCPtr, this), true);
  }
  
  public Point getTopRight() {
    return new Point(ATKCoreJNI.Rectangle_getTopRight(swigCPtr, this), true);
  }
  
  public Point getBottomLeft() {
    return new Point(ATKCoreJNI.Rectangle_getBottomLeft(swigCPtr, this), true);
  }
  
  public Point getBottomRight() {
    return new Point(ATKCoreJNI.Rectangle_getBottomRight(swigCPtr, this), true);
  }
  
  public Point midTop() {
    return new Point(ATKCoreJNI.Rectangle_midTop(swigCPtr, this), true);
  }
  
  public Point midRight() {
    return new Point(ATKCoreJNI.Rectangle_midRight(swigCPtr, this), true);
  }
  
  public Point midBottom() {
    return new Point(ATKCoreJNI.Rectangle_midBottom(swigCPtr, this), true);
  }
  
  public Point midLeft() {
    return new Point(ATKCoreJNI.Rectangle_midLeft(swigCPtr, this), true);
  }
  
  public Point getCenter() {
    return new Point(ATKCoreJNI.Rectangle_getCenter(swigCPtr, this), true);
  }
  
  public Rectangle united(Rectangle r) {
    return new Rectangle(ATKCoreJNI.Rectangle_united__SWIG_0(swigCPtr, this, Rectangle.getCPtr(r), r), true);
  }
  
  public Rectangle unitedEx(Rectangle r) {
    return new Rectangle(ATKCoreJNI.Rectangle_unitedEx(swigCPtr, this, Rectangle.getCPtr(r), r), true);
  }
  
  public Rectangle united(Point p) {
    return new Rectangle(ATKCoreJNI.Rectangle_united__SWIG_1(swigCPtr, this, Point.getCPtr(p), p), true);
  }
  
  /**
   * Boundaries check depends on closeness of the point in the geometrical sense
   */
  public boolean contains(Point point) {
    return ATKCoreJNI.Rectangle_contains__SWIG_0(swigCPtr, this, Point.getCPtr(point), point);
  }
  
  public boolean contains(float x, float y) {
    return ATKCoreJNI.Rectangle_contains__SWIG_1(swigCPtr, this, x, y);
  }
  
  public boolean contains(Rectangle rect) {
    return ATKCoreJNI.Rectangle_contains__SWIG_2(swigCPtr, this, Rectangle.getCPtr(rect), rect);
  }
  
  public boolean intersects(Rectangle rect) {
    return ATKCoreJNI.Rectangle_intersects(swigCPtr, this, Rectangle.getCPtr(rect), rect);
  }
  
  public Rectangle intersected(Rectangle r) {
    return new Rectangle(ATKCoreJNI.Rectangle_intersected(swigCPtr, this, Rectangle.getCPtr(r), r), true);
  }
  
  /**
   * Origin is transformed: (x,y) -> (x+dx, y+dy)
   */
  public void translate(float dx, float dy) {
    ATKCoreJNI.Rectangle_translate__SWIG_0(swigCPtr, this, dx, dy);
  }
  
  public Rectangle translated(float dx, float dy) {
    return new Rectangle(ATKCoreJNI.Rectangle_translated__SWIG_0(swigCPtr, this, dx, dy), true);
  }
  
  /**
   * Origin is transformed: (x,y) -> (x+p.x, y+p.y)
   */
  public void translate(Point p) {
    ATKCoreJNI.Rectangle_translate__SWIG_1(swigCPtr, this, Point.getCPtr(p), p);
  }
  
  public Rectangle translated(Point p) {
    return new Rectangle(ATKCoreJNI.Rectangle_translated__SWIG_1(swigCPtr, this, Point.getCPtr(p), p), true);
  }
  
  /**
   * Decrease the rectangle width and height. Target fix point is rectangle
   * center. Does nothing for undefined or empty rectangles
   */
  public void inset(float dx, float dy) {
    ATKCoreJNI.Rectangle_inset(swigCPtr, this, dx, dy);
  }
  
  /**
   * Adjust rectangle geometry
   */
  public void adjust(float dLeft, float dTop, float dRight, float dBottom) {
    ATKCoreJNI.Rectangle_adjust(swigCPtr, this, dLeft, dTop, dRight, dBottom);
  }
  
  public Rectangle adjusted(float dLeft, float dTop, float dRight, float dBottom) {
    return new Rectangle(ATKCoreJNI.Rectangle_adjusted(swigCPtr, this, dLeft, dTop, dRight, dBottom), true);
  }
  
  public void clip(SemiAxis clipRange) {
    ATKCoreJNI.Rectangle_clip(swigCPtr, this, SemiAxis.getCPtr(clipRange), clipRange);
  }
  
  public Rectangle clipped(SemiAxis clipRange) {
    return new Rectangle(ATKCoreJNI.Rectangle_clipped(swigCPtr, this, SemiAxis.getCPtr(clipRange), clipRange), true);
  }
  
  public float getWidth() {
    return ATKCoreJNI.Rectangle_getWidth(swigCPtr, this);
  }
  
  public float getHeight() {
    return ATKCoreJNI.Rectangle_getHeight(swigCPtr, this);
  }
  
  public float getLeft() {
    return ATKCoreJNI.Rectangle_getLeft(swigCPtr, this);
  }
  
  public float getTop() {
    return ATKCoreJNI.Rectangle_getTop(swigCPtr, this);
  }
  
  public float getRight() {
    return ATKCoreJNI.Rectangle_getRight(swigCPtr, this);
  }
  
  public float getBottom() {
    return ATKCoreJNI.Rectangle_getBottom(swigCPtr, this);
  }
  
  public float aspectRatio() {
    return ATKCoreJNI.Rectangle_aspectRatio(swigCPtr, this);
  }
  
  /**
   * Reset current rectangle geometry to embed current rectangle and the added
   * rectangle. Boundaries inclusion.
   */
  public void add(Rectangle rect) {
    ATKCoreJNI.Rectangle_add__SWIG_0(swigCPtr, this, Rectangle.getCPtr(rect), rect);
  }
  
  public void add(List<Rectangle> rects) {
    // The Java list is copied into a native list for the call, so later changes to rects do not
    // affect this rectangle.
    SWIGRectangleList swigRectangles = new SWIGRectangleList(rects);
    ATKCoreJNI.Rectangle_add__SWIG_1(swigCPtr, this, SWIGRectangleList.getCPtr(swigRectangles), swigRectangles);
  }
  
  public static Rectangle getUndefined() {
    long cPtr = ATKCoreJNI.Rectangle_Undefined_get();
    // The shared Undefined instance is wrapped without ownership, so delete() on it never frees
    // it. A 0 handle yields null.
    return (cPtr == 0) ? null : new Rectangle(cPtr, false);
  }
  
  /**
   * returns true if current rectangle is Undefined
   */
  public boolean isUndefined() {
    return ATKCoreJNI.Rectangle_isUndefined(swigCPtr, this);
  }
  
  public boolean isDefined() {
    return ATKCoreJNI.Rectangle_isDefined(swigCPtr, this);
  }
  
  /**
   * returns true if current rectangle area is null (no area)
   */
  public boolean isEmpty() {
    return ATKCoreJNI.Rectangle_isEmpty(swigCPtr, this);
  }
  
  public boolean isPoint() {
    return ATKCoreJNI.Rectangle_isPoint(swigCPtr, this);
  }
  
  /**
   * Strict equality between rectangle. Floating point values are strictly
   * identical.
   */
  public boolean strictlyEquals(Rectangle other) {
    return ATKCoreJNI.Rectangle_strictlyEquals(swigCPtr, this, Rectangle.getCPtr(other), other);
  }
  
  /**
   * Approximate equality, with a given delta
   */
  public boolean almostEquals(Rectangle other, float tolerance) {
    return ATKCoreJNI.Rectangle_almostEquals__SWIG_0(swigCPtr, this, Rectangle.getCPtr(other), other, tolerance);
  }
  
  /**
   * As above, with hard coded delta.
   */
  public boolean almostEquals(Rectangle other) {
    return ATKCoreJNI.Rectangle_almostEquals__SWIG_1(swigCPtr, this, Rectangle.getCPtr(other), other);
  }
  
  public static Rectangle fromExtentEx(Extent extent) {
    return new Rectangle(ATKCoreJNI.Rectangle_fromExtentEx(Extent.getCPtr(extent), extent), true);
  }
  
  public static Rectangle fromPoints(List<Point> points) {
    // The points are copied into a native vector before the bounding rectangle is built.
    SWIGVectorPoint swigPoints = new SWIGVectorPoint(points);
    return new Rectangle(ATKCoreJNI.Rectangle_fromPoints(SWIGVectorPoint.getCPtr(swigPoints), swigPoints), true);
  }
  
  /**
   * Modifies the given point so that it lies within the rectangle.
   */
  public Point forceInside(Point point) {
    return new Point(ATKCoreJNI.Rectangle_forceInside__SWIG_0(swigCPtr, this, Point.getCPtr(point), point), true);
  }
  
  /**
   * Modifies the given rectangle so that it lies within the rectangle. Currently
   * moves the target rectangle so that it lies within the rectangle, without
   * modifying its dimensions.
   */
  public Rectangle forceInside(Rectangle rect) {
    return new Rectangle(ATKCoreJNI.Rectangle_forceInside__SWIG_1(swigCPtr, this, Rectangle.getCPtr(rect), rect), true);
  }
  
  /**
   * Fit the triggering rectangle to the target rectangle by modifying the
   * triggering rectangle with a translation and optional scale. Returns true if
   * the triggering rectangle coordinates have been effectively modified. Behavior
   * depends on the option selected: <ul> <li><b>FILL</b>: fill the target
   * rectangle, without preserving the aspect ratio.</li> <li><b>COVER</b>: scale
   * the triggering rectangle to cover the target rectangle, preserving the aspect
   * ratio and centering the overflow.</li> <li><b>CONTAIN</b>: scale the
   * triggering rectangle to be contained in the target rectangle, preserving the
   * aspect ratio and centering the residual space.</li> <li><b>WIDTH_ONLY</b>:
   * scale the width of the triggering rectangle to the width of the target
   * rectangle and translate their center coordinates to the center of the target
   * rectangle.</li> <li><b>HEIGHT_ONLY</b>: scale the height of the triggering
   * rectangle to the height of the target rectangle and translate their center
   * coordinates to the center of the target rectangle.</li> </ul> If the
   * triggering or the target Rectangle is Undefined, do nothing and return false.
   */
  public boolean fitTo(Rectangle target, FitOption option) {
    // A null option throws NullPointerException here, before any native call.
    return ATKCoreJNI.Rectangle_fitTo(swigCPtr, this, Rectangle.getCPtr(target), target, option.swigValue());
  }
  
  @Override
  public int hashCode() { return ATKCoreJNI.Rectangle_hashCode(swigCPtr, this); }
  
  public boolean nativeEquals(Rectangle other) {
    return ATKCoreJNI.Rectangle_nativeEquals(swigCPtr, this, Rectangle.getCPtr(other), other);
  }
  
  @Override
  public String toString() { return new String(ATKCoreJNI.Rectangle_toString(swigCPtr, this), StandardCharsets.UTF_8); }
  
}
