/*
 * Wraps a native lock over a state machine handle, where the handle type is an opaque pointer
 * wrapper. Five constructors each create a native lock owned by this wrapper: with or without a
 * boolean lock argument, with or without a std::try_to_lock_t tag, or as a copy of another lock.
 * owns_lock then reports the outcome.
 */
package com.evtatec.atk.core;

public class StateMachineLock {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StateMachineLock(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StateMachineLock obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The owned native lock is freed here or at finalization. The JVM does not fix when finalization
   * runs, so an explicit delete gives a definite point at which the native object is destroyed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_StateMachineLock(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StateMachineLock(SWIGTYPE_p_atk__core__StateMachineType stateMachine, boolean lock) {
    this(ATKCoreJNI.new_StateMachineLock__SWIG_0(SWIGTYPE_p_atk__core__StateMachineType.getCPtr(stateMachine), lock), true);
  }

  public StateMachineLock(SWIGTYPE_p_atk__core__StateMachineType stateMachine) {
    this(ATKCoreJNI.new_StateMachineLock__SWIG_1(SWIGTYPE_p_atk__core__StateMachineType.getCPtr(stateMachine)), true);
  }

  public StateMachineLock(SWIGTYPE_p_atk__core__StateMachineType stateMachine, SWIGTYPE_p_std__try_to_lock_t __param2, boolean lock) {
    this(ATKCoreJNI.new_StateMachineLock__SWIG_2(SWIGTYPE_p_atk__core__StateMachineType.getCPtr(stateMachine), SWIGTYPE_p_std__try_to_lock_t.getCPtr(__param2), lock), true);
  }

  public StateMachineLock(SWIGTYPE_p_atk__core__StateMachineType stateMachine, SWIGTYPE_p_std__try_to_lock_t __param2) {
    this(ATKCoreJNI.new_StateMachineLock__SWIG_3(SWIGTYPE_p_atk__core__StateMachineType.getCPtr(stateMachine), SWIGTYPE_p_std__try_to_lock_t.getCPtr(__param2)), true);
  }

  public StateMachineLock(StateMachineLock other) {
    this(ATKCoreJNI.new_StateMachineLock__SWIG_4(StateMachineLock.getCPtr(other), other), true);
  }

/*!
      * @return \c true if locked, \c false otherwise.
      *
      */
  public boolean owns_lock() {
    return ATKCoreJNI.StateMachineLock_owns_lock(swigCPtr, this);
  }

}
