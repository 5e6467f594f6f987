/*
 * Holds an opaque native address with no ownership flag and no delete; futureUse is ignored.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_ATK_CHAR_TYPE {
  private transient long swigCPtr;

  public SWIGTYPE_p_ATK_CHAR_TYPE(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_ATK_CHAR_TYPE() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_ATK_CHAR_TYPE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
