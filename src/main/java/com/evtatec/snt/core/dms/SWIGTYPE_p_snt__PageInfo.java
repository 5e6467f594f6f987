/*
 * Holds only a native address for passing to native calls; null maps to zero.
 */
package com.evtatec.snt.core.dms;

public class SWIGTYPE_p_snt__PageInfo {
  private transient long swigCPtr;

  public SWIGTYPE_p_snt__PageInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_snt__PageInfo() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_snt__PageInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
