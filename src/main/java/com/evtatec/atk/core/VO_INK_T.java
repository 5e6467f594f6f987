/*
 * Numbers ink object kinds for native code, starting at InkStrokeFormat = 3100 and counting up by
 * one, so InkStroke is 3102 and LinePrimitive 3111.
 */
package com.evtatec.atk.core;

public enum VO_INK_T
{
	InkStrokeFormat(3100),
	InkStrokeFormatBuilder,
	InkStroke,
	InkStrokeBuilder,
	Ink,
	InkIntervals,
	InkSegment,
	InkSelection,
	InkTagIterator,
	Glyph,
	ArcPrimitive,
	LinePrimitive;

	public final int swigValue() {
		return swigValue;
	}

	public static VO_INK_T swigToEnum(int swigValue) {
		VO_INK_T[] swigValues = VO_INK_T.class.getEnumConstants();
		// Every code is larger than the 12-entry array, so lookups are resolved by the loop below.
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (VO_INK_T swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + VO_INK_T.class
				+ " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private VO_INK_T() {
		// An implicit code reads the counter left by the previous constructor, so the explicit
		// 3100 on the first constant sets the whole run.
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private VO_INK_T(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private VO_INK_T(VO_INK_T swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
