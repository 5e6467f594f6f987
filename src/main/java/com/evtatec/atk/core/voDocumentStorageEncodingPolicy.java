/*
 * Lists document storage encoding policies with their int codes. ERR is -1 and the rest count up
 * from it: USE_LEGACY 0, USE_OPTIMIZED 1, USE_OPTIMIZED_TILT 2 and COUNT 3, so COUNT equals the
 * number of constants between ERR and itself.
 */
package com.evtatec.atk.core;

public enum voDocumentStorageEncodingPolicy {
  DOCUMENT_STORAGE_ENCODING_POLICY_ERR(-1),
  DOCUMENT_STORAGE_ENCODING_POLICY_USE_LEGACY,
  DOCUMENT_STORAGE_ENCODING_POLICY_USE_OPTIMIZED,
  DOCUMENT_STORAGE_ENCODING_POLICY_USE_OPTIMIZED_TILT,
  DOCUMENT_STORAGE_ENCODING_POLICY_COUNT;

  public final int swigValue() {
    return swigValue;
  }

  public static voDocumentStorageEncodingPolicy swigToEnum(int swigValue) {
    voDocumentStorageEncodingPolicy[] swigValues = voDocumentStorageEncodingPolicy.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (voDocumentStorageEncodingPolicy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + voDocumentStorageEncodingPolicy.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private voDocumentStorageEncodingPolicy() {
    // Used by constants without a code: it takes the counter's value and then advances it. Codes
    // therefore depend on declaration order, and reordering constants changes the codes they
    // carry.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private voDocumentStorageEncodingPolicy(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private voDocumentStorageEncodingPolicy(voDocumentStorageEncodingPolicy swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
