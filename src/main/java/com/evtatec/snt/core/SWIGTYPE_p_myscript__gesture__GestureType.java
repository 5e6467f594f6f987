package com.evtatec.snt.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_myscript__gesture__GestureType {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__gesture__GestureType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__gesture__GestureType() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__gesture__GestureType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
