/*
 * Holds a native record of an embedded object's URL, transform id, MIME type and rectangle, read
 * and written field by field through native accessors. Unlike the layout item wrappers, strings
 * here reach native code as Java strings, not byte arrays. The no-argument constructor creates a
 * new native record owned by this wrapper.
 */
package com.evtatec.atk.core;

public class LayoutObjectData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LayoutObjectData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutObjectData obj) {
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
        ATKCoreJNI.delete_LayoutObjectData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUrl(String url) {
    ATKCoreJNI.LayoutObjectData_url_set(swigCPtr, this, url);
  }

  public String getUrl() {
    return ATKCoreJNI.LayoutObjectData_url_get(swigCPtr, this);
  }

  public void setTransformId(String transform) {
    ATKCoreJNI.LayoutObjectData_transformId_set(swigCPtr, this, transform);
  }

  public String getTransformId() {
    return ATKCoreJNI.LayoutObjectData_transformId_get(swigCPtr, this);
  }

  public void setMimeType(String mimeType) {
    ATKCoreJNI.LayoutObjectData_mimeType_set(swigCPtr, this, mimeType);
  }

  public String getMimeType() {
    return ATKCoreJNI.LayoutObjectData_mimeType_get(swigCPtr, this);
  }

  public Rectangle getRectangle() {
    return new Rectangle(ATKCoreJNI.LayoutObjectData_getRectangle(swigCPtr, this), true);
  }

  public void setRectangle(Rectangle rectangle) {
    // The rectangle object is passed with its pointer so it stays reachable during the native
    // call; a null rectangle passes pointer 0.
    ATKCoreJNI.LayoutObjectData_setRectangle(swigCPtr, this, Rectangle.getCPtr(rectangle), rectangle);
  }

  public LayoutObjectData() {
    this(ATKCoreJNI.new_LayoutObjectData(), true);
  }

}
