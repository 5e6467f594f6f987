package com.evtatec.atk.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_myscript__ink__InkSelection {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__ink__InkSelection(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__ink__InkSelection() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__ink__InkSelection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
