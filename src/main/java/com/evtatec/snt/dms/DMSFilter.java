/*
 * Lists the filters ALL, ACTIVE and TRASH, each tied to an int code used on the native side. Every
 * constant uses the no-argument constructor, so codes follow declaration order: ALL is 0, ACTIVE
 * 1, TRASH 2.
 */
package com.evtatec.snt.dms;

public enum DMSFilter
{
	ALL, //
	ACTIVE, //
	TRASH;

	public final int swigValue()
	{
		return swigValue;
	}

	/**
	 * Tries the code as an array index first and then scans all constants. For example,
	 * swigToEnum(2) returns TRASH on the fast path, while 3 fails both steps and throws
	 * IllegalArgumentException.
	 */
	public static DMSFilter swigToEnum(int swigValue)
	{
		DMSFilter[] swigValues = DMSFilter.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (DMSFilter swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + String.valueOf(DMSFilter.class) + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private DMSFilter()
	{
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private DMSFilter(int swigValue)
	{
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private DMSFilter(DMSFilter swigEnum)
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
