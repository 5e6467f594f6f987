/*
 * Converts the three selection extent styling modes to integer codes 0 to 2 and back; each code is
 * set by the constant's position in the list.
 */
package com.evtatec.atk.core;

public enum voSelectionExtentMode {
	SELECTION_EXTENT_PRECISE_STYLING,
	SELECTION_EXTENT_APPROXIMATE_STYLING,
	SELECTION_EXTENT_NO_STYLING;

	public final int swigValue() {
		return swigValue;
	}

	public static voSelectionExtentMode swigToEnum(int swigValue) {
		voSelectionExtentMode[] swigValues = voSelectionExtentMode.class.getEnumConstants();
		// The index shortcut depends on codes equalling ordinals. The extra equality check keeps
		// the result correct for a constant whose explicit code differs from its position.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voSelectionExtentMode swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		// Reached for any code outside 0 to 2, such as 3.
		throw new IllegalArgumentException("No enum " + voSelectionExtentMode.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voSelectionExtentMode() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voSelectionExtentMode(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voSelectionExtentMode(voSelectionExtentMode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
