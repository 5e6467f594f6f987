/*
 * Opaque holder for a SelectionNature pointer, with no ownership or delete. The boolean argument
 * is ignored, and getCPtr maps null to zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_atk__core__ActiveBackend__SelectionNature {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__ActiveBackend__SelectionNature(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__SelectionNature() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__ActiveBackend__SelectionNature obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
