/*
 * Maps the native trash-state codes 0 to 3 to Java enum constants and back. swigToEnum finds a
 * code by array index when it matches the constant's position, otherwise by scan.
 */
package com.evtatec.snt.dms;

/**
 * Trashing state of an object.
 */
public enum TrashState {
  NONE(0),
  TRASHED(1),
  RESTORED(2),
  DELETED(3);
  private final int swigValue;
  public final int swigValue() {
    return swigValue;
  }
  public static TrashState swigToEnum(int swigValue) {
    TrashState[] swigValues = TrashState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TrashState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unknown code, such as 4, fails both lookups and ends here.
    throw new IllegalArgumentException("No enum " + TrashState.class + " with value " + swigValue);
  }
  private static class SwigNext {
    private static int next = 0;
  }
  private TrashState() {
    this.swigValue = SwigNext.next++;
  }
  private TrashState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  private TrashState(TrashState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
}
