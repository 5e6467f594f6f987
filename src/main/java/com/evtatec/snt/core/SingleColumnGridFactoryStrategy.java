/*
 * Wraps a native single-column grid strategy as a subclass of IGridFactoryStrategy. It forwards
 * geometry queries (column width and left edge, margins, gutter, column count) and compaction,
 * passing along the caller's view measurements. It keeps its own handle and ownership flag beside
 * the base class's, and delete releases this level first, then the base.
 */
package com.evtatec.snt.core;

public class SingleColumnGridFactoryStrategy extends IGridFactoryStrategy {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SingleColumnGridFactoryStrategy(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast value with ownership true whatever cMemoryOwn is, so only the
    // derived handle follows the caller's flag.
    super(NeboEngineJNI.SingleColumnGridFactoryStrategy_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SingleColumnGridFactoryStrategy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_SingleColumnGridFactoryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base delete runs even when this handle is already zero, so a repeated call still reaches
    // the base level.
    super.delete();
  }

  public float width(float width, float leftMargin, float rightMargin) {
    // These methods use this class's private handle, which in a subclass instance holds the value
    // that subclass upcast and passed in.
    return NeboEngineJNI.SingleColumnGridFactoryStrategy_width(swigCPtr, this, width, leftMargin, rightMargin);
  }

  public float left(float width, float leftMargin, float rightMargin) {
    return NeboEngineJNI.SingleColumnGridFactoryStrategy_left(swigCPtr, this, width, leftMargin, rightMargin);
  }

  public float getTopMargin(float width, float leftMargin, float rightMargin) {
    return NeboEngineJNI.SingleColumnGridFactoryStrategy_getTopMargin(swigCPtr, this, width, leftMargin, rightMargin);
  }

  public float getLeftMargin(float width, float borderMargin, float horizontalZoomScale) {
    return NeboEngineJNI.SingleColumnGridFactoryStrategy_getLeftMargin(swigCPtr, this, width, borderMargin, horizontalZoomScale);
  }

  public float getRightMargin(float width, float borderMargin, float horizontalZoomScale) {
    return NeboEngineJNI.SingleColumnGridFactoryStrategy_getRightMargin(swigCPtr, this, width, borderMargin, horizontalZoomScale);
  }

  public int getColumnCount(float borderMargin, float columnGutter, float viewWidth) {
    return NeboEngineJNI.SingleColumnGridFactoryStrategy_getColumnCount(swigCPtr, this, borderMargin, columnGutter, viewWidth);
  }

  public float columnGutter(float borderMargin, float horizontalZoomScale, float viewWidth) {
    return NeboEngineJNI.SingleColumnGridFactoryStrategy_columnGutter(swigCPtr, this, borderMargin, horizontalZoomScale, viewWidth);
  }

  public boolean compact(CompactMode newMode, float width, float leftMargin, float rightMargin) {
    // The mode is passed as its numeric value, so a null mode throws NullPointerException here.
    return NeboEngineJNI.SingleColumnGridFactoryStrategy_compact(swigCPtr, this, newMode.swigValue(), width, leftMargin, rightMargin);
  }

  public SingleColumnGridFactoryStrategy() {
    this(NeboEngineJNI.new_SingleColumnGridFactoryStrategy(), true);
  }

}
