package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.ICancelableTaskProgressCallback;
import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.SWIGVectorMimeType;
import com.evtatec.atk.core.Selection;

/*
 * Native JNI entry points for event broadcasting, export control and
 * options, export page models, file utilities, grid boxes, grid factory
 * strategies, image parameters and layout grids.
 */
class NeboEngineJNI {

      /**
       * Every method here is a static native, bound by its exact name and signature to a symbol in
       * the native library. Renaming a method, reordering its parameters or changing a type
       * compiles fine but fails with UnsatisfiedLinkError at the first call. Nothing on the Java
       * side checks arguments, so a zero or released handle in a long parameter goes straight to
       * native code. Instance calls pass the native address as a long, followed by the Java proxy
       * that owns it. That proxy argument keeps the object reachable for the whole call, so it
       * must be the object holding that address. Text such as item ids travels as raw byte arrays,
       * so the caller must encode and decode it the same way on both sides.
       */
      public static final native void EventListenerBroadcaster_itemChanged(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3);
      public static final native void EventListenerBroadcaster_itemRemoved(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3);
      /**
       * The Json argument uses the same address-plus-proxy pair as the receiver, so the Json proxy
       * must stay reachable until this returns.
       */
      public static final native void EventListenerBroadcaster_onHold(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3, long jarg4, int jarg5, long jarg6, Json jarg6_, boolean jarg7);
      public static final native void EventListenerBroadcaster_selectionChanged(long jarg1, EventListenerBroadcaster jarg1_);

      /**
       * These controller setters take booleans, while the matching ExportOptions fields below are
       * exchanged as int. A value read from one cannot be passed to the other without a
       * conversion.
       */
      public static final native void ExportController_combineAsOneDocument(long jarg1, ExportController jarg1_, boolean jarg2);
      public static final native long ExportController_exportAllToText(long jarg1, ExportController jarg1_, ICancelableTaskProgressCallback jarg2);
      public static final native long ExportController_exportOptions(long jarg1, ExportController jarg1_);
      public static final native byte[] ExportController_filename(long jarg1, ExportController jarg1_);
      public static final native void ExportController_flatten(long jarg1, ExportController jarg1_, boolean jarg2);
      public static final native void ExportController_includeAnnotations(long jarg1, ExportController jarg1_, boolean jarg2);
      public static final native void ExportController_includeBackgroundColor(long jarg1, ExportController jarg1_, boolean jarg2);
      public static final native void ExportController_includeBackgroundPattern(long jarg1, ExportController jarg1_, boolean jarg2);
      public static final native void ExportController_includeEmptyPages(long jarg1, ExportController jarg1_, boolean jarg2);
      /**
       * The two makeExport variants differ only by the progress callback. This one hands a Java
       * callback object to native code, and the other takes none.
       */
      public static final native long ExportController_makeExport(long jarg1, ExportController jarg1_, byte[] jarg2, ICancelableTaskProgressCallback jarg3);
      public static final native long ExportController_makeExport2(long jarg1, ExportController jarg1_, byte[] jarg2);
      public static final native long ExportController_pagesToExportCount(long jarg1, ExportController jarg1_);
      public static final native void ExportController_setDefaultLang(long jarg1, ExportController jarg1_, byte[] jarg2);
      public static final native void ExportController_setExportDelegate(long jarg1, ExportController jarg1_, IExportControllerDelegate jarg2);
      public static final native void ExportController_setExportMimeType(long jarg1, ExportController jarg1_, int jarg2);
      public static final native void ExportController_setExtraNeboMetadata(long jarg1, ExportController jarg1_, long jarg2, Json jarg2_);
      public static final native void ExportController_setName(long jarg1, ExportController jarg1_, byte[] jarg2);
      public static final native void ExportController_setNeboExporter(long jarg1, ExportController jarg1_, long jarg2);
      public static final native void ExportController_setPdfPageIndexesFilter(long jarg1, ExportController jarg1_, long jarg2, SWIGVectorColors jarg2_);
      public static final native void ExportController_setWatermarkData(long jarg1, ExportController jarg1_, byte[] jarg2, byte[] jarg3);

