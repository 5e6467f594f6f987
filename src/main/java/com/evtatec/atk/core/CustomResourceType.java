/*
 * Lists the custom resource types, numbered 0 for STANDARD and 1 for MUTABLE by the counter-driven
 * constructor. swigToEnum turns a native number back into its constant.
 */
package com.evtatec.atk.core;

public enum CustomResourceType {
	STANDARD,
	MUTABLE;
	
	public final int swigValue() {
		return swigValue;
	}
	
	public static CustomResourceType swigToEnum(int swigValue) {
		CustomResourceType[] swigValues = CustomResourceType.class.getEnumConstants();
		// A value equal to its index, such as 1 for MUTABLE, is returned directly. Otherwise a
		// scan runs, and a value with no match throws.
		if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for(CustomResourceType swigEnum : swigValues)
			if(swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CustomResourceType.class + " with value " + swigValue);
	}
	
	private CustomResourceType() {
		swigValue = SwigNext.next++;
	}
	
	private CustomResourceType(int swigValue) {
		this.swigValue = swigValue;
		// Moves the counter forward, so later constants are numbered from value + 1.
		SwigNext.next = swigValue+1;
	}
	
	private CustomResourceType(CustomResourceType swigEnum) {
		swigValue = swigEnum.swigValue;
		SwigNext.next = swigValue+1;
	}
	
	private final int swigValue;
	
	/**
	 * The counter is nested because enum constructors cannot read the enum's own mutable static
	 * fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
