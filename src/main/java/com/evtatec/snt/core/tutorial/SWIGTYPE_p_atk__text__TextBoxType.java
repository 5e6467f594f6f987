package com.evtatec.snt.core.tutorial;

/**
 * Wraps an opaque native pointer held as a long and offers only a way to read it back.
 */
public class SWIGTYPE_p_atk__text__TextBoxType {
  private transient long swigCPtr;

  /**
   * The boolean argument is ignored.
   */
  public SWIGTYPE_p_atk__text__TextBoxType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__text__TextBoxType() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__text__TextBoxType obj) {
    // A null wrapper yields 0, the same value the no-argument constructor stores.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
