/*
 * Holds a single document property code, DOCUMENT_REPACKING = 2331848, with a lookup from the
 * integer back to the constant.
 */
package com.evtatec.atk.core;

public enum VO_DOCUMENT_PRIVATE_TPROP {
  DOCUMENT_REPACKING(2331848);

  public final int swigValue() {
    return swigValue;
  }

  public static VO_DOCUMENT_PRIVATE_TPROP swigToEnum(int swigValue) {
    VO_DOCUMENT_PRIVATE_TPROP[] swigValues = VO_DOCUMENT_PRIVATE_TPROP.class.getEnumConstants();
    // With one constant the shortcut can apply only to 0, and that entry holds 2331848, so the
    // shortcut never returns. Any value other than 2331848 ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VO_DOCUMENT_PRIVATE_TPROP swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VO_DOCUMENT_PRIVATE_TPROP.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_TPROP() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_TPROP(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_TPROP(VO_DOCUMENT_PRIVATE_TPROP swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