      /**
       * Field accessors act on the struct at the given native address, and every get and set
       * crosses into native code.
       */
      public static final native long ExportOptions_availableMimeTypes_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_availableMimeTypes_set(long jarg1, ExportOptions jarg1_, long jarg2, SWIGVectorMimeType jarg2_);
      /**
       * This field is exchanged as int rather than boolean. Keep it int when editing the wrapper,
       * or the signature no longer matches the native symbol.
       */
      public static final native int ExportOptions_combineAsOneDocument_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_combineAsOneDocument_set(long jarg1, ExportOptions jarg1_, int jarg2);
      public static final native int ExportOptions_currentMimeType_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_currentMimeType_set(long jarg1, ExportOptions jarg1_, int jarg2);
      public static final native int ExportOptions_flatten_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_flatten_set(long jarg1, ExportOptions jarg1_, int jarg2);
      public static final native int ExportOptions_includeAnnotations_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_includeAnnotations_set(long jarg1, ExportOptions jarg1_, int jarg2);
      public static final native int ExportOptions_includeBackgroundColor_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_includeBackgroundColor_set(long jarg1, ExportOptions jarg1_, int jarg2);
      public static final native int ExportOptions_includeBackgroundPattern_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_includeBackgroundPattern_set(long jarg1, ExportOptions jarg1_, int jarg2);
      public static final native int ExportOptions_nameOption_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_nameOption_set(long jarg1, ExportOptions jarg1_, int jarg2);
      public static final native byte[] ExportOptions_name_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_name_set(long jarg1, ExportOptions jarg1_, byte[] jarg2);
      /**
       * Unlike the availableMimeTypes setter, this takes a bare address with no proxy after it.
       * Nothing here keeps the object behind that address reachable during the call, so the caller
       * must hold it.
       */
      public static final native long ExportOptions_pdfPageIndexesFilter_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_pdfPageIndexesFilter_set(long jarg1, ExportOptions jarg1_, long jarg2);

      public static final native long ExportPageLoader_load(long jarg1, ExportPageLoader jarg1_, long jarg2, ExportPageModel jarg2_);

      public static final native int ExportPageModel_backgroundColor_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_backgroundColor_set(long jarg1, ExportPageModel jarg1_, int jarg2);
      public static final native int ExportPageModel_backgroundPattern_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_backgroundPattern_set(long jarg1, ExportPageModel jarg1_, int jarg2);
      public static final native byte[] ExportPageModel_contentType_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_contentType_set(long jarg1, ExportPageModel jarg1_, byte[] jarg2);
      public static final native boolean ExportPageModel_corrupted_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_corrupted_set(long jarg1, ExportPageModel jarg1_, boolean jarg2);
      public static final native float ExportPageModel_height_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_height_set(long jarg1, ExportPageModel jarg1_, float jarg2);
      public static final native byte[] ExportPageModel_serializedPageKey_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_serializedPageKey_set(long jarg1, ExportPageModel jarg1_, byte[] jarg2);
      public static final native byte[] ExportPageModel_title_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_title_set(long jarg1, ExportPageModel jarg1_, byte[] jarg2);
      public static final native float ExportPageModel_width_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_width_set(long jarg1, ExportPageModel jarg1_, float jarg2);

      public static final native boolean FileTypeInspector_searchable(long jarg1, FileTypeInspector jarg1_, byte[] jarg2);

