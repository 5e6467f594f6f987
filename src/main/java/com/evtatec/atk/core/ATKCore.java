/*
 * Static entry points that forward to the native layer through ATKCoreJNI and turn its results
 * into Java values. Enums cross the boundary as their swigValue() ints, and Java strings go in as
 * byte arrays. Native strings come back as byte arrays decoded as UTF-8, and native objects come
 * back as wrappers around a long address. Label and constant getters wrap native data with
 * ownership false and return null when the native address is 0. Computed results such as mapped()
 * or getTypeNames() are wrapped with ownership true instead.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Package-private holder of static wrappers; implementing ATKCoreConstants lets STATE_LOG and the
 * charset names be used here unqualified.
 */
class ATKCore implements ATKCoreConstants {
  /**
   * Returns the bare native address of a newly created vector as a long, not a wrapper, so no Java
   * object tracks or releases it.
   */
  public static long new_SWIGVectorInkStyle() {
    return ATKCoreJNI.new_SWIGVectorInkStyle();
  }

  public static long new_SWIGVectorGlyph() {
    return ATKCoreJNI.new_SWIGVectorGlyph();
  }

  public static long new_SWIGVectorGlyphLines() {
    return ATKCoreJNI.new_SWIGVectorGlyphLines();
  }

  public static long new_SWIGVectorParallelogram() {
    return ATKCoreJNI.new_SWIGVectorParallelogram();
  }

  /**
   * Compares two levels in native code using their swigValue() ints; passing null for either level
   * throws NullPointerException before any native call.
   */
  public static boolean FileLogLevelAtLeast(FileLogLevel a, FileLogLevel b) {
    return ATKCoreJNI.FileLogLevelAtLeast(a.swigValue(), b.swigValue());
  }

