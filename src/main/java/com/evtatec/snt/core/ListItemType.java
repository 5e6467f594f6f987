/*
 * List item kinds converted to and from native integers, numbered from NONE(0) upward, so BULLET
 * is 1 and LIST_CLOSE is 5.
 */
package com.evtatec.snt.core;

public enum ListItemType {
  NONE(0),
  BULLET,
  BULLET_ORDER_BY_LETTER,
  BULLET_ORDER_BY_NUMBER,
  CHECK,
  LIST_CLOSE;

  public final int swigValue() {
    return swigValue;
  }

  public static ListItemType swigToEnum(int swigValue) {
    ListItemType[] swigValues = ListItemType.class.getEnumConstants();
    // Because values match positions here, any value from 0 to 5 returns straight from the array;
    // other values are scanned for and then throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ListItemType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ListItemType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ListItemType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ListItemType(int swigValue) {
    this.swigValue = swigValue;
    // Moves the counter past an explicit value, so NONE(0) leaves next at 1 for BULLET.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ListItemType(ListItemType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
