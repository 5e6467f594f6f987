/*
 * Lists the ways a menu can be opened, each with an int code; swigToEnum() turns a code back into
 * a constant and throws IllegalArgumentException for an unknown one.
 */
package com.evtatec.atk.ui;

public enum MenuNature {
  /**
   * The explicit 0 sets the shared counter to 1, so TAP is 1, LASSO 2, INLINE 3 and LONG_PRESS 4,
   * matching their array positions for the fast lookup.
   */
  UNDEFINED(0),
  TAP,
  LASSO,
  INLINE,
  LONG_PRESS;

  public final int swigValue() {
    return swigValue;
  }

  public static MenuNature swigToEnum(int swigValue) {
    MenuNature[] swigValues = MenuNature.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MenuNature swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MenuNature.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MenuNature() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MenuNature(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MenuNature(MenuNature swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
