/*
 * Lists smart guide block types, each carrying an integer value for the native side. With no
 * explicit values, a counter gives the constants 0 to 5 in declaration order.
 */
package com.evtatec.atk.ui;

public enum SmartGuideBlockType {
  // No block type
  None,
  // Text block
  Text,
  // Diagram block
  Diagram,
  // Math block
  Math,
  // Sketch block
  Sketch,
  // Draft block
  Draft
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static SmartGuideBlockType swigToEnum(int swigValue) {
    SmartGuideBlockType[] swigValues = SmartGuideBlockType.class.getEnumConstants();
    // Fast path: when the value equals its position, it is used as an index, so 3 returns Math
    // directly; otherwise the constants are scanned, and an unknown value throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SmartGuideBlockType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SmartGuideBlockType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SmartGuideBlockType() {
    // Takes the next counter value, giving None 0, Text 1 and so on up to Draft 5.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SmartGuideBlockType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so later constants continue from value plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SmartGuideBlockType(SmartGuideBlockType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
