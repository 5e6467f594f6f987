package com.evtatec.atk.core;

/**
 * Motion Event Predictor, which predicts upcoming events from the recorded ones.
 */
public class MotionEventPredictor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MotionEventPredictor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MotionEventPredictor obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native predictor only when owned and zeroes the pointer. Repeated calls and
   * finalize() do nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_MotionEventPredictor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** Set the writing mode parameters. */
  public void setWritingModeParams(double factor, double length, long min_count, long max_count) {
    ATKCoreJNI.MotionEventPredictor_setWritingModeParams(swigCPtr, this, factor, length, min_count, max_count);
  }

  /** Getter for id of the motion event predictor when used with pointer events. */
  public long getPointerId() {
    return ATKCoreJNI.MotionEventPredictor_getPointerId(swigCPtr, this);
  }

  /** Setter for id of the motion event predictor when used with pointer events. */
  public void setPointerId(long id) {
    ATKCoreJNI.MotionEventPredictor_setPointerId(swigCPtr, this, id);
  }

  /** Getter for number of iterations of the motion event predictor. */
  public long getNumIterations() {
    return ATKCoreJNI.MotionEventPredictor_getNumIterations(swigCPtr, this);
  }

  /** Reset the motion event predictor instance for a new input event. */
  public void reset() {
    ATKCoreJNI.MotionEventPredictor_reset(swigCPtr, this);
  }

  /** Adds a new event to the record step process. */
  public void record(MotionEvent event) {
    // The event wrapper is passed with its pointer. A null event sends pointer 0, since getCPtr
    // maps null to 0.
    ATKCoreJNI.MotionEventPredictor_record(swigCPtr, this, MotionEvent.getCPtr(event), event);
  }

  /** Predict the next events for a given time. */
  public java.util.List<MotionEvent> predict(long max_duration_ms) {
    // The returned list owns the new native vector (true), so it is freed with the list rather
    // than with the predictor.
    return new SWIGVectorMotionEvent(ATKCoreJNI.MotionEventPredictor_predict(swigCPtr, this, max_duration_ms), true);
  }

  /**
   * Creates and owns a new native predictor.
   */
  public MotionEventPredictor() {
    this(ATKCoreJNI.new_MotionEventPredictor(), true);
  }

}
