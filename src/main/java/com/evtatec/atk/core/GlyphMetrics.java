/*
 * Wraps glyph metrics: a bounding rectangle, left and right side bearings, and a label size. Every
 * accessor forwards the handle to an ATKCoreJNI field getter or setter. delete releases the handle
 * only when it is owned and always zeroes it.
 */
package com.evtatec.atk.core;

/**
* Models the metrics of a glyph.
* 
*/
public class GlyphMetrics {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GlyphMetrics(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GlyphMetrics obj)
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
        ATKCoreJNI.delete_GlyphMetrics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The rectangle is passed by handle, and a null value passes 0.
   */
  public void setBoundingBox(Rectangle value) {
    ATKCoreJNI.GlyphMetrics_boundingBox_set(swigCPtr, this, Rectangle.getCPtr(value), value);
  }

  /**
   * Returns null when the native side yields handle 0. Otherwise it returns a Rectangle built with
   * false, which never releases that handle itself.
   */
  public Rectangle getBoundingBox() {
    long cPtr = ATKCoreJNI.GlyphMetrics_boundingBox_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Rectangle(cPtr, false);
  }

  public void setLeftSideBearing(float value) {
    ATKCoreJNI.GlyphMetrics_leftSideBearing_set(swigCPtr, this, value);
  }

  public float getLeftSideBearing() {
    return ATKCoreJNI.GlyphMetrics_leftSideBearing_get(swigCPtr, this);
  }

  public void setRightSideBearing(float value) {
    ATKCoreJNI.GlyphMetrics_rightSideBearing_set(swigCPtr, this, value);
  }

  public float getRightSideBearing() {
    return ATKCoreJNI.GlyphMetrics_rightSideBearing_get(swigCPtr, this);
  }

  /**
   * The label size travels as a Java long in both directions.
   */
  public void setLabelSize(long value) {
    ATKCoreJNI.GlyphMetrics_labelSize_set(swigCPtr, this, value);
  }

  public long getLabelSize() {
    return ATKCoreJNI.GlyphMetrics_labelSize_get(swigCPtr, this);
  }

  /**
   * The new metrics object owns its handle.
   */
  public GlyphMetrics() {
    this(ATKCoreJNI.new_GlyphMetrics(), true);
  }

}
