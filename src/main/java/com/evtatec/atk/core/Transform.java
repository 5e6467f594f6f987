/*
 * Wraps a native 2D transform that is reached through a raw pointer, and forwards each operation
 * to ATKCoreJNI with that pointer and this wrapper. Methods ending in 2, and setIdentity, return
 * nothing and work on the native object itself. multiplied, inverted, fixRemarkableValues and map
 * instead return new wrappers that own their result. The ownership flag decides whether delete,
 * called directly or through finalize, frees the native object, and after delete the pointer is
 * zero.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class Transform {
  /**
   * True when this wrapper must free the native object; delete clears it before freeing so the
   * free runs at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native transform; zero means there is none or it was already released.
   */
  private transient long swigCPtr;

  public Transform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument yields 0, and that 0 is what the native call receives for a missing Transform,
   * for example in multiplied(null).
   */
  public static long getCPtr(Transform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Calls delete so that an owned native object is still freed when the wrapper is garbage
   * collected without an explicit delete.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see a nonzero pointer and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Transform(swigCPtr);
      }
      // Zeroed even when this wrapper does not own the object, so later calls pass 0 rather than
      // an address another owner may release.
      swigCPtr = 0;
    }
  }

  public Transform() {
    this(ATKCoreJNI.new_Transform__SWIG_0(), true);
  }

  public Transform(float xx, float yx, float xy, float yy) {
    this(ATKCoreJNI.new_Transform__SWIG_1(xx, yx, xy, yy), true);
  }

  public Transform(float xx, float yx, float xy, float yy, float x0, float y0) {
    this(ATKCoreJNI.new_Transform__SWIG_2(xx, yx, xy, yy, x0, y0), true);
  }

  /**
   * aCenter is passed along with its pointer, so the wrapper stays reachable for the length of the
   * native call.
   */
  public Transform(SWIGTYPE_p_Angle aRotationAngle, Point aCenter) {
    this(ATKCoreJNI.new_Transform__SWIG_3(SWIGTYPE_p_Angle.getCPtr(aRotationAngle), Point.getCPtr(aCenter), aCenter), true);
  }

  /**
   * Unlike the other factories, the result is wrapped with ownership false, so its delete never
   * frees the native object it refers to.
   */
  public Transform scaleFromPoint(float scaleX, float scaleY, Point point) {
    return new Transform(ATKCoreJNI.Transform_scaleFromPoint(swigCPtr, this, scaleX, scaleY, Point.getCPtr(point), point), false);
  }

  public Transform multiplied(Transform t) {
    return new Transform(ATKCoreJNI.Transform_multiplied(swigCPtr, this, getCPtr(t), t), true);
  }

  /**
   * Returns nothing, so any result can reach the caller only through the aQ and aR wrappers passed
   * in.
   */
  public void decomposeQR(Transform aQ, Transform aR) {
    ATKCoreJNI.Transform_decomposeQR(swigCPtr, this, getCPtr(aQ), aQ, getCPtr(aR), aR);
  }

  public Transform inverted() {
    return new Transform(ATKCoreJNI.Transform_inverted(swigCPtr, this), true);
  }

  public boolean invertible() {
    return ATKCoreJNI.Transform_invertible(swigCPtr, this);
  }

  public boolean isIdentity() {
    return ATKCoreJNI.Transform_isIdentity(swigCPtr, this);
  }

  public boolean isExactIdentity() {
    return ATKCoreJNI.Transform_isExactIdentity(swigCPtr, this);
  }

  public boolean isTranslation() {
    return ATKCoreJNI.Transform_isTranslation(swigCPtr, this);
  }

  public boolean isRotation() {
    return ATKCoreJNI.Transform_isRotation(swigCPtr, this);
  }

  public boolean maybeRotation() {
    return ATKCoreJNI.Transform_maybeRotation(swigCPtr, this);
  }

  public void setIdentity() {
    ATKCoreJNI.Transform_setIdentity(swigCPtr, this);
  }

  /**
   * Lets the caller choose the tolerance; the one-argument overload below passes none.
   */
  public boolean almostEqual(Transform other, float epsilon) {
    return ATKCoreJNI.Transform_almostEqual__SWIG_0(swigCPtr, this, getCPtr(other), other, epsilon);
  }

  public boolean almostEqual(Transform other) {
    return ATKCoreJNI.Transform_almostEqual__SWIG_1(swigCPtr, this, getCPtr(other), other);
  }

  /**
   * Returns a new owning Point for (xx, yy), whose native memory is freed only by its own delete
   * or finalization.
   */
  public Point map(float xx, float yy) {
    return new Point(ATKCoreJNI.Transform_map(swigCPtr, this, xx, yy), true);
  }

  public float getXScale() {
    return ATKCoreJNI.Transform_getXScale(swigCPtr, this);
  }

  public float getYScale() {
    return ATKCoreJNI.Transform_getYScale(swigCPtr, this);
  }

  public float getXTranslate() {
    return ATKCoreJNI.Transform_getXTranslate(swigCPtr, this);
  }

  public float getYTranslate() {
    return ATKCoreJNI.Transform_getYTranslate(swigCPtr, this);
  }

  public float getXShear() {
    return ATKCoreJNI.Transform_getXShear(swigCPtr, this);
  }

  public float getYShear() {
    return ATKCoreJNI.Transform_getYShear(swigCPtr, this);
  }

  public double rawAngle() {
    return ATKCoreJNI.Transform_rawAngle(swigCPtr, this);
  }

  /**
   * Returns the angle as an opaque owning wrapper, unlike rawAngle, which returns a plain double.
   */
  public SWIGTYPE_p_Angle getAngle() {
    return new SWIGTYPE_p_Angle(ATKCoreJNI.Transform_getAngle(swigCPtr, this), true);
  }

  public Transform fixRemarkableValues(float epsilon) {
    return new Transform(ATKCoreJNI.Transform_fixRemarkableValues__SWIG_0(swigCPtr, this, epsilon), true);
  }

  public Transform fixRemarkableValues() {
    return new Transform(ATKCoreJNI.Transform_fixRemarkableValues__SWIG_1(swigCPtr, this), true);
  }

  public void rotate2(float angle) {
    ATKCoreJNI.Transform_rotate2__SWIG_0(swigCPtr, this, angle);
  }

  public void rotate2(float angle, float centerX, float centerY) {
    ATKCoreJNI.Transform_rotate2__SWIG_1(swigCPtr, this, angle, centerX, centerY);
  }

  public void translate2(float tx, float ty) {
    ATKCoreJNI.Transform_translate2__SWIG_0(swigCPtr, this, tx, ty);
  }

  public void translate2(Point t) {
    ATKCoreJNI.Transform_translate2__SWIG_1(swigCPtr, this, Point.getCPtr(t), t);
  }

  public void scale2(float sx, float sy) {
    ATKCoreJNI.Transform_scale2(swigCPtr, this, sx, sy);
  }

  public void shear2(float sx, float sy) {
    ATKCoreJNI.Transform_shear2(swigCPtr, this, sx, sy);
  }

  public void shearX2(float sx, float sy) {
    ATKCoreJNI.Transform_shearX2(swigCPtr, this, sx, sy);
  }

  public void shearY2(float sx, float sy) {
    ATKCoreJNI.Transform_shearY2(swigCPtr, this, sx, sy);
  }

  public void multiply2(Transform t) {
    ATKCoreJNI.Transform_multiply2(swigCPtr, this, getCPtr(t), t);
  }

  public void invert2() {
    ATKCoreJNI.Transform_invert2(swigCPtr, this);
  }

  /**
   * Returns the string representation of the transform
   */
  public String toString() {
    // The native side returns bytes, which are decoded here as UTF-8.
    return new String(ATKCoreJNI.Transform_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

}
