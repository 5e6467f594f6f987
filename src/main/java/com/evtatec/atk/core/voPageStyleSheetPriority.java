/*
 * Maps the two stylesheet priority levels to integer codes and back.
 */
package com.evtatec.atk.core;

public enum voPageStyleSheetPriority {
	/**
	 * The explicit 0 also sets the counter to 1, so HIGH, which takes no argument, gets code 1.
	 */
	PAGE_STYLESHEET_PRIORITY_LOW(0),
	PAGE_STYLESHEET_PRIORITY_HIGH;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Codes 0 and 1 match the ordinals, so either resolves through the index shortcut; any other
	 * code throws.
	 */
	public static voPageStyleSheetPriority swigToEnum(int swigValue) {
		voPageStyleSheetPriority[] swigValues = voPageStyleSheetPriority.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voPageStyleSheetPriority swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voPageStyleSheetPriority.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voPageStyleSheetPriority() {
		this.swigValue = SwigNext.next++;
	}

	/**
	 * Stores the given code and moves the counter past it, so later constants without an argument
	 * continue from there.
	 */
	@SuppressWarnings("unused")
	private voPageStyleSheetPriority(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voPageStyleSheetPriority(voPageStyleSheetPriority swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
