/*
 * Lists fourteen task kinds exchanged with native code as int values; swigToEnum turns an int back
 * into its constant. Every constant uses the no-argument constructor, so values run 0 to 13 in
 * declaration order and equal the ordinals.
 */
package com.evtatec.snt.core.dms;

public enum SharePageManagerTaskKind {
  SHARE_PAGE,
  SHARED_LIST_PAGES,
  SHARED_PAGE_INFOS,
  SHARED_PAGE_MODIFIED,
  SHARED_PAGE_UUID_RESETED,
  SHARED_DOCUMENT_DELETED,
  SHARED_DOCUMENT_MODIFIED,
  SHARE_PAGE_DONE,
  DISABLE_SHARE_PAGE,
  REMOVE_PAGE_SHARED,
  CHANGE_VISIBILITY_PAGE_SHARED,
  UPDATE_USER_PAGE_SHARED,
  REMOVE_USER_PAGE_SHARED,
  ADD_USERS_PAGE_SHARED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A value in range whose constant carries the same value returns straight from the array, so 7
   * gives SHARE_PAGE_DONE. Otherwise the loop searches by value, and anything unmatched, such as
   * 14, throws IllegalArgumentException naming the class and the value.
   */
  public static SharePageManagerTaskKind swigToEnum(int swigValue) {
    SharePageManagerTaskKind[] swigValues = SharePageManagerTaskKind.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SharePageManagerTaskKind swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SharePageManagerTaskKind.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SharePageManagerTaskKind() {
    // Takes the next counter value, so SHARE_PAGE is 0 and ADD_USERS_PAGE_SHARED is 13.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SharePageManagerTaskKind(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SharePageManagerTaskKind(SharePageManagerTaskKind swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * The int exchanged with native code, fixed per constant.
   */
  private final int swigValue;

  /**
   * Holds the counter outside the enum because enum constructors cannot touch the enum's own
   * non-constant static fields; next starts at 0 when a constructor first reads it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
