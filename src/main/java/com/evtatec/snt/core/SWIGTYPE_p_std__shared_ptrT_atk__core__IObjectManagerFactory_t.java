/*
 * Wraps a native address held as a long in an opaque handle, with a static accessor that reads it
 * back and gives zero for null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManagerFactory_t {
  private transient long swigCPtr;

  /**
   * The boolean argument is not read; only the address is stored.
   */
  public SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManagerFactory_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManagerFactory_t() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManagerFactory_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  

}
