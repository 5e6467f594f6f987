package com.evtatec.atk.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_myscript__ink__ArcPrimitive {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__ink__ArcPrimitive(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__ink__ArcPrimitive() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__ink__ArcPrimitive obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
