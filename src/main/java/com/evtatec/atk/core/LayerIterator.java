/*
 * Proxies a native iterator over page layers: callers test isAtEnd, read or change the current
 * layer (id, background color, items, extent), then call next. Each getter that returns an object
 * wraps a new native result that the wrapper owns and frees on delete or finalize.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayerIterator {
/*
Java proxy for a native layer iterator instance.
*/
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayerIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayerIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing swigCMemOwn before the native delete and zeroing swigCPtr after it make repeated
    // delete calls, including from finalize, no-ops.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayerIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isAtEnd() {
    return ATKCoreJNI.LayerIterator_isAtEnd(swigCPtr, this);
  }

  public void next() {
    ATKCoreJNI.LayerIterator_next(swigCPtr, this);
  }

  public String getId() {
    return new String(ATKCoreJNI.LayerIterator_getId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public long getBackgroundColor() {
    return ATKCoreJNI.LayerIterator_getBackgroundColor(swigCPtr, this);
  }

  public void setBackgroundColor(int argb) {
    ATKCoreJNI.LayerIterator_setBackgroundColor(swigCPtr, this, argb);
  }

  public void remove() {
    ATKCoreJNI.LayerIterator_remove(swigCPtr, this);
  }

  public int getItemCount() {
    return ATKCoreJNI.LayerIterator_getItemCount(swigCPtr, this);
  }

  public LayoutItemIterator getItems() {
    // The returned iterator is its own wrapper and frees its own native object.
    return new LayoutItemIterator(ATKCoreJNI.LayerIterator_getItems(swigCPtr, this), true);
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayerIterator_getExtent(swigCPtr, this), true);
  }

}
