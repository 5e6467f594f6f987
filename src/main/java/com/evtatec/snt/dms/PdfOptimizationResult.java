/*
 * Three result codes, each tied to an int that swigToEnum maps back to its constant. The
 * no-argument constructor numbers them 0, 1 and 2 in declaration order.
 */
package com.evtatec.snt.dms;

public enum PdfOptimizationResult {
  OPTIMIZED,
  ALREADY_OPTIMIZED,
  FAILED;

  public final int swigValue() {
    return swigValue;
  }

  public static PdfOptimizationResult swigToEnum(int swigValue) {
    PdfOptimizationResult[] swigValues = PdfOptimizationResult.class.getEnumConstants();
    // With default numbering, each value equals its index, so this lookup finds the constant
    // without a scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PdfOptimizationResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PdfOptimizationResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PdfOptimizationResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PdfOptimizationResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PdfOptimizationResult(PdfOptimizationResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
