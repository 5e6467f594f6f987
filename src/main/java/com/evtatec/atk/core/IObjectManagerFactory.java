/*
 * Wraps a native factory whose create method builds an object manager for a page. The page goes
 * across as its raw pointer, and the result comes back as a new handle with its ownership flag
 * set.
 */
package com.evtatec.atk.core;

public class IObjectManagerFactory {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IObjectManagerFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IObjectManagerFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native factory only when owned; in every case the pointer is reset to 0, so a second
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_IObjectManagerFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

public SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManager_t create(SWIGTYPE_p_myscript__document__Page page) {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManager_t(ATKCoreJNI.IObjectManagerFactory_create(swigCPtr, this, SWIGTYPE_p_myscript__document__Page.getCPtr(page)), true);
  }

}
