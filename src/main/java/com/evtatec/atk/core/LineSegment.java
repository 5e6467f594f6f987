/*
 * Wraps a native line segment whose endpoints are read and written through ATKCoreJNI; delete,
 * also run by finalize, frees it once and only when this wrapper owns it, then zeroes the address.
 */
package com.evtatec.atk.core;

public class LineSegment {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LineSegment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LineSegment obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LineSegment(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Point getP1() {
    // Unlike Line.getP1, the returned Point is built as an owner, so its delete or finalization
    // frees the native object it holds.
    return new Point(ATKCoreJNI.LineSegment_getP1(swigCPtr, this), true);
  }

  public Point getP2() {
    return new Point(ATKCoreJNI.LineSegment_getP2(swigCPtr, this), true);
  }

  public void setP1(Point p) {
    ATKCoreJNI.LineSegment_setP1(swigCPtr, this, Point.getCPtr(p), p);
  }

  public void setP2(Point p) {
    ATKCoreJNI.LineSegment_setP2(swigCPtr, this, Point.getCPtr(p), p);
  }

  public LineSegment() {
    this(ATKCoreJNI.new_LineSegment(), true);
  }

}
