/*
 * Stores one long handle, which stays zero unless given to the two-argument constructor. getCPtr
 * returns it, or zero when passed null.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_snt__dms__Object {
  private transient long swigCPtr;

  public SWIGTYPE_p_snt__dms__Object(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_snt__dms__Object() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_snt__dms__Object obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
