/*
 * Wraps a native record of two floats, baseline and x-height, with one setter and getter pair each
 * forwarding the handle to ATKCoreJNI. delete releases the handle only if it is owned, then zeroes
 * it so later calls pass 0.
 */
package com.evtatec.atk.core;

/**
* Models positioning information for a Glyph.
* 
*/
public class GlyphLines {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GlyphLines(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GlyphLines obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_GlyphLines(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBaseline(float value) {
    ATKCoreJNI.GlyphLines_baseline_set(swigCPtr, this, value);
  }

  public float getBaseline() {
    return ATKCoreJNI.GlyphLines_baseline_get(swigCPtr, this);
  }

  public void setX_height(float value) {
    ATKCoreJNI.GlyphLines_x_height_set(swigCPtr, this, value);
  }

  public float getX_height() {
    return ATKCoreJNI.GlyphLines_x_height_get(swigCPtr, this);
  }

  /**
   * A default-constructed record owns its handle.
   */
  public GlyphLines() {
    this(ATKCoreJNI.new_GlyphLines(), true);
  }

}
