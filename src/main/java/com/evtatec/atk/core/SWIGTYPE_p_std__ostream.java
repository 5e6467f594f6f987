package com.evtatec.atk.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_std__ostream {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__ostream(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__ostream() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
