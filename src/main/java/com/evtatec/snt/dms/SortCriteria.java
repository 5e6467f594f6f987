/*
 * Two sort orders, NAME (0) and MODIFICATION_DATE (1), with int conversion in both directions.
 */
package com.evtatec.snt.dms;

public enum SortCriteria {
  NAME,
  MODIFICATION_DATE;

  public final int swigValue() {
    return swigValue;
  }

  public static SortCriteria swigToEnum(int swigValue) {
    SortCriteria[] swigValues = SortCriteria.class.getEnumConstants();
    // For 0 or 1 the array lookup answers at once; any other value falls through the loop and
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SortCriteria swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SortCriteria.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SortCriteria() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SortCriteria(int swigValue) {
    this.swigValue = swigValue;
    // The counter is reset to value+1, so any implicit constant after an explicit one keeps
    // counting from there.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SortCriteria(SortCriteria swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Static state sits in a nested class because enum constructors may not use the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
