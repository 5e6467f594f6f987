/*
 * Java handle around a native object reached through ATKCoreJNI. It stores the native pointer and
 * whether this wrapper owns it, forwards both id calls to native code, and frees an owned native
 * object through delete or finalization.
 */
package com.evtatec.atk.core;

public class PendingStrokeRenderingIdProvider {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PendingStrokeRenderingIdProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PendingStrokeRenderingIdProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The owned flag is cleared before the native delete and the pointer is zeroed afterwards, so
    // repeat calls do nothing. A wrapper that does not own the object only forgets the pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_PendingStrokeRenderingIdProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long nextRenderingId() {
    return ATKCoreJNI.PendingStrokeRenderingIdProvider_nextRenderingId(swigCPtr, this);
  }

  public long allocateRenderingId() {
    return ATKCoreJNI.PendingStrokeRenderingIdProvider_allocateRenderingId(swigCPtr, this);
  }

}
