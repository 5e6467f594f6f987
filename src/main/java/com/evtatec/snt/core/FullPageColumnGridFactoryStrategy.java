/*
 * Java handle for a native grid strategy reached through NeboEngineJNI. The class keeps its own
 * raw pointer and ownership flag, and the superclass holds the upcast pointer. Each layout query
 * passes this pointer and its float arguments to a native function. delete releases the derived
 * handle before the base one.
 */
package com.evtatec.snt.core;

public class FullPageColumnGridFactoryStrategy extends SingleColumnWithoutTopMarginGridFactoryStrategy {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The superclass is always told it owns the upcast pointer, while cMemoryOwn only decides
   * whether delete frees the derived native object.
   */
  public FullPageColumnGridFactoryStrategy(long cPtr, boolean cMemoryOwn) {
    super(NeboEngineJNI.FullPageColumnGridFactoryStrategy_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FullPageColumnGridFactoryStrategy obj) {
    // A null wrapper maps to 0, so an absent strategy can be handed to native code as a zero
    // pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // The flag is cleared before the native delete and the pointer is zeroed, so repeated
        // calls, including the one from finalize, skip the free. super.delete still runs on every
        // call.
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_FullPageColumnGridFactoryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static float getFullPageColumnGap() {
    // The gap is a static native value read on each call and cast to float.
    return (float)NeboEngineJNI.FullPageColumnGridFactoryStrategy_FullPageColumnGap_get();
  }

  public float width(float line_width, float rt_line_width, float indent) {
    return NeboEngineJNI.FullPageColumnGridFactoryStrategy_width(swigCPtr, this, line_width, rt_line_width, indent);
  }

  public float left(float line_width, float line_height, float ppm) {
    return NeboEngineJNI.FullPageColumnGridFactoryStrategy_left(swigCPtr, this, line_width, line_height, ppm);
  }

  public float getLeftMargin(float line_width, float line_height, float ppm) {
    return NeboEngineJNI.FullPageColumnGridFactoryStrategy_getLeftMargin(swigCPtr, this, line_width, line_height, ppm);
  }

  public float getRightMargin(float line_width, float line_height, float ppm) {
    return NeboEngineJNI.FullPageColumnGridFactoryStrategy_getRightMargin(swigCPtr, this, line_width, line_height, ppm);
  }

  public float columnGutter(float line_width, float line_height, float ppm) {
    return NeboEngineJNI.FullPageColumnGridFactoryStrategy_columnGutter(swigCPtr, this, line_width, line_height, ppm);
  }

  public FullPageColumnGridFactoryStrategy() {
    // Creates a fresh native object and takes ownership of it, so delete will free it.
    this(NeboEngineJNI.new_FullPageColumnGridFactoryStrategy(), true);
  }

}
