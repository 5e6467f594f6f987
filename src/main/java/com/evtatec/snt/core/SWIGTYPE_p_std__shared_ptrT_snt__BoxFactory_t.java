/*
 * Stores a native pointer as an opaque handle. getCPtr returns it, or 0 for a null wrapper. With
 * no delete method, this class never releases the memory behind the pointer.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
