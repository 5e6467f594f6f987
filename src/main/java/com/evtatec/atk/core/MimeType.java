/*
 * Lists content types as single-bit int flags that match native values, and maps an int back to
 * its constant through swigToEnum.
 */
package com.evtatec.atk.core;

/**
 * MimeType list.
 * Values are bit flags; ALL is the union of all known types.
 */
public enum MimeType {
  NONE(0),
  TEXT(1),
  HTML(2),
  MATHML(4),
  LATEX(8),
  GRAPHML(16),
  MUSICXML(32),
  SVG(64),
  JIIX(128),
  JPEG(256),
  PNG(512),
  GIF(1024),
  PDF(2048),
  DOCX(4096),
  PPTX(8192),
  OFFICE_CLIPBOARD(16384),
  NEBO(32768),
  IINK(65536),
  MYSCRIPT_SHAPE(131072),
  MYSCRIPT_SECTION_BORDER(262144),
  BMP(524288),
  XLSX(1048576),
  DOC(2097152),
  PPT(4194304),
  XLS(8388608),
  PTR_ATK_CORE_PAGE(16777216),
  /**
   * 0x01FFFFFF sets bits 0 to 24, covering TEXT (1) through PTR_ATK_CORE_PAGE (16777216). It
   * excludes NONE and UNKNOWN (33554432).
   */
  ALL(0x01FFFFFF),
  UNKNOWN(33554432);

  public final int swigValue() {
    return swigValue;
  }

  public static MimeType swigToEnum(int swigValue) {
    MimeType[] swigValues = MimeType.class.getEnumConstants();
    // This fast path works only when the value equals the ordinal, as 1 finds TEXT at index 1. A
    // value of 4 lands on LATEX at index 4, so the scan finds MATHML instead. A combined mask such
    // as 3 matches no constant and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MimeType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MimeType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MimeType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MimeType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MimeType(MimeType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
