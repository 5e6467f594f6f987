/*
 * Opaque holder for a TextType pointer, with no ownership or delete. The no-argument constructor
 * holds zero, and getCPtr maps null to zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_atk__core__ActiveBackend__TextType {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__ActiveBackend__TextType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TextType() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__ActiveBackend__TextType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
