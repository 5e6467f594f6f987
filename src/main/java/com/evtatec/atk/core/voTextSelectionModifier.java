/*
 * Maps the three whitespace-handling choices for text selection to codes 0 to 2 and back.
 */
package com.evtatec.atk.core;

public enum voTextSelectionModifier {
	TEXT_SELECTION_INCLUDE_WHITESPACES_ON_LINE,
	TEXT_SELECTION_INCLUDE_ANY_WHITESPACES,
	TEXT_SELECTION_EXCLUDE_WHITESPACES;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * For example, 1 returns INCLUDE_ANY_WHITESPACES through the index shortcut, while 5 finds
	 * nothing in the scan and throws.
	 */
	public static voTextSelectionModifier swigToEnum(int swigValue) {
		voTextSelectionModifier[] swigValues = voTextSelectionModifier.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voTextSelectionModifier swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voTextSelectionModifier.class + " with value " + swigValue);
	}

	/**
	 * Takes the next counter value, so the three constants get 0, 1 and 2 in the order they are
	 * created.
	 */
	@SuppressWarnings("unused")
	private voTextSelectionModifier() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voTextSelectionModifier(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voTextSelectionModifier(voTextSelectionModifier swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
