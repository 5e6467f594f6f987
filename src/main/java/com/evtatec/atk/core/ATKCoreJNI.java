/*
 * Declares the static native entry points through which the Java wrappers of this package reach a
 * native engine for documents, pages, recognition content, layout items, geometry, JSON values,
 * rendering, selections, stroke prediction and logging. Almost every instance operation takes a
 * native address as a long and then the Java object that holds it, so that object stays reachable
 * while native code works on the address. Native objects start from a new_ function or from a call
 * that returns a long, are read and changed through _get/_set pairs and named operations, and end
 * with the matching delete_ function. The class has no fields, so all state lives behind those
 * addresses.
 */
package com.evtatec.atk.core;

/**
 * No method here has a Java body, so nothing on the Java side checks arguments: a null array, a
 * zero address or an address already released reaches native code unchanged, and whatever follows,
 * including any exception thrown back, comes from there. Every member is static, so no instance is
 * ever needed; final on a static method only stops a subclass inside the package from hiding it.
 */
class ATKCoreJNI {

	/**
	 * Custom attributes are keyed by a byte-array name and come in three value kinds: raw bytes, a
	 * float and a 64-bit integer. The AsFloat and AsInt64 getters take one more argument of their
	 * own result type after the key. LayoutGroup and LayoutItemObject declare the same eight
	 * calls, counting getCustomAttributeCount, so the three families can be kept in step when one
	 * of them changes.
	 */
	public final static native byte[] ActiveArea_getCustomAttribute(long jarg1, ActiveArea jarg1_, byte[] jarg2);
	public final static native float ActiveArea_getCustomAttributeAsFloat(long jarg1, ActiveArea jarg1_, byte[] jarg2, float jarg3);
	public final static native long ActiveArea_getCustomAttributeAsInt64(long jarg1, ActiveArea jarg1_, byte[] jarg2, long jarg3);
	/**
	 * The field name comes back as a java.lang.String, which native code has to build itself, from
	 * two int arguments. Content_field returns a String for the same two-int shape, while
	 * Content_getFieldName returns a byte array, so callers of the three convert their results
	 * differently.
	 */
	public final static native String ActiveArea_getFieldNameAt(long jarg1, ActiveArea jarg1_, int jarg2, int jarg3);
	public final static native void ActiveArea_removeCustomAttribute(long jarg1, ActiveArea jarg1_, byte[] jarg2);
	public final static native void ActiveArea_setCustomAttribute(long jarg1, ActiveArea jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void ActiveArea_setCustomAttributeAsFloat(long jarg1, ActiveArea jarg1_, byte[] jarg2, float jarg3);
	public final static native void ActiveArea_setCustomAttributeAsInt64(long jarg1, ActiveArea jarg1_, byte[] jarg2, long jarg3);

	/**
	 * AtomicString exchanges its text only as byte arrays, through load and store. length returns
	 * a Java long, and empty and clear move no bytes into Java at all. new_AtomicString takes no
	 * argument and delete_AtomicString, further down, takes the bare address.
	 */
	public final static native void AtomicString_clear(long jarg1, AtomicString jarg1_);
	public final static native boolean AtomicString_empty(long jarg1, AtomicString jarg1_);
	public final static native long AtomicString_length(long jarg1, AtomicString jarg1_);
	public final static native byte[] AtomicString_load(long jarg1, AtomicString jarg1_);
	public final static native void AtomicString_store(long jarg1, AtomicString jarg1_, byte[] jarg2);

	/**
	 * The background description is three plain fields, each with a native getter and setter: two
	 * floats and an int pattern code. patternFromString and patternToString at the end of the
	 * class convert between such an int and a byte array, and insetForPattern returns a float
	 * array for one.
	 */
	public final static native float BackgroundDescription_dx_get(long jarg1, BackgroundDescription jarg1_);
	public final static native void BackgroundDescription_dx_set(long jarg1, BackgroundDescription jarg1_, float jarg2);
	public final static native float BackgroundDescription_dy_get(long jarg1, BackgroundDescription jarg1_);
	public final static native void BackgroundDescription_dy_set(long jarg1, BackgroundDescription jarg1_, float jarg2);
	public final static native int BackgroundDescription_pattern_get(long jarg1, BackgroundDescription jarg1_);
	public final static native void BackgroundDescription_pattern_set(long jarg1, BackgroundDescription jarg1_, int jarg2);
	/**
	 * The *Labels_get, *Masks_get and *States_get readers take no argument and return only a long
	 * address of a native table. Its element type is not declared in this class, so the long alone
	 * says nothing of how to read it, and no delete_ function here takes such a table.
	 */
	public final static native long BackgroundPatternLabels_get();

	public final static native long ButtonTypeLabels_get();
	public final static native long ButtonTypeSetLabels_get();

	/**
	 * The centre-form arc is seven float fields, each reached through its own getter and setter,
	 * so filling one in takes seven native crossings. Layout_makeArc__SWIG_4 to __SWIG_7 take such
	 * an arc by address and object, and LayoutItemArc_getCenterParametrization returns a long for
	 * an existing arc item.
	 */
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

	/**
	 * The extent setter takes both the address and the Extent object, keeping the source extent
	 * reachable during the call, while the getter returns only an address. The id crosses as
	 * bytes. new_ChildPageSpec__SWIG_1 takes the id and the extent in one call, which saves the
	 * two setter crossings.
	 */
	public final static native long ChildPageSpec_extent_get(long jarg1, ChildPageSpec jarg1_);
	public final static native void ChildPageSpec_extent_set(long jarg1, ChildPageSpec jarg1_, long jarg2, Extent jarg2_);
	public final static native byte[] ChildPageSpec_id_get(long jarg1, ChildPageSpec jarg1_);
	public final static native void ChildPageSpec_id_set(long jarg1, ChildPageSpec jarg1_, byte[] jarg2);

	/**
	 * Content operations all start from a Content address and its object. Names of fields, guides,
	 * active areas and line-spacing entries cross as byte arrays, and each family has a presence
	 * test (hasContentField, hasGuide, activeAreaExist, hasLineSpacing) next to its add, read and
	 * remove calls, so a caller can test a name first instead of relying on how native code
	 * answers an unknown one.
	 */
	public final static native boolean Content_activeAreaExist(long jarg1, Content jarg1_, byte[] jarg2);
	/**
	 * addActiveArea takes a bare long before the name with no object beside it, so unlike the
	 * paired arguments nothing in this call keeps a Java owner of that value reachable; it returns
	 * a long. addContentField takes a name and an int, and addContentFieldFromOtherContentField
	 * takes two names and answers with a boolean.
	 */
	public final static native long Content_addActiveArea(long jarg1, Content jarg1_, long jarg2, byte[] jarg3);
	public final static native void Content_addConfigurationSearchDir(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_addContentField(long jarg1, Content jarg1_, byte[] jarg2, int jarg3);
	public final static native boolean Content_addContentFieldFromOtherContentField(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
	/**
	 * addGuide forms two chains. __SWIG_0 to __SWIG_2 take three names and a GuideData, then a
	 * byte array and a boolean; each later form drops the last argument of the one before.
	 * __SWIG_3 to __SWIG_5 repeat this with a GuidePositioning after the GuideData. All six return
	 * a long. A double underscore becomes _1_1 in the native symbol, so __SWIG_0 binds to
	 * Java_com_evtatec_atk_core_ATKCoreJNI_Content_1addGuide_1_1SWIG_10.
	 */
	public final static native long Content_addGuide__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, byte[] jarg6, boolean jarg7);
	public final static native long Content_addGuide__SWIG_1(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, byte[] jarg6);
	public final static native long Content_addGuide__SWIG_2(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_);
	public final static native long Content_addGuide__SWIG_3(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, long jarg6, GuidePositioning jarg6_, byte[] jarg7, boolean jarg8);
	public final static native long Content_addGuide__SWIG_4(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, long jarg6, GuidePositioning jarg6_, byte[] jarg7);
	public final static native long Content_addGuide__SWIG_5(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, GuideData jarg5_, long jarg6, GuidePositioning jarg6_);
	/**
	 * This seventh addGuide shares only the name: it takes two byte arrays and returns a boolean
	 * instead of a long, so code that picks an overload by argument count gets a different result
	 * type here.
	 */
	public final static native boolean Content_addGuide__SWIG_6(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native boolean Content_addItems(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
	public final static native boolean Content_applyTypesetData(long jarg1, Content jarg1_, long jarg2, TypesetData jarg2_, long jarg3, Selection jarg3_);
	/**
	 * autoProcess returns a boolean, and enableAutoProcess and the two disableAutoProcess forms
	 * change that mode, the longer form carrying a boolean. cancelProcessing and isCanceling are a
	 * request and a query, and process takes a byte-array name and returns nothing.
	 */
	public final static native boolean Content_autoProcess(long jarg1, Content jarg1_);
	public final static native void Content_cancelProcessing(long jarg1, Content jarg1_);
	/**
	 * skipOneProcess and cleanSkipOneProcess take one field name each, while hasFieldToSkip takes
	 * no name, so it answers only for the content as a whole.
	 */
	public final static native void Content_cleanSkipOneProcess(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_clearField(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_clearSearchPath(long jarg1, Content jarg1_);
	/**
	 * configure is one chain of four forms taking four, three, two and one byte arrays; each
	 * shorter form keeps the leading arrays and drops the last, so __SWIG_3 passes only the first.
	 * addConfigurationSearchDir, clearSearchPath and getSearchDirs handle a separate directory
	 * list, which getSearchDirs hands back as a long.
	 */
	public final static native void Content_configure__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, byte[] jarg5);
	public final static native void Content_configure__SWIG_1(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
	public final static native void Content_configure__SWIG_2(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void Content_configure__SWIG_3(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_disableAutoProcess__SWIG_0(long jarg1, Content jarg1_, boolean jarg2);
	public final static native void Content_disableAutoProcess__SWIG_1(long jarg1, Content jarg1_);
	/**
	 * enableAutoBeautification takes a bare long with no paired object, then a boolean.
	 * setMathRecognizerTimeOut takes a float and setMaxRecognitionThreadCount an int and a long;
	 * all three return nothing, so the call itself cannot tell a caller whether the value was
	 * taken.
	 */
	public final static native void Content_enableAutoBeautification(long jarg1, Content jarg1_, long jarg2, boolean jarg3);
	public final static native void Content_enableAutoProcess(long jarg1, Content jarg1_);
	/**
	 * field returns a String and getFieldName a byte array for the same two ints; getFieldCount
	 * takes a single int. fieldsInput takes a name and an int and returns a long.
	 */
	public final static native String Content_field(long jarg1, Content jarg1_, int jarg2, int jarg3);
	public final static native long Content_fieldsInput(long jarg1, Content jarg1_, byte[] jarg2, int jarg3);
	public final static native long Content_getActiveArea(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_getActiveAreaAt(long jarg1, Content jarg1_, int jarg2);
	public final static native int Content_getActiveAreaCount(long jarg1, Content jarg1_);
	public final static native int Content_getFieldCount(long jarg1, Content jarg1_, int jarg2);
	/**
	 * getFieldInput has one form keyed by a byte-array name and one keyed by a bare long. Both
	 * return a long, and nothing in these declarations records whether that address must later be
	 * released, which holds for every long result in the class.
	 */
	public final static native long Content_getFieldInput__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_getFieldInput__SWIG_1(long jarg1, Content jarg1_, long jarg2);
	public final static native byte[] Content_getFieldName(long jarg1, Content jarg1_, int jarg2, int jarg3);
	/**
	 * getGuide and getGuides each take one byte array and return a long. transformGuide takes a
	 * name and a Transform by address and object and returns nothing, as does removeGuide.
	 */
	public final static native long Content_getGuide(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_getGuides(long jarg1, Content jarg1_, byte[] jarg2);
	/**
	 * Line spacing is a float per name: setLineSpacing writes it, getLineSpacing reads it,
	 * hasLineSpacing tests for it and removeLineSpacing drops it.
	 */
	public final static native float Content_getLineSpacing(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native long Content_getSearchDirs(long jarg1, Content jarg1_);
	/**
	 * getTypesetData is keyed by a name or by a bare long, with a Selection in both forms, and
	 * returns a long. applyTypesetData takes a TypesetData and a Selection and returns a boolean,
	 * and addItems and removeItems use the same name-plus-Selection shape.
	 */
	public final static native long Content_getTypesetData__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
	public final static native long Content_getTypesetData__SWIG_1(long jarg1, Content jarg1_, long jarg2, long jarg3, Selection jarg3_);
	public final static native boolean Content_hasContentField(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_hasFieldToSkip(long jarg1, Content jarg1_);
	public final static native boolean Content_hasGuide(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_hasLineSpacing(long jarg1, Content jarg1_, byte[] jarg2);
	/**
	 * isProcessPendingOnPage takes nothing, isProcessPendingOrRequired an int or nothing, and
	 * isProcessPending a bare long or a name. Each is its own native call, so combining two of
	 * them reads native state twice.
	 */
	public final static native boolean Content_isCanceling(long jarg1, Content jarg1_);
	public final static native boolean Content_isProcessPendingOnPage(long jarg1, Content jarg1_);
	public final static native boolean Content_isProcessPendingOrRequired__SWIG_0(long jarg1, Content jarg1_, int jarg2);
	public final static native boolean Content_isProcessPendingOrRequired__SWIG_1(long jarg1, Content jarg1_);
	public final static native boolean Content_isProcessPending__SWIG_0(long jarg1, Content jarg1_, long jarg2);
	public final static native boolean Content_isProcessPending__SWIG_1(long jarg1, Content jarg1_, byte[] jarg2);
	/**
	 * page, patchApplicationScheduler and tagId return longs; tagId takes a name. sync returns
	 * nothing, and valid returns a boolean for the content behind the address.
	 */
	public final static native long Content_page(long jarg1, Content jarg1_);
	public final static native long Content_patchApplicationScheduler(long jarg1, Content jarg1_);
	public final static native void Content_process(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_removeActiveArea(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_removeContentField(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native void Content_removeGuide(long jarg1, Content jarg1_, byte[] jarg2);
	public final static native boolean Content_removeItems(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
	public final static native void Content_removeLineSpacing(long jarg1, Content jarg1_, byte[] jarg2);
	/**
	 * setCustomResources takes an int and a SWIGVectorCustomResource by address and object, so the
	 * whole list crosses in one call; the vector is filled beforehand with
	 * SWIGVectorCustomResource_push_back, one CustomResource per call.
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

	/**
	 * A CustomResource pairs a byte-array path with an int type. new_CustomResource__SWIG_0 takes
	 * both and __SWIG_1 only the path, and toString returns bytes rather than a Java String.
	 */
	public final static native byte[] CustomResource_resourcePath_get(long jarg1, CustomResource jarg1_);
	public final static native void CustomResource_resourcePath_set(long jarg1, CustomResource jarg1_, byte[] jarg2);
	public final static native byte[] CustomResource_toString(long jarg1, CustomResource jarg1_);
	public final static native int CustomResource_type_get(long jarg1, CustomResource jarg1_);
	public final static native void CustomResource_type_set(long jarg1, CustomResource jarg1_, int jarg2);

	/**
	 * DVector2 stores doubles, whereas Point, Extent and Rectangle work in floats. set has a
	 * two-double form and a form that takes another DVector2 by address and object, and magnitude
	 * returns a double.
	 */
	public final static native double DVector2_magnitude(long jarg1, DVector2 jarg1_);
	public final static native void DVector2_set__SWIG_0(long jarg1, DVector2 jarg1_, double jarg2, double jarg3);
	public final static native void DVector2_set__SWIG_1(long jarg1, DVector2 jarg1_, long jarg2, DVector2 jarg2_);
	public final static native double DVector2_x_get(long jarg1, DVector2 jarg1_);
	public final static native void DVector2_x_set(long jarg1, DVector2 jarg1_, double jarg2);
	public final static native double DVector2_y_get(long jarg1, DVector2 jarg1_);
	public final static native void DVector2_y_set(long jarg1, DVector2 jarg1_, double jarg2);

	/**
	 * Debug console categories and prefixes each have a label table and a mask table, while levels
	 * have labels only; every reader returns just an address.
	 */
	public final static native long DebugConsoleCategoryLabels_get();
	public final static native long DebugConsoleCategoryMasks_get();
	public final static native long DebugConsoleLevelLabels_get();
	public final static native long DebugConsolePrefixLabels_get();
	public final static native long DebugConsolePrefixMasks_get();

	/**
	 * SWIGUpcast takes the address of a DefaultPendingStrokeIdProvider and returns the address of
	 * its base-class part. In C++ a base subobject can sit at a different address from the derived
	 * object, so a call that expects the base type must be given the upcast value rather than the
	 * original long. Glyph, LayoutItemArc, PointerInfo and every other _SWIGUpcast here follow the
	 * same rule.
	 */
	public final static native long DefaultPendingStrokeIdProvider_SWIGUpcast(long jarg1);
	public final static native long DefaultPendingStrokeIdProvider_allocatePendingStrokeId(long jarg1, DefaultPendingStrokeIdProvider jarg1_);
	public final static native long DefaultPendingStrokeIdProvider_nextPendingStrokeId(long jarg1, DefaultPendingStrokeIdProvider jarg1_);

	public final static native long DisplayingCursorStates_get();

	/**
	 * The box calls take a Box address and object. typesetSettings and typesetRequest__SWIG_0 add
	 * a bare long, typesetRequest__SWIG_1 adds nothing, and content, layout, layoutGroup and both
	 * typeset calls return longs. updateSelection, move and remove return nothing; move takes two
	 * floats.
	 */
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

	/**
	 * parent, previousBrother, nextBrother and page each return a long for one related object, so
	 * walking a row of siblings costs one native crossing per box. needCheckReco and isRoot are
	 * separate boolean queries.
	 */
	public final static native boolean Box_needCheckReco(long jarg1, Box jarg1_);
	public final static native long Box_parent(long jarg1, Box jarg1_);
	public final static native long Box_previousBrother(long jarg1, Box jarg1_);
	public final static native long Box_nextBrother(long jarg1, Box jarg1_);
	public final static native long Box_selection(long jarg1, Box jarg1_);
	public final static native long Box_tagId(long jarg1, Box jarg1_);
	public final static native long Box_page(long jarg1, Box jarg1_);

	/**
	 * empty answers with a boolean and extent returns a long, while id, type and toString come
	 * back as byte arrays.
	 */
	public final static native boolean Box_empty(long jarg1, Box jarg1_);
	public final static native long Box_extent(long jarg1, Box jarg1_);

	/**
	 * getInstance has three forms that take a byte array, a bare long and, in the first two, an
	 * arbitrary Java Object; __SWIG_0 adds a boolean and __SWIG_2 stops at the long. Under JNI
	 * that Object is a local reference that lasts only for the call, so native code that keeps it
	 * must make a global reference. __SWIG_3 takes just a long and a boolean.
	 */
	public final static native long Context_getInstance__SWIG_0(byte[] jarg1, long jarg2, Object jarg3, boolean jarg4);
	public final static native long Context_getInstance__SWIG_1(byte[] jarg1, long jarg2, Object jarg3);
	public final static native long Context_getInstance__SWIG_2(byte[] jarg1, long jarg2);
	public final static native long Context_getInstance__SWIG_3(long jarg1, boolean jarg2);

	/**
	 * Counts and limits for user objects and for handwriting contexts all come back as 64-bit
	 * longs, and the two setters take one long each. Each value is a separate call, so comparing a
	 * count with its limit reads native state twice.
	 */
	public final static native long Context_getUserObjectLimit(long jarg1, Context jarg1_);
	public final static native long Context_userHandwritingContextCount(long jarg1, Context jarg1_);
	public final static native long Context_userHandwritingContextLimit(long jarg1, Context jarg1_);
	public final static native long Context_getUserObjectCount(long jarg1, Context jarg1_);
	public final static native void Context_setUserHandwritingContextCountLimit(long jarg1, Context jarg1_, long jarg2);
	public final static native void Context_setUserObjectCountLimit(long jarg1, Context jarg1_, long jarg2);
	/**
	 * The document calls take a Document address and object. getFilePath returns bytes;
	 * existsOnFileSystem, willBeRemoved and isModified are boolean queries, and getNumberOfPages
	 * returns an int.
	 */
	public final static native byte[] Document_getFilePath(long jarg1, Document jarg1_);
	public final static native boolean Document_existsOnFileSystem(long jarg1, Document jarg1_);
	public final static native boolean Document_willBeRemoved(long jarg1, Document jarg1_);
	public final static native boolean Document_isModified(long jarg1, Document jarg1_);
	public final static native int Document_getNumberOfPages(long jarg1, Document jarg1_);
	/**
	 * getPage has an index form and a byte-array id form. pageId turns an index into an id and
	 * indexOfPage turns a Page back into an index, so either key can be reached from the other.
	 */
	public final static native long Document_getPage__SWIG_0(long jarg1, Document jarg1_, int jarg2);
	public final static native long Document_getPage__SWIG_1(long jarg1, Document jarg1_, byte[] jarg2);
	/**
	 * nativeEquals and hashCode let a wrapper compare two documents by the native objects behind
	 * them rather than by Java identity. Java requires equal objects to have equal hash codes, so
	 * an equals built on nativeEquals pairs with a hashCode built on this hashCode; Page, Path,
	 * Point, PointerInfo and Rectangle declare the same pair.
	 */
	public final static native boolean Document_nativeEquals(long jarg1, Document jarg1_, long jarg2, Document jarg2_);
	public final static native int Document_hashCode(long jarg1, Document jarg1_);
	/**
	 * sessionID returns a long and movePage takes two ints. addPage and addPageAt return longs,
	 * addPageAt taking an index. removePageAt, removeLastPage and removeFirstPage answer with a
	 * boolean, and hasPages lets a caller check before removing.
	 */
	public final static native long Document_sessionID(long jarg1, Document jarg1_);
	public final static native void Document_movePage(long jarg1, Document jarg1_, int jarg2, int jarg3);
	public final static native long Document_addPage(long jarg1, Document jarg1_);
	public final static native long Document_addPageAt(long jarg1, Document jarg1_, int jarg2);
	public final static native boolean Document_removePageAt(long jarg1, Document jarg1_, int jarg2);
	public final static native boolean Document_removeLastPage(long jarg1, Document jarg1_);
	public final static native boolean Document_removeFirstPage(long jarg1, Document jarg1_);
	public final static native boolean Document_hasPages(long jarg1, Document jarg1_);
	/**
	 * importPage takes a Page by address and object and returns a long; indexOfPage takes a Page
	 * the same way and returns an int.
	 */
	public final static native long Document_importPage(long jarg1, Document jarg1_, long jarg2, Page jarg2_);
	public final static native int Document_indexOfPage(long jarg1, Document jarg1_, long jarg2, Page jarg2_);
	public final static native byte[] Document_pageId(long jarg1, Document jarg1_, int jarg2);
	public final static native boolean Document_callbackPending(long jarg1, Document jarg1_);
	/**
	 * isOpened, openTemp and the open forms are static: they take no Document address and return a
	 * long. __SWIG_0 and __SWIG_1 take one byte array, with or without a boolean; __SWIG_2 and
	 * __SWIG_3 take a second byte array, with or without a boolean; __SWIG_4 takes two arrays and
	 * two booleans; __SWIG_5 and __SWIG_6 take a bare long instead of the second array, with or
	 * without a boolean.
	 */
	public final static native boolean Document_isOpened(byte[] jarg1);
	public final static native long Document_openTemp();
	public final static native long Document_open__SWIG_0(byte[] jarg1, boolean jarg2);
	public final static native long Document_open__SWIG_1(byte[] jarg1);
	public final static native long Document_open__SWIG_2(byte[] jarg1, byte[] jarg2, boolean jarg3);
	public final static native long Document_open__SWIG_3(byte[] jarg1, byte[] jarg2);
	public final static native long Document_open__SWIG_4(byte[] jarg1, byte[] jarg2, boolean jarg3, boolean jarg4);
	public final static native long Document_open__SWIG_5(byte[] jarg1, long jarg2, boolean jarg3);
	public final static native long Document_open__SWIG_6(byte[] jarg1, long jarg2);

	/**
	 * save and saveToTemp take nothing and saveAs takes a byte array; all three return nothing,
	 * and sync likewise.
	 */
	public final static native void Document_save(long jarg1, Document jarg1_);
	public final static native void Document_saveToTemp(long jarg1, Document jarg1_);
	public final static native void Document_saveAs(long jarg1, Document jarg1_, byte[] jarg2);
	public final static native void Document_sync(long jarg1, Document jarg1_);
	/**
	 * discardUnSavedChanges comes with or without a boolean. setStyleSheet and
	 * setStyleSheetFromString share one signature and differ only in name, so a swapped call still
	 * compiles; getStyleSheet returns a byte array.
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
	/**
	 * setAutoCleanUp takes a boolean and setTemporaryDirectory a byte array. setIOControlCallback
	 * takes the callback as a bare long with no object, so the call itself keeps no Java callback
	 * object reachable; the longer form adds a boolean.
	 */
	public final static native void Document_setAutoCleanUp(long jarg1, Document jarg1_, boolean jarg2);
	public final static native void Document_setTemporaryDirectory(long jarg1, Document jarg1_, byte[] jarg2);
	public final static native void Document_setIOControlCallback__SWIG_0(long jarg1, Document jarg1_, long jarg2, boolean jarg3);
	public final static native void Document_setIOControlCallback__SWIG_1(long jarg1, Document jarg1_, long jarg2);
	/**
	 * Document metadata is Json: setMetadata takes a Json address and object and getMetadata
	 * returns a long. isPreventCompatWhenAnalyzerEnd2End and its setter are a plain boolean getter
	 * and setter, and toString returns bytes.
	 */
	public final static native void Document_setMetadata(long jarg1, Document jarg1_, long jarg2, Json jarg2_);
	public final static native long Document_getMetadata(long jarg1, Document jarg1_);
	public final static native boolean Document_isPreventCompatWhenAnalyzerEnd2End(long jarg1, Document jarg1_);
	public final static native void Document_setPreventCompatWhenAnalyzerEnd2End(long jarg1, Document jarg1_, boolean jarg2);
	public final static native byte[] Document_toString(long jarg1, Document jarg1_);
	/**
	 * CaptureInfo exposes four reads, each a long, including toolKind. Its constructors near the
	 * end take a PointerInfo and a long, with or without an int, or only a bare long.
	 */
	public final static native long CaptureInfo_pagePoint(long jarg1, CaptureInfo jarg1_);
	public final static native long CaptureInfo_pointerInfo(long jarg1, CaptureInfo jarg1_);
	public final static native long CaptureInfo_pointerInfoData(long jarg1, CaptureInfo jarg1_);
	public final static native long CaptureInfo_toolKind(long jarg1, CaptureInfo jarg1_);

	/**
	 * These readers return named constants as byte arrays. Two Java arrays are == only when they
	 * are the same array object, so code that compares a name with one of them uses
	 * java.util.Arrays.equals or compares decoded strings; the same holds for every other constant
	 * reader here that returns byte[].
	 */
	public final static native byte[] EXTERNAL_get();
	public final static native byte[] ANALYTICS_get();
	public final static native byte[] BANNER_get();
	public final static native byte[] DRAWING_get();
	public final static native byte[] CONTAINER_get();
	public final static native byte[] EDGE_get();
	public final static native byte[] DIAGRAM_get();
	public final static native byte[] DBG_get();
	/**
	 * EXTENT_EMPTY_get and EmptyPdfChildPageSize_get return addresses, while EmptyPdfChildPage_get
	 * returns a Java String that native code builds; InvalidChildPageId_get, further down, does
	 * the same.
	 */
	public final static native long EXTENT_EMPTY_get();
	public final static native long EmptyPdfChildPageSize_get();
	public final static native String EmptyPdfChildPage_get();
	/**
	 * setExtent takes the extent as a bare long with no Extent object, whereas
	 * ChildPageSpec_extent_set passes both, so this call alone does not keep a Java Extent
	 * reachable. getIndex and setIndex carry an int.
	 */
	public final static native byte[] ActiveArea_getId(long jarg1, ActiveArea jarg1_);
	public final static native long ActiveArea_getExtent(long jarg1, ActiveArea jarg1_);
	public final static native void ActiveArea_setExtent(long jarg1, ActiveArea jarg1_, long jarg2);
	public final static native int ActiveArea_getIndex(long jarg1, ActiveArea jarg1_);
	public final static native void ActiveArea_setIndex(long jarg1, ActiveArea jarg1_, int jarg2);
	/**
	 * getFieldsForType and getFieldCount take one int each, and getFields returns a long with no
	 * argument.
	 */
	public final static native long ActiveArea_getFieldsForType(long jarg1, ActiveArea jarg1_, int jarg2);
	public final static native int ActiveArea_getFieldCount(long jarg1, ActiveArea jarg1_, int jarg2);

	public final static native long ActiveArea_getFields(long jarg1, ActiveArea jarg1_);
	public final static native int ActiveArea_getCustomAttributeCount(long jarg1, ActiveArea jarg1_);

	/* EndpointEllipticArc class */
	public final static native int EndpointEllipticArc_fA_get(long jarg1, EndpointEllipticArc jarg1_);


	// Native JNI bindings for endpoint elliptic arcs, extents, glyphs, guides, ink styles, insets, and JSON values.

  public final static native void EndpointEllipticArc_fA_set(long jarg1, EndpointEllipticArc jarg1_, int jarg2);
  /**
   * fS has a setter and a getter of type int, like fA above it. P1 and P2 use setP1/getP1 and
   * setP2/getP2 with a Point by address and object, and the remaining fields are float _set/_get
   * pairs. LayoutItemArc_getEndPointParametrization returns a long for an existing arc item.
   */
  public final static native void EndpointEllipticArc_fS_set(long jarg1, EndpointEllipticArc jarg1_, int jarg2);
  public final static native int EndpointEllipticArc_fS_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_setP1(long jarg1, EndpointEllipticArc jarg1_, long jarg2, Point jarg2_);
  public final static native long EndpointEllipticArc_getP1(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_setP2(long jarg1, EndpointEllipticArc jarg1_, long jarg2, Point jarg2_);
  public final static native long EndpointEllipticArc_getP2(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_rx_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_rx_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_ry_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_ry_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_phi_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_phi_get(long jarg1, EndpointEllipticArc jarg1_);
  /**
   * An EngineError carries an int id and a message that native code returns as a Java String;
   * new_EngineError takes the id alone or the id and a String.
   */
  public final static native int EngineError_getErrorId(long jarg1, EngineError jarg1_);
  public final static native String EngineError_getMessage(long jarg1, EngineError jarg1_);
  /**
   * Each named point of an extent (corners, mid-edges, centroid) comes back as a separate long
   * from its own call, so reading four corners costs four crossings and yields four separate
   * results; diagonalLength returns a float.
   */
  public final static native long Extent_bottomLeft(long jarg1, Extent jarg1_);
  public final static native long Extent_bottomRight(long jarg1, Extent jarg1_);
  public final static native long Extent_centroid(long jarg1, Extent jarg1_);
  public final static native float Extent_diagonalLength(long jarg1, Extent jarg1_);
  public final static native long Extent_midBottom(long jarg1, Extent jarg1_);
  public final static native long Extent_midLeft(long jarg1, Extent jarg1_);
  public final static native long Extent_midRight(long jarg1, Extent jarg1_);
  public final static native long Extent_midTop(long jarg1, Extent jarg1_);
  public final static native long Extent_topLeft(long jarg1, Extent jarg1_);
  public final static native long Extent_topRight(long jarg1, Extent jarg1_);
  /**
   * XMin, YMin, XMax, YMax, width and height are read one float per call. valid, empty and isWorld
   * are three separate predicates, so none of them stands in for the negation of another.
   */
  public final static native float Extent_getXMin(long jarg1, Extent jarg1_);
  public final static native float Extent_getYMin(long jarg1, Extent jarg1_);
  public final static native float Extent_getXMax(long jarg1, Extent jarg1_);
  public final static native float Extent_getYMax(long jarg1, Extent jarg1_);
  public final static native float Extent_getWidth(long jarg1, Extent jarg1_);
  public final static native float Extent_getHeight(long jarg1, Extent jarg1_);
  public final static native boolean Extent_valid(long jarg1, Extent jarg1_);
  public final static native boolean Extent_empty(long jarg1, Extent jarg1_);
  public final static native boolean Extent_isWorld(long jarg1, Extent jarg1_);
  /**
   * contains has three forms: another Extent, an x and y pair of floats, and a Point. The suffix
   * number, not the argument types, names the native symbol, so contains__SWIG_1 binds to
   * Java_com_evtatec_atk_core_ATKCoreJNI_Extent_1contains_1_1SWIG_11.
   */
  public final static native boolean Extent_contains__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_contains__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native boolean Extent_contains__SWIG_2(long jarg1, Extent jarg1_, long jarg2, Point jarg2_);
  /**
   * intersects and intersectsStrict are distinct tests, and strictlyEquals is separate from
   * almostEquals, whose __SWIG_0 form takes a float after the other extent and __SWIG_1 omits it.
   * Point and Rectangle offer the same split between strict and almost comparisons.
   */
  public final static native boolean Extent_intersects(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_intersectsStrict(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_strictlyEquals(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_almostEquals__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3);
  public final static native boolean Extent_almostEquals__SWIG_1(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  /**
   * set and add return nothing: set takes a bare long or four floats, add another Extent or a
   * float pair. subtract, intersection, translate, scale, inset and mapped return a long instead.
   * Extent_translate returns a long, whereas Rectangle_translate, Line_translate and
   * Point_translate return nothing.
   */
  public final static native void Extent_set__SWIG_0(long jarg1, Extent jarg1_, long jarg2);
  public final static native void Extent_set__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void Extent_add__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native void Extent_add__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_subtract(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native long Extent_intersection(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native long Extent_translate(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_scale__SWIG_0(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_scale__SWIG_1(long jarg1, Extent jarg1_, float jarg2);
  public final static native long Extent_inset(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_mapped(long jarg1, Extent jarg1_, long jarg2, Transform jarg2_);
  /**
   * FileLogLevelAtLeast compares two ints and returns a boolean. The three FontWeight readers
   * return floats, while InkStyle_FontWeight is stored as an int, so a value moved from one to the
   * other goes through a Java float-to-int cast, which truncates: 350.7f becomes 350.
   */
  public final static native boolean FileLogLevelAtLeast(int jarg1, int jarg2);
  public final static native float FontWeightThin_get();
  public final static native float FontWeightNormal_get();
  public final static native float FontWeightBlack_get();
  /**
   * GlyphLines holds two floats, baseline and x_height, each with its own setter and getter.
   * Glyph_getLinesBaseLine returns the first as a float straight from a glyph, with no GlyphLines
   * address in between.
   */
  public final static native void GlyphLines_baseline_set(long jarg1, GlyphLines jarg1_, float jarg2);
  public final static native float GlyphLines_baseline_get(long jarg1, GlyphLines jarg1_);
  public final static native void GlyphLines_x_height_set(long jarg1, GlyphLines jarg1_, float jarg2);
  public final static native float GlyphLines_x_height_get(long jarg1, GlyphLines jarg1_);
  /**
   * labelSize_set takes a bare long while boundingBox_set takes a Rectangle address and object;
   * the two side bearings are plain floats. SWIGGlyphMetricsList holds a list of these.
   */
  public final static native void GlyphMetrics_labelSize_set(long jarg1, GlyphMetrics jarg1_, long jarg2);
  public final static native long GlyphMetrics_labelSize_get(long jarg1, GlyphMetrics jarg1_);
  public final static native void GlyphMetrics_boundingBox_set(long jarg1, GlyphMetrics jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long GlyphMetrics_boundingBox_get(long jarg1, GlyphMetrics jarg1_);
  public final static native void GlyphMetrics_leftSideBearing_set(long jarg1, GlyphMetrics jarg1_, float jarg2);
  public final static native float GlyphMetrics_leftSideBearing_get(long jarg1, GlyphMetrics jarg1_);
  public final static native void GlyphMetrics_rightSideBearing_set(long jarg1, GlyphMetrics jarg1_, float jarg2);
  public final static native float GlyphMetrics_rightSideBearing_get(long jarg1, GlyphMetrics jarg1_);
  /**
   * GlyphSlices holds four floats with a setter and getter each. Glyph_getSlicesLeft and
   * getSlicesRight return two of them directly as floats, without the extra address that getSlices
   * returns.
   */
  public final static native void GlyphSlices_left_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_left_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_right_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_right_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_bottom_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_bottom_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_top_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_top_get(long jarg1, GlyphSlices jarg1_);
  /**
   * hasSlices and hasLines are separate calls from the getters, which return no flag of their own,
   * so a caller that needs to know whether a glyph has slices or lines asks first.
   * getParallelogram returns an address, while the six getParallelogram* calls return its values
   * one float at a time.
   */
  public final static native long Glyph_getSlices(long jarg1, Glyph jarg1_);
  public final static native boolean Glyph_hasSlices(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getSlicesLeft(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getSlicesRight(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getLines(long jarg1, Glyph jarg1_);
  public final static native boolean Glyph_hasLines(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getLinesBaseLine(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getParallelogram(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramX(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramY(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramUX(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramUY(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramVX(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramVY(long jarg1, Glyph jarg1_);
  /**
   * getAlternateCount returns an int, and getAlternateAt takes an int and returns a long.
   * IGlyph_getAlternateAt_result_t has a byte-array label and a float p, each with a setter and a
   * getter.
   */
  public final static native int Glyph_getAlternateCount(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getAlternateAt(long jarg1, Glyph jarg1_, int jarg2);
  public final static native byte[] Glyph_getLabel(long jarg1, Glyph jarg1_);
  public final static native long Glyph_SWIGUpcast(long jarg1);
  /**
   * GuideData exposes its type and purpose as ints, with getters only, and its two line sets as
   * longs. It is built from a VerticalLineSet or a HorizontalLineSet, each with or without an int,
   * by the four new_GuideData forms.
   */
  public final static native int GuideData_type_get(long jarg1, GuideData jarg1_);
  public final static native int GuideData_purpose_get(long jarg1, GuideData jarg1_);
  public final static native long GuideData_getVerticalLineSet(long jarg1, GuideData jarg1_);
  public final static native long GuideData_getHorizontalLineSet(long jarg1, GuideData jarg1_);
  /**
   * GuidePositioning is three int fields, zeroIndexedLine, lineBeginning and lineEnd, each with a
   * setter and getter; new_GuidePositioning takes no arguments, so any value is set afterwards,
   * one call per field.
   */
  public final static native void GuidePositioning_zeroIndexedLine_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_zeroIndexedLine_get(long jarg1, GuidePositioning jarg1_);
  public final static native void GuidePositioning_lineBeginning_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_lineBeginning_get(long jarg1, GuidePositioning jarg1_);
  public final static native void GuidePositioning_lineEnd_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_lineEnd_get(long jarg1, GuidePositioning jarg1_);
  /**
   * A GuideIterator is driven by separate calls: isAtEnd tests, getId and getData read, next
   * advances, and remove takes no key, so it acts on the entry the iterator stands on.
   * new_GuideIterator__SWIG_0 builds one from another iterator.
   */
  public final static native long GuideIterator_getData(long jarg1, GuideIterator jarg1_);
  public final static native byte[] GuideIterator_getId(long jarg1, GuideIterator jarg1_);
  public final static native boolean GuideIterator_isAtEnd(long jarg1, GuideIterator jarg1_);
  public final static native void GuideIterator_next(long jarg1, GuideIterator jarg1_);
  public final static native void GuideIterator_remove(long jarg1, GuideIterator jarg1_);
  /**
   * Both colour-inversion policies turn an int colour into an int through invertColor2; the HSL
   * and identity classes each declare their own entry point rather than sharing one.
   */
  public final static native int HSLColorInversionPolicy_invertColor2(long jarg1, HSLColorInversionPolicy jarg1_, int jarg2);
  /**
   * HorizontalLineSet has getters only: count and first as ints, dy, y0, x1 and x2 as floats. With
   * no setters declared, the only way to choose them is the six arguments of
   * new_HorizontalLineSet, two floats, two ints and two floats. VerticalLineSet mirrors this with
   * dx, x0, y1 and y2.
   */
  public final static native int HorizontalLineSet_count_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native int HorizontalLineSet_first_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_dy_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_y0_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_x1_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_x2_get(long jarg1, HorizontalLineSet jarg1_);
  /**
   * configurationChanged takes a Page and a Json, each by address and object, so both wrappers
   * stay reachable during the call; delete_IConfigurationUpdateListener takes the listener's bare
   * address.
   */
  public final static native void IConfigurationUpdateListener_configurationChanged(long jarg1, IConfigurationUpdateListener jarg1_, long jarg2, Page jarg2_, long jarg3, Json jarg3_);
  public final static native void IGlyph_getAlternateAt_result_t_label_set(long jarg1, IGlyph_getAlternateAt_result_t jarg1_, byte[] jarg2);
  public final static native byte[] IGlyph_getAlternateAt_result_t_label_get(long jarg1, IGlyph_getAlternateAt_result_t jarg1_);
  public final static native void IGlyph_getAlternateAt_result_t_p_set(long jarg1, IGlyph_getAlternateAt_result_t jarg1_, float jarg2);
  public final static native float IGlyph_getAlternateAt_result_t_p_get(long jarg1, IGlyph_getAlternateAt_result_t jarg1_);
  /**
   * The factory's create takes a bare long and returns a long. IObjectManager keys entries by byte
   * arrays: add takes two and answers with a boolean, contains and remove take one, extract takes
   * two and returns nothing, trackUpdates takes nothing and clone takes a bare long.
   */
  public final static native long IObjectManagerFactory_create(long jarg1, IObjectManagerFactory jarg1_, long jarg2);
  public final static native boolean IObjectManager_add(long jarg1, IObjectManager jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native boolean IObjectManager_contains(long jarg1, IObjectManager jarg1_, byte[] jarg2);
  public final static native void IObjectManager_remove(long jarg1, IObjectManager jarg1_, byte[] jarg2);
  public final static native void IObjectManager_extract(long jarg1, IObjectManager jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void IObjectManager_trackUpdates(long jarg1, IObjectManager jarg1_);
  public final static native long IObjectManager_clone(long jarg1, IObjectManager jarg1_, long jarg2);
  /**
   * The provider declares nextPendingStrokeId and allocatePendingStrokeId as two separate calls,
   * both returning a long; DefaultPendingStrokeIdProvider declares the same two.
   */
  public final static native long IPendingStrokeIdProvider_nextPendingStrokeId(long jarg1, IPendingStrokeIdProvider jarg1_);
  public final static native long IPendingStrokeIdProvider_allocatePendingStrokeId(long jarg1, IPendingStrokeIdProvider jarg1_);
  public final static native int IdentityColorInversionPolicy_invertColor2(long jarg1, IdentityColorInversionPolicy jarg1_, int jarg2);
  /**
   * The three array-compatibility tests each take an int, while isPointArrayCompatible takes none.
   * The first- and last-point flags that follow recur on LayoutItemLine, LayoutItemStroke and
   * LayoutItemPoint, so code reading them can treat those four types alike.
   */
  public final static native boolean InkStroke_isFloatArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isInt32ArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isInt64ArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isPointArrayCompatible(long jarg1, InkStroke jarg1_);
  /**
   * getSampleCount returns an int; getPath, getPointArray and getTimestamp each return a long.
   */
  public final static native int InkStroke_getSampleCount(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getPath(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getPointArray(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getTimestamp(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isFirstPointIncluded(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isLastPointIncluded(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isFirstPointPenDown(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isLastPointPenUp(long jarg1, InkStroke jarg1_);
  /**
   * InkStyle fields are read and written one native call each. Colours are ints, width, sizes and
   * angles floats, and FontWeight an int. compare takes a second InkStyle and an int and returns
   * an int.
   */
  public final static native int InkStyle_color_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_color_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native float InkStyle_width_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_width_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_FontSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native int InkStyle_FontWeight_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontWeight_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native float InkStyle_FontLineHeight_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontLineHeight_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native int InkStyle_compare(long jarg1, InkStyle jarg1_, long jarg2, InkStyle jarg2_, int jarg3);
  /**
   * Brush, font family, font style, font variant, fill style, smoothing and text decoration style
   * cross as byte arrays through setX/getX pairs, while the arrow types, textDecorationBrush and
   * textDecorationSmoothing use _set/_get with Java Strings, so code moving a value between the
   * two kinds of field converts it itself.
   */
  public final static native void InkStyle_setBrush(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getBrush(long jarg1, InkStyle jarg1_);
  public final static native String InkStyle_beginArrowType_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_beginArrowType_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native String InkStyle_endArrowType_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_endArrowType_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native float InkStyle_beginArrowSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_beginArrowSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_endArrowSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_endArrowSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native void InkStyle_setFontFamily(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getFontFamily(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_setFontStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getFontStyle(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_setFontVariant(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getFontVariant(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_setFillStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getFillStyle(long jarg1, InkStyle jarg1_);
  public final static native int InkStyle_fillColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_fillColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_backgroundColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_backgroundColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  /**
   * pressure, orientation and tilt are float fields of the style, separate from the orientation
   * and tilt that each PointerInfoData carries.
   */
  public final static native float InkStyle_pressure_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_pressure_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_orientation_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_orientation_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_tilt_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_tilt_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native void InkStyle_setSmoothing(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getSmoothing(long jarg1, InkStyle jarg1_);
  public final static native String InkStyle_textDecorationBrush_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationBrush_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native int InkStyle_textDecorationColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_textDecorationBackgroundColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationBackgroundColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native float InkStyle_textDecorationWidth_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationWidth_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native String InkStyle_textDecorationSmoothing_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationSmoothing_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native void InkStyle_setTextDecorationStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getTextDecorationStyle(long jarg1, InkStyle jarg1_);
  /**
   * An InputCharacter gathers alternates: addAlternate takes a byte-array label and a float, and
   * clear takes nothing. new_Glyph takes one as its first object, and new_InputCharacter__SWIG_1
   * builds one from another.
   */
  public final static native void InputCharacter_addAlternate(long jarg1, InputCharacter jarg1_, byte[] jarg2, float jarg3);
  public final static native void InputCharacter_clear(long jarg1, InputCharacter jarg1_);
  /**
   * Insets has four floats, left, top, right and bottom, each with a setter and a getter; mapped
   * takes a Transform and returns a long, and the free function mapped__SWIG_5 takes the same two
   * arguments.
   */
  public final static native void Insets_left_set(long jarg1, Insets jarg1_, float jarg2);
  public final static native float Insets_left_get(long jarg1, Insets jarg1_);
  public final static native void Insets_top_set(long jarg1, Insets jarg1_, float jarg2);
  public final static native float Insets_top_get(long jarg1, Insets jarg1_);
  public final static native void Insets_right_set(long jarg1, Insets jarg1_, float jarg2);
  public final static native float Insets_right_get(long jarg1, Insets jarg1_);
  public final static native void Insets_bottom_set(long jarg1, Insets jarg1_, float jarg2);
  public final static native float Insets_bottom_get(long jarg1, Insets jarg1_);
  public final static native long Insets_mapped(long jarg1, Insets jarg1_, long jarg2, Transform jarg2_);
  /**
   * IntInterval has begin and end ints; new_IntInterval__SWIG_1 takes both at once.
   */
  public final static native void IntInterval_begin_set(long jarg1, IntInterval jarg1_, int jarg2);
  public final static native int IntInterval_begin_get(long jarg1, IntInterval jarg1_);
  public final static native void IntInterval_end_set(long jarg1, IntInterval jarg1_, int jarg2);
  public final static native int IntInterval_end_get(long jarg1, IntInterval jarg1_);
  public final static native String InvalidChildPageId_get();
  /**
   * JsonObjectIterator_equals compares against a bare long, not a paired object. getKey returns
   * bytes and getValue a long, while isAtEnd and next drive the walk. Json_getObjectEntries
   * returns a long, and new_JsonObjectIterator__SWIG_0 takes a bare long.
   */
  public final static native boolean JsonObjectIterator_equals(long jarg1, JsonObjectIterator jarg1_, long jarg2);
  public final static native byte[] JsonObjectIterator_getKey(long jarg1, JsonObjectIterator jarg1_);
  public final static native long JsonObjectIterator_getValue(long jarg1, JsonObjectIterator jarg1_);
  public final static native boolean JsonObjectIterator_isAtEnd(long jarg1, JsonObjectIterator jarg1_);
  public final static native void JsonObjectIterator_next(long jarg1, JsonObjectIterator jarg1_);
  /**
   * Json values are made by static factories that take a plain Java value and return an address:
   * string bytes, a timestamp long, a long integer, a double, a boolean, or nothing for null,
   * array and object. generateUUID also returns a long, and new_Json only builds from an existing
   * Json.
   */
  public final static native long Json_createString(byte[] jarg1);
  public final static native long Json_createStringFromTimestamp(long jarg1);
  public final static native long Json_generateUUID();
  public final static native long Json_createInteger(long jarg1);
  public final static native long Json_createNumber(double jarg1);
  public final static native long Json_createBoolean(boolean jarg1);
  public final static native long Json_createNull();
  public final static native long Json_createArray();
  public final static native long Json_createObject();
  /**
   * Integers come back as Java longs and numbers as doubles. getArrayLength returns an int, and
   * getArrayValueAt takes an int and returns a long.
   */
  public final static native long Json_getIntegerValue(long jarg1, Json jarg1_);
  public final static native boolean Json_getBooleanValue(long jarg1, Json jarg1_);
  public final static native int Json_getArrayLength(long jarg1, Json jarg1_);
  public final static native long Json_getArrayValueAt(long jarg1, Json jarg1_, int jarg2);
  /**
   * Each ForPath getter takes a byte-array path, and its ForPath2 twin takes one more argument of
   * the getter's own result type.
   */
  public final static native boolean Json_getBooleanValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native boolean Json_getBooleanValueForPath2(long jarg1, Json jarg1_, byte[] jarg2, boolean jarg3);
  /**
   * equals compares two Json values, each by address and object.
   */
  public final static native boolean Json_equals(long jarg1, Json jarg1_, long jarg2, Json jarg2_);
  public final static native byte[] GESTURE_get();
  public final static native byte[] IMAGE_get();
  public final static native byte[] JOURNAL_get();
  public final static native byte[] GEOMETRY_get();
  public final static native byte[] HOLD_get();


  /**
   * parse is static: it takes the whole text as one byte array and returns a long. getType returns
   * the value's kind as an int.
   */
  public final static native long Json_parse(byte[] jarg1);
  public final static native int Json_getType(long jarg1, Json jarg1_);
  public final static native double Json_getNumberValue(long jarg1, Json jarg1_);
  public final static native long Json_getIntegerValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native long Json_getIntegerValueForPath2(long jarg1, Json jarg1_, byte[] jarg2, long jarg3);
  public final static native double Json_getNumberValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native double Json_getNumberValueForPath2(long jarg1, Json jarg1_, byte[] jarg2, double jarg3);
  /**
   * getStringValueAsTimestamp returns a long, the opposite direction in type from
   * createStringFromTimestamp, which takes one.
   */
  public final static native byte[] Json_getStringValue(long jarg1, Json jarg1_);
  public final static native long Json_getStringValueAsTimestamp(long jarg1, Json jarg1_);
  public final static native byte[] Json_getStringValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native byte[] Json_getStringValueForPath2(long jarg1, Json jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * getValueForPath and getObjectEntryValue return longs. putObjectEntry takes a key and a Json,
   * removeObjectEntry a key, and insertArrayValueAt and removeArrayValueAt an int index.
   */
  public final static native long Json_getValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native long Json_getObjectEntries(long jarg1, Json jarg1_);
  public final static native long Json_getObjectEntryValue(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native void Json_putObjectEntry(long jarg1, Json jarg1_, byte[] jarg2, long jarg3, Json jarg3_);
  public final static native void Json_removeObjectEntry(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native void Json_insertArrayValueAt(long jarg1, Json jarg1_, int jarg2, long jarg3, Json jarg3_);
  public final static native void Json_removeArrayValueAt(long jarg1, Json jarg1_, int jarg2);
  /**
   * The setForPath calls write a double, boolean, long, byte array or Json at a byte-array path
   * and return nothing; removeValueForPath takes only the path.
   */
  public final static native void Json_setNumberValueForPath(long jarg1, Json jarg1_, byte[] jarg2, double jarg3);
  public final static native void Json_setBooleanValueForPath(long jarg1, Json jarg1_, byte[] jarg2, boolean jarg3);
  public final static native void Json_setIntegerValueForPath(long jarg1, Json jarg1_, byte[] jarg2, long jarg3);
  public final static native void Json_setStringValueForPath(long jarg1, Json jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void Json_setValueForPath(long jarg1, Json jarg1_, byte[] jarg2, long jarg3, Json jarg3_);
  public final static native void Json_removeValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native long KeyboardActionLabels_get();
  public final static native long KeyboardModifierLabels_get();
  public final static native byte[] LOCKED_GESTURE_get();
  /**
   * updateLanguage takes a Page and a byte array and returns an int.
   */
  public final static native int LanguageUpdater_updateLanguage(long jarg1, LanguageUpdater jarg1_, long jarg2, Page jarg2_, byte[] jarg3);
  /**
   * LayerIterator walks layers with isAtEnd and next, reading id, item count, items and extent of
   * the current layer, each in its own call; remove takes no key, and setBackgroundColor takes an
   * int.
   */
  public final static native long LayerIterator_getBackgroundColor(long jarg1, LayerIterator jarg1_);
  public final static native byte[] LayerIterator_getId(long jarg1, LayerIterator jarg1_);
  public final static native int LayerIterator_getItemCount(long jarg1, LayerIterator jarg1_);
  public final static native long LayerIterator_getItems(long jarg1, LayerIterator jarg1_);
  public final static native long LayerIterator_getExtent(long jarg1, LayerIterator jarg1_);
  public final static native boolean LayerIterator_isAtEnd(long jarg1, LayerIterator jarg1_);
  public final static native void LayerIterator_next(long jarg1, LayerIterator jarg1_);
  public final static native void LayerIterator_setBackgroundColor(long jarg1, LayerIterator jarg1_, int jarg2);
  public final static native void LayerIterator_remove(long jarg1, LayerIterator jarg1_);
  /**
   * LayoutGroup nests: getParentGroup and getIndexInParentGroup look up, getChildGroupCount and
   * getChildGroupAt look down, and appendChildGroup returns a long. removeChildGroup takes a
   * LayoutGroup, removeChildGroupAt an int, and setChildGroupIndex a LayoutGroup and an int.
   * isLayer is a boolean.
   */
  public final static native long LayoutGroup_getBox(long jarg1, LayoutGroup jarg1_);
  /**
   * getBox and setBox exchange a bare long, with no object on either side.
   */
  public final static native void LayoutGroup_setBox(long jarg1, LayoutGroup jarg1_, long jarg2);
  public final static native byte[] LayoutGroup_getId(long jarg1, LayoutGroup jarg1_);
  public final static native long LayoutGroup_getExtent(long jarg1, LayoutGroup jarg1_);
  public final static native boolean LayoutGroup_isLayer(long jarg1, LayoutGroup jarg1_);
  public final static native long LayoutGroup_getParentGroup(long jarg1, LayoutGroup jarg1_);
  public final static native int LayoutGroup_getIndexInParentGroup(long jarg1, LayoutGroup jarg1_);
  public final static native int LayoutGroup_getChildGroupCount(long jarg1, LayoutGroup jarg1_);
  public final static native long LayoutGroup_getChildGroupAt(long jarg1, LayoutGroup jarg1_, int jarg2);
  public final static native void LayoutGroup_removeChildGroup(long jarg1, LayoutGroup jarg1_, long jarg2, LayoutGroup jarg2_);
  public final static native void LayoutGroup_removeChildGroupAt(long jarg1, LayoutGroup jarg1_, int jarg2);
  public final static native void LayoutGroup_setChildGroupIndex(long jarg1, LayoutGroup jarg1_, long jarg2, LayoutGroup jarg2_, int jarg3);
  public final static native long LayoutGroup_appendChildGroup(long jarg1, LayoutGroup jarg1_);
  public final static native int LayoutGroup_getCustomAttributeCount(long jarg1, LayoutGroup jarg1_);
  public final static native byte[] LayoutGroup_getCustomAttribute(long jarg1, LayoutGroup jarg1_, byte[] jarg2);
  public final static native long LayoutGroup_getCustomAttributeAsInt64(long jarg1, LayoutGroup jarg1_, byte[] jarg2, long jarg3);
  public final static native float LayoutGroup_getCustomAttributeAsFloat(long jarg1, LayoutGroup jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutGroup_setCustomAttribute(long jarg1, LayoutGroup jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void LayoutGroup_setCustomAttributeAsInt64(long jarg1, LayoutGroup jarg1_, byte[] jarg2, long jarg3);
  public final static native void LayoutGroup_setCustomAttributeAsFloat(long jarg1, LayoutGroup jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutGroup_removeCustomAttribute(long jarg1, LayoutGroup jarg1_, byte[] jarg2);
  /**
   * addToGroup and removeFromGroup take a Selection by address and object and return nothing.
   */
  public final static native void LayoutGroup_addToGroup(long jarg1, LayoutGroup jarg1_, long jarg2, Selection jarg2_);
  public final static native void LayoutGroup_removeFromGroup(long jarg1, LayoutGroup jarg1_, long jarg2, Selection jarg2_);
  /**
   * A LayoutItem has an id as bytes and two extents, getRawExtent and getExtent, each returned as
   * a long from its own call.
   */
  public final static native byte[] LayoutItem_getId(long jarg1, LayoutItem jarg1_);
  public final static native long LayoutItem_getRawExtent(long jarg1, LayoutItem jarg1_);
  public final static native long LayoutItem_getExtent(long jarg1, LayoutItem jarg1_);
  /**
   * An arc item offers both parametrisations as longs. classes and overrideStyle come as bytes,
   * the first and last decorations as ints, style and path as longs, and renderWithNextItem as a
   * boolean; classes, overrideStyle, style and renderWithNextItem recur on the line, stroke and
   * point items.
   */
  public final static native long LayoutItemArc_getEndPointParametrization(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getCenterParametrization(long jarg1, LayoutItemArc jarg1_);
  public final static native byte[] LayoutItemArc_getClasses(long jarg1, LayoutItemArc jarg1_);
  public final static native byte[] LayoutItemArc_getOverrideStyle(long jarg1, LayoutItemArc jarg1_);
  public final static native int LayoutItemArc_getFirstDecoration(long jarg1, LayoutItemArc jarg1_);
  public final static native int LayoutItemArc_getLastDecoration(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getStyle(long jarg1, LayoutItemArc jarg1_);
  public final static native boolean LayoutItemArc_renderWithNextItem(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getPath(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_SWIGUpcast(long jarg1);
  /**
   * A decoration item adds a decoration type and a point count, both ints, to the usual classes,
   * override style, style and path.
   */
  public final static native byte[] LayoutItemDecoration_getClasses(long jarg1, LayoutItemDecoration jarg1_);
  public final static native byte[] LayoutItemDecoration_getOverrideStyle(long jarg1, LayoutItemDecoration jarg1_);
  public final static native int LayoutItemDecoration_getDecorationType(long jarg1, LayoutItemDecoration jarg1_);
  public final static native int LayoutItemDecoration_getPointCount(long jarg1, LayoutItemDecoration jarg1_);
  public final static native long LayoutItemDecoration_getStyle(long jarg1, LayoutItemDecoration jarg1_);
  public final static native long LayoutItemDecoration_getPath(long jarg1, LayoutItemDecoration jarg1_);
  public final static native long LayoutItemDecoration_SWIGUpcast(long jarg1);
  /**
   * A guide item gives its content guide id as bytes and its data as a long; setLineRange takes
   * two ints.
   */
  public final static native byte[] LayoutItemGuide_getClasses(long jarg1, LayoutItemGuide jarg1_);
  public final static native byte[] LayoutItemGuide_getOverrideStyle(long jarg1, LayoutItemGuide jarg1_);
  public final static native byte[] LayoutItemGuide_getContentGuideId(long jarg1, LayoutItemGuide jarg1_);
  public final static native long LayoutItemGuide_getData(long jarg1, LayoutItemGuide jarg1_);
  public final static native void LayoutItemGuide_setLineRange(long jarg1, LayoutItemGuide jarg1_, int jarg2, int jarg3);
  public final static native long LayoutItemGuide_getStyle(long jarg1, LayoutItemGuide jarg1_);
  public final static native long LayoutItemGuide_SWIGUpcast(long jarg1);
  public final static native long LayoutItemIterator_getExtent(long jarg1, LayoutItemIterator jarg1_);
  public final static native boolean LayoutItemIterator_isAtEnd(long jarg1, LayoutItemIterator jarg1_);
  public final static native void LayoutItemIterator_next(long jarg1, LayoutItemIterator jarg1_);
  /**
   * A line item hands out its segment through getLineSegment as a long, read with
   * LineSegment_getP1 and getP2, plus the first and last decorations that arc items also have.
   */
  public final static native byte[] LayoutItemLine_getClasses(long jarg1, LayoutItemLine jarg1_);
  public final static native byte[] LayoutItemLine_getOverrideStyle(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getFirstDecoration(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getLastDecoration(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getLineSegment(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getStyle(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isFirstPointIncluded(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isLastPointIncluded(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_renderWithNextItem(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isFirstPointPenDown(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isLastPointPenUp(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getSampleCount(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getPath(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getTimestamp(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_SWIGUpcast(long jarg1);
  /**
   * A string item holds glyphs and style runs. getGlyphCount and getGlyphAt give glyphs, and
   * isGlyphSelected takes a glyph int. getStyleCount counts the runs; getStyleAt,
   * getStyleClassesAt, getOverrideStyleAt and the two getStyleRangeAt calls each take an int, the
   * last two returning ints named from and to glyph.
   */
  public final static native long LayoutItemString_getGlyphAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getGlyphCount(long jarg1, LayoutItemString jarg1_);
  public final static native byte[] LayoutItemString_getLabel(long jarg1, LayoutItemString jarg1_);
  public final static native byte[] LayoutItemString_getStyleClassesAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native byte[] LayoutItemString_getOverrideStyleAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native long LayoutItemString_getStyleAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getStyleCount(long jarg1, LayoutItemString jarg1_);
  public final static native boolean LayoutItemString_isGlyphSelected(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getStyleRangeAt_fromGlyph(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getStyleRangeAt_toGlyph(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native boolean LayoutItemString_containsStretchedGlyphs(long jarg1, LayoutItemString jarg1_);
  public final static native long LayoutItemString_SWIGUpcast(long jarg1);
  /**
   * A stroke item hands out its InkStroke as a long, with the same point flags, sample count, path
   * and timestamp reads that InkStroke itself declares.
   */
  public final static native byte[] LayoutItemStroke_getClasses(long jarg1, LayoutItemStroke jarg1_);
  public final static native byte[] LayoutItemStroke_getOverrideStyle(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getInkStroke(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getStyle(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isFirstPointIncluded(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isLastPointIncluded(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_renderWithNextItem(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isFirstPointPenDown(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isLastPointPenUp(long jarg1, LayoutItemStroke jarg1_);
  public final static native int LayoutItemStroke_getSampleCount(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getPath(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getTimestamp(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_SWIGUpcast(long jarg1);
  /**
   * An object item has a url as bytes, a transform and data as longs, and the same eight custom
   * attribute calls as ActiveArea.
   */
  public final static native byte[] LayoutItemObject_getUrl(long jarg1, LayoutItemObject jarg1_);
  public final static native long LayoutItemObject_getTransform(long jarg1, LayoutItemObject jarg1_);
  public final static native long LayoutItemObject_getData(long jarg1, LayoutItemObject jarg1_);
  public final static native int LayoutItemObject_getCustomAttributeCount(long jarg1, LayoutItemObject jarg1_);
  public final static native byte[] LayoutItemObject_getCustomAttribute(long jarg1, LayoutItemObject jarg1_, byte[] jarg2);
  public final static native long LayoutItemObject_getCustomAttributeAsInt64(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, long jarg3);
  public final static native float LayoutItemObject_getCustomAttributeAsFloat(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutItemObject_setCustomAttribute(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void LayoutItemObject_setCustomAttributeAsInt64(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, long jarg3);
  public final static native void LayoutItemObject_setCustomAttributeAsFloat(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutItemObject_removeCustomAttribute(long jarg1, LayoutItemObject jarg1_, byte[] jarg2);
  public final static native long LayoutItemObject_SWIGUpcast(long jarg1);
  /**
   * A point item gives its point as a long, along with the same point flags as the line and stroke
   * items.
   */
  public final static native byte[] LayoutItemPoint_getClasses(long jarg1, LayoutItemPoint jarg1_);
  public final static native byte[] LayoutItemPoint_getOverrideStyle(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getPoint(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getStyle(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isFirstPointIncluded(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isLastPointIncluded(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_renderWithNextItem(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isFirstPointPenDown(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isLastPointPenUp(long jarg1, LayoutItemPoint jarg1_);
  public final static native int LayoutItemPoint_getSampleCount(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getPath(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getTimestamp(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_SWIGUpcast(long jarg1);
  /**
   * LayoutIterator uses hasNext and a next that returns a long, where the guide, layer, JSON and
   * style iterators use isAtEnd and a next that returns nothing, so loops over the two kinds are
   * written differently. groupChanged and styleChanged are booleans, getType an int, and remove
   * takes no key.
   */
  public final static native long LayoutIterator_getExtent(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_groupChanged(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_styleChanged(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_hasNext(long jarg1, LayoutIterator jarg1_);
  public final static native int LayoutIterator_getType(long jarg1, LayoutIterator jarg1_);
  public final static native long LayoutIterator_next(long jarg1, LayoutIterator jarg1_);
  public final static native void LayoutIterator_remove(long jarg1, LayoutIterator jarg1_);
  /**
   * LayoutObjectData keeps url, mimeType and transformId as Java Strings rather than byte arrays,
   * plus a rectangle read as a long and written with a Rectangle address and object.
   */
  public final static native String LayoutObjectData_url_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_url_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_mimeType_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_mimeType_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_transformId_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_transformId_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native long LayoutObjectData_getRectangle(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_setRectangle(long jarg1, LayoutObjectData jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * The three layer names come back as byte arrays, so comparing them with a layer name needs
   * Arrays.equals or decoding.
   */
  public final static native byte[] Layout_BACKGROUND_LAYER_NAME_get();
  public final static native byte[] Layout_DOCUMENT_LAYER_NAME_get();
  public final static native byte[] Layout_BACKGROUND_OBJECT_LAYER_NAME_get();
  /**
   * The Layout calls take a Layout address and object. addGuide takes four or three byte arrays
   * and addLayer one; addLayoutItem takes a LayoutItem, then a byte array and a bare long, and its
   * shorter forms drop the long and then the array.
   */
  public final static native long Layout_addGuide__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  public final static native long Layout_addGuide__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native void Layout_addLayer(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native long Layout_addLayoutItem__SWIG_0(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_, byte[] jarg3, long jarg4);
  public final static native long Layout_addLayoutItem__SWIG_1(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_, byte[] jarg3);
  public final static native long Layout_addLayoutItem__SWIG_2(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_);
  /**
   * addObject takes two byte arrays and a Rectangle, then up to two more byte arrays and a
   * boolean, each shorter form dropping the last. addStrokeToGroup, after a LayoutGroup and an
   * InkStroke, and addStroke, after an InkStroke, drop trailing byte arrays the same way.
   */
  public final static native long Layout_addObject__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5, byte[] jarg6, boolean jarg7);
  public final static native long Layout_addObject__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5, byte[] jarg6);
  public final static native long Layout_addObject__SWIG_2(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5);
  public final static native long Layout_addStrokeToGroup__SWIG_0(long jarg1, Layout jarg1_, long jarg2, LayoutGroup jarg2_, long jarg3, InkStroke jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native long Layout_addStrokeToGroup__SWIG_1(long jarg1, Layout jarg1_, long jarg2, LayoutGroup jarg2_, long jarg3, InkStroke jarg3_, byte[] jarg4);
  public final static native long Layout_addStrokeToGroup__SWIG_2(long jarg1, Layout jarg1_, long jarg2, LayoutGroup jarg2_, long jarg3, InkStroke jarg3_);
  public final static native long Layout_addStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_addStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3);
  /**
   * addTag has a Selection chain and a bare-long chain. __SWIG_0 to __SWIG_2 take a Selection,
   * then a byte array and a Json; __SWIG_3 to __SWIG_5 take a long in place of the Selection. Each
   * chain drops from the end, so __SWIG_2 and __SWIG_5 pass only the first value.
   */
  public final static native long Layout_addTag__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, long jarg4, Json jarg4_);
  public final static native long Layout_addTag__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native long Layout_addTag__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native long Layout_addTag__SWIG_3(long jarg1, Layout jarg1_, long jarg2, byte[] jarg3, long jarg4, Json jarg4_);
  public final static native long Layout_addTag__SWIG_4(long jarg1, Layout jarg1_, long jarg2, byte[] jarg3);
  public final static native long Layout_addTag__SWIG_5(long jarg1, Layout jarg1_, long jarg2);
  /**
   * applyStyle takes a Selection and one or two byte arrays, and removeStyle a Selection and one.
   * bringToFront, pushToBack, stackAbove and stackUnder take Selections, and isAbove compares two
   * of them and returns a boolean.
   */
  public final static native void Layout_applyStyle__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native void Layout_applyStyle__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native void Layout_bringToFront(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  /**
   * clear takes nothing. countLayoutItemObjects takes three byte arrays and returns an int.
   */
  public final static native void Layout_clear(long jarg1, Layout jarg1_);
  public final static native int Layout_countLayoutItemObjects(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  /**
   * createGlyphsFromLabel has four forms: all take a SWIGVectorParallelogram and end with a byte
   * array, and some add a SWIGVectorGlyphLines before it or a bare long after it. __SWIG_0 takes
   * only the parallelogram vector and the array.
   */
  public final static native long Layout_createGlyphsFromLabel__SWIG_0(long jarg1, Layout jarg1_, long jarg2, SWIGVectorParallelogram jarg2_, byte[] jarg3);

/**
 * Each method binds to an exported native symbol named from the package, class and method name,
 * with underscores in the Java name written as "_1". Layout_valid binds to
 * Java_com_evtatec_atk_core_ATKCoreJNI_Layout_1valid. Renaming a method, moving the class or
 * changing a parameter list breaks that binding. Every call fails with UnsatisfiedLinkError until
 * the library that defines these symbols is loaded.
 */
  public final static native long Layout_createGlyphsFromLabel__SWIG_1(long jarg1, Layout jarg1_, long jarg2, SWIGVectorGlyphLines jarg2_, long jarg3, SWIGVectorParallelogram jarg3_, byte[] jarg4);
  /**
   * The vectors here go in by address and object, so their Java wrappers stay reachable while
   * native code reads them; the bare long has no such partner.
   */
  public final static native long Layout_createGlyphsFromLabel__SWIG_2(long jarg1, Layout jarg1_, long jarg2, SWIGVectorParallelogram jarg2_, long jarg3, byte[] jarg4);
  public final static native long Layout_createGlyphsFromLabel__SWIG_3(long jarg1, Layout jarg1_, long jarg2, SWIGVectorGlyphLines jarg2_, long jarg3, SWIGVectorParallelogram jarg3_, long jarg4, byte[] jarg5);
  /**
   * erase takes a Selection and returns nothing. findGroupUsingCustomAttribute takes three byte
   * arrays and returns a long.
   */
  public final static native void Layout_erase(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native long Layout_findGroupUsingCustomAttribute(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  /**
   * getAllSelection, getLayoutGroup, getPage and getViewPort return longs; setViewPort, further
   * down, takes a Rectangle by address and object.
   */
  public final static native long Layout_getAllSelection(long jarg1, Layout jarg1_);
  /**
   * getFontSpaceWidth and hasFontSpaceWidth take a byte array and a float, and setFontSpaceWidth
   * takes a byte array and two floats.
   */
  public final static native float Layout_getFontSpaceWidth(long jarg1, Layout jarg1_, byte[] jarg2, float jarg3);
  public final static native long Layout_getLayoutGroup(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native long Layout_getPage(long jarg1, Layout jarg1_);
  public final static native long Layout_getViewPort(long jarg1, Layout jarg1_);
  public final static native boolean Layout_hasFontSpaceWidth(long jarg1, Layout jarg1_, byte[] jarg2, float jarg3);
  /**
   * hasMetadata, hasTag, metadata, setMetadata and removeTag are keyed by a bare long, and
   * removeTags takes a SWIGVectorTagId, whose push_back also takes bare longs.
   */
  public final static native boolean Layout_hasMetadata(long jarg1, Layout jarg1_, long jarg2);
  public final static native boolean Layout_hasTag(long jarg1, Layout jarg1_, long jarg2);
  public final static native boolean Layout_isAbove(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  /**
   * itemCanBeDetached takes only a LayoutItem address and object and no Layout, so no layout is
   * needed to call it.
   */
  public final static native boolean Layout_itemCanBeDetached(long jarg1, LayoutItem jarg1_);
  /**
   * The object lookups take byte arrays: by custom attribute with or without a trailing long, by
   * attribute with a Selection, by MIME type or by URL.
   */
  public final static native long Layout_layoutItemObjectFromCustomAttribute__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5);
  public final static native long Layout_layoutItemObjectFromCustomAttribute__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_layoutItemObjectsFromCustomAttribute(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Selection jarg4_);
  public final static native long Layout_layoutItemObjectsFromMimeType(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native long Layout_layoutItemObjectsFromUrl(long jarg1, Layout jarg1_, byte[] jarg2);
  /**
   * makeArc has two chains. __SWIG_0 to __SWIG_3 take a Point, five floats and a byte array, then
   * up to one more byte array and two booleans; __SWIG_4 to __SWIG_7 take a CenterEllipticArc and
   * the same tail. Each step drops the last argument, and all return longs.
   */
  public final static native long Layout_makeArc__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8, byte[] jarg9, boolean jarg10, boolean jarg11);
  public final static native long Layout_makeArc__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8, byte[] jarg9, boolean jarg10);
  public final static native long Layout_makeArc__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8, byte[] jarg9);
  public final static native long Layout_makeArc__SWIG_3(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8);
  public final static native long Layout_makeArc__SWIG_4(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3, byte[] jarg4, boolean jarg5, boolean jarg6);
  public final static native long Layout_makeArc__SWIG_5(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3, byte[] jarg4, boolean jarg5);
  public final static native long Layout_makeArc__SWIG_6(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeArc__SWIG_7(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3);
  /**
   * makeGuide takes a name and a GuideData, with or without a GuidePositioning, then one or two
   * byte arrays. makeLine, makePoint, makeString and makeStroke follow with two Points, one Point,
   * a Glyph, and an InkStroke or a Path.
   */
  public final static native long Layout_makeGuide__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, long jarg3, GuideData jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native long Layout_makeGuide__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, long jarg3, GuideData jarg3_, byte[] jarg4);
  public final static native long Layout_makeGuide__SWIG_2(long jarg1, Layout jarg1_, byte[] jarg2, long jarg3, GuideData jarg3_, long jarg4, GuidePositioning jarg4_, byte[] jarg5, byte[] jarg6);
  public final static native long Layout_makeGuide__SWIG_3(long jarg1, Layout jarg1_, byte[] jarg2, long jarg3, GuideData jarg3_, long jarg4, GuidePositioning jarg4_, byte[] jarg5);
  public final static native long Layout_makeLine__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4, byte[] jarg5, boolean jarg6, boolean jarg7);
  public final static native long Layout_makeLine__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4, byte[] jarg5, boolean jarg6);
  public final static native long Layout_makeLine__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native long Layout_makeLine__SWIG_3(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4);
  public final static native long Layout_makePoint__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makePoint__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, byte[] jarg3);
  public final static native long Layout_makeString__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Glyph jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeString__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Glyph jarg2_, byte[] jarg3);
  public final static native long Layout_makeStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3);
  public final static native long Layout_makeStroke__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Path jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeStroke__SWIG_3(long jarg1, Layout jarg1_, long jarg2, Path jarg2_, byte[] jarg3);
  public final static native long Layout_metadata(long jarg1, Layout jarg1_, long jarg2);
  /**
   * moveSelectionToLayer takes a Selection and a byte array; removeLayer and removeObject take one
   * byte array each and return nothing.
   */
  public final static native void Layout_moveSelectionToLayer(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native void Layout_pushToBack(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native void Layout_removeLayer(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native void Layout_removeObject(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native void Layout_removeStyle(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native void Layout_removeTag(long jarg1, Layout jarg1_, long jarg2);
  public final static native void Layout_removeTags(long jarg1, Layout jarg1_, long jarg2, SWIGVectorTagId jarg2_);
  /**
   * resolveStyle takes an int and one or two byte arrays and returns a long.
   */
  public final static native long Layout_resolveStyle__SWIG_0(long jarg1, Layout jarg1_, int jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_resolveStyle__SWIG_1(long jarg1, Layout jarg1_, int jarg2, byte[] jarg3);
  public final static native void Layout_setFontSpaceWidth(long jarg1, Layout jarg1_, byte[] jarg2, float jarg3, float jarg4);
  public final static native void Layout_setLayerColor(long jarg1, Layout jarg1_, byte[] jarg2, int jarg3);
  /**
   * setMetadata pairs a bare long with a Json; setLayerColor takes a byte array and an int.
   */
  public final static native void Layout_setMetadata(long jarg1, Layout jarg1_, long jarg2, long jarg3, Json jarg3_);
  public final static native void Layout_setViewPort(long jarg1, Layout jarg1_, long jarg2, Rectangle jarg2_);
  public final static native void Layout_stackAbove(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  public final static native void Layout_stackUnder(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  /**
   * tags takes a byte array and returns a long. transform has two unrelated shapes under one name:
   * __SWIG_0 takes a Selection and a Transform and returns nothing, while __SWIG_1 takes a byte
   * array and returns a long.
   */
  public final static native long Layout_tags(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native void Layout_transform__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Transform jarg3_);
  public final static native long Layout_transform__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2);
  /**
   * updateTag takes a bare long and then a Selection or a second long, each with or without a
   * Json.
   */
  public final static native void Layout_updateTag__SWIG_0(long jarg1, Layout jarg1_, long jarg2, long jarg3, Selection jarg3_, long jarg4, Json jarg4_);
  public final static native void Layout_updateTag__SWIG_1(long jarg1, Layout jarg1_, long jarg2, long jarg3, Selection jarg3_);
  public final static native void Layout_updateTag__SWIG_2(long jarg1, Layout jarg1_, long jarg2, long jarg3, long jarg4, Json jarg4_);
  public final static native void Layout_updateTag__SWIG_3(long jarg1, Layout jarg1_, long jarg2, long jarg3);
  /**
   * valid returns a boolean for the layout behind the address.
   */
  public final static native boolean Layout_valid(long jarg1, Layout jarg1_);

  /**
   * A LineSegment has two points reached through getP1/getP2 and setP1/setP2; new_LineSegment
   * takes no arguments.
   */
  public final static native long LineSegment_getP1(long jarg1, LineSegment jarg1_);
  public final static native long LineSegment_getP2(long jarg1, LineSegment jarg1_);
  public final static native void LineSegment_setP1(long jarg1, LineSegment jarg1_, long jarg2, Point jarg2_);
  public final static native void LineSegment_setP2(long jarg1, LineSegment jarg1_, long jarg2, Point jarg2_);

  /**
   * Line_Undefined_get returns an address, and isDefined and isUndefined are two separate calls.
   */
  public final static native long Line_Undefined_get();
  /**
   * angle and center return longs, distanceTo a float for a Point, and intersection a long for
   * another Line. intersectorOf starts from a Rectangle, not a Line, then a Point and a bare long.
   */
  public final static native long Line_angle(long jarg1, Line jarg1_);
  public final static native long Line_center(long jarg1, Line jarg1_);
  public final static native float Line_distanceTo(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_intersection(long jarg1, Line jarg1_, long jarg2, Line jarg2_);
  public final static native long Line_intersectorOf(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_, long jarg3);
  /**
   * intersects takes a Rectangle or a Line. length and lengthSquared are separate calls, each
   * returning a float.
   */
  public final static native boolean Line_intersects__SWIG_0(long jarg1, Line jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Line_intersects__SWIG_1(long jarg1, Line jarg1_, long jarg2, Line jarg2_);
  public final static native boolean Line_isDefined(long jarg1, Line jarg1_);
  public final static native boolean Line_isUndefined(long jarg1, Line jarg1_);
  public final static native float Line_length(long jarg1, Line jarg1_);
  public final static native float Line_lengthSquared(long jarg1, Line jarg1_);
  /**
   * orthogonalProjection takes a Point with or without a boolean. p1 and p2 are fields with _get
   * and _set, translate takes two floats and returns nothing, and toString returns bytes.
   */
  public final static native long Line_orthogonalProjection__SWIG_0(long jarg1, Line jarg1_, long jarg2, Point jarg2_, boolean jarg3);
  public final static native long Line_orthogonalProjection__SWIG_1(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_p1_get(long jarg1, Line jarg1_);
  public final static native void Line_p1_set(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_p2_get(long jarg1, Line jarg1_);
  public final static native void Line_p2_set(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native byte[] Line_toString(long jarg1, Line jarg1_);
  public final static native void Line_translate(long jarg1, Line jarg1_, float jarg2, float jarg3);

  /**
   * getLogger is static and returns an address. get_level returns an int and get_category a long;
   * indent takes an int or nothing and returns an int. prefix_enable, prefix_disable and
   * set_prefix take bare longs, prefix_filter returns one, and print takes two ints and a byte
   * array.
   */
  public final static native long Logger_getLogger();
  public final static native long Logger_get_category(long jarg1, Logger jarg1_);
  public final static native int Logger_get_level(long jarg1, Logger jarg1_);
  public final static native int Logger_indent__SWIG_0(long jarg1, Logger jarg1_, int jarg2);
  public final static native int Logger_indent__SWIG_1(long jarg1, Logger jarg1_);
  public final static native void Logger_prefix_disable(long jarg1, Logger jarg1_, long jarg2);
  public final static native void Logger_prefix_enable(long jarg1, Logger jarg1_, long jarg2);
  public final static native long Logger_prefix_filter(long jarg1, Logger jarg1_);
  public final static native void Logger_print(long jarg1, Logger jarg1_, int jarg2, int jarg3, byte[] jarg4);
  public final static native void Logger_setLevel(long jarg1, Logger jarg1_, int jarg2);
  public final static native void Logger_set_prefix(long jarg1, Logger jarg1_, long jarg2);
  public final static native long Logger_timestamp(long jarg1, Logger jarg1_);

  public final static native byte[] MATH_get();
  public final static native byte[] MIXED_get();
  public final static native long MessageIdentifierLabels_get();
  /**
   * notify has two chains of four. __SWIG_0 to __SWIG_3 take a byte array and a SWIGVectorString,
   * then up to three more byte arrays; __SWIG_4 to __SWIG_7 take a byte array and an int, then up
   * to three more. Each step drops the last array, so __SWIG_3 and __SWIG_7 pass two values.
   * MessageNotifier repeats both chains.
   */
  public final static native void MessageListener_notify__SWIG_0(long jarg1, MessageListener jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native void MessageListener_notify__SWIG_1(long jarg1, MessageListener jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native void MessageListener_notify__SWIG_2(long jarg1, MessageListener jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4);
  public final static native void MessageListener_notify__SWIG_3(long jarg1, MessageListener jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_);
  public final static native void MessageListener_notify__SWIG_4(long jarg1, MessageListener jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native void MessageListener_notify__SWIG_5(long jarg1, MessageListener jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5);
  public final static native void MessageListener_notify__SWIG_6(long jarg1, MessageListener jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
  public final static native void MessageListener_notify__SWIG_7(long jarg1, MessageListener jarg1_, byte[] jarg2, int jarg3);
  /**
   * addMessageListener and removeMessageListener take the listener as a bare long, so these calls
   * hand native code an address and no Java object.
   */
  public final static native long MessageNotifier_SWIGUpcast(long jarg1);
  public final static native void MessageNotifier_addMessageListener(long jarg1, MessageNotifier jarg1_, long jarg2);
  public final static native void MessageNotifier_notify__SWIG_0(long jarg1, MessageNotifier jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native void MessageNotifier_notify__SWIG_1(long jarg1, MessageNotifier jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native void MessageNotifier_notify__SWIG_2(long jarg1, MessageNotifier jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4);
  public final static native void MessageNotifier_notify__SWIG_3(long jarg1, MessageNotifier jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_);
  public final static native void MessageNotifier_notify__SWIG_4(long jarg1, MessageNotifier jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native void MessageNotifier_notify__SWIG_5(long jarg1, MessageNotifier jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5);
  public final static native void MessageNotifier_notify__SWIG_6(long jarg1, MessageNotifier jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
  public final static native void MessageNotifier_notify__SWIG_7(long jarg1, MessageNotifier jarg1_, byte[] jarg2, int jarg3);
  public final static native void MessageNotifier_removeMessageListener(long jarg1, MessageNotifier jarg1_, long jarg2);
  /**
   * The predictor takes MotionEvent objects through record, predict takes a bare long and returns
   * a long, and reset takes nothing. setWritingModeParams takes two doubles then two longs;
   * MotionPredictionParams likewise holds two double writingMode fields and two long ones.
   */
  public final static native long MotionEventPredictor_getNumIterations(long jarg1, MotionEventPredictor jarg1_);
  public final static native long MotionEventPredictor_getPointerId(long jarg1, MotionEventPredictor jarg1_);
  public final static native long MotionEventPredictor_predict(long jarg1, MotionEventPredictor jarg1_, long jarg2);
  public final static native void MotionEventPredictor_record(long jarg1, MotionEventPredictor jarg1_, long jarg2, MotionEvent jarg2_);
  public final static native void MotionEventPredictor_reset(long jarg1, MotionEventPredictor jarg1_);
  public final static native void MotionEventPredictor_setPointerId(long jarg1, MotionEventPredictor jarg1_, long jarg2);
  public final static native void MotionEventPredictor_setWritingModeParams(long jarg1, MotionEventPredictor jarg1_, double jarg2, double jarg3, long jarg4, long jarg5);
  /**
   * MotionEvent has three fields with a getter and setter each: t as a long, x and y as doubles.
   */
  public final static native long MotionEvent_t_get(long jarg1, MotionEvent jarg1_);
  public final static native void MotionEvent_t_set(long jarg1, MotionEvent jarg1_, long jarg2);
  public final static native double MotionEvent_x_get(long jarg1, MotionEvent jarg1_);
  public final static native void MotionEvent_x_set(long jarg1, MotionEvent jarg1_, double jarg2);
  public final static native double MotionEvent_y_get(long jarg1, MotionEvent jarg1_);
  public final static native void MotionEvent_y_set(long jarg1, MotionEvent jarg1_, double jarg2);
  /**
   * MotionFilter takes its input through update with two doubles. getAcceleration, getContinuity,
   * getCurvature and getVelocity each take a double and return one, getPredictionVelocity takes a
   * double and returns a long, and isReady and reset take nothing.
   */
  public final static native double MotionFilter_getAcceleration(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native double MotionFilter_getContinuity(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native double MotionFilter_getCurvature(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native long MotionFilter_getIterationDelta(long jarg1, MotionFilter jarg1_);
  public final static native long MotionFilter_getIterations(long jarg1, MotionFilter jarg1_);
  public final static native long MotionFilter_getLastPosition(long jarg1, MotionFilter jarg1_);
  public final static native long MotionFilter_getLastPositions(long jarg1, MotionFilter jarg1_);
  public final static native long MotionFilter_getPredictionVelocity(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native double MotionFilter_getVelocity(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native boolean MotionFilter_isReady(long jarg1, MotionFilter jarg1_);
  public final static native void MotionFilter_reset(long jarg1, MotionFilter jarg1_);
  public final static native void MotionFilter_update(long jarg1, MotionFilter jarg1_, double jarg2, double jarg3);
  /**
   * MotionPredictionParams holds durationMs as a long, enabled and showPredictionInRed as
   * booleans, and the four writingMode fields.
   */
  public final static native long MotionPredictionParams_durationMs_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_durationMs_set(long jarg1, MotionPredictionParams jarg1_, long jarg2);
  public final static native boolean MotionPredictionParams_enabled_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_enabled_set(long jarg1, MotionPredictionParams jarg1_, boolean jarg2);
  public final static native boolean MotionPredictionParams_showPredictionInRed_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_showPredictionInRed_set(long jarg1, MotionPredictionParams jarg1_, boolean jarg2);
  public final static native double MotionPredictionParams_writingModeFactor_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_writingModeFactor_set(long jarg1, MotionPredictionParams jarg1_, double jarg2);
  public final static native double MotionPredictionParams_writingModeLength_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_writingModeLength_set(long jarg1, MotionPredictionParams jarg1_, double jarg2);
  public final static native long MotionPredictionParams_writingModeMaxCount_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_writingModeMaxCount_set(long jarg1, MotionPredictionParams jarg1_, long jarg2);
  public final static native long MotionPredictionParams_writingModeMinCount_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_writingModeMinCount_set(long jarg1, MotionPredictionParams jarg1_, long jarg2);

  public final static native byte[] NODE_get();
  public final static native byte[] NOTHING_get();
  public final static native byte[] PDF_get();
  public final static native byte[] PLACEHOLDER_get();
  /**
   * PageFormat_build takes an int and formatsFromLocale a boolean, both static. The four margins
   * and the page width and height are floats, and new_PageFormat takes six or three floats.
   */
  public final static native long PageFormat_build(int jarg1);
  public final static native int PageFormat_formatsFromLocale(boolean jarg1);
  public final static native float PageFormat_marginBottom_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_marginBottom_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_marginLeft_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_marginLeft_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_marginRight_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_marginRight_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_marginTop_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_marginTop_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_pageHeight_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_pageHeight_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_pageWidth_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_pageWidth_set(long jarg1, PageFormat jarg1_, float jarg2);
  /**
   * addConfigurationListener and removeConfigurationListener take bare longs, while
   * applyConfigurationChangeset takes a Json by address and object. getConfigurationType takes two
   * byte arrays and returns an int.
   */
  public final static native void Page_addConfigurationListener(long jarg1, Page jarg1_, long jarg2);
  public final static native void Page_applyConfigurationChangeset(long jarg1, Page jarg1_, long jarg2, Json jarg2_);
  /**
   * canUndo and canRedo are separate queries from undo and redo, which return a boolean of their
   * own; preventUndo also returns a boolean.
   */
  public final static native boolean Page_canRedo(long jarg1, Page jarg1_);
  public final static native boolean Page_canUndo(long jarg1, Page jarg1_);
  public final static native long Page_configuration(long jarg1, Page jarg1_);
  /**
   * createTemporaryClone, document, configuration, getLayout, getMetadata, getObjectManager,
   * getTextStructureProvider and ink return longs. getContent takes nothing or a bare long.
   */
  public final static native long Page_createTemporaryClone(long jarg1, Page jarg1_);
  public final static native long Page_document(long jarg1, Page jarg1_);
  public final static native int Page_getConfigurationType(long jarg1, Page jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native long Page_getContent__SWIG_0(long jarg1, Page jarg1_);
  public final static native long Page_getContent__SWIG_1(long jarg1, Page jarg1_, long jarg2);

  public final static native byte[] Page_getId(long jarg1, Page jarg1_);
  public final static native long Page_getLayout(long jarg1, Page jarg1_);
  public final static native long Page_getMetadata(long jarg1, Page jarg1_);
  public final static native long Page_getObjectManager(long jarg1, Page jarg1_);
  public final static native byte[] Page_getStyleSheet(long jarg1, Page jarg1_);
  public final static native long Page_getTextStructureProvider(long jarg1, Page jarg1_);
  public final static native int Page_hashCode(long jarg1, Page jarg1_);
  public final static native long Page_ink(long jarg1, Page jarg1_);
  public final static native boolean Page_isInitialized(long jarg1, Page jarg1_);
  /**
   * loadFromSerializedPath is static and takes a byte array, while serializePath returns one from
   * a page.
   */
  public final static native long Page_loadFromSerializedPath(byte[] jarg1);
  public final static native long Page_metadataOverride(long jarg1, Page jarg1_);
  public final static native boolean Page_nativeEquals(long jarg1, Page jarg1_, long jarg2, Page jarg2_);
  /**
   * paste takes a Selection by address and object and returns a long.
   */
  public final static native long Page_paste(long jarg1, Page jarg1_, long jarg2, Selection jarg2_);
  public final static native boolean Page_preventUndo(long jarg1, Page jarg1_);
  public final static native boolean Page_redo(long jarg1, Page jarg1_);
  public final static native void Page_removeConfigurationListener(long jarg1, Page jarg1_, long jarg2);
  public final static native byte[] Page_serializePath(long jarg1, Page jarg1_);
  /**
   * setMetadata and setMetadataOverride each take a Json by address and object; getMetadata and
   * metadataOverride return longs.
   */
  public final static native void Page_setMetadata(long jarg1, Page jarg1_, long jarg2, Json jarg2_);
  public final static native void Page_setMetadataOverride(long jarg1, Page jarg1_, long jarg2, Json jarg2_);
  /**
   * setObjectManager and setTextStructureProvider take bare longs. setStyleSheetFromFile and
   * setStyleSheetFromString share one signature, and the theme is set and read as bytes.
   */
  public final static native void Page_setObjectManager(long jarg1, Page jarg1_, long jarg2);
  public final static native void Page_setStyleSheetFromFile(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native void Page_setStyleSheetFromString(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native void Page_setTextStructureProvider(long jarg1, Page jarg1_, long jarg2);
  public final static native void Page_setTheme(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native byte[] Page_theme(long jarg1, Page jarg1_);
  public final static native byte[] Page_toString(long jarg1, Page jarg1_);
  public final static native boolean Page_undo(long jarg1, Page jarg1_);
  public final static native boolean Page_valid(long jarg1, Page jarg1_);
  /**
   * Parallelogram is six float fields with a setter and getter each: x, y, ux, uy, vx and vy.
   * TypesetItem_setGlyphGeometry and new_Glyph__SWIG_1 and __SWIG_2 take one by address and
   * object.
   */
  public final static native float Parallelogram_ux_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_ux_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_uy_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_uy_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_vx_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_vx_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_vy_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_vy_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_x_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_x_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_y_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_y_set(long jarg1, Parallelogram jarg1_, float jarg2);
  /**
   * PathToStrokeOffsets holds two StrokeOffsets, a TimingOffsets and a long. The object fields are
   * set with an address and object and read back as longs; strokeOrientationAtBegin is a bare long
   * both ways. Path_toInkPoints takes this object.
   */
  public final static native long PathToStrokeOffsets_fromRawStroke_get(long jarg1, PathToStrokeOffsets jarg1_);
  public final static native void PathToStrokeOffsets_fromRawStroke_set(long jarg1, PathToStrokeOffsets jarg1_, long jarg2, StrokeOffsets jarg2_);
  public final static native long PathToStrokeOffsets_strokeOrientationAtBegin_get(long jarg1, PathToStrokeOffsets jarg1_);
  public final static native void PathToStrokeOffsets_strokeOrientationAtBegin_set(long jarg1, PathToStrokeOffsets jarg1_, long jarg2);
  public final static native long PathToStrokeOffsets_timingsFromRawStroke_get(long jarg1, PathToStrokeOffsets jarg1_);
  public final static native void PathToStrokeOffsets_timingsFromRawStroke_set(long jarg1, PathToStrokeOffsets jarg1_, long jarg2, TimingOffsets jarg2_);
  public final static native long PathToStrokeOffsets_toInkStroke_get(long jarg1, PathToStrokeOffsets jarg1_);
  public final static native void PathToStrokeOffsets_toInkStroke_set(long jarg1, PathToStrokeOffsets jarg1_, long jarg2, StrokeOffsets jarg2_);
  /**
   * A path is built step by step: startAt, lineTo and endTo accept a PointerInfo, a Point or an x
   * and y pair, moveTo only a PointerInfo, and linesTo a whole SWIGVectorPointerInfo in one
   * crossing. makeGap, hasGap and isGap deal with gaps, isGap taking a bare long.
   */
  public final static native long Path_accessPoints(long jarg1, Path jarg1_);
  public final static native float Path_area(long jarg1, Path jarg1_);
  public final static native long Path_centroid(long jarg1, Path jarg1_);
  /**
   * chop, clear and close take nothing and return nothing; closed, continuous, empty and
   * strokeFinished are boolean queries.
   */
  public final static native void Path_chop(long jarg1, Path jarg1_);
  public final static native void Path_clear(long jarg1, Path jarg1_);
  public final static native void Path_close(long jarg1, Path jarg1_);
  public final static native boolean Path_closed(long jarg1, Path jarg1_);
  public final static native long Path_closestPoint(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  /**
   * compareFloat and concat are static: compareFloat takes two floats and returns a boolean, and
   * concat takes a single bare long with no object.
   */
  public final static native boolean Path_compareFloat(float jarg1, float jarg2);
  public final static native long Path_concat(long jarg1);
  public final static native boolean Path_continuous(long jarg1, Path jarg1_);
  /**
   * convexHullSpaced takes a float or nothing, and getConvexHull is a separate call with no
   * argument.
   */
  public final static native long Path_convexHullSpaced__SWIG_0(long jarg1, Path jarg1_, float jarg2);
  public final static native long Path_convexHullSpaced__SWIG_1(long jarg1, Path jarg1_);
  public final static native float Path_distanceTo(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Path_empty(long jarg1, Path jarg1_);
  public final static native void Path_endTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native void Path_endTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_endTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  /**
   * fitsInRectangles takes a SWIGRectangleList, with or without a boolean.
   */
  public final static native boolean Path_fitsInRectangles__SWIG_0(long jarg1, Path jarg1_, long jarg2, SWIGRectangleList jarg2_, boolean jarg3);
  public final static native boolean Path_fitsInRectangles__SWIG_1(long jarg1, Path jarg1_, long jarg2, SWIGRectangleList jarg2_);
  /**
   * fromExtent, fromLine, fromPointerInfos, fromPoints and fromRectangle are static and return
   * longs; the two vector forms take all their points in one call.
   */
  public final static native long Path_fromExtent(long jarg1, Extent jarg1_);
  public final static native long Path_fromLine(long jarg1, Line jarg1_);
  public final static native long Path_fromPointerInfos(long jarg1, SWIGVectorPointerInfo jarg1_);
  public final static native long Path_fromPoints(long jarg1, SWIGVectorPoint jarg1_);
  public final static native long Path_fromRectangle(long jarg1, Rectangle jarg1_);
  /**
   * get and pointAt both take an int, while getFront and getBack take none. getLength returns an
   * int, while getDistance, getClosingDistance and area return floats.
   */
  public final static native long Path_get(long jarg1, Path jarg1_, int jarg2);
  public final static native long Path_getBack(long jarg1, Path jarg1_);
  public final static native long Path_getBoundingRect(long jarg1, Path jarg1_);
  public final static native float Path_getClosingDistance(long jarg1, Path jarg1_);
  public final static native long Path_getConvexHull(long jarg1, Path jarg1_);
  public final static native float Path_getDistance(long jarg1, Path jarg1_);
  public final static native long Path_getFront(long jarg1, Path jarg1_);
  public final static native int Path_getLength(long jarg1, Path jarg1_);
  public final static native boolean Path_hasGap(long jarg1, Path jarg1_);
  /**
   * hasPointsInside takes a Rectangle, and surrounds, closestPoint and distanceTo each take a
   * Point.
   */
  public final static native boolean Path_hasPointsInside(long jarg1, Path jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Path_hasTiltAndOrientation(long jarg1, Path jarg1_);
  public final static native int Path_hashCode(long jarg1, Path jarg1_);
  public final static native boolean Path_isGap(long jarg1, Path jarg1_, long jarg2);
  public final static native void Path_lineTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native void Path_lineTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_lineTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native void Path_linesTo(long jarg1, Path jarg1_, long jarg2, SWIGVectorPointerInfo jarg2_);
  public final static native void Path_makeGap(long jarg1, Path jarg1_);
  /**
   * mapped takes a Transform and returns a long, like the free function mapped__SWIG_6.
   */
  public final static native long Path_mapped(long jarg1, Path jarg1_, long jarg2, Transform jarg2_);
  public final static native void Path_moveTo(long jarg1, Path jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native boolean Path_nativeEquals(long jarg1, Path jarg1_, long jarg2, Path jarg2_);
  public final static native long Path_pointAt(long jarg1, Path jarg1_, int jarg2);
  public final static native long Path_points(long jarg1, Path jarg1_);
  /**
   * resample takes an int and a float and returns a long, while reserve takes an int and returns
   * nothing.
   */
  public final static native long Path_resample(long jarg1, Path jarg1_, int jarg2, float jarg3);
  public final static native void Path_reserve(long jarg1, Path jarg1_, int jarg2);
  public final static native void Path_startAt__SWIG_0(long jarg1, Path jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native void Path_startAt__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_startAt__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native boolean Path_strokeFinished(long jarg1, Path jarg1_);
  /**
   * subPaths, points, toPoints and accessPoints all return longs.
   */
  public final static native long Path_subPaths(long jarg1, Path jarg1_);
  public final static native boolean Path_surrounds(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  /**
   * toInkPoints takes a PathToStrokeOffsets by address and object, then six bare longs with no
   * objects, and returns nothing, so whatever it produces can only come back through what it is
   * given.
   */
  public final static native void Path_toInkPoints(long jarg1, Path jarg1_, long jarg2, PathToStrokeOffsets jarg2_, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8);
  public final static native long Path_toPoints(long jarg1, Path jarg1_);
  public final static native byte[] Path_toString(long jarg1, Path jarg1_);
  /**
   * PendingStroke has int button, pointerId, strokeState and type; longs for the two stroke ids
   * and captureView; bytes for layer, overrideStyle and styleSelector; a float extentOffset; a
   * boolean; and an InkStroke and an InkStyle passed as objects. inkSamplerIndex has only a
   * getter, and discard takes nothing.
   */
  public final static native int PendingStroke_button_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_button_set(long jarg1, PendingStroke jarg1_, int jarg2);
  public final static native long PendingStroke_captureView_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_captureView_set(long jarg1, PendingStroke jarg1_, long jarg2);
  public final static native void PendingStroke_discard(long jarg1, PendingStroke jarg1_);
  public final static native float PendingStroke_extentOffset_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_extentOffset_set(long jarg1, PendingStroke jarg1_, float jarg2);
  public final static native int PendingStroke_inkSamplerIndex_get(long jarg1, PendingStroke jarg1_);
  public final static native long PendingStroke_inkStrokeId_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_inkStrokeId_set(long jarg1, PendingStroke jarg1_, long jarg2);
  public final static native byte[] PendingStroke_layer_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_layer_set(long jarg1, PendingStroke jarg1_, byte[] jarg2);
  public final static native byte[] PendingStroke_overrideStyle_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_overrideStyle_set(long jarg1, PendingStroke jarg1_, byte[] jarg2);
  public final static native long PendingStroke_pendingStrokeId_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_pendingStrokeId_set(long jarg1, PendingStroke jarg1_, long jarg2);
  public final static native int PendingStroke_pointerId_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_pointerId_set(long jarg1, PendingStroke jarg1_, int jarg2);
  public final static native int PendingStroke_strokeState_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_strokeState_set(long jarg1, PendingStroke jarg1_, int jarg2);
  public final static native long PendingStroke_stroke_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_stroke_set(long jarg1, PendingStroke jarg1_, long jarg2, InkStroke jarg2_);
  public final static native byte[] PendingStroke_styleSelector_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_styleSelector_set(long jarg1, PendingStroke jarg1_, byte[] jarg2);
  public final static native long PendingStroke_style_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_style_set(long jarg1, PendingStroke jarg1_, long jarg2, InkStyle jarg2_);
  public final static native boolean PendingStroke_syncRefreshWithTemporaries_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_syncRefreshWithTemporaries_set(long jarg1, PendingStroke jarg1_, boolean jarg2);
  public final static native int PendingStroke_type_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_type_set(long jarg1, PendingStroke jarg1_, int jarg2);
  /**
   * Point_Origin_get and Point_Undefined_get return addresses. coord, add and assign reach a
   * coordinate by an int, the same three calls PointerInfo declares.
   */
  public final static native long Point_Origin_get();
  public final static native long Point_Undefined_get();
  public final static native void Point_add(long jarg1, Point jarg1_, int jarg2, float jarg3);
  /**
   * A point has four separate comparisons: almostEqualsRelatively with two floats, almostEquals
   * with one float or none, strictlyEquals, and nativeEquals.
   */
  public final static native boolean Point_almostEqualsRelatively(long jarg1, Point jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4);
  public final static native boolean Point_almostEquals__SWIG_0(long jarg1, Point jarg1_, long jarg2, Point jarg2_, float jarg3);
  public final static native boolean Point_almostEquals__SWIG_1(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * angle, normalized and middle return longs; length, lengthSquared, manhattanLength and norm
   * return floats.
   */
  public final static native long Point_angle(long jarg1, Point jarg1_);
  public final static native void Point_assign(long jarg1, Point jarg1_, int jarg2, float jarg3);
  public final static native float Point_coord(long jarg1, Point jarg1_, int jarg2);
  public final static native float Point_distanceTo(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native float Point_getX(long jarg1, Point jarg1_);
  public final static native float Point_getY(long jarg1, Point jarg1_);
  public final static native int Point_hashCode(long jarg1, Point jarg1_);
  public final static native boolean Point_isDefined(long jarg1, Point jarg1_);
  public final static native boolean Point_isUndefined(long jarg1, Point jarg1_);
  public final static native float Point_length(long jarg1, Point jarg1_);
  public final static native float Point_lengthSquared(long jarg1, Point jarg1_);
  public final static native float Point_manhattanLength(long jarg1, Point jarg1_);
  public final static native long Point_middle(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Point_nativeEquals(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native float Point_norm(long jarg1, Point jarg1_);
  public final static native long Point_normalized(long jarg1, Point jarg1_);
  /**
   * rotate and translate return nothing, while rotated and translated return a long. rotate and
   * rotated take a double or a bare long.
   */
  public final static native void Point_rotate__SWIG_0(long jarg1, Point jarg1_, double jarg2);
  public final static native void Point_rotate__SWIG_1(long jarg1, Point jarg1_, long jarg2);
  public final static native long Point_rotated__SWIG_0(long jarg1, Point jarg1_, double jarg2);
  public final static native long Point_rotated__SWIG_1(long jarg1, Point jarg1_, long jarg2);
  /**
   * set, setX and setY take floats and return nothing; toString returns bytes.
   */
  public final static native void Point_set(long jarg1, Point jarg1_, float jarg2, float jarg3);
  public final static native void Point_setX(long jarg1, Point jarg1_, float jarg2);
  public final static native void Point_setY(long jarg1, Point jarg1_, float jarg2);
  public final static native boolean Point_strictlyEquals(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native byte[] Point_toString(long jarg1, Point jarg1_);
  public final static native void Point_translate(long jarg1, Point jarg1_, float jarg2, float jarg3);
  public final static native long Point_translated(long jarg1, Point jarg1_, float jarg2, float jarg3);
  /**
   * PointerInfoData has button, id and type as ints; f, orientation, tilt, x and y as floats;
   * flags and t as longs; each with a getter and setter.
   */
  public final static native int PointerInfoData_button_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_button_set(long jarg1, PointerInfoData jarg1_, int jarg2);
  public final static native float PointerInfoData_f_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_f_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native long PointerInfoData_flags_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_flags_set(long jarg1, PointerInfoData jarg1_, long jarg2);
  public final static native int PointerInfoData_id_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_id_set(long jarg1, PointerInfoData jarg1_, int jarg2);
  public final static native float PointerInfoData_orientation_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_orientation_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native long PointerInfoData_t_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_t_set(long jarg1, PointerInfoData jarg1_, long jarg2);
  public final static native float PointerInfoData_tilt_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_tilt_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native int PointerInfoData_type_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_type_set(long jarg1, PointerInfoData jarg1_, int jarg2);
  public final static native float PointerInfoData_x_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_x_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native float PointerInfoData_y_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_y_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  /**
   * PointerInfo's set calls each return a long rather than nothing. setPosition takes an x and y
   * or a Point. interpolate is static, taking a float and two PointerInfo objects, and
   * isValidOrientation and isValidTilt are static tests of a float.
   */
  public final static native long PointerInfo_SWIGUpcast(long jarg1);
  public final static native long PointerInfo_Undefined_get();
  public final static native void PointerInfo_add(long jarg1, PointerInfo jarg1_, int jarg2, float jarg3);
  public final static native void PointerInfo_assign(long jarg1, PointerInfo jarg1_, int jarg2, float jarg3);
  public final static native float PointerInfo_coord(long jarg1, PointerInfo jarg1_, int jarg2);
  public final static native boolean PointerInfo_hasTiltAndOrientation(long jarg1, PointerInfo jarg1_);
  public final static native int PointerInfo_hashCode(long jarg1, PointerInfo jarg1_);
  public final static native long PointerInfo_interpolate(float jarg1, long jarg2, PointerInfo jarg2_, long jarg3, PointerInfo jarg3_);
  public final static native boolean PointerInfo_isDefined(long jarg1, PointerInfo jarg1_);
  public final static native boolean PointerInfo_isUndefined(long jarg1, PointerInfo jarg1_);
  public final static native boolean PointerInfo_isValidOrientation(float jarg1);
  public final static native boolean PointerInfo_isValidTilt(float jarg1);
  public final static native boolean PointerInfo_nativeEquals(long jarg1, PointerInfo jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native boolean PointerInfo_pointAlmostEquals(long jarg1, PointerInfo jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native long PointerInfo_setButtonType(long jarg1, PointerInfo jarg1_, int jarg2);
  public final static native long PointerInfo_setForce(long jarg1, PointerInfo jarg1_, float jarg2);
  public final static native long PointerInfo_setOrientationAngle(long jarg1, PointerInfo jarg1_, float jarg2);
  public final static native long PointerInfo_setPointerId(long jarg1, PointerInfo jarg1_, int jarg2);
  public final static native long PointerInfo_setPointerType(long jarg1, PointerInfo jarg1_, int jarg2);
  public final static native long PointerInfo_setPosition__SWIG_0(long jarg1, PointerInfo jarg1_, float jarg2, float jarg3);
  public final static native long PointerInfo_setPosition__SWIG_1(long jarg1, PointerInfo jarg1_, long jarg2, Point jarg2_);
  public final static native long PointerInfo_setTiltAngle(long jarg1, PointerInfo jarg1_, float jarg2);
  public final static native long PointerInfo_setTimestamp(long jarg1, PointerInfo jarg1_, long jarg2);
  public final static native byte[] PointerInfo_toString(long jarg1, PointerInfo jarg1_);
  /**
   * withF takes a PointerInfoData, not a PointerInfo, though it carries the PointerInfo prefix.
   */
  public final static native long PointerInfo_withF(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native long PointerTypeLabels_get();
  public final static native long PointerTypeSetLabels_get();
  public final static native long PointerTypeSetMasks_get();
  public final static native byte[] RAW_CONTENT_get();
  /**
   * Rectangle_Undefined_get returns an address. add takes another Rectangle or a
   * SWIGRectangleList; adjust takes four floats and returns nothing, while adjusted returns a
   * long.
   */
  public final static native long Rectangle_Undefined_get();
  public final static native void Rectangle_add__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native void Rectangle_add__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, SWIGRectangleList jarg2_);
  public final static native void Rectangle_adjust(long jarg1, Rectangle jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native long Rectangle_adjusted(long jarg1, Rectangle jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  /**
   * almostEquals takes a tolerance or none, and aspectRatio returns a float. clip and clipped take
   * a SemiAxis, clip returning nothing and clipped a long.
   */
  public final static native boolean Rectangle_almostEquals__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_, float jarg3);
  public final static native boolean Rectangle_almostEquals__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native float Rectangle_aspectRatio(long jarg1, Rectangle jarg1_);
  public final static native void Rectangle_clip(long jarg1, Rectangle jarg1_, long jarg2, SemiAxis jarg2_);
  public final static native long Rectangle_clipped(long jarg1, Rectangle jarg1_, long jarg2, SemiAxis jarg2_);
  /**
   * contains takes a Point, an x and y, or a Rectangle. fitTo takes a Rectangle and an int and
   * returns a boolean, and forceInside takes a Point or a Rectangle and returns a long.
   */
  public final static native boolean Rectangle_contains__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Rectangle_contains__SWIG_1(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native boolean Rectangle_contains__SWIG_2(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Rectangle_fitTo(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_, int jarg3);
  public final static native long Rectangle_forceInside__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native long Rectangle_forceInside__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * fromExtentEx and fromPoints are static and return longs.
   */
  public final static native long Rectangle_fromExtentEx(long jarg1, Extent jarg1_);
  public final static native long Rectangle_fromPoints(long jarg1, SWIGVectorPoint jarg1_);
  public final static native float Rectangle_getBottom(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getBottomLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getBottomRight(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getCenter(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getHeight(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getLeft(long jarg1, Rectangle jarg1_);

/**
 * Native bindings for the Rectangle, Renderer, Selection and list-vector
 * operations; most of them take a native pointer and the wrapped object as
 * their first arguments.
 */
  public final static native long Rectangle_midBottom(long jarg1, Rectangle jarg1_);
  /**
   * Corners and mid-edge points come back as longs, one call each, and the sides and sizes as
   * floats.
   */
  public final static native long Rectangle_midTop(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_midLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_midRight(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getRight(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getTop(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getWidth(long jarg1, Rectangle jarg1_);
  /**
   * isDefined, isUndefined, isEmpty and isPoint are four separate predicates.
   */
  public final static native int Rectangle_hashCode(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isDefined(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isUndefined(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isEmpty(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isPoint(long jarg1, Rectangle jarg1_);
  /**
   * strictlyEquals and nativeEquals are two separate equality tests, and nativeEquals pairs with
   * hashCode.
   */
  public final static native boolean Rectangle_strictlyEquals(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Rectangle_nativeEquals(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native byte[] Rectangle_toString(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getTopLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getTopRight(long jarg1, Rectangle jarg1_);
  /**
   * inset and translate return nothing; translated, united, unitedEx and intersected return longs,
   * and intersects returns a boolean.
   */
  public final static native void Rectangle_inset(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native void Rectangle_translate__SWIG_0(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native void Rectangle_translate__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native long Rectangle_translated__SWIG_0(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native long Rectangle_translated__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native long Rectangle_united__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Rectangle_united__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native long Rectangle_unitedEx(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Rectangle_intersected(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Rectangle_intersects(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * The renderer calls take a Renderer address and object; tilesManager and newRef return longs.
   */
  public final static native long Renderer_tilesManager(long jarg1, Renderer jarg1_);
  /**
   * setView passes an IPageView as a plain Java object with no address beside it, followed by a
   * ViewTransform and a byte array. Under JNI that object is a local reference valid only for the
   * call, so native code that keeps the view must take a global reference to it.
   */
  public final static native void Renderer_setView(long jarg1, Renderer jarg1_, IPageView jarg2, long jarg3, ViewTransform jarg3_, byte[] jarg4);
  public final static native long Renderer_newRef(long jarg1, Renderer jarg1_);
  /**
   * hasCaptureStrokes comes with or without a boolean.
   */
  public final static native boolean Renderer_hasCaptureStrokes__SWIG_0(long jarg1, Renderer jarg1_, boolean jarg2);
  public final static native boolean Renderer_hasCaptureStrokes__SWIG_1(long jarg1, Renderer jarg1_);
  /**
   * startIntensiveOperations and endIntensiveOperations, like pauseRendering and resumeRendering,
   * are declared as pairs; this class keeps no count of open calls, so any balance between them
   * rests with callers or native code.
   */
  public final static native void Renderer_forceRedraw(long jarg1, Renderer jarg1_);
  public final static native void Renderer_startIntensiveOperations(long jarg1, Renderer jarg1_);
  public final static native void Renderer_endIntensiveOperations(long jarg1, Renderer jarg1_);
  /**
   * setViewport takes an Extent, a ViewTransform and a boolean; recreateDrawingSurfaces takes
   * nothing.
   */
  public final static native void Renderer_setViewport(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, long jarg3, ViewTransform jarg3_, boolean jarg4);
  public final static native void Renderer_recreateDrawingSurfaces(long jarg1, Renderer jarg1_);
  public final static native void Renderer_pauseRendering__SWIG_0(long jarg1, Renderer jarg1_, boolean jarg2);
  public final static native void Renderer_pauseRendering__SWIG_1(long jarg1, Renderer jarg1_);
  public final static native void Renderer_resumeRendering(long jarg1, Renderer jarg1_);
  /**
   * draw, drawWithoutOffscreenRendering and drawSync take an Extent and an int, drawCapture only
   * an Extent; each has a form with a trailing Object, which is again a local reference for that
   * call only.
   */
  public final static native void Renderer_draw__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3, Object jarg4);
  public final static native void Renderer_draw__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3);
  public final static native void Renderer_drawWithoutOffscreenRendering__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3, Object jarg4);
  public final static native void Renderer_drawWithoutOffscreenRendering__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3);
  public final static native void Renderer_drawCapture__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3);
  public final static native void Renderer_drawCapture__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  public final static native void Renderer_drawSync__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3, Object jarg4);
  public final static native void Renderer_drawSync__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3);
  /**
   * getLayout returns a long. addToCutSelection and removeFromCutSelection take a Selection, and
   * restrictToLayers takes layer names in a SWIGVectorString.
   */
  public final static native long Renderer_getLayout(long jarg1, Renderer jarg1_);
  public final static native void Renderer_addToCutSelection(long jarg1, Renderer jarg1_, long jarg2, Selection jarg2_);
  public final static native void Renderer_removeFromCutSelection(long jarg1, Renderer jarg1_, long jarg2, Selection jarg2_);
  public final static native void Renderer_restrictToLayers(long jarg1, Renderer jarg1_, long jarg2, SWIGVectorString jarg2_);
  /**
   * isUserWriting is a boolean query; viewTransform returns a long, with or without a boolean.
   */
  public final static native boolean Renderer_isUserWriting(long jarg1, Renderer jarg1_);
  public final static native long Renderer_viewTransform__SWIG_0(long jarg1, Renderer jarg1_, boolean jarg2);
  public final static native long Renderer_viewTransform__SWIG_1(long jarg1, Renderer jarg1_);
  /**
   * clampExtentToViewPort takes an Extent followed by two, one or no floats and returns a long.
   */
  public final static native long Renderer_clampExtentToViewPort__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4);
  public final static native long Renderer_clampExtentToViewPort__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, float jarg3);
  public final static native long Renderer_clampExtentToViewPort__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  /**
   * applyAnimation takes two bare longs, getTemporaryTransform and useTiles one each, and
   * setTempClipArea an Extent.
   */
  public final static native void Renderer_applyAnimation(long jarg1, Renderer jarg1_, long jarg2, long jarg3);
  public final static native long Renderer_getTemporaryTransform(long jarg1, Renderer jarg1_, long jarg2);
  public final static native void Renderer_useTiles(long jarg1, Renderer jarg1_, long jarg2);
  public final static native void Renderer_setTempClipArea(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  /**
   * addTemporaries takes a bare long, an Extent, a Transform, an int, a float, a boolean, a float
   * and two booleans; each following form drops the last, down to __SWIG_7 with just the long and
   * the Extent. All forms return a long.
   */
  public final static native long Renderer_addTemporaries__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6, boolean jarg7, float jarg8, boolean jarg9, boolean jarg10);
  public final static native long Renderer_addTemporaries__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6, boolean jarg7, float jarg8, boolean jarg9);
  public final static native long Renderer_addTemporaries__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6, boolean jarg7, float jarg8);
  public final static native long Renderer_addTemporaries__SWIG_3(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6, boolean jarg7);
  public final static native long Renderer_addTemporaries__SWIG_4(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6);
  public final static native long Renderer_addTemporaries__SWIG_5(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5);
  public final static native long Renderer_addTemporaries__SWIG_6(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_);
  public final static native long Renderer_addTemporaries__SWIG_7(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_);
  /**
   * addTemporary takes a LayoutItem, a Transform, an int, two floats and two booleans, dropping
   * from the end down to __SWIG_6 with only the LayoutItem. Both add families return longs, and
   * updateTemporary, resfreshTemporary and removeTemporary each take a bare long right after the
   * renderer.
   */
  public final static native long Renderer_addTemporary__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4, float jarg5, float jarg6, boolean jarg7, boolean jarg8);
  public final static native long Renderer_addTemporary__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4, float jarg5, float jarg6, boolean jarg7);
  public final static native long Renderer_addTemporary__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4, float jarg5, float jarg6);
  public final static native long Renderer_addTemporary__SWIG_3(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4, float jarg5);
  public final static native long Renderer_addTemporary__SWIG_4(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4);
  public final static native long Renderer_addTemporary__SWIG_5(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_);
  public final static native long Renderer_addTemporary__SWIG_6(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_);
  /**
   * After that long, updateTemporary takes a float; a Transform; a Transform, int and float; a
   * Transform and int; or a LayoutItem.
   */
  public final static native void Renderer_updateTemporary__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, float jarg3);
  public final static native void Renderer_updateTemporary__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Transform jarg3_);
  public final static native void Renderer_updateTemporary__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Transform jarg3_, int jarg4, float jarg5);
  public final static native void Renderer_updateTemporary__SWIG_3(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Transform jarg3_, int jarg4);
  public final static native void Renderer_updateTemporary__SWIG_4(long jarg1, Renderer jarg1_, long jarg2, long jarg3, LayoutItem jarg3_);
  public final static native void Renderer_resfreshTemporary(long jarg1, Renderer jarg1_, long jarg2);
  public final static native void Renderer_removeTemporary(long jarg1, Renderer jarg1_, long jarg2);
  public final static native byte[] SHAPE_get();
  public final static native byte[] SNAP_get();
  /**
   * Each container type has size, at and push_back; size returns an int, at takes an int, and
   * push_back adds one element per native crossing. Underscores in these names are written as _1
   * in the symbol, so SWIGVectorPoint_push_back binds to
   * Java_com_evtatec_atk_core_ATKCoreJNI_SWIGVectorPoint_1push_1back.
   */
  public final static native int SWIGRectangleList_size(long jarg1, SWIGRectangleList jarg1_);
  public final static native long SWIGRectangleList_at(long jarg1, SWIGRectangleList jarg1_, int jarg2);
  public final static native void SWIGRectangleList_push_back(long jarg1, SWIGRectangleList jarg1_, long jarg2, Rectangle jarg2_);
  public final static native int SWIGGlyphMetricsList_size(long jarg1, SWIGGlyphMetricsList jarg1_);
  public final static native long SWIGGlyphMetricsList_at(long jarg1, SWIGGlyphMetricsList jarg1_, int jarg2);
  public final static native void SWIGGlyphMetricsList_push_back(long jarg1, SWIGGlyphMetricsList jarg1_, long jarg2, GlyphMetrics jarg2_);
  public final static native int SWIGVectorGlyphLines_size(long jarg1, SWIGVectorGlyphLines jarg1_);
  public final static native long SWIGVectorGlyphLines_at(long jarg1, SWIGVectorGlyphLines jarg1_, int jarg2);
  public final static native void SWIGVectorGlyphLines_push_back(long jarg1, SWIGVectorGlyphLines jarg1_, long jarg2, GlyphLines jarg2_);
  public final static native int SWIGVectorPoint_size(long jarg1, SWIGVectorPoint jarg1_);
  public final static native long SWIGVectorPoint_at(long jarg1, SWIGVectorPoint jarg1_, int jarg2);
  public final static native void SWIGVectorPoint_push_back(long jarg1, SWIGVectorPoint jarg1_, long jarg2, Point jarg2_);
  public final static native int SWIGVectorMotionEvent_size(long jarg1, SWIGVectorMotionEvent jarg1_);
  public final static native long SWIGVectorMotionEvent_at(long jarg1, SWIGVectorMotionEvent jarg1_, int jarg2);
  public final static native void SWIGVectorMotionEvent_push_back(long jarg1, SWIGVectorMotionEvent jarg1_, long jarg2, MotionEvent jarg2_);
  public final static native int SWIGVectorPointerInfo_size(long jarg1, SWIGVectorPointerInfo jarg1_);
  public final static native long SWIGVectorPointerInfo_at(long jarg1, SWIGVectorPointerInfo jarg1_, int jarg2);
  public final static native void SWIGVectorPointerInfo_push_back(long jarg1, SWIGVectorPointerInfo jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native int SWIGVectorSpanInterval_size(long jarg1, SWIGVectorSpanInterval jarg1_);
  public final static native long SWIGVectorSpanInterval_at(long jarg1, SWIGVectorSpanInterval jarg1_, int jarg2);
  public final static native void SWIGVectorSpanInterval_push_back(long jarg1, SWIGVectorSpanInterval jarg1_, long jarg2, SpanInterval jarg2_);
  public final static native int SWIGVectorExtent_size(long jarg1, SWIGVectorExtent jarg1_);
  public final static native long SWIGVectorExtent_at(long jarg1, SWIGVectorExtent jarg1_, int jarg2);
  public final static native void SWIGVectorExtent_push_back(long jarg1, SWIGVectorExtent jarg1_, long jarg2, Extent jarg2_);
  public final static native int SWIGVectorChildPageSpec_size(long jarg1, SWIGVectorChildPageSpec jarg1_);
  public final static native long SWIGVectorChildPageSpec_at(long jarg1, SWIGVectorChildPageSpec jarg1_, int jarg2);
  public final static native void SWIGVectorChildPageSpec_push_back(long jarg1, SWIGVectorChildPageSpec jarg1_, long jarg2, ChildPageSpec jarg2_);
  public final static native int SWIGVectorCustomResource_size(long jarg1, SWIGVectorCustomResource jarg1_);
  public final static native long SWIGVectorCustomResource_at(long jarg1, SWIGVectorCustomResource jarg1_, int jarg2);
  public final static native void SWIGVectorCustomResource_push_back(long jarg1, SWIGVectorCustomResource jarg1_, long jarg2, CustomResource jarg2_);
  public final static native int SWIGVectorPendingStroke_size(long jarg1, SWIGVectorPendingStroke jarg1_);
  public final static native long SWIGVectorPendingStroke_at(long jarg1, SWIGVectorPendingStroke jarg1_, int jarg2);
  public final static native void SWIGVectorPendingStroke_push_back(long jarg1, SWIGVectorPendingStroke jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native int SWIGVectorInkStyle_size(long jarg1, SWIGVectorInkStyle jarg1_);
  public final static native long SWIGVectorInkStyle_at(long jarg1, SWIGVectorInkStyle jarg1_, int jarg2);
  public final static native void SWIGVectorInkStyle_push_back(long jarg1, SWIGVectorInkStyle jarg1_, long jarg2, InkStyle jarg2_);
  public final static native int SWIGVectorGlyph_size(long jarg1, SWIGVectorGlyph jarg1_);
  public final static native long SWIGVectorGlyph_at(long jarg1, SWIGVectorGlyph jarg1_, int jarg2);
  public final static native void SWIGVectorGlyph_push_back(long jarg1, SWIGVectorGlyph jarg1_, long jarg2, Glyph jarg2_);
  public final static native int SWIGVectorParallelogram_size(long jarg1, SWIGVectorParallelogram jarg1_);
  public final static native long SWIGVectorParallelogram_at(long jarg1, SWIGVectorParallelogram jarg1_, int jarg2);
  public final static native void SWIGVectorParallelogram_push_back(long jarg1, SWIGVectorParallelogram jarg1_, long jarg2, Parallelogram jarg2_);
  /**
   * SWIGVectorTagId holds bare longs, SWIGVectorAtkStringType and SWIGVectorString byte arrays,
   * and SWIGVectorMimeType ints; the other containers take elements by address and object.
   */
  public final static native int SWIGVectorTagId_size(long jarg1, SWIGVectorTagId jarg1_);
  public final static native long SWIGVectorTagId_at(long jarg1, SWIGVectorTagId jarg1_, int jarg2);
  public final static native void SWIGVectorTagId_push_back(long jarg1, SWIGVectorTagId jarg1_, long jarg2);
  public final static native int SWIGVectorAtkStringType_size(long jarg1, SWIGVectorAtkStringType jarg1_);
  public final static native byte[] SWIGVectorAtkStringType_at(long jarg1, SWIGVectorAtkStringType jarg1_, int jarg2);
  public final static native void SWIGVectorAtkStringType_push_back(long jarg1, SWIGVectorAtkStringType jarg1_, byte[] jarg2);
  public final static native int SWIGVectorString_size(long jarg1, SWIGVectorString jarg1_);
  public final static native byte[] SWIGVectorString_at(long jarg1, SWIGVectorString jarg1_, int jarg2);
  public final static native void SWIGVectorString_push_back(long jarg1, SWIGVectorString jarg1_, byte[] jarg2);
  public final static native int SWIGVectorMimeType_size(long jarg1, SWIGVectorMimeType jarg1_);
  public final static native int SWIGVectorMimeType_at(long jarg1, SWIGVectorMimeType jarg1_, int jarg2);
  public final static native void SWIGVectorMimeType_push_back(long jarg1, SWIGVectorMimeType jarg1_, int jarg2);
  public final static native long SelectionDataTypeLabels_get();
  public final static native long SelectionEventLabels_get();
  public final static native long SelectionStateLabels_get();
  /**
   * The selection calls take a Selection address and object. adjustToStrokeBoundaries takes a
   * float and returns a long, applyFontStyle takes a Transform, clone returns a long, and combine
   * takes another Selection with or without an int.
   */
  public final static native long Selection_adjustToStrokeBoundaries(long jarg1, Selection jarg1_, float jarg2);
  public final static native void Selection_applyFontStyle(long jarg1, Selection jarg1_, long jarg2, Transform jarg2_);
  public final static native long Selection_clone(long jarg1, Selection jarg1_);
  public final static native long Selection_combine__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_, int jarg3);
  public final static native long Selection_combine__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  /**
   * contains and intersects take another Selection, isAbove takes one and a boolean, and isEmpty
   * takes nothing.
   */
  public final static native boolean Selection_contains(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  /**
   * getExtent takes an int or nothing and returns a long; getInkItemsCount returns an int,
   * getLayout a long, and hasGlyph, hasPrimitive and hasStroke are boolean queries.
   */
  public final static native long Selection_getExtent__SWIG_0(long jarg1, Selection jarg1_, int jarg2);
  public final static native long Selection_getExtent__SWIG_1(long jarg1, Selection jarg1_);
  public final static native int Selection_getInkItemsCount(long jarg1, Selection jarg1_);
  public final static native long Selection_getLayout(long jarg1, Selection jarg1_);
  public final static native boolean Selection_hasGlyph(long jarg1, Selection jarg1_);
  public final static native boolean Selection_hasPrimitive(long jarg1, Selection jarg1_);
  public final static native boolean Selection_hasStroke(long jarg1, Selection jarg1_);
  /**
   * inkSegment returns a long, while inkWidth takes a LayoutItem, not a Selection, and returns a
   * float.
   */
  public final static native long Selection_inkSegment(long jarg1, Selection jarg1_);
  public final static native float Selection_inkWidth(long jarg1, LayoutItem jarg1_);
  public final static native boolean Selection_intersects(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  public final static native boolean Selection_isAbove(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_, boolean jarg3);
  public final static native boolean Selection_isEmpty(long jarg1, Selection jarg1_);
  /**
   * iterator and layoutItems each take a boolean or nothing and return a long.
   */
  public final static native long Selection_iterator__SWIG_0(long jarg1, Selection jarg1_, boolean jarg2);
  public final static native long Selection_iterator__SWIG_1(long jarg1, Selection jarg1_);
  public final static native long Selection_layoutItems__SWIG_0(long jarg1, Selection jarg1_, boolean jarg2);
  public final static native long Selection_layoutItems__SWIG_1(long jarg1, Selection jarg1_);
  public final static native float Selection_length(long jarg1, Selection jarg1_);
  /**
   * reset takes nothing or a ModelLock; a ModelLock is built from a Page, a Document, a Layout or
   * a Content.
   */
  public final static native void Selection_reset__SWIG_0(long jarg1, Selection jarg1_);
  public final static native void Selection_reset__SWIG_1(long jarg1, Selection jarg1_, long jarg2, ModelLock jarg2_);
  public final static native long Selection_selectAll(long jarg1, Selection jarg1_);
  /**
   * Across the select calls the __SWIG_0 form carries one more trailing int than the next:
   * selectByType__SWIG_0 takes two ints and __SWIG_1 one, and selectLayer__SWIG_0 takes a name and
   * an int while __SWIG_1 takes only the name. selectPolygon has two such pairs, a Path with or
   * without the int and a Point with two ints or one; selectInkItemIfValid, selectInkSegment,
   * selectRectangle, selectLayoutItem, selectLayoutGroup, selectTag, selectTags and
   * selectStrokeIds follow suit.
   */
  public final static native long Selection_selectByType__SWIG_0(long jarg1, Selection jarg1_, int jarg2, int jarg3);
  public final static native long Selection_selectByType__SWIG_1(long jarg1, Selection jarg1_, int jarg2);
  public final static native long Selection_selectInkItemIfValid__SWIG_0(long jarg1, Selection jarg1_, long jarg2, int jarg3);
  public final static native long Selection_selectInkItemIfValid__SWIG_1(long jarg1, Selection jarg1_, long jarg2);
  public final static native void Selection_selectInkSegment__SWIG_0(long jarg1, Selection jarg1_, long jarg2, int jarg3);
  public final static native void Selection_selectInkSegment__SWIG_1(long jarg1, Selection jarg1_, long jarg2);
  public final static native long Selection_selectStrokeIds__SWIG_0(long jarg1, Selection jarg1_, boolean jarg2, long jarg3, int jarg4);
  public final static native long Selection_selectLayer__SWIG_0(long jarg1, Selection jarg1_, byte[] jarg2, int jarg3);
  public final static native long Selection_selectLayer__SWIG_1(long jarg1, Selection jarg1_, byte[] jarg2);
  public final static native long Selection_selectLayoutItem__SWIG_0(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_, int jarg3);
  public final static native long Selection_selectLayoutItem__SWIG_1(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_);
  public final static native long Selection_selectLayoutGroup__SWIG_0(long jarg1, Selection jarg1_, long jarg2, LayoutGroup jarg2_, int jarg3);
  public final static native long Selection_selectLayoutGroup__SWIG_1(long jarg1, Selection jarg1_, long jarg2, LayoutGroup jarg2_);
  /**
   * selectNone, like selectAll, takes nothing and returns a long.
   */
  public final static native long Selection_selectNone(long jarg1, Selection jarg1_);
  public final static native long Selection_selectPolygon__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Path jarg2_, int jarg3);
  public final static native long Selection_selectPolygon__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Path jarg2_);
  public final static native long Selection_selectPolygon__SWIG_2(long jarg1, Selection jarg1_, long jarg2, Point jarg2_, int jarg3, int jarg4);
  public final static native long Selection_selectPolygon__SWIG_3(long jarg1, Selection jarg1_, long jarg2, Point jarg2_, int jarg3);
  public final static native long Selection_selectRectangle__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_, int jarg3);
  public final static native long Selection_selectRectangle__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_);

	// This file is an excerpt of a larger class. It declares a range of native JNI bindings
	// for the core engine's selection, settings, predictor, sprite, text, transform and view
	// types, plus a set of delete hooks. The other parts of the class hold the remaining members.
  public final static native void Transform_invert2(long jarg1, Transform jarg1_);
  /**
   * The 2-suffixed calls (invert2, translate2, scale2, rotate2, shear2, shearX2, shearY2,
   * multiply2) return nothing, while inverted and multiplied return a long. translate2 takes two
   * floats or a Point, and rotate2 one float or three.
   */
  public final static native void Transform_translate2__SWIG_0(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_translate2__SWIG_1(long jarg1, Transform jarg1_, long jarg2, Point jarg2_);
  public final static native void Transform_scale2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_rotate2__SWIG_0(long jarg1, Transform jarg1_, float jarg2);
  public final static native void Transform_rotate2__SWIG_1(long jarg1, Transform jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native void Transform_shear2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_shearY2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_shearX2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  /**
   * map takes an x and y and returns a long. setIdentity takes nothing, and fixRemarkableValues
   * takes a float or nothing and returns a long.
   */
  public final static native long Transform_map(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_setIdentity(long jarg1, Transform jarg1_);
  public final static native long Transform_fixRemarkableValues__SWIG_0(long jarg1, Transform jarg1_, float jarg2);
  public final static native long Transform_fixRemarkableValues__SWIG_1(long jarg1, Transform jarg1_);
  /**
   * isExactIdentity and isIdentity are separate, as are isRotation and maybeRotation; rawAngle
   * returns a double while getAngle returns a long.
   */
  public final static native boolean Transform_isExactIdentity(long jarg1, Transform jarg1_);
  public final static native boolean Transform_isIdentity(long jarg1, Transform jarg1_);
  public final static native boolean Transform_isRotation(long jarg1, Transform jarg1_);
  public final static native boolean Transform_maybeRotation(long jarg1, Transform jarg1_);
  public final static native double Transform_rawAngle(long jarg1, Transform jarg1_);
  public final static native long Transform_getAngle(long jarg1, Transform jarg1_);
  public final static native boolean Transform_isTranslation(long jarg1, Transform jarg1_);
  /**
   * Translation, scale and shear components are read one float per call.
   */
  public final static native float Transform_getXTranslate(long jarg1, Transform jarg1_);
  public final static native float Transform_getYTranslate(long jarg1, Transform jarg1_);
  public final static native float Transform_getXScale(long jarg1, Transform jarg1_);
  public final static native float Transform_getYScale(long jarg1, Transform jarg1_);
  public final static native float Transform_getXShear(long jarg1, Transform jarg1_);
  public final static native float Transform_getYShear(long jarg1, Transform jarg1_);
  /**
   * invertible is a separate query from inverted. scaleFromPoint takes two floats and a Point and
   * returns a long, and almostEqual takes a tolerance or none.
   */
  public final static native boolean Transform_invertible(long jarg1, Transform jarg1_);
  public final static native long Transform_scaleFromPoint(long jarg1, Transform jarg1_, float jarg2, float jarg3, long jarg4, Point jarg4_);
  public final static native boolean Transform_almostEqual__SWIG_0(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_, float jarg3);
  public final static native boolean Transform_almostEqual__SWIG_1(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  public final static native long Transform_inverted(long jarg1, Transform jarg1_);
  public final static native long Transform_multiplied(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  public final static native void Transform_multiply2(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  public final static native byte[] Transform_toString(long jarg1, Transform jarg1_);

  /**
   * TransitionContext has one boolean field, internalStateLocked, with a setter and getter.
   */
  public final static native void TransitionContext_internalStateLocked_set(long jarg1, TransitionContext jarg1_, boolean jarg2);
  public final static native boolean TransitionContext_internalStateLocked_get(long jarg1, TransitionContext jarg1_);

  /**
   * owns_lock returns a boolean. new_StateMachineLock takes one or two bare longs, each with or
   * without a boolean, or another lock.
   */
  public final static native boolean StateMachineLock_owns_lock(long jarg1, StateMachineLock jarg1_);

  /**
   * Settings_getInstance is static and returns a long; the rest are boolean getter and setter
   * pairs, plus indentFactor as a float.
   */
  public final static native long Settings_getInstance();
  public final static native void Settings_setAssertOnError(long jarg1, Settings jarg1_, boolean jarg2);
  public final static native boolean Settings_assertOnError(long jarg1, Settings jarg1_);
  public final static native boolean Settings_isGestureNNEnabled(long jarg1, Settings jarg1_);
  public final static native void Settings_enableGestureNN(long jarg1, Settings jarg1_, boolean jarg2);
  public final static native boolean Settings_isFontCachingEnabled(long jarg1, Settings jarg1_);
  public final static native void Settings_enableFontCaching(long jarg1, Settings jarg1_, boolean jarg2);
  public final static native float Settings_indentFactor(long jarg1, Settings jarg1_);
  public final static native boolean Settings_isEventLoggerEnabled(long jarg1, Settings jarg1_);
  public final static native void Settings_enableEventLogger(long jarg1, Settings jarg1_, boolean jarg2);
  public final static native boolean Settings_isMigrationAtSyncEnabled(long jarg1, Settings jarg1_);
  public final static native void Settings_enableMigrationAtSync(long jarg1, Settings jarg1_, boolean jarg2);

  /**
   * A Sprite has a source Rectangle, a destination Extent, an int colour and two Transforms, each
   * with a setter and getter; batchID has only a getter, and crop takes an Extent.
   */
  public final static native void Sprite_srcRectangle_set(long jarg1, Sprite jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Sprite_srcRectangle_get(long jarg1, Sprite jarg1_);
  public final static native void Sprite_destExtent_set(long jarg1, Sprite jarg1_, long jarg2, Extent jarg2_);
  public final static native long Sprite_destExtent_get(long jarg1, Sprite jarg1_);
  public final static native void Sprite_color_set(long jarg1, Sprite jarg1_, int jarg2);
  public final static native int Sprite_color_get(long jarg1, Sprite jarg1_);
  public final static native void Sprite_initTransform_set(long jarg1, Sprite jarg1_, long jarg2, Transform jarg2_);
  public final static native long Sprite_initTransform_get(long jarg1, Sprite jarg1_);
  public final static native void Sprite_deltaTransform_set(long jarg1, Sprite jarg1_, long jarg2, Transform jarg2_);
  public final static native long Sprite_deltaTransform_get(long jarg1, Sprite jarg1_);
  public final static native long Sprite_batchID_get(long jarg1, Sprite jarg1_);
  public final static native void Sprite_crop(long jarg1, Sprite jarg1_, long jarg2, Extent jarg2_);

  /**
   * Each delete_ call takes only the bare address, with no wrapper object beside it; the Box,
   * Context and AtomicString releases sit here, apart from the main block near the end.
   */
  public final static native void delete_Box(long jarg1);

  /**
   * StrokeOffsets holds two floats and two longs, and TimingOffsets two longs, fromBegin and
   * toEnd, each field with a setter and getter.
   */
  public final static native void StrokeOffsets_beginInterpolation_set(long jarg1, StrokeOffsets jarg1_, float jarg2);
  public final static native float StrokeOffsets_beginInterpolation_get(long jarg1, StrokeOffsets jarg1_);
  public final static native void StrokeOffsets_endInterpolation_set(long jarg1, StrokeOffsets jarg1_, float jarg2);
  public final static native float StrokeOffsets_endInterpolation_get(long jarg1, StrokeOffsets jarg1_);
  public final static native void StrokeOffsets_fromBegin_set(long jarg1, StrokeOffsets jarg1_, long jarg2);
  public final static native long StrokeOffsets_fromBegin_get(long jarg1, StrokeOffsets jarg1_);
  public final static native void StrokeOffsets_toEnd_set(long jarg1, StrokeOffsets jarg1_, long jarg2);
  public final static native long StrokeOffsets_toEnd_get(long jarg1, StrokeOffsets jarg1_);
  public final static native void TimingOffsets_fromBegin_set(long jarg1, TimingOffsets jarg1_, long jarg2);
  public final static native long TimingOffsets_fromBegin_get(long jarg1, TimingOffsets jarg1_);
  public final static native void TimingOffsets_toEnd_set(long jarg1, TimingOffsets jarg1_, long jarg2);
  public final static native long TimingOffsets_toEnd_get(long jarg1, TimingOffsets jarg1_);

  public final static native byte[] TABLE_get();
  public final static native byte[] TEXT_DOCUMENT_get();

  public final static native void delete_Context(long jarg1);

  public final static native void delete_AtomicString(long jarg1);

  /**
   * SemiAxis holds an int axis, a boolean beforeBound and a float bound; new_SemiAxis__SWIG_1
   * takes them as int, float, boolean. isDefined and isUndefined are separate queries, and
   * Rectangle_clip takes one.
   */
  public final static native void SemiAxis_axis_set(long jarg1, SemiAxis jarg1_, int jarg2);
  public final static native int SemiAxis_axis_get(long jarg1, SemiAxis jarg1_);
  public final static native void SemiAxis_beforeBound_set(long jarg1, SemiAxis jarg1_, boolean jarg2);
  public final static native boolean SemiAxis_beforeBound_get(long jarg1, SemiAxis jarg1_);
  public final static native void SemiAxis_bound_set(long jarg1, SemiAxis jarg1_, float jarg2);
  public final static native float SemiAxis_bound_get(long jarg1, SemiAxis jarg1_);
  public final static native boolean SemiAxis_isDefined(long jarg1, SemiAxis jarg1_);
  public final static native boolean SemiAxis_isUndefined(long jarg1, SemiAxis jarg1_);

  public final static native byte[] TRACE_get();

  /**
   * tags takes a byte array and returns a long. selectTag takes a bare long with or without an
   * int, and selectTags a SWIGVectorTagId with or without an int.
   */
  public final static native long Selection_tags(long jarg1, Selection jarg1_, byte[] jarg2);
  public final static native long Selection_selectTag__SWIG_1(long jarg1, Selection jarg1_, long jarg2);
  public final static native long Selection_selectTag__SWIG_0(long jarg1, Selection jarg1_, long jarg2, int jarg3);
  public final static native long Selection_selectTags__SWIG_0(long jarg1, Selection jarg1_, long jarg2, SWIGVectorTagId jarg2_, int jarg3);
  public final static native long Selection_selectTags__SWIG_1(long jarg1, Selection jarg1_, long jarg2, SWIGVectorTagId jarg2_);
  public final static native long Selection_selectStrokeIds__SWIG_1(long jarg1, Selection jarg1_, boolean jarg2, long jarg2_);
  /**
   * valid returns a boolean, transform takes a Transform, setMode an int, and toString returns
   * bytes.
   */
  public final static native boolean Selection_valid(long jarg1, Selection jarg1_);
  public final static native void Selection_transform(long jarg1, Selection jarg1_, long jarg2, Transform jarg2_);
  public final static native void Selection_setMode(long jarg1, Selection jarg1_, int jarg2);
  public final static native byte[] Selection_toString(long jarg1, Selection jarg1_);

  /**
   * The three queries each take a Content and a byte array, returning a boolean, a long and an
   * int.
   */
  public final static native boolean TextStructureProvider_getHideListItems(long jarg1, TextStructureProvider jarg1_, long jarg2, Content jarg2_, byte[] jarg3);
  public final static native long TextStructureProvider_getGeometry(long jarg1, TextStructureProvider jarg1_, long jarg2, Content jarg2_, byte[] jarg3);
  public final static native int TextStructureProvider_getMaxIndentationLevel(long jarg1, TextStructureProvider jarg1_, long jarg2, Content jarg2_, byte[] jarg3);

  public final static native byte[] UNKNOWN_get();

  public final static native void delete_DVector2(long jarg1);

  public final static native void delete_IObjectManagerFactory(long jarg1);

  /**
   * getItemCount returns an int, and getItemAt takes an int and returns a long.
   */
  public final static native long TypesetData_getItemAt(long jarg1, TypesetData jarg1_, int jarg2);
  public final static native int TypesetData_getItemCount(long jarg1, TypesetData jarg1_);

  /**
   * VinculumFactor_get returns a float with no argument.
   */
  public final static native float VinculumFactor_get();

  public final static native void delete_HorizontalLineSet(long jarg1);

  /**
   * VerticalLineSet has getters only, set through new_VerticalLineSet's six arguments, mirroring
   * HorizontalLineSet.
   */
  public final static native int VerticalLineSet_count_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_dx_get(long jarg1, VerticalLineSet jarg1_);
  public final static native int VerticalLineSet_first_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_x0_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_y1_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_y2_get(long jarg1, VerticalLineSet jarg1_);

  public final static native void delete_Glyph(long jarg1);

  public final static native void delete_CaptureInfo(long jarg1);

  public final static native void delete_Document(long jarg1);

  public final static native void delete_ChildPageSpec(long jarg1);

  public final static native byte[] TEXT_get();

  public final static native void delete_Content(long jarg1);

  public final static native void delete_InkStroke(long jarg1);

  /**
   * URINotifier has its own SWIGUpcast and takes listeners as bare longs. linkActivated takes a
   * byte array and isEmpty returns a boolean; URIListener declares the same two.
   */
  public final static native long URINotifier_SWIGUpcast(long jarg1);
  public final static native void URINotifier_addURIListener(long jarg1, URINotifier jarg1_, long jarg2);
  public final static native void URINotifier_removeURIListener(long jarg1, URINotifier jarg1_, long jarg2);

  public final static native void URINotifier_linkActivated(long jarg1, URINotifier jarg1_, byte[] jarg2);
  public final static native boolean URINotifier_isEmpty(long jarg1, URINotifier jarg1_);

  public final static native void URIListener_linkActivated(long jarg1, URIListener jarg1_, byte[] jarg2);
  public final static native boolean URIListener_isEmpty(long jarg1, URIListener jarg1_);

  /**
   * SpanInterval holds two int char positions, each with a getter and setter; new_SpanInterval
   * takes both.
   */
  public final static native int SpanInterval_beginCharPosition_get(long jarg1, SpanInterval jarg1_);
  public final static native void SpanInterval_beginCharPosition_set(long jarg1, SpanInterval jarg1_, int jarg2);
  public final static native int SpanInterval_endCharPosition_get(long jarg1, SpanInterval jarg1_);
  public final static native void SpanInterval_endCharPosition_set(long jarg1, SpanInterval jarg1_, int jarg2);

  /**
   * SinglePointerPredictor keeps its pointer id and iteration count as longs and its report rate
   * as a long. setWritingModeParams takes the same kinds as MotionEventPredictor's, update takes
   * two doubles and a long, initStrokePrediction takes nothing, and onTouchEvent takes a bare long
   * and a MotionEvent object.
   */
  public final static native long SinglePointerPredictor_getPointerId(long jarg1, SinglePointerPredictor jarg1_);
  public final static native void SinglePointerPredictor_setPointerId(long jarg1, SinglePointerPredictor jarg1_, long jarg2);
  public final static native long SinglePointerPredictor_getNumIterations(long jarg1, SinglePointerPredictor jarg1_);
  public final static native void SinglePointerPredictor_setReportRate(long jarg1, SinglePointerPredictor jarg1_, long jarg2);
  public final static native void SinglePointerPredictor_setWritingModeParams(long jarg1, SinglePointerPredictor jarg1_, double jarg2, double jarg3, long jarg4, long jarg5);
  public final static native long SinglePointerPredictor_predict(long jarg1, SinglePointerPredictor jarg1_, long jarg2);
  public final static native void SinglePointerPredictor_update(long jarg1, SinglePointerPredictor jarg1_, double jarg2, double jarg3, long jarg4);
  public final static native void SinglePointerPredictor_initStrokePrediction(long jarg1, SinglePointerPredictor jarg1_);
  public final static native void SinglePointerPredictor_onTouchEvent(long jarg1, SinglePointerPredictor jarg1_, long jarg2, MotionEvent jarg3);

  public final static native void delete_Extent(long jarg1);

  /**
   * A TypesetItem reports its type and decorations as ints and its label as bytes. getStrokeCount
   * and getStrokeAt give strokes, getAlternateCount an int, and getParallelogram, getExtent and
   * getLines longs, with hasLines as a boolean.
   */
  public final static native int TypesetItem_getType(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getFirstDecoration(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getLastDecoration(long jarg1, TypesetItem jarg1_);
  public final static native byte[] TypesetItem_getLabel(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getStrokeCount(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getStrokeAt(long jarg1, TypesetItem jarg1_, int jarg2);
  /**
   * setPrimitiveData and getData take a Java Object followed by a long; getData returns nothing,
   * so its result can only come back through what it is given.
   */
  public final static native void TypesetItem_setPrimitiveData(long jarg1, TypesetItem jarg1_, Object jarg2, long jarg2_);
  public final static native void TypesetItem_getData(long jarg1, TypesetItem jarg1_, Object jarg2, long jarg2_);
  public final static native int TypesetItem_getAlternateCount(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getParallelogram(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getExtent(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getLines(long jarg1, TypesetItem jarg1_);
  public final static native boolean TypesetItem_hasLines(long jarg1, TypesetItem jarg1_);
  /**
   * setGlyphGeometry takes a Parallelogram and a GlyphLines, the same pair new_Glyph__SWIG_2
   * takes.
   */
  public final static native void TypesetItem_setGlyphGeometry(long jarg1, TypesetItem jarg1_, long jarg2, Parallelogram jarg2_, long jarg3, GlyphLines jarg3_);

  /**
   * setTransform takes a Transform, and newRef returns a long. transform and itransform here take
   * a boolean; their no-argument forms are declared further down.
   */
  public final static native void ViewTransform_setTransform(long jarg1, ViewTransform jarg1_, long jarg2, Transform jarg2_);
  public final static native long ViewTransform_newRef(long jarg1, ViewTransform jarg1_);
  public final static native long ViewTransform_transform__SWIG_0(long jarg1, ViewTransform jarg1_, boolean jarg2);
  public final static native long ViewTransform_itransform__SWIG_0(long jarg1, ViewTransform jarg1_, boolean jarg2);
  /**
   * map and imap take an x and y and return a long; the same names also have Point, PointerInfo
   * and Extent forms further down, numbered __SWIG_1 to __SWIG_3, and mapX, mapY, imapX and imapY
   * return single floats.
   */
  public final static native long ViewTransform_map__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native long ViewTransform_imap__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native float ViewTransform_scaleX(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_scaleY(long jarg1, ViewTransform jarg1_);
  /**
   * verticalScrollTo takes an Extent and two ints, and pan takes a Point.
   */
  public final static native void ViewTransform_verticalScrollTo(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4);
  public final static native void ViewTransform_pan(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  /**
   * fitToWidth is static: it takes an Extent, four floats and two ints and returns a long. fitTo
   * has three forms after the Extent, dropping a trailing int each time.
   */
  public final static native long ViewTransform_fitToWidth(long jarg1, Extent jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, int jarg6, int jarg7);
  public final static native void ViewTransform_fitTo__SWIG_0(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg2__, int jarg3, int jarg4, int jarg5);
  public final static native void ViewTransform_fitTo__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg2__, int jarg3, int jarg4);
  public final static native void ViewTransform_fitTo__SWIG_2(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg2__, int jarg3);
  /**
   * zoomAt takes a Point and a float. setZoomOffset takes a Point or an x and y, zoomOffset
   * returns a long, zoomScale and setZoomScale use a float, and hasZoomOffset is a boolean.
   */
  public final static native void ViewTransform_zoomAt(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_, float jarg3);
  public final static native void ViewTransform_setZoomOffset__SWIG_0(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native void ViewTransform_setZoomOffset__SWIG_1(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native long ViewTransform_zoomOffset(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_zoomScale(long jarg1, ViewTransform jarg1_);
  public final static native void ViewTransform_setZoomScale(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native boolean ViewTransform_hasZoomOffset(long jarg1, ViewTransform jarg1_);
  /**
   * setDPI takes two floats and, unlike the other setters here, returns a boolean; dpiX and dpiY
   * read the two values back.
   */
  public final static native boolean ViewTransform_setDPI(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native float ViewTransform_dpiX(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_dpiY(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_mapX(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_mapY(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_imapX(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_imapY(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native long ViewTransform_map__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native long ViewTransform_imap__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native long ViewTransform_map__SWIG_2(long jarg1, ViewTransform jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native long ViewTransform_imap__SWIG_2(long jarg1, ViewTransform jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native long ViewTransform_map__SWIG_3(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_);
  public final static native long ViewTransform_imap__SWIG_3(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_);

  public final static native void delete_GuidePositioning(long jarg1);

  public final static native void delete_HSLColorInversionPolicy(long jarg1);

  public final static native void delete_GuideData(long jarg1);

  public final static native void delete_IObjectManager(long jarg1);

  public final static native void delete_CustomResource(long jarg1);

  public final static native void delete_IdentityColorInversionPolicy(long jarg1);

  public final static native void delete_BackgroundDescription(long jarg1);

  public final static native void delete_GlyphLines(long jarg1);

  /**
   * TextImpl keeps both UTF-8 and UTF-16 positions for each glyph because the two encodings give
   * different offsets for the same character: in "aé", the é starts at UTF-8 byte 1 and ends after
   * byte 2, but covers only UTF-16 unit 1. The IndexAt calls take an int position and return an
   * int glyph index.
   */
  public final static native int TextImpl_getGlyphCount(long jarg1, TextImpl jarg1_);
  public final static native byte[] TextImpl_getGlyphLabelAt(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphUtf8BeginAt(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphUtf8EndAt(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphUtf16BeginAt(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphUtf16EndAt(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphIndexUtf8At(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphIndexUtf16At(long jarg1, TextImpl jarg1_, int jarg2);

  public final static native void delete_GlyphMetrics(long jarg1);

  public final static native long ViewTransform_transform__SWIG_1(long jarg1, ViewTransform jarg1_);
  public final static native long ViewTransform_itransform__SWIG_1(long jarg1, ViewTransform jarg1_);

  public final static native void delete_IConfigurationUpdateListener(long jarg1);

  public final static native void delete_ActiveArea(long jarg1);
  public final static native void delete_CenterEllipticArc(long jarg1);
  public final static native void delete_DefaultPendingStrokeIdProvider(long jarg1);
  public final static native void delete_EngineError(long jarg1);
  public final static native void delete_GlyphSlices(long jarg1);
  public final static native void delete_IPendingStrokeIdProvider(long jarg1);

  public final static native void delete_GuideIterator(long jarg1);

  public final static native void delete_EndpointEllipticArc(long jarg1);

  /**
   * decomposeQR returns nothing and takes two more Transforms by address and object, so its
   * results can only come back through the objects it is given.
   */
  public final static native void Transform_decomposeQR(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_, long jarg3, Transform jarg3_);

  public final static native void delete_IGlyph_getAlternateAt_result_t(long jarg1);

  /**
   * ValuedAngle_Undefined is a function, not a _get reader, and fromDegrees is static. degrees and
   * value both return doubles, each with a float twin.
   */
  public final static native long ValuedAngle_Undefined();
  public final static native long ValuedAngle_fromDegrees(double jarg1);
  public final static native boolean ValuedAngle_isDefined(long jarg1, ValuedAngle jarg1_);
  public final static native boolean ValuedAngle_isUndefined(long jarg1, ValuedAngle jarg1_);
  public final static native boolean ValuedAngle_strictlyEquals(long jarg1, ValuedAngle jarg1_, long jarg2, ValuedAngle jarg2_);
  public final static native double ValuedAngle_degrees(long jarg1, ValuedAngle jarg1_);
  public final static native double ValuedAngle_value(long jarg1, ValuedAngle jarg1_);
  public final static native float ValuedAngle_degreesAsFloat(long jarg1, ValuedAngle jarg1_);
  public final static native float ValuedAngle_valueAsFloat(long jarg1, ValuedAngle jarg1_);

  /**
   * convertButtonType is static and maps an int to an int.
   */
  public final static native int convertButtonType(int in);

  /**
   * StyleSelectorIterator_equals compares with a bare long. getSelector returns bytes and
   * getResolvedStyle a long, while isAtEnd and next drive the walk.
   */
  public final static native boolean StyleSelectorIterator_equals(long jarg1, StyleSelectorIterator jarg1_, long jarg2);
  /**
   * TransitionStates_get is a table reader like the Labels readers, though it sits among the style
   * selector calls.
   */
  public final static native long TransitionStates_get();
  public final static native byte[] StyleSelectorIterator_getSelector(long jarg1, StyleSelectorIterator jarg1_);
  public final static native long StyleSelectorIterator_getResolvedStyle(long jarg1, StyleSelectorIterator jarg1_);
  public final static native boolean StyleSelectorIterator_isAtEnd(long jarg1, StyleSelectorIterator jarg1_);
  public final static native void StyleSelectorIterator_next(long jarg1, StyleSelectorIterator jarg1_);


/**
 * JNI bridge class. Declares the native entry points that release native objects,
 * create native objects through their constructors, and run a few helper calls on
 * file types, patterns, logging and geometry.
 */

  /**
   * Each delete_ call releases the native object behind the handle it is given. After the call
   * that handle points at nothing, so no later call here may receive it. Classes outside
   * com.evtatec.atk.core cannot reach these methods because the class is package-private.
   */
  public final static native void delete_InkStyle(long jarg1);
  public final static native void delete_InputCharacter(long jarg1);
  public final static native void delete_Insets(long jarg1);
  public final static native void delete_IntInterval(long jarg1);
  public final static native void delete_Json(long jarg1);
  public final static native void delete_JsonObjectIterator(long jarg1);
  public final static native void delete_LanguageUpdater(long jarg1);
  public final static native void delete_LayerIterator(long jarg1);
  public final static native void delete_Layout(long jarg1);
  public final static native void delete_LayoutGroup(long jarg1);
  public final static native void delete_LayoutItem(long jarg1);
  public final static native void delete_LayoutItemArc(long jarg1);
  public final static native void delete_LayoutItemDecoration(long jarg1);
  public final static native void delete_LayoutItemGuide(long jarg1);
  public final static native void delete_LayoutItemIterator(long jarg1);
  public final static native void delete_LayoutItemLine(long jarg1);
  public final static native void delete_LayoutItemObject(long jarg1);
  public final static native void delete_LayoutItemPoint(long jarg1);
  public final static native void delete_LayoutItemString(long jarg1);
  public final static native void delete_LayoutItemStroke(long jarg1);
  public final static native void delete_LayoutIterator(long jarg1);
  public final static native void delete_LayoutObjectData(long jarg1);
  public final static native void delete_Line(long jarg1);
  public final static native void delete_LineSegment(long jarg1);
  public final static native void delete_LogIndenter(long jarg1);
  public final static native void delete_Logger(long jarg1);
  public final static native void delete_MapCompare(long jarg1);
  public final static native void delete_MessageListener(long jarg1);
  public final static native void delete_MessageNotifier(long jarg1);
  public final static native void delete_ModelLock(long jarg1);
  public final static native void delete_MotionEvent(long jarg1);
  public final static native void delete_MotionEventPredictor(long jarg1);
  public final static native void delete_MotionFilter(long jarg1);
  public final static native void delete_MotionPredictionParams(long jarg1);
  public final static native void delete_Page(long jarg1);
  public final static native void delete_PageFormat(long jarg1);
  public final static native void delete_Parallelogram(long jarg1);
  public final static native void delete_Path(long jarg1);
  public final static native void delete_PathToStrokeOffsets(long jarg1);
  public final static native void delete_PendingStroke(long jarg1);
  public final static native void delete_Point(long jarg1);
  public final static native void delete_PointerInfo(long jarg1);
  public final static native void delete_PointerInfoData(long jarg1);
  public final static native void delete_Rectangle(long jarg1);
  public final static native void delete_Renderer(long jarg1);
  public final static native void delete_RenderingUpdateSession(long jarg1);
  public final static native void delete_SWIGGlyphMetricsList(long jarg1);
  public final static native void delete_SWIGRectangleList(long jarg1);
  public final static native void delete_SWIGVectorAtkStringType(long jarg1);
  public final static native void delete_SWIGVectorChildPageSpec(long jarg1);
  public final static native void delete_SWIGVectorCustomResource(long jarg1);
  public final static native void delete_SWIGVectorExtent(long jarg1);
  public final static native void delete_SWIGVectorMimeType(long jarg1);
  public final static native void delete_SWIGVectorMotionEvent(long jarg1);
  public final static native void delete_SWIGVectorPendingStroke(long jarg1);
  public final static native void delete_SWIGVectorPoint(long jarg1);
  public final static native void delete_SWIGVectorPointerInfo(long jarg1);
  public final static native void delete_SWIGVectorSpanInterval(long jarg1);
  public final static native void delete_SWIGVectorString(long jarg1);
  public final static native void delete_SWIGVectorTagId(long jarg1);
  public final static native void delete_Selection(long jarg1);
  public final static native void delete_SemiAxis(long jarg1);
  public final static native void delete_Settings(long jarg1);
  public final static native void delete_SinglePointerPredictor(long jarg1);
  public final static native void delete_SpanInterval(long jarg1);
  public final static native void delete_Sprite(long jarg1);
  public final static native void delete_StateMachineLock(long jarg1);
  public final static native void delete_StrokeOffsets(long jarg1);
  public final static native void delete_StyleSelectorIterator(long jarg1);
  public final static native void delete_TextImpl(long jarg1);
  public final static native void delete_TextStructureProvider(long jarg1);
  public final static native void delete_TimingOffsets(long jarg1);
  public final static native void delete_Transform(long jarg1);
  public final static native void delete_TransitionContext(long jarg1);
  public final static native void delete_TypesetData(long jarg1);
  public final static native void delete_TypesetItem(long jarg1);
  public final static native void delete_URIListener(long jarg1);
  public final static native void delete_URINotifier(long jarg1);
  public final static native void delete_ValuedAngle(long jarg1);
  public final static native void delete_VerticalLineSet(long jarg1);
  public final static native void delete_ViewTransform(long jarg1);
  /**
   * File types cross as int codes: getFileExtension and getFileExtensions return byte arrays,
   * getFileExtensionList and getTypeNames return longs, and getMimeTypeFromPath and
   * getMimeTypeFromTypeName go the other way, from bytes to an int. SWIGVectorMimeType also holds
   * ints.
   */
  public final static native byte[] getFileExtension(int jarg1);
  public final static native long getFileExtensionList(int jarg1);
  public final static native byte[] getFileExtensions(int jarg1);
  public final static native int getMimeTypeFromPath(byte[] jarg1);
  public final static native int getMimeTypeFromTypeName(byte[] jarg1);
  public final static native byte[] getName(int jarg1);
  public final static native byte[] getTypeName(int jarg1);
  public final static native long getTypeNames(int jarg1);
  /**
   * hasButtonType takes two ints and returns a boolean.
   */
  public final static native boolean hasButtonType(int jarg1, int jarg2);
  /**
   * insetForPattern returns a Java float array for an int pattern code, the only float array
   * result in the class.
   */
  public final static native float[] insetForPattern(int jarg1);
  public final static native boolean isImage(int jarg1);
  public final static native boolean isTextual(int jarg1);
  /**
   * logDisable takes nothing, logEnable an int or nothing, and logSelection a Selection by address
   * and object.
   */
  public final static native void logDisable();
  public final static native void logEnable__SWIG_0(int jarg1);
  public final static native void logEnable__SWIG_1();
  public final static native void logSelection(long jarg1, Selection jarg1_);
  /**
   * The free mapped functions take a Point, PointerInfo, Line, Rectangle, Extent, Insets or Path
   * plus a Transform and return a long; Extent, Insets and Path also declare their own mapped.
   */
  public final static native long mapped__SWIG_0(long jarg1, Point jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_1(long jarg1, PointerInfo jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_2(long jarg1, Line jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_3(long jarg1, Rectangle jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_4(long jarg1, Extent jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_5(long jarg1, Insets jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_6(long jarg1, Path jarg1_, long jarg2, Transform jarg2_);
  /**
   * Each new_ function returns the long address of a fresh native object, which the matching
   * delete_ function later takes. new_ActiveArea takes an existing ActiveArea.
   */
  public final static native long new_ActiveArea(long jarg1, ActiveArea jarg1_);
  public final static native long new_AtomicString();
  public final static native long new_BackgroundDescription();
  /**
   * The CaptureInfo constructors take a PointerInfo and a bare long, with or without an int, or a
   * bare long alone.
   */
  public final static native long new_CaptureInfo__SWIG_0(long jarg1, PointerInfo jarg1_, long jarg2);
  public final static native long new_CaptureInfo__SWIG_1(long jarg1, PointerInfo jarg1_, long jarg2, int jarg3);
  public final static native long new_CaptureInfo__SWIG_2(long jarg1, PointerInfo jarg1_, long jarg2);
  public final static native long new_CaptureInfo__SWIG_3(long jarg1);
  public final static native long new_CenterEllipticArc();
  public final static native long new_ChildPageSpec__SWIG_0();
  public final static native long new_ChildPageSpec__SWIG_1(byte[] jarg1, long jarg2, Extent jarg2_);
  public final static native long new_Content();
  public final static native long new_CustomResource__SWIG_0(byte[] jarg1, int jarg2);
  public final static native long new_CustomResource__SWIG_1(byte[] jarg1);
  public final static native long new_DVector2__SWIG_0();
  public final static native long new_DVector2__SWIG_1(double jarg1, double jarg2);
  public final static native long new_DefaultPendingStrokeIdProvider();
  public final static native long new_EndpointEllipticArc();
  public final static native long new_EngineError__SWIG_0(int jarg1);
  public final static native long new_EngineError__SWIG_1(int jarg1, String jarg2);
  /**
   * new_Extent takes nothing, a bare long, or four floats.
   */
  public final static native long new_Extent__SWIG_0();
  public final static native long new_Extent__SWIG_1(long jarg1);
  public final static native long new_Extent__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_GlyphLines();
  public final static native long new_GlyphMetrics();
  public final static native long new_GlyphSlices();
  /**
   * A Glyph is built from an InputCharacter, then a bare long and a byte array, a Parallelogram
   * and a byte array, or a Parallelogram, a GlyphLines and a byte array.
   */
  public final static native long new_Glyph__SWIG_0(long jarg1, InputCharacter jarg1_, long jarg2, byte[] jarg3);
  public final static native long new_Glyph__SWIG_1(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, byte[] jarg3);
  public final static native long new_Glyph__SWIG_2(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, long jarg3, GlyphLines jarg3_, byte[] jarg4);
  /**
   * GuideData is built from a VerticalLineSet or a HorizontalLineSet, each with or without an int.
   */
  public final static native long new_GuideData__SWIG_0(long jarg1, VerticalLineSet jarg1_);
  public final static native long new_GuideData__SWIG_1(long jarg1, VerticalLineSet jarg1_, int jarg2);
  public final static native long new_GuideData__SWIG_2(long jarg1, HorizontalLineSet jarg1_);
  public final static native long new_GuideData__SWIG_3(long jarg1, HorizontalLineSet jarg1_, int jarg2);
  public final static native long new_GuideIterator__SWIG_0(long jarg1, GuideIterator jarg1_);
  public final static native long new_GuidePositioning();
  public final static native long new_HSLColorInversionPolicy();
  /**
   * new_HorizontalLineSet takes two floats, two ints and two floats, the kinds of its six
   * read-only fields.
   */
  public final static native long new_HorizontalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6);
  public final static native long new_IGlyph_getAlternateAt_result_t();
  public final static native long new_IdentityColorInversionPolicy();
  /**
   * new_InkStroke__SWIG_0 builds only from an existing InkStroke.
   */
  public final static native long new_InkStroke__SWIG_0(long jarg1, InkStroke jarg1_);
  public final static native long new_InkStyle();
  public final static native long new_InputCharacter__SWIG_0();
  public final static native long new_InputCharacter__SWIG_1(long jarg1, InputCharacter jarg1_);
  public final static native long new_Insets__SWIG_0();
  public final static native long new_Insets__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_IntInterval__SWIG_0();
  public final static native long new_IntInterval__SWIG_1(int jarg1, int jarg2);
  /**
   * new_Json builds only from an existing Json; fresh values come from the Json_create factories.
   */
  public final static native long new_Json(long jarg1, Json jarg1_);
  public final static native long new_JsonObjectIterator__SWIG_0(long jarg1);
  public final static native long new_JsonObjectIterator__SWIG_1(long jarg1, JsonObjectIterator jarg1_);
  public final static native long new_LanguageUpdater();
  /**
   * Arc, line and point items take two bare longs and two byte arrays; string and stroke items
   * take a Glyph or InkStroke, a bare long and two byte arrays; guide items take a name,
   * GuideData, GuidePositioning, a bare long and one or two byte arrays.
   */
  public final static native long new_LayoutItemArc(long jarg1, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_LayoutItemGuide__SWIG_0(byte[] jarg1, long jarg2, GuideData jarg2_, long jarg3, GuidePositioning jarg3_, long jarg4, byte[] jarg5);
  public final static native long new_LayoutItemGuide__SWIG_1(byte[] jarg1, long jarg2, GuideData jarg2_, long jarg3, GuidePositioning jarg3_, long jarg4, byte[] jarg5, byte[] jarg6);
  public final static native long new_LayoutItemIterator__SWIG_0(long jarg1, LayoutItemIterator jarg1_);
  public final static native long new_LayoutItemLine(long jarg1, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_LayoutItemPoint(long jarg1, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_LayoutItemString(long jarg1, Glyph jarg1_, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_LayoutItemStroke(long jarg1, InkStroke jarg1_, long jarg2, byte[] jarg3, byte[] jarg4);
  /**
   * new_LayoutIterator takes a bare long and a boolean, or a Selection.
   */
  public final static native long new_LayoutIterator__SWIG_0(long jarg1, boolean jarg2);
  public final static native long new_LayoutIterator__SWIG_2(long jarg1, Selection jarg1_);
  public final static native long new_LayoutObjectData();
  /**
   * new_Layout takes nothing or an existing Layout.
   */
  public final static native long new_Layout__SWIG_0();
  public final static native long new_Layout__SWIG_1(long jarg1, Layout jarg1_);
  public final static native long new_LineSegment();
  public final static native long new_Line__SWIG_0();
  public final static native long new_Line__SWIG_1(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * LogIndenter is built on a Logger with or without an int; Logger itself takes an int and one or
   * two bare longs.
   */
  public final static native long new_LogIndenter__SWIG_0(long jarg1, Logger jarg1_, int jarg2);
  public final static native long new_LogIndenter__SWIG_1(long jarg1, Logger jarg1_);
  public final static native long new_Logger__SWIG_0(int jarg1, long jarg2, long jarg3);
  public final static native long new_Logger__SWIG_1(int jarg1, long jarg2);
  public final static native long new_MapCompare();
  public final static native long new_MessageNotifier();
  /**
   * ModelLock is built on a Page, a Document, a Layout or a Content, each by address and object.
   */
  public final static native long new_ModelLock__SWIG_0(long jarg1, Page jarg1_);
  public final static native long new_ModelLock__SWIG_1(long jarg1, Document jarg1_);
  public final static native long new_ModelLock__SWIG_2(long jarg1, Layout jarg1_);
  public final static native long new_ModelLock__SWIG_3(long jarg1, Content jarg1_);
  public final static native long new_MotionEvent();
  public final static native long new_MotionEventPredictor();
  public final static native long new_MotionFilter();
  public final static native long new_MotionPredictionParams();
  /**
   * new_PageFormat takes six or three floats.
   */
  public final static native long new_PageFormat__SWIG_0(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native long new_PageFormat__SWIG_1(float jarg1, float jarg2, float jarg3);
  /**
   * new_Page takes nothing or an existing Page.
   */
  public final static native long new_Page__SWIG_0();
  public final static native long new_Page__SWIG_1(long jarg1, Page jarg1_);
  public final static native long new_Parallelogram();
  public final static native long new_PathToStrokeOffsets();
  /**
   * new_Path takes nothing, a SWIGVectorPointerInfo, or another Path.
   */
  public final static native long new_Path__SWIG_0();
  public final static native long new_Path__SWIG_1(long jarg1, SWIGVectorPointerInfo jarg1_);
  public final static native long new_Path__SWIG_2(long jarg1, Path jarg1_);
  /**
   * new_PendingStroke __SWIG_0 to __SWIG_3 take an int, an InkStroke, two byte arrays, an
   * InkStyle, a bare long and three ints, then a byte array and two longs, each form dropping the
   * last. __SWIG_4 takes another PendingStroke and __SWIG_5 a bare long.
   */
  public final static native long new_PendingStroke__SWIG_0(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, int jarg7, int jarg8, int jarg9, byte[] jarg10, long jarg11, long jarg12);
  public final static native long new_PendingStroke__SWIG_1(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, int jarg7, int jarg8, int jarg9, byte[] jarg10, long jarg11);
  public final static native long new_PendingStroke__SWIG_2(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, int jarg7, int jarg8, int jarg9, byte[] jarg10);
  public final static native long new_PendingStroke__SWIG_3(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, int jarg7, int jarg8, int jarg9);
  public final static native long new_PendingStroke__SWIG_4(long jarg1, PendingStroke jarg1_);
  public final static native long new_PendingStroke__SWIG_5(long jarg1);
  /**
   * new_Point takes nothing, two floats, a PointerInfo, a bare long and a float, or a bare long.
   */
  public final static native long new_Point__SWIG_0();
  public final static native long new_Point__SWIG_1(float jarg1, float jarg2);
  public final static native long new_Point__SWIG_2(long jarg1, PointerInfo jarg1_);
  public final static native long new_Point__SWIG_3(long jarg1, float jarg2);
  public final static native long new_Point__SWIG_4(long jarg1);
  public final static native long new_PointerInfoData();
  /**
   * The PointerInfo constructors appear in the text order of their names, so __SWIG_10 to
   * __SWIG_19 sit between __SWIG_1 and __SWIG_2. __SWIG_2 to __SWIG_7 and __SWIG_8 to __SWIG_12
   * are chains on an x and y; __SWIG_13 to __SWIG_19 start from a Point; __SWIG_20 to __SWIG_22
   * take a PointerInfoData.
   */
  public final static native long new_PointerInfo__SWIG_0();
  public final static native long new_PointerInfo__SWIG_1(float jarg1, float jarg2);
  public final static native long new_PointerInfo__SWIG_10(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6, int jarg7, int jarg8);
  public final static native long new_PointerInfo__SWIG_11(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6, int jarg7);
  public final static native long new_PointerInfo__SWIG_12(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6);
  public final static native long new_PointerInfo__SWIG_13(long jarg1, Point jarg1_);
  public final static native long new_PointerInfo__SWIG_14(long jarg1, Point jarg1_, long jarg2, float jarg3, int jarg4, int jarg5, int jarg6, long jarg7);
  public final static native long new_PointerInfo__SWIG_15(long jarg1, Point jarg1_, long jarg2, float jarg3, int jarg4, int jarg5, int jarg6);
  public final static native long new_PointerInfo__SWIG_16(long jarg1, Point jarg1_, long jarg2, float jarg3, int jarg4, int jarg5);
  public final static native long new_PointerInfo__SWIG_17(long jarg1, Point jarg1_, long jarg2, float jarg3, int jarg4);
  public final static native long new_PointerInfo__SWIG_18(long jarg1, Point jarg1_, long jarg2, float jarg3);
  public final static native long new_PointerInfo__SWIG_19(long jarg1, Point jarg1_, long jarg2);
  public final static native long new_PointerInfo__SWIG_2(float jarg1, float jarg2, long jarg3, float jarg4, int jarg5, int jarg6, int jarg7, long jarg8);
  public final static native long new_PointerInfo__SWIG_20(float jarg1, float jarg2, long jarg3, PointerInfoData jarg3_);
  public final static native long new_PointerInfo__SWIG_21(long jarg1, Point jarg1_, long jarg2, PointerInfoData jarg2_);
  public final static native long new_PointerInfo__SWIG_22(long jarg1, PointerInfoData jarg1_);
  public final static native long new_PointerInfo__SWIG_3(float jarg1, float jarg2, long jarg3, float jarg4, int jarg5, int jarg6, int jarg7);
  public final static native long new_PointerInfo__SWIG_4(float jarg1, float jarg2, long jarg3, float jarg4, int jarg5, int jarg6);
  public final static native long new_PointerInfo__SWIG_5(float jarg1, float jarg2, long jarg3, float jarg4, int jarg5);
  public final static native long new_PointerInfo__SWIG_6(float jarg1, float jarg2, long jarg3, float jarg4);
  public final static native long new_PointerInfo__SWIG_7(float jarg1, float jarg2, long jarg3);
  public final static native long new_PointerInfo__SWIG_8(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6, int jarg7, int jarg8, int jarg9, long jarg10);
  public final static native long new_PointerInfo__SWIG_9(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6, int jarg7, int jarg8, int jarg9);
  /**
   * new_Rectangle takes nothing, four floats, or two Points.
   */
  public final static native long new_Rectangle__SWIG_0();
  public final static native long new_Rectangle__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_Rectangle__SWIG_2(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * new_Renderer takes a Layout and then two, one or no bare longs.
   */
  public final static native long new_Renderer__SWIG_0(long jarg1, Layout jarg1_, long jarg2, long jarg3);
  public final static native long new_Renderer__SWIG_1(long jarg1, Layout jarg1_, long jarg2);
  public final static native long new_Renderer__SWIG_2(long jarg1, Layout jarg1_);
  public final static native long new_RenderingUpdateSession(long jarg1, Renderer jarg1_);
  /**
   * The container constructors take no arguments and start empty of any elements passed in.
   */
  public final static native long new_SWIGGlyphMetricsList();
  public final static native long new_SWIGRectangleList();
  public final static native long new_SWIGVectorAtkStringType();
  public final static native long new_SWIGVectorChildPageSpec();
  public final static native long new_SWIGVectorCustomResource();
  public final static native long new_SWIGVectorExtent();
  public final static native long new_SWIGVectorGlyph();
  public final static native long new_SWIGVectorGlyphLines();
  public final static native long new_SWIGVectorInkStyle();
  public final static native long new_SWIGVectorMimeType();
  public final static native long new_SWIGVectorMotionEvent();
  public final static native long new_SWIGVectorParallelogram();
  public final static native long new_SWIGVectorPendingStroke();
  public final static native long new_SWIGVectorPoint();
  public final static native long new_SWIGVectorPointerInfo();
  public final static native long new_SWIGVectorSpanInterval();
  public final static native long new_SWIGVectorString();
  public final static native long new_SWIGVectorTagId();
  /**
   * new_Selection takes a Page, a Layout, a Content or another Selection.
   */
  public final static native long new_Selection__SWIG_0(long jarg1, Page jarg1_);
  public final static native long new_Selection__SWIG_1(long jarg1, Layout jarg1_);
  public final static native long new_Selection__SWIG_2(long jarg1, Content jarg1_);
  public final static native long new_Selection__SWIG_3(long jarg1, Selection jarg1_);
  /**
   * new_SemiAxis takes nothing or an int, a float and a boolean.
   */
  public final static native long new_SemiAxis__SWIG_0();
  public final static native long new_SemiAxis__SWIG_1(int jarg1, float jarg2, boolean jarg3);
  public final static native long new_SinglePointerPredictor();
  public final static native long new_SpanInterval(int jarg1, int jarg2);
  /**
   * new_Sprite takes a bare long; a bare long, a Rectangle, an Extent and a Transform; or another
   * Sprite.
   */
  public final static native long new_Sprite__SWIG_0(long jarg1);
  public final static native long new_Sprite__SWIG_1(long jarg1, long jarg2, Rectangle jarg2_, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_);
  public final static native long new_Sprite__SWIG_2(long jarg1, Sprite jarg1_);
  /**
   * new_StateMachineLock takes one or two bare longs, each with or without a boolean, or another
   * lock.
   */
  public final static native long new_StateMachineLock__SWIG_0(long jarg1, boolean jarg2);
  public final static native long new_StateMachineLock__SWIG_1(long jarg1);
  public final static native long new_StateMachineLock__SWIG_2(long jarg1, long jarg2, boolean jarg3);
  public final static native long new_StateMachineLock__SWIG_3(long jarg1, long jarg2);
  public final static native long new_StateMachineLock__SWIG_4(long jarg1, StateMachineLock jarg1_);
  public final static native long new_StrokeOffsets();
  public final static native long new_StyleSelectorIterator(long jarg1, StyleSelectorIterator jarg1_);
  /**
   * new_TextImpl takes the text as one byte array.
   */
  public final static native long new_TextImpl(byte[] jarg1);
  public final static native long new_TimingOffsets();
  /**
   * new_Transform takes nothing, four floats, six floats, or a bare long and a Point.
   */
  public final static native long new_Transform__SWIG_0();
  public final static native long new_Transform__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_Transform__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native long new_Transform__SWIG_3(long jarg1, long jarg2, Point jarg2_);
  public final static native long new_TransitionContext();
  public final static native long new_TypesetData(long jarg1, TypesetData jarg1_);
  public final static native long new_TypesetItem(long jarg1, TypesetItem jarg1_);
  public final static native long new_URINotifier();
  /**
   * new_ValuedAngle takes nothing or a double.
   */
  public final static native long new_ValuedAngle__SWIG_0();
  public final static native long new_ValuedAngle__SWIG_1(double jarg1);
  public final static native long new_VerticalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6);
  /**
   * new_ViewTransform takes two floats.
   */
  public final static native long new_ViewTransform(float jarg1, float jarg2);
  /**
   * patternFromString and patternToString convert between a byte-array name and the int pattern
   * code used by BackgroundDescription.
   */
  public final static native int patternFromString(byte[] jarg1);
  public final static native byte[] patternToString(int jarg1);
}
