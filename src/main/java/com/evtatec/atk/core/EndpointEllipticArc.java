/*
 * Wraps a native elliptic arc record. rx, ry, phi and the int fields fA and fS are read and
 * written through paired JNI accessors, and the two endpoints are exchanged as Point wrappers.
 * Native memory is freed by delete or finalize only when swigCMemOwn is set, and the public
 * no-argument constructor sets it.
 */
package com.evtatec.atk.core;

public class EndpointEllipticArc {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public EndpointEllipticArc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EndpointEllipticArc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native delete, so a second call, or finalize after an explicit
   * delete, finds swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_EndpointEllipticArc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRx(float value) {
    ATKCoreJNI.EndpointEllipticArc_rx_set(swigCPtr, this, value);
  }

  public float getRx() {
    return ATKCoreJNI.EndpointEllipticArc_rx_get(swigCPtr, this);
  }

  public void setRy(float value) {
    ATKCoreJNI.EndpointEllipticArc_ry_set(swigCPtr, this, value);
  }

  public float getRy() {
    return ATKCoreJNI.EndpointEllipticArc_ry_get(swigCPtr, this);
  }

  public void setPhi(float value) {
    ATKCoreJNI.EndpointEllipticArc_phi_set(swigCPtr, this, value);
  }

  public float getPhi() {
    return ATKCoreJNI.EndpointEllipticArc_phi_get(swigCPtr, this);
  }

  public void setFA(int value) {
    ATKCoreJNI.EndpointEllipticArc_fA_set(swigCPtr, this, value);
  }

  public int getFA() {
    return ATKCoreJNI.EndpointEllipticArc_fA_get(swigCPtr, this);
  }

  public void setFS(int value) {
    ATKCoreJNI.EndpointEllipticArc_fS_set(swigCPtr, this, value);
  }

  public int getFS() {
    return ATKCoreJNI.EndpointEllipticArc_fS_get(swigCPtr, this);
  }

  /**
   * Each call wraps the returned pointer with ownership true, so the Point's own delete or
   * finalize frees that native object.
   */
  public Point getP1() {
    return new Point(ATKCoreJNI.EndpointEllipticArc_getP1(swigCPtr, this), true);
  }

  public Point getP2() {
    return new Point(ATKCoreJNI.EndpointEllipticArc_getP2(swigCPtr, this), true);
  }

  /**
   * Sends both the raw pointer and the Point itself, which keeps value reachable during the call;
   * a null value is sent as pointer 0.
   */
  public void setP1(Point value) {
    ATKCoreJNI.EndpointEllipticArc_setP1(swigCPtr, this, Point.getCPtr(value), value);
  }

  public void setP2(Point value) {
    ATKCoreJNI.EndpointEllipticArc_setP2(swigCPtr, this, Point.getCPtr(value), value);
  }

  /**
   * Passes ownership true, so this wrapper frees the arc it creates.
   */
  public EndpointEllipticArc() {
    this(ATKCoreJNI.new_EndpointEllipticArc(), true);
  }

}
