/*
 * Holds a native update session created for a Renderer and frees it through delete or finalization
 * when it owns it. There is no close method, so callers release it explicitly with delete. The
 * renderer's address and wrapper are both passed at creation.
 */
package com.evtatec.atk.core;

public class RenderingUpdateSession {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public RenderingUpdateSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RenderingUpdateSession obj) {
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
        ATKCoreJNI.delete_RenderingUpdateSession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RenderingUpdateSession(Renderer renderer) {
    this(ATKCoreJNI.new_RenderingUpdateSession(Renderer.getCPtr(renderer), renderer), true);
  }

}
