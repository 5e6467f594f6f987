package com.evtatec.atk.core;

/**
 * Motion filter, which can smooth and predict a motion.
 */
public class MotionFilter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MotionFilter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MotionFilter obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned and zeroes the pointer, so finalize() after an explicit delete() frees
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_MotionFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** Reset to initial state */
  public void reset() {
    ATKCoreJNI.MotionFilter_reset(swigCPtr, this);
  }

  /** Add and smooth a new position to the position list. */
  public void update(double x, double y) {
    ATKCoreJNI.MotionFilter_update(swigCPtr, this, x, y);
  }

  /** Return true if the filter can interpolate velocity, acceleration and curvature. */
  public boolean isReady() {
    return ATKCoreJNI.MotionFilter_isReady(swigCPtr, this);
  }

  /** Return the current iteration number. */
  public long getIterations() {
    return ATKCoreJNI.MotionFilter_getIterations(swigCPtr, this);
  }

  /** Return the iteration delta between the last two updates. */
  public long getIterationDelta() {
    return ATKCoreJNI.MotionFilter_getIterationDelta(swigCPtr, this);
  }

  /** Return the last position. */
  public DVector2 getLastPosition() {
    // The wrapper does not own its native memory (false), so deleting it never frees anything.
    // Ownership stays on the native side.
    return new DVector2(ATKCoreJNI.MotionFilter_getLastPosition(swigCPtr, this), false);
  }

  /** Return the last positions emitted by the filter. */
  public SWIGTYPE_p_std__dequeT_atk__core__DVector2_t getLastPositions() {
    // The deque is returned without ownership, like getLastPosition(), and deleting the wrapper
    // frees nothing.
    return new SWIGTYPE_p_std__dequeT_atk__core__DVector2_t(ATKCoreJNI.MotionFilter_getLastPositions(swigCPtr, this), false);
  }

  /** Return the current velocity at time t. */
  public double getVelocity(double t) {
    return ATKCoreJNI.MotionFilter_getVelocity(swigCPtr, this, t);
  }

  /** Return the current acceleration at time t. */
  public double getAcceleration(double t) {
    return ATKCoreJNI.MotionFilter_getAcceleration(swigCPtr, this, t);
  }

  /** Return the current curvature at time t. */
  public double getCurvature(double t) {
    return ATKCoreJNI.MotionFilter_getCurvature(swigCPtr, this, t);
  }

  /** Return the current continuity at time t. */
  public double getContinuity(double t) {
    return ATKCoreJNI.MotionFilter_getContinuity(swigCPtr, this, t);
  }

  /** Return a predicted position based on the current velocity. */
  public DVector2 getPredictionVelocity(double duration_iter_count) {
    // Unlike getLastPosition(), this result is owned (true). It is a fresh native value freed with
    // the returned wrapper.
    return new DVector2(ATKCoreJNI.MotionFilter_getPredictionVelocity(swigCPtr, this, duration_iter_count), true);
  }

  /**
   * Creates and owns a new native filter.
   */
  public MotionFilter() {
    this(ATKCoreJNI.new_MotionFilter(), true);
  }

}
