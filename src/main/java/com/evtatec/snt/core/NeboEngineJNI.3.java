package com.evtatec.snt.core;

import com.evtatec.atk.core.IMessageListener;
import com.evtatec.atk.core.IURIListener;
import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.text.IKeyboardListener;

// Native JNI bridge methods for layout grids, list items, locales, migration, sanitizing,
// notebook keys and page controller operations.
class NeboEngineJNI {

    /**
     * Every instance call passes the native address together with its Java proxy. The proxy
     * argument keeps that object reachable for the length of the call, so a finalizer cannot free
     * the native object while native code still uses the address. Callers must never pass an
     * address whose proxy was already deleted.
     */
    public final static native long LayoutGrid_styleProperties(long jarg1, LayoutGrid jarg1_);
    public final static native float LayoutGrid_lineHeight(long jarg1, LayoutGrid jarg1_);
    public final static native float LayoutGrid_lineGap(long jarg1, LayoutGrid jarg1_);
    public final static native float LayoutGrid_lineFirst(long jarg1, LayoutGrid jarg1_);
    public final static native float LayoutGrid_lineAt(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native float LayoutGrid_lineClosestAt(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native int LayoutGrid_lineIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native int LayoutGrid_lineClosestIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native float LayoutGrid_line(long jarg1, LayoutGrid jarg1_, int jarg2);
    /**
     * The __SWIG_n suffixes mark native overloads of one operation. This one takes one more float
     * than snapLineAt__SWIG_1.
     */
    public final static native float LayoutGrid_snapLineAt__SWIG_0(long jarg1, LayoutGrid jarg1_, float jarg2, float jarg3);
    public final static native float LayoutGrid_snapLineAt__SWIG_1(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native float LayoutGrid_rem(long jarg1, LayoutGrid jarg1_);
    public final static native float LayoutGrid_width(long jarg1, LayoutGrid jarg1_);
    /**
     * Ten scalar grid values and one byte array in a fixed order. Swapping two floats compiles but
     * sets the wrong grid values.
     */
    public final static native boolean LayoutGrid_set__SWIG_0(long jarg1, LayoutGrid jarg1_, float jarg2, float jarg3, int jarg4, float jarg5, float jarg6, float jarg7, float jarg8, float jarg9, boolean jarg10, byte[] jarg11);
    /**
     * Takes a second grid as address plus proxy, so that proxy must stay live until the call
     * returns, just like the target grid.
     */
    public final static native boolean LayoutGrid_set__SWIG_1(long jarg1, LayoutGrid jarg1_, long jarg2, LayoutGrid jarg2_);

    public final static native int ListItemInfo_type(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setType(long jarg1, ListItemInfo jarg1_, int jarg2);
    public final static native int ListItemInfo_wordCountBeforeOffset(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setWordCountBeforeOffset(long jarg1, ListItemInfo jarg1_, int jarg2);
    public final static native float ListItemInfo_rightLimitOffset(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setRightLimitOffset(long jarg1, ListItemInfo jarg1_, float jarg2);
    public final static native float ListItemInfo_rightLimitOffsetForSmallTypeset(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setRightLimitOffsetForSmallTypeset(long jarg1, ListItemInfo jarg1_, float jarg2);
    /**
     * Text fields cross as byte arrays rather than Strings, so callers convert both ways. The
     * getter and setter must use the same encoding.
     */
    public final static native byte[] ListItemInfo_bulletValue(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setBulletValue(long jarg1, ListItemInfo jarg1_, byte[] jarg2);
    public final static native byte[] ListItemInfo_uuid(long jarg1, ListItemInfo jarg1_);

    public final static native byte[] LocaleInfo_name_get(long jarg1, LocaleInfo jarg1_);
    public final static native void LocaleInfo_name_set(long jarg1, LocaleInfo jarg1_, byte[] jarg2);
    public final static native byte[] LocaleInfo_country_get(long jarg1, LocaleInfo jarg1_);
    public final static native void LocaleInfo_country_set(long jarg1, LocaleInfo jarg1_, byte[] jarg2);
    public final static native byte[] LocaleInfo_language_get(long jarg1, LocaleInfo jarg1_);
    public final static native void LocaleInfo_language_set(long jarg1, LocaleInfo jarg1_, byte[] jarg2);

    /**
     * The directory list crosses as a native string vector, not a Java collection, so it is built
     * on the native side before this call.
     */
    public final static native void MigrationAssistant_setConfDirs(long jarg1, MigrationAssistant jarg1_, long jarg2, SWIGVectorString jarg2_);
    public final static native void MigrationAssistant_setMigrationAssistantListener(long jarg1, MigrationAssistant jarg1_, IMigrationAssistantListener jarg2);
    /**
     * The migrate overloads take either a byte array and an int, or a Page followed by fewer
     * trailing arguments. Each later overload drops the last argument of the one before it.
     */
    public final static native void MigrationAssistant_migrate__SWIG_0(long jarg1, MigrationAssistant jarg1_, byte[] jarg2, int jarg3);
    public final static native void MigrationAssistant_migrate__SWIG_1(long jarg1, MigrationAssistant jarg1_, long jarg2, Page jarg2_, long jarg3, byte[] jarg4);
    public final static native void MigrationAssistant_migrate__SWIG_2(long jarg1, MigrationAssistant jarg1_, long jarg2, Page jarg2_, long jarg3);
    public final static native void MigrationAssistant_migrate__SWIG_3(long jarg1, MigrationAssistant jarg1_, long jarg2, Page jarg2_);
    public final static native void MigrationAssistant_cancel(long jarg1, MigrationAssistant jarg1_);
    public final static native long MigrationAssistant_iinkSdkExtraPartTypes_get(long jarg1, MigrationAssistant jarg1_);
    /**
     * A static call with two untyped Object arguments. Any type mismatch surfaces only inside
     * native code.
     */
    public final static native boolean MigrationAssistant_findFileSystemCallback(Object jarg1, Object jarg2);

    public final static native float MultiColumnGridFactoryStrategy_getTopMargin(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_getLeftMargin(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_getRightMargin(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_columnGutter(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_left(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_width(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native int MultiColumnGridFactoryStrategy_getColumnCount(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native boolean MultiColumnGridFactoryStrategy_compact(long jarg1, MultiColumnGridFactoryStrategy jarg1_, int jarg2, float jarg3, float jarg4, float jarg5);
    /**
     * Takes and returns a bare address, so no type is checked across the boundary. An address of
     * anything other than a MultiColumnGridFactoryStrategy smart pointer yields a value the native
     * side will misread.
     */
    public final static native long MultiColumnGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);

    public final static native byte[] NeboCustomTheme_getCustomTheme__SWIG_0(int jarg1, int jarg2, boolean jarg3);
    public final static native byte[] NeboCustomTheme_getCustomTheme__SWIG_1(int jarg1, int jarg2);

    /**
     * The page list and the options Json are each passed as address plus proxy, so both proxies
     * must stay live until the export returns.
     */
    public final static native boolean NeboExporter_exportPages(long jarg1, NeboExporter jarg1_, long jarg2, SWIGVectorString jarg2_, boolean jarg3, byte[] jarg4, long jarg5, Json jarg5_, byte[] jarg6, boolean jarg7, boolean jarg8);
    /**
     * Returns a native address rather than a Java object. The string vector argument follows the
     * same address plus proxy rule.
     */
    public final static native long NeboExporter_exportRaw(long jarg1, NeboExporter jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_);

    public final static native int NeboSanitizer_SanitizerResult_status_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
    public final static native void NeboSanitizer_SanitizerResult_status_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, int jarg2);
    public final static native byte[] NeboSanitizer_SanitizerResult_reason_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
    public final static native void NeboSanitizer_SanitizerResult_reason_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, byte[] jarg2);
    public final static native byte[] NeboSanitizer_SanitizerResult_message_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
    public final static native void NeboSanitizer_SanitizerResult_message_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, byte[] jarg2);
    public final static native byte[] NeboSanitizer_SanitizerResult_source_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
    public final static native void NeboSanitizer_SanitizerResult_source_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, byte[] jarg2);
    public final static native boolean NeboSanitizer_isPageTreeInvalid(long jarg1, Page jarg1_);
    /**
     * Two ways to name the page: a byte array in this overload, a PageKey proxy in the next. Both
     * return a native address, not a Java object.
     */
    public final static native long NeboSanitizer_sanitizePage__SWIG_0(byte[] jarg1, long jarg2, Page jarg2_);
    public final static native long NeboSanitizer_sanitizePage__SWIG_1(long jarg1, PageKey jarg1_, long jarg2, Page jarg2_);

    /**
     * Static getters for native context values. They return addresses only, with no proxy argument
     * to keep alive.
     */
    public final static native long NoDisplayContext_get();
    public final static native long NoRecoContext_get();
    public final static native long NoStackingtReflowOptions_get();

    public final static native long NotebookKey_createKeyFromAbsolutePath(byte[] jarg1, byte[] jarg2);
    /**
     * Reads what NotebookKey_serialize produces. The two must stay in step so that a stored key
     * deserializes to one that compares equal to the original.
     */
    public final static native long NotebookKey_deserialize(byte[] jarg1);
    public final static native byte[] NotebookKey_serialize(long jarg1, NotebookKey jarg1_);
    public final static native long NotebookKey_pathSize(long jarg1, NotebookKey jarg1_);
    public final static native byte[] NotebookKey_relativePath(long jarg1, NotebookKey jarg1_);
    public final static native byte[] NotebookKey_uuid(long jarg1, NotebookKey jarg1_);
    public final static native long NotebookKey_createKeyFromPageKey(long jarg1, PageKey jarg1_);
    public final static native long NotebookKey_createKeyFromUuid(byte[] jarg1);
    public final static native byte[] NotebookKey_toString(long jarg1, NotebookKey jarg1_);
    public final static native boolean NotebookKey_isValid(long jarg1, NotebookKey jarg1_);
    /**
     * Equality and hashing both run natively. Keys that compare equal here must also get the same
     * value from NotebookKey_hashCode, or hash-based collections of keys lose entries.
     */
    public final static native boolean NotebookKey_nativeEquals(long jarg1, NotebookKey jarg1_, long jarg2, NotebookKey jarg2_);
    public final static native int NotebookKey_hashCode(long jarg1, NotebookKey jarg1_);

    /**
     * These getters return property and attribute names, most with a matching _DEFAULT getter. The
     * long-page soft and hard limits and the grid attribute have no default getter in this class.
     */
    public final static native String PAGECONTROLLER_PROPERTY_FALSE_get();
    public final static native String PAGECONTROLLER_PROPERTY_TRUE_get();
    public final static native String PAGECONTROLLER_PROPERTY_REFLOW_STACKING_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_REFLOW_STACKING_ENABLE_get();
    public final static native String PAGECONTROLLER_ATTR_NEED_COMPUTEGRID_get();
    public final static native String PAGECONTROLLER_PROPERTY_TITLE_GESTURE_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_TITLE_GESTURE_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_ANIMATIONS_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_ANIMATIONS_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_RESTORE_SCROLL_POSITION_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_RESTORE_SCROLL_POSITION_ENABLE_get();
    public final static native String PAGECONTROLLER_FEATUREFLAG_FIT_TO_WIDTH_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_FEATUREFLAG_FIT_TO_WIDTH_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_CENTER_AT_BOTTOM_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_CENTER_AT_BOTTOM_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_ACTIVEPEN_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_ACTIVEPEN_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_ACTIVEPEN_FORCE_DISABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_ACTIVEPEN_FORCE_DISABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_MATH_BONUS_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_MATH_BONUS_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_SHAPE_BONUS_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_SHAPE_BONUS_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_DIAGRAM_TYPEFEEDBACK_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_DIAGRAM_TYPEFEEDBACK_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_FREEFORM_PDF_ALIGNMENT_GUIDES_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_FREEFORM_PDF_ALIGNMENT_GUIDES_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_KEYBOARD_SHOW_ON_TAP_INTERACTIONS_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_KEYBOARD_SHOW_ON_TAP_INTERACTIONS_ENABLE_get();
    /**
     * Unlike the other defaults, this one crosses as a float, not a String, so it is read as a
     * number rather than compared with property text.
     */
    public final static native float PAGECONTROLLER_PROPERTY_ZOOM_FULL_PAGE_PDF_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_ZOOM_FULL_PAGE_PDF_get();
    public final static native String PAGECONTROLLER_PROPERTY_PDF_SQUASH_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_PDF_SQUASH_get();
    public final static native String PAGECONTROLLER_PROPERTY_SLICE_GESTURE_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_SLICE_GESTURE_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_LONG_PAGE_SOFT_LIMIT_get();
    public final static native String PAGECONTROLLER_PROPERTY_LONG_PAGE_HARD_LIMIT_get();
    public final static native String PAGECONTROLLER_PROPERTY_FREEFORM_SELECTION_CHANGED_LISTENER_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_FREEFORM_SELECTION_CHANGED_LISTENER_get();
    public final static native String PAGECONTROLLER_PROPERTY_GESTURE_STRIKE_THROUGH_BEHAVIOR_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_GESTURE_STRIKE_THROUGH_BEHAVIOR_get();
    public final static native String PAGECONTROLLER_PROPERTY_GESTURE_UNDERLINES_BEHAVIOR_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_GESTURE_UNDERLINES_BEHAVIOR_get();
    public final static native String PAGECONTROLLER_PROPERTY_STYLUS_BUTTON_ERASER_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_STYLUS_BUTTON_ERASER_ENABLE_get();
    public final static native String PAGECONTROLLER_PROPERTY_STYLUS_BUTTON_SELECTOR_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_STYLUS_BUTTON_SELECTOR_ENABLE_get();
    public final static native String PROPERTY_PREFIX_PDF_get();
    public final static native String PROPERTY_PREFIX_RAW_CONTENT_get();

    /**
     * Field accessor pair. The getter returns the address of the held controller rather than a
     * Java object, and the setter takes an address plus proxy.
     */
    public final static native long PageControllerSanitized_pageController_get(long jarg1, PageControllerSanitized jarg1_);
    public final static native void PageControllerSanitized_pageController_set(long jarg1, PageControllerSanitized jarg1_, long jarg2, PageController jarg2_);
    /**
     * Same pattern for the sanitizer result: address out, address plus proxy in.
     */
    public final static native long PageControllerSanitized_sanitizerResult_get(long jarg1, PageControllerSanitized jarg1_);
    public final static native void PageControllerSanitized_sanitizerResult_set(long jarg1, PageControllerSanitized jarg1_, long jarg2, NeboSanitizer.SanitizerResult jarg2_);

    /**
     * Returns the address of a native option context. There is no owning proxy argument because
     * these getters are static.
     */
    public final static native long PageController_DefaultOptionContext_get();
    public final static native long PageController_NoStackingOptionContext_get();
    public final static native long PageController_FreeformTypesetOptionContext_get();
    public final static native byte[] PageController_childPageCustomAttribute(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
    public final static native void PageController_childPageSetCustomAttribute(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
    public final static native long PageController_boxByContentFieldId(long jarg1, PageController jarg1_, byte[] jarg2);
    public final static native long PageController_backgroundObject__SWIG_0(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_);
    public final static native long PageController_backgroundObject__SWIG_1(long jarg1, PageController jarg1_);
    /**
     * Takes a Page, not a PageController, so no controller instance is needed and only the given
     * page and selection are read.
     */
    public final static native boolean PageController_atLeastContainsOneText(long jarg1, Page jarg1_, long jarg2, Selection jarg2_);
    public final static native boolean PageController_canUndo(long jarg1, PageController jarg1_);
    public final static native boolean PageController_canRedo(long jarg1, PageController jarg1_);
    public final static native byte[] PageController_activeAreaId(long jarg1, PageController jarg1_);
    public final static native long PageController_activeToolKind(long jarg1, PageController jarg1_);
    public final static native void PageController_autoActivateSmartPen(long jarg1, PageController jarg1_);
    public final static native long PageController_activeBlockManager(long jarg1, PageController jarg1_);
    public final static native long PageController_componentData(long jarg1, PageController jarg1_);
    public final static native byte[] PageController_automaticPageTitle(long jarg1, PageController jarg1_);
    public final static native void PageController_checkForLongPage(long jarg1, PageController jarg1_);
    public final static native long PageController_activeTool(long jarg1, PageController jarg1_);
    public final static native void PageController_bypassSessionTimerOnce(long jarg1, PageController jarg1_, boolean jarg2);
    public final static native void PageController_bypassCurrentSessionTimer(long jarg1, PageController jarg1_);
    public final static native long PageController_boxFactory(long jarg1, PageController jarg1_);
    public final static native long PageController_boxAt(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);
    /**
     * Listener objects cross as Java references, not addresses. Each add call takes a single
     * listener.
     */
    public final static native void PageController_addEventListener(long jarg1, PageController jarg1_, IEventListener jarg2);
    public final static native void PageController_addChildPageListener(long jarg1, PageController jarg1_, IChildPageListener jarg2);
    /**
     * Unlike the other add...Listener calls, this one takes a bare native address instead of a
     * Java listener object, so nothing on the Java side is attached as a callback.
     */
    public final static native void PageController_addDecorationNotificationListener(long jarg1, PageController jarg1_, long jarg2);
    public final static native void PageController_addGesturesNotificationListener(long jarg1, PageController jarg1_, IGesturesNotificationListener jarg2);
    public final static native void PageController_addKeyboardListener(long jarg1, PageController jarg1_, IKeyboardListener jarg2);
    public final static native void PageController_callKeyboardCallbacksAgain(long jarg1, PageController jarg1_);
    public final static native void PageController_addMessageListener(long jarg1, PageController jarg1_, IMessageListener jarg2);
    public final static native void PageController_addPageStateListener(long jarg1, PageController jarg1_, IPageStateListener jarg2);
    public final static native void PageController_addReflowSessionListener(long jarg1, PageController jarg1_, IReflowSessionListener jarg2);
    public final static native void PageController_addURIListener(long jarg1, PageController jarg1_, IURIListener jarg2);
    /**
     * The overloads differ only by the trailing byte array, which the second one omits.
     */
    public final static native void PageController_applyStyleSelector__SWIG_0(long jarg1, PageController jarg1_, long jarg2, byte[] jarg3, byte[] jarg4);
    public final static native void PageController_applyStyleSelector__SWIG_1(long jarg1, PageController jarg1_, long jarg2, byte[] jarg3);
    /**
     * One overload takes an ImageParameter proxy, the other two byte arrays. Both report success
     * as a boolean.
     */
    public final static native boolean PageController_addImage__SWIG_0(long jarg1, PageController jarg1_, long jarg2, ImageParameter jarg2_);
    public final static native boolean PageController_addImage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
    public final static native void PageController_addImages(long jarg1, PageController jarg1_, long jarg2, SWIGVectorImageParameter jarg2_);
    /**
     * Each Point is passed as an address plus proxy pair. The remaining scalar values go in the
     * fixed order the native method declares, so reordering them compiles but changes the grid
     * computed.
     */
    public final static native boolean PageController_computeGrid__SWIG_0(long jarg1, PageController jarg1_, float jarg2, float jarg3, long jarg4, Point jarg4_, long jarg5, Point jarg5_, float jarg6, float jarg7, boolean jarg8, boolean jarg9, int jarg10, float jarg11, boolean jarg12);
    public final static native long PageController_backendDispatcher(long jarg1, PageController jarg1_);
    public final static native void PageController_addResourceSearchDir(long jarg1, PageController jarg1_, byte[] jarg2);
    public final static native void PageController_addResourceSearchDirs(long jarg1, PageController jarg1_, long jarg2, SWIGVectorString jarg2_);
    public final static native byte[] PageController_boxTypeFromId(long jarg1, PageController jarg1_, byte[] jarg2);
    /**
     * Static checks on a type passed as bytes. They take no controller address, so they can run
     * before any controller exists.
     */
    public final static native boolean PageController_canConfigureBackgroundPattern(byte[] jarg1);
    public final static native boolean PageController_canConfigureBackgroundColor(byte[] jarg1);
    public final static native void PageController_clean(long jarg1, PageController jarg1_);
    public final static native void PageController_clear(long jarg1, PageController jarg1_);
    public final static native void PageController_clearInteractionState(long jarg1, PageController jarg1_);

}
