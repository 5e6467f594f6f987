/*
 * Lists page content kinds, TextDocument, RawContent and PDF, numbered 0, 1 and 2.
 * Page.fromContentType and Page.contentType map between these values and content-type strings.
 */
package com.evtatec.snt.core.dms;

public enum PageType {
  TextDocument,
  RawContent,
  PDF;
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static PageType swigToEnum(int swigValue) {
    PageType[] swigValues = PageType.class.getEnumConstants();
    // Direct slot check first, so 2 gives PDF. Otherwise every constant is scanned, and a value
    // like -1 throws IllegalArgumentException.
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
    // An explicit value moves the counter, so the next no-argument constant gets the following
    // integer.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private PageType(PageType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
