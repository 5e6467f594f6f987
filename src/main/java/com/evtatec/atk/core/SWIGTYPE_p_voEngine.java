/*
 * Holds a native address as a long; getCPtr returns 0 for null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_voEngine {
  private transient long swigCPtr;

  public SWIGTYPE_p_voEngine(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_voEngine() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_voEngine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
