/*
 * Converts the three field-splitting modes to integer codes 0 to 2 and back, numbered in
 * declaration order.
 */
package com.evtatec.atk.core;

public enum voSplitFieldMode {
	SPLITFIELD_TRIM_NONOBSERVABLES_AT_CURSOR,
	SPLITFIELD_REMOVE_LINEFEED_AT_CURSOR,
	SPLITFIELD_USE_RAW_INTERVAL;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Returns the constant whose code equals the argument, or throws IllegalArgumentException when
	 * none does, for example for 3.
	 */
	public static voSplitFieldMode swigToEnum(int swigValue) {
		voSplitFieldMode[] swigValues = voSplitFieldMode.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voSplitFieldMode swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voSplitFieldMode.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voSplitFieldMode() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voSplitFieldMode(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voSplitFieldMode(voSplitFieldMode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	/**
	 * Set once per constant by its constructor; swigValue() returns it and swigToEnum() compares
	 * against it.
	 */
	private final int swigValue;

	/**
	 * Counter that the constructors read and advance as each constant is created; only those
	 * constructors touch it.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
