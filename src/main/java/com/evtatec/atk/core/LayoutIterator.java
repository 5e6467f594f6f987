/*
 * Adapts a native layout iterator to java.util.Iterator of LayoutItem. hasNext and remove forward
 * straight to native calls, while next first asks the native side for the current item type and
 * then builds the matching LayoutItem subclass around the pointer from the native next. The
 * iterator also reports the current extent and whether style or group changed, and is built from a
 * page selection or a Selection.
 */
package com.evtatec.atk.core;

import java.util.Iterator;

public class LayoutIterator implements Iterator<LayoutItem> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LayoutIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutIterator obj) {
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
        ATKCoreJNI.delete_LayoutIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutIterator_getExtent(swigCPtr, this), true);
  }

  public boolean styleChanged() {
    return ATKCoreJNI.LayoutIterator_styleChanged(swigCPtr, this);
  }

  public boolean groupChanged() {
    return ATKCoreJNI.LayoutIterator_groupChanged(swigCPtr, this);
  }

  /**
   * isAtLowerBound is forwarded unchanged to native code; both constructors mark the new iterator
   * as owned by this wrapper.
   */
  public LayoutIterator(SWIGTYPE_p_myscript__document__PageSelection selection, boolean isAtLowerBound) {
    this(ATKCoreJNI.new_LayoutIterator__SWIG_0(SWIGTYPE_p_myscript__document__PageSelection.getCPtr(selection), isAtLowerBound), true);
  }

  public LayoutIterator(Selection selection) {
    this(ATKCoreJNI.new_LayoutIterator__SWIG_2(Selection.getCPtr(selection), selection), true);
  }

  public int getType() {
    return ATKCoreJNI.LayoutIterator_getType(swigCPtr, this);
  }

  public boolean hasNext() {
    return ATKCoreJNI.LayoutIterator_hasNext(swigCPtr, this);
  }

  @Override
  public LayoutItem next() {

    // The type is read before the native next call, so the wrapper class is chosen for the item at
    // the current position; each returned wrapper owns its item, and a type with no case returns
    // null without any native next call.
    switch(VO_DOCUMENT_PRIVATE_T.swigToEnum(getType())){
      case LayoutItemStroke: return new LayoutItemStroke(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemArc: return new LayoutItemArc(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemLine: return new LayoutItemLine(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemPoint: return new LayoutItemPoint(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemDecoration: return new LayoutItemDecoration(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemGuide: return new LayoutItemGuide(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemObject: return new LayoutItemObject(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemString: return new LayoutItemString(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      default: return null;
    }
  }

  @Override
  public void remove() {
    ATKCoreJNI.LayoutIterator_remove(swigCPtr, this);
  }

}
