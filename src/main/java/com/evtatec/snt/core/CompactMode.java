/*
 * Lists three compaction modes with fixed codes 0, 1 and 2 and converts between codes and
 * constants through swigValue and swigToEnum.
 */
package com.evtatec.snt.core;

public enum CompactMode {
    AUTO(0),
    FORCED(1),
    DISABLED(2);

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Codes equal positions here, so 1 takes the fast path at index 1 and returns FORCED, while a
     * code such as 5 fails both lookups and throws.
     */
    public static CompactMode swigToEnum(int swigValue) {
        CompactMode[] swigValues = (CompactMode[]) CompactMode.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (CompactMode swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + CompactMode.class + " with value " + swigValue);
    }

    private CompactMode() {
        this.swigValue = SwigNext.next;
        SwigNext.next = SwigNext.next + 1;
    }

    /**
     * Moves the shared counter past the explicit code, so a later constant declared without a code
     * would take the next value.
     */
    private CompactMode(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private CompactMode(CompactMode swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }
    }
}
