package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemArc extends LayoutItem {
/*
Java proxy for a native MyScript::IInk::Layout::ItemArc instance.
A LayoutItemArc instance represents an arc stroke item in a page.
It extends the LayoutItem class.
*/
  private transient long swigCPtr;

  public LayoutItemArc(long cPtr, boolean cMemoryOwn) {
    // The base receives the natively upcast pointer. The ownership flag lives only in the base
    // field and is shared.
    super(ATKCoreJNI.LayoutItemArc_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemArc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the shared flag first makes super.delete() skip its own free, so the object is
        // released once, through the derived delete.
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemArc(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This always runs, even when this pointer is already 0, so the base pointer is zeroed too.
    super.delete();
  }

  /** 
  * Returns the arc end-point parametrization
  */
  public EndpointEllipticArc getEndPointParametrization() {
    return new EndpointEllipticArc(ATKCoreJNI.LayoutItemArc_getEndPointParametrization(swigCPtr, this), true);
  }

  /** 
  * Returns the arc center parametrization
  */
  public CenterEllipticArc getCenterParametrization() {
    return new CenterEllipticArc(ATKCoreJNI.LayoutItemArc_getCenterParametrization(swigCPtr, this), true);
  }

  /** 
  * Returns the type of the first decoration of the arc.
  * Decorations are ornaments related to the writing experience that modify the original shape of the ink item
  */
  public InkDecorationType getFirstDecoration() {
    // Throws IllegalArgumentException if the native value has no InkDecorationType constant.
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemArc_getFirstDecoration(swigCPtr, this));
  }

  /** 
  * Returns the type of the last decoration of the arc.
  * Decorations are ornaments related to the writing experience that modify the original shape of the ink item
  */
  public InkDecorationType getLastDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemArc_getLastDecoration(swigCPtr, this));
  }

  /** 
  * Returns the style information
  */
  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemArc_getStyle(swigCPtr, this), true);
  }

  /** 
  * Returns the semantic classes associated to the item
  */
  public String getClasses() {
    return new String(ATKCoreJNI.LayoutItemArc_getClasses(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Returns a custom style to override the native style of the item
  */
  public String getOverrideStyle() {
    return new String(ATKCoreJNI.LayoutItemArc_getOverrideStyle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Returns TRUE if the arc should be rendered with the next arc
  */
  public boolean renderWithNextItem() {
    return ATKCoreJNI.LayoutItemArc_renderWithNextItem(swigCPtr, this);
  }

  public LayoutItemArc(SWIGTYPE_p_myscript__ink__ArcPrimitive primitive, SWIGTYPE_p_myscript__document__Layout layout, String classes, String overrideStyle) {
    // Both strings are encoded as UTF-8. A null classes or overrideStyle
    // throws NullPointerException before any native object exists.
    this(ATKCoreJNI.new_LayoutItemArc(SWIGTYPE_p_myscript__ink__ArcPrimitive.getCPtr(primitive), SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), classes.getBytes(StandardCharsets.UTF_8), overrideStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

  /** 
  * Returns the path representing the shape of the arc
  */
  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemArc_getPath(swigCPtr, this), true);
  }

}
