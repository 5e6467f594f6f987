/*
 * Numbers the kinds of share-page manager tasks with integer codes that match the native side;
 * swigValue() reads a constant's code and swigToEnum maps a code back. All fifteen constants use
 * the no-argument constructor, so the codes run from 0 for SHARE_PAGE to 14 for
 * ADD_USERS_PAGE_SHARED. For example, SHARE_PAGE_DONE is 8. Reordering or inserting constants
 * would therefore shift every later code.
 */
package com.evtatec.snt.dms;

public enum SharePageManagerTaskKind {
  SHARE_PAGE,
  SHARED_LIST_PAGES,
  SHARED_PAGE_INFOS,
  SHARED_PAGE_MODIFIED,
  SHARED_PAGE_RENAMED,
  SHARED_PAGE_PAGEKEY_RESETED,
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
   * Takes the direct index when the code equals its position, so 8 returns SHARE_PAGE_DONE without
   * a scan; otherwise it searches all constants and throws IllegalArgumentException for an unknown
   * code such as 15 or -1.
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
    // Numbering relies on declaration order: each constant takes the current counter value and
    // then increments it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SharePageManagerTaskKind(int swigValue) {
    this.swigValue = swigValue;
    // The constructors that take explicit values reset the counter so that any following default
    // constants continue from value plus one; no constant here uses them.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SharePageManagerTaskKind(SharePageManagerTaskKind swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
