/*
 * Text style flags, each a distinct power of two from NORMAL 1 to EMPHASIS_2 16384, with NONE 0
 * and ALL 32767, the sum of all fifteen flags.
 */
package com.evtatec.atk.text;

public enum StyleType {
  NONE(0),
  NORMAL(1),
  BOLD(2),
  UNDERLINE(4),
  DOUBLE_UNDERLINE(8),
  STRIKE_THROUGH(16),
  HIGHLIGHT(32),
  H1(64),
  H2(128),
  H3(256),
  UNORDERED_LIST(512),
  ORDERED_LIST(1024),
  CHECK_LIST(2048),
  MIXED_LIST(4096),
  EMPHASIS_1(8192),
  EMPHASIS_2(16384),
  ALL(32767);

  public final int swigValue() {
    return swigValue;
  }

  public static StyleType swigToEnum(int swigValue) {
    StyleType[] swigValues = StyleType.class.getEnumConstants();
    // Only NONE, NORMAL and BOLD match their positions; larger flags are found by scanning. A mask
    // such as BOLD|UNDERLINE, which is 6, matches no constant and throws IllegalArgumentException,
    // so combined masks cannot become a single constant.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (StyleType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + StyleType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private StyleType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private StyleType(int swigValue) {
    // An explicit value also resets SwigNext.next to that value plus one, which affects only a
    // later implicitly numbered constant.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private StyleType(StyleType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
