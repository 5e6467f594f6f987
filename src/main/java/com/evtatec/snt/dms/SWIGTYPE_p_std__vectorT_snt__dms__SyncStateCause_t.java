/*
 * Wraps a long handle in a distinct type. The no-argument constructor leaves it zero, and getCPtr
 * also returns zero for null.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_snt__dms__SyncStateCause_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
