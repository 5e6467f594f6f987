package com.evtatec.snt.core;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ValuedAngle;
import com.evtatec.atk.core.ViewTransform;

// This file is one part of the NeboEngineJNI class. It declares a group of native JNI methods for
// thumbnails, tool configurations, toolbars and search, plus the object deletion and constructor
// methods for many wrapped types.
class NeboEngineJNI {

	/**
	 * Every method here is static and native, so this class holds no state. The native library has
	 * to be loaded before the first call, or the JVM throws UnsatisfiedLinkError. A long followed
	 * by an object of the matching type is a native address plus its Java wrapper. Passing the
	 * wrapper along keeps it reachable for the length of the call, so it cannot be collected while
	 * native code still uses the address. Strings cross as byte arrays, so the Java side does the
	 * encoding and decoding.
	 */
	public final static native void ThumbnailConfiguration_fileExtension_set(long jarg1, ThumbnailConfiguration jarg1_, byte[] jarg2);
	public final static native float ThumbnailConfiguration_height_get(long jarg1, ThumbnailConfiguration jarg1_);
	public final static native void ThumbnailConfiguration_height_set(long jarg1, ThumbnailConfiguration jarg1_, float jarg2);
	public final static native float ThumbnailConfiguration_width_get(long jarg1, ThumbnailConfiguration jarg1_);
	public final static native void ThumbnailConfiguration_width_set(long jarg1, ThumbnailConfiguration jarg1_, float jarg2);
	public final static native void Thumbnailer_addThumbnailNotificationListener(long jarg1, Thumbnailer jarg1_, IThumbnailerNotificationListener jarg2);
	public final static native long Thumbnailer_newRef(long jarg1, Thumbnailer jarg1_);
	public final static native void Thumbnailer_notifyDrawThumbnailFailed(long jarg1, Thumbnailer jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
	public final static native void Thumbnailer_removeThumbnailNotificationListener(long jarg1, Thumbnailer jarg1_, IThumbnailerNotificationListener jarg2);
	public final static native void Thumbnailer_restart(long jarg1, Thumbnailer jarg1_);
	public final static native void Thumbnailer_setThumbnailImageResquester(long jarg1, Thumbnailer jarg1_, IThumbnailerImageRequester jarg2);
	public final static native void Thumbnailer_stop(long jarg1, Thumbnailer jarg1_);
	/**
	 * This turns a ToolConfiguration address into the address of its base part. The two are not
	 * guaranteed to be equal, so a ToolConfiguration handle must go through this before being used
	 * where a base handle is expected, rather than being reused as is.
	 */
	public final static native long ToolConfiguration_SWIGUpcast(long jarg1);
	public final static native int ToolConfiguration_hashCode(long jarg1, ToolConfiguration jarg1_);
	/**
	 * Equality and hashing are both answered natively. A Java equals and hashCode built on them
	 * stay consistent only if both keep delegating here: two objects that nativeEquals reports
	 * equal must get the same hash. The same rule applies to the ToolbarConfiguration pair.
	 */
	public final static native boolean ToolConfiguration_nativeEquals(long jarg1, ToolConfiguration jarg1_, long jarg2, ToolConfiguration jarg2_);
	/**
	 * state and type cross as plain ints with no range check on this side. A value the native side
	 * does not expect is passed through unchanged.
	 */
	public final static native int ToolConfiguration_state_get(long jarg1, ToolConfiguration jarg1_);
	public final static native void ToolConfiguration_state_set(long jarg1, ToolConfiguration jarg1_, int jarg2);
	public final static native byte[] ToolConfiguration_toString(long jarg1, ToolConfiguration jarg1_);
	public final static native byte[] ToolConfiguration_to_string(long jarg1, ToolConfiguration jarg1_);
	public final static native int ToolConfiguration_type_get(long jarg1, ToolConfiguration jarg1_);
	public final static native void ToolConfiguration_type_set(long jarg1, ToolConfiguration jarg1_, int jarg2);
	public final static native int ToolProperty_getColor2(long jarg1, ToolProperty jarg1_);
	public final static native float ToolProperty_getPressureSensitivity(long jarg1, ToolProperty jarg1_);
	public final static native byte[] ToolProperty_getProperty(long jarg1, ToolProperty jarg1_, byte[] jarg2);
	public final static native float ToolProperty_getThicknessRatio(long jarg1, ToolProperty jarg1_);
	/**
	 * The properties member crosses as a bare address in both directions, with no wrapper passed
	 * for the value itself.
	 */
	public final static native long ToolProperty_properties_get(long jarg1, ToolProperty jarg1_);
	public final static native void ToolProperty_properties_set(long jarg1, ToolProperty jarg1_, long jarg2);
	public final static native void ToolProperty_setColor(long jarg1, ToolProperty jarg1_, int jarg2);
	public final static native void ToolProperty_setPressureSensitivity(long jarg1, ToolProperty jarg1_, float jarg2);
	public final static native void ToolProperty_setProperty(long jarg1, ToolProperty jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void ToolProperty_setThicknessRatio(long jarg1, ToolProperty jarg1_, float jarg2);
	/**
	 * This one is static in the native sense as well: it needs no object handle and maps an int
	 * tool type straight to its text as bytes.
	 */
	public final static native byte[] ToolType_to_string(int jarg1);
	public final static native long ToolbarConfiguration_availableTools_get(long jarg1, ToolbarConfiguration jarg1_);
	/**
	 * The vector is passed with its wrapper, so it stays reachable while native code reads it.
	 */
	public final static native void ToolbarConfiguration_availableTools_set(long jarg1, ToolbarConfiguration jarg1_, long jarg2, SWIGVectorToolConfiguration jarg2_);
	public final static native byte[] ToolbarConfiguration_contentType_get(long jarg1, ToolbarConfiguration jarg1_);
	public final static native void ToolbarConfiguration_contentType_set(long jarg1, ToolbarConfiguration jarg1_, byte[] jarg2);
	public final static native int ToolbarConfiguration_getSelectedToolType(long jarg1, ToolbarConfiguration jarg1_);
	public final static native int ToolbarConfiguration_hashCode(long jarg1, ToolbarConfiguration jarg1_);
	public final static native boolean ToolbarConfiguration_isPaused(long jarg1, ToolbarConfiguration jarg1_);
	public final static native boolean ToolbarConfiguration_nativeEquals(long jarg1, ToolbarConfiguration jarg1_, long jarg2, ToolbarConfiguration jarg2_);
	public final static native int ToolbarConfiguration_selectedColor_get(long jarg1, ToolbarConfiguration jarg1_);
	public final static native void ToolbarConfiguration_selectedColor_set(long jarg1, ToolbarConfiguration jarg1_, int jarg2);
	public final static native byte[] ToolbarConfiguration_toString(long jarg1, ToolbarConfiguration jarg1_);
	public final static native byte[] ToolbarConfiguration_to_string(long jarg1, ToolbarConfiguration jarg1_);
	public final static native void ToolbarController_applyToolConfiguration(long jarg1, ToolbarController jarg1_, long jarg2, ToolConfiguration jarg2_);
	public final static native long ToolbarController_currentTool(long jarg1, ToolbarController jarg1_);
	public final static native int ToolbarController_defaultToolType(long jarg1, ToolbarController jarg1_);
	public final static native void ToolbarController_enableActivePen(long jarg1, ToolbarController jarg1_, boolean jarg2);
	/**
	 * _0 takes all six arguments, _1 drops the last boolean, and _2 drops the last two. The
	 * omitted values are left to the native side.
	 */
	public final static native long ToolbarController_getDefaultToolbarConfiguration__SWIG_0(byte[] jarg1, boolean jarg2, long jarg3, ToolConfiguration jarg3_, boolean jarg4, boolean jarg5);
	public final static native long ToolbarController_getDefaultToolbarConfiguration__SWIG_1(byte[] jarg1, boolean jarg2, long jarg3, ToolConfiguration jarg3_, boolean jarg4);
	public final static native long ToolbarController_getDefaultToolbarConfiguration__SWIG_2(byte[] jarg1, boolean jarg2, long jarg3, ToolConfiguration jarg3_);
	public final static native long ToolbarController_getToolbarConfiguration(long jarg1, ToolbarController jarg1_);
	public final static native boolean ToolbarController_isActivePenModeEnabled(long jarg1, ToolbarController jarg1_);
	public final static native void ToolbarController_selectToolKind(long jarg1, ToolbarController jarg1_, long jarg2);
	public final static native void ToolbarController_setColor(long jarg1, ToolbarController jarg1_, int jarg2);
	public final static native void ToolbarController_setCurrentTool(long jarg1, ToolbarController jarg1_, long jarg2);
	public final static native void ToolbarController_setPaused(long jarg1, ToolbarController jarg1_, boolean jarg2);
	public final static native void ToolbarController_setPressureSensitivity(long jarg1, ToolbarController jarg1_, float jarg2);
	public final static native void ToolbarController_setReadOnly(long jarg1, ToolbarController jarg1_, boolean jarg2);
	public final static native void ToolbarController_setThicknessRatio(long jarg1, ToolbarController jarg1_, float jarg2);
	public final static native void ToolbarController_setTool(long jarg1, ToolbarController jarg1_, int jarg2);
	public final static native long ToolbarController_toolConfiguration(long jarg1, ToolbarController jarg1_, int jarg2);
	/**
	 * A tool kind crosses as an address and a tool type as an int; these two convert between the
	 * forms. selectToolKind takes the address form, while setTool takes the int form.
	 */
	public final static native int ToolbarController_toolKindToToolType(long jarg1);
	public final static native long ToolbarController_toolTypeToToolKind(int jarg1);
	/**
	 * Each delete_ method takes only the bare address and frees the native object behind it. After
	 * the call the handle must not be passed to any method again, including a second delete_.
	 * Because no wrapper is passed, nothing here keeps the owner reachable; the caller has to.
	 */
	public final static native void delete_ChildPageContainer(long jarg1);
	public final static native void delete_ChildPageThumbnailGenerator(long jarg1);
	public final static native void delete_CollectionKey(long jarg1);
	public final static native void delete_CollectionKey_Hash(long jarg1);
	public final static native void delete_CompositeBox(long jarg1);
	public final static native void delete_DefaultDocumentControllerFactory(long jarg1);
	public final static native void delete_DisplayContext(long jarg1);
	public final static native void delete_DivisionBox(long jarg1);
	public final static native void delete_DocumentController(long jarg1);
	public final static native void delete_DocumentControllerListener(long jarg1);
	public final static native void delete_EventListenerBroadcaster(long jarg1);
	public final static native void delete_ExportController(long jarg1);
	public final static native void delete_ExportOptions(long jarg1);
	public final static native void delete_ExportPageLoader(long jarg1);
	public final static native void delete_ExportPageModel(long jarg1);
	public final static native void delete_FileTypeInspector(long jarg1);
	public final static native void delete_FileUtils(long jarg1);
	public final static native void delete_FullPageColumnGridFactoryStrategy(long jarg1);
	public final static native void delete_GridBox(long jarg1);
	public final static native void delete_IGridFactoryStrategy(long jarg1);
	public final static native void delete_ImageParameter(long jarg1);
	public final static native void delete_LanguageManager(long jarg1);
	public final static native void delete_LayoutGrid(long jarg1);
	public final static native void delete_LayoutGrid_StyleProperties(long jarg1);
	public final static native void delete_ListItemInfo(long jarg1);
	public final static native void delete_LocaleInfo(long jarg1);
	public final static native void delete_MigrationAssistant(long jarg1);
	public final static native void delete_MultiColumnGridFactoryStrategy(long jarg1);
	public final static native void delete_NeboCustomTheme(long jarg1);
	public final static native void delete_NeboExporter(long jarg1);
	public final static native void delete_NeboSanitizer(long jarg1);
	public final static native void delete_NeboSanitizer_SanitizerResult(long jarg1);
	public final static native void delete_NotebookKey(long jarg1);
	public final static native void delete_NotebookKey_Hash(long jarg1);
	public final static native void delete_PageController(long jarg1);
	public final static native void delete_PageControllerSanitized(long jarg1);
	public final static native void delete_PageKey(long jarg1);
	public final static native void delete_PageKey_Hash(long jarg1);
	public final static native void delete_PaperSize(long jarg1);
	public final static native void delete_QueryBuilder(long jarg1);
	public final static native void delete_RecoContext(long jarg1);
	public final static native void delete_ReflowOptions(long jarg1);
	public final static native void delete_SWIGAngle(long jarg1);
	public final static native void delete_SWIGOptionContext(long jarg1);
	public final static native void delete_SWIGVectorCollectionKey(long jarg1);
	public final static native void delete_SWIGVectorColors(long jarg1);
	public final static native void delete_SWIGVectorImageParameter(long jarg1);
	public final static native void delete_SWIGVectorLocaleInfo(long jarg1);
	public final static native void delete_SWIGVectorNotebookKey(long jarg1);
	public final static native void delete_SWIGVectorPageKey(long jarg1);
	public final static native void delete_SWIGVectorSearchMatch(long jarg1);
	public final static native void delete_SWIGVectorToolConfiguration(long jarg1);
	public final static native void delete_ScrollBarBehavior(long jarg1);
	public final static native void delete_SearchController(long jarg1);
	public final static native void delete_SearchController_SearchDMSFileSystem(long jarg1);
	public final static native void delete_SearchController_SearchDMSInterface(long jarg1);
	public final static native void delete_SearchMatch(long jarg1);
	public final static native void delete_SearchMatchParser(long jarg1);
	public final static native void delete_SearchQuery(long jarg1);
	public final static native void delete_SingleColumnGridFactoryStrategy(long jarg1);
	public final static native void delete_SingleColumnWithoutTopMarginGridFactoryStrategy(long jarg1);
	public final static native void delete_SmartGuideManager(long jarg1);
	public final static native void delete_StandalonePageControllerProvider(long jarg1);
	public final static native void delete_StyleUtils(long jarg1);
	public final static native void delete_TextBox(long jarg1);
	public final static native void delete_TextSelectionWithContext(long jarg1);
	public final static native void delete_ThumbnailConfiguration(long jarg1);
	public final static native void delete_Thumbnailer(long jarg1);
	public final static native void delete_ToolConfiguration(long jarg1);
	public final static native void delete_ToolProperty(long jarg1);
	public final static native void delete_ToolbarConfiguration(long jarg1);
	public final static native void delete_ToolbarController(long jarg1);
	/**
	 * Each new_ method returns the address of a freshly built native object. Whoever receives that
	 * address owns it and releases it through the delete_ method of the same type. A _Hash
	 * constructor builds a separate object with its own delete_, not part of the key it hashes.
	 */
	public final static native long new_CollectionKey_Hash();
	public final static native long new_CollectionKey__SWIG_0();
	public final static native long new_CollectionKey__SWIG_1(byte[] jarg1);
	public final static native long new_CollectionKey__SWIG_2(long jarg1, NotebookKey jarg1_);
	public final static native long new_CollectionKey__SWIG_3(long jarg1, PageKey jarg1_);
	public final static native long new_DefaultDocumentControllerFactory();
	/**
	 * The sixteen DisplayContext constructors are one entry per accepted argument count, numbered
	 * from longest to shortest. _0 to _8 take a ViewTransform followed by 8 down to 0 trailing
	 * values, and _9 to _15 take two floats followed by 6 down to 0. For example, _3 keeps the
	 * first five trailing values (four booleans and the short) and leaves the rest to the native
	 * side. The suffixes sort as text in this file, so _10 sits before _2. Choose a variant by its
	 * parameter list, never by its position here.
	 */
	public final static native long new_DisplayContext__SWIG_0(long jarg1, ViewTransform jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, short jarg6, boolean jarg7, boolean jarg8, boolean jarg9);
	public final static native long new_DisplayContext__SWIG_1(long jarg1, ViewTransform jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, short jarg6, boolean jarg7, boolean jarg8);
	public final static native long new_DisplayContext__SWIG_10(float jarg1, float jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, short jarg7);
	public final static native long new_DisplayContext__SWIG_11(float jarg1, float jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
	public final static native long new_DisplayContext__SWIG_12(float jarg1, float jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
	public final static native long new_DisplayContext__SWIG_13(float jarg1, float jarg2, boolean jarg3, boolean jarg4);
	public final static native long new_DisplayContext__SWIG_14(float jarg1, float jarg2, boolean jarg3);
	public final static native long new_DisplayContext__SWIG_15(float jarg1, float jarg2);
	public final static native long new_DisplayContext__SWIG_2(long jarg1, ViewTransform jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, short jarg6, boolean jarg7);
	public final static native long new_DisplayContext__SWIG_3(long jarg1, ViewTransform jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, short jarg6);
	public final static native long new_DisplayContext__SWIG_4(long jarg1, ViewTransform jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
	public final static native long new_DisplayContext__SWIG_5(long jarg1, ViewTransform jarg1_, boolean jarg2, boolean jarg3, boolean jarg4);
	public final static native long new_DisplayContext__SWIG_6(long jarg1, ViewTransform jarg1_, boolean jarg2, boolean jarg3);
	public final static native long new_DisplayContext__SWIG_7(long jarg1, ViewTransform jarg1_, boolean jarg2);
	public final static native long new_DisplayContext__SWIG_8(long jarg1, ViewTransform jarg1_);
	public final static native long new_DisplayContext__SWIG_9(float jarg1, float jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, short jarg7, boolean jarg8);
	public final static native long new_EventListenerBroadcaster();
	public final static native long new_ExportOptions();
	public final static native long new_ExportPageModel();
	public final static native long new_FileTypeInspector(long jarg1, SWIGVectorString jarg1_);
	public final static native long new_FileUtils();
	public final static native long new_FullPageColumnGridFactoryStrategy();
	public final static native long new_ImageParameter();
	/**
	 * Both LanguageManager variants take a bare address first, and only _1 adds a string vector
	 * with its wrapper.
	 */
	public final static native long new_LanguageManager__SWIG_0(long jarg1);
	public final static native long new_LanguageManager__SWIG_1(long jarg1, SWIGVectorString jarg1_);
	public final static native long new_LayoutGrid();
	public final static native long new_LayoutGrid_StyleProperties();
	public final static native long new_ListItemInfo__SWIG_0(byte[] jarg1, int jarg2, float jarg3, float jarg4, int jarg5, byte[] jarg6);
	public final static native long new_ListItemInfo__SWIG_1();
	public final static native long new_LocaleInfo();
	/**
	 * The string vector comes with its wrapper, but the ITypesetListener is a plain Java object
	 * handed to native code.
	 */
	public final static native long new_MigrationAssistant(byte[] jarg1, long jarg2, SWIGVectorString jarg2_, ITypesetListener jarg3, byte[] jarg4);
	public final static native long new_MultiColumnGridFactoryStrategy();
	public final static native long new_NeboCustomTheme();
	public final static native long new_NeboSanitizer();
	public final static native long new_NeboSanitizer_SanitizerResult();
	public final static native long new_NotebookKey_Hash();
	public final static native long new_NotebookKey__SWIG_0();
	public final static native long new_NotebookKey__SWIG_1(byte[] jarg1);
	public final static native long new_NotebookKey__SWIG_2(long jarg1, PageKey jarg1_);
	public final static native long new_NotebookKey__SWIG_3(long jarg1, CollectionKey jarg1_, byte[] jarg2);
	public final static native long new_PageControllerSanitized();
	public final static native long new_PageKey_Hash();
	public final static native long new_PageKey__SWIG_0();
	public final static native long new_PageKey__SWIG_1(byte[] jarg1, byte[] jarg2);
	public final static native long new_PageKey__SWIG_2(long jarg1, NotebookKey jarg1_, byte[] jarg2);
	public final static native long new_PageKey__SWIG_3(byte[] jarg1);
	public final static native long new_PaperSize__SWIG_0();
	public final static native long new_PaperSize__SWIG_1(float jarg1, float jarg2);
	public final static native long new_QueryBuilder();
	public final static native long new_RecoContext__SWIG_0(ITypesetListener jarg1, long jarg2, SWIGVectorString jarg2_, long jarg3, SWIGVectorCustomResource jarg3_);
	public final static native long new_RecoContext__SWIG_1(ITypesetListener jarg1, long jarg2, SWIGVectorString jarg2_);
	public final static native long new_ReflowOptions();
	/**
	 * The float constructor and the double constructor are separate entries. A Java float argument
	 * selects _1 and a double selects _2, which is worth keeping in mind when a literal type
	 * changes.
	 */
	public final static native long new_SWIGAngle__SWIG_0();
	public final static native long new_SWIGAngle__SWIG_1(float jarg1);
	public final static native long new_SWIGAngle__SWIG_2(double jarg1);
	public final static native long new_SWIGAngle__SWIG_3(long jarg1, ValuedAngle jarg1_);
	public final static native long new_SWIGAngle__SWIG_4(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
	public final static native long new_SWIGAngle__SWIG_5(long jarg1, Point jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_);
	public final static native long new_SWIGAngle__SWIG_6(double jarg1, double jarg2, double jarg3, double jarg4, long jarg5, Point jarg5_);
	public final static native long new_SWIGAngle__SWIG_7(int jarg1);
	public final static native long new_SWIGOptionContext__SWIG_0(boolean jarg1);
	public final static native long new_SWIGOptionContext__SWIG_1();
	public final static native long new_SWIGVectorCollectionKey();
	public final static native long new_SWIGVectorColors();
	public final static native long new_SWIGVectorImageParameter();
	public final static native long new_SWIGVectorLocaleInfo();
	public final static native long new_SWIGVectorNotebookKey();
	public final static native long new_SWIGVectorPageKey();
	public final static native long new_SWIGVectorSearchMatch();
	public final static native long new_SWIGVectorToolConfiguration();
	public final static native long new_ScrollBarBehavior();
	public final static native long new_SearchController_SearchDMSFileSystem(byte[] jarg1);
	public final static native long new_SearchController__SWIG_0(byte[] jarg1, int jarg2);
	public final static native long new_SearchController__SWIG_1(byte[] jarg1);
	/**
	 * _2 and _3 take a bare address with no wrapper. Keeping whatever owns that address alive
	 * until the call returns is up to the caller.
	 */
	public final static native long new_SearchController__SWIG_2(long jarg1, int jarg2);
	public final static native long new_SearchController__SWIG_3(long jarg1);
	/**
	 * This variant builds a SearchController from an existing one, and that one's wrapper stays
	 * reachable during the call.
	 */
	public final static native long new_SearchController__SWIG_4(long jarg1, SearchController jarg1_);
	public final static native long new_SearchMatch();
	public final static native long new_SearchMatchParser(byte[] jarg1);
	public final static native long new_SearchQuery__SWIG_0(byte[] jarg1);
	public final static native long new_SearchQuery__SWIG_1(byte[] jarg1, long jarg2, PageKey jarg2_);
	public final static native long new_SingleColumnGridFactoryStrategy();
	public final static native long new_SingleColumnWithoutTopMarginGridFactoryStrategy();
	public final static native long new_StandalonePageControllerProvider(byte[] jarg1);
	public final static native long new_StyleUtils();
	public final static native long new_TextSelectionWithContext();
	public final static native long new_ThumbnailConfiguration__SWIG_0();
	/**
	 * _1 takes two floats and a byte array, and _2 takes the same plus an IColorInversionPolicy.
	 * _0 takes nothing, leaving every field to the native side.
	 */
	public final static native long new_ThumbnailConfiguration__SWIG_1(float jarg1, float jarg2, byte[] jarg3);
	public final static native long new_ThumbnailConfiguration__SWIG_2(float jarg1, float jarg2, byte[] jarg3, IColorInversionPolicy jarg4);
	public final static native long new_Thumbnailer();
	public final static native long new_ToolConfiguration__SWIG_0();
	public final static native long new_ToolConfiguration__SWIG_1(int jarg1);
	/**
	 * The ToolConfiguration constructors grow one argument at a time from _0 to _3. _4 matches _3
	 * minus the trailing address.
	 */
	public final static native long new_ToolConfiguration__SWIG_2(int jarg1, int jarg2);
	public final static native long new_ToolConfiguration__SWIG_3(int jarg1, int jarg2, float jarg3, long jarg4);
	public final static native long new_ToolConfiguration__SWIG_4(int jarg1, int jarg2, float jarg3);
	public final static native long new_ToolProperty__SWIG_0();
	public final static native long new_ToolProperty__SWIG_1(int jarg1);
	/**
	 * _2 is the only ToolProperty constructor that takes an address, as its third argument. _3 is
	 * the same call without it.
	 */
	public final static native long new_ToolProperty__SWIG_2(int jarg1, float jarg2, long jarg3);
	public final static native long new_ToolProperty__SWIG_3(int jarg1, float jarg2);
	public final static native long new_ToolbarConfiguration__SWIG_0();
	public final static native long new_ToolbarConfiguration__SWIG_1(byte[] jarg1);
	public final static native long new_ToolbarConfiguration__SWIG_2(byte[] jarg1, int jarg2);
	/**
	 * _0 takes the byte array and two booleans, _1 drops the second boolean, and _2 passes only
	 * the byte array.
	 */
	public final static native long new_ToolbarController__SWIG_0(byte[] jarg1, boolean jarg2, boolean jarg3);
	public final static native long new_ToolbarController__SWIG_1(byte[] jarg1, boolean jarg2);
	public final static native long new_ToolbarController__SWIG_2(byte[] jarg1);
	public final static native void setNativeCrashHandlerClass(Object jarg1);

}
