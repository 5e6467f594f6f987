package com.evtatec.atk.ui;

/** <p> Current type of the smart guide </p> */
public enum SmartGuideType {
  /**
   * Values are assigned in declaration order, so None is 0 and TextAndShape is 4. Reordering or
   * inserting constants changes these numbers.
   */
  None,
  Text,
  Shape,
  Multi,
  TextAndShape;

  /**
   * Return the enum constant's ordinal (its position in its enum declaration, where the initial constant is assigned an
   * ordinal of zero).
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Return the {@link SmartGuideType} constant with a given ordinal value.
   */
  public static SmartGuideType swigToEnum(int swigValue) {
    SmartGuideType[] swigValues = SmartGuideType.class.getEnumConstants();
    // Here the value equals the index, so the fast path always hits for 0..4. Anything else throws
    // after the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SmartGuideType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SmartGuideType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SmartGuideType() {
    // Consecutive numbering from 0 makes swigValue equal to ordinal().
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SmartGuideType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SmartGuideType(SmartGuideType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
