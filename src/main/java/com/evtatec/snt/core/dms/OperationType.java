/*
 * Lists the operation kinds and pairs each with the integer exchanged with native code. All three
 * constants use the no-argument constructor, so they get 0, 1 and 2 in order.
 */
package com.evtatec.snt.core.dms;

public enum OperationType {
  NONE,
  OP_MOVE,
  OP_DELETE;
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static OperationType swigToEnum(int swigValue) {
    OperationType[] swigValues = OperationType.class.getEnumConstants();
    // When the value equals a position, that slot is checked directly, so 2 returns OP_DELETE.
    // Otherwise every constant is scanned, and 3 or -1 throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OperationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OperationType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private OperationType() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private OperationType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value moves the counter, so a following no-argument constant takes the next
    // integer.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private OperationType(OperationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
