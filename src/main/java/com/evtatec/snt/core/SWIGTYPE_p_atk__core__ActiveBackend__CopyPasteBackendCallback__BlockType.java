/*
 * Stores a native pointer only, with no accessors beyond getCPtr. That method returns 0 for a null
 * wrapper, and the no-argument constructor also stores 0. The class has no delete, so it never
 * frees the memory behind the pointer.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_atk__core__ActiveBackend__CopyPasteBackendCallback__BlockType {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__ActiveBackend__CopyPasteBackendCallback__BlockType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__CopyPasteBackendCallback__BlockType() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__ActiveBackend__CopyPasteBackendCallback__BlockType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
