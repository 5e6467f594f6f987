/*
 * Wraps a native pointer record in a Java object that forwards every query and update to
 * ATKCoreJNI using the record's native address. The class keeps its own address and passes an
 * upcast address to PointerInfoData, whose field accessors it inherits; both layers clear their
 * addresses on delete. The constructors and the static withF and interpolate give wrappers that
 * own their native memory. The set... methods and getUndefined give wrappers that do not, so
 * releasing those frees nothing.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class PointerInfo extends PointerInfoData {
  /**
   * Native address as this subclass sees it, kept apart from the upcast address held by the base
   * class; zero means the wrapper has been released.
   */
  private transient long swigCPtr;

  public PointerInfo(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address produced by the native upcast rather than cPtr itself, so
    // inherited accessors use that address while this class keeps cPtr for its own calls.
    super(ATKCoreJNI.PointerInfo_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(PointerInfo obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the collector finalizes the wrapper, so an owned native object that was
   * never deleted is freed then.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and clearing the address means repeated or concurrent calls free the native
   * object at most once. Ownership is cleared before super.delete(), so the base class sees it as
   * false, skips its own native delete and only zeroes its copy of the address. Example: an owned
   * wrapper calls delete_PointerInfo once, then the base call makes no native call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_PointerInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Every public constructor builds the native object through the native overload that matches its
   * argument list and takes ownership (true), so delete() or finalization later frees it.
   */
  public PointerInfo() {
    this(ATKCoreJNI.new_PointerInfo__SWIG_0(), true);
  }

  public PointerInfo(float x, float y) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_1(x, y), true);
  }

  /**
   * Enum arguments cross as their swigValue() integers, so a null type or button throws
   * NullPointerException before any native allocation.
   */
  public PointerInfo(float x, float y, long t, float f, PointerType type, ButtonType button, int id, long flags) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_2(x, y, t, f, type.swigValue(), button.swigValue(), id, flags), true);
  }

  public PointerInfo(float x, float y, long t, float f, PointerType type, ButtonType button, int id) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_3(x, y, t, f, type.swigValue(), button.swigValue(), id), true);
  }

  public PointerInfo(float x, float y, long t, float f, PointerType type, ButtonType button) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_4(x, y, t, f, type.swigValue(), button.swigValue()), true);
  }

  public PointerInfo(float x, float y, long t, float f, PointerType type) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_5(x, y, t, f, type.swigValue()), true);
  }

  public PointerInfo(float x, float y, long t, float f) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_6(x, y, t, f), true);
  }

  public PointerInfo(float x, float y, long t) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_7(x, y, t), true);
  }

  public PointerInfo(float x, float y, long t, float f, float tilt, float orientation, PointerType type, ButtonType button, int id, long flags) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_8(x, y, t, f, tilt, orientation, type.swigValue(), button.swigValue(), id, flags), true);
  }

  public PointerInfo(float x, float y, long t, float f, float tilt, float orientation, PointerType type, ButtonType button, int id) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_9(x, y, t, f, tilt, orientation, type.swigValue(), button.swigValue(), id), true);
  }

  public PointerInfo(float x, float y, long t, float f, float tilt, float orientation, PointerType type, ButtonType button) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_10(x, y, t, f, tilt, orientation, type.swigValue(), button.swigValue()), true);
  }

  public PointerInfo(float x, float y, long t, float f, float tilt, float orientation, PointerType type) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_11(x, y, t, f, tilt, orientation, type.swigValue()), true);
  }

  public PointerInfo(float x, float y, long t, float f, float tilt, float orientation) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_12(x, y, t, f, tilt, orientation), true);
  }

  /**
   * Point overloads pass both the Point's native address and the Point itself to the native call.
   */
  public PointerInfo(Point p) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_13(Point.getCPtr(p), p), true);
  }

  public PointerInfo(Point p, long t, float f, PointerType type, ButtonType button, int id, long flags) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_14(Point.getCPtr(p), p, t, f, type.swigValue(), button.swigValue(), id, flags), true);
  }

  public PointerInfo(Point p, long t, float f, PointerType type, ButtonType button, int id) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_15(Point.getCPtr(p), p, t, f, type.swigValue(), button.swigValue(), id), true);
  }

  public PointerInfo(Point p, long t, float f, PointerType type, ButtonType button) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_16(Point.getCPtr(p), p, t, f, type.swigValue(), button.swigValue()), true);
  }

  public PointerInfo(Point p, long t, float f, PointerType type) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_17(Point.getCPtr(p), p, t, f, type.swigValue()), true);
  }

  public PointerInfo(Point p, long t, float f) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_18(Point.getCPtr(p), p, t, f), true);
  }

  public PointerInfo(Point p, long t) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_19(Point.getCPtr(p), p, t), true);
  }

  /**
   * PointerInfoData arguments go through PointerInfoData.getCPtr, so passing a PointerInfo here
   * sends its upcast base address, not its own swigCPtr.
   */
  public PointerInfo(float x, float y, PointerInfoData pi) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_20(x, y, PointerInfoData.getCPtr(pi), pi), true);
  }

  public PointerInfo(Point p, PointerInfoData pi) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_21(Point.getCPtr(p), p, PointerInfoData.getCPtr(pi), pi), true);
  }

  public PointerInfo(PointerInfoData pi) {
    this(ATKCoreJNI.new_PointerInfo__SWIG_22(PointerInfoData.getCPtr(pi), pi), true);
  }

  /**
   * Static, and unlike the set... methods its result is owned, so it is freed by delete() or
   * finalization of the returned wrapper.
   */
  public static PointerInfo withF(PointerInfoData pi, float f) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_withF(PointerInfoData.getCPtr(pi), pi, f), true);
  }

  /**
   * The returned wrapper is built without ownership around whatever address the native call
   * returns, so deleting it never frees that memory; the same holds for every set... method below.
   */
  public PointerInfo setPosition(float x, float y) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_setPosition__SWIG_0(swigCPtr, this, x, y), false);
  }

  public PointerInfo setPosition(Point p) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_setPosition__SWIG_1(swigCPtr, this, Point.getCPtr(p), p), false);
  }

  public PointerInfo setTimestamp(long t) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_setTimestamp(swigCPtr, this, t), false);
  }

  public PointerInfo setForce(float f) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_setForce(swigCPtr, this, f), false);
  }

  public PointerInfo setTiltAngle(float tiltAngle) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_setTiltAngle(swigCPtr, this, tiltAngle), false);
  }

  public PointerInfo setOrientationAngle(float orientationAngle) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_setOrientationAngle(swigCPtr, this, orientationAngle), false);
  }

  public PointerInfo setPointerType(PointerType pt) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_setPointerType(swigCPtr, this, pt.swigValue()), false);
  }

  public PointerInfo setButtonType(ButtonType bt) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_setButtonType(swigCPtr, this, bt.swigValue()), false);
  }

  public PointerInfo setPointerId(int id) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_setPointerId(swigCPtr, this, id), false);
  }

  /**
   * Reads one coordinate chosen by the Axis's integer value; a null axis throws
   * NullPointerException.
   */
  public float coord(Axis a) {
    return ATKCoreJNI.PointerInfo_coord(swigCPtr, this, a.swigValue());
  }

  public boolean hasTiltAndOrientation() {
    return ATKCoreJNI.PointerInfo_hasTiltAndOrientation(swigCPtr, this);
  }

  /**
   * assign and add act on this native object and return nothing, unlike the set... methods, which
   * hand back a non-owning wrapper.
   */
  public void assign(Axis a, float value) {
    ATKCoreJNI.PointerInfo_assign(swigCPtr, this, a.swigValue(), value);
  }

  public void add(Axis a, float value) {
    ATKCoreJNI.PointerInfo_add(swigCPtr, this, a.swigValue(), value);
  }

  public boolean pointAlmostEquals(PointerInfo pi) {
    return ATKCoreJNI.PointerInfo_pointAlmostEquals(swigCPtr, this, PointerInfo.getCPtr(pi), pi);
  }

  /**
   * The result is owned; alpha goes straight to native code with no range check in Java.
   */
  public static PointerInfo interpolate(float alpha, PointerInfo pi1, PointerInfo pi2) {
    return new PointerInfo(ATKCoreJNI.PointerInfo_interpolate(alpha, PointerInfo.getCPtr(pi1), pi1, PointerInfo.getCPtr(pi2), pi2), true);
  }

  public static boolean isValidTilt(float tilt) {
    return ATKCoreJNI.PointerInfo_isValidTilt(tilt);
  }

  public static boolean isValidOrientation(float orientation) {
    return ATKCoreJNI.PointerInfo_isValidOrientation(orientation);
  }

  /**
   * A zero address gives null; otherwise the wrapper does not own the native value, so delete() on
   * it only detaches this wrapper.
   */
  public static PointerInfo getUndefined() {
    long cPtr = ATKCoreJNI.PointerInfo_Undefined_get();
    return (cPtr == 0) ? null : new PointerInfo(cPtr, false);
  }

  public boolean isUndefined() {
    return ATKCoreJNI.PointerInfo_isUndefined(swigCPtr, this);
  }

  public boolean isDefined() {
    return ATKCoreJNI.PointerInfo_isDefined(swigCPtr, this);
  }

  /**
   * The hash is computed in native code from the native object.
   */
  public int hashCode() {
    return ATKCoreJNI.PointerInfo_hashCode(swigCPtr, this);
  }

  /**
   * Comparison happens in native code; a null argument is passed as address 0.
   */
  public boolean nativeEquals(PointerInfo pi) {
    return ATKCoreJNI.PointerInfo_nativeEquals(swigCPtr, this, PointerInfo.getCPtr(pi), pi);
  }

  /**
   * Native code returns bytes, which are decoded here as UTF-8.
   */
  public String toString() {
    return new String(ATKCoreJNI.PointerInfo_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Plain Java compile-time constants; nothing in this class reads them back from native code.
   */
  public final static float UNDEFINED_TILT = -1.0f;
  public final static float UNDEFINED_ORIENTATION = -10.0f;
}
