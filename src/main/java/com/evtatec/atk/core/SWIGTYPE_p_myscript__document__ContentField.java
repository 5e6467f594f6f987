package com.evtatec.atk.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_myscript__document__ContentField {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__document__ContentField(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__document__ContentField() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__document__ContentField obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
