/*
 * Wraps the four slice edges of a glyph, left, right, top and bottom, as floats. Each edge has a
 * setter and getter that forward the handle to ATKCoreJNI. delete follows the usual rule: release
 * only if owned, then zero the handle.
 */
package com.evtatec.atk.core;

/**
* Models a character slices coordinates in a glyph
*/
public class GlyphSlices {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GlyphSlices(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GlyphSlices obj)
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
        ATKCoreJNI.delete_GlyphSlices(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLeft(float value) {
    ATKCoreJNI.GlyphSlices_left_set(swigCPtr, this, value);
  }

  public float getLeft() {
    return ATKCoreJNI.GlyphSlices_left_get(swigCPtr, this);
  }

  public void setRight(float value) {
    ATKCoreJNI.GlyphSlices_right_set(swigCPtr, this, value);
  }

  public float getRight() {
    return ATKCoreJNI.GlyphSlices_right_get(swigCPtr, this);
  }

  public void setTop(float value) {
    ATKCoreJNI.GlyphSlices_top_set(swigCPtr, this, value);
  }

  public float getTop() {
    return ATKCoreJNI.GlyphSlices_top_get(swigCPtr, this);
  }

  public void setBottom(float value) {
    ATKCoreJNI.GlyphSlices_bottom_set(swigCPtr, this, value);
  }

  public float getBottom() {
    return ATKCoreJNI.GlyphSlices_bottom_get(swigCPtr, this);
  }

  /**
   * A default-constructed slices record owns its handle.
   */
  public GlyphSlices() {
    this(ATKCoreJNI.new_GlyphSlices(), true);
  }

}
