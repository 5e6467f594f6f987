/*
 * Mirrors a native page action enumeration. Each constant carries an integer swigValue that
 * crosses the JNI boundary, and swigToEnum maps such an integer back to a constant.
 */
package com.evtatec.snt.dms;

public enum PageAction {
	UNSUPPORTED,
	CREATE_PAGE,
	DUPLICATE_PAGE,
	DELETE_PAGE,
	MOVE_PAGE_UP,
	MOVE_PAGE_DOWN,
	CONFIGURE_BACKGROUND,
	CHANGE_PAGE_SIZE,
	MANAGE_PAGE
	;
	
	public final int swigValue() { return swigValue; }
	
	/**
	 * First tries the value as an array index, which works when values follow declaration order;
	 * otherwise it scans every constant and throws IllegalArgumentException if none match.
	 * Example: 3 hits enumValues[3], DELETE_PAGE, whose swigValue is 3; 9 is out of range, no
	 * constant matches, and the method throws.
	 */
	public static PageAction swigToEnum(int value) {
		PageAction[] enumValues = PageAction.class.getEnumConstants();
		if (value < enumValues.length && value >= 0 && enumValues[value].swigValue == value)
			return enumValues[value];
		for (PageAction enumValue : enumValues)
			if (enumValue.swigValue == value)
				return enumValue;
		throw new IllegalArgumentException("No enum " + PageAction.class + " with value " + value);
	}
	
	/**
	 * Every constant uses this constructor, so values follow declaration order: UNSUPPORTED is 0
	 * and MANAGE_PAGE is 8.
	 */
	private PageAction() { swigValue = SwigNext.next++; }
	/**
	 * Takes an explicit value; the constants after it continue from initialValue + 1.
	 */
	private PageAction(int initialValue) { swigValue = initialValue; SwigNext.next = initialValue + 1; }
	private PageAction(PageAction initialValue) { swigValue = initialValue.swigValue; SwigNext.next = swigValue + 1; }
	private final int swigValue;
	
	/**
	 * The counter sits in a nested class because an enum constructor may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
