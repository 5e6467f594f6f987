/*
 * Line-break kinds converted to and from native integers: NONE is pinned to 0, and IMPLICIT and
 * EXPLICIT take the next values.
 */
package com.evtatec.snt.core;

public enum LineBreakType {
  NONE(0),
  IMPLICIT,
  EXPLICIT;

  public final int swigValue() {
    return swigValue;
  }

  public static LineBreakType swigToEnum(int swigValue) {
    LineBreakType[] swigValues = LineBreakType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LineBreakType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LineBreakType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LineBreakType() {
    // Unnumbered constants take SwigNext.next and bump it, so after NONE(0) sets next to 1,
    // IMPLICIT becomes 1 and EXPLICIT 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LineBreakType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LineBreakType(LineBreakType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors cannot touch the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
