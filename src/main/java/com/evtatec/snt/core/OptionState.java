/*
 * Three-valued option state: NotAvailable, Off or On. The constants carry integer codes 0, 1 and
 * 2, assigned in declaration order through the SwigNext counter.
 */
package com.evtatec.snt.core;

/** Option state
 *
 */
public enum OptionState {
  NotAvailable,
  Off,
  On;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant whose code matches, checking the ordinal slot first and then every
   * constant; an unknown code such as 3 throws IllegalArgumentException.
   */
  public static OptionState swigToEnum(int swigValue) {
    OptionState[] swigValues = OptionState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OptionState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OptionState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private OptionState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private OptionState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private OptionState(OptionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
