package com.evtatec.atk.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_myscript__document__Page {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__document__Page(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__document__Page() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__document__Page obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
