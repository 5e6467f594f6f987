/*
 * Holds motion prediction settings in a native struct: an enable flag, a flag to show predictions
 * in red, a duration in milliseconds and four writing-mode values. Each setter and getter goes
 * straight to the native field, so any holder of the same pointer sees the change at once. The
 * four writing-mode values line up with the factor, length, min_count and max_count arguments of
 * MotionEventPredictor.setWritingModeParams.
 */
package com.evtatec.atk.core;

public class MotionPredictionParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MotionPredictionParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MotionPredictionParams obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing ownership before the native free stops a later finalize from freeing again. A
    // wrapper built with cMemoryOwn false never frees the struct.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_MotionPredictionParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEnabled(boolean value) {
    ATKCoreJNI.MotionPredictionParams_enabled_set(swigCPtr, this, value);
  }

  public boolean getEnabled() {
    return ATKCoreJNI.MotionPredictionParams_enabled_get(swigCPtr, this);
  }

  public void setShowPredictionInRed(boolean value) {
    ATKCoreJNI.MotionPredictionParams_showPredictionInRed_set(swigCPtr, this, value);
  }

  public boolean getShowPredictionInRed() {
    return ATKCoreJNI.MotionPredictionParams_showPredictionInRed_get(swigCPtr, this);
  }

  public void setDurationMs(long value) {
    // The duration crosses as a Java long with no range check on this side.
    ATKCoreJNI.MotionPredictionParams_durationMs_set(swigCPtr, this, value);
  }

  public long getDurationMs() {
    return ATKCoreJNI.MotionPredictionParams_durationMs_get(swigCPtr, this);
  }

  /** Factor between the steady mode and the direction mode. */
  public void setWritingModeFactor(double value) {
    ATKCoreJNI.MotionPredictionParams_writingModeFactor_set(swigCPtr, this, value);
  }

  public double getWritingModeFactor() {
    return ATKCoreJNI.MotionPredictionParams_writingModeFactor_get(swigCPtr, this);
  }

  /** Minimal length to switch from the steady mode to the direction mode. */
  public void setWritingModeLength(double value) {
    ATKCoreJNI.MotionPredictionParams_writingModeLength_set(swigCPtr, this, value);
  }

  public double getWritingModeLength() {
    return ATKCoreJNI.MotionPredictionParams_writingModeLength_get(swigCPtr, this);
  }

  /** Minimal number of points to switch from the steady mode to the direction mode. */
  public void setWritingModeMinCount(long value) {
    ATKCoreJNI.MotionPredictionParams_writingModeMinCount_set(swigCPtr, this, value);
  }

  public long getWritingModeMinCount() {
    return ATKCoreJNI.MotionPredictionParams_writingModeMinCount_get(swigCPtr, this);
  }

  /** Maximum number of consecutive positions filtered. */
  public void setWritingModeMaxCount(long value) {
    ATKCoreJNI.MotionPredictionParams_writingModeMaxCount_set(swigCPtr, this, value);
  }

  public long getWritingModeMaxCount() {
    return ATKCoreJNI.MotionPredictionParams_writingModeMaxCount_get(swigCPtr, this);
  }

  public MotionPredictionParams() {
    // Allocates a new native struct owned by this wrapper, so delete or finalize frees it.
    this(ATKCoreJNI.new_MotionPredictionParams(), true);
  }

}
