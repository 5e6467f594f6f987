/*
 * Maps three page kinds to integers for native code, numbered 0, 1 and 2 in declaration order by
 * the no-argument constructor; swigToEnum converts back.
 */
package com.evtatec.snt.dms;

public enum PageType {
  TextDocument,
  RawContent,
  PDF;

  public final int swigValue() {
    return swigValue;
  }

  public static PageType swigToEnum(int swigValue) {
    PageType[] swigValues = PageType.class.getEnumConstants();
    // Fast path when the integer equals a constant's position, e.g. 1 gives RawContent; otherwise
    // a linear scan runs, and a value such as 5 or -1 matches nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PageType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PageType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PageType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PageType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PageType(PageType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Kept in a nested class because an enum constructor may not read the enum's own non-constant
     * static fields.
     */
    private static int next = 0;
  }
}
