/*
 * Wraps a native smart guide manager: it takes a smart guide component, a component listener, a
 * search controller and layout grid changes, and exposes visibility, clearing and the prompter and
 * preview settings. Because it is AutoCloseable, close runs delete, so try-with-resources releases
 * the native object. Later delete or finalize calls then find a zero handle and do nothing. newRef
 * builds another owning wrapper over the native result for an existing manager.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.ui.ISmartGuideComponentListener;
import com.evtatec.atk.ui.SmartGuideComponent;

public class SmartGuideManager implements AutoCloseable {
  private transient long swigCPtr;
  /**
   * Private, unlike the protected flag in the other wrappers, so subclasses cannot change
   * ownership.
   */
  private transient boolean swigCMemOwn;

  public SmartGuideManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SmartGuideManager obj) {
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
        NeboEngineJNI.delete_SmartGuideManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

public void close() {
    delete();
  }

  public SmartGuideComponent getSmartGuideComponent() {
    long cPtr = NeboEngineJNI.SmartGuideManager_getSmartGuideComponent(swigCPtr, this);
    // A zero result maps to null; otherwise each call builds a new wrapper constructed with
    // ownership true.
    return (cPtr == 0) ? null : new SmartGuideComponent(cPtr, true);
  }

  public void setSmartGuideComponent(SmartGuideComponent sg) {
    NeboEngineJNI.SmartGuideManager_setSmartGuideComponent(swigCPtr, this, SmartGuideComponent.getCPtr(sg), sg);
  }

  public void setSmartGuideComponentListener(ISmartGuideComponentListener listener) {
    // The listener object itself is passed, with no handle.
    NeboEngineJNI.SmartGuideManager_setSmartGuideComponentListener(swigCPtr, this, listener);
  }

  public void hide(boolean value) {
    NeboEngineJNI.SmartGuideManager_hide(swigCPtr, this, value);
  }

  public void enableFullBlock(boolean enable) {
    NeboEngineJNI.SmartGuideManager_enableFullBlock(swigCPtr, this, enable);
  }

  public void reflowGridChanged(LayoutGrid grid) {
    NeboEngineJNI.SmartGuideManager_reflowGridChanged(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public void reflowRollback(boolean enable) {
    NeboEngineJNI.SmartGuideManager_reflowRollback(swigCPtr, this, enable);
  }

  public void clearSmartGuideIfCurrentBoxIsRemoved() {
    NeboEngineJNI.SmartGuideManager_clearSmartGuideIfCurrentBoxIsRemoved(swigCPtr, this);
  }

  public void clearSmartGuide() {
    // The no-argument form and the boxId form reach separate native entries.
    NeboEngineJNI.SmartGuideManager_clearSmartGuide__SWIG_0(swigCPtr, this);
  }

  public void clearSmartGuide(String boxId) {
    // A null boxId throws NullPointerException from getBytes before the native call; the same
    // holds for promptId below.
    NeboEngineJNI.SmartGuideManager_clearSmartGuide__SWIG_1(swigCPtr, this, boxId.getBytes());
  }

  public boolean isBoxExistForPrompterId(String promptId) {
    return NeboEngineJNI.SmartGuideManager_isBoxExistForPrompterId(swigCPtr, this, promptId.getBytes());
  }

  public void setStartWritingOnPrompter(boolean enable) {
    NeboEngineJNI.SmartGuideManager_setStartWritingOnPrompter(swigCPtr, this, enable);
  }

  public boolean startWritingOnPrompter() {
    return NeboEngineJNI.SmartGuideManager_startWritingOnPrompter(swigCPtr, this);
  }

  public void setSettingsShowConversionPreview(boolean enable) {
    NeboEngineJNI.SmartGuideManager_setSettingsShowConversionPreview(swigCPtr, this, enable);
  }

  public boolean settingsShowConversionPreview() {
    return NeboEngineJNI.SmartGuideManager_settingsShowConversionPreview(swigCPtr, this);
  }

  public boolean isSmartGuideVisible() {
    return NeboEngineJNI.SmartGuideManager_isSmartGuideVisible(swigCPtr, this);
  }

  public void setSearchController(SearchController controller) {
    NeboEngineJNI.SmartGuideManager_setSearchController(swigCPtr, this, SearchController.getCPtr(controller), controller);
  }

  public static SmartGuideManager newRef(SmartGuideManager manager) {
    // A null manager passes handle 0, and a zero result yields null rather than a wrapper.
    long cPtr = NeboEngineJNI.SmartGuideManager_newRef(SmartGuideManager.getCPtr(manager), manager);
    return (cPtr == 0) ? null : new SmartGuideManager(cPtr, true);
  }

}
