/*
 * Wraps a native transition context that exposes only an internal-state-locked flag, read and
 * written through JNI accessors. The no-argument constructor creates an owned native object, which
 * delete or finalization frees.
 */
package com.evtatec.atk.core;

public class TransitionContext {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TransitionContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TransitionContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free, so repeated or concurrent deletes free the
   * object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TransitionContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInternalStateLocked(boolean value) {
    ATKCoreJNI.TransitionContext_internalStateLocked_set(swigCPtr, this, value);
  }

  public boolean getInternalStateLocked() {
    return ATKCoreJNI.TransitionContext_internalStateLocked_get(swigCPtr, this);
  }

  public TransitionContext() {
    this(ATKCoreJNI.new_TransitionContext(), true);
  }

}
