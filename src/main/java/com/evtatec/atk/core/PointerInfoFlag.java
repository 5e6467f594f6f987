/*
 * Enumerates single-bit flags, each carrying its native integer, with swigToEnum mapping an
 * integer back to the constant that holds it.
 */
package com.evtatec.atk.core;

public
enum PointerInfoFlag {
  /**
   * Values are powers of two from 1 to 64, so flags can be OR-ed into one mask, but swigToEnum
   * accepts only the single-bit values.
   */
  IS_INTERMEDIATE(1 << 0),
  IS_GHOST(1 << 1),
  GESTURE_ON_HOLD_SHAPE(1 << 2),
  GESTURE_ON_HOLD_MERGE_TEXT(1 << 3),
  GESTURE_LONG_PRESS_CANCELED(1 << 4),
  EVENT_EDGE_SCROLLING_ENABLE(1 << 5),
  EVENT_EDGE_SCROLLING_DISABLE(1 << 6);

  public final int swigValue() {
    return swigValue;
  }

  public static
  PointerInfoFlag swigToEnum(int swigValue) {
    PointerInfoFlag[] swigValues = PointerInfoFlag.class.getEnumConstants();
    // The fast path indexes by value and hits only when value equals ordinal. Here value 1 reads
    // index 1, which is IS_GHOST with value 2, so the loop below finds IS_INTERMEDIATE instead. A
    // mask such as 3, or 0, matches nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PointerInfoFlag swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PointerInfoFlag.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PointerInfoFlag() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PointerInfoFlag(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PointerInfoFlag(PointerInfoFlag swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors cannot read the enum's own
   * static fields; each explicit value resets it to that value plus one.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
