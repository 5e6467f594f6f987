/*
 * Abstract Java handle over a native grid-sizing object: every query forwards the same x, y and
 * resolution values to a NeboEngineJNI call and returns the native answer unchanged. All methods
 * share one pointer and ownership flag, and delete() ends the pairing by zeroing the pointer.
 */
package com.evtatec.snt.core;

public abstract class IGridFactoryStrategy {
  /**
   * Address of the native object; zero means none was given or it has been released.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object itself.
   */
  private transient boolean swigCMemOwn;

  public IGridFactoryStrategy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null so a missing strategy can be handed to native code as a null address.
   */
  public static long getCPtr(IGridFactoryStrategy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the pointer zeroed afterwards, so a second
   * call or the finalizer after an explicit delete frees nothing twice; a non-owning wrapper just
   * forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_IGridFactoryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float width(float x_, float y_, float resolution) {
    // Passing this alongside the raw pointer keeps the wrapper reachable for the length of the
    // native call, so its finalizer cannot release the object mid-call.
    return NeboEngineJNI.IGridFactoryStrategy_width(swigCPtr, this, x_, y_, resolution);
  }

  public float left(float x_, float y_, float resolution) {
    return NeboEngineJNI.IGridFactoryStrategy_left(swigCPtr, this, x_, y_, resolution);
  }

  public float getTopMargin(float x_, float y_, float resolution) {
    return NeboEngineJNI.IGridFactoryStrategy_getTopMargin(swigCPtr, this, x_, y_, resolution);
  }

  public float getLeftMargin(float x_, float y_, float resolution) {
    return NeboEngineJNI.IGridFactoryStrategy_getLeftMargin(swigCPtr, this, x_, y_, resolution);
  }

  public float getRightMargin(float x_, float y_, float resolution) {
    return NeboEngineJNI.IGridFactoryStrategy_getRightMargin(swigCPtr, this, x_, y_, resolution);
  }

  public int getColumnCount(float x_, float y_, float resolution) {
    return NeboEngineJNI.IGridFactoryStrategy_getColumnCount(swigCPtr, this, x_, y_, resolution);
  }

  public float columnGutter(float x_, float y_, float resolution) {
    return NeboEngineJNI.IGridFactoryStrategy_columnGutter(swigCPtr, this, x_, y_, resolution);
  }

  /**
   * The enum crosses as its integer from swigValue(); a null compactMode throws
   * NullPointerException before any native call.
   */
  public boolean compact(CompactMode compactMode, float x_, float y_, float resolution) {
    return NeboEngineJNI.IGridFactoryStrategy_compact(
        swigCPtr, this, compactMode.swigValue(), x_, y_, resolution);
  }
}
