/*
 * Wraps a native view transform by its address and an ownership flag. map, mapX/mapY and the imap
 * variants pass floats, Point, PointerInfo or Extent values through native code, and each overload
 * that returns an object returns a fresh wrapper that owns its native result. zoomAt, pan, fitTo,
 * verticalScrollTo, setZoomScale, setZoomOffset, setTransform and setDPI return no new object and
 * act on this instance's native object. delete, close and finalize all release that object through
 * the same path, so the class works in try-with-resources.
 */
package com.evtatec.atk.core;

public class ViewTransform implements AutoCloseable {
  /**
   * Address of the native object; zero once it has been released.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native object. It is cleared before the free so the free
   * happens only once.
   */
  private transient boolean swigCMemOwn;

  public ViewTransform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ViewTransform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that close, an explicit delete and the finalizer cannot free the object twice.
   * A non-owning wrapper only drops the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ViewTransform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void close() {
      delete();
  }

  public ViewTransform(float scaleX, float scaleY) {
    this(ATKCoreJNI.new_ViewTransform(scaleX, scaleY), true);
  }

  public boolean setDPI(float dpiX, float dpiY) {
    return ATKCoreJNI.ViewTransform_setDPI(swigCPtr, this, dpiX, dpiY);
  }

  public Transform transform(boolean bUseZoomScale) {
    // Returns a new Transform that owns the native object it receives. It has to be released on
    // its own, apart from this view transform.
    return new Transform(ATKCoreJNI.ViewTransform_transform__SWIG_0(swigCPtr, this, bUseZoomScale), true);
  }

  public Transform transform() {
    return new Transform(ATKCoreJNI.ViewTransform_transform__SWIG_1(swigCPtr, this), true);
  }

  public Transform itransform(boolean bUseZoomScale) {
    return new Transform(ATKCoreJNI.ViewTransform_itransform__SWIG_0(swigCPtr, this, bUseZoomScale), true);
  }

  public Transform itransform() {
    return new Transform(ATKCoreJNI.ViewTransform_itransform__SWIG_1(swigCPtr, this), true);
  }

  public static ViewTransform fitToWidth(Extent docExtent, float dpiX, float dpiY, float left, float right, int offsetX, int offsetY) {
    // Static factory whose result owns its native object. docExtent is passed by address, which is
    // 0 when it is null.
    return new ViewTransform(ATKCoreJNI.ViewTransform_fitToWidth(Extent.getCPtr(docExtent), docExtent, dpiX, dpiY, left, right, offsetX, offsetY), true);
  }

  public float imapX(float x) {
    return ATKCoreJNI.ViewTransform_imapX(swigCPtr, this, x);
  }

  public float imapY(float y) {
    return ATKCoreJNI.ViewTransform_imapY(swigCPtr, this, y);
  }

  public float mapX(float x) {
    return ATKCoreJNI.ViewTransform_mapX(swigCPtr, this, x);
  }

  public float mapY(float y) {
    return ATKCoreJNI.ViewTransform_mapY(swigCPtr, this, y);
  }

  public Point imap(float x, float y) {
    // Each map and imap overload wraps the native result in a new owning object. The Point,
    // PointerInfo and Extent forms pass their argument by address, so a null argument becomes
    // address 0.
    return new Point(ATKCoreJNI.ViewTransform_imap__SWIG_0(swigCPtr, this, x, y), true);
  }

  public Point map(float x, float y) {
    return new Point(ATKCoreJNI.ViewTransform_map__SWIG_0(swigCPtr, this, x, y), true);
  }

  public Point imap(Point pt) {
    return new Point(ATKCoreJNI.ViewTransform_imap__SWIG_1(swigCPtr, this, Point.getCPtr(pt), pt), true);
  }

  public Point map(Point pt) {
    return new Point(ATKCoreJNI.ViewTransform_map__SWIG_1(swigCPtr, this, Point.getCPtr(pt), pt), true);
  }

  public PointerInfo imap(PointerInfo pi) {
    return new PointerInfo(ATKCoreJNI.ViewTransform_imap__SWIG_2(swigCPtr, this, PointerInfo.getCPtr(pi), pi), true);
  }

