/*
 * Lists ten task codes shared with native code, each carrying an int value that swigToEnum maps
 * back to its constant. Every constant uses the no-argument constructor, so values run 0 to 9 in
 * declaration order, matching the ordinals.
 */
package com.evtatec.snt.core.dms;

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
   * Tries the array index first: swigToEnum(3) checks swigValues[3], UPDATE_USER, whose value is
   * 3, and returns it. The loop covers constants whose value differs from their position; an int
   * with no match, such as 10 or -1, throws IllegalArgumentException.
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
    // Takes the running counter and advances it, so SHARE gets 0, SHARED_LIST 1, and so on.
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

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields; next is set to 0 when the first constructor touches it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
