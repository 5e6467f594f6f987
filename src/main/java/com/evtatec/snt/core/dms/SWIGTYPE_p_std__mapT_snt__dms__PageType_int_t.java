/*
 * Holds a native map's address for passing to native calls; the constructor ignores its second
 * flag, so this holder never frees anything.
 */
package com.evtatec.snt.core.dms;

public class SWIGTYPE_p_std__mapT_snt__dms__PageType_int_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__mapT_snt__dms__PageType_int_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__mapT_snt__dms__PageType_int_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__mapT_snt__dms__PageType_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
