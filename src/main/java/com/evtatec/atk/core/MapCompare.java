/*
 * Holds a native object created by the no-argument constructor and owned by this wrapper; delete,
 * also run from finalize, frees it once and then zeroes the address, and getCPtr lets other
 * wrappers pass it to native calls.
 */
package com.evtatec.atk.core;

public class MapCompare {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MapCompare(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapCompare obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_MapCompare(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MapCompare() {
    this(ATKCoreJNI.new_MapCompare(), true);
  }

}
