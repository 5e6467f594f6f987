/*
 * Exposes one point item of a native layout: its timestamp, pen-state flags, sample count,
 * position, style and classes, each read by passing the stored pointer and this wrapper to a
 * native call. Object results come back in new wrappers marked as owners and text is decoded from
 * UTF-8 bytes; delete releases this level and then the base class.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemPoint extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemPoint(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemPoint_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getTimestamp() {
    // Passing this along with the pointer keeps the wrapper reachable during the native call, so
    // finalize cannot free the native object mid-call.
    return ATKCoreJNI.LayoutItemPoint_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.LayoutItemPoint_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.LayoutItemPoint_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.LayoutItemPoint_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.LayoutItemPoint_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.LayoutItemPoint_getSampleCount(swigCPtr, this);
  }

  public Point getPoint() {
    return new Point(ATKCoreJNI.LayoutItemPoint_getPoint(swigCPtr, this), true);
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemPoint_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    return new String(ATKCoreJNI.LayoutItemPoint_getClasses(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getOverrideStyle() {
    return new String(ATKCoreJNI.LayoutItemPoint_getOverrideStyle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public boolean renderWithNextItem() {
    return ATKCoreJNI.LayoutItemPoint_renderWithNextItem(swigCPtr, this);
  }

  public LayoutItemPoint(SWIGTYPE_p_myscript__ink__PointPrimitive primitive, SWIGTYPE_p_myscript__document__Layout layout, String className, String overrideStyle) {
    // The pointer handles of primitive and layout are read with their getCPtr; the resulting
    // native item is always owned by this wrapper and freed by delete.
    this(ATKCoreJNI.new_LayoutItemPoint(SWIGTYPE_p_myscript__ink__PointPrimitive.getCPtr(primitive), SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), className.getBytes(), overrideStyle.getBytes()), true);
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemPoint_getPath(swigCPtr, this), true);
  }

}
