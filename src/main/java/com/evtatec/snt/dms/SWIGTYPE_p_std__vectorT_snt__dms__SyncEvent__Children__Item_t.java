/*
 * Opaque handle wrapping a native pointer as a long; Java code can only construct it and read the
 * pointer back.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Children__Item_t {
  private transient long swigCPtr;

  /**
   * The boolean argument is ignored; cPtr is stored unchanged.
   */
  public SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Children__Item_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Children__Item_t() {
    swigCPtr = 0;
  }

  /**
   * Null maps to 0, the same pointer a default-constructed handle holds.
   */
  public static long getCPtr(SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Children__Item_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
