/*
 * Holds an opaque native pointer of type NeboJiixWriter__MakeIdFunction, with no ownership and no
 * delete. The futureUse flag is ignored, and the no-argument form holds zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_NeboJiixWriter__MakeIdFunction {
  private transient long swigCPtr;

  public SWIGTYPE_p_NeboJiixWriter__MakeIdFunction(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_NeboJiixWriter__MakeIdFunction() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_NeboJiixWriter__MakeIdFunction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
