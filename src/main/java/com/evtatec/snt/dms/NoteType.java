/*
 * Maps note kinds to integer codes shared with native calls. Each constant takes the next code
 * from a counter, so Board is 0, Document 1, Notebook 2 and PDF 3.
 */
package com.evtatec.snt.dms;

/**
 * The diverse note types.
 */
public enum NoteType {
    Board,
    Document,
    Notebook,
    PDF;

    public final int swigValue() {
        return swigValue;
    }

    /**
     * Tries the code as an array index first, then scans. For example, 2 hits Notebook directly,
     * while 7 fails both and throws.
     */
    public static NoteType swigToEnum(int swigValue) {
        NoteType[] swigValues = NoteType.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (NoteType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + NoteType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private NoteType() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private NoteType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private NoteType(NoteType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Enum constructors may not touch the enum's own non-constant static fields, so the counter
     * lives in this nested class.
     */
    private static class SwigNext {
        private static int next = 0;
    }
}
