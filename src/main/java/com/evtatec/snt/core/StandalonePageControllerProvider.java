/*
 * Wraps a native page controller provider opened from a document path. It hands out PageController
 * wrappers for page ids, given display and recognition contexts, and saves or clears through the
 * same provider. The three pageController overloads differ only by dropping, in turn, the trailing
 * nebotextPatchURL and packageIdentifier arguments, and each reaches its own native entry.
 */
package com.evtatec.snt.core;

public class StandalonePageControllerProvider {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StandalonePageControllerProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StandalonePageControllerProvider obj) {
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
        NeboEngineJNI.delete_StandalonePageControllerProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StandalonePageControllerProvider(String documentPath) {
    this(NeboEngineJNI.new_StandalonePageControllerProvider(documentPath.getBytes()), true);
  }

  public PageController pageController(String pageId, DisplayContext displayContext, RecoContext recoContext, String packageIdentifier, String nebotextPatchURL) {
    // Every string is converted with getBytes first, so a null pageId, packageIdentifier or
    // nebotextPatchURL throws NullPointerException before the native call.
    long cPtr = NeboEngineJNI.StandalonePageControllerProvider_pageController__SWIG_0(swigCPtr, this, pageId.getBytes(), DisplayContext.getCPtr(displayContext), displayContext, RecoContext.getCPtr(recoContext), recoContext, packageIdentifier.getBytes(), nebotextPatchURL.getBytes());
    // A zero result means no controller and returns null; otherwise the new wrapper is constructed
    // with ownership true.
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }

  public PageController pageController(String pageId, DisplayContext displayContext, RecoContext recoContext, String packageIdentifier) {
    long cPtr = NeboEngineJNI.StandalonePageControllerProvider_pageController__SWIG_1(swigCPtr, this, pageId.getBytes(), DisplayContext.getCPtr(displayContext), displayContext, RecoContext.getCPtr(recoContext), recoContext, packageIdentifier.getBytes());
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }

  public PageController pageController(String pageId, DisplayContext displayContext, RecoContext recoContext) {
    long cPtr = NeboEngineJNI.StandalonePageControllerProvider_pageController__SWIG_2(swigCPtr, this, pageId.getBytes(), DisplayContext.getCPtr(displayContext), displayContext, RecoContext.getCPtr(recoContext), recoContext);
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }

  public boolean save() {
    // Both save and clear report their outcome only as the boolean from the native call.
    return NeboEngineJNI.StandalonePageControllerProvider_save(swigCPtr, this);
  }

  public boolean clear() {
    return NeboEngineJNI.StandalonePageControllerProvider_clear(swigCPtr, this);
  }

}
