/*
 * Lists the operation kinds that MonkeyOperationData carries and maps each to an int code. Codes
 * run from zero in declaration order, because each constant uses the no-argument constructor;
 * swigToEnum turns a code back into a constant.
 */
package com.evtatec.snt.dms;

public enum MonkeyOperation {
  CREATE_COLLECTION, CREATE_NOTEBOOK, CREATE_PAGE_CONTAINER, CREATE_PAGE, DELETE_COLLECTION, DELETE_NOTEBOOK, DELETE_PAGE, RENAME_COLLECTION, RENAME_NOTEBOOK, RENAME_PAGE, MOVE_NOTEBOOK, MOVE_PAGE, EDIT_PAGE, ADD_ATTACHMENT, RESET_PAGE_UUID, REFRESH, SYNC, DELETE_COLLECTION_PERMANENTLY, DELETE_NOTEBOOK_PERMANENTLY, DELETE_PAGE_PERMANENTLY, RESTORE_COLLECTION, RESTORE_NOTEBOOK, RESTORE_PAGE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, which works while codes match positions, e.g. 2 gives
   * CREATE_PAGE_CONTAINER; otherwise it scans all constants and throws IllegalArgumentException
   * when none matches.
   */
  public static MonkeyOperation swigToEnum(int swigValue) {
    MonkeyOperation[] swigValues = MonkeyOperation.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MonkeyOperation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MonkeyOperation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MonkeyOperation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MonkeyOperation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MonkeyOperation(MonkeyOperation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits outside the enum because an enum constructor may not read the enum's own
   * mutable static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
