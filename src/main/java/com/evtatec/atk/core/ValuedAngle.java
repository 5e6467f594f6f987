/*
 * Wraps a native angle object held by its address. Each constructor or factory gets a new native
 * instance from ATKCoreJNI and takes ownership of it, and every query passes that address back to
 * native code. delete frees the instance once, after which the stored address is zero.
 */
package com.evtatec.atk.core;

public class ValuedAngle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ValuedAngle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ValuedAngle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both free the same
   * instance. A wrapper built with cMemoryOwn false only forgets the address and never frees it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ValuedAngle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public final static double pi = 3.141592653589793;
  public static ValuedAngle Undefined() {
    return new ValuedAngle(ATKCoreJNI.ValuedAngle_Undefined(), true);
  }

  public ValuedAngle() {
    this(ATKCoreJNI.new_ValuedAngle__SWIG_0(), true);
  }

  public ValuedAngle(double radians) {
    this(ATKCoreJNI.new_ValuedAngle__SWIG_1(radians), true);
  }

  public double value() {
    return ATKCoreJNI.ValuedAngle_value(swigCPtr, this);
  }

  public double degrees() {
    return ATKCoreJNI.ValuedAngle_degrees(swigCPtr, this);
  }

  public static ValuedAngle fromDegrees(double degrees) {
    return new ValuedAngle(ATKCoreJNI.ValuedAngle_fromDegrees(degrees), true);
  }

  public float valueAsFloat() {
    return ATKCoreJNI.ValuedAngle_valueAsFloat(swigCPtr, this);
  }

  public float degreesAsFloat() {
    return ATKCoreJNI.ValuedAngle_degreesAsFloat(swigCPtr, this);
  }

  public boolean isUndefined() {
    return ATKCoreJNI.ValuedAngle_isUndefined(swigCPtr, this);
  }

  public boolean isDefined() {
    return ATKCoreJNI.ValuedAngle_isDefined(swigCPtr, this);
  }

  public boolean strictlyEquals(ValuedAngle otherAngle) {
    // A null otherAngle is passed as address 0, because getCPtr returns 0 for null.
    return ATKCoreJNI.ValuedAngle_strictlyEquals(swigCPtr, this, ValuedAngle.getCPtr(otherAngle), otherAngle);
  }

}
