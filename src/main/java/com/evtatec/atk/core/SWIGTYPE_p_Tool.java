package com.evtatec.atk.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_Tool {
  private transient long swigCPtr;

  public SWIGTYPE_p_Tool(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_Tool() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_Tool obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
