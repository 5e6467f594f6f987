/*
 * Maps nine text structure boundary kinds to integer codes 0 to 8 and back, numbered in
 * declaration order. Reordering or inserting a constant shifts every later code.
 */
package com.evtatec.atk.core;

public enum voTextStructureBoundary {
	TEXT_STRUCTURE_BOUNDARY_BLOCK,
	TEXT_STRUCTURE_BOUNDARY_BULLET,
	TEXT_STRUCTURE_BOUNDARY_INDENT,
	TEXT_STRUCTURE_BOUNDARY_DEDENT,
	TEXT_STRUCTURE_BOUNDARY_RELATIVE_INDENT,
	TEXT_STRUCTURE_BOUNDARY_RELATIVE_DEDENT,
	TEXT_STRUCTURE_BOUNDARY_FIELD,
	TEXT_STRUCTURE_BOUNDARY_SCOPE,
	TEXT_STRUCTURE_BOUNDARY_PARENT_SCOPE;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * For example, 6 returns FIELD through the index shortcut and 8 returns PARENT_SCOPE, while 9
	 * or any negative code throws IllegalArgumentException.
	 */
	public static voTextStructureBoundary swigToEnum(int swigValue) {
		voTextStructureBoundary[] swigValues = voTextStructureBoundary.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voTextStructureBoundary swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voTextStructureBoundary.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voTextStructureBoundary() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voTextStructureBoundary(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voTextStructureBoundary(voTextStructureBoundary swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * Keeps the counter in a nested class because an enum constructor may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
