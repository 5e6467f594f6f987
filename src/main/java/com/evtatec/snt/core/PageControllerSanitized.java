/*
 * Pairs a native PageController with the SanitizerResult produced for it; each field is read and
 * written through native accessors on the pointer in swigCPtr.
 */
package com.evtatec.snt.core;

public class PageControllerSanitized {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PageControllerSanitized(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PageControllerSanitized obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_PageControllerSanitized(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPageController(PageController value) {
    NeboEngineJNI.PageControllerSanitized_pageController_set(swigCPtr, this, PageController.getCPtr(value), value);
  }

  public PageController getPageController() {
    long cPtr = NeboEngineJNI.PageControllerSanitized_pageController_get(swigCPtr, this);
    // A zero pointer becomes null; otherwise the new wrapper is created with ownership true, so
    // deleting or finalizing it frees that native controller.
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }

  public void setSanitizerResult(NeboSanitizer.SanitizerResult value) {
    NeboEngineJNI.PageControllerSanitized_sanitizerResult_set(swigCPtr, this, NeboSanitizer.SanitizerResult.getCPtr(value), value);
  }

  public NeboSanitizer.SanitizerResult getSanitizerResult() {
    long cPtr = NeboEngineJNI.PageControllerSanitized_sanitizerResult_get(swigCPtr, this);
    // Unlike getPageController, this wrapper is created without ownership, so its delete only
    // clears its pointer and never frees the native result.
    return (cPtr == 0) ? null : new NeboSanitizer.SanitizerResult(cPtr, false);
  }

  public PageControllerSanitized() {
    this(NeboEngineJNI.new_PageControllerSanitized(), true);
  }

}
