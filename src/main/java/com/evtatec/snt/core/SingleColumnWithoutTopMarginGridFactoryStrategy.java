/*
 * Specializes the single-column grid strategy by routing only getTopMargin to its own native
 * entry. Every other geometry method is inherited and runs on the handle held by
 * SingleColumnGridFactoryStrategy.
 */
package com.evtatec.snt.core;

public class SingleColumnWithoutTopMarginGridFactoryStrategy extends SingleColumnGridFactoryStrategy {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SingleColumnWithoutTopMarginGridFactoryStrategy(long cPtr, boolean cMemoryOwn) {
    // The upcast value goes to the parent's constructor, which upcasts it again for
    // IGridFactoryStrategy, so delete releases three handles, this one first.
    super(NeboEngineJNI.SingleColumnWithoutTopMarginGridFactoryStrategy_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SingleColumnWithoutTopMarginGridFactoryStrategy obj) {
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
        NeboEngineJNI.delete_SingleColumnWithoutTopMarginGridFactoryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public float getTopMargin(float width, float leftMargin, float rightMargin) {
    return NeboEngineJNI.SingleColumnWithoutTopMarginGridFactoryStrategy_getTopMargin(swigCPtr, this, width, leftMargin, rightMargin);
  }

  public SingleColumnWithoutTopMarginGridFactoryStrategy() {
    this(NeboEngineJNI.new_SingleColumnWithoutTopMarginGridFactoryStrategy(), true);
  }

}
