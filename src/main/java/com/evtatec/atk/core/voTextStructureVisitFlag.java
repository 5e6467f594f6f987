/*
 * Maps text structure visit flags to single-bit codes 1, 2, 4 and 8, with 0 meaning none, and
 * back.
 */
package com.evtatec.atk.core;

public enum voTextStructureVisitFlag {
	TEXT_STRUCTURE_VISIT_FLAG_NONE(0),
	TEXT_STRUCTURE_VISIT_FLAG_BULLET_CONSISTENCY(1),
	TEXT_STRUCTURE_VISIT_FLAG_NO_TEXT_IN_LIST(2),
	TEXT_STRUCTURE_VISIT_FLAG_DEDENT_TEXT_STOPS_LISTS(4),
	TEXT_STRUCTURE_VISIT_FLAG_NO_LIST(8);

	public final int swigValue() {
		return swigValue;
	}

	public static voTextStructureVisitFlag swigToEnum(int swigValue) {
		voTextStructureVisitFlag[] swigValues = voTextStructureVisitFlag.class.getEnumConstants();
		// The shortcut matches only for 0, 1 and 2, where the code equals the ordinal; the scan
		// finds 4 and 8. A combined mask such as 3 matches no constant and throws, so a mask
		// cannot be converted back to a constant.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voTextStructureVisitFlag swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voTextStructureVisitFlag.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voTextStructureVisitFlag() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voTextStructureVisitFlag(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voTextStructureVisitFlag(voTextStructureVisitFlag swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
