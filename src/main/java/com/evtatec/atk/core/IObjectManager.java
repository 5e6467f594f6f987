/*
 * Wraps a native object manager that holds named entries. It can add an entry with a path, and
 * check, remove or extract one by name. Every method forwards to native code through the stored
 * pointer and sends names and paths as byte arrays. clone returns a new handle built with its
 * ownership flag set.
 */
package com.evtatec.atk.core;

public class IObjectManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IObjectManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IObjectManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_IObjectManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

/**
 * The page is sent as its raw pointer, and the returned handle is built with its ownership flag
 * set.
 */
public SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManager_t clone(SWIGTYPE_p_myscript__document__Page page) {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManager_t(ATKCoreJNI.IObjectManager_clone(swigCPtr, this, SWIGTYPE_p_myscript__document__Page.getCPtr(page)), true);
  }

  /**
   * getBytes() runs on name and path before the native call, so a null argument throws
   * NullPointerException in Java.
   */
  public boolean add(String name, String path) {
    return ATKCoreJNI.IObjectManager_add(swigCPtr, this, name.getBytes(), path.getBytes());
  }

  public void remove(String name) {
    ATKCoreJNI.IObjectManager_remove(swigCPtr, this, name.getBytes());
  }

  public boolean contains(String name) {
    return ATKCoreJNI.IObjectManager_contains(swigCPtr, this, name.getBytes());
  }

  public void extract(String name, String output) {
    ATKCoreJNI.IObjectManager_extract(swigCPtr, this, name.getBytes(), output.getBytes());
  }

  public void trackUpdates() {
    ATKCoreJNI.IObjectManager_trackUpdates(swigCPtr, this);
  }

}
