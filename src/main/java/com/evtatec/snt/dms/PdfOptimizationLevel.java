/*
 * Lists three PDF optimization levels, numbered 0 to 2 in declaration order, for exchange with
 * native code; swigValue gives the integer and swigToEnum maps it back, throwing
 * IllegalArgumentException for unknown values.
 */
package com.evtatec.snt.dms;

public enum PdfOptimizationLevel {
  BEST_QUALITY,
  BALANCED,
  BEST_PERFORMANCE;

  public final int swigValue() {
    return swigValue;
  }

  public static PdfOptimizationLevel swigToEnum(int swigValue) {
    PdfOptimizationLevel[] swigValues = PdfOptimizationLevel.class.getEnumConstants();
    // Checks by index first: swigToEnum(2) returns BEST_PERFORMANCE without scanning, since its
    // position and its value are both 2.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PdfOptimizationLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PdfOptimizationLevel.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PdfOptimizationLevel() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PdfOptimizationLevel(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the shared counter, so a following no-argument constant would get
    // value+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PdfOptimizationLevel(PdfOptimizationLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
