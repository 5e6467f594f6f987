/*
 * A column-grid layout strategy backed by a native object. Each geometry query forwards page
 * width, page height and gutter to native code and returns its answer, and compact also passes the
 * mode's integer code. An instance holds two handles: its own, and an upcast one held by the
 * IGridFactoryStrategy base. delete releases them in that order.
 */
package com.evtatec.snt.core;

public class MultiColumnGridFactoryStrategy extends IGridFactoryStrategy {
  private transient long swigCPtr;
  /**
   * Kept apart from the base's ownership flag so the derived and base handles are released
   * independently.
   */
  private transient boolean swigCMemOwnDerived;

  public MultiColumnGridFactoryStrategy(long cPtr, boolean cMemoryOwn) {
    // The base is always told it owns the upcast handle, whatever cMemoryOwn says; only the
    // derived handle follows the argument.
    super(NeboEngineJNI.MultiColumnGridFactoryStrategy_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MultiColumnGridFactoryStrategy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_MultiColumnGridFactoryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this handle was already zero, so the base handle is released as well.
    super.delete();
  }

  @Override
  public float width(float pageWidth, float pageHeight, float gutter) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_width(swigCPtr, this, pageWidth, pageHeight, gutter);
  }

  @Override
  public float left(float pageWidth, float pageHeight, float gutter) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_left(swigCPtr, this, pageWidth, pageHeight, gutter);
  }

  @Override
  public float getTopMargin(float pageWidth, float pageHeight, float gutter) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_getTopMargin(swigCPtr, this, pageWidth, pageHeight, gutter);
  }

  @Override
  public float getLeftMargin(float pageWidth, float pageHeight, float gutter) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_getLeftMargin(swigCPtr, this, pageWidth, pageHeight, gutter);
  }

  @Override
  public float getRightMargin(float pageWidth, float pageHeight, float gutter) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_getRightMargin(swigCPtr, this, pageWidth, pageHeight, gutter);
  }

  @Override
  public int getColumnCount(float pageWidth, float pageHeight, float gutter) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_getColumnCount(swigCPtr, this, pageWidth, pageHeight, gutter);
  }

  @Override
  public float columnGutter(float pageWidth, float pageHeight, float gutter) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_columnGutter(swigCPtr, this, pageWidth, pageHeight, gutter);
  }

  @Override
  public boolean compact(CompactMode mode, float pageWidth, float pageHeight, float gutter) {
    // The mode crosses to native code as its swigValue integer; a null mode throws
    // NullPointerException before the native call.
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_compact(swigCPtr, this, mode.swigValue(), pageWidth, pageHeight, gutter);
  }

  public MultiColumnGridFactoryStrategy() {
    // Allocates a native strategy and owns it.
    this(NeboEngineJNI.new_MultiColumnGridFactoryStrategy(), true);
  }

}
