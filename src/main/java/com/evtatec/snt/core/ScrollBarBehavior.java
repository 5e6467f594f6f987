/*
 * Holds the flags for vertical scrolling, horizontal scrolling and zooming plus the minimum and
 * maximum zoom, all stored behind the long handle swigCPtr rather than in Java fields. Each getter
 * and setter is one NeboEngineJNI call passing the handle and this object, so values are read back
 * from there each time. The no-argument constructor creates an owned instance that delete, or
 * finalize through delete, releases once.
 */
package com.evtatec.snt.core;

public class ScrollBarBehavior {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ScrollBarBehavior(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ScrollBarBehavior obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before freeing and zeroes the handle afterwards, so later calls skip
   * both steps; a handle that is not owned is only forgotten.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ScrollBarBehavior(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsVerticalScrollAllowed(boolean value) {
    NeboEngineJNI.ScrollBarBehavior_isVerticalScrollAllowed_set(swigCPtr, this, value);
  }

  public boolean getIsVerticalScrollAllowed() {
    return NeboEngineJNI.ScrollBarBehavior_isVerticalScrollAllowed_get(swigCPtr, this);
  }

  public void setIsHorizontalScrollAllowed(boolean value) {
    NeboEngineJNI.ScrollBarBehavior_isHorizontalScrollAllowed_set(swigCPtr, this, value);
  }

  public boolean getIsHorizontalScrollAllowed() {
    return NeboEngineJNI.ScrollBarBehavior_isHorizontalScrollAllowed_get(swigCPtr, this);
  }

  public void setIsZoomAllowed(boolean value) {
    NeboEngineJNI.ScrollBarBehavior_isZoomAllowed_set(swigCPtr, this, value);
  }

  public boolean getIsZoomAllowed() {
    return NeboEngineJNI.ScrollBarBehavior_isZoomAllowed_get(swigCPtr, this);
  }

  public void setMinZoom(float value) {
    NeboEngineJNI.ScrollBarBehavior_minZoom_set(swigCPtr, this, value);
  }

  public float getMinZoom() {
    return NeboEngineJNI.ScrollBarBehavior_minZoom_get(swigCPtr, this);
  }

  public void setMaxZoom(float value) {
    NeboEngineJNI.ScrollBarBehavior_maxZoom_set(swigCPtr, this, value);
  }

  public float getMaxZoom() {
    return NeboEngineJNI.ScrollBarBehavior_maxZoom_get(swigCPtr, this);
  }

  public ScrollBarBehavior() {
    this(NeboEngineJNI.new_ScrollBarBehavior(), true);
  }

}
