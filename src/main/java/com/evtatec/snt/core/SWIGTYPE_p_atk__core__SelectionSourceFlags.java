package com.evtatec.snt.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_atk__core__SelectionSourceFlags {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__SelectionSourceFlags(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__SelectionSourceFlags() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__SelectionSourceFlags obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
