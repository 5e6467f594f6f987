/*
 * Holds a long handle given at construction, or zero from the no-argument constructor. getCPtr
 * reads it back and treats a null wrapper as zero.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
