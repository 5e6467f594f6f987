/*
 * Opaque handle keeping a native pointer as a long, with no operations beyond reading it back.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__unordered_mapT_snt__dms__PageType_int_t {
  /**
   * Being transient keeps the raw address out of Java serialization.
   */
  private transient long swigCPtr;

  public SWIGTYPE_p_std__unordered_mapT_snt__dms__PageType_int_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__unordered_mapT_snt__dms__PageType_int_t() {
    swigCPtr = 0;
  }

  /**
   * A null handle yields 0, matching a default-constructed one.
   */
  public static long getCPtr(SWIGTYPE_p_std__unordered_mapT_snt__dms__PageType_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
