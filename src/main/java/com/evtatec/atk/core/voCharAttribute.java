/*
 * Lists character attribute flags with their int codes and converts codes back to constants. Each
 * code is a distinct power of two, from 1024 to 16777216, so each one occupies its own bit.
 */
package com.evtatec.atk.core;

public enum voCharAttribute {
    CHAR_ATTRIBUTE_EXTERNAL_ITEM(1024),
    CHAR_ATTRIBUTE_INTERNAL_ITEM(2048),
    CHAR_ATTRIBUTE_SPACE(4096),
    CHAR_ATTRIBUTE_LINE_FEED(8192),
    CHAR_ATTRIBUTE_SOFT_HYPHEN(16384),
    CHAR_ATTRIBUTE_ZERO_WIDTH_NON_JOINER(32768),
    CHAR_ATTRIBUTE_PUNCTUATION(65536),
    CHAR_ATTRIBUTE_CHINESE_JAPANESE(262144),
    CHAR_ATTRIBUTE_KOREAN(524288),
    CHAR_ATTRIBUTE_NON_OBSERVABLE(2097152),
    CHAR_ATTRIBUTE_GLYPH(16777216);

    public final int swigValue() {
        return swigValue;
    }

    public static voCharAttribute swigToEnum(int swigValue) {
        voCharAttribute[] swigValues = voCharAttribute.class.getEnumConstants();
        // Every code is at least 1024 while there are only eleven constants, so the index shortcut
        // never applies. A code with several bits set matches no constant and throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (voCharAttribute swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + voCharAttribute.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private voCharAttribute() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private voCharAttribute(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private voCharAttribute(voCharAttribute swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum constructor may not read or write the
     * enum's own non-constant static fields.
     */
    private static class SwigNext {
        private static int next = 0;
    }
}
