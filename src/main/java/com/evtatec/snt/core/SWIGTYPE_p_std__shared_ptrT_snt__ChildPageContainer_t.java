/*
 * Keeps a native address as a long without owning or releasing it; getCPtr returns that address,
 * or 0 when given null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__ChildPageContainer_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__ChildPageContainer_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__ChildPageContainer_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__ChildPageContainer_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
