/*
 * Maps text importer script types to integer codes: SCRIPT_UNSUPPORTED is -1, and STANDARD 0,
 * CHINESE 1, JAPANESE 2, KOREAN 3 and THAI 4 follow.
 */
package com.evtatec.atk.core;

public enum voTextImporterScriptType {
	SCRIPT_UNSUPPORTED(-1),
	/**
	 * The -1 above left the counter at 0; this explicit 0 sets it to 1, so CHINESE continues at 1.
	 */
	SCRIPT_STANDARD(0),
	SCRIPT_CHINESE,
	SCRIPT_JAPANESE,
	SCRIPT_KOREAN,
	SCRIPT_THAI;

	public final int swigValue() {
		return swigValue;
	}

	public static voTextImporterScriptType swigToEnum(int swigValue) {
		voTextImporterScriptType[] swigValues = voTextImporterScriptType.class.getEnumConstants();
		// Each code is one below its ordinal, so every lookup reaches the scan, and 5 throws.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voTextImporterScriptType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voTextImporterScriptType.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voTextImporterScriptType() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voTextImporterScriptType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voTextImporterScriptType(voTextImporterScriptType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
