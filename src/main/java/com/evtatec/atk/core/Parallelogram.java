/*
 * Wraps a native object holding six floats: x, y, ux, uy, vx and vy. Each getter and setter reads
 * or writes one of them through ATKCoreJNI, and no Java copy is kept. The no-argument constructor
 * allocates and owns a new native object, while the (long, boolean) constructor wraps an existing
 * address with the ownership flag it is given.
 */
package com.evtatec.atk.core;

public class Parallelogram {
  /**
   * When true, delete() frees the native object; it is cleared first so the object is never freed
   * twice.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Native address; 0 after delete() or for a wrapper built around a null address.
   */
  private transient long swigCPtr;
  
  public Parallelogram(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper yields 0, so an absent object can still be passed as an address.
   */
  public static long getCPtr(Parallelogram parallelogram) {
    return (parallelogram == null) ? 0L : parallelogram.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so delete and the finalizer cannot race. The address is zeroed whether or not it
   * was owned, so later accessor calls send 0.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ATKCoreJNI.delete_Parallelogram(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public void setX(float value) {
    // Like every setter here, this writes straight into the native field.
    ATKCoreJNI.Parallelogram_x_set(this.swigCPtr, this, value);
  }
  
  public float getX() {
    return ATKCoreJNI.Parallelogram_x_get(this.swigCPtr, this);
  }
  
  public void setY(float value) {
    ATKCoreJNI.Parallelogram_y_set(this.swigCPtr, this, value);
  }
  
  public float getY() {
    return ATKCoreJNI.Parallelogram_y_get(this.swigCPtr, this);
  }
  
  public void setUx(float value) {
    ATKCoreJNI.Parallelogram_ux_set(this.swigCPtr, this, value);
  }
  
  public float getUx() {
    return ATKCoreJNI.Parallelogram_ux_get(this.swigCPtr, this);
  }
  
  public void setUy(float value) {
    ATKCoreJNI.Parallelogram_uy_set(this.swigCPtr, this, value);
  }
  
  public float getUy() {
    return ATKCoreJNI.Parallelogram_uy_get(this.swigCPtr, this);
  }
  
  public void setVx(float value) {
    ATKCoreJNI.Parallelogram_vx_set(this.swigCPtr, this, value);
  }
  
  public float getVx() {
    return ATKCoreJNI.Parallelogram_vx_get(this.swigCPtr, this);
  }
  
  public void setVy(float value) {
    ATKCoreJNI.Parallelogram_vy_set(this.swigCPtr, this, value);
  }
  
  public float getVy() {
    return ATKCoreJNI.Parallelogram_vy_get(this.swigCPtr, this);
  }
  
  public Parallelogram() {
    // Allocates a new native object and takes ownership of it.
    this(ATKCoreJNI.new_Parallelogram(), true);
  }
}
