/*
 * Holds a native address as a long that this class never releases; getCPtr passes it to native
 * calls and turns a null wrapper into 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__PlatformInputDispatcher_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__PlatformInputDispatcher_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__PlatformInputDispatcher_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__PlatformInputDispatcher_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
