/*
 * Wraps a native 2D float point by address and sends every query and update to ATKCoreJNI.
 * translate, rotate, assign, add, set, setX and setY change this point in place. translated,
 * rotated, normalized, middle and angle instead return new results whose native memory the
 * returned wrapper owns. delete frees native memory only when this wrapper owns it, does so at
 * most once, and then zeroes the address.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class Point
{
  /**
   * True only when delete must free the native point; cleared before freeing so the point is freed
   * at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Point(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Point obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: once swigCPtr is 0, later calls, including the one from finalize,
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Point() {
    this(ATKCoreJNI.new_Point__SWIG_0(), true);
  }

  public Point(float x, float y) {
    this(ATKCoreJNI.new_Point__SWIG_1(x, y), true);
  }

  /**
   * Builds an owned point from a pointer record; a null pointer argument reaches the native side
   * as address 0.
   */
  public Point(PointerInfo pointer) {
    this(ATKCoreJNI.new_Point__SWIG_2(PointerInfo.getCPtr(pointer), pointer), true);
  }

  public Point(SWIGTYPE_p_Angle angle, float norm) {
    this(ATKCoreJNI.new_Point__SWIG_3(SWIGTYPE_p_Angle.getCPtr(angle), norm), true);
  }

  public Point(SWIGTYPE_p_Angle angle) {
    this(ATKCoreJNI.new_Point__SWIG_4(SWIGTYPE_p_Angle.getCPtr(angle)), true);
  }

  /**
   * axis must be non-null, since its int code is read before the native call.
   */
  public float coord(Axis axis) {
    return ATKCoreJNI.Point_coord(swigCPtr, this, axis.swigValue());
  }

  public void assign(Axis axis, float coord) {
    ATKCoreJNI.Point_assign(swigCPtr, this, axis.swigValue(), coord);
  }

  public void add(Axis axis, float offset) {
    ATKCoreJNI.Point_add(swigCPtr, this, axis.swigValue(), offset);
  }

  public void translate(float x, float y) {
    ATKCoreJNI.Point_translate(swigCPtr, this, x, y);
  }

  /**
   * Leaves this point unchanged and returns a new owned point, whereas translate moves this one.
   */
  public Point translated(float x, float y) {
    return new Point(ATKCoreJNI.Point_translated(swigCPtr, this, x, y), true);
  }

  public void rotate(double theta) {
    ATKCoreJNI.Point_rotate__SWIG_0(swigCPtr, this, theta);
  }

  /**
   * Returns a new owned point and leaves this one as it is; rotate changes this one instead.
   */
  public Point rotated(double theta) {
    return new Point(ATKCoreJNI.Point_rotated__SWIG_0(swigCPtr, this, theta), true);
  }

  public void rotate(SWIGTYPE_p_Angle angle) {
    ATKCoreJNI.Point_rotate__SWIG_1(swigCPtr, this, SWIGTYPE_p_Angle.getCPtr(angle));
  }

  public Point rotated(SWIGTYPE_p_Angle angle) {
    return new Point(ATKCoreJNI.Point_rotated__SWIG_1(swigCPtr, this, SWIGTYPE_p_Angle.getCPtr(angle)), true);
  }

  public float length() {
    return ATKCoreJNI.Point_length(swigCPtr, this);
  }

  public float lengthSquared() {
    return ATKCoreJNI.Point_lengthSquared(swigCPtr, this);
  }

  public float manhattanLength() {
    return ATKCoreJNI.Point_manhattanLength(swigCPtr, this);
  }

  public SWIGTYPE_p_Angle angle() {
    return new SWIGTYPE_p_Angle(ATKCoreJNI.Point_angle(swigCPtr, this), true);
  }

  public Point normalized() {
    return new Point(ATKCoreJNI.Point_normalized(swigCPtr, this), true);
  }

  public static Point middle(Point p1, Point p2) {
    // Static method; returns a new owned point, and a null argument reaches the native side as
    // address 0.
    return new Point(ATKCoreJNI.Point_middle(Point.getCPtr(p1), p1, Point.getCPtr(p2), p2), true);
  }

  public float norm() {
    return ATKCoreJNI.Point_norm(swigCPtr, this);
  }

  public boolean strictlyEquals(Point value) {
    return ATKCoreJNI.Point_strictlyEquals(swigCPtr, this, Point.getCPtr(value), value);
  }

  /**
   * EPSILON is passed through as given; the one-argument overload below leaves the tolerance to
   * native code.
   */
  public boolean almostEquals(Point value, float EPSILON) {
    return ATKCoreJNI.Point_almostEquals__SWIG_0(swigCPtr, this, Point.getCPtr(value), value, EPSILON);
  }

  public boolean almostEquals(Point value) {
    return ATKCoreJNI.Point_almostEquals__SWIG_1(swigCPtr, this, Point.getCPtr(value), value);
  }

  public boolean almostEqualsRelatively(Point value, float epsilonRelativeSquare, float epsilonAbsolute) {
    return ATKCoreJNI.Point_almostEqualsRelatively(swigCPtr, this, Point.getCPtr(value), value, epsilonRelativeSquare, epsilonAbsolute);
  }

  public float distanceTo(Point b) {
    return ATKCoreJNI.Point_distanceTo(swigCPtr, this, Point.getCPtr(b), b);
  }

  public static Point getOrigin() {
    // The wrapper does not own the native origin, so delete on it never frees that storage;
    // returns null only if the native side returns address 0.
    long cPtr = ATKCoreJNI.Point_Origin_get();
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public static Point getUndefined() {
    // Wrapped without ownership, like the origin above, so delete on the result never frees it.
    long cPtr = ATKCoreJNI.Point_Undefined_get();
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public boolean isUndefined() {
    return ATKCoreJNI.Point_isUndefined(swigCPtr, this);
  }

  public boolean isDefined() {
    return ATKCoreJNI.Point_isDefined(swigCPtr, this);
  }

  @Override
  public int hashCode() {
    // Computed natively from the point's current native state on each call.
    return ATKCoreJNI.Point_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Point other) {
    return ATKCoreJNI.Point_nativeEquals(swigCPtr, this, Point.getCPtr(other), other);
  }

  @Override
  public String toString() {
    // The native text comes back as bytes and is decoded as UTF-8.
    return new String(ATKCoreJNI.Point_toString(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setX(float value) {
    ATKCoreJNI.Point_setX(swigCPtr, this, value);
  }

  public float getX() {
    return ATKCoreJNI.Point_getX(swigCPtr, this);
  }

  public void setY(float value) {
    ATKCoreJNI.Point_setY(swigCPtr, this, value);
  }

  public float getY() {
    return ATKCoreJNI.Point_getY(swigCPtr, this);
  }

  /**
   * Sets both coordinates in a single native call, instead of separate setX and setY calls.
   */
  public void set(float x, float y) {
    ATKCoreJNI.Point_set(swigCPtr, this, x, y);
  }

}
