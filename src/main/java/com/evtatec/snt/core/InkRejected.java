/*
 * Bit-flag codes for rejected ink, each constant a distinct power of two except NONE, converted to
 * and from native integers.
 */
package com.evtatec.snt.core;

public enum InkRejected {
  NONE(0),
  INK_TOO_SMALL(1),
  INK_TOO_BIG(2),
  INK_ABOVE_FIRST_LINE(4),
  INK_SMALL_TYPESET(8),
  INK_ACTIVE_BLOCK(16),
  INK_MERGE(32),
  INK_TOO_LONG(64),
  INK_SLICE(128),
  INK_BEFORE_FIRST_COLUMN(256),
  INK_OUT_OF_PAGE(512);

  public final int swigValue() {
    return swigValue;
  }

  public static InkRejected swigToEnum(int swigValue) {
    InkRejected[] swigValues = InkRejected.class.getEnumConstants();
    // The fast path only works where value equals position: 0, 1 and 2 hit here, but swigToEnum(4)
    // finds INK_SMALL_TYPESET (8) at index 4, fails the check and falls to the scan, which returns
    // INK_ABOVE_FIRST_LINE.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InkRejected swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // A combined mask such as 3 (INK_TOO_SMALL plus INK_TOO_BIG) matches no single constant and
    // ends here.
    throw new IllegalArgumentException("No enum " + InkRejected.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InkRejected() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InkRejected(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InkRejected(InkRejected swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
