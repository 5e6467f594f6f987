package com.evtatec.atk.core;

/** Centre parameterization of an elliptic arc. */
public class CenterEllipticArc {
  /**
   * Each getter and setter reads or writes the native struct directly. Nothing is cached on the
   * Java side, so changes made natively are seen at once.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CenterEllipticArc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null arc maps to pointer 0, which native code receives as a null pointer.
   */
  public static long getCPtr(CenterEllipticArc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * After this, swigCPtr is 0 and every accessor passes a null pointer to native code. Ownership
   * is cleared first so the native object is freed at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_CenterEllipticArc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * X coordinate of the center.
   */
  public void setCx(float value) {
    ATKCoreJNI.CenterEllipticArc_cx_set(swigCPtr, this, value);
  }

  /**
   * X coordinate of the center.
   */
  public float getCx() {
    return ATKCoreJNI.CenterEllipticArc_cx_get(swigCPtr, this);
  }

  /**
   * Y coordinate of the center.
   */
  public void setCy(float value) {
    ATKCoreJNI.CenterEllipticArc_cy_set(swigCPtr, this, value);
  }

  /**
   * Y coordinate of the center.
   */
  public float getCy() {
    return ATKCoreJNI.CenterEllipticArc_cy_get(swigCPtr, this);
  }

  /**
   * The x radius.
   */
  public void setRx(float value) {
    ATKCoreJNI.CenterEllipticArc_rx_set(swigCPtr, this, value);
  }

  /**
   * The x radius.
   */
  public float getRx() {
    return ATKCoreJNI.CenterEllipticArc_rx_get(swigCPtr, this);
  }

  /**
   * The y radius.
   */
  public void setRy(float value) {
    ATKCoreJNI.CenterEllipticArc_ry_set(swigCPtr, this, value);
  }

  /**
   * The y radius.
   */
  public float getRy() {
    return ATKCoreJNI.CenterEllipticArc_ry_get(swigCPtr, this);
  }

  /**
   * The rotation.
   */
  public void setPhi(float value) {
    ATKCoreJNI.CenterEllipticArc_phi_set(swigCPtr, this, value);
  }

  /**
   * The rotation.
   */
  public float getPhi() {
    return ATKCoreJNI.CenterEllipticArc_phi_get(swigCPtr, this);
  }

  /**
   * The start angle.
   */
  public void setStartAngle(float value) {
    ATKCoreJNI.CenterEllipticArc_startAngle_set(swigCPtr, this, value);
  }

  /**
   * The start angle.
   */
  public float getStartAngle() {
    return ATKCoreJNI.CenterEllipticArc_startAngle_get(swigCPtr, this);
  }

  /**
   * The sweep angle.
   */
  public void setSweepAngle(float value) {
    ATKCoreJNI.CenterEllipticArc_sweepAngle_set(swigCPtr, this, value);
  }

  /**
   * The sweep angle.
   */
  public float getSweepAngle() {
    return ATKCoreJNI.CenterEllipticArc_sweepAngle_get(swigCPtr, this);
  }

  public CenterEllipticArc() {
    // Allocates a new native arc and takes ownership of it; its initial field values come from
    // native code.
    this(ATKCoreJNI.new_CenterEllipticArc(), true);
  }

}
