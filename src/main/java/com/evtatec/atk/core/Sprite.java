/*
 * Wraps a native sprite made of a batch id, a source rectangle, a destination extent, two
 * transforms and a color. Its three constructors each create an owned native object: from a batch
 * id alone, from a batch id with a rectangle, extent and transform, or as a copy of another
 * sprite. Unlike the sibling wrappers, the ownership flag here is private, so subclasses cannot
 * change it.
 */
package com.evtatec.atk.core;

public class Sprite {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Sprite(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Sprite obj)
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
        ATKCoreJNI.delete_Sprite(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Sprite(long batchID) {
    this(ATKCoreJNI.new_Sprite__SWIG_0(batchID), true);
  }

  public Sprite(long batchID, Rectangle rectangle, Extent extent, Transform transform) {
    this(ATKCoreJNI.new_Sprite__SWIG_1(batchID, Rectangle.getCPtr(rectangle), rectangle, Extent.getCPtr(extent), extent, Transform.getCPtr(transform), transform), true);
  }

  public Sprite(Sprite sprite) {
    this(ATKCoreJNI.new_Sprite__SWIG_2(Sprite.getCPtr(sprite), sprite), true);
  }

  public void crop(Extent extent) {
    ATKCoreJNI.Sprite_crop(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public void setSrcRectangle(Rectangle value) {
    // A null value is passed as pointer 0 through getCPtr; the other setters below do the same.
    ATKCoreJNI.Sprite_srcRectangle_set(swigCPtr, this, Rectangle.getCPtr(value), value);
  }

  public Rectangle getSrcRectangle() {
    long cPtr = ATKCoreJNI.Sprite_srcRectangle_get(swigCPtr, this);
    // The returned Rectangle is built as a non-owner, so deleting it frees nothing, and a native
    // pointer of 0 becomes null. The extent and transform getters below follow the same pattern.
    return (cPtr == 0) ? null : new Rectangle(cPtr, false);
  }

  public void setDestExtent(Extent value) {
    ATKCoreJNI.Sprite_destExtent_set(swigCPtr, this, Extent.getCPtr(value), value);
  }

  public Extent getDestExtent() {
    long cPtr = ATKCoreJNI.Sprite_destExtent_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Extent(cPtr, false);
  }

  public void setDeltaTransform(Transform value) {
    ATKCoreJNI.Sprite_deltaTransform_set(swigCPtr, this, Transform.getCPtr(value), value);
  }

  public Transform getDeltaTransform() {
    long cPtr = ATKCoreJNI.Sprite_deltaTransform_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Transform(cPtr, false);
  }

  public void setInitTransform(Transform value) {
    ATKCoreJNI.Sprite_initTransform_set(swigCPtr, this, Transform.getCPtr(value), value);
  }

  public Transform getInitTransform() {
    long cPtr = ATKCoreJNI.Sprite_initTransform_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Transform(cPtr, false);
  }

  public void setColor(int value) {
    ATKCoreJNI.Sprite_color_set(swigCPtr, this, value);
  }

  public int getColor() {
    return ATKCoreJNI.Sprite_color_get(swigCPtr, this);
  }

  /**
   * batchID has this getter but no matching setter in the wrapper.
   */
  public long getBatchID() {
    return ATKCoreJNI.Sprite_batchID_get(swigCPtr, this);
  }

}
