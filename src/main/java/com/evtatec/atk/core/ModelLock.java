/*
 * A deprecated wrapper that creates a native object bound to a page, document, layout or content.
 * It keeps that object until delete or finalize frees it.
 */
package com.evtatec.atk.core;

@Deprecated
public class ModelLock {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ModelLock(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ModelLock obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ModelLock(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ModelLock(Page page) {
    // Each overload passes the Java object beside its pointer, keeping it reachable during the
    // native call, and takes ownership of the result.
    this(ATKCoreJNI.new_ModelLock__SWIG_0(Page.getCPtr(page), page), true);
  }

  public ModelLock(Document doc) {
    this(ATKCoreJNI.new_ModelLock__SWIG_1(Document.getCPtr(doc), doc), true);
  }

  public ModelLock(Layout layout) {
    this(ATKCoreJNI.new_ModelLock__SWIG_2(Layout.getCPtr(layout), layout), true);
  }

  public ModelLock(Content content) {
    this(ATKCoreJNI.new_ModelLock__SWIG_3(Content.getCPtr(content), content), true);
  }

}
