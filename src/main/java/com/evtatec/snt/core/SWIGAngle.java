/*
 * Extends ValuedAngle with native angle operations and keeps two pointers: swigCPtr for this
 * class, and an upcast pointer handed to the superclass. Angles can be built from a raw value,
 * another angle, two or three points, coordinates around a rotation centre, or an axis. Every
 * constructor and factory wraps its result as owned. swigCMemOwn is not declared here, so
 * ownership uses the field inherited from ValuedAngle. delete() frees this class's object and then
 * chains to super.delete().
 */
package com.evtatec.snt.core;

public class SWIGAngle extends com.evtatec.atk.core.ValuedAngle {
  /**
   * Kept separately from the pointer the superclass stores, which comes from SWIGAngle_SWIGUpcast.
   */
  private transient long swigCPtr;

  public SWIGAngle(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the upcast pointer and the ownership flag before swigCPtr is
    // assigned.
    super(NeboEngineJNI.SWIGAngle_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGAngle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clears the inherited ownership flag before the native delete, so super.delete() later runs
      // with that flag already false.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGAngle(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Reached on every path, including when this wrapper held no pointer.
    super.delete();
  }

  public static SWIGAngle Undefined() {
    return new SWIGAngle(NeboEngineJNI.SWIGAngle_Undefined(), true);
  }

  public SWIGAngle() {
    this(NeboEngineJNI.new_SWIGAngle__SWIG_0(), true);
  }

  public SWIGAngle(float value) {
    this(NeboEngineJNI.new_SWIGAngle__SWIG_1(value), true);
  }

  public SWIGAngle(double value) {
    this(NeboEngineJNI.new_SWIGAngle__SWIG_2(value), true);
  }

  public SWIGAngle(com.evtatec.atk.core.ValuedAngle other) {
    // The other angle is passed by its ValuedAngle pointer, and getCPtr turns null into zero.
    this(NeboEngineJNI.new_SWIGAngle__SWIG_3(com.evtatec.atk.core.ValuedAngle.getCPtr(other), other), true);
  }

  public SWIGAngle(com.evtatec.atk.core.Point start, com.evtatec.atk.core.Point end) {
    this(NeboEngineJNI.new_SWIGAngle__SWIG_4(com.evtatec.atk.core.Point.getCPtr(start), start, com.evtatec.atk.core.Point.getCPtr(end), end), true);
  }

  public SWIGAngle(com.evtatec.atk.core.Point apex, com.evtatec.atk.core.Point left, com.evtatec.atk.core.Point right) {
    this(NeboEngineJNI.new_SWIGAngle__SWIG_5(com.evtatec.atk.core.Point.getCPtr(apex), apex, com.evtatec.atk.core.Point.getCPtr(left), left, com.evtatec.atk.core.Point.getCPtr(right), right), true);
  }

  public SWIGAngle(double apexX, double apexY, double otherX, double otherY, com.evtatec.atk.core.Point rotationCenter) {
    this(NeboEngineJNI.new_SWIGAngle__SWIG_6(apexX, apexY, otherX, otherY, com.evtatec.atk.core.Point.getCPtr(rotationCenter), rotationCenter), true);
  }

  public SWIGAngle(com.evtatec.atk.core.Axis axis) {
    // The axis is passed as its int code from swigValue(), so a null axis throws
    // NullPointerException here.
    this(NeboEngineJNI.new_SWIGAngle__SWIG_7(axis.swigValue()), true);
  }

  public static SWIGAngle fromDegrees(double value) {
    return new SWIGAngle(NeboEngineJNI.SWIGAngle_fromDegrees(value), true);
  }

  public double valueModuloTwoPI() {
    return NeboEngineJNI.SWIGAngle_valueModuloTwoPI(swigCPtr, this);
  }

  public float valueModuloTwoPIAsFloat() {
    return NeboEngineJNI.SWIGAngle_valueModuloTwoPIAsFloat(swigCPtr, this);
  }

  public boolean isInRange(SWIGAngle range, com.evtatec.atk.core.ValuedAngle margin) {
    return NeboEngineJNI.SWIGAngle_isInRange(swigCPtr, this, SWIGAngle.getCPtr(range), range, com.evtatec.atk.core.ValuedAngle.getCPtr(margin), margin);
  }

  public static SWIGAngle minDiff(SWIGAngle angleA, SWIGAngle angleB, double interval) {
    // The overload without interval calls a separate native entry point, so no interval value is
    // supplied from Java.
    return new SWIGAngle(NeboEngineJNI.SWIGAngle_minDiff__SWIG_0(SWIGAngle.getCPtr(angleA), angleA, SWIGAngle.getCPtr(angleB), angleB, interval), true);
  }

  public static SWIGAngle minDiff(SWIGAngle angleA, SWIGAngle angleB) {
    return new SWIGAngle(NeboEngineJNI.SWIGAngle_minDiff__SWIG_1(SWIGAngle.getCPtr(angleA), angleA, SWIGAngle.getCPtr(angleB), angleB), true);
  }

  public static SWIGAngle maxDiff(SWIGAngle value, SWIGAngle previousValue, double interval) {
    return new SWIGAngle(NeboEngineJNI.SWIGAngle_maxDiff__SWIG_0(SWIGAngle.getCPtr(value), value, SWIGAngle.getCPtr(previousValue), previousValue, interval), true);
  }

  public static SWIGAngle maxDiff(SWIGAngle value, SWIGAngle previousValue) {
    return new SWIGAngle(NeboEngineJNI.SWIGAngle_maxDiff__SWIG_1(SWIGAngle.getCPtr(value), value, SWIGAngle.getCPtr(previousValue), previousValue), true);
  }

  public SWIGAngle abs() {
    // Each method that returns a SWIGAngle wraps a fresh native result as owned, so every returned
    // angle must be released independently of this one.
    return new SWIGAngle(NeboEngineJNI.SWIGAngle_abs(swigCPtr, this), true);
  }

  public SWIGAngle roundedAround(SWIGAngle value, double interval) {
    return new SWIGAngle(NeboEngineJNI.SWIGAngle_roundedAround(swigCPtr, this, SWIGAngle.getCPtr(value), value, interval), true);
  }

  public boolean almostEquals(SWIGAngle other, double tolerance) {
    return NeboEngineJNI.SWIGAngle_almostEquals__SWIG_0(swigCPtr, this, SWIGAngle.getCPtr(other), other, tolerance);
  }

  public boolean almostEquals(SWIGAngle other) {
    return NeboEngineJNI.SWIGAngle_almostEquals__SWIG_1(swigCPtr, this, SWIGAngle.getCPtr(other), other);
  }

}
