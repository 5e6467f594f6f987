/*
 * Wraps a native tutorial step manager held by address, with each instance method forwarding to
 * TutorialCoreJNI. Ownership set at construction decides whether delete, or finalize as a
 * fallback, frees the native object. Recognition managers obtained here are wrapped anew on each
 * call, with null standing for a zero native address.
 */
package com.evtatec.snt.core.tutorial;

import java.nio.charset.StandardCharsets;

public class TutorialStepManager {
  /**
   * Address of the native manager; zero after delete.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native manager.
   */
  private transient boolean swigCMemOwn;

  public TutorialStepManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TutorialStepManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag first, under synchronization, keeps the native delete to at most one call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TutorialCoreJNI.delete_TutorialStepManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void sync() {
    TutorialCoreJNI.TutorialStepManager_sync(swigCPtr, this);
  }

  public boolean loaded() {
    return TutorialCoreJNI.TutorialStepManager_loaded(swigCPtr, this);
  }

  public boolean generated() {
    return TutorialCoreJNI.TutorialStepManager_generated(swigCPtr, this);
  }

  public String getText() {
    // Native text arrives as bytes and is decoded as UTF-8.
    return new String(TutorialCoreJNI.TutorialStepManager_getText(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public TutorialRecognitionManager getTutorialExampleRecognitionManager() {
    long cPtr = TutorialCoreJNI.TutorialStepManager_getTutorialExampleRecognitionManager(swigCPtr, this);
    // A zero address becomes null; otherwise every call builds a new wrapper with its ownership
    // flag set to true.
    return (cPtr == 0) ? null : new TutorialRecognitionManager(cPtr, true);
  }

  public TutorialRecognitionManager getTutorialTrainingRecognitionManager() {
    long cPtr = TutorialCoreJNI.TutorialStepManager_getTutorialTrainingRecognitionManager(swigCPtr, this);
    return (cPtr == 0) ? null : new TutorialRecognitionManager(cPtr, true);
  }

  public void setTrainingRecognitionManager(TutorialRecognitionManager manager) {
    // A null manager is sent as address 0, with the object passed alongside the address.
    TutorialCoreJNI.TutorialStepManager_setTrainingRecognitionManager(swigCPtr, this, TutorialRecognitionManager.getCPtr(manager), manager);
  }

  public void resetAll() {
    TutorialCoreJNI.TutorialStepManager_resetAll(swigCPtr, this);
  }

  public void resetExample() {
    TutorialCoreJNI.TutorialStepManager_resetExample(swigCPtr, this);
  }

  public void resetTraining() {
    TutorialCoreJNI.TutorialStepManager_resetTraining(swigCPtr, this);
  }

  public void activateGesture() {
    TutorialCoreJNI.TutorialStepManager_activateGesture(swigCPtr, this);
  }

  public void setAsyncInitIsDone() {
    TutorialCoreJNI.TutorialStepManager_setAsyncInitIsDone(swigCPtr, this);
  }

  public void stopGestures(boolean stop) {
    TutorialCoreJNI.TutorialStepManager_stopGestures__SWIG_0(swigCPtr, this, stop);
  }

  public void stopGestures() {
    // This overload calls a separate native entry point that takes no flag.
    TutorialCoreJNI.TutorialStepManager_stopGestures__SWIG_1(swigCPtr, this);
  }

  public void registerListeners() {
    TutorialCoreJNI.TutorialStepManager_registerListeners(swigCPtr, this);
  }

}
