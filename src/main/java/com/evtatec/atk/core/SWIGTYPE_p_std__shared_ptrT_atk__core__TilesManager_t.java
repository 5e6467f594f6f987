/*
 * Stores a native address as a long without any accessor to the pointee; getCPtr reads it back,
 * giving 0 when the handle is null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__TilesManager_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__TilesManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__TilesManager_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__TilesManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
