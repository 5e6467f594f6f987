/*
 * Lists what a guide is for: text baseline, midline, ascender, descender, music staff, or none.
 * Each purpose has a fixed int code from 0 to 5 that converts between Java constants and native
 * values.
 */
package com.evtatec.atk.core;

public enum GuidePurpose {
  NONE(0),
  TEXT_BASELINE(1),
  TEXT_MIDLINE(2),
  TEXT_ASCENDER(3),
  TEXT_DESCENDER(4),
  MUSIC_STAFF(5);

  public final int swigValue() {
    return swigValue;
  }

  public static GuidePurpose swigToEnum(int swigValue) {
    GuidePurpose[] swigValues = GuidePurpose.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GuidePurpose swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GuidePurpose.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GuidePurpose() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GuidePurpose(int swigValue) {
    this.swigValue = swigValue;
    // Sets the next free code, so a constant declared without a value would take the one after the
    // last. Every constant here passes its own code, so MUSIC_STAFF(5) leaves next at 6.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GuidePurpose(GuidePurpose swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
