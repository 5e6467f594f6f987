/*
 * Converts the three text structure indent modes to integer codes 0 to 2 and back.
 */
package com.evtatec.atk.core;

public enum voTextSructureIndentMode {
	/**
	 * The explicit 0 sets the counter to 1, so STATIC gets 1 and STATIC_ML gets 2, the same as
	 * their ordinals.
	 */
	TEXT_STRUCTURE_INDENT_MODE_DYNAMIC(0),
	TEXT_STRUCTURE_INDENT_MODE_STATIC,
	TEXT_STRUCTURE_INDENT_MODE_STATIC_ML;

	public final int swigValue() {
		return swigValue;
	}

	public static voTextSructureIndentMode swigToEnum(int swigValue) {
		voTextSructureIndentMode[] swigValues = voTextSructureIndentMode.class.getEnumConstants();
		// Codes follow ordinal order here, so 0 to 2 return through this shortcut, while any other
		// code falls through to the scan and the exception.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voTextSructureIndentMode swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voTextSructureIndentMode.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voTextSructureIndentMode() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voTextSructureIndentMode(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voTextSructureIndentMode(voTextSructureIndentMode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
