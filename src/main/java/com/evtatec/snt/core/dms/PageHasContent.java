/*
 * Records whether a page's content has been checked and found. NotLoaded, No and Yes take 0, 1 and
 * 2 from the shared counter, and Page reads and writes these values as integers.
 */
package com.evtatec.snt.core.dms;

public enum PageHasContent {
  NotLoaded,
  No,
  Yes;
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static PageHasContent swigToEnum(int swigValue) {
    PageHasContent[] swigValues = PageHasContent.class.getEnumConstants();
    // A value equal to its slot returns at once, for example 1 gives No. Any other value is
    // scanned for, and one with no match, such as 5, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PageHasContent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PageHasContent.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private PageHasContent() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private PageHasContent(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value moves the counter, so later constants without a value continue after it.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private PageHasContent(PageHasContent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
