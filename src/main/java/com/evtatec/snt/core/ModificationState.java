/*
 * Lists modification kinds as integer codes shared with native code and maps codes back to
 * constants. Thumbnail is fixed at 0, and each later constant takes the next code from SwigNext,
 * giving Sync 1, Any 2 and All 3.
 */
package com.evtatec.snt.core;

public enum ModificationState {
  Thumbnail(0),
  Sync,
  Any,
  All;

  public final int swigValue() {
    return swigValue;
  }

  public static ModificationState swigToEnum(int swigValue) {
    ModificationState[] swigValues = ModificationState.class.getEnumConstants();
    // Fast path: here codes equal ordinal positions, so for 0 to 3 the array lookup hits. The scan
    // and the exception handle any other code.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ModificationState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ModificationState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ModificationState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ModificationState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ModificationState(ModificationState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Kept in a nested class because enum constructors cannot read the enum's own non-constant
     * static fields.
     */
    private static int next = 0;
  }
}
