/*
 * Maps integer codes passed to and from native calls onto the six JSON value kinds; JSON_NULL is
 * pinned to 0 and the rest count up, ending at JSON_ARRAY = 5.
 */
package com.evtatec.atk.core;

public enum JsonType {
  JSON_NULL(0), 
  JSON_STRING, 
  JSON_NUMBER, 
  JSON_BOOLEAN, 
  JSON_OBJECT, 
  JSON_ARRAY;

  public final int swigValue() {
    return swigValue;
  }

  public static JsonType swigToEnum(int swigValue) {
    JsonType[] swigValues = JsonType.class.getEnumConstants();
    // Fast path: codes equal ordinals here, so 4 indexes straight to JSON_OBJECT; an unknown code
    // such as 6 falls through the scan below and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (JsonType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + JsonType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private JsonType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private JsonType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private JsonType(JsonType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
