/*
 * Keeps a native pointer as an opaque handle. getCPtr returns it, or 0 for null, and the default
 * constructor stores pointer 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_snt__ActiveBlockManager {
  private transient long swigCPtr;

  public SWIGTYPE_p_snt__ActiveBlockManager(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_snt__ActiveBlockManager() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_snt__ActiveBlockManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
