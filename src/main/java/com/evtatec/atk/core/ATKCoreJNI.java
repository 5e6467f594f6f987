package com.evtatec.atk.core;

/**
 * Native entry points for the core library. The class is not public, so only classes in this
 * package can reach them. Every method is static native, so the library that defines them must be
 * loaded before the first call; otherwise the JVM throws UnsatisfiedLinkError. Most instance calls
 * take a native handle as a long, followed by the Java object that owns it. Passing the owner
 * keeps it reachable for the length of the call, so its cleanup cannot release the handle while
 * native code is still using it.
 */
class ATKCoreJNI {

	/**
	 * Keys and values cross as raw byte arrays, not String, so any text conversion happens on the
	 * Java side of the call.
	 */
	public final static native byte[] ActiveArea_getCustomAttribute(long jarg1, ActiveArea jarg1_, byte[] jarg2);
	public final static native float ActiveArea_getCustomAttributeAsFloat(long jarg1, ActiveArea jarg1_, byte[] jarg2, float jarg3);
	public final static native long ActiveArea_getCustomAttributeAsInt64(long jarg1, ActiveArea jarg1_, byte[] jarg2, long jarg3);
	/**
	 * This name comes back as a String. Content_getFieldName takes the same two int arguments but
	 * returns bytes, so results from the two cannot be used interchangeably without conversion.
	 */
	public final static native String ActiveArea_getFieldNameAt(long jarg1, ActiveArea jarg1_, int jarg2, int jarg3);
	public final static native void ActiveArea_removeCustomAttribute(long jarg1, ActiveArea jarg1_, byte[] jarg2);
	public final static native void ActiveArea_setCustomAttribute(long jarg1, ActiveArea jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void ActiveArea_setCustomAttributeAsFloat(long jarg1, ActiveArea jarg1_, byte[] jarg2, float jarg3);
	public final static native void ActiveArea_setCustomAttributeAsInt64(long jarg1, ActiveArea jarg1_, byte[] jarg2, long jarg3);

	public final static native void AtomicString_clear(long jarg1, AtomicString jarg1_);
	public final static native boolean AtomicString_empty(long jarg1, AtomicString jarg1_);
	public final static native long AtomicString_length(long jarg1, AtomicString jarg1_);
	public final static native byte[] AtomicString_load(long jarg1, AtomicString jarg1_);
	public final static native void AtomicString_store(long jarg1, AtomicString jarg1_, byte[] jarg2);

	/**
	 * Each _get/_set pair reads or writes one field of the native object directly. This class
	 * keeps no Java copy of the field, so there is nothing to keep in sync.
	 */
	public final static native float BackgroundDescription_dx_get(long jarg1, BackgroundDescription jarg1_);
	public final static native void BackgroundDescription_dx_set(long jarg1, BackgroundDescription jarg1_, float jarg2);
	public final static native float BackgroundDescription_dy_get(long jarg1, BackgroundDescription jarg1_);
	public final static native void BackgroundDescription_dy_set(long jarg1, BackgroundDescription jarg1_, float jarg2);
	public final static native int BackgroundDescription_pattern_get(long jarg1, BackgroundDescription jarg1_);
	public final static native void BackgroundDescription_pattern_set(long jarg1, BackgroundDescription jarg1_, int jarg2);
	/**
	 * A parameterless getter reads a native global, and every call crosses into native code.
	 * Callers that need the value often can keep the result instead of calling again.
	 */
	public final static native long BackgroundPatternLabels_get();

	public final static native long ButtonTypeLabels_get();
	public final static native long ButtonTypeSetLabels_get();

	public final static native float CenterEllipticArc_cx_get(long jarg1, CenterEllipticArc jarg1_);
	public final static native void CenterEllipticArc_cx_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
	public final static native float CenterEllipticArc_cy_get(long jarg1, CenterEllipticArc jarg1_);
	public final static native void CenterEllipticArc_cy_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
	public final static native float CenterEllipticArc_phi_get(long jarg1, CenterEllipticArc jarg1_);
	public final static native void CenterEllipticArc_phi_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
	public final static native float CenterEllipticArc_rx_get(long jarg1, CenterEllipticArc jarg1_);
	public final static native void CenterEllipticArc_rx_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
	public final static native float CenterEllipticArc_ry_get(long jarg1, CenterEllipticArc jarg1_);
	public final static native void CenterEllipticArc_ry_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
	public final static native float CenterEllipticArc_startAngle_get(long jarg1, CenterEllipticArc jarg1_);
	public final static native void CenterEllipticArc_startAngle_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
	public final static native float CenterEllipticArc_sweepAngle_get(long jarg1, CenterEllipticArc jarg1_);
	public final static native void CenterEllipticArc_sweepAngle_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);

