/*
 * Enumerates the nine sync states reported through the view model, each with an int code for the
 * native side. Only the no-argument constructor is used, so codes go from 0 for NONE to 8 for
 * CLOUD_DISABLED.
 */
package com.evtatec.snt.dms;

public enum DMSSyncState
{
	NONE, //
	UP_TO_DATE, //
	NEED_SYNC, //
	SYNCING, //
	SYNC_FAILED, //
	REFRESHING, //
	REFRESH_FAILED, //
	OUTDATED, //
	CLOUD_DISABLED;

	public final int swigValue()
	{
		return swigValue;
	}

	public static DMSSyncState swigToEnum(int swigValue)
	{
		DMSSyncState[] swigValues = DMSSyncState.class.getEnumConstants();
		// Codes equal positions here, so the fast path resolves them: 4 indexes SYNC_FAILED. The
		// scan only matters if explicit codes broke that order, and codes such as 9 or -1 throw.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (DMSSyncState swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + String.valueOf(DMSSyncState.class) + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private DMSSyncState()
	{
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private DMSSyncState(int swigValue)
	{
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private DMSSyncState(DMSSyncState swigEnum)
	{
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext
	{
		private static int next = 0;
	}
}
