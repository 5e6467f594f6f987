/*
 * Wraps a native ink stroke item of a layout, reading its timestamp, pen-state flags, sample
 * count, style, classes, the stroke itself and its path through native calls on the stored
 * pointer. Object results are fresh wrappers marked as owners and strings are decoded from UTF-8.
 * delete frees the derived native object if owned, then calls the base class delete.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemStroke extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemStroke(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemStroke_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemStroke obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized stops an explicit delete and a concurrent finalize or second delete from both
   * passing the non-zero check and freeing the same pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getTimestamp() {
    return ATKCoreJNI.LayoutItemStroke_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.LayoutItemStroke_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.LayoutItemStroke_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.LayoutItemStroke_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.LayoutItemStroke_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.LayoutItemStroke_getSampleCount(swigCPtr, this);
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemStroke_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    return new String(ATKCoreJNI.LayoutItemStroke_getClasses(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getOverrideStyle() {
    return new String(ATKCoreJNI.LayoutItemStroke_getOverrideStyle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public InkStroke getInkStroke() {
    return new InkStroke(ATKCoreJNI.LayoutItemStroke_getInkStroke(swigCPtr, this), true);
  }

  public boolean renderWithNextItem() {
    return ATKCoreJNI.LayoutItemStroke_renderWithNextItem(swigCPtr, this);
  }

  public LayoutItemStroke(InkStroke stroke, SWIGTYPE_p_myscript__document__Layout layout, String className, String overrideStyle) {
    // The stroke object travels with its pointer so it cannot be collected during the native call;
    // the new item is owned here.
    this(ATKCoreJNI.new_LayoutItemStroke(InkStroke.getCPtr(stroke), stroke, SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), className.getBytes(), overrideStyle.getBytes()), true);
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemStroke_getPath(swigCPtr, this), true);
  }

}
