/*
 * Maps decoration kinds to the int codes used by native code. swigValue gives a constant's code
 * and swigToEnum turns a code back into its constant.
 */
package com.evtatec.atk.core;

public enum DecorationType {
  TEXT_DECORATION_UNDERLINED(0),
  TEXT_DECORATION_DOUBLE_UNDERLINED(1),
  TEXT_DECORATION_CIRCLED(2),
  TEXT_DECORATION_CIRCLED_BACKGROUND(3),
  TEXT_DECORATION_CIRCLED_OUTLINE(4),
  TEXT_DECORATION_FRAMED(5),
  TEXT_DECORATION_FRAMED_BACKGROUND(6),
  TEXT_DECORATION_FRAMED_OUTLINE(7),
  TEXT_DECORATION_STRIKETHROUGH(8),
  FILL_AREA_DECORATION(9),
  DECORATION_COUNT(10);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes here match ordinals 0 to 10, so the array lookup hits directly; for example, 8 returns
   * TEXT_DECORATION_STRIKETHROUGH. Any code outside that range falls through the loop and throws
   * IllegalArgumentException.
   */
  public static DecorationType swigToEnum(int swigValue) {
    DecorationType[] swigValues = DecorationType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DecorationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DecorationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DecorationType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DecorationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DecorationType(DecorationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * static fields; each explicit code resets it to that code plus one.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