  public static List<String> getDebugConsoleLevelLabels() {
    // A native address of 0 means the label table is absent, so callers must handle null;
    // otherwise the list is a non-owning view (ownership false) over native data.
    long cPtr = ATKCoreJNI.DebugConsoleLevelLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public static List<String> getDebugConsoleCategoryLabels() {
    long cPtr = ATKCoreJNI.DebugConsoleCategoryLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  /**
   * The pairing of names with Logger categories has no Java list type, so the result is an opaque
   * wrapper; it is null when the native address is 0 and does not own the native vector.
   */
  public static SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__Logger__Category_t_t getDebugConsoleCategoryMasks() {
    long cPtr = ATKCoreJNI.DebugConsoleCategoryMasks_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__Logger__Category_t_t(cPtr, false);
  }

  public static List<String> getDebugConsolePrefixLabels() {
    long cPtr = ATKCoreJNI.DebugConsolePrefixLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public static SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__Logger__Prefix_t_t getDebugConsolePrefixMasks() {
    long cPtr = ATKCoreJNI.DebugConsolePrefixMasks_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__Logger__Prefix_t_t(cPtr, false);
  }

  /**
   * Two distinct native entry points serve the overloads: this one passes the options int through,
   * and the no-argument form below lets native code pick the options.
   */
  public static void logEnable(int options) {
    ATKCoreJNI.logEnable__SWIG_0(options);
  }

  public static void logEnable() {
    ATKCoreJNI.logEnable__SWIG_1();
  }

  public static void logDisable() {
    ATKCoreJNI.logDisable();
  }

  public static List<String> getPointerTypeLabels() {
    long cPtr = ATKCoreJNI.PointerTypeLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public static List<String> getButtonTypeLabels() {
    long cPtr = ATKCoreJNI.ButtonTypeLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public static List<String> getPointerTypeSetLabels() {
    long cPtr = ATKCoreJNI.PointerTypeSetLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public static SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__PointerTypeSet_t_t getPointerTypeSetMasks() {
    long cPtr = ATKCoreJNI.PointerTypeSetMasks_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_std__pairT_std__string_atk__core__PointerTypeSet_t_t(cPtr, false);
  }

  public static List<String> getButtonTypeSetLabels() {
    long cPtr = ATKCoreJNI.ButtonTypeSetLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  /**
   * Maps a single button to its set form in native code, then resolves the returned int back to a
   * constant through ButtonTypeSet.swigToEnum.
   */
  public static ButtonTypeSet convertButtonType(ButtonType buttonType) {
    return ButtonTypeSet.swigToEnum(ATKCoreJNI.convertButtonType(buttonType.swigValue()));
  }

  /**
   * The membership test runs in native code on the two int values, so the Java side does no bit
   * arithmetic.
   */
  public static boolean hasButtonType(ButtonTypeSet buttonTypes, ButtonType buttonType) {
    return ATKCoreJNI.hasButtonType(buttonTypes.swigValue(), buttonType.swigValue());
  }

  public static List<String> getSelectionStateLabels() {
    long cPtr = ATKCoreJNI.SelectionStateLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  /**
   * Returns a non-owning opaque wrapper over a native vector of selection states, or null when the
   * native address is 0; the same holds for getTransitionStates.
   */
  public static SWIGTYPE_p_std__vectorT_atk__core__SelectionState_t getDisplayingCursorStates() {
    long cPtr = ATKCoreJNI.DisplayingCursorStates_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_atk__core__SelectionState_t(cPtr, false);
  }

  public static SWIGTYPE_p_std__vectorT_atk__core__SelectionState_t getTransitionStates() {
    long cPtr = ATKCoreJNI.TransitionStates_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_atk__core__SelectionState_t(cPtr, false);
  }

  public static List<String> getSelectionEventLabels() {
    long cPtr = ATKCoreJNI.SelectionEventLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public static List<String> getSelectionDataTypeLabels() {
    long cPtr = ATKCoreJNI.SelectionDataTypeLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  /**
   * Each mapped overload passes both the native address and the Java object for the input and the
   * transform. The native side produces a transformed copy, which is wrapped with ownership true
   * so the returned object is separate from the argument.
   */
  public static Point mapped(Point point, Transform t) {
    return new Point(ATKCoreJNI.mapped__SWIG_0(Point.getCPtr(point), point, Transform.getCPtr(t), t), true);
  }

  public static PointerInfo mapped(PointerInfo pointerInfo, Transform t) {
    return new PointerInfo(ATKCoreJNI.mapped__SWIG_1(PointerInfo.getCPtr(pointerInfo), pointerInfo, Transform.getCPtr(t), t), true);
  }

  public static Line mapped(Line line, Transform t) {
    return new Line(ATKCoreJNI.mapped__SWIG_2(Line.getCPtr(line), line, Transform.getCPtr(t), t), true);
  }

  public static Rectangle mapped(Rectangle rect, Transform t) {
    return new Rectangle(ATKCoreJNI.mapped__SWIG_3(Rectangle.getCPtr(rect), rect, Transform.getCPtr(t), t), true);
  }

  public static Extent mapped(Extent extent, Transform t) {
    return new Extent(ATKCoreJNI.mapped__SWIG_4(Extent.getCPtr(extent), extent, Transform.getCPtr(t), t), true);
  }

  public static Insets mapped(Insets insets, Transform t) {
    return new Insets(ATKCoreJNI.mapped__SWIG_5(Insets.getCPtr(insets), insets, Transform.getCPtr(t), t), true);
  }

  public static Path mapped(Path path, Transform t) {
    return new Path(ATKCoreJNI.mapped__SWIG_6(Path.getCPtr(path), path, Transform.getCPtr(t), t), true);
  }

  /**
   * The shared empty extent is wrapped without ownership, so deleting the returned wrapper leaves
   * the native value in place; the result is null if the native address is 0.
   */
  public static Extent getEXTENT_EMPTY() {
    long cPtr = ATKCoreJNI.EXTENT_EMPTY_get();
    return (cPtr == 0) ? null : new Extent(cPtr, false);
  }

  public static List<String> getBackgroundPatternLabels() {
    long cPtr = ATKCoreJNI.BackgroundPatternLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  /**
   * The name is encoded with the platform default charset via getBytes() before the native lookup,
   * and the returned int is turned back into a constant with swigToEnum.
   */
  public static BackgroundPattern patternFromString(String str) {
    return BackgroundPattern.swigToEnum(ATKCoreJNI.patternFromString(str.getBytes()));
  }

  /**
   * The inset values arrive as a float array built by native code from the pattern's int value.
   */
  public static float[] insetForPattern(BackgroundPattern pattern) {
    return ATKCoreJNI.insetForPattern(pattern.swigValue());
  }

  public static String patternToString(BackgroundPattern pattern) {
    return new String(ATKCoreJNI.patternToString(pattern.swigValue()), StandardCharsets.UTF_8);
  }

  public static void logSelection(Selection selection) {
    ATKCoreJNI.logSelection(Selection.getCPtr(selection), selection);
  }

  /**
   * Unlike the byte-array getters, this one and getEmptyPdfChildPage receive a Java String
   * straight from the native call, with no UTF-8 decoding here.
   */
  public static String getInvalidChildPageId() {
    return ATKCoreJNI.InvalidChildPageId_get();
  }

  public static String getEmptyPdfChildPage() {
    return ATKCoreJNI.EmptyPdfChildPage_get();
  }

  /**
   * The size comes back as a long read from native code on every call; nothing is cached on the
   * Java side.
   */
  public static long getEmptyPdfChildPageSize() {
    return ATKCoreJNI.EmptyPdfChildPageSize_get();
  }

  /**
   * These float constants, including the three font weights below, are fetched from native code on
   * each call rather than stored in Java fields.
   */
  public static float getVinculumFactor() {
    return ATKCoreJNI.VinculumFactor_get();
  }

  public static float getFontWeightThin() {
    return ATKCoreJNI.FontWeightThin_get();
  }

  public static float getFontWeightNormal() {
    return ATKCoreJNI.FontWeightNormal_get();
  }

  public static float getFontWeightBlack() {
    return ATKCoreJNI.FontWeightBlack_get();
  }

  /**
   * Each MimeType query sends the constant's int value to native code and decodes any byte-array
   * result as UTF-8.
   */
  public static String getName(MimeType mimeType) {
    return new String(ATKCoreJNI.getName(mimeType.swigValue()), StandardCharsets.UTF_8);
  }

  /**
   * The path is sent as platform-default-encoded bytes, and native code works out the MimeType
   * from it.
   */
  public static MimeType getMimeTypeFromPath(String path) {
    return MimeType.swigToEnum(ATKCoreJNI.getMimeTypeFromPath(path.getBytes()));
  }

  public static MimeType getMimeTypeFromTypeName(String typeName) {
    return MimeType.swigToEnum(ATKCoreJNI.getMimeTypeFromTypeName(typeName.getBytes()));
  }

  public static String getTypeName(MimeType mimeType) {
    return new String(ATKCoreJNI.getTypeName(mimeType.swigValue()), StandardCharsets.UTF_8);
  }

  /**
   * Unlike the label getters, this list and getFileExtensionList are wrapped with ownership true,
   * because native code builds a fresh vector for each call.
   */
  public static List<String> getTypeNames(MimeType mimeType) {
    return new SWIGVectorString(ATKCoreJNI.getTypeNames(mimeType.swigValue()), true);
  }

  /**
   * Returns the extensions as one native-formatted string; getFileExtensionList gives the same
   * data split into a list, and getFileExtension returns a single extension.
   */
  public static String getFileExtensions(MimeType mimeType) {
    return new String(ATKCoreJNI.getFileExtensions(mimeType.swigValue()), StandardCharsets.UTF_8);
  }

  public static List<String> getFileExtensionList(MimeType mimeType) {
    return new SWIGVectorString(ATKCoreJNI.getFileExtensionList(mimeType.swigValue()), true);
  }

  public static String getFileExtension(MimeType mimeType) {
    return new String(ATKCoreJNI.getFileExtension(mimeType.swigValue()), StandardCharsets.UTF_8);
  }

  public static boolean isTextual(MimeType mimeType) {
    return ATKCoreJNI.isTextual(mimeType.swigValue());
  }

  public static boolean isImage(MimeType mimeType) {
    return ATKCoreJNI.isImage(mimeType.swigValue());
  }

  /**
   * Each type-name getter from here on decodes a native byte array into a new String on every
   * call, so results must be compared with equals, never with ==.
   */
  public static String getTEXT_DOCUMENT() {
    return new String(ATKCoreJNI.TEXT_DOCUMENT_get(), StandardCharsets.UTF_8);
  }

  public static String getGEOMETRY() {
    return new String(ATKCoreJNI.GEOMETRY_get(), StandardCharsets.UTF_8);
  }

  public static String getDRAWING() {
    return new String(ATKCoreJNI.DRAWING_get(), StandardCharsets.UTF_8);
  }

  public static String getTEXT() {
    return new String(ATKCoreJNI.TEXT_get(), StandardCharsets.UTF_8);
  }

  public static String getMATH() {
    return new String(ATKCoreJNI.MATH_get(), StandardCharsets.UTF_8);
  }

  public static String getDIAGRAM() {
    return new String(ATKCoreJNI.DIAGRAM_get(), StandardCharsets.UTF_8);
  }

  public static String getRAW_CONTENT() {
    return new String(ATKCoreJNI.RAW_CONTENT_get(), StandardCharsets.UTF_8);
  }

  public static String getTABLE() {
    return new String(ATKCoreJNI.TABLE_get(), StandardCharsets.UTF_8);
  }

  public static String getPDF() {
    return new String(ATKCoreJNI.PDF_get(), StandardCharsets.UTF_8);
  }

  public static String getEXTERNAL() {
    return new String(ATKCoreJNI.EXTERNAL_get(), StandardCharsets.UTF_8);
  }

  public static String getCONTAINER() {
    return new String(ATKCoreJNI.CONTAINER_get(), StandardCharsets.UTF_8);
  }

  public static String getNODE() {
    return new String(ATKCoreJNI.NODE_get(), StandardCharsets.UTF_8);
  }

  public static String getEDGE() {
    return new String(ATKCoreJNI.EDGE_get(), StandardCharsets.UTF_8);
  }

  public static String getSHAPE() {
    return new String(ATKCoreJNI.SHAPE_get(), StandardCharsets.UTF_8);
  }

  public static String getIMAGE() {
    return new String(ATKCoreJNI.IMAGE_get(), StandardCharsets.UTF_8);
  }

  public static String getPLACEHOLDER() {
    return new String(ATKCoreJNI.PLACEHOLDER_get(), StandardCharsets.UTF_8);
  }

  public static String getGESTURE() {
    return new String(ATKCoreJNI.GESTURE_get(), StandardCharsets.UTF_8);
  }

  public static String getUNKNOWN() {
    return new String(ATKCoreJNI.UNKNOWN_get(), StandardCharsets.UTF_8);
  }

  public static String getNOTHING() {
    return new String(ATKCoreJNI.NOTHING_get(), StandardCharsets.UTF_8);
  }

  public static String getMIXED() {
    return new String(ATKCoreJNI.MIXED_get(), StandardCharsets.UTF_8);
  }

  public static String getANALYTICS() {
    return new String(ATKCoreJNI.ANALYTICS_get(), StandardCharsets.UTF_8);
  }

  public static String getBANNER() {
    return new String(ATKCoreJNI.BANNER_get(), StandardCharsets.UTF_8);
  }

  /**
   * The same per-call UTF-8 decoding applies to this group of tag strings, DBG through
   * LOCKED_GESTURE.
   */
  public static String getDBG() {
    return new String(ATKCoreJNI.DBG_get(), StandardCharsets.UTF_8);
  }

  public static String getTRACE() {
    return new String(ATKCoreJNI.TRACE_get(), StandardCharsets.UTF_8);
  }

  public static String getJOURNAL() {
    return new String(ATKCoreJNI.JOURNAL_get(), StandardCharsets.UTF_8);
  }

  public static String getSNAP() {
    return new String(ATKCoreJNI.SNAP_get(), StandardCharsets.UTF_8);
  }

  public static String getHOLD() {
    return new String(ATKCoreJNI.HOLD_get(), StandardCharsets.UTF_8);
  }

  public static String getLOCKED_GESTURE() {
    return new String(ATKCoreJNI.LOCKED_GESTURE_get(), StandardCharsets.UTF_8);
  }

  /**
   * Like the other label getters, these three return a non-owning view of a native string table,
   * or null when the native address is 0.
   */
  public static List<String> getMessageIdentifierLabels() {
    long cPtr = ATKCoreJNI.MessageIdentifierLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public static List<String> getKeyboardModifierLabels() {
    long cPtr = ATKCoreJNI.KeyboardModifierLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public static List<String> getKeyboardActionLabels() {
    long cPtr = ATKCoreJNI.KeyboardActionLabels_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

}
