/*
 * Four log levels, each carrying an integer code. Every constant is declared without arguments, so
 * each takes the next value of the shared counter SwigNext.next: None 0, Lean 1, Full 2, Excessive
 * 3.
 */
package com.evtatec.atk.core;

public enum FileLogLevel {
  None,
  Lean,
  Full,
  Excessive;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The code is tried first as an array index; for example, 2 hits Full directly. Otherwise all
   * constants are scanned, and an unknown code such as 7 throws IllegalArgumentException.
   */
  public static FileLogLevel swigToEnum(int swigValue) {
    FileLogLevel[] swigValues = FileLogLevel.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FileLogLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FileLogLevel.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FileLogLevel() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private FileLogLevel(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FileLogLevel(FileLogLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors cannot read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
