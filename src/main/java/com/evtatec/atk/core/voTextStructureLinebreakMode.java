/*
 * Maps eight text structure line-break modes to integer codes 0 to 7 and back, numbered in
 * declaration order, so LEGACY is 0 and ALLBREAK is 7.
 */
package com.evtatec.atk.core;

public enum voTextStructureLinebreakMode {
	/**
	 * A constant's position is its code, so inserting a constant here renumbers every constant
	 * after it.
	 */
	TEXT_STRUCTURE_LINEBREAK_MODE_LEGACY,
	TEXT_STRUCTURE_LINEBREAK_MODE_REFLOW_ONE,
	TEXT_STRUCTURE_LINEBREAK_MODE_REFLOW_ONE_AND_GAP,
	TEXT_STRUCTURE_LINEBREAK_MODE_REFLOW_ONE_AND_MIN_GAP,
	TEXT_STRUCTURE_LINEBREAK_MODE_REFLOW_ONE_AND_MIN_GAP2,
	TEXT_STRUCTURE_LINEBREAK_MODE_REFLOW_ONE_AND_MIN_GAP22,
	TEXT_STRUCTURE_LINEBREAK_MODE_NOBREAK,
	TEXT_STRUCTURE_LINEBREAK_MODE_ALLBREAK;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Codes match ordinals, so any code from 0 to 7 returns through the index shortcut; anything
	 * else is checked against all eight constants and then throws.
	 */
	public static voTextStructureLinebreakMode swigToEnum(int swigValue) {
		voTextStructureLinebreakMode[] swigValues = voTextStructureLinebreakMode.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voTextStructureLinebreakMode swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voTextStructureLinebreakMode.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voTextStructureLinebreakMode() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voTextStructureLinebreakMode(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voTextStructureLinebreakMode(voTextStructureLinebreakMode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	/**
	 * Set once per constant when it is built; it is the only value swigToEnum() compares against.
	 */
	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
