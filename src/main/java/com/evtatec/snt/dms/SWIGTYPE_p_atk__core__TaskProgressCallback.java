/*
 * Carries one long handle and has no behaviour of its own. The constructor's boolean is ignored,
 * and getCPtr yields zero for null or default wrappers.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_atk__core__TaskProgressCallback {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__TaskProgressCallback(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__TaskProgressCallback() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__TaskProgressCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
