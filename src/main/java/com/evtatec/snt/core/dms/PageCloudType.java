/*
 * Names the two cloud kinds a page can have, FILE and CLOUD, and pairs them with 0 and 1, the
 * integers native code returns. Page.derivedRef uses this value to choose a FilePage or a
 * CloudPage.
 */
package com.evtatec.snt.core.dms;

public enum PageCloudType {
  FILE,
  CLOUD;
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static PageCloudType swigToEnum(int swigValue) {
    PageCloudType[] swigValues = PageCloudType.class.getEnumConstants();
    // Direct slot check first, so 1 returns CLOUD. Then a full scan; an unmatched value such as 2
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PageCloudType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PageCloudType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private PageCloudType() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private PageCloudType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value moves the counter, so a later no-argument constant continues from it.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private PageCloudType(PageCloudType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
