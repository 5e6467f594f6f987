/*
 * Maps each list bullet style to an integer code and back. Each constant takes the next value of a
 * shared counter, so codes run 0 to 18 in declaration order. swigValue() reads a constant's code
 * and swigToEnum() turns a code back into the constant.
 */
package com.evtatec.atk.core;

public enum voListBulletKind2 {
	LIST_BULLET_KIND2_NONE,
	LIST_BULLET_KIND2_BULLET,
	LIST_BULLET_KIND2_NUMBER_ARABIC,
	LIST_BULLET_KIND2_NUMBER_CIRCLED,
	LIST_BULLET_KIND2_NUMBER_CHINESE,
	LIST_BULLET_KIND2_LATIN_LETTER_LOWER,
	LIST_BULLET_KIND2_LATIN_LETTER_UPPER,
	LIST_BULLET_KIND2_JAPANESE_HIRAGANA,
	LIST_BULLET_KIND2_JAPANESE_KATAKANA,
	LIST_BULLET_KIND2_KOREAN_HANGUL_CONSONANT,
	LIST_BULLET_KIND2_KOREAN_HANGUL_SYLLABLE,
	LIST_BULLET_KIND2_KOREAN_HANGUL_NUMBERING,
	LIST_BULLET_KIND2_KOREAN_CHINESE_NUMBERING,
	LIST_BULLET_KIND2_RUSSIAN_LETTER_LOWER,
	LIST_BULLET_KIND2_RUSSIAN_LETTER_UPPER,
	LIST_BULLET_KIND2_GREEK_NUMBER_LOWER,
	LIST_BULLET_KIND2_GREEK_NUMBER_UPPER,
	LIST_BULLET_KIND2_CHECKMARK,
	LIST_BULLET_KIND2_BALLOTBOX;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Checks the slot at the code's index first, which works here because codes equal ordinals,
	 * then scans every constant. For example, 18 returns BALLOTBOX at once, while 19 finds nothing
	 * and throws.
	 */
	public static voListBulletKind2 swigToEnum(int swigValue) {
		voListBulletKind2[] swigValues = voListBulletKind2.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voListBulletKind2 swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voListBulletKind2.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private voListBulletKind2() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voListBulletKind2(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voListBulletKind2(voListBulletKind2 swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * Keeps the counter in a nested class because an enum constructor may not read the enum's own
	 * non-constant static fields; the counter starts at 0 when first used.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