	public final static native long ChildPageSpec_extent_get(long jarg1, ChildPageSpec jarg1_);
	/**
	 * The extent is passed as handle plus owner, the same way as the receiver, so both stay
	 * reachable through the call.
	 */
	public final static native void ChildPageSpec_extent_set(long jarg1, ChildPageSpec jarg1_, long jarg2, Extent jarg2_);
	public final static native byte[] ChildPageSpec_id_get(long jarg1, ChildPageSpec jarg1_);
	public final static native void ChildPageSpec_id_set(long jarg1, ChildPageSpec jarg1_, byte[] jarg2);

	public final static native boolean Content_activeAreaExist(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_addActiveArea(long jarg1, Content jarg1_, long jarg2, byte[] jarg3);
	public final static native void Content_addConfigurationSearchDir(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_addContentField(long jarg1, Content jarg1_, byte[] jarg2, int jarg3);
	public final static native boolean Content_addContentFieldFromOtherContentField(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
	/**
	 * The numbered variants form one overload set. Variants 0 to 2 drop trailing arguments one at
	 * a time. Variants 3 to 5 do the same with a GuidePositioning added. Variant 6 takes only two
	 * byte arrays and returns a boolean rather than a long, so its result cannot be handled the
	 * same way as the others.
	 */
	public final static native long Content_addGuide__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, byte[] jarg6, boolean jarg7);
	public final static native long Content_addGuide__SWIG_1(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, byte[] jarg6);
	public final static native long Content_addGuide__SWIG_2(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_);
	public final static native long Content_addGuide__SWIG_3(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, long jarg6, GuidePositioning jarg6_, byte[] jarg7, boolean jarg8);
	public final static native long Content_addGuide__SWIG_4(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, long jarg6, GuidePositioning jarg6_, byte[] jarg7);
	public final static native long Content_addGuide__SWIG_5(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, long jarg6, GuidePositioning jarg6_);
	public final static native boolean Content_addGuide__SWIG_6(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native boolean Content_addItems(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
	public final static native boolean Content_applyTypesetData(long jarg1, Content jarg1_, long jarg2, TypesetData jarg2_, long jarg3, Selection jarg3_);
	public final static native boolean Content_autoProcess(long jarg1, Content jarg1_);
	public final static native void Content_cancelProcessing(long jarg1, Content jarg1_);
	public final static native void Content_cleanSkipOneProcess(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_clearField(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_clearSearchPath(long jarg1, Content jarg1_);
	public final static native void Content_configure__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, byte[] jarg5);
	public final static native void Content_configure__SWIG_1(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
	public final static native void Content_configure__SWIG_2(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void Content_configure__SWIG_3(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_disableAutoProcess__SWIG_0(long jarg1, Content jarg1_, boolean jarg2);
	public final static native void Content_disableAutoProcess__SWIG_1(long jarg1, Content jarg1_);
	/**
	 * The second long arrives without an owning object, so this call does nothing to keep whatever
	 * it refers to alive.
	 */
	public final static native void Content_enableAutoBeautification(long jarg1, Content jarg1_, long jarg2, boolean jarg3);
	public final static native void Content_enableAutoProcess(long jarg1, Content jarg1_);
	/**
	 * Returns a String, while most text in this class crosses as bytes.
	 */
	public final static native String Content_field(long jarg1, Content jarg1_, int jarg2, int jarg3);
	public final static native long Content_fieldsInput(long jarg1, Content jarg1_, byte[] jarg2, int jarg3);
	public final static native long Content_getActiveArea(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_getActiveAreaAt(long jarg1, Content jarg1_, int jarg2);
	public final static native int Content_getActiveAreaCount(long jarg1, Content jarg1_);
	public final static native int Content_getFieldCount(long jarg1, Content jarg1_, int jarg2);
	public final static native long Content_getFieldInput__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_getFieldInput__SWIG_1(long jarg1, Content jarg1_, long jarg2);
	public final static native byte[] Content_getFieldName(long jarg1, Content jarg1_, int jarg2, int jarg3);
	public final static native long Content_getGuide(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_getGuides(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native float Content_getLineSpacing(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_getSearchDirs(long jarg1, Content jarg1_);
	public final static native long Content_getTypesetData__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
	public final static native long Content_getTypesetData__SWIG_1(long jarg1, Content jarg1_, long jarg2, long jarg3, Selection jarg3_);
	public final static native boolean Content_hasContentField(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_hasFieldToSkip(long jarg1, Content jarg1_);
	public final static native boolean Content_hasGuide(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_hasLineSpacing(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_isCanceling(long jarg1, Content jarg1_);
	public final static native boolean Content_isProcessPendingOnPage(long jarg1, Content jarg1_);
	/**
	 * The variant without the int argument leaves that choice to the native side.
	 */
	public final static native boolean Content_isProcessPendingOrRequired__SWIG_0(long jarg1, Content jarg1_, int jarg2);
	public final static native boolean Content_isProcessPendingOrRequired__SWIG_1(long jarg1, Content jarg1_);
	/**
	 * One variant selects by a long and the other by a byte array. The two share a name, so the
	 * argument type alone picks the variant.
	 */
	public final static native boolean Content_isProcessPending__SWIG_0(long jarg1, Content jarg1_, long jarg2);
	public final static native boolean Content_isProcessPending__SWIG_1(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_page(long jarg1, Content jarg1_);
	public final static native long Content_patchApplicationScheduler(long jarg1, Content jarg1_);
	public final static native void Content_process(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_removeActiveArea(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_removeContentField(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_removeGuide(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_removeItems(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
	public final static native void Content_removeLineSpacing(long jarg1, Content jarg1_, byte[] jarg2);
	/**
	 * The resource list is passed as handle plus owner, so the vector stays reachable until the
	 * call returns.
	 */
	public final static native void Content_setCustomResources(long jarg1, Content jarg1_, int jarg2, long jarg3, SWIGVectorCustomResource jarg3_);
	public final static native void Content_setLineSpacing(long jarg1, Content jarg1_, byte[] jarg2, float jarg3);
	public final static native void Content_setMathRecognizerTimeOut(long jarg1, Content jarg1_, float jarg2);
	public final static native void Content_setMaxRecognitionThreadCount(long jarg1, Content jarg1_, int jarg2, long jarg3);
	public final static native void Content_skipOneProcess(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_sync(long jarg1, Content jarg1_);
	public final static native long Content_tagId(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_transformGuide(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Transform jarg3_);
	public final static native boolean Content_valid(long jarg1, Content jarg1_);

	public final static native byte[] CustomResource_resourcePath_get(long jarg1, CustomResource jarg1_);
	public final static native void CustomResource_resourcePath_set(long jarg1, CustomResource jarg1_, byte[] jarg2);
	public final static native byte[] CustomResource_toString(long jarg1, CustomResource jarg1_);
	public final static native int CustomResource_type_get(long jarg1, CustomResource jarg1_);
	public final static native void CustomResource_type_set(long jarg1, CustomResource jarg1_, int jarg2);

	/**
	 * This vector holds doubles, while the arc and background fields above are floats. Values
	 * passed between them lose precision when narrowed to float.
	 */
	public final static native double DVector2_magnitude(long jarg1, DVector2 jarg1_);
	public final static native void DVector2_set__SWIG_0(long jarg1, DVector2 jarg1_, double jarg2, double jarg3);
	public final static native void DVector2_set__SWIG_1(long jarg1, DVector2 jarg1_, long jarg2, DVector2 jarg2_);
	public final static native double DVector2_x_get(long jarg1, DVector2 jarg1_);
	public final static native void DVector2_x_set(long jarg1, DVector2 jarg1_, double jarg2);
	public final static native double DVector2_y_get(long jarg1, DVector2 jarg1_);
	public final static native void DVector2_y_set(long jarg1, DVector2 jarg1_, double jarg2);

	public final static native long DebugConsoleCategoryLabels_get();
	public final static native long DebugConsoleCategoryMasks_get();
	public final static native long DebugConsoleLevelLabels_get();
	public final static native long DebugConsolePrefixLabels_get();
	public final static native long DebugConsolePrefixMasks_get();

	/**
	 * Turns a handle of this type into a handle of its base type. The resulting address can differ
	 * from the input, so a handle of this type has to go through this call before it is used where
	 * the base type is expected.
	 */
	public final static native long DefaultPendingStrokeIdProvider_SWIGUpcast(long jarg1);
	public final static native long DefaultPendingStrokeIdProvider_allocatePendingStrokeId(long jarg1, DefaultPendingStrokeIdProvider jarg1_);
	public final static native long DefaultPendingStrokeIdProvider_nextPendingStrokeId(long jarg1, DefaultPendingStrokeIdProvider jarg1_);

	public final static native long DisplayingCursorStates_get();

	public final static native long Box_content(long jarg1, Box jarg1_);
	public final static native long Box_typesetSettings(long jarg1, Box jarg1_, long jarg2);
	public final static native long Box_typesetRequest__SWIG_0(long jarg1, Box jarg1_, long jarg2);
	public final static native long Box_typesetRequest__SWIG_1(long jarg1, Box jarg1_);
	public final static native void Box_updateSelection(long jarg1, Box jarg1_);
	public final static native long Box_layout(long jarg1, Box jarg1_);
	public final static native long Box_layoutGroup(long jarg1, Box jarg1_);
	public final static native boolean Box_isRoot(long jarg1, Box jarg1_);
	public final static native boolean Box_hasValidContent(long jarg1, Box jarg1_);
	public final static native byte[] Box_id(long jarg1, Box jarg1_);
	public final static native void Box_move(long jarg1, Box jarg1_, float jarg2, float jarg3);
	public final static native void Box_remove(long jarg1, Box jarg1_);
	public final static native byte[] Box_toString(long jarg1, Box jarg1_);
	public final static native byte[] Box_type(long jarg1, Box jarg1_);

	public final static native boolean Box_needCheckReco(long jarg1, Box jarg1_);
	public final static native long Box_parent(long jarg1, Box jarg1_);
	public final static native long Box_previousBrother(long jarg1, Box jarg1_);
	public final static native long Box_nextBrother(long jarg1, Box jarg1_);
	public final static native long Box_selection(long jarg1, Box jarg1_);
	public final static native long Box_tagId(long jarg1, Box jarg1_);
	public final static native long Box_page(long jarg1, Box jarg1_);

	public final static native boolean Box_empty(long jarg1, Box jarg1_);
	public final static native long Box_extent(long jarg1, Box jarg1_);

	/**
	 * These are static and take no receiver pair, because they run without an existing context
	 * handle. Variants 0 to 2 start from a byte array and drop trailing arguments one at a time.
	 * Variant 3 starts from a long instead.
	 */
	public final static native long Context_getInstance__SWIG_0(byte[] jarg1, long jarg2, Object jarg3, boolean jarg4);
	public final static native long Context_getInstance__SWIG_1(byte[] jarg1, long jarg2, Object jarg3);
	public final static native long Context_getInstance__SWIG_2(byte[] jarg1, long jarg2);
	public final static native long Context_getInstance__SWIG_3(long jarg1, boolean jarg2);

	public final static native long Context_getUserObjectLimit(long jarg1, Context jarg1_);
	public final static native long Context_userHandwritingContextCount(long jarg1, Context jarg1_);
	public final static native long Context_userHandwritingContextLimit(long jarg1, Context jarg1_);
	public final static native long Context_getUserObjectCount(long jarg1, Context jarg1_);
	public final static native void Context_setUserHandwritingContextCountLimit(long jarg1, Context jarg1_, long jarg2);
	public final static native void Context_setUserObjectCountLimit(long jarg1, Context jarg1_, long jarg2);
	public final static native byte[] Document_getFilePath(long jarg1, Document jarg1_);
	public final static native boolean Document_existsOnFileSystem(long jarg1, Document jarg1_);
	public final static native boolean Document_willBeRemoved(long jarg1, Document jarg1_);
	public final static native boolean Document_isModified(long jarg1, Document jarg1_);
	public final static native int Document_getNumberOfPages(long jarg1, Document jarg1_);
	/**
	 * A page can be fetched by int position or by a byte-array id. Positions shift after movePage,
	 * addPageAt and removePageAt, while an id does not.
	 */
	public final static native long Document_getPage__SWIG_0(long jarg1, Document jarg1_, int jarg2);
	public final static native long Document_getPage__SWIG_1(long jarg1, Document jarg1_, byte[] jarg2);
	/**
	 * Compares the two native documents instead of the Java wrappers. If this backs a Java equals,
	 * Document_hashCode must give equal results for any two documents it calls equal, or
	 * hash-based collections will lose entries.
	 */
	public final static native boolean Document_nativeEquals(long jarg1, Document jarg1_, long jarg2, Document jarg2_);
	public final static native int Document_hashCode(long jarg1, Document jarg1_);
	public final static native long Document_sessionID(long jarg1, Document jarg1_);
	public final static native void Document_movePage(long jarg1, Document jarg1_, int jarg2, int jarg3);
	public final static native long Document_addPage(long jarg1, Document jarg1_);
	public final static native long Document_addPageAt(long jarg1, Document jarg1_, int jarg2);
	public final static native boolean Document_removePageAt(long jarg1, Document jarg1_, int jarg2);
	public final static native boolean Document_removeLastPage(long jarg1, Document jarg1_);
	public final static native boolean Document_removeFirstPage(long jarg1, Document jarg1_);
	public final static native boolean Document_hasPages(long jarg1, Document jarg1_);
	public final static native long Document_importPage(long jarg1, Document jarg1_, long jarg2, Page jarg2_);
	public final static native int Document_indexOfPage(long jarg1, Document jarg1_, long jarg2, Page jarg2_);
	public final static native byte[] Document_pageId(long jarg1, Document jarg1_, int jarg2);
	public final static native boolean Document_callbackPending(long jarg1, Document jarg1_);
	/**
	 * Static, and keyed by a path given as bytes instead of a document handle.
	 */
	public final static native boolean Document_isOpened(byte[] jarg1);
	/**
	 * Static. The open variants below take a path as bytes and return a long. Variants 5 and 6
	 * take a long as their second argument where variants 2 to 4 take a second byte array.
	 */
	public final static native long Document_openTemp();
	public final static native long Document_open__SWIG_0(byte[] jarg1, boolean jarg2);
	public final static native long Document_open__SWIG_1(byte[] jarg1);
	public final static native long Document_open__SWIG_2(byte[] jarg1, byte[] jarg2, boolean jarg3);
	public final static native long Document_open__SWIG_3(byte[] jarg1, byte[] jarg2);
	public final static native long Document_open__SWIG_4(byte[] jarg1, byte[] jarg2, boolean jarg3, boolean jarg4);
	public final static native long Document_open__SWIG_5(byte[] jarg1, long jarg2, boolean jarg3);
	public final static native long Document_open__SWIG_6(byte[] jarg1, long jarg2);

	public final static native void Document_save(long jarg1, Document jarg1_);
	public final static native void Document_saveToTemp(long jarg1, Document jarg1_);
	public final static native void Document_saveAs(long jarg1, Document jarg1_, byte[] jarg2);
	public final static native void Document_sync(long jarg1, Document jarg1_);
	/**
	 * The variant without the boolean leaves that choice to the native side.
	 */
	public final static native void Document_discardUnSavedChanges__SWIG_0(long jarg1, Document jarg1_, boolean jarg2);
	public final static native void Document_discardUnSavedChanges__SWIG_1(long jarg1, Document jarg1_);
	public final static native void Document_setStyleSheet(long jarg1, Document jarg1_, byte[] jarg2);
	public final static native void Document_setStyleSheetFromString(long jarg1, Document jarg1_, byte[] jarg2);
	public final static native byte[] Document_getStyleSheet(long jarg1, Document jarg1_);
	public final static native boolean Document_move__SWIG_0(long jarg1, Document jarg1_, byte[] jarg2);
	public final static native boolean Document_move__SWIG_1(long jarg1, Document jarg1_, byte[] jarg2);
	public final static native boolean Document_removeOnDestroy__SWIG_0(long jarg1, Document jarg1_);
	public final static native boolean Document_removeOnDestroy__SWIG_1(long jarg1, Document jarg1_);
	public final static native void Document_setAutoCleanUp(long jarg1, Document jarg1_, boolean jarg2);
	public final static native void Document_setTemporaryDirectory(long jarg1, Document jarg1_, byte[] jarg2);
	/**
	 * Unlike the receiver, the callback arrives as a bare long with no owning object. Nothing in
	 * this call keeps the callback's Java side reachable, so the caller has to hold it for as long
	 * as native code may use it.
	 */
	public final static native void Document_setIOControlCallback__SWIG_0(long jarg1, Document jarg1_, long jarg2, boolean jarg3);
	public final static native void Document_setIOControlCallback__SWIG_1(long jarg1, Document jarg1_, long jarg2);
	public final static native void Document_setMetadata(long jarg1, Document jarg1_, long jarg2, Json jarg2_);
	public final static native long Document_getMetadata(long jarg1, Document jarg1_);
	public final static native boolean Document_isPreventCompatWhenAnalyzerEnd2End(long jarg1, Document jarg1_);
	public final static native void Document_setPreventCompatWhenAnalyzerEnd2End(long jarg1, Document jarg1_, boolean jarg2);
	public final static native byte[] Document_toString(long jarg1, Document jarg1_);
	public final static native long CaptureInfo_pagePoint(long jarg1, CaptureInfo jarg1_);
	public final static native long CaptureInfo_pointerInfo(long jarg1, CaptureInfo jarg1_);
	public final static native long CaptureInfo_pointerInfoData(long jarg1, CaptureInfo jarg1_);
	public final static native long CaptureInfo_toolKind(long jarg1, CaptureInfo jarg1_);

	/**
	 * These return byte arrays, and Java arrays compare by identity. Results must be compared with
	 * Arrays.equals, never with == or equals.
	 */
	public final static native byte[] EXTERNAL_get();
	public final static native byte[] ANALYTICS_get();
	public final static native byte[] BANNER_get();
	public final static native byte[] DRAWING_get();
	public final static native byte[] CONTAINER_get();
	public final static native byte[] EDGE_get();
	public final static native byte[] DIAGRAM_get();
	public final static native byte[] DBG_get();
	public final static native long EXTENT_EMPTY_get();
	public final static native long EmptyPdfChildPageSize_get();
	public final static native String EmptyPdfChildPage_get();
	public final static native byte[] ActiveArea_getId(long jarg1, ActiveArea jarg1_);
	public final static native long ActiveArea_getExtent(long jarg1, ActiveArea jarg1_);
	/**
	 * The new extent is a bare long with no owner, unlike the extent setter on ChildPageSpec,
	 * which also takes the Extent object.
	 */
	public final static native void ActiveArea_setExtent(long jarg1, ActiveArea jarg1_, long jarg2);
	public final static native int ActiveArea_getIndex(long jarg1, ActiveArea jarg1_);
	public final static native void ActiveArea_setIndex(long jarg1, ActiveArea jarg1_, int jarg2);
	public final static native long ActiveArea_getFieldsForType(long jarg1, ActiveArea jarg1_, int jarg2);
	public final static native int ActiveArea_getFieldCount(long jarg1, ActiveArea jarg1_, int jarg2);

	public final static native long ActiveArea_getFields(long jarg1, ActiveArea jarg1_);
	public final static native int ActiveArea_getCustomAttributeCount(long jarg1, ActiveArea jarg1_);

	/* EndpointEllipticArc class */
	public final static native int EndpointEllipticArc_fA_get(long jarg1, EndpointEllipticArc jarg1_);

}
