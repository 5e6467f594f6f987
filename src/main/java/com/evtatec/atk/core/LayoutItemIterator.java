/*
 * Holds a native iterator pointer and forwards isAtEnd, next and getExtent to native calls on it;
 * delete, or finalize as a fallback, frees the native object only when this wrapper owns it.
 */
package com.evtatec.atk.core;

public class LayoutItemIterator {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LayoutItemIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the ownership flag before the native delete and zeroing the pointer afterwards make
   * repeat calls do nothing, so a finalize that follows an explicit delete frees nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isAtEnd() {
    return ATKCoreJNI.LayoutItemIterator_isAtEnd(swigCPtr, this);
  }

  public void next() {
    ATKCoreJNI.LayoutItemIterator_next(swigCPtr, this);
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutItemIterator_getExtent(swigCPtr, this), true);
  }

  public LayoutItemIterator(LayoutItemIterator other) {
    // A null other hands pointer 0 to the native copy call, and the new wrapper is always marked
    // as owner of its copy.
    this(ATKCoreJNI.new_LayoutItemIterator__SWIG_0(LayoutItemIterator.getCPtr(other), other), true);
  }

}
