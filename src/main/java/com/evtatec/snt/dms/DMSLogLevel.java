/*
 * Maps the log levels INFO, WARNING and ERR to int codes that the view model passes to its native
 * log call. Only the no-argument constructor is used, so the codes run 0, 1, 2 in declaration
 * order.
 */
package com.evtatec.snt.dms;

public enum DMSLogLevel
{
	INFO, //
	WARNING, //
	ERR;

	public final int swigValue()
	{
		return swigValue;
	}

	public static DMSLogLevel swigToEnum(int swigValue)
	{
		DMSLogLevel[] swigValues = DMSLogLevel.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (DMSLogLevel swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + String.valueOf(DMSLogLevel.class) + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private DMSLogLevel()
	{
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private DMSLogLevel(int swigValue)
	{
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private DMSLogLevel(DMSLogLevel swigEnum)
	{
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	/**
	 * The counter lives in a nested class because Java forbids an enum constructor from touching
	 * the enum's own non-constant static fields.
	 */
	private static class SwigNext
	{
		private static int next = 0;
	}
}
