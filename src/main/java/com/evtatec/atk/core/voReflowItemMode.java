/*
 * Maps the reflow item modes AUTO, WORD and CHAR to codes 0, 1 and 2 and back.
 */
package com.evtatec.atk.core;

public enum voReflowItemMode {
	REFLOW_ITEM_AUTO_MODE,
	REFLOW_ITEM_WORD_MODE,
	REFLOW_ITEM_CHAR_MODE;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * A code of 3 or -1 matches no constant and throws IllegalArgumentException.
	 */
	public static voReflowItemMode swigToEnum(int swigValue) {
		voReflowItemMode[] swigValues = voReflowItemMode.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voReflowItemMode swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voReflowItemMode.class + " with value " + swigValue);
	}

	/**
	 * Takes the current counter value and then increments it, which numbers the constants 0, 1 and
	 * 2 in declaration order.
	 */
	@SuppressWarnings("unused")
	private voReflowItemMode() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voReflowItemMode(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voReflowItemMode(voReflowItemMode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
