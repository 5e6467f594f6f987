/*
 * Opaque holder for a SearchHelper pointer. It never frees the pointer, and getCPtr maps null to
 * zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_SearchHelper {
  private transient long swigCPtr;

  public SWIGTYPE_p_SearchHelper(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_SearchHelper() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_SearchHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
