/*
 * Holds an opaque native pointer. getCPtr returns it, or 0 for null, and the no-argument
 * constructor stores 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_TextBlockType {
  private transient long swigCPtr;

  public SWIGTYPE_p_TextBlockType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_TextBlockType() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_TextBlockType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
