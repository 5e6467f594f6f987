/*
 * Opaque holder for a native map pointer taken by a SWIGClipboard constructor; it never frees
 * memory, ignores futureUse, and its no-argument form holds 0.
 */
package com.evtatec.atk.text;

public class SWIGTYPE_p_std__mapT_atk__core__MimeType_std__string_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__mapT_atk__core__MimeType_std__string_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__mapT_atk__core__MimeType_std__string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__mapT_atk__core__MimeType_std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
