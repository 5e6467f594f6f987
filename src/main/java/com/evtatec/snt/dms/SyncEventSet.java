/*
 * Holds three SyncEvent slots, local, cloud and merged, inside one native object reached through a
 * long handle, with the same ownership and delete() rules as SyncEvent. Setters pass both the
 * event's handle and the event wrapper to NeboDMSJNI, and a null event sends handle 0. Getters
 * return a new non-owning SyncEvent on each call, or null when the slot's handle is 0.
 */
package com.evtatec.snt.dms;

public class SyncEventSet {
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native set. The flag is cleared first so that a repeat call
   * cannot free twice.
   */
  protected transient boolean swigCMemOwn;

  public SyncEventSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SyncEventSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent. A non-owning wrapper only clears its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SyncEventSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLocal(SyncEvent value) {
    NeboDMSJNI.SyncEventSet_local_set(swigCPtr, this, SyncEvent.getCPtr(value), value);
  }

  public SyncEvent getLocal() {
    long cPtr = NeboDMSJNI.SyncEventSet_local_get(swigCPtr, this);
    // Two calls give two distinct non-owning wrappers, so compare them by getCPtr rather than by
    // reference.
    return (cPtr == 0) ? null : new SyncEvent(cPtr, false);
  }

  public void setCloud(SyncEvent value) {
    NeboDMSJNI.SyncEventSet_cloud_set(swigCPtr, this, SyncEvent.getCPtr(value), value);
  }

  public SyncEvent getCloud() {
    long cPtr = NeboDMSJNI.SyncEventSet_cloud_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SyncEvent(cPtr, false);
  }

  public void setMerged(SyncEvent value) {
    NeboDMSJNI.SyncEventSet_merged_set(swigCPtr, this, SyncEvent.getCPtr(value), value);
  }

  public SyncEvent getMerged() {
    long cPtr = NeboDMSJNI.SyncEventSet_merged_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SyncEvent(cPtr, false);
  }

  public SyncEventSet() {
    // Allocates a fresh native set and owns it.
    this(NeboDMSJNI.new_SyncEventSet(), true);
  }

}
