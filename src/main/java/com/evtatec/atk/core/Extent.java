/*
 * Wraps a rectangle held outside the Java heap behind a long handle and forwards every query and
 * update to static methods of ATKCoreJNI. Each call passes the handle and the wrapper itself. The
 * swigCMemOwn flag records whether this wrapper must hand the handle to delete_Extent. delete
 * clears both the flag and the handle, so a second call, including the one from finalize, does
 * nothing. Results that are new extents or points come back as fresh wrappers, and the second
 * constructor argument shows per method whether each result owns its handle.
 */
package com.evtatec.atk.core;

/**
* Models a world space 2D rectangular extent.
*/

public class Extent {
  /**
   * Handle for the rectangle, or 0 once delete has run. After delete, every method passes 0 to
   * ATKCoreJNI.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for releasing the handle. delete sets it to false
   * before the native release.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle without copying it. With cMemoryOwn true, this wrapper later passes
   * the handle to delete_Extent.
   */
  public Extent(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper and a deleted wrapper both yield 0, so callers cannot tell them apart by the
   * returned value.
   */
  public static long getCPtr(Extent obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Garbage collection releases an owned handle even if delete was never called. An earlier
   * explicit delete makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and finalize cannot both pass the checks. The handle
   * is zeroed even when it is not owned, so the wrapper is unusable afterwards either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Extent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Extent() {
    this(ATKCoreJNI.new_Extent__SWIG_0(), true);
  }

  /**
   * A null otherExtent passes handle 0 to the copy constructor call.
   */
  public Extent(Extent otherExtent) {
    this(ATKCoreJNI.new_Extent__SWIG_1(Extent.getCPtr(otherExtent)), true);
  }

  public Extent(float xMin, float yMin, float xMax, float yMax) {
    this(ATKCoreJNI.new_Extent__SWIG_2(xMin, yMin, xMax, yMax), true);
  }

  public void set(Extent extent) {
    ATKCoreJNI.Extent_set__SWIG_0(swigCPtr, this, Extent.getCPtr(extent));
  }

  public void set(float xMin, float yMin, float xMax, float yMax) {
    ATKCoreJNI.Extent_set__SWIG_1(swigCPtr, this, xMin, yMin, xMax, yMax);
  }

  public float getWidth() {
    return ATKCoreJNI.Extent_getWidth(swigCPtr, this);
  }

  public float getHeight() {
    return ATKCoreJNI.Extent_getHeight(swigCPtr, this);
  }

  public float getXMin() {
    return ATKCoreJNI.Extent_getXMin(swigCPtr, this);
  }

  public float getYMin() {
    return ATKCoreJNI.Extent_getYMin(swigCPtr, this);
  }

  public float getXMax() {
    return ATKCoreJNI.Extent_getXMax(swigCPtr, this);
  }

  public float getYMax() {
    return ATKCoreJNI.Extent_getYMax(swigCPtr, this);
  }

  public boolean contains(Extent extent) {
    return ATKCoreJNI.Extent_contains__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public boolean contains(float x, float y) {
    return ATKCoreJNI.Extent_contains__SWIG_1(swigCPtr, this, x, y);
  }

  public boolean contains(Point p) {
    return ATKCoreJNI.Extent_contains__SWIG_2(swigCPtr, this, Point.getCPtr(p), p);
  }

  public boolean isWorld() {
    return ATKCoreJNI.Extent_isWorld(swigCPtr, this);
  }

  public boolean empty() {
    return ATKCoreJNI.Extent_empty(swigCPtr, this);
  }

  public boolean valid() {
    return ATKCoreJNI.Extent_valid(swigCPtr, this);
  }

  /**
   * The intersection result owns its handle, so it is released when that wrapper is deleted or
   * collected.
   */
  public Extent intersection(Extent extent) {
    return new Extent(ATKCoreJNI.Extent_intersection(swigCPtr, this, Extent.getCPtr(extent), extent), true);
  }

  public boolean intersectsStrict(Extent extent) {
    return ATKCoreJNI.Extent_intersectsStrict(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public boolean intersects(Extent extent) {
    return ATKCoreJNI.Extent_intersects(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public void add(Extent extent) {
    ATKCoreJNI.Extent_add__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public void add(float x, float y) {
    ATKCoreJNI.Extent_add__SWIG_1(swigCPtr, this, x, y);
  }

  /**
   * Unlike intersection and mapped, the returned wrapper is built with false, so it never passes
   * its handle to delete_Extent. The same holds for inset and both scale overloads.
   */
  public Extent translate(float tx, float ty) {
    return new Extent(ATKCoreJNI.Extent_translate(swigCPtr, this, tx, ty), false);
  }

  public Extent inset(float dx, float dy) {
    return new Extent(ATKCoreJNI.Extent_inset(swigCPtr, this, dx, dy), false);
  }

  public Extent scale(float sx, float sy) {
    return new Extent(ATKCoreJNI.Extent_scale__SWIG_0(swigCPtr, this, sx, sy), false);
  }

  public Extent scale(float s) {
    return new Extent(ATKCoreJNI.Extent_scale__SWIG_1(swigCPtr, this, s), false);
  }

  public boolean strictlyEquals(Extent extent) {
    return ATKCoreJNI.Extent_strictlyEquals(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public boolean almostEquals(Extent extent, float epsilon) {
    return ATKCoreJNI.Extent_almostEquals__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, epsilon);
  }

  /**
   * No epsilon is passed here, so the tolerance is whatever the native side applies.
   */
  public boolean almostEquals(Extent extent) {
    return ATKCoreJNI.Extent_almostEquals__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public float diagonalLength() {
    return ATKCoreJNI.Extent_diagonalLength(swigCPtr, this);
  }

  /**
   * A null transform passes handle 0; the mapped result owns its handle.
   */
  public Extent mapped(Transform transform) {
    return new Extent(ATKCoreJNI.Extent_mapped(swigCPtr, this, Transform.getCPtr(transform), transform), true);
  }

  /**
   * Each corner, midpoint and centroid call returns a new owned Point.
   */
  public Point topLeft() {
    return new Point(ATKCoreJNI.Extent_topLeft(swigCPtr, this), true);
  }

  public Point topRight() {
    return new Point(ATKCoreJNI.Extent_topRight(swigCPtr, this), true);
  }

  public Point bottomLeft() {
    return new Point(ATKCoreJNI.Extent_bottomLeft(swigCPtr, this), true);
  }

  public Point bottomRight() {
    return new Point(ATKCoreJNI.Extent_bottomRight(swigCPtr, this), true);
  }

  public Point midTop() {
    return new Point(ATKCoreJNI.Extent_midTop(swigCPtr, this), true);
  }

  public Point midRight() {
    return new Point(ATKCoreJNI.Extent_midRight(swigCPtr, this), true);
  }

  public Point midBottom() {
    return new Point(ATKCoreJNI.Extent_midBottom(swigCPtr, this), true);
  }

  public Point midLeft() {
    return new Point(ATKCoreJNI.Extent_midLeft(swigCPtr, this), true);
  }

  public Point centroid() {
    return new Point(ATKCoreJNI.Extent_centroid(swigCPtr, this), true);
  }

  /**
   * The result is an opaque wrapper that owns its handle; this class offers no accessors for its
   * contents.
   */
  public SWIGTYPE_p_std__arrayT_atk__core__Extent_4_t subtract(Extent extent) {
    return new SWIGTYPE_p_std__arrayT_atk__core__Extent_4_t(ATKCoreJNI.Extent_subtract(swigCPtr, this, Extent.getCPtr(extent), extent), true);
  }

}
