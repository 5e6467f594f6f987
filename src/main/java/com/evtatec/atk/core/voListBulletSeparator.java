/*
 * Converts list bullet separators to integer codes and back. The eight constants take codes 0 to 7
 * in declaration order from a shared counter, and swigToEnum() undoes swigValue().
 */
package com.evtatec.atk.core;

public enum voListBulletSeparator {
	LIST_SEPARATOR_NONE,
	LIST_SEPARATOR_DOT,
	LIST_SEPARATOR_DASH,
	LIST_SEPARATOR_RIGHT_PARENTHESIS,
	LIST_SEPARATOR_FULLWIDTH_RIGHT_PARENTHESIS,
	LIST_SEPARATOR_IDEOGRAPHIC_COMMA,
	LIST_SEPARATOR_PAREN_SURROUND,
	LIST_SEPARATOR_ASIAN_PAREN_SURROUND;

	public final int swigValue() {
		return swigValue;
	}

	public static voListBulletSeparator swigToEnum(int swigValue) {
		voListBulletSeparator[] swigValues = voListBulletSeparator.class.getEnumConstants();
		// Fast path for a code that equals the constant's ordinal, which holds for every constant
		// here. A negative or out-of-range code such as 8 falls through to the scan and then
		// throws.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voListBulletSeparator swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voListBulletSeparator.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voListBulletSeparator() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voListBulletSeparator(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voListBulletSeparator(voListBulletSeparator swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
