package com.evtatec.snt.core;

/**
 * Opaque handle of a native value the bindings pass through without reading it.
 */
public class SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
