/*
 * Presents one line item from a native layout to Java: every getter passes the stored pointer and
 * this wrapper to a native call, wraps object results in new wrappers marked as owners and decodes
 * text results from UTF-8 bytes. The pointer constructor gives the base class an upcast pointer
 * and keeps the derived one here, and delete frees this level before calling the base class's
 * delete.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemLine extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemLine(long cPtr, boolean cMemoryOwn) {
    // The upcast address goes to the base class so inherited methods address the base part of the
    // same native object, while swigCPtr keeps the derived address for the calls below.
    super(ATKCoreJNI.LayoutItemLine_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is the inherited field, so clearing it here means the flag is already false
      // when super.delete() runs.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemLine(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getTimestamp() {
    return ATKCoreJNI.LayoutItemLine_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.LayoutItemLine_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.LayoutItemLine_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.LayoutItemLine_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.LayoutItemLine_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.LayoutItemLine_getSampleCount(swigCPtr, this);
  }

  public LineSegment getLineSegment() {
    return new LineSegment(ATKCoreJNI.LayoutItemLine_getLineSegment(swigCPtr, this), true);
  }

  public InkDecorationType getFirstDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemLine_getFirstDecoration(swigCPtr, this));
  }

  public InkDecorationType getLastDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemLine_getLastDecoration(swigCPtr, this));
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemLine_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    return new String(ATKCoreJNI.LayoutItemLine_getClasses(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getOverrideStyle() {
    return new String(ATKCoreJNI.LayoutItemLine_getOverrideStyle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public boolean renderWithNextItem() {
    return ATKCoreJNI.LayoutItemLine_renderWithNextItem(swigCPtr, this);
  }

  public LayoutItemLine(SWIGTYPE_p_myscript__ink__LinePrimitive primitive, SWIGTYPE_p_myscript__document__Layout layout, String className, String overrideStyle) {
    // Strings cross as bytes from getBytes(), so a null className or overrideStyle throws
    // NullPointerException before any native call; the new item is owned by this wrapper.
    this(ATKCoreJNI.new_LayoutItemLine(SWIGTYPE_p_myscript__ink__LinePrimitive.getCPtr(primitive), SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), className.getBytes(), overrideStyle.getBytes()), true);
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemLine_getPath(swigCPtr, this), true);
  }

}
