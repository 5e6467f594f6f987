package com.evtatec.snt.core;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.IMessageListener;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.IURIListener;
import com.evtatec.atk.core.MotionPredictionParams;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.SWIGVectorPointerInfo;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.text.ClipboardConfiguration;
import com.evtatec.atk.text.CursorPlatformBehavior;
import com.evtatec.atk.text.IKeyboardListener;
import com.evtatec.atk.text.INativeClipboard;
import com.evtatec.atk.text.UserDictionary;
import com.evtatec.atk.ui.IActionMenuListener;

/**
 * Holds the native entry points behind PageController and PageKey. The class is package-private,
 * so only code in com.evtatec.snt.core can call these methods. Each method is bound to a native
 * symbol derived from the package, class and method name, with "_" escaped as "_1". For example,
 * PageController_stack binds to Java_com_evtatec_snt_core_NeboEngineJNI_PageController_1stack.
 * Renaming the package, the class or a method, or changing a parameter list, therefore breaks the
 * link when the method is first called. Calling any method before the library that implements them
 * is loaded throws UnsatisfiedLinkError.
 */
class NeboEngineJNI {

	/**
	 * Instance calls pass the native address (jarg1) together with the Java object that owns it
	 * (jarg1_). The object argument keeps the owner reachable for the length of the call, so it
	 * cannot be finalized and its native memory freed mid-call. Drop it and the address can dangle
	 * under garbage collection. PointerInfo, Point and Extent arguments follow the same
	 * address-plus-object rule.
	 */
	public final static native void PageController_spaceManagement(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native void PageController_stack(long jarg1, PageController jarg1_);

	public final static native long PageController_startKeyboardListenerTransaction(long jarg1, PageController jarg1_);

	public final static native long PageController_style(long jarg1, PageController jarg1_);

	public final static native long PageController_textSelectionWithContext(long jarg1, PageController jarg1_);

	public final static native void PageController_textify(long jarg1, PageController jarg1_, int jarg2);

	/**
	 * Text crosses this boundary as byte[] rather than String, in both arguments and results.
	 * Conversion to and from Java strings happens in the callers, and both sides must agree on the
	 * encoding.
	 */
	public final static native byte[] PageController_toString(long jarg1, PageController jarg1_);

	public final static native void PageController_typesetAll(long jarg1, PageController jarg1_);

	public final static native void PageController_undo(long jarg1, PageController jarg1_);

	public final static native void PageController_unmonitor(long jarg1, PageController jarg1_, long jarg2);

	public final static native void PageController_unsetCursor(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_updateBlocksSettings(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);

	public final static native void PageController_updateKeyboardModifiers(long jarg1, PageController jarg1_, boolean jarg2, boolean jarg3, boolean jarg4);

	/**
	 * The six __SWIG_n variants are one native method with trailing parameters removed in steps.
	 * SWIG_0 takes the full eleven arguments, and each higher number drops the last remaining one,
	 * down to SWIG_5 with only the three byte arrays. The native side fills in whatever a shorter
	 * variant leaves out. The updateObjectToExtent, setGridAndStylesheet, setViewport,
	 * moveChildPage, pageInfos and setDefaultLanguage groups below work the same way.
	 */
	public final static native byte[] PageController_updateObjectAt__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_, boolean jarg8, boolean jarg9);

	public final static native byte[] PageController_updateObjectAt__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_, boolean jarg8);

	public final static native byte[] PageController_updateObjectAt__SWIG_2(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_);

