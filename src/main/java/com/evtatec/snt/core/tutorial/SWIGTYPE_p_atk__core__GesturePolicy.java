package com.evtatec.snt.core.tutorial;

/**
 * Wraps an opaque native pointer held as a long and offers only a way to read it back.
 */
public class SWIGTYPE_p_atk__core__GesturePolicy {
  private transient long swigCPtr;

  /**
   * The boolean argument is ignored.
   */
  public SWIGTYPE_p_atk__core__GesturePolicy(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__GesturePolicy() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__GesturePolicy obj) {
    // A null wrapper yields 0, the same value the no-argument constructor stores.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
