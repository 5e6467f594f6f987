/*
 * Wraps a native source of pending stroke identifiers. nextPendingStrokeId and
 * allocatePendingStrokeId each return a long from native code for the stored pointer.
 */
package com.evtatec.atk.core;

public class IPendingStrokeIdProvider {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IPendingStrokeIdProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IPendingStrokeIdProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * After this, the pointer is 0, and any later call to either id method passes 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_IPendingStrokeIdProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

public long nextPendingStrokeId() {
    return ATKCoreJNI.IPendingStrokeIdProvider_nextPendingStrokeId(swigCPtr, this);
  }

  public long allocatePendingStrokeId() {
    return ATKCoreJNI.IPendingStrokeIdProvider_allocatePendingStrokeId(swigCPtr, this);
  }

}
