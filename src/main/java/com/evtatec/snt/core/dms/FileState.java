/*
 * Mirrors a native integer code for a file's state, with each constant carrying the code that
 * swigToEnum matches against.
 */
package com.evtatec.snt.core.dms;

public enum FileState {
  NONE,
  DELETED,
  UPDATED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, then scans all constants; for example 1 hits DELETED
   * directly, while 7 matches nothing and throws.
   */
  public static FileState swigToEnum(int swigValue) {
    FileState[] swigValues = FileState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FileState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FileState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FileState() {
    // Constants declared without a value take the next counter value, so NONE, DELETED and UPDATED
    // get 0, 1 and 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private FileState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FileState(FileState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A holder class is needed because enum constructors may not read the enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
