/*
 * Wraps a native line object held by address, forwarding each geometric query through ATKCoreJNI
 * and wrapping the native points, angles and lines it returns in Java objects. Wrappers built with
 * an ownership flag of true free their native object in delete, which finalize also calls;
 * wrappers built with false only drop the address. The endpoint getters and getUndefined return
 * non-owning wrappers, while computed results such as center, intersection, projections and angle
 * are owning.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class Line {
  /**
   * Native address of the line; it is zero once delete has run, and every later call passes that
   * zero to native code.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native object; cleared before the free so that a second delete
   * cannot free it again.
   */
  protected transient boolean swigCMemOwn;

  public Line(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Line obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Runs delete when the wrapper is collected, so an owning wrapper releases native memory even
    // if delete was never called.
    delete();
  }

  public synchronized void delete() {
    // Only an owner frees native memory; a non-owning wrapper just forgets the address.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Line(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setP1(Point value) {
    ATKCoreJNI.Line_p1_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getP1() {
    long cPtr = ATKCoreJNI.Line_p1_get(swigCPtr, this);
    // The returned Point does not own its native memory, so deleting it frees nothing; a zero
    // address yields null.
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public void setP2(Point value) {
    ATKCoreJNI.Line_p2_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getP2() {
    long cPtr = ATKCoreJNI.Line_p2_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public Line() {
    // The new native line is owned by this wrapper.
    this(ATKCoreJNI.new_Line__SWIG_0(), true);
  }

  public Line(Point P1, Point P2) {
    this(ATKCoreJNI.new_Line__SWIG_1(Point.getCPtr(P1), P1, Point.getCPtr(P2), P2), true);
  }

  public void translate(float dx, float dy) {
    ATKCoreJNI.Line_translate(swigCPtr, this, dx, dy);
  }

  public float length() {
    return ATKCoreJNI.Line_length(swigCPtr, this);
  }

  public float lengthSquared() {
    return ATKCoreJNI.Line_lengthSquared(swigCPtr, this);
  }

  public SWIGTYPE_p_Angle angle() {
    return new SWIGTYPE_p_Angle(ATKCoreJNI.Line_angle(swigCPtr, this), true);
  }

  public Point center() {
    // The result is owned by the returned Point, so its delete or finalization frees it.
    return new Point(ATKCoreJNI.Line_center(swigCPtr, this), true);
  }

  public static Line intersectorOf(Rectangle rect, Point C, SWIGTYPE_p_Angle a) {
    return new Line(ATKCoreJNI.Line_intersectorOf(Rectangle.getCPtr(rect), rect, Point.getCPtr(C), C, SWIGTYPE_p_Angle.getCPtr(a)), true);
  }

  public boolean intersects(Rectangle rect) {
    return ATKCoreJNI.Line_intersects__SWIG_0(swigCPtr, this, Rectangle.getCPtr(rect), rect);
  }

  public boolean intersects(Line other) {
    return ATKCoreJNI.Line_intersects__SWIG_1(swigCPtr, this, Line.getCPtr(other), other);
  }

  public Point intersection(Line other) {
    return new Point(ATKCoreJNI.Line_intersection(swigCPtr, this, Line.getCPtr(other), other), true);
  }

  public Point orthogonalProjection(Point pt, boolean toExtremity) {
    return new Point(ATKCoreJNI.Line_orthogonalProjection__SWIG_0(swigCPtr, this, Point.getCPtr(pt), pt, toExtremity), true);
  }

  public Point orthogonalProjection(Point pt) {
    return new Point(ATKCoreJNI.Line_orthogonalProjection__SWIG_1(swigCPtr, this, Point.getCPtr(pt), pt), true);
  }

  public float distanceTo(Point pt) {
    return ATKCoreJNI.Line_distanceTo(swigCPtr, this, Point.getCPtr(pt), pt);
  }

  public static Line getUndefined() {
    long cPtr = ATKCoreJNI.Line_Undefined_get();
    // Wrapped without ownership, so calling delete on the returned Line never frees the shared
    // native value; a zero address yields null.
    return (cPtr == 0) ? null : new Line(cPtr, false);
  }

  public boolean isUndefined() {
    return ATKCoreJNI.Line_isUndefined(swigCPtr, this);
  }

  public boolean isDefined() {
    return ATKCoreJNI.Line_isDefined(swigCPtr, this);
  }

  @Override
  public String toString() {
		// The native call returns bytes, which are decoded here as UTF-8.
		return new String (ATKCoreJNI.Line_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

}
