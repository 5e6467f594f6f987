/*
 * Lists error kinds with fixed integer codes, which are exchanged with NeboDMSJNI through
 * swigValue() and swigToEnum().
 */
package com.evtatec.snt.dms;

public enum CloudErrorType {
  NONE(0),
  INVALID_ARGUMENT(1),
  NOT_FOUND(2),
  ALREADY_EXISTS(3),
  ACTION_FAILED(4),
  ACTION_CANCELED(5),
  UNSUPPORTED_CLOUD_VERSION(6);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static CloudErrorType swigToEnum(int swigValue) {
    CloudErrorType[] swigValues = CloudErrorType.class.getEnumConstants();
    // Fast path: the codes 0 to 6 equal each constant's position, so 2 indexes straight to
    // NOT_FOUND. The equality check rejects a slot whose code does not match.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // A linear scan catches codes that are not at their own index. Codes such as -1 or 7 match
    // nothing and reach the throw.
    for (CloudErrorType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CloudErrorType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private CloudErrorType() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private CloudErrorType(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past the last explicit code, so UNSUPPORTED_CLOUD_VERSION(6) leaves
    // next at 7.
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private CloudErrorType(CloudErrorType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
