package com.evtatec.snt.core.dms;

/**
 * @brief The current synchronization state
 */

public enum SyncState
{
	/**
	 * @brief Resource is up to date
	 */
	UP_TO_DATE,
	/**
	 * @brief Resource has been synchronized locally and remotely since the last download/upload
	 */
	CONFLICT,
	/**
	 * @brief Local resource needs to be downloaded from the server
	 */
	NEED_DOWNLOAD,
	/**
	 * @brief Local resource needs to be uploaded to the server
	 */
	NEED_UPLOAD,
	/**
	 * @brief Local resource should be deleted
	 */
	TO_DELETE_LOCALLY,
	/**
	 * @brief Remote resource should be deleted
	 */
	TO_DELETE_REMOTELY,
	/**
	 * @brief Remote and local resources should be deleted
	 */
	TO_DELETE_ALL;
	
	public final int swigValue() {
	    return swigValue;
	  }

	  public static SyncState swigToEnum(int swigValue) {
	    SyncState[] swigValues = SyncState.class.getEnumConstants();
	    // Every constant here takes the next count, so values equal ordinals, UP_TO_DATE 0 through
	    // TO_DELETE_ALL 6, and index lookup hits.
	    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	      return swigValues[swigValue];
	    // Fallback for values differing from ordinals; unknown values throw rather than return
	    // null.
	    for (SyncState swigEnum : swigValues)
	      if (swigEnum.swigValue == swigValue)
	        return swigEnum;
	    throw new IllegalArgumentException("No enum " + SyncState.class + " with value " + swigValue);
	  }

	  @SuppressWarnings("unused")
	  private SyncState() {
	    this.swigValue = SwigNext.next++;
	  }

	  @SuppressWarnings("unused")
	  private SyncState(int swigValue) {
	    this.swigValue = swigValue;
	    SwigNext.next = swigValue+1;
	  }

	  @SuppressWarnings("unused")
	  private SyncState(SyncState swigEnum) {
	    this.swigValue = swigEnum.swigValue;
	    SwigNext.next = this.swigValue+1;
	  }

	  private final int swigValue;

	  private static class SwigNext
	  {
	    /**
	     * Kept in a nested class because enum constructors may not read the enum's own static
	     * fields; counting starts at 0.
	     */
	    private static int next = 0;
	  }
}
