/*
 * Carries an opaque native pointer between JNI calls: constructed from an address or as 0, and
 * read back through getCPtr, null giving 0.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__URIListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__URIListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__URIListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__URIListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
