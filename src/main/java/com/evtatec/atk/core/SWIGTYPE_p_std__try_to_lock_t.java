/*
 * Holds a native pointer as a long; getCPtr returns it, or 0 when passed null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__try_to_lock_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__try_to_lock_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__try_to_lock_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__try_to_lock_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
