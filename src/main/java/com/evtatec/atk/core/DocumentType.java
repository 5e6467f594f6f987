/*
 * Maps document kinds to native int codes that start at 1 rather than 0.
 */
package com.evtatec.atk.core;

public enum DocumentType {
  Wordprocessing(1),
  Spreadsheet,
  Presentation,
  Clipboard,
  Unknown;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes are one above the ordinals, so the array shortcut misses. For code 1, swigValues[1] is
   * Spreadsheet with code 2, so the loop finds Wordprocessing. Code 0 matches no constant and
   * throws IllegalArgumentException.
   */
  public static DocumentType swigToEnum(int swigValue) {
    DocumentType[] swigValues = DocumentType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DocumentType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DocumentType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DocumentType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Wordprocessing(1) sets the counter to 2, so Spreadsheet, Presentation, Clipboard and Unknown
   * then take 2 through 5 from the no-argument constructor.
   */
  @SuppressWarnings("unused")
  private DocumentType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DocumentType(DocumentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
