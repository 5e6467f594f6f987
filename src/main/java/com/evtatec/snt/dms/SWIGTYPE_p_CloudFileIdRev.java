/*
 * Carries one long handle, zero by default, that getCPtr returns, also returning zero for a null
 * wrapper.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_CloudFileIdRev {
  private transient long swigCPtr;

  public SWIGTYPE_p_CloudFileIdRev(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_CloudFileIdRev() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_CloudFileIdRev obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
