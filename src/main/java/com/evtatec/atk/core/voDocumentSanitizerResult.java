/*
 * Lists document check outcomes and converts between constants and int codes. ERROR is -1 and
 * VALID is 0; each later constant has no explicit code and takes the previous code plus one, so
 * FILE_ARCHIVE_CORRUPTED is 1 and CONTENTFIELD_INVALID_RESULT is 10.
 */
package com.evtatec.atk.core;

public enum voDocumentSanitizerResult {
    DOCUMENTSANITIZER_ERROR(-1),
    DOCUMENTSANITIZER_VALID(0),
    DOCUMENTSANITIZER_FILE_ARCHIVE_CORRUPTED,
    DOCUMENTSANITIZER_FILE_INDEX_LOAD_FAILURE,
    DOCUMENTSANITIZER_FILE_INDEX_INVALID,
    DOCUMENTSANITIZER_PAGE_INK_LOAD_FAILURE,
    DOCUMENTSANITIZER_PAGE_TREE_LOAD_FAILURE,
    DOCUMENTSANITIZER_PAGE_TREE_INVALID,
    DOCUMENTSANITIZER_PAGE_LAYOUT_INVALID,
    DOCUMENTSANITIZER_CONTENT_HAS_RESET_FIELDS,
    DOCUMENTSANITIZER_CONTENTFIELD_UNKNWON_FIELD,
    DOCUMENTSANITIZER_CONTENTFIELD_INVALID_RESULT;

    public final int swigValue() {
        return swigValue;
    }

    public static voDocumentSanitizerResult swigToEnum(int swigValue) {
        voDocumentSanitizerResult[] swigValues = voDocumentSanitizerResult.class.getEnumConstants();
        // Each code here is its ordinal minus one, so the index shortcut never matches. For code
        // 1, index 1 holds VALID with code 0, and the scan then finds FILE_ARCHIVE_CORRUPTED.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (voDocumentSanitizerResult swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + voDocumentSanitizerResult.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private voDocumentSanitizerResult() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private voDocumentSanitizerResult(int swigValue) {
        this.swigValue = swigValue;
        // Resetting the counter to swigValue+1 is what makes the next constant without a code
        // continue from this one.
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private voDocumentSanitizerResult(voDocumentSanitizerResult swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