      public static final native byte[] FileUtils_absolutePath(byte[] jarg1);
      public static final native byte[] FileUtils_addDotAtFileExtension(byte[] jarg1);
      public static final native byte[] FileUtils_addSlashAtBeginningOfPath(byte[] jarg1);
      /**
       * The __SWIG_n suffixes give each overload its own native symbol. The _0 form takes a second
       * byte array that _1 leaves out, so callers must pick the suffix that matches their argument
       * list.
       */
      public static final native byte[] FileUtils_addSlashAtEndOfPath__SWIG_0(byte[] jarg1, byte[] jarg2);
      public static final native byte[] FileUtils_addSlashAtEndOfPath__SWIG_1(byte[] jarg1);
      public static final native byte[] FileUtils_appendPaths(byte[] jarg1, byte[] jarg2);
      public static final native byte[] FileUtils_convertPathToUnixPath(byte[] jarg1);
      public static final native boolean FileUtils_copyFile(byte[] jarg1, byte[] jarg2);
      public static final native boolean FileUtils_createFolders(byte[] jarg1);
      public static final native boolean FileUtils_endsWith(byte[] jarg1, byte[] jarg2);
      /**
       * Likewise, _0 takes an extra boolean that _1 does not.
       */
      public static final native byte[] FileUtils_extensionFromPath__SWIG_0(byte[] jarg1, boolean jarg2);
      public static final native byte[] FileUtils_extensionFromPath__SWIG_1(byte[] jarg1);
      public static final native byte[] FileUtils_fileDisplayNameFromPath(byte[] jarg1);
      public static final native byte[] FileUtils_fileNameFromFullPath(byte[] jarg1);
      public static final native byte[] FileUtils_fileNameWithoutExtension(byte[] jarg1);
      /**
       * The size comes back as a long, so it is not limited to the int range.
       */
      public static final native long FileUtils_fileSize(byte[] jarg1);
      public static final native long FileUtils_findFiles(byte[] jarg1, byte[] jarg2);
      public static final native boolean FileUtils_hasExtension(byte[] jarg1);
      public static final native boolean FileUtils_isAbsolutePath(byte[] jarg1);
      public static final native boolean FileUtils_isFileExists(byte[] jarg1);
      public static final native byte[] FileUtils_parentFolder(byte[] jarg1);
      public static final native byte[] FileUtils_readFile(byte[] jarg1);
      public static final native byte[] FileUtils_relativePath(byte[] jarg1, byte[] jarg2);
      public static final native byte[] FileUtils_relativePathFromAbsolute(byte[] jarg1, byte[] jarg2);
      public static final native boolean FileUtils_removeFile(byte[] jarg1);
      public static final native boolean FileUtils_removeFiles(byte[] jarg1, byte[] jarg2);
      public static final native boolean FileUtils_removeFolder(byte[] jarg1);
      public static final native byte[] FileUtils_removeSlashAtBeginningOfPath(byte[] jarg1);
      public static final native byte[] FileUtils_removeSlashAtEndOfPath(byte[] jarg1);
      public static final native byte[] FileUtils_removeSlashesAtBeginingAndEnd(byte[] jarg1);
      public static final native boolean FileUtils_renameFile(byte[] jarg1, byte[] jarg2);
      public static final native byte[] FileUtils_replaceWinSeparatorFromPath(byte[] jarg1);
      /**
       * The separators are fetched from native code on each call rather than held as Java
       * constants.
       */
      public static final native byte[] FileUtils_separator__SWIG_0();
      public static final native byte[] FileUtils_separator__SWIG_1(byte[] jarg1);
      public static final native byte[] FileUtils_sha256(byte[] jarg1);
      /**
       * The three temporaryPath forms take a long, a byte array or nothing. Each is a separate
       * native symbol.
       */
      public static final native byte[] FileUtils_temporaryPath__SWIG_0(long jarg1);
      public static final native byte[] FileUtils_temporaryPath__SWIG_1(byte[] jarg1);
      public static final native byte[] FileUtils_temporaryPath__SWIG_2();
      public static final native byte[] FileUtils_unix_separator();
      public static final native byte[] FileUtils_win_separator();
      public static final native boolean FileUtils_writeFile(byte[] jarg1, byte[] jarg2);

