/*
 * Identifies the messages delivered to IMessageListener.notifyMessage, numbered from UNKNOWN_ERROR
 * at 0 through SMART_PEN_AUTO_ACTIVATION at 4.
 */
package com.evtatec.snt.core;

public enum MessageIdentifier {
  UNKNOWN_ERROR(0),
  UNABLE_TO_MIX_LANGUAGE,
  BAD_BLOCK,
  PROCESS_PENDING_OR_REQUIRED,
  SMART_PEN_AUTO_ACTIVATION;

  public final int swigValue() {
    return swigValue;
  }

  public static MessageIdentifier swigToEnum(int swigValue) {
    MessageIdentifier[] swigValues = MessageIdentifier.class.getEnumConstants();
    // Values equal ordinals, so inputs 0 to 4 resolve by index, and any other int throws
    // IllegalArgumentException after the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageIdentifier swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageIdentifier.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageIdentifier() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageIdentifier(int swigValue) {
    // Moves the counter past the pinned value, so UNABLE_TO_MIX_LANGUAGE becomes 1 and later
    // constants follow in order.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageIdentifier(MessageIdentifier swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
