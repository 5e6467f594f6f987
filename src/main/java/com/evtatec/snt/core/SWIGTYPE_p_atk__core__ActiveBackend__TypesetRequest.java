/*
 * Opaque holder for a TypesetRequest pointer, with no ownership or delete. The futureUse flag is
 * ignored, and getCPtr maps null to zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
