/*
 * Maps native task-kind integers to Java constants. Every constant uses the no-argument
 * constructor, so RELOAD_ALL is 0 and MIGRATION is 5.
 */
package com.evtatec.snt.core.dms;

public enum DMSTaskKind {
  RELOAD_ALL,
  RELOAD_ONE,
  AUTO_RELOAD,
  SYNC_ALL,
  SYNC_ONE,
  MIGRATION;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  public static DMSTaskKind swigToEnum(int swigValue) {
    DMSTaskKind[] swigValues = DMSTaskKind.class.getEnumConstants();
    // Uses a direct index lookup when the value matches its position, then a linear scan for
    // values set by the int or copy constructors. If nothing matches, it throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DMSTaskKind swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DMSTaskKind.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DMSTaskKind() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DMSTaskKind(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DMSTaskKind(DMSTaskKind swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Keeps the running counter outside the enum, because enum constructors may not read the enum's
   * own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
