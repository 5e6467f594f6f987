/*
 * Wraps a native collection of typeset items. getItemCount gives its size, and getItemAt returns
 * one item as a new owning TypesetItem, so each fetched item is released separately from this
 * collection.
 */
package com.evtatec.atk.core;

public class TypesetData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TypesetData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TypesetData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TypesetData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getItemCount() {
    return ATKCoreJNI.TypesetData_getItemCount(swigCPtr, this);
  }

  public TypesetItem getItemAt(int aItemIndex) {
    return new TypesetItem(ATKCoreJNI.TypesetData_getItemAt(swigCPtr, this, aItemIndex), true);
  }

  /**
   * Copy constructor that builds a native copy from other's pointer; a null other passes 0.
   */
  public TypesetData(TypesetData other) {
    this(ATKCoreJNI.new_TypesetData(getCPtr(other), other), true);
  }

}
