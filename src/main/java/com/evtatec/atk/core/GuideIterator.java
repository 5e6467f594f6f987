/*
 * Wraps a cursor over guides that exposes isAtEnd, next, getId, getData and remove as separate
 * native calls. There is no Java-side guard on reading after isAtEnd returns true. The guide id is
 * decoded from UTF-8 bytes.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

/**
* Models a Guide iterator.
*/
public class GuideIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuideIterator(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuideIterator obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_GuideIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isAtEnd() {
    return ATKCoreJNI.GuideIterator_isAtEnd(swigCPtr, this);
  }

  public void next() {
    ATKCoreJNI.GuideIterator_next(swigCPtr, this);
  }

  public String getId() {
    // Bytes from the native side are decoded as UTF-8.
    return new String(ATKCoreJNI.GuideIterator_getId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Each call wraps a new owned GuideData.
   */
  public GuideData getData() {
    return new GuideData(ATKCoreJNI.GuideIterator_getData(swigCPtr, this), true);
  }

  public void remove() {
    ATKCoreJNI.GuideIterator_remove(swigCPtr, this);
  }

  /**
   * The copy owns its own handle, and a null other passes handle 0.
   */
  public GuideIterator(GuideIterator other) {
    this(ATKCoreJNI.new_GuideIterator__SWIG_0(GuideIterator.getCPtr(other), other), true);
  }

}
