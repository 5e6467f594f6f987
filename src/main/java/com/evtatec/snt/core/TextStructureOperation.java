/*
 * Gives the five text structure operations consecutive int codes from the SwigNext counter: INDENT
 * 0, TEXTIFY 1, TEXTIFY_FULL 2, LISTIFY 3 and LISTIFY_FULL 4. swigToEnum converts a code back into
 * its operation.
 */
package com.evtatec.snt.core;

public enum TextStructureOperation {
  INDENT,
  TEXTIFY,
  TEXTIFY_FULL,
  LISTIFY,
  LISTIFY_FULL;

  public final int swigValue() {
    return swigValue;
  }

  public static TextStructureOperation swigToEnum(int swigValue) {
    TextStructureOperation[] swigValues = TextStructureOperation.class.getEnumConstants();
    // Codes 0 to 4 resolve directly by position, so 3 gives LISTIFY. A code of 5 or any negative
    // code fails the scan and raises IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TextStructureOperation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TextStructureOperation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TextStructureOperation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TextStructureOperation(int swigValue) {
    this.swigValue = swigValue;
    // Numbering resumes after an explicit code, so the next plain constant gets code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TextStructureOperation(TextStructureOperation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Reuses the other constant's code and advances the counter beyond it.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
