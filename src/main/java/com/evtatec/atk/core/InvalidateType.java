/*
 * Bit flags for invalidation kinds with values 1, 2, 4 and 8, converted to and from their int
 * values.
 */
package com.evtatec.atk.core;

public enum InvalidateType {
	DOCUMENT(1 << 0), TEMPORARY(1 << 1), CAPTURE(1 << 2), BACKGROUND(1 << 3);

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * The index fast path never matches here, since the values are shifted bits: 1 finds TEMPORARY
	 * (2) at index 1, so the scan returns DOCUMENT. 0 and combined masks such as 3 match nothing
	 * and throw.
	 */
	public static InvalidateType swigToEnum(int swigValue) {
		InvalidateType[] swigValues = InvalidateType.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (InvalidateType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + InvalidateType.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private InvalidateType() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private InvalidateType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private InvalidateType(InvalidateType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
