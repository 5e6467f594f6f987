/*
 * Wraps a native record of two integer fields, fromBegin and toEnd, each read and written through
 * ATKCoreJNI with no checks in Java. The no-argument constructor creates an owned native record;
 * the pointer constructor adopts whatever ownership flag it is given.
 */
package com.evtatec.atk.core;

public class TimingOffsets {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TimingOffsets(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TimingOffsets obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TimingOffsets(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFromBegin(long value) {
    ATKCoreJNI.TimingOffsets_fromBegin_set(swigCPtr, this, value);
  }

  public long getFromBegin() {
    return ATKCoreJNI.TimingOffsets_fromBegin_get(swigCPtr, this);
  }

  public void setToEnd(long value) {
    ATKCoreJNI.TimingOffsets_toEnd_set(swigCPtr, this, value);
  }

  public long getToEnd() {
    return ATKCoreJNI.TimingOffsets_toEnd_get(swigCPtr, this);
  }

  public TimingOffsets() {
    this(ATKCoreJNI.new_TimingOffsets(), true);
  }

}
