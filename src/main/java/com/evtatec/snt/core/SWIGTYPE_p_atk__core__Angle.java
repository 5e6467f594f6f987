/*
 * Holds a native address as an opaque long handle, read back through getCPtr.
 */
package com.evtatec.snt.core;

@SuppressWarnings("all")
public class SWIGTYPE_p_atk__core__Angle {
  private transient long swigCPtr;

  /**
   * The boolean argument is ignored; only cPtr is stored.
   */
  public SWIGTYPE_p_atk__core__Angle(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__Angle() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__Angle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
