/*
 * Holds a native address as an opaque handle, storing and returning it without dereferencing it.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_atk__core__SelectionState {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__SelectionState() {
    swigCPtr=0;
  }
	
  public SWIGTYPE_p_atk__core__SelectionState(long cPtr, boolean futureUse) {
    // The boolean argument is ignored.
    swigCPtr = cPtr;
  }
	
  public static long getCPtr(SWIGTYPE_p_atk__core__SelectionState obj) {
    // A null handle yields 0, the same address the no-argument constructor stores.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
