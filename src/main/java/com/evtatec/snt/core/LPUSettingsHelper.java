/*
 * Java wrapper around a native settings helper created from a repository path; it can build
 * PageController objects and save or clear its settings. It keeps a native pointer and an
 * ownership flag. delete frees the native object only when owned, and finalize also calls it.
 */
package com.evtatec.snt.core;

public class LPUSettingsHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LPUSettingsHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LPUSettingsHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the pointer is zeroed on the first call, so later calls and
   * finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_LPUSettingsHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LPUSettingsHelper(String userASettingsRepoPath) {
    this(NeboEngineJNI.new_LPUSettingsHelper(userASettingsRepoPath.getBytes()), true);
  }

  public PageController pageController(String pageUri, DisplayContext displayContext, RecoContext recoContext) {
    long cPtr = NeboEngineJNI.LPUSettingsHelper_pageController(swigCPtr, this, pageUri.getBytes(), DisplayContext.getCPtr(displayContext), displayContext, RecoContext.getCPtr(recoContext), recoContext);
    // A zero pointer maps to null; otherwise the new PageController owns its native object.
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }

  public boolean save() {
    return NeboEngineJNI.LPUSettingsHelper_save(swigCPtr, this);
  }

  public boolean clear() {
    return NeboEngineJNI.LPUSettingsHelper_clear(swigCPtr, this);
  }

}
