/*
 * Maps integer codes from the native engine to enum constants; each constant stores its code, and
 * every constructor moves a shared counter so a constant with no explicit code takes the next one.
 */
package com.evtatec.snt.core;

public enum AfterMigrationInstructions {
    ;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Tries the value as an array index first, then scans all constants; with no constants
     * declared, any value reaches the exception.
     */
    public static AfterMigrationInstructions swigToEnum(int swigValue) {
        AfterMigrationInstructions[] swigValues = (AfterMigrationInstructions[]) AfterMigrationInstructions.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (AfterMigrationInstructions swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + AfterMigrationInstructions.class + " with value " + swigValue);
    }

    private AfterMigrationInstructions() {
        this.swigValue = SwigNext.next;
        SwigNext.next = SwigNext.next + 1;
    }

    private AfterMigrationInstructions(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private AfterMigrationInstructions(AfterMigrationInstructions swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }
    }
}
