package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

/**
 * Subclasses keep their own pointer and hand this constructor the upcast one. Here swigCPtr
 * addresses the LayoutItem part of the object, which may differ from the subclass address.
 */
public abstract class LayoutItem {
/*
Wrapper object for a native const LayoutItem&. The child should be upcast
to the subclass used.
*/
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayoutItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * A subclass delete() clears the shared swigCMemOwn before freeing. This call then only zeroes
   * the base pointer instead of freeing a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** 
  * Returns the extent of the layout item in the doc coordinate system
  */
  public Extent getExtent() {
    // The result is a new owning Extent proxy on each call.
    return new Extent(ATKCoreJNI.LayoutItem_getExtent(swigCPtr, this), true);
  }

  /** 
  * Returns the GUID of the item
  */
  public String getId() {
    return new String(ATKCoreJNI.LayoutItem_getId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Returns the extent of the layout item in its source coordinate system
  */
  public Extent getRawExtent() {
    return new Extent(ATKCoreJNI.LayoutItem_getRawExtent(swigCPtr, this), true);
  }

}
