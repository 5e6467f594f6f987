/*
 * Wraps a native link listener: linkActivated sends the URI to native code as bytes, and isEmpty
 * queries the native object.
 */
package com.evtatec.atk.core;

/**
 *  Notifies user whenever a link has been clicked.
 */
public class URIListener {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public URIListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(URIListener obj) {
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
        ATKCoreJNI.delete_URIListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isEmpty() {
    return ATKCoreJNI.URIListener_isEmpty(swigCPtr, this);
  }

  /**
   * A null uri throws NullPointerException here, before any native call is made.
   */
  public void linkActivated(String uri) {
    ATKCoreJNI.URIListener_linkActivated(swigCPtr, this, uri.getBytes());
  }

}
