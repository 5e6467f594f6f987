/*
 * Names the menu kinds none, smart guide and edit menu, with int codes 0, 1 and 2 from declaration
 * order, converted both ways by swigValue() and swigToEnum().
 */
package com.evtatec.atk.ui;

public enum MenuType {
  NONE,
  SMARTGUIDE,
  EDIT_MENU;

  public final int swigValue() {
    return swigValue;
  }

  public static MenuType swigToEnum(int swigValue) {
    MenuType[] swigValues = MenuType.class.getEnumConstants();
    // Codes equal positions here, so swigToEnum(2) returns EDIT_MENU by direct indexing; the
    // fallback scan only matters if codes and positions differ.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MenuType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MenuType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MenuType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MenuType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MenuType(MenuType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
