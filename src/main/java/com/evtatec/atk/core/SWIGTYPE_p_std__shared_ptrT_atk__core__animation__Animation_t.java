/*
 * Wraps an opaque native address so it can cross JNI unchanged; the no-argument constructor gives
 * address 0, as getCPtr does for null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__animation__Animation_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__animation__Animation_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__animation__Animation_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__animation__Animation_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