	public final static native byte[] PageController_updateObjectAt__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6);

	public final static native byte[] PageController_updateObjectAt__SWIG_4(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_);

	public final static native byte[] PageController_updateObjectAt__SWIG_5(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);

	public final static native byte[] PageController_updateObjectToExtent__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6, boolean jarg7, boolean jarg8);

	public final static native byte[] PageController_updateObjectToExtent__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6, boolean jarg7);

	public final static native byte[] PageController_updateObjectToExtent__SWIG_2(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6);

	public final static native byte[] PageController_updateObjectToExtent__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_);

	public final static native boolean PageController_updateObjectUserData(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native byte[] PageController_updateTextBox2(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);

	/**
	 * SWIG_0 takes an extra long after the byte array, and SWIG_1 omits it. The TextBox is passed
	 * by address and kept reachable like the controller.
	 */
	public final static native long PageController_updateTextBox__SWIG_0(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_, byte[] jarg3, long jarg4);

	public final static native long PageController_updateTextBox__SWIG_1(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_, byte[] jarg3);

	public final static native long PageController_viewport(long jarg1, PageController jarg1_);

	public final static native void PageController_waitForIdle(long jarg1, PageController jarg1_);

	public final static native byte[] PageController_workingDirPath(long jarg1, PageController jarg1_);

	/**
	 * PageKey factories are static and need no controller. They return the address of a new native
	 * key as a long, and the caller must wrap it before use.
	 */
	public final static native long PageKey_createKeyFromAbsolutePath(byte[] jarg1, byte[] jarg2, byte[] jarg3);

	public final static native long PageKey_createKeyFromUuid(byte[] jarg1);

	public final static native long PageKey_deserialize(byte[] jarg1);

	/**
	 * hashCode and nativeEquals are both computed natively. Any Java equals/hashCode built on them
	 * must stay consistent: two keys equal under nativeEquals must hash to the same value.
	 */
	public final static native int PageKey_hashCode(long jarg1, PageKey jarg1_);

	public final static native boolean PageKey_isValid(long jarg1, PageKey jarg1_);

	public final static native byte[] PageKey_loweredRelativeDocumentPath(long jarg1, PageKey jarg1_);

	public final static native boolean PageKey_move(long jarg1, PageKey jarg1_, byte[] jarg2);

	/**
	 * Both keys are passed as address-plus-object, so both stay reachable while they are compared.
	 */
	public final static native boolean PageKey_nativeEquals(long jarg1, PageKey jarg1_, long jarg2, PageKey jarg2_);

	public final static native byte[] PageKey_pageId(long jarg1, PageKey jarg1_);

	public final static native boolean PageController_isWritingInput(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_keyboardAction(long jarg1, PageController jarg1_, int jarg2);

	public final static native long PageController_lineBreaks(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_);

	public final static native long PageController_listItems(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_);

	public final static native void PageController_listify(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3);

	public final static native boolean PageController_loadActiveAreaData(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native long PageController_mainBackend(long jarg1, PageController jarg1_);

	/**
	 * monitor and unmonitor take a bare long with no owning object. Nothing here keeps that object
	 * reachable during the call, so the caller must hold it.
	 */
	public final static native void PageController_monitor(long jarg1, PageController jarg1_, long jarg2);

	public final static native void PageController_moveChildPage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);

	public final static native void PageController_moveChildPage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native long PageController_newRef(long jarg1, PageController jarg1_);

	public final static native byte[] PageController_nextPageId(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native long PageController_objectInteractivity(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native boolean PageController_objectVisible(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native boolean PageController_onDoubleTap(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_onLongPress(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_onSwipe(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_, boolean jarg3);

	public final static native boolean PageController_onTap(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_onTripleTap(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	/**
	 * This takes a Page object as its owner argument instead of a PageController, unlike the
	 * neighbouring entries.
	 */
	public final static native boolean PageController_onlyContainsText(long jarg1, Page jarg1_, boolean jarg2);

	public final static native long PageController_pageContentEditor(long jarg1, PageController jarg1_);

	public final static native byte[] PageController_pageInfos__SWIG_0(long jarg1, PageController jarg1_, boolean jarg2);

	public final static native byte[] PageController_pageInfos__SWIG_1(long jarg1, PageController jarg1_);

	public final static native long PageController_pageLayoutListener(long jarg1, PageController jarg1_);

	public final static native long PageController_pageRowid(long jarg1, PageController jarg1_);

	public final static native byte[] PageController_pageType(long jarg1, PageController jarg1_);

	public final static native void PageController_paste(long jarg1, PageController jarg1_);

	public final static native void PageController_pasteAt2(long jarg1, PageController jarg1_, float jarg2, float jarg3);

	public final static native void PageController_pasteInline(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native long PageController_pasteText(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, Point jarg3_);

	/**
	 * SWIG_1 aborts without the int argument and leaves that value to the native side.
	 */
	public final static native void PageController_penAbort__SWIG_0(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_penAbort__SWIG_1(long jarg1, PageController jarg1_);

	public final static native void PageController_penDown(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	/**
	 * Four ways to deliver pen motion. SWIG_0 takes a native vector of PointerInfo, SWIG_1 takes a
	 * single PointerInfo, and SWIG_2 and SWIG_3 pass plain Java arrays with int parameters. The
	 * array forms move a batch of samples in one call instead of one call per PointerInfo. SWIG_3
	 * differs from SWIG_2 only by its last int being left out.
	 */
	public final static native void PageController_penMove__SWIG_0(long jarg1, PageController jarg1_, long jarg2, SWIGVectorPointerInfo jarg2_);

	public final static native void PageController_penMove__SWIG_1(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	/**
	 * These arrays are passed as Java arrays, not as native vectors. The int before them and the
	 * ints after them must describe lengths and ranges that the arrays actually hold.
	 */
	public final static native void PageController_penMove__SWIG_2(long jarg1, PageController jarg1_, int jarg2, float[] jarg3, float[] jarg4, float[] jarg5, long[] jarg6, int jarg7, int jarg8, int jarg9);

	public final static native void PageController_penMove__SWIG_3(long jarg1, PageController jarg1_, int jarg2, float[] jarg3, float[] jarg4, float[] jarg5, long[] jarg6, int jarg7, int jarg8);

	public final static native void PageController_penUp(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	/**
	 * preUndo/postUndo and preRedo/postRedo are separate entries from undo and redo. Callers that
	 * use them must pair each pre call with its matching post call.
	 */
	public final static native void PageController_postRedo(long jarg1, PageController jarg1_);

	public final static native void PageController_postUndo(long jarg1, PageController jarg1_);

	public final static native void PageController_preRedo(long jarg1, PageController jarg1_);

	public final static native void PageController_preUndo(long jarg1, PageController jarg1_);

	public final static native byte[] PageController_prevPageId(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_preventUndo(long jarg1, PageController jarg1_);

	public final static native void PageController_reAttachAll(long jarg1, PageController jarg1_);

	/**
	 * SWIG_0 retypesets with a native vector of strings, and SWIG_1 takes no selection at all.
	 */
	public final static native void PageController_reTypeset__SWIG_0(long jarg1, PageController jarg1_, long jarg2, SWIGVectorString jarg2_);

	public final static native void PageController_reTypeset__SWIG_1(long jarg1, PageController jarg1_);

	public final static native long PageController_recoContext(long jarg1, PageController jarg1_);

	public final static native void PageController_recognize(long jarg1, PageController jarg1_);

	public final static native void PageController_redo(long jarg1, PageController jarg1_);

	public final static native boolean PageController_reflow(long jarg1, PageController jarg1_);

	public final static native long PageController_reflowSession(long jarg1, PageController jarg1_);

	public final static native boolean PageController_reflowWithLimit(long jarg1, PageController jarg1_, float jarg2);

	public final static native void PageController_refreshEmphasisInformation(long jarg1, PageController jarg1_);

	public final static native void PageController_refreshSpaceInformation(long jarg1, PageController jarg1_);

	public final static native void PageController_releaseCurrentSelection(long jarg1, PageController jarg1_);

	public final static native void PageController_reloadUserDictionary(long jarg1, PageController jarg1_, long jarg2, UserDictionary jarg2_);

	public final static native void PageController_remove(long jarg1, PageController jarg1_);

	public final static native void PageController_removeBox(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_removeChildPage(long jarg1, PageController jarg1_, byte[] jarg2);

	/**
	 * Listeners of interface type cross as Java objects, so the native side holds a reference to
	 * them. A remove call must pass the same object that was added.
	 */
	public final static native void PageController_removeChildPageListener(long jarg1, PageController jarg1_, IChildPageListener jarg2);

	/**
	 * The decoration listener is removed by native address (long), not by Java object, unlike the
	 * other remove calls here.
	 */
	public final static native void PageController_removeDecorationNotificationListener(long jarg1, PageController jarg1_, long jarg2);

	public final static native void PageController_removeEventListener(long jarg1, PageController jarg1_, IEventListener jarg2);

	public final static native void PageController_removeGesturesNotificationListener(long jarg1, PageController jarg1_, IGesturesNotificationListener jarg2);

	public final static native void PageController_removeKeyboardListener(long jarg1, PageController jarg1_, IKeyboardListener jarg2);

	public final static native void PageController_removeListenersFromSmartGuide(long jarg1, PageController jarg1_);

	public final static native void PageController_removeMessageListener(long jarg1, PageController jarg1_, IMessageListener jarg2);

	public final static native void PageController_removePageStateListener(long jarg1, PageController jarg1_, IPageStateListener jarg2);

	public final static native void PageController_removeReflowSessionListener(long jarg1, PageController jarg1_, IReflowSessionListener jarg2);

	public final static native void PageController_removeURIListener(long jarg1, PageController jarg1_, IURIListener jarg2);

	public final static native byte[] PageController_replaceSelectedImage(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native void PageController_resetStyles(long jarg1, PageController jarg1_);

	public final static native void PageController_resize(long jarg1, PageController jarg1_);

	public final static native boolean PageController_retrieveObjectUserData(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native void PageController_saveScrollPosition(long jarg1, PageController jarg1_);

	public final static native long PageController_scrollBehavior(long jarg1, PageController jarg1_);

	public final static native void PageController_scrollTo(long jarg1, PageController jarg1_, float jarg2, float jarg3);

	public final static native void PageController_scrollToStroke(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native long PageController_selectedIds(long jarg1, PageController jarg1_);

	public final static native long PageController_selectionExtent(long jarg1, PageController jarg1_);

	public final static native int PageController_selectionState(long jarg1, PageController jarg1_);

	/**
	 * Setters for single listeners take the Java object directly. Whether passing null clears the
	 * listener is decided natively.
	 */
	public final static native void PageController_setActionMenuListener(long jarg1, PageController jarg1_, IActionMenuListener jarg2);

	public final static native void PageController_setActiveToolKind(long jarg1, PageController jarg1_, long jarg2);

	public final static native void PageController_setAutoScrollListener(long jarg1, PageController jarg1_, IAutoScrollListener jarg2);

	public final static native void PageController_setBackgroundColor(long jarg1, PageController jarg1_, int jarg2);

	public final static native boolean PageController_setBackgroundImage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, int jarg4);

	public final static native boolean PageController_setBackgroundImage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native void PageController_setBackgroundPattern__SWIG_0(long jarg1, PageController jarg1_, int jarg2);

	/**
	 * SWIG_1 adds a float array of pattern parameters, and SWIG_0 sets the pattern from the int
	 * alone.
	 */
	public final static native void PageController_setBackgroundPattern__SWIG_1(long jarg1, PageController jarg1_, int jarg2, float[] jarg3);

	public final static native void PageController_setBigTypesetExtraStyle(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_setClipboardConfiguration(long jarg1, PageController jarg1_, long jarg2, ClipboardConfiguration jarg2_);

	public final static native void PageController_setColor(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_setColorInversionPolicy(long jarg1, PageController jarg1_, IColorInversionPolicy jarg2);

	public final static native void PageController_setCursorIndex(long jarg1, PageController jarg1_, int jarg2, int jarg3);

	public final static native void PageController_setCursorPlatformBehavior(long jarg1, PageController jarg1_, long jarg2, CursorPlatformBehavior jarg2_);

	public final static native void PageController_setCursorPosition(long jarg1, PageController jarg1_, int jarg2, long jarg3, PointerInfo jarg3_, boolean jarg4);

	public final static native void PageController_setDefaultLanguage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);

	public final static native void PageController_setDefaultLanguage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_setEnablePartialInvalidates(long jarg1, PageController jarg1_, boolean jarg2);

	public final static native void PageController_setEraserStylusButton(long jarg1, PageController jarg1_, boolean jarg2);

	/**
	 * The boolean return reports the native outcome, and the grid is passed by address with its
	 * owning LayoutGrid.
	 */
	public final static native boolean PageController_setGridAndStylesheet__SWIG_0(long jarg1, PageController jarg1_, long jarg2, LayoutGrid jarg2_, boolean jarg3, boolean jarg4, float jarg5);

	public final static native boolean PageController_setGridAndStylesheet__SWIG_1(long jarg1, PageController jarg1_, long jarg2, LayoutGrid jarg2_, boolean jarg3, boolean jarg4);

	public final static native boolean PageController_setGridAndStylesheet__SWIG_2(long jarg1, PageController jarg1_, long jarg2, LayoutGrid jarg2_, boolean jarg3);

	public final static native boolean PageController_setGridAndStylesheet__SWIG_3(long jarg1, PageController jarg1_, long jarg2, LayoutGrid jarg2_);

	public final static native void PageController_setGridStrategy(long jarg1, PageController jarg1_, long jarg2, IGridFactoryStrategy jarg2_);

	public final static native void PageController_setHasMissingAttachment(long jarg1, PageController jarg1_, boolean jarg2);

	public final static native void PageController_setInlineSelectionOverrideStyle(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_setMotionPredictionParams(long jarg1, PageController jarg1_, long jarg2, MotionPredictionParams jarg2_);

	public final static native void PageController_setNativeClipboard(long jarg1, PageController jarg1_, INativeClipboard jarg2);

	/**
	 * The variants differ by the trailing long. SWIG_1 leaves that value to the native side, as
	 * does setObjectVisible__SWIG_1 for the visibility flag.
	 */
	public final static native boolean PageController_setObjectInteractivity__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3);

	public final static native boolean PageController_setObjectInteractivity__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native boolean PageController_setObjectVisible__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);

	public final static native boolean PageController_setObjectVisible__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_setPageHeight(long jarg1, PageController jarg1_, float jarg2);

	public final static native void PageController_setPageRowid(long jarg1, PageController jarg1_, long jarg2);

	public final static native void PageController_setPressureSensitivity(long jarg1, PageController jarg1_, float jarg2);

	public final static native void PageController_setProperties(long jarg1, PageController jarg1_, long jarg2);

	/**
	 * The overloads are told apart by value type: SWIG_0 sets a byte[] value and SWIG_1 a boolean
	 * value under the same key form.
	 */
	public final static native void PageController_setProperty__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native void PageController_setProperty__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);

	public final static native void PageController_setRendererListener(long jarg1, PageController jarg1_, IRendererListener jarg2);

	/**
	 * The search controller and the page key are each passed as address-plus-object, so both stay
	 * reachable for the call.
	 */
	public final static native void PageController_setSearchController(long jarg1, PageController jarg1_, long jarg2, SearchController jarg2_, long jarg3, PageKey jarg3_);

	public final static native void PageController_setSmallTypesetExtraStyle(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_setStyleClasses(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_setTheme(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);

	public final static native void PageController_setThicknessRatio(long jarg1, PageController jarg1_, float jarg2);

	public final static native void PageController_setTool(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_setToolbarConfigurationListener(long jarg1, PageController jarg1_, IToolbarConfigurationListener jarg2);

	public final static native void PageController_setTypesetListener(long jarg1, PageController jarg1_, ITypesetListener jarg2);

	public final static native void PageController_setViewbox(long jarg1, PageController jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);

	/**
	 * The setViewport variants differ in type as well as count. SWIG_0 takes a ViewTransform,
	 * while SWIG_1 and SWIG_2 take a float in that position, and SWIG_3 takes only the extent.
	 */
	public final static native void PageController_setViewport__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_, long jarg3, ViewTransform jarg3_, boolean jarg4);

	public final static native void PageController_setViewport__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_, float jarg3, boolean jarg4);

	public final static native void PageController_setViewport__SWIG_2(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_, float jarg3);

	public final static native void PageController_setViewport__SWIG_3(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_);

	public final static native void PageController_setWaitIdleForExport(long jarg1, PageController jarg1_, boolean jarg2);

	public final static native void PageController_setWritingPosition(long jarg1, PageController jarg1_, byte[] jarg2);

	/**
	 * Three forms of the same query: SWIG_0 with no position, SWIG_1 with a Point, and SWIG_2 with
	 * two separate floats.
	 */
	public final static native boolean PageController_shouldPreserveImageProperties__SWIG_0(long jarg1, PageController jarg1_);

	public final static native boolean PageController_shouldPreserveImageProperties__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);

	public final static native boolean PageController_shouldPreserveImageProperties__SWIG_2(long jarg1, PageController jarg1_, float jarg2, float jarg3);

	public final static native boolean PageController_isFingerWritingAllowed(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isIdle(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isIndentActionAllowed(long jarg1, PageController jarg1_);

	/**
	 * Static checks like this one and isZoomIndicatorCompatible__SWIG_1 need no controller
	 * instance. They decide from the byte array alone.
	 */
	public final static native boolean PageController_isKeyboardCompatible(byte[] jarg1);

	public final static native boolean PageController_isModified(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_, int jarg3);

	public final static native boolean PageController_isOverCheckableItem(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_isPasteAuthorized(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native boolean PageController_isReadOnly(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isSpaceManagementActivable(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_isSwipeToIndentSupported(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isTypesetAvailable(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isUndoRedoAvailable(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isWriting(long jarg1, PageController jarg1_);

	/**
	 * SWIG_0 asks an existing controller, while SWIG_1 is the static form keyed by a byte array.
	 * The two forms are not interchangeable.
	 */
	public final static native boolean PageController_isZoomIndicatorCompatible__SWIG_0(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isZoomIndicatorCompatible__SWIG_1(byte[] jarg1);

	public final static native boolean PageController_isZoomSupported(long jarg1, PageController jarg1_);

}
