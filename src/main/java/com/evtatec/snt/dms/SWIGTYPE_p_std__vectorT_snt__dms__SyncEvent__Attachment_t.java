/*
 * Holds one long handle and offers no operations on it. getCPtr is the only way to read it and
 * gives zero for null.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Attachment_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Attachment_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Attachment_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Attachment_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
