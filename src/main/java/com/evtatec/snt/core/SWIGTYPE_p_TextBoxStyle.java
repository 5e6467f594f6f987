/*
 * Carries a native pointer with no Java members. getCPtr returns it, or 0 for null, and the
 * default constructor stores 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_TextBoxStyle {
  private transient long swigCPtr;

  public SWIGTYPE_p_TextBoxStyle(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_TextBoxStyle() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_TextBoxStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
