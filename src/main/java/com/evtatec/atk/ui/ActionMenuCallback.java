/*
 * Java handle for a native action-menu callback: triggerActionAt forwards an ActionMenuEntry and a
 * Point to native code, and delete() frees the native object only while this wrapper owns it.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Point;

public class ActionMenuCallback {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public ActionMenuCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ActionMenuCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Zeroing the pointer turns repeat calls and the later finalizer into no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_ActionMenuCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void triggerActionAt(ActionMenuEntry actionKind, Point location) {
    ATKSharedUIJNI.ActionMenuCallback_triggerActionAt(swigCPtr, this, actionKind.swigValue(), Point.getCPtr(location), location);
  }
  
}
