/*
 * Pairs each of five text-structure property constants with the int code given in its declaration;
 * swigValue returns that code and swigToEnum turns a code back into its constant.
 */
package com.evtatec.atk.core;

public enum VO_TEXT_STRUCTURE_PRIVATE_TPROP {
  TEXT_STRUCTURE_DISABLE(1337),
  TEXT_STRUCTURE_GEOMETRY(42),
  TEXT_STRUCTURE_ENABLE_ARBITRARY_REFLOW(51914),
  TEXT_STRUCTURE_INDENT_MODE(219540062),
  TEXT_STRUCTURE_LINEBREAK_MODE(233811181);

  public final int swigValue() {
    return swigValue;
  }

  public static VO_TEXT_STRUCTURE_PRIVATE_TPROP swigToEnum(int swigValue) {
    VO_TEXT_STRUCTURE_PRIVATE_TPROP[] swigValues = VO_TEXT_STRUCTURE_PRIVATE_TPROP.class.getEnumConstants();
    // All five codes are larger than the five-element array, so the index shortcut never matches
    // and every lookup falls to the linear scan. A code that no constant carries throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VO_TEXT_STRUCTURE_PRIVATE_TPROP swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VO_TEXT_STRUCTURE_PRIVATE_TPROP.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VO_TEXT_STRUCTURE_PRIVATE_TPROP() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VO_TEXT_STRUCTURE_PRIVATE_TPROP(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter to swigValue+1 lets a later constant without an explicit code continue
    // from this one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VO_TEXT_STRUCTURE_PRIVATE_TPROP(VO_TEXT_STRUCTURE_PRIVATE_TPROP swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
