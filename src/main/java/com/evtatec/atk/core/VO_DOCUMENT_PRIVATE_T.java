/*
 * Maps private document object kinds to integer codes shared with native code. A constant without
 * an explicit code takes the previous code plus one, so ActiveArea is 3262, LayoutItem 3263 and
 * DocumentSanitizer 3279. Later constants restart at their given values.
 */
package com.evtatec.atk.core;

public enum VO_DOCUMENT_PRIVATE_T {
  ActiveArea(3262),
  LayoutItem,
  LayoutItemStroke,
  LayoutItemArc,
  LayoutItemLine,
  LayoutItemPoint,
  LayoutItemObject,
  LayoutItemGuide,
  LayoutItemString,
  LayoutItemDecoration,
  LayoutGroup,
  LayoutIterator,
  FillAreaDecorationHelper,
  MathInspector,
  ShapeInspector,
  TextSelection,
  TextImporter,
  DocumentSanitizer,
  ContentFieldIterator(3295),
  DetachedLayout(3800),
  MathResultBuilder(3801),
  TextStructureInterval(3803),
  TextStructureEditor(3804),
  AnalyzerInspector(3807),
  LaTeXConverter(3832),
  SeqSubsetBuilder(3834);

  public final int swigValue() {
    return swigValue;
  }

  public static VO_DOCUMENT_PRIVATE_T swigToEnum(int swigValue) {
    VO_DOCUMENT_PRIVATE_T[] swigValues = VO_DOCUMENT_PRIVATE_T.class.getEnumConstants();
    // Every code is at least 3262 and there are 26 constants, so this index shortcut never matches
    // and lookup always falls to the linear scan. For example, swigToEnum(3264) returns
    // LayoutItemStroke, while swigToEnum(0) throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VO_DOCUMENT_PRIVATE_T swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VO_DOCUMENT_PRIVATE_T.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_T() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_T(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_T(VO_DOCUMENT_PRIVATE_T swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * non-constant static fields. Each explicit code resets it as the constants are built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
