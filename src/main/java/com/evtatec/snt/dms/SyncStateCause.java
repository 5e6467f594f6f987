/*
 * Maps native sync state cause codes to Java enum constants and back. FROM_PAGE_STATE is pinned to
 * code 0, and each later constant takes the previous code plus one through a shared counter. So
 * V2_CLOUD_ONLY_RESTORE_FROM_CLOUD gets 1 and V2_CLOUD_RESTORED gets the highest code.
 */
package com.evtatec.snt.dms;

/**
 * This enumeration describes all identified sync state causes.
 */
public enum SyncStateCause {
  FROM_PAGE_STATE(0),

  V2_CLOUD_ONLY_RESTORE_FROM_CLOUD,
  V2_CLOUD_ONLY_OBJECT_DELETED_LOCALLY,
  V2_CLOUD_ONLY_OBJECT_LOCAL_MISSING,
  V2_CLOUD_ONLY_FROM_PAGE_STATE,

  V1_LOCAL_CLOUD_ONLY,
  V1_MODIFIED_LOCALLY,
  V1_MODIFIED_ON_CLOUD,
  V1_OBJECT_LOCAL_MISSING,

  V2_NOT_INITIALIZED,
  V2_INVALID_CLOUD_EVENT,
  V2_DELETED_ON_CLOUD,
  V2_MODIFIED_LOCALLY,
  V2_DELETED_LOCALLY,
  V2_MODIFIED_ON_CLOUD,
  V2_LOCAL_CLOUD_ONLY,
  V2_FROM_PAGE_STATE,
  V2_ATTACHMENT_MISSING_ON_CLOUD,
  V2_INCONSISTENT_SIGNATURE,
  V2_CLOUD_REVISION_NOT_FOUND_IN_HISTORY,
  V2_LOCAL_REVISION_NOT_FOUND_IN_HISTORY,

  V2_LOCAL_PARENT_UPDATED,
  V2_CLOUD_PARENT_UPDATED,
  V2_LOCAL_CONTENT_UPDATED,
  V2_CLOUD_CONTENT_UPDATED,
  V2_LOCAL_METADATA_UPDATED,
  V2_CLOUD_METADATA_UPDATED,
  V2_LOCAL_TRASH_UPDATED,
  V2_CLOUD_TRASH_UPDATED,
  V2_LOCAL_RESTORED,
  V2_CLOUD_RESTORED;
  private final int swigValue;
  public final int swigValue() {
    return swigValue;
  }
  public static SyncStateCause swigToEnum(int swigValue) {
    SyncStateCause[] swigValues = SyncStateCause.class.getEnumConstants();
    // Codes here equal declaration positions, so the index check succeeds for every declared code.
    // The scan below only finds codes that differ from their position, and an unmatched code such
    // as -1 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SyncStateCause swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SyncStateCause.class + " with value " + swigValue);
  }
  /**
   * Holds the running counter outside the enum because an enum constructor may not read the enum's
   * own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
  private SyncStateCause() {
    this.swigValue = SwigNext.next++;
  }
  private SyncStateCause(int swigValue) {
    this.swigValue = swigValue;
    // Later constants without an argument continue from here, so FROM_PAGE_STATE(0) makes the next
    // constant 1.
    SwigNext.next = swigValue+1;
  }
  private SyncStateCause(SyncStateCause swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
}
