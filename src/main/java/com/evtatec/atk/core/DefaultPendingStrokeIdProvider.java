/*
 * Native-backed implementation of IPendingStrokeIdProvider. Its two id methods forward to
 * ATKCoreJNI with its own pointer, while the base class holds the upcast form of the same object.
 */
package com.evtatec.atk.core;

public class DefaultPendingStrokeIdProvider extends IPendingStrokeIdProvider {
  private transient long swigCPtr;

  /**
   * The base class gets the pointer converted by DefaultPendingStrokeIdProvider_SWIGUpcast, and
   * swigCPtr keeps the original for this class's own native calls.
   */
  public DefaultPendingStrokeIdProvider(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.DefaultPendingStrokeIdProvider_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DefaultPendingStrokeIdProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees through the derived native deleter and clears swigCMemOwn first, so super.delete then
   * sees the memory as not owned; afterwards both pointers end at 0.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_DefaultPendingStrokeIdProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DefaultPendingStrokeIdProvider() {
    this(ATKCoreJNI.new_DefaultPendingStrokeIdProvider(), true);
  }

  public long nextPendingStrokeId() {
    return ATKCoreJNI.DefaultPendingStrokeIdProvider_nextPendingStrokeId(swigCPtr, this);
  }

  public long allocatePendingStrokeId() {
    return ATKCoreJNI.DefaultPendingStrokeIdProvider_allocatePendingStrokeId(swigCPtr, this);
  }

}
