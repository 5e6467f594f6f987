package com.evtatec.atk.core;

/**
 * Maps semantic element types to integer codes, with -1 as the error code. The codes are ERR -1,
 * STRUCTURE 0, TEXT_ITEM 1, LIST_ITEM 2 and DIVIDER 3.
 */
public enum voSemanticElementType {
	SEMANTIC_ELEMENT_TYPE_ERR(-1),
	SEMANTIC_ELEMENT_TYPE_STRUCTURE(0),
	SEMANTIC_ELEMENT_TYPE_TEXT_ITEM,
	SEMANTIC_ELEMENT_TYPE_LIST_ITEM,
	SEMANTIC_ELEMENT_TYPE_DIVIDER;

	public final int swigValue() {
		return swigValue;
	}

	public static voSemanticElementType swigToEnum(int swigValue) {
		voSemanticElementType[] swigValues = voSemanticElementType.class.getEnumConstants();
		// Each code here is one below its ordinal, so this shortcut never matches. For 1, the slot
		// holds STRUCTURE with code 0, and the scan then finds TEXT_ITEM. A negative code such as
		// -1 skips straight to the scan.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voSemanticElementType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voSemanticElementType.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voSemanticElementType() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voSemanticElementType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voSemanticElementType(voSemanticElementType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
