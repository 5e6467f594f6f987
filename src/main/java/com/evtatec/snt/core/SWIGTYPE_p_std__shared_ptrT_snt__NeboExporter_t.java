/*
 * Holds a native address in a long without owning it; getCPtr hands it to native calls, returning
 * 0 for null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__NeboExporter_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__NeboExporter_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__NeboExporter_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__NeboExporter_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
