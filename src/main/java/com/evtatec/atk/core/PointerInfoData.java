/*
 * Holds a native address and an ownership flag for a record of pointer fields. Each field is
 * exposed as a getter and setter pair that reads or writes the native record through ATKCoreJNI.
 * Enum fields cross the boundary as integers, converted with swigValue() on the way in and
 * swigToEnum on the way out.
 */
package com.evtatec.atk.core;

public
class PointerInfoData {
  private transient long swigCPtr;
  /**
   * Protected so PointerInfo can clear it before calling this class's delete(), which keeps the
   * native object from being freed twice.
   */
  protected transient boolean swigCMemOwn;

  public PointerInfoData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public
  static long getCPtr(PointerInfoData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected
  void finalize() {
    delete();
  }

  /**
   * Frees the native object only while it is owned, then zeroes the address, so later calls do
   * nothing.
   */
  public synchronized
  void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_PointerInfoData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public
  void setX(float value) {
    ATKCoreJNI.PointerInfoData_x_set(swigCPtr, this, value);
  }

  public
  float getX() {
    return ATKCoreJNI.PointerInfoData_x_get(swigCPtr, this);
  }

  public
  void setY(float value) {
    ATKCoreJNI.PointerInfoData_y_set(swigCPtr, this, value);
  }

  public
  float getY() {
    return ATKCoreJNI.PointerInfoData_y_get(swigCPtr, this);
  }

  public
  void setT(long value) {
    ATKCoreJNI.PointerInfoData_t_set(swigCPtr, this, value);
  }

  public
  long getT() {
    return ATKCoreJNI.PointerInfoData_t_get(swigCPtr, this);
  }

  public
  void setF(float value) {
    ATKCoreJNI.PointerInfoData_f_set(swigCPtr, this, value);
  }

  public
  float getF() {
    return ATKCoreJNI.PointerInfoData_f_get(swigCPtr, this);
  }

  public
  void setTilt(float value) {
    ATKCoreJNI.PointerInfoData_tilt_set(swigCPtr, this, value);
  }

  public
  float getTilt() {
    return ATKCoreJNI.PointerInfoData_tilt_get(swigCPtr, this);
  }

  public
  void setOrientation(float value) {
    ATKCoreJNI.PointerInfoData_orientation_set(swigCPtr, this, value);
  }

  public
  float getOrientation() {
    return ATKCoreJNI.PointerInfoData_orientation_get(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException from swigValue().
   */
  public
  void setType(PointerType value) {
    ATKCoreJNI.PointerInfoData_type_set(swigCPtr, this, value.swigValue());
  }

  /**
   * An integer with no matching constant makes swigToEnum throw IllegalArgumentException.
   */
  public
  PointerType getType() {
    return PointerType.swigToEnum(ATKCoreJNI.PointerInfoData_type_get(swigCPtr, this));
  }

  public
  void setButton(ButtonType value) {
    ATKCoreJNI.PointerInfoData_button_set(swigCPtr, this, value.swigValue());
  }

  public
  ButtonType getButton() {
    return ButtonType.swigToEnum(ATKCoreJNI.PointerInfoData_button_get(swigCPtr, this));
  }

  public
  void setId(int value) {
    ATKCoreJNI.PointerInfoData_id_set(swigCPtr, this, value);
  }

  public
  int getId() {
    return ATKCoreJNI.PointerInfoData_id_get(swigCPtr, this);
  }

  public
  void setFlags(long value) {
    ATKCoreJNI.PointerInfoData_flags_set(swigCPtr, this, value);
  }

  public
  long getFlags() {
    return ATKCoreJNI.PointerInfoData_flags_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and owns it.
   */
  public
  PointerInfoData() {
    this(ATKCoreJNI.new_PointerInfoData(), true);
  }

}
