/*
 * Lists the action results a notebook can report and maps each constant to the int used on the
 * native side, with swigToEnum converting an int back into a constant.
 */
package com.evtatec.snt.core.dms;

public enum NotebookAction { 
  NONE, DOWNLOADED, UPLOADED, UPDATED, DELETED, CANCELED;

  public final int swigValue() {
    return swigValue;
  }

  public static NotebookAction swigToEnum(int swigValue) {
    NotebookAction[] swigValues = NotebookAction.class.getEnumConstants();
    // Tries the constant at index swigValue first. Constants are numbered 0 to 5 in declaration
    // order, so swigToEnum(2) returns UPLOADED directly. Otherwise it scans every constant and
    // throws IllegalArgumentException for values such as -1 or 6.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NotebookAction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NotebookAction.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private NotebookAction() {
    // Every constant uses this no-argument constructor, so NONE receives 0 and CANCELED receives
    // 5.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NotebookAction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NotebookAction(NotebookAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A nested holder is needed because an enum constructor may not read the enum's own non-constant
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
