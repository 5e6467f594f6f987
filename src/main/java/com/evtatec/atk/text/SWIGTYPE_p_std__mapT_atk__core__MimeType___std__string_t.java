/*
 * Wraps a long handle in a typed object, and getCPtr reads the handle back, giving 0 when passed
 * null.
 */
package com.evtatec.atk.text;

public class SWIGTYPE_p_std__mapT_atk__core__MimeType___std__string_t {
  private transient long swigCPtr;

  /**
   * The boolean argument is ignored; only cPtr is kept.
   */
  public SWIGTYPE_p_std__mapT_atk__core__MimeType___std__string_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__mapT_atk__core__MimeType___std__string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__mapT_atk__core__MimeType___std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
