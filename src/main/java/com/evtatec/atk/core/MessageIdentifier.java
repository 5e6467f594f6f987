/*
 * Enumerates message identifiers that are passed to native code as ints through swigValue and
 * mapped back from ints through swigToEnum.
 */
package com.evtatec.atk.core;

public enum MessageIdentifier {
  UNKNOWN_ERROR,
  UNABLE_TO_MIX_LANGUAGE,
  BAD_BLOCK,
  PROCESS_PENDING_OR_REQUIRED,
  SMART_PEN_AUTO_ACTIVATION,
  LIMIT_EXCEEDED,
  ALIGNMENT_GUIDES_DISPLAYED,
  PAGE_ITEM_LIMIT_OK,
  PAGE_ITEM_SOFT_LIMIT_REACHED,
  PAGE_ITEM_HARD_LIMIT_REACHED,
  SNAPPING_ROTATION,
  SNAPPING_ALIGNMENT,
  SNAPPING_RESIZE,
  SNAPPING_CONNECTION,
  SNAPPING_BODY,
  SNAPPING_POINT_OF_INTEREST,
  SNAPPING_LINE_OF_INTEREST,
  SNAPPING_CENTER,
  SNAPPING_CONNECTOR_AXIS,
  SNAPPING_CONNECTOR_ORTHO_AXIS,
  LOCKED_GESTURE_ON_HOLD,
  LOCKED_GESTURE_SCRATCH;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because values equal declaration positions, any value from 0 to 21 is found by the index
   * shortcut; anything else fails both checks and throws IllegalArgumentException.
   */
  public static MessageIdentifier swigToEnum(int swigValue) {
    MessageIdentifier[] swigValues = MessageIdentifier.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageIdentifier swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageIdentifier.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageIdentifier() {
    // Every constant here uses this constructor, so the counter starting at 0 gives each constant
    // its declaration position: UNKNOWN_ERROR is 0 and LOCKED_GESTURE_SCRATCH is 21.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageIdentifier(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageIdentifier(MessageIdentifier swigEnum) {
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
