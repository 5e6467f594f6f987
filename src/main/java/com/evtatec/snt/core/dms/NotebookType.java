/*
 * Lists the storage kinds a notebook can have and maps each constant to the int used on the native
 * side. Notebook.getNotebookType and derivedRef convert that int back through swigToEnum.
 */
package com.evtatec.snt.core.dms;

public enum NotebookType { 
  FILE, DROPBOX, GDRIVE, WACOM, ICLOUD;

  public final int swigValue() {
    return swigValue;
  }

  public static NotebookType swigToEnum(int swigValue) {
    NotebookType[] swigValues = NotebookType.class.getEnumConstants();
    // The direct index hit works because constants are numbered 0 to 4 in order, for example 2
    // gives GDRIVE. Any other value falls back to a full scan, and an unmatched value such as 5
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NotebookType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NotebookType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private NotebookType() {
    // Every constant uses this constructor, so FILE is 0 and ICLOUD is 4.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NotebookType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NotebookType(NotebookType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Enum constructors cannot read the enum's own non-constant static fields, so the counter lives
   * in this holder.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
