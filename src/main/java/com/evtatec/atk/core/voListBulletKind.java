/*
 * Lists list bullet kinds from NONE to CHECK and gives each an int code counted from 0 in
 * declaration order, so CHECK is 4.
 */
package com.evtatec.atk.core;

public enum voListBulletKind {
    LIST_BULLET_KIND_NONE,
    LIST_BULLET_KIND_BULLET,
    LIST_BULLET_KIND_NUMBER,
    LIST_BULLET_KIND_LETTER,
    LIST_BULLET_KIND_CHECK;

    public final int swigValue() {
        return swigValue;
    }

    public static voListBulletKind swigToEnum(int swigValue) {
        voListBulletKind[] swigValues = voListBulletKind.class.getEnumConstants();
        // The bounds test comes first, so a negative or too-large code never indexes the array.
        // Since codes equal ordinals, code 3 returns LETTER directly.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (voListBulletKind swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + voListBulletKind.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private voListBulletKind() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private voListBulletKind(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private voListBulletKind(voListBulletKind swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Holds the next code to assign. It lives in a nested class so the constructors can update it
     * while the enum is being initialized.
     */
    private static class SwigNext {
        private static int next = 0;
    }
}
