package com.evtatec.snt.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_snt__ReflowSettings {
  private transient long swigCPtr;

  public SWIGTYPE_p_snt__ReflowSettings(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_snt__ReflowSettings() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_snt__ReflowSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
