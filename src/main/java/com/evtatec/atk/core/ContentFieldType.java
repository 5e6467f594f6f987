/*
 * Lists the content field types whose numeric values go to native calls: each constant gets 0 to 5
 * in the order it is declared. swigToEnum maps a numeric value back to its constant.
 */
package com.evtatec.atk.core;

public enum ContentFieldType {
	TEXT,
	SHAPE,
	MATH,
	ANALYZER,
	MUSIC,
	DRAWING;
	
	public final int swigValue() {
		return swigValue;
	}
	
	public static ContentFieldType swigToEnum(int swigValue) {
		// Fast path: when the value equals the array index, for example 2 for MATH, the constant
		// is found directly. Otherwise a linear scan runs. Any value with no match, such as 6 or
		// -1, throws IllegalArgumentException.
		ContentFieldType[] swigValues = ContentFieldType.class.getEnumConstants();
		if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for(ContentFieldType swigEnum : swigValues)
			if(swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + ContentFieldType.class + " with value " + swigValue);
	}
	
	private ContentFieldType() {
		// Takes the next value from the counter and then increments it, so TEXT gets 0 and SHAPE
		// gets 1.
		swigValue = SwigNext.next++;
	}
	
	private ContentFieldType(int swigValue) {
		this.swigValue = swigValue;
		// Resets the counter, so any constant declared after this one continues from value + 1.
		SwigNext.next = swigValue+1;
	}
	
	private ContentFieldType(ContentFieldType swigEnum) {
		swigValue = swigEnum.swigValue;
		SwigNext.next = swigValue+1;
	}
	
	private final int swigValue;
	
	/**
	 * The counter sits in a nested class because Java does not let enum constructors read the
	 * enum's own non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
