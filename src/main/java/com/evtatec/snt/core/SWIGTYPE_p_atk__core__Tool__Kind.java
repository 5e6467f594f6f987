package com.evtatec.snt.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_atk__core__Tool__Kind {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__Tool__Kind(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__Tool__Kind() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__Tool__Kind obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
