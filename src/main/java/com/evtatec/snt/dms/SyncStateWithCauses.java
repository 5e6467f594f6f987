/*
 * Java proxy for a native object that pairs a SyncState with a native vector of SyncStateCause
 * values. It keeps only a native pointer and an ownership flag, and every getter and setter passes
 * that pointer to NeboDMSJNI to read or write the native fields. Objects made by the three public
 * constructors own their native memory, which delete or the finalizer frees.
 */
package com.evtatec.snt.dms;

/**
 * A sync state together with the causes that led to it.
 */
public class SyncStateWithCauses {
  private transient long swigCPtr;
  /**
   * Only when true does delete free the native object; wrappers built with false just drop the
   * pointer.
   */
  protected transient boolean swigCMemOwn;
  
  public SyncStateWithCauses(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public static long getCPtr(SyncStateWithCauses obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  protected void finalize() {
    delete();
  }
  public synchronized void delete() {
    // Zeroing the pointer and clearing ownership makes repeated calls, including the finalizer
    // after an explicit delete, free native memory at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SyncStateWithCauses(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public void setSyncState(SyncState value) {
    NeboDMSJNI.SyncStateWithCauses_syncState_set(swigCPtr, this, value.swigValue());
  }
  public SyncState getSyncState() {
    return SyncState.swigToEnum(NeboDMSJNI.SyncStateWithCauses_syncState_get(swigCPtr, this));
  }
  public void setCauses(SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t value) {
    NeboDMSJNI.SyncStateWithCauses_causes_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t.getCPtr(value));
  }
  public SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t getCauses() {
    long cPtr = NeboDMSJNI.SyncStateWithCauses_causes_get(swigCPtr, this);
    // The vector wrapper is built with ownership false, so it points into this object's native
    // memory rather than freeing it; a native null pointer gives null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t(cPtr, false);
  }
  public SyncStateWithCauses(SyncState state) {
    this(NeboDMSJNI.new_SyncStateWithCauses__SWIG_0(state.swigValue()), true);
  }
  public SyncStateWithCauses(SyncState state, SyncStateCause cause) {
    this(NeboDMSJNI.new_SyncStateWithCauses__SWIG_1(state.swigValue(), cause.swigValue()), true);
  }
  public SyncStateWithCauses(SyncState state, SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t causes) {
    this(NeboDMSJNI.new_SyncStateWithCauses__SWIG_2(state.swigValue(), SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t.getCPtr(causes)), true);
  }
}
