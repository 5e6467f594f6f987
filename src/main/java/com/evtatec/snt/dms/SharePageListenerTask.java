/*
 * Enumerates the listener task kinds with integer codes used on the native side: swigValue()
 * returns a constant's code and swigToEnum turns a code back into a constant. Every constant uses
 * the no-argument constructor, so the codes run from 0 to 9 in declaration order.
 */
package com.evtatec.snt.dms;

public enum SharePageListenerTask {
  SHARE,
  SHARED_LIST,
  ADD_USER,
  UPDATE_USER,
  REMOVE_USER,
  CHANGE_VISIBILITY,
  DELETE_SHARE,
  DISABLE_SHARE,
  CHANGE_PAGE_STATE,
  CHANGE_UPLOAD_PROGRESS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the array index first: for example, 3 hits UPDATE_USER directly because its code equals
   * its position. Otherwise it scans linearly, and a value such as 10 matches nothing and throws.
   */
  public static SharePageListenerTask swigToEnum(int swigValue) {
    SharePageListenerTask[] swigValues = SharePageListenerTask.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageListenerTask swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SharePageListenerTask.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageListenerTask() {
    // The counter lives in a nested class because an enum constructor cannot read the enum's own
    // non-constant static fields, which are initialized only after the constants.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SharePageListenerTask(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SharePageListenerTask(SharePageListenerTask swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
