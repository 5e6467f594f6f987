package com.evtatec.snt.core;

import com.evtatec.atk.core.Box;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.Selection;

/**
 * Native entry points for the page controller, visible only inside this package. Each method binds
 * to a symbol in the native library through its exact name, class and package. Renaming a method,
 * moving the class or changing a parameter type therefore still compiles, but fails with an
 * UnsatisfiedLinkError on the first call. Nothing in this class loads the library, so it must
 * already be loaded before any method here runs. A long followed by an object of a named type
 * carries that object's native handle. The object is passed as well so it stays reachable for the
 * whole call and cannot be collected and freed while native code still uses the handle. Text-like
 * arguments and results are byte arrays, so any charset conversion happens outside these
 * declarations.
 */
class NeboEngineJNI {
  /**
   * The numbered suffixes give each overload its own native symbol. _2 lacks only the final float
   * of _1. Shorter forms leave out trailing arguments, and the native side chooses their values.
   */
  public final static native boolean PageController_computeGrid__SWIG_1(long jarg1, PageController jarg1_, float jarg2, float jarg3, long jarg4, Point jarg4_, long jarg5, Point jarg5_, float jarg6, float jarg7, boolean jarg8, boolean jarg9, int jarg10, float jarg11);
  public final static native boolean PageController_computeGrid__SWIG_2(long jarg1, PageController jarg1_, float jarg2, float jarg3, long jarg4, Point jarg4_, long jarg5, Point jarg5_, float jarg6, float jarg7, boolean jarg8, boolean jarg9, int jarg10);
  public final static native void PageController_configureTool(long jarg1, PageController jarg1_, long jarg2, ToolConfiguration jarg2_);
  /**
   * _1 omits the third byte array. Both forms report the outcome only through the boolean result.
   */
  public final static native boolean PageController_configure__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native boolean PageController_configure__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native long PageController_contentExtent__SWIG_0(long jarg1, PageController jarg1_, int jarg2);
  public final static native long PageController_contentExtent__SWIG_1(long jarg1, PageController jarg1_);
  public final static native long PageController_contentSelection(long jarg1, PageController jarg1_);
  public final static native long PageController_contentSelectionFromGroup(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_contentTypeAt(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);
  public final static native void PageController_convert(long jarg1, PageController jarg1_);
  public final static native void PageController_convertSelection(long jarg1, PageController jarg1_);
  /**
   * Forms _0 to _2 take an explicit Selection, and _3 to _5 do not. Within each group, the
   * trailing byte array goes first and then the long, leaving only the first byte array.
   */
  public final static native void PageController_copyAs__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, long jarg4, byte[] jarg5);
  public final static native void PageController_copyAs__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, long jarg4);
  public final static native void PageController_copyAs__SWIG_2(long jarg1, PageController jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native void PageController_copyAs__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, byte[] jarg4);
  public final static native void PageController_copyAs__SWIG_4(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3);
  public final static native void PageController_copyAs__SWIG_5(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native void PageController_copyRedirect(long jarg1, PageController jarg1_);
  public final static native void PageController_copy__SWIG_0(long jarg1, PageController jarg1_);
  /**
   * These copy forms share a name but take different argument lists. _0 takes only the controller.
   * _1 needs a GridBox and a Page. _2 adds a Selection, a flag, a byte array and a bare long
   * before the Page.
   */
  public final static native void PageController_copy__SWIG_1(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, long jarg3, Page jarg3_);
  public final static native void PageController_copy__SWIG_2(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, long jarg3, Selection jarg3_, boolean jarg4, byte[] jarg5, long jarg6, long jarg7, Page jarg7_);
  /**
   * _0 takes only a byte array. _1 adds a Point handle before it, and _2 adds a trailing flag to
   * _1.
   */
  public final static native long PageController_createBlock__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_createBlock__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, byte[] jarg3);
  public final static native long PageController_createBlock__SWIG_2(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, byte[] jarg3, boolean jarg4);
  public final static native byte[] PageController_createChildPage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);
  public final static native byte[] PageController_createChildPage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native void PageController_createContentField__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void PageController_createContentField__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_createSectionAt(long jarg1, PageController jarg1_, long jarg2);
  public final static native int PageController_currentInlineSelectionTextType(long jarg1, PageController jarg1_);
  public final static native long PageController_currentTool(long jarg1, PageController jarg1_);
  public final static native int PageController_currentToolType(long jarg1, PageController jarg1_);
  public final static native float PageController_currentToolWidth(long jarg1, PageController jarg1_);
  public final static native long PageController_cursorDimensionAtCharIndex(long jarg1, PageController jarg1_, int jarg2);
  public final static native void PageController_cut(long jarg1, PageController jarg1_);
  public final static native long PageController_dataCollect(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_defaultActiveAreaId(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_defaultLayoutGroupId(long jarg1, PageController jarg1_);
  /**
   * _1 takes no argument besides the controller, while _0 passes one bare long. enableGestures has
   * only the controller form.
   */
  public final static native void PageController_disableGestures__SWIG_0(long jarg1, PageController jarg1_, long jarg2);
  public final static native void PageController_disableGestures__SWIG_1(long jarg1, PageController jarg1_);
  public final static native void PageController_displayChildPage(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_dragAbort(long jarg1, PageController jarg1_);
  public final static native boolean PageController_dragBegin(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native boolean PageController_dragEnd(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native boolean PageController_dragMove(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native void PageController_dropColorAt(long jarg1, PageController jarg1_, int jarg2, long jarg3, Point jarg3_);
  /**
   * _1 is _0 without the trailing flag. The same pairing holds for createChildPage and
   * getChildPageText.
   */
  public final static native byte[] PageController_duplicateChildPage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);
  public final static native byte[] PageController_duplicateChildPage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native void PageController_enableActivePen(long jarg1, PageController jarg1_, boolean jarg2);
  public final static native void PageController_enableFreeformAligmentGuides(long jarg1, PageController jarg1_, boolean jarg2);
  public final static native void PageController_enableGestures(long jarg1, PageController jarg1_);
  public final static native void PageController_enableTapInteractionsToShowKeyboard(long jarg1, PageController jarg1_, boolean jarg2);
  /**
   * The IRendererListener has no handle before it. It is passed as a plain Java reference, unlike
   * the arguments paired with a long. Success or failure comes back only as the boolean.
   */
  public final static native boolean PageController_exportAllToDocx(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_);
  public final static native boolean PageController_exportAllToHTML(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_exportAllToJiix(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_exportAllToPDF(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3);
  public final static native boolean PageController_exportAllToPNG(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_);
  public final static native boolean PageController_exportAllToSVG(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_);
  public final static native boolean PageController_exportAllToText(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_exportBoxToHTML(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native boolean PageController_exportBoxToJiix(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native byte[] PageController_exportCurrentSelectionContextToText(long jarg1, PageController jarg1_);
  /**
   * _1 is _0 without the trailing int. Apart from that, the two forms take the same file byte
   * array and listener.
   */
  public final static native boolean PageController_exportCurrentSelectionToPNG__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_, int jarg3);
  public final static native boolean PageController_exportCurrentSelectionToPNG__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_);
  public final static native byte[] PageController_exportCurrentSelectionToText(long jarg1, PageController jarg1_);
  /**
   * _1 is _0 without the trailing flag. Both take a Box handle and return the text as bytes.
   */
  public final static native byte[] PageController_exportRawText__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, boolean jarg3);
  public final static native byte[] PageController_exportRawText__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Box jarg2_);
  public final static native boolean PageController_exportToJiix__SWIG_0(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, byte[] jarg3, long jarg4, long jarg5);
  public final static native boolean PageController_exportToJiix__SWIG_1(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, long jarg3, long jarg4, long jarg5);
  /**
   * This form returns a long, while _0 and _1 report success as a boolean. It also takes no byte
   * array. Swapping overloads changes what the result means.
   */
  public final static native long PageController_exportToJiix__SWIG_2(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, long jarg3, long jarg4);
  /**
   * Unlike exportToPNG, this family takes the region as a second byte array rather than a Box
   * handle. _1 drops the trailing int.
   */
  public final static native boolean PageController_exportToPNG2__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, IRendererListener jarg3_, int jarg4);
  public final static native boolean PageController_exportToPNG2__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, IRendererListener jarg3_);
  public final static native boolean PageController_exportToPNG__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3, IRendererListener jarg3_, int jarg4);
  public final static native boolean PageController_exportToPNG__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3, IRendererListener jarg3_);
  public final static native boolean PageController_exportToSVG(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3, IRendererListener jarg3_);
  public final static native long PageController_forcedPageSize(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_fullPageMainBoxId(long jarg1, PageController jarg1_);
  public final static native boolean PageController_getBoolProperty(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_getBoxExtent(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native byte[] PageController_getBoxId(long jarg1, PageController jarg1_, int jarg2);
  public final static native byte[] PageController_getBoxLabel(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_getBox__SWIG_0(long jarg1, PageController jarg1_, int jarg2);
  public final static native long PageController_getBox__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_getChildPageActionMenuEntries(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native byte[] PageController_getChildPageIdAt(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);
  public final static native byte[] PageController_getChildPageIdAtPageNumber(long jarg1, PageController jarg1_, long jarg2);
  public final static native byte[] PageController_getChildPageIdDisplayed(long jarg1, PageController jarg1_);
  public final static native long PageController_getChildPageList(long jarg1, PageController jarg1_);
  public final static native long PageController_getChildPageSpec(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native byte[] PageController_getChildPageText__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);
  public final static native byte[] PageController_getChildPageText__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native int PageController_getCurrentActiveInputManagerState(long jarg1, PageController jarg1_);
  /**
   * The two floats go in as plain values, and the result comes back as a long.
   */
  public final static native long PageController_getEmptySpace(long jarg1, PageController jarg1_, float jarg2, float jarg3);
  public final static native byte[] PageController_getFilePath(long jarg1, PageController jarg1_);
  public final static native boolean PageController_getFreeformAlignmentGuides(long jarg1, PageController jarg1_);
  public final static native long PageController_getGrid(long jarg1, PageController jarg1_);
  public final static native int PageController_getNumberOfChildPages(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_getProperty(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_getRenderer(long jarg1, PageController jarg1_);
  public final static native float PageController_getScaleAtPosition(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  /**
   * The Json argument is paired with its handle like the others. The last long has no object
   * beside it.
   */
  public final static native long PageController_getScrollPosition(long jarg1, PageController jarg1_, long jarg2, Json jarg2_, long jarg3);
  public final static native byte[] PageController_getSelectedImage(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, Point jarg3_, long jarg4, SWIGAngle jarg4_);
  public final static native long PageController_getSmartGuideManager(long jarg1, PageController jarg1_);
  public final static native long PageController_getSupportedAddBlockTypes(long jarg1, PageController jarg1_);
  public final static native long PageController_getSupportedAddBlockTypesAt__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);
  /**
   * This form takes the position as two floats, while _0 takes a Point handle. The float form
   * allocates no Point for the call.
   */
  public final static native long PageController_getSupportedAddBlockTypesAt__SWIG_1(long jarg1, PageController jarg1_, float jarg2, float jarg3);
  public final static native long PageController_getSupportedExportMimeTypes(long jarg1, PageController jarg1_);
  public final static native long PageController_getViewTransform(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasContent(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasContentToClear(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasContentToTypeset(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasMissingAttachment(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasSelection(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasSelectionAt(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  /**
   * Forms _0 to _2 take a CompositeBox target, and _3 to _5 do not. Each group drops the trailing
   * flag first and then the int, ending with only the two byte arrays. A long result is returned
   * in every form.
   */
  public final static native long PageController_importBackgroundObject__SWIG_0(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, int jarg5, boolean jarg6);
  public final static native long PageController_importBackgroundObject__SWIG_1(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, int jarg5);
  public final static native long PageController_importBackgroundObject__SWIG_2(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long PageController_importBackgroundObject__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, int jarg4, boolean jarg5);
  public final static native long PageController_importBackgroundObject__SWIG_4(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, int jarg4);
  public final static native long PageController_importBackgroundObject__SWIG_5(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * Forms _0 to _6 take a CompositeBox target before the two byte arrays. As the suffix rises,
   * trailing arguments drop one at a time in the same order as in _7 to _13. Both groups must keep
   * matching argument order, because each native symbol expects exactly the list declared here.
   */
  public final static native byte[] PageController_importObjectAt__SWIG_0(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_, boolean jarg8, boolean jarg9, boolean jarg10);
  public final static native byte[] PageController_importObjectAt__SWIG_1(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_, boolean jarg8, boolean jarg9);
  /**
   * Suffixes sort as text, so _10 to _13 come before _2 here. The suffix number, not the position
   * in the file, identifies the overload. Forms _7 to _13 have no CompositeBox target. Each number
   * drops one more trailing argument: three flags, then the Extent, then the float, then the
   * Point. _13 keeps only the two byte arrays.
   */
  public final static native byte[] PageController_importObjectAt__SWIG_10(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Point jarg4_, float jarg5, long jarg6, Extent jarg6_);
  public final static native byte[] PageController_importObjectAt__SWIG_11(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Point jarg4_, float jarg5);
  public final static native byte[] PageController_importObjectAt__SWIG_12(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Point jarg4_);
  public final static native byte[] PageController_importObjectAt__SWIG_13(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native byte[] PageController_importObjectAt__SWIG_2(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_, boolean jarg8);
  public final static native byte[] PageController_importObjectAt__SWIG_3(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_);
  public final static native byte[] PageController_importObjectAt__SWIG_4(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6);
  public final static native byte[] PageController_importObjectAt__SWIG_5(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_);
  public final static native byte[] PageController_importObjectAt__SWIG_6(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native byte[] PageController_importObjectAt__SWIG_7(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Point jarg4_, float jarg5, long jarg6, Extent jarg6_, boolean jarg7, boolean jarg8, boolean jarg9);
  public final static native byte[] PageController_importObjectAt__SWIG_8(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Point jarg4_, float jarg5, long jarg6, Extent jarg6_, boolean jarg7, boolean jarg8);
  public final static native byte[] PageController_importObjectAt__SWIG_9(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Point jarg4_, float jarg5, long jarg6, Extent jarg6_, boolean jarg7);
  /**
   * Forms _0 to _4 take a CompositeBox target, and _5 to _9 do not. Unlike importObjectAt, the
   * Extent is never dropped. Only the float and up to three flags fall away from the end, so every
   * form needs a target extent.
   */
  public final static native byte[] PageController_importObjectToExtent__SWIG_0(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6, boolean jarg7, boolean jarg8, boolean jarg9);
  public final static native byte[] PageController_importObjectToExtent__SWIG_1(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6, boolean jarg7, boolean jarg8);
  public final static native byte[] PageController_importObjectToExtent__SWIG_2(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6, boolean jarg7);
  public final static native byte[] PageController_importObjectToExtent__SWIG_3(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6);
  public final static native byte[] PageController_importObjectToExtent__SWIG_4(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_);
  public final static native byte[] PageController_importObjectToExtent__SWIG_5(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, float jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native byte[] PageController_importObjectToExtent__SWIG_6(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, float jarg5, boolean jarg6, boolean jarg7);
  public final static native byte[] PageController_importObjectToExtent__SWIG_7(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, float jarg5, boolean jarg6);
  public final static native byte[] PageController_importObjectToExtent__SWIG_8(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, float jarg5);
  public final static native byte[] PageController_importObjectToExtent__SWIG_9(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_);
  public final static native void PageController_init(long jarg1, PageController jarg1_);
  public final static native long PageController_inputDispatcher(long jarg1, PageController jarg1_);
  public final static native void PageController_insertText__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3, int jarg4, boolean jarg5);
  public final static native void PageController_insertText__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3, int jarg4);
  public final static native void PageController_insertText__SWIG_2(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3);
  public final static native void PageController_insertText__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2);
  /**
   * Forms _4 to _6 are not shorter versions of _0 to _3. They take an Extent, have a long argument
   * right after the text, and return a long instead of nothing. A change to one group's argument
   * list does not carry over to the other.
   */
  public final static native long PageController_insertText__SWIG_4(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, long jarg4, Extent jarg4_, long jarg5, long jarg6);
  public final static native long PageController_insertText__SWIG_5(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, long jarg4, Extent jarg4_, long jarg5);
  public final static native long PageController_insertText__SWIG_6(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, long jarg4, Extent jarg4_);
  public final static native boolean PageController_isActivePenAvailable(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isActivePenEnabled(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isBusy(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isCaptureAllowed(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native boolean PageController_isChildPageNavigationCompatible__SWIG_0(long jarg1, PageController jarg1_);
  /**
   * This form takes no controller handle, only a byte array. It can therefore be called without
   * any controller instance, and nothing about a particular controller affects it. In this pair
   * the instance form is _0.
   */
  public final static native boolean PageController_isChildPageNavigationCompatible__SWIG_1(byte[] jarg1);
  public final static native boolean PageController_isClearAllAnnotationsAvailable(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isClearAllAvailable(long jarg1, PageController jarg1_);
  /**
   * This is also a form without a handle. Here the suffix order is reversed: the byte-array form
   * is _0 and the instance form is _1. Matching by suffix number alone across families picks the
   * wrong one.
   */
  public final static native boolean PageController_isConversionPreviewSupported__SWIG_0(byte[] jarg1);
  public final static native boolean PageController_isConversionPreviewSupported__SWIG_1(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isConvertActionAllowed(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isCopyAuthorized(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_isCurrentToolPenDown(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isEmpty(long jarg1, PageController jarg1_);
}
