package com.evtatec.atk.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_myscript__ink__PointPrimitive {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__ink__PointPrimitive(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__ink__PointPrimitive() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__ink__PointPrimitive obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