      public static final native float FullPageColumnGridFactoryStrategy_FullPageColumnGap_get();
      /**
       * This turns a handle of this strategy type into the handle its base type expects. The
       * returned address can differ from the input, so pass the result, never the original long,
       * wherever the base type is required.
       */
      public static final native long FullPageColumnGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);
      public static final native float FullPageColumnGridFactoryStrategy_columnGutter(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float FullPageColumnGridFactoryStrategy_getLeftMargin(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float FullPageColumnGridFactoryStrategy_getRightMargin(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float FullPageColumnGridFactoryStrategy_left(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float FullPageColumnGridFactoryStrategy_width(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

      /**
       * Attribute names come back from native code as byte arrays on every call. Compare their
       * contents, not references, since == on arrays only matches the same instance.
       */
      public static final native byte[] GridBox_ATTR_CONTENT_FIELD_ID_get();
      public static final native byte[] GridBox_ATTR_FULL_WIDTH_get();
      public static final native byte[] GridBox_ATTR_ID_get();
      public static final native byte[] GridBox_ATTR_SHOULD_REFLOW_get();
      public static final native byte[] GridBox_ATTR_TYPE_get();
      public static final native byte[] GridBox_ATTR_WIDTH_RATIO_get();
      public static final native byte[] GridBox_ATTR_X_RELATIVE_RATIO_get();
      public static final native byte[] GridBox_ATTR_Y_OFFSET_get();
      /**
       * This is the same upcast for GridBox: use the returned long, not the input, as the base
       * handle.
       */
      public static final native long GridBox_SWIGSmartPtrUpcast(long jarg1);
      public static final native long GridBox_activeBackend(long jarg1, GridBox jarg1_);
      public static final native byte[] GridBox_anchorId(long jarg1, GridBox jarg1_);
      public static final native long GridBox_boxFactory(long jarg1, GridBox jarg1_);
      public static final native long GridBox_content(long jarg1, GridBox jarg1_);
      public static final native long GridBox_extent(long jarg1, GridBox jarg1_);
      public static final native long GridBox_extentWithStrokes__SWIG_0(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native long GridBox_extentWithStrokes__SWIG_1(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_, long jarg3, Selection jarg3_);
      /**
       * There is no proxy after the first address, unlike the instance methods around it. The
       * caller alone must keep that first object alive during the call.
       */
      public static final native boolean GridBox_find(long jarg1, long jarg2, GridBox jarg2_);
      /**
       * The final long has no proxy partner, so it is not tied to any Java object here.
       */
      public static final native boolean GridBox_fitTo(long jarg1, GridBox jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4);
      public static final native byte[] GridBox_getType(long jarg1, GridBox jarg1_);
      public static final native boolean GridBox_hasValidContent(long jarg1, GridBox jarg1_);
      public static final native byte[] GridBox_id(long jarg1, GridBox jarg1_);
      public static final native boolean GridBox_isDetached(long jarg1, GridBox jarg1_);
      public static final native boolean GridBox_isFullWidth(long jarg1, GridBox jarg1_);
      public static final native boolean GridBox_isRoot(long jarg1, GridBox jarg1_);
      public static final native boolean GridBox_isStack(long jarg1, GridBox jarg1_);
      public static final native long GridBox_layout(long jarg1, GridBox jarg1_);
      public static final native int GridBox_minNbLines(long jarg1, GridBox jarg1_, float jarg2);
      public static final native int GridBox_minWidthColumn(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native void GridBox_moveTo(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_, float jarg3, float jarg4);
      public static final native boolean GridBox_needCheckReco(long jarg1, GridBox jarg1_);
      public static final native long GridBox_nextBrother(long jarg1, GridBox jarg1_);
      public static final native long GridBox_parent(long jarg1, GridBox jarg1_);
      public static final native byte[] GridBox_previousAnchorId(long jarg1, GridBox jarg1_);
      public static final native long GridBox_previousBrother(long jarg1, GridBox jarg1_);
      public static final native long GridBox_previousExtent(long jarg1, GridBox jarg1_);
      public static final native long GridBox_previousExtentPreviousBrother(long jarg1, GridBox jarg1_);
      public static final native float GridBox_previousParentXmin(long jarg1, GridBox jarg1_);
      public static final native int GridBox_previousPositionInParent(long jarg1, GridBox jarg1_);
      public static final native void GridBox_resetShouldReflow(long jarg1, GridBox jarg1_);
      public static final native void GridBox_setAnchorId(long jarg1, GridBox jarg1_, byte[] jarg2);
      public static final native void GridBox_setFullWidth(long jarg1, GridBox jarg1_, boolean jarg2);
      public static final native void GridBox_setPreviousAnchorId(long jarg1, GridBox jarg1_, byte[] jarg2);
      public static final native void GridBox_setPreviousExtent(long jarg1, GridBox jarg1_, long jarg2, Extent jarg2_);
      public static final native void GridBox_setPreviousExtentPreviousBrother(long jarg1, GridBox jarg1_, long jarg2, Extent jarg2_);
      public static final native void GridBox_setPreviousParentXmin(long jarg1, GridBox jarg1_, float jarg2);
      public static final native void GridBox_setPreviousPositionInParent(long jarg1, GridBox jarg1_, int jarg2);
      public static final native void GridBox_setShouldReflow(long jarg1, GridBox jarg1_);
      public static final native void GridBox_setWidthRatio(long jarg1, GridBox jarg1_, float jarg2);
      public static final native void GridBox_setXRelativeRatio(long jarg1, GridBox jarg1_, float jarg2);
      public static final native void GridBox_setYOffset(long jarg1, GridBox jarg1_, float jarg2);
      public static final native boolean GridBox_shouldReflow(long jarg1, GridBox jarg1_);
      public static final native byte[] GridBox_toString(long jarg1, GridBox jarg1_);
      public static final native long GridBox_typesetSettings(long jarg1, GridBox jarg1_, long jarg2);
      public static final native void GridBox_updateExtent(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native void GridBox_updateSelection(long jarg1, GridBox jarg1_);
      public static final native int GridBox_widthColumn(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native float GridBox_widthRatio(long jarg1, GridBox jarg1_);
      public static final native int GridBox_xRelativeColumn(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native float GridBox_xRelativeRatio(long jarg1, GridBox jarg1_);
      public static final native float GridBox_yOffset(long jarg1, GridBox jarg1_);

      /**
       * These strategy queries, and the FullPageColumnGridFactoryStrategy versions above, all take
       * three floats in the same position. Native binding checks only types, so swapping two of
       * them still links and silently yields wrong results.
       */
      public static final native float IGridFactoryStrategy_columnGutter(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      /**
       * compact takes an int before its three floats, so its argument order differs from its
       * neighbours.
       */
      public static final native boolean IGridFactoryStrategy_compact(long jarg1, IGridFactoryStrategy jarg1_, int jarg2, float jarg3, float jarg4, float jarg5);
      public static final native int IGridFactoryStrategy_getColumnCount(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_getLeftMargin(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_getRightMargin(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_getTopMargin(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_left(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_width(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

      public static final native byte[] ImageParameter_filePath_get(long jarg1, ImageParameter jarg1_);
      public static final native void ImageParameter_filePath_set(long jarg1, ImageParameter jarg1_, byte[] jarg2);
      public static final native byte[] ImageParameter_mimeType_get(long jarg1, ImageParameter jarg1_);
      public static final native void ImageParameter_mimeType_set(long jarg1, ImageParameter jarg1_, byte[] jarg2);

      /**
       * The overloads look up languages by a byte array, by a Json address plus proxy, or with no
       * argument.
       */
      public static final native long LanguageManager_availableLanguages__SWIG_0(long jarg1, LanguageManager jarg1_, byte[] jarg2);
      public static final native long LanguageManager_availableLanguages__SWIG_1(long jarg1, LanguageManager jarg1_, long jarg2, Json jarg2_);
      public static final native long LanguageManager_availableLanguages__SWIG_2(long jarg1, LanguageManager jarg1_);

      /**
       * The nested StyleProperties object is still passed as an address plus its own proxy, not
       * through the enclosing LayoutGrid.
       */
      public static final native boolean LayoutGrid_StyleProperties_compact_get(long jarg1, LayoutGrid.StyleProperties jarg1_);
      public static final native void LayoutGrid_StyleProperties_compact_set(long jarg1, LayoutGrid.StyleProperties jarg1_, boolean jarg2);
      public static final native float LayoutGrid_StyleProperties_fontSize_get(long jarg1, LayoutGrid.StyleProperties jarg1_);
      public static final native void LayoutGrid_StyleProperties_fontSize_set(long jarg1, LayoutGrid.StyleProperties jarg1_, float jarg2);
      public static final native float LayoutGrid_StyleProperties_lineHeight_get(long jarg1, LayoutGrid.StyleProperties jarg1_);
      public static final native void LayoutGrid_StyleProperties_lineHeight_set(long jarg1, LayoutGrid.StyleProperties jarg1_, float jarg2);
      public static final native float LayoutGrid_StyleProperties_rem_get(long jarg1, LayoutGrid.StyleProperties jarg1_);
      public static final native void LayoutGrid_StyleProperties_rem_set(long jarg1, LayoutGrid.StyleProperties jarg1_, float jarg2);
      /**
       * Column queries with an int parameter take a column index. The ones ending in At take a
       * float position. Both families return float, so mixing them up still compiles.
       */
      public static final native float LayoutGrid_column(long jarg1, LayoutGrid jarg1_, int jarg2);
      public static final native float LayoutGrid_columnAt(long jarg1, LayoutGrid jarg1_, float jarg2);
      public static final native float LayoutGrid_columnClosestAt(long jarg1, LayoutGrid jarg1_, float jarg2);
      /**
       * This returns the index as an int, while columnClosestAt returns a float for the same
       * position.
       */
      public static final native int LayoutGrid_columnClosestIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
      /**
       * The count is an int, so a column index passed to the int-parameter queries should stay
       * below it.
       */
      public static final native int LayoutGrid_columnCount(long jarg1, LayoutGrid jarg1_);
      public static final native float LayoutGrid_columnFirst(long jarg1, LayoutGrid jarg1_);
      public static final native float LayoutGrid_columnGap(long jarg1, LayoutGrid jarg1_);
      public static final native float LayoutGrid_columnGutter(long jarg1, LayoutGrid jarg1_);
      public static final native float LayoutGrid_columnGutterLeft(long jarg1, LayoutGrid jarg1_, int jarg2);
      public static final native float LayoutGrid_columnGutterLeftAt(long jarg1, LayoutGrid jarg1_, float jarg2);
      public static final native float LayoutGrid_columnGutterRight(long jarg1, LayoutGrid jarg1_, int jarg2);
      public static final native float LayoutGrid_columnGutterRightAt(long jarg1, LayoutGrid jarg1_, float jarg2);
      public static final native int LayoutGrid_columnIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
      public static final native boolean LayoutGrid_compact(long jarg1, LayoutGrid jarg1_);
      public static final native float LayoutGrid_fontSize(long jarg1, LayoutGrid jarg1_);
      public static final native float LayoutGrid_fullWidth(long jarg1, LayoutGrid jarg1_);
      public static final native byte[] LayoutGrid_guideLinesBig(long jarg1, LayoutGrid jarg1_);
      public static final native float LayoutGrid_lastColumn(long jarg1, LayoutGrid jarg1_);

}
