package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemDecoration extends LayoutItem {
/*
Java proxy for a native decoration layout item instance.
A LayoutItemDecoration instance represents a decoration item in a page.
It extends the LayoutItem class.
*/
  private transient long swigCPtr;

  public LayoutItemDecoration(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemDecoration_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemDecoration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before the derived free, so super.delete() only zeroes the base
        // pointer.
        ATKCoreJNI.delete_LayoutItemDecoration(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This runs unconditionally, so the base pointer is cleared even after an earlier delete().
    super.delete();
  }

  /** 
  * Returns the style information
  */
  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemDecoration_getStyle(swigCPtr, this), true);
  }

  /** 
  * Returns the semantic classes associated to the item
  */
  public String getClasses() {
    return new String(ATKCoreJNI.LayoutItemDecoration_getClasses(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Returns a custom style to override the native style of the item
  */
  public String getOverrideStyle() {
    return new String(ATKCoreJNI.LayoutItemDecoration_getOverrideStyle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Returns the number of points of the decoration
  */
  public int getPointCount() {
    return ATKCoreJNI.LayoutItemDecoration_getPointCount(swigCPtr, this);
  }

  /** 
  * Returns the decoration type of the item
  */
  public DecorationType getDecorationType() {
    // Throws IllegalArgumentException if the native value matches no DecorationType constant.
    return DecorationType.swigToEnum(ATKCoreJNI.LayoutItemDecoration_getDecorationType(swigCPtr, this));
  }

  /** 
  * Returns the path representing the shape of the decoration
  */
  public Path getPath() {
    // Returns a new owning Path proxy on each call.
    return new Path(ATKCoreJNI.LayoutItemDecoration_getPath(swigCPtr, this), true);
  }

}
