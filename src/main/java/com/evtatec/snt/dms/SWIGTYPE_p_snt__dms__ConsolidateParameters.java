/*
 * Keeps a long handle and nothing else, so the handle can only be passed along and never inspected
 * from Java. getCPtr turns null into zero.
 */
package com.evtatec.snt.dms;

public class SWIGTYPE_p_snt__dms__ConsolidateParameters {
  private transient long swigCPtr;

  public SWIGTYPE_p_snt__dms__ConsolidateParameters(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_snt__dms__ConsolidateParameters() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_snt__dms__ConsolidateParameters obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
