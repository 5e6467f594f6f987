/*
 * Wraps a native paper-size object reached through the raw pointer in swigCPtr, and forwards every
 * accessor, geometry query, hashCode and toString to NeboEngineJNI with that pointer and this
 * instance. swigCMemOwn tracks ownership. Objects made by the public constructors or by rotated()
 * own their native object and free it in delete(). The static presets (the A-series, the US sizes
 * and Unlimited) wrap native objects without owning them. delete() may be called directly or from
 * finalize(), and afterwards swigCPtr is zero.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class PaperSize {
  /**
   * Address of the native object; zero means none is held, either because the wrapper was built
   * that way or because delete() has already run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free its native object. It is cleared before the native
   * delete, so a repeated delete() never frees the object again.
   */
  protected transient boolean swigCMemOwn;

  public PaperSize(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to 0, so nativeEquals and other callers pass a null PaperSize to native
   * code as a zero pointer.
   */
  public static long getCPtr(PaperSize obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both free the object. A non-owning
   * wrapper only drops its pointer, and a second call finds swigCPtr at zero and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_PaperSize(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    // The null and type checks run first, so nativeEquals only ever receives a PaperSize. The
    // identity check then skips the native call when both sides are the same instance.
    if(other == null) {
      return false;
    }
    if(!(other instanceof PaperSize)) {
      return false;
    }
    if (this == other) {
      return true;
    }
    else {
      return nativeEquals((PaperSize) other);
    }
  }

  /**
   * Every preset getter follows this pattern: a zero pointer from native code yields null, and
   * otherwise the wrapper is built with ownership false, so calling delete() on a preset never
   * frees the native preset.
   */
  public static PaperSize getA0() {
    long cPtr = NeboEngineJNI.PaperSize_A0_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA1() {
    long cPtr = NeboEngineJNI.PaperSize_A1_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA2() {
    long cPtr = NeboEngineJNI.PaperSize_A2_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA3() {
    long cPtr = NeboEngineJNI.PaperSize_A3_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA4() {
    long cPtr = NeboEngineJNI.PaperSize_A4_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA5() {
    long cPtr = NeboEngineJNI.PaperSize_A5_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA6() {
    long cPtr = NeboEngineJNI.PaperSize_A6_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA7() {
    long cPtr = NeboEngineJNI.PaperSize_A7_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA8() {
    long cPtr = NeboEngineJNI.PaperSize_A8_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA9() {
    long cPtr = NeboEngineJNI.PaperSize_A9_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getA10() {
    long cPtr = NeboEngineJNI.PaperSize_A10_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getUS_Letter() {
    long cPtr = NeboEngineJNI.PaperSize_US_Letter_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getUS_Legal() {
    long cPtr = NeboEngineJNI.PaperSize_US_Legal_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getUS_Tabloid() {
    long cPtr = NeboEngineJNI.PaperSize_US_Tabloid_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public static PaperSize getUnlimited() {
    long cPtr = NeboEngineJNI.PaperSize_Unlimited_get();
    return (cPtr == 0) ? null : new PaperSize(cPtr, false);
  }

  public void setWidth(float value) {
    NeboEngineJNI.PaperSize_width_set(swigCPtr, this, value);
  }

  public float getWidth() {
    return NeboEngineJNI.PaperSize_width_get(swigCPtr, this);
  }

  public void setHeight(float value) {
    NeboEngineJNI.PaperSize_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return NeboEngineJNI.PaperSize_height_get(swigCPtr, this);
  }

  public PaperSize() {
    // Built with ownership true, so delete() or finalization frees the new native object.
    this(NeboEngineJNI.new_PaperSize__SWIG_0(), true);
  }

  public PaperSize(float width, float height) {
    this(NeboEngineJNI.new_PaperSize__SWIG_1(width, height), true);
  }

  public boolean isUnlimited() {
    return NeboEngineJNI.PaperSize_isUnlimited(swigCPtr, this);
  }

  public boolean isPortrait() {
    return NeboEngineJNI.PaperSize_isPortrait(swigCPtr, this);
  }

  public boolean isLandscape() {
    return NeboEngineJNI.PaperSize_isLandscape(swigCPtr, this);
  }

  /**
   * Changes this native object in place. In contrast, rotated() returns a separate wrapper that
   * owns its native result.
   */
  public void rotate() {
    NeboEngineJNI.PaperSize_rotate(swigCPtr, this);
  }

  public PaperSize rotated() {
    // The returned wrapper owns its native object and must be released independently of this one.
    return new PaperSize(NeboEngineJNI.PaperSize_rotated(swigCPtr, this), true);
  }

  public float surface() {
    return NeboEngineJNI.PaperSize_surface(swigCPtr, this);
  }

  public double aspectRatio() {
    return NeboEngineJNI.PaperSize_aspectRatio(swigCPtr, this);
  }

  public int hashCode() {
    return NeboEngineJNI.PaperSize_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(PaperSize arg1) {
    return NeboEngineJNI.PaperSize_nativeEquals(swigCPtr, this, PaperSize.getCPtr(arg1), arg1);
  }

  public String toString() {
    // Native code returns bytes, and they are decoded here as UTF-8.
    return new String(NeboEngineJNI.PaperSize_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

}
