package com.evtatec.snt.dms;

/**
 * Three journal events whose integer codes cross to native code; swigToEnum maps a code back to
 * its constant.
 */
public enum JournalEvent {
  OPEN_PAGE,
  SAVE_PAGE,
  CLOSE_PAGE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the constant at index swigValue first, which matches here since the codes are 0, 1 and 2
   * in declaration order. It then scans all constants, and a value such as 3 or -1 throws
   * IllegalArgumentException.
   */
  public static JournalEvent swigToEnum(int swigValue) {
    JournalEvent[] swigValues = JournalEvent.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (JournalEvent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + JournalEvent.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private JournalEvent() {
    // All three constants use this constructor, so their codes count up from 0 through the shared
    // counter.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private JournalEvent(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private JournalEvent(JournalEvent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
