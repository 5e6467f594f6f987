/*
 * Keeps a long handle that is set once at construction.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Metadata_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Metadata_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Metadata_t() {
    swigCPtr = 0;
  }

  /**
   * Null and default-built wrappers both give zero, so a zero result does not show which case
   * occurred.
   */
  public static long getCPtr(SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Metadata_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
