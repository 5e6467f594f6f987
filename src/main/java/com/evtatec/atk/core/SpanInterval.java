/*
 * Wraps a native pair of begin and end character positions. The two-argument constructor creates
 * an owned native object, and each getter and setter reads or writes one native field directly.
 * Nothing here checks that begin is at most end or that either is non-negative, so a pair such as
 * (5, 2) is stored as given.
 */
package com.evtatec.atk.core;

public class SpanInterval {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SpanInterval(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SpanInterval obj)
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
        ATKCoreJNI.delete_SpanInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SpanInterval(int beginCharPosition, int endCharPosition) {
    this(ATKCoreJNI.new_SpanInterval(beginCharPosition, endCharPosition), true);
  }

  public void setBeginCharPosition(int value) {
    ATKCoreJNI.SpanInterval_beginCharPosition_set(swigCPtr, this, value);
  }

  public int getBeginCharPosition() {
    return ATKCoreJNI.SpanInterval_beginCharPosition_get(swigCPtr, this);
  }

  public void setEndCharPosition(int value) {
    ATKCoreJNI.SpanInterval_endCharPosition_set(swigCPtr, this, value);
  }

  public int getEndCharPosition() {
    return ATKCoreJNI.SpanInterval_endCharPosition_get(swigCPtr, this);
  }

}
