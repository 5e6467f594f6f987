/*
 * Wraps a native predictor that takes pointer input, either as raw samples through update or as
 * MotionEvent wrappers through onTouchEvent, and returns predicted events from predict. The
 * no-argument constructor creates a native object that this wrapper owns, freed by delete or by
 * finalization. Pointer id, report rate and writing-mode parameters are plain setters forwarded to
 * ATKCoreJNI, with no checks on the Java side.
 */
package com.evtatec.atk.core;

import java.util.List;

public class SinglePointerPredictor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SinglePointerPredictor(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SinglePointerPredictor obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SinglePointerPredictor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SinglePointerPredictor() {
    this(ATKCoreJNI.new_SinglePointerPredictor(), true);
  }

  public void initStrokePrediction() {
    ATKCoreJNI.SinglePointerPredictor_initStrokePrediction(swigCPtr, this);
  }

  public void setWritingModeParams(double tp, double pressure, long tool, long sourceType) {
    ATKCoreJNI.SinglePointerPredictor_setWritingModeParams(swigCPtr, this, tp, pressure, tool, sourceType);
  }

  public long getPointerId() {
    return ATKCoreJNI.SinglePointerPredictor_getPointerId(swigCPtr, this);
  }

  public void setPointerId(long pointerId) {
    ATKCoreJNI.SinglePointerPredictor_setPointerId(swigCPtr, this, pointerId);
  }

  public long getNumIterations() {
    return ATKCoreJNI.SinglePointerPredictor_getNumIterations(swigCPtr, this);
  }

  public void update(double tp, double pressure, long isPenDown) {
    ATKCoreJNI.SinglePointerPredictor_update(swigCPtr, this, tp, pressure, isPenDown);
  }

  public void setReportRate(long rate) {
    ATKCoreJNI.SinglePointerPredictor_setReportRate(swigCPtr, this, rate);
  }

  public void onTouchEvent(MotionEvent event) {
    // Both the event's native pointer and the event itself are passed; a null event yields pointer
    // 0 from getCPtr.
    ATKCoreJNI.SinglePointerPredictor_onTouchEvent(swigCPtr, this, MotionEvent.getCPtr(event), event);
  }

  public List<MotionEvent> predict(long milliseconds) {
    // The vector wrapper is created as owner, so the native list returned here is freed when that
    // List wrapper is deleted or finalized.
    return new SWIGVectorMotionEvent(ATKCoreJNI.SinglePointerPredictor_predict(swigCPtr, this, milliseconds), true);
  }

}