  public PointerInfo map(PointerInfo pi) {
    return new PointerInfo(ATKCoreJNI.ViewTransform_map__SWIG_2(swigCPtr, this, PointerInfo.getCPtr(pi), pi), true);
  }

  public Extent imap(Extent ext) {
    return new Extent(ATKCoreJNI.ViewTransform_imap__SWIG_3(swigCPtr, this, Extent.getCPtr(ext), ext), true);
  }

  public Extent map(Extent ext) {
    return new Extent(ATKCoreJNI.ViewTransform_map__SWIG_3(swigCPtr, this, Extent.getCPtr(ext), ext), true);
  }

  public void zoomAt(Point pt, float scale) {
    ATKCoreJNI.ViewTransform_zoomAt(swigCPtr, this, Point.getCPtr(pt), pt, scale);
  }

  public void fitTo(Extent docExtent, int width, int height, int offsetX, int offsetY) {
    ATKCoreJNI.ViewTransform_fitTo__SWIG_0(swigCPtr, this, Extent.getCPtr(docExtent), docExtent, width, height, offsetX, offsetY);
  }

  public void fitTo(Extent docExtent, int width, int height, int offsetX) {
    // The shorter fitTo overloads leave out trailing offsets and call separate native entry points
    // rather than filling in a default in Java.
    ATKCoreJNI.ViewTransform_fitTo__SWIG_1(swigCPtr, this, Extent.getCPtr(docExtent), docExtent, width, height, offsetX);
  }

  public void fitTo(Extent docExtent, int width, int height) {
    ATKCoreJNI.ViewTransform_fitTo__SWIG_2(swigCPtr, this, Extent.getCPtr(docExtent), docExtent, width, height);
  }

  public void verticalScrollTo(Extent docExtent, int width, int height) {
    ATKCoreJNI.ViewTransform_verticalScrollTo(swigCPtr, this, Extent.getCPtr(docExtent), docExtent, width, height);
  }

  public void pan(Point pt) {
    ATKCoreJNI.ViewTransform_pan(swigCPtr, this, Point.getCPtr(pt), pt);
  }

  public float scaleX() {
    return ATKCoreJNI.ViewTransform_scaleX(swigCPtr, this);
  }

  public float scaleY() {
    return ATKCoreJNI.ViewTransform_scaleY(swigCPtr, this);
  }

  public float zoomScale() {
    return ATKCoreJNI.ViewTransform_zoomScale(swigCPtr, this);
  }

  public void setZoomScale(float zoomScale) {
    ATKCoreJNI.ViewTransform_setZoomScale(swigCPtr, this, zoomScale);
  }

  public boolean hasZoomOffset() {
    return ATKCoreJNI.ViewTransform_hasZoomOffset(swigCPtr, this);
  }

  public Point zoomOffset() {
    return new Point(ATKCoreJNI.ViewTransform_zoomOffset(swigCPtr, this), true);
  }

  public void setZoomOffset(Point offset) {
    ATKCoreJNI.ViewTransform_setZoomOffset__SWIG_0(swigCPtr, this, Point.getCPtr(offset), offset);
  }

  public void setZoomOffset(float x, float y) {
    ATKCoreJNI.ViewTransform_setZoomOffset__SWIG_1(swigCPtr, this, x, y);
  }

  public void setTransform(Transform t) {
    ATKCoreJNI.ViewTransform_setTransform(swigCPtr, this, Transform.getCPtr(t), t);
  }

  public float dpiX() {
    return ATKCoreJNI.ViewTransform_dpiX(swigCPtr, this);
  }

  public float dpiY() {
    return ATKCoreJNI.ViewTransform_dpiY(swigCPtr, this);
  }

  public static ViewTransform newRef(ViewTransform p) {
    // A null p goes in as address 0. A zero result comes back as null instead of a wrapper, and a
    // non-zero one is wrapped as owning, so it must be released on its own.
    long cPtr = ATKCoreJNI.ViewTransform_newRef(ViewTransform.getCPtr(p), p);
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }

}
