/*
 * Declares, as static native methods with no Java bodies, the JNI entry points through which Java
 * code in this package reaches a native engine. Each call goes straight into the loaded library. A
 * native object travels as a long address, usually followed by the Java object that holds that
 * address. Text and identifiers mostly cross as byte[]. Construction goes through new_ methods
 * that return an address, and destruction through delete_ methods that take one back, so an
 * address should be used between those two calls and never after delete_. Overloads are told apart
 * by numbered suffixes: shorter forms drop trailing arguments, and some groups drop a leading
 * wrapped argument instead.
 */
package com.evtatec.snt.core;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.SWIGVectorTagId;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.Box;
import com.evtatec.atk.core.ICancelableTaskProgressCallback;
import com.evtatec.atk.core.IMessageListener;
import com.evtatec.atk.core.IURIListener;
import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.MotionPredictionParams;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorExtent;
import com.evtatec.atk.core.SWIGVectorMimeType;
import com.evtatec.atk.core.SWIGVectorPointerInfo;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ValuedAngle;
import com.evtatec.atk.text.ClipboardConfiguration;
import com.evtatec.atk.text.CursorPlatformBehavior;
import com.evtatec.atk.text.IKeyboardListener;
import com.evtatec.atk.text.INativeClipboard;
import com.evtatec.atk.text.UserDictionary;
import com.evtatec.atk.ui.IActionMenuListener;
import com.evtatec.atk.ui.ISmartGuideComponentListener;
import com.evtatec.atk.ui.SmartGuideComponent;

/**
 * Declares no fields and no instance methods, so the class only holds the static natives. Types
 * named without an import, such as ChildPageContainer, PageController or TextBox, resolve to
 * com.evtatec.snt.core, which ties these declarations to that package. Nested types are written
 * Outer.Inner in parameters, for example LayoutGrid.StyleProperties, while method names join the
 * parts with an underscore, as in LayoutGrid_StyleProperties_compact_get.
 */
class NeboEngineJNI {
  /**
   * Constants are read through no-argument getters, so each read is a JNI call rather than a field
   * access; callers that read one often can keep the result in a Java field. These three return
   * String, while others such as CompositeBox_TYPE_get return byte[] and must be decoded by the
   * caller.
   */
  public final static native String BALLOT_BOX_get();
  public final static native String BALLOT_BOX_X_get();
  public final static native String BALLOT_BOX_CHECK_get();
  public final static native String DIAGRAM_PROPERTY_PAGE_SIZE_DEFAULT_get();
  public final static native String DIAGRAM_PROPERTY_PAGE_SIZE_INSET_DEFAULT_get();
  public final static native String DIAGRAM_PROPERTY_PAGE_SIZE_FIT_SCREEN_DEFAULT_get();
  /**
   * Returned as float, the same type taken by PageController_setPressureSensitivity,
   * ToolbarController_setPressureSensitivity and ToolProperty_setPressureSensitivity, so the
   * default can be passed on without conversion; DEFAULT_THICKNESS_RATIO_get matches the
   * setThicknessRatio methods in the same way.
   */
  public final static native float DEFAULT_PRESSURE_SENSITIVITY_get();
  public final static native float DEFAULT_THICKNESS_RATIO_get();
  /**
   * Returned as long, while colors elsewhere cross as int, for example PageController_setColor,
   * ToolbarController_setColor and ToolbarConfiguration_selectedColor_get. A cast to int keeps
   * only the low 32 bits, so 0xFFFFFFFFL becomes -1 and 0x1FFFFFFFFL also becomes -1; compare
   * colors in one width rather than mixing them.
   */
  public final static native long COLOR_NONE_get();
  /**
   * Returns a bare address with no wrapper and takes no receiver. Its value can be handed to the
   * bare long slots of other methods here, but nothing in this signature says who owns it, so it
   * should not be given to delete_ReflowOptions unless the caller created it.
   */
  public final static native long DefaultReflowOptions_get();
  /**
   * Instance methods share one shape: jarg1 is the native address of the receiver and jarg1_ the
   * Java object that holds it. A JNI argument stays reachable for the length of the native call,
   * so passing the holder keeps it from being collected, and its native object from being
   * released, while native code still uses the address. The same pairing repeats for later
   * arguments, jarg2 with jarg2_ and so on; a long with no partner after it is a plain number or
   * an unwrapped address.
   */
  public final static native long ChildPageContainer_getContainerRowId(long jarg1, ChildPageContainer jarg1_);
  public final static native long ChildPageContainer_getChildPageIds(long jarg1, ChildPageContainer jarg1_);
  /**
   * In the ChildPageContainer lookups that follow, a child page is named by a byte[] identifier.
   * The answers come back as a long row id, an address for an extent or layout, or bytes for a
   * thumbnail tag or working directory path.
   */
  public final static native long ChildPageContainer_getChildPageRowId(long jarg1, ChildPageContainer jarg1_, byte[] jarg2);
  public final static native long ChildPageContainer_getChildPageExtent(long jarg1, ChildPageContainer jarg1_, byte[] jarg2);
  public final static native byte[] ChildPageContainer_getChildPageThumbnailTag(long jarg1, ChildPageContainer jarg1_, byte[] jarg2);
  public final static native long ChildPageContainer_getLayout(long jarg1, ChildPageContainer jarg1_, byte[] jarg2);
  public final static native byte[] ChildPageContainer_getWorkingDirPath(long jarg1, ChildPageContainer jarg1_);
  /**
   * Policy and listener arguments typed as Java interfaces, such as IColorInversionPolicy and
   * IChildPageThumbnailListener, are passed as plain Java references with no address, so native
   * code can call back into the Java object. When removeListener is called, it should get the same
   * instance that addListener got.
   */
  public final static native void ChildPageThumbnailGenerator_setColorInversionPolicy(long jarg1, ChildPageThumbnailGenerator jarg1_, IColorInversionPolicy jarg2);
  /**
   * The size crosses as a bare long. Nothing on this side checks its range, so a negative or zero
   * size reaches native code unchanged.
   */
  public final static native void ChildPageThumbnailGenerator_setThumbnailSize(long jarg1, ChildPageThumbnailGenerator jarg1_, long jarg2);
  /**
   * Reports success as a boolean rather than throwing on this side; the byte[] names the child
   * page and the boolean flag is passed through to native code unchanged.
   */
  public final static native boolean ChildPageThumbnailGenerator_generateThumbnail(long jarg1, ChildPageThumbnailGenerator jarg1_, byte[] jarg2, boolean jarg3);
  public final static native void ChildPageThumbnailGenerator_stop(long jarg1, ChildPageThumbnailGenerator jarg1_);
  /**
   * stop and cleanOldThumbnails take only the receiver, so their work depends entirely on state
   * the native generator already holds.
   */
  public final static native void ChildPageThumbnailGenerator_cleanOldThumbnails(long jarg1, ChildPageThumbnailGenerator jarg1_);
  public final static native byte[] ChildPageThumbnailGenerator_getThumbnailPath(long jarg1, ChildPageThumbnailGenerator jarg1_, byte[] jarg2);
  public final static native void ChildPageThumbnailGenerator_addListener(long jarg1, ChildPageThumbnailGenerator jarg1_, IChildPageThumbnailListener jarg2);
  public final static native void ChildPageThumbnailGenerator_removeListener(long jarg1, ChildPageThumbnailGenerator jarg1_, IChildPageThumbnailListener jarg2);
  /**
   * Both create overloads pass the image requester twice, as an address in jarg1 and as the Java
   * object in jarg1_, so the requester has a native counterpart as well as a Java one. Overload _1
   * leaves out the color inversion policy that _0 takes. Both return the address of the new
   * generator.
   */
  public final static native long ChildPageThumbnailGenerator_create__SWIG_0(long jarg1, IThumbnailerImageRequester jarg1_, IColorInversionPolicy jarg2);
  public final static native long ChildPageThumbnailGenerator_create__SWIG_1(long jarg1, IThumbnailerImageRequester jarg1_);
  /**
   * Takes an existing receiver and returns a new address rather than reusing jarg1. This gives a
   * second Java wrapper a handle of its own, obtained from the first. PageController_newRef,
   * SmartGuideManager_newRef and Thumbnailer_newRef have the same shape.
   */
  public final static native long ChildPageThumbnailGenerator_newRef(long jarg1, ChildPageThumbnailGenerator jarg1_);
  /**
   * These attribute-name getters are static and take no box, so they describe the CompositeBox
   * type rather than any one instance, and the bytes they return can be compared against attribute
   * names read elsewhere.
   */
  public final static native byte[] CompositeBox_TYPE_get();
  public final static native byte[] CompositeBox_ATTR_PADDING_get();
  public final static native byte[] CompositeBox_ATTR_SUBTYPE_get();
  /**
   * An upcast takes only an address and returns another one, with no wrapper argument, so nothing
   * in the call keeps the source object reachable. The caller must hold the source wrapper until
   * the returned address has been wrapped. The other SWIGSmartPtrUpcast methods in this class use
   * the same shape.
   */
  public final static native long CompositeBox_SWIGSmartPtrUpcast(long jarg1);
  public final static native long CompositeBox_backgroundObject(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_activeArea(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_extent(long jarg1, CompositeBox jarg1_);
  /**
   * selection has two overloads: _0 reads with only the receiver, and _1 adds a bare long. Both
   * return an address, so the caller wraps the result before using it.
   */
  public final static native long CompositeBox_selection__SWIG_0(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_activeBackend(long jarg1, CompositeBox jarg1_);
  public final static native void CompositeBox_setBackend(long jarg1, CompositeBox jarg1_, long jarg2);
  /**
   * fitTo has the same shape on CompositeBox, DivisionBox, GridBox and TextBox: a target Extent
   * with its wrapper, a LayoutGrid with its wrapper, and a bare long, with a boolean result.
   * Callers can therefore drive the four box kinds through one pattern.
   */
  public final static native boolean CompositeBox_fitTo(long jarg1, CompositeBox jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4);
  /**
   * Returns nothing, so the Transform and the three floats can only act on the native box itself;
   * to see the outcome, read extent or selection afterwards.
   */
  public final static native void CompositeBox_transform(long jarg1, CompositeBox jarg1_, long jarg2, Transform jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native void CompositeBox_typeset(long jarg1, CompositeBox jarg1_, long jarg2);
  public final static native long CompositeBox_selection__SWIG_1(long jarg1, CompositeBox jarg1_, long jarg2);
  /**
   * Static, with no box argument: it maps a field name in bytes to an id in bytes, so it can be
   * called before any CompositeBox exists.
   */
  public final static native byte[] CompositeBox_getActiveIDfromFieldName(byte[] jarg1);
  public final static native void CompositeBox_createBorderObject(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_getBorderExtent(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_getBorderSelection(long jarg1, CompositeBox jarg1_);
  /**
   * The two importBackgroundObject overloads differ only in the trailing int, which _1 drops. Both
   * pass a LayoutGrid and three byte[] values and return an address.
   */
  public final static native long CompositeBox_importBackgroundObject__SWIG_0(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, int jarg6);
  public final static native long CompositeBox_importBackgroundObject__SWIG_1(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  /**
   * Each numbered overload drops the trailing value of the one before, and a wrapped value counts
   * as two Java parameters but one native argument. The native arguments of _0 run from jarg2 to
   * jarg10. _1 stops at jarg9, _2 at jarg8, _3 at jarg7 (losing the Extent and its wrapper
   * together), _4 at jarg6, and _5 at jarg5, so the Point pair goes too.
   */
  public final static native byte[] CompositeBox_importObjectAt__SWIG_0(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_, float jarg7, long jarg8, Extent jarg8_, boolean jarg9, boolean jarg10);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_1(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_, float jarg7, long jarg8, Extent jarg8_, boolean jarg9);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_2(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_, float jarg7, long jarg8, Extent jarg8_);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_3(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_, float jarg7);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_4(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_5(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  /**
   * Follows the same trailing-drop pattern as importObjectAt, but with an Extent where that family
   * has a Point: _0 ends at the boolean jarg9, _1 at jarg8, _2 at the float jarg7, and _3 at the
   * Extent pair jarg6.
   */
  public final static native byte[] CompositeBox_importObjectToExtent__SWIG_0(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Extent jarg6_, float jarg7, boolean jarg8, boolean jarg9);
  public final static native byte[] CompositeBox_importObjectToExtent__SWIG_1(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Extent jarg6_, float jarg7, boolean jarg8);
  public final static native byte[] CompositeBox_importObjectToExtent__SWIG_2(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Extent jarg6_, float jarg7);
  public final static native byte[] CompositeBox_importObjectToExtent__SWIG_3(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Extent jarg6_);
  /**
   * Unlike the instance methods around it, the first address here has no wrapper beside it, and
   * only the LayoutGroup is paired. The caller must keep whatever holds jarg1 reachable until the
   * call returns. A true result reports success.
   */
  public final static native boolean CompositeBox_removeBorderObject(long jarg1, long jarg2, LayoutGroup jarg2_);
  /**
   * Takes the grid and two byte[] values and returns bytes, so the identity of the replacement
   * comes back to the caller as bytes rather than an address.
   */
  public final static native byte[] CompositeBox_replaceSelectedObject(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4);
  /**
   * Takes a float and returns an int count; GridBox_minNbLines has the same shape, so callers can
   * handle both box kinds alike.
   */
  public final static native int CompositeBox_minNbLines(long jarg1, CompositeBox jarg1_, float jarg2);
  public final static native void CompositeBox_remove(long jarg1, CompositeBox jarg1_);
  public final static native byte[] CompositeBox_subtype(long jarg1, CompositeBox jarg1_);
  /**
   * The argument is a bare long with no wrapper, and the result is an address.
   * GridBox_typesetSettings and TextBox_typesetSettings share this shape.
   */
  public final static native long CompositeBox_typesetSettings(long jarg1, CompositeBox jarg1_, long jarg2);
  /**
   * needsRefit takes the grid while needsTypeset takes none, so whether a refit is due can change
   * with the grid passed in, and the typeset question cannot.
   */
  public final static native boolean CompositeBox_needsRefit(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native boolean CompositeBox_needsTypeset(long jarg1, CompositeBox jarg1_);
  public final static native float CompositeBox_padding(long jarg1, CompositeBox jarg1_);
  public final static native boolean CompositeBox_hasValidContent(long jarg1, CompositeBox jarg1_);
  /**
   * empty and hasValidContent are separate native calls, and nothing here links one answer to the
   * other, so neither should be derived from the other in Java. DivisionBox and TextBox declare
   * the same pair.
   */
  public final static native boolean CompositeBox_empty(long jarg1, CompositeBox jarg1_);
  public final static native void CompositeBox_move(long jarg1, CompositeBox jarg1_, float jarg2, float jarg3);
  public final static native byte[] CompositeBox_getType(long jarg1, CompositeBox jarg1_);
  /**
   * Each DisplayContext field has a _set and a _get that write and read the native value directly,
   * using the Java type of that field. Nothing on the Java side validates a value before it is
   * stored.
   */
  public final static native void DisplayContext_isVerticalOnly_set(long jarg1, DisplayContext jarg1_, boolean jarg2);
  public final static native boolean DisplayContext_isVerticalOnly_get(long jarg1, DisplayContext jarg1_);
  public final static native void DisplayContext_hasDisplay_set(long jarg1, DisplayContext jarg1_, boolean jarg2);
  public final static native boolean DisplayContext_hasDisplay_get(long jarg1, DisplayContext jarg1_);
  public final static native void DisplayContext_needGridBackground_set(long jarg1, DisplayContext jarg1_, boolean jarg2);
  public final static native boolean DisplayContext_needGridBackground_get(long jarg1, DisplayContext jarg1_);
  public final static native void DisplayContext_hasAnimations_set(long jarg1, DisplayContext jarg1_, boolean jarg2);
  public final static native boolean DisplayContext_hasAnimations_get(long jarg1, DisplayContext jarg1_);
  /**
   * maxThreads crosses as a Java short, a signed 16-bit value from -32768 to 32767. Casting an int
   * such as 40000 to short wraps it to -25536 (40000 - 65536), so check the range before
   * narrowing.
   */
  public final static native void DisplayContext_maxThreads_set(long jarg1, DisplayContext jarg1_, short jarg2);
  public final static native short DisplayContext_maxThreads_get(long jarg1, DisplayContext jarg1_);
  public final static native void DisplayContext_usesTiles_set(long jarg1, DisplayContext jarg1_, boolean jarg2);
  public final static native boolean DisplayContext_usesTiles_get(long jarg1, DisplayContext jarg1_);
  public final static native void DisplayContext_hasPlatformTiles_set(long jarg1, DisplayContext jarg1_, boolean jarg2);
  public final static native boolean DisplayContext_hasPlatformTiles_get(long jarg1, DisplayContext jarg1_);
  /**
   * Orientation appears in two forms: as static boolean constants, HORIZONTAL_get and
   * VERTICAL_get, and as isVertical and isHorizontal on an instance. ATTR_VERTICAL_get gives the
   * attribute name as bytes.
   */
  public final static native byte[] DivisionBox_TYPE_get();
  public final static native byte[] DivisionBox_ATTR_VERTICAL_get();
  public final static native boolean DivisionBox_HORIZONTAL_get();
  public final static native boolean DivisionBox_VERTICAL_get();
  public final static native long DivisionBox_SWIGSmartPtrUpcast(long jarg1);
  public final static native long DivisionBox_extent(long jarg1, DivisionBox jarg1_);
  /**
   * childCount returns an int and childAt takes an int, so children are addressed by position.
   * Bound the index passed to childAt with the count just read, because this side does no range
   * check before the index reaches native code.
   */
  public final static native int DivisionBox_childCount(long jarg1, DivisionBox jarg1_);
  public final static native long DivisionBox_childAt(long jarg1, DivisionBox jarg1_, int jarg2);
  public final static native long DivisionBox_selection(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_fitTo(long jarg1, DivisionBox jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4);
  public final static native void DivisionBox_remove(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_isVertical(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_isHorizontal(long jarg1, DivisionBox jarg1_);
  /**
   * Returns byte[] rather than String, so any Java toString built on it must decode the bytes.
   * CollectionKey, NotebookKey, GridBox, PageController, PageKey, PaperSize, TextBox,
   * ToolConfiguration and ToolbarConfiguration use the same byte[] form.
   */
  public final static native byte[] DivisionBox_toString(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_hasValidContent(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_empty(long jarg1, DivisionBox jarg1_);
  public final static native void DivisionBox_move(long jarg1, DivisionBox jarg1_, float jarg2, float jarg3);
  public final static native byte[] DivisionBox_getType(long jarg1, DivisionBox jarg1_);
  /**
   * Static factory that needs no existing object: _0 takes three byte[] values and _1 the first
   * two. Both return the address of the new controller.
   */
  public final static native long DefaultDocumentControllerFactory_createDocumentController__SWIG_0(byte[] jarg1, byte[] jarg2, byte[] jarg3);
  public final static native long DefaultDocumentControllerFactory_createDocumentController__SWIG_1(byte[] jarg1, byte[] jarg2);
  /**
   * Java calls these methods on a native DocumentControllerListener: each one names a page by
   * PageKey plus bytes, or a document by NotebookKey. pageUUIDReseted carries two byte[] values
   * after the key where the other page events carry one.
   */
  public final static native void DocumentControllerListener_pageModified(long jarg1, DocumentControllerListener jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
  public final static native void DocumentControllerListener_pageUUIDReseted(long jarg1, DocumentControllerListener jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native void DocumentControllerListener_pageDeleted(long jarg1, DocumentControllerListener jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
  public final static native void DocumentControllerListener_documentModified(long jarg1, DocumentControllerListener jarg1_, long jarg2, NotebookKey jarg2_);
  /**
   * documentRemoved passes a SWIGVectorString along with the NotebookKey, so the whole list of
   * strings arrives with the removal in a single call.
   */
  public final static native void DocumentControllerListener_documentRemoved(long jarg1, DocumentControllerListener jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, SWIGVectorString jarg3_);
  /**
   * The conf requester goes in as a Java interface object. The next two methods take
   * DocumentControllerListener only as a bare address, so such a listener must already exist
   * natively, and its holder must stay alive while the controller can still reach it.
   */
  public final static native void DocumentController_setDocumentConfRequester(long jarg1, DocumentController jarg1_, IDocumentConfRequester jarg2);
  public final static native void DocumentController_addDocumentControllerListener(long jarg1, DocumentController jarg1_, long jarg2);
  public final static native void DocumentController_removeDocumentControllerListener(long jarg1, DocumentController jarg1_, long jarg2);
  /**
   * Takes only the receiver, so it drops every registered DocumentControllerListener at once, with
   * no need to keep the individual addresses.
   */
  public final static native void DocumentController_removeAllDocumentControllerListeners(long jarg1, DocumentController jarg1_);
  /**
   * Returns the path as bytes.
   */
  public final static native byte[] DocumentController_rootNotesPath(long jarg1, DocumentController jarg1_);
  public final static native void DocumentController_saveAs(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg3);
  /**
   * saveToTemp has two overloads: with a NotebookKey it returns nothing, with a PageKey it returns
   * an address. Only the page form gives the caller something to wrap. save below splits the same
   * way.
   */
  public final static native void DocumentController_saveToTemp__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native long DocumentController_saveToTemp__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native long DocumentController_getThumbnailer(long jarg1, DocumentController jarg1_);
  /**
   * Thumbnail settings come either as a ThumbnailConfiguration object (_0) or as loose values
   * (_1): two floats, a byte[] and an IColorInversionPolicy. These are the same types that
   * new_ThumbnailConfiguration__SWIG_2 takes, so either path can carry the same settings.
   */
  public final static native void DocumentController_setThumbnailConfiguration__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, ThumbnailConfiguration jarg2_);
  public final static native void DocumentController_setThumbnailConfiguration__SWIG_1(long jarg1, DocumentController jarg1_, float jarg2, float jarg3, byte[] jarg4, IColorInversionPolicy jarg5);
  public final static native void DocumentController_clearThumbnails(long jarg1, DocumentController jarg1_);
  public final static native byte[] DocumentController_thumbnailParentPath(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  /**
   * thumbnailPath takes two bare long values after the PageKey, while thumbnailParentPath takes
   * only the key. Both return bytes.
   */
  public final static native byte[] DocumentController_thumbnailPath(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, long jarg4);
  /**
   * _0 adds a boolean to _1. Both take a PageKey and a ViewTransform and report success as a
   * boolean.
   */
  public final static native boolean DocumentController_createThumbnail__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, ViewTransform jarg3_, boolean jarg4);
  public final static native boolean DocumentController_createThumbnail__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, ViewTransform jarg3_);
  /**
   * In _0, the last slot jarg6 is a bare long; in _1, the same slot carries a SWIGOptionContext
   * with its wrapper, as in getPageController. Both take a byte[], an int, a DisplayContext and a
   * RecoContext first, and both return an address.
   */
  public final static native long DocumentController_standalonePageController__SWIG_0(long jarg1, DocumentController jarg1_, byte[] jarg2, int jarg3, long jarg4, DisplayContext jarg4_, long jarg5, RecoContext jarg5_, long jarg6);
  public final static native long DocumentController_standalonePageController__SWIG_1(long jarg1, DocumentController jarg1_, byte[] jarg2, int jarg3, long jarg4, DisplayContext jarg4_, long jarg5, RecoContext jarg5_, long jarg6, SWIGOptionContext jarg6_);
  /**
   * There are five save overloads. _0 to _2 take a NotebookKey followed by two, one or no booleans
   * and return nothing. _3 and _4 take a PageKey with or without one boolean and return an
   * address.
   */
  public final static native void DocumentController_save__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_, boolean jarg3, boolean jarg4);
  public final static native void DocumentController_save__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_, boolean jarg3);
  public final static native void DocumentController_save__SWIG_2(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native long DocumentController_save__SWIG_3(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, boolean jarg3);
  public final static native long DocumentController_save__SWIG_4(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  /**
   * untagCorruptedPage takes only a PageKey, while tagCorruptionInfoPage also takes a
   * NeboSanitizer.SanitizerResult, the type whose fields the NeboSanitizer_SanitizerResult
   * accessors read and write.
   */
  public final static native void DocumentController_untagCorruptedPage(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native void DocumentController_tagCorruptionInfoPage(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, NeboSanitizer.SanitizerResult jarg3_);
  /**
   * Takes the PageKey together with a DisplayContext, a RecoContext and a SWIGOptionContext, each
   * with its wrapper. The NoDisplayContext_get, NoRecoContext_get and PageController
   * option-context getters return addresses of those kinds.
   */
  public final static native long DocumentController_getPageController(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5, SWIGOptionContext jarg5_);
  /**
   * getTemporaryPage returns an address for a PageKey plus bytes, while getTemporaryPageController
   * takes a Page rather than a key, along with display and reco contexts and a bare long.
   */
  public final static native long DocumentController_getTemporaryPage(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
  public final static native long DocumentController_getTemporaryPageController(long jarg1, DocumentController jarg1_, long jarg2, Page jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5);
  public final static native void DocumentController_setWorkingPath(long jarg1, DocumentController jarg1_, byte[] jarg2);
  /**
   * Add and remove take the same IPageSaveListener type; remove needs the instance that was added,
   * because the native side receives only the Java reference.
   */
  public final static native void DocumentController_addPageSaveListener(long jarg1, DocumentController jarg1_, IPageSaveListener jarg2);
  public final static native void DocumentController_removePageSaveListener(long jarg1, DocumentController jarg1_, IPageSaveListener jarg2);
  public final static native long DocumentController_confsDir(long jarg1, DocumentController jarg1_);
  public final static native void DocumentController_setPublicAuthorId(long jarg1, DocumentController jarg1_, byte[] jarg2);
  public final static native void DocumentController_setTypesetListener(long jarg1, DocumentController jarg1_, ITypesetListener jarg2);
  public final static native void DocumentController_setDocumentCorruptedPageListener(long jarg1, DocumentController jarg1_, IDocumentCorruptedPageListener jarg2);
  public final static native long DocumentController_neboExporter(long jarg1, DocumentController jarg1_);
  /**
   * The setter takes a PageKey, while the two readers and removeLastOpenedPageId take a
   * NotebookKey. One reader returns a key address and the other returns the id as bytes.
   */
  public final static native void DocumentController_setLastOpenedPageId(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native long DocumentController_lastOpenedPageKey(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native byte[] DocumentController_lastOpenedPageId(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native void DocumentController_removeLastOpenedPageId(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  /**
   * Returns bytes; configureMetadataForDuplicatedPage below takes only a PageKey and returns
   * nothing.
   */
  public final static native byte[] DocumentController_resetPageUUID(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native void DocumentController_configureMetadataForDuplicatedPage(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  /**
   * Broadcaster events name their item with a byte[] and carry one bare long; holdItemAdded uses
   * that same slot for a SWIGVectorTagId together with its wrapper.
   */
  public final static native void EventListenerBroadcaster_itemAdded(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3);
  public final static native void EventListenerBroadcaster_holdItemAdded(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3, SWIGVectorTagId jarg3_);
  /**
   * gestureCanceled takes three bare long values and gestureTriggered four, between the id bytes
   * and a final byte[]. None of these longs is wrapped, so any address among them needs its owner
   * kept alive by the caller.
   */
  public final static native void EventListenerBroadcaster_gestureCanceled(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3, long jarg4, long jarg5, byte[] jarg6);
  public final static native void EventListenerBroadcaster_gestureTriggered(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3, long jarg4, long jarg5, long jarg6, byte[] jarg7);
  /**
   * flush and selectionChanged are the only broadcaster calls here that take just the receiver, so
   * anything they act on must already be held natively.
   */
  public final static native void EventListenerBroadcaster_flush(long jarg1, EventListenerBroadcaster jarg1_);
  /**
   * CollectionKey and NotebookKey each declare isValid, nativeEquals, hashCode, toString,
   * serialize, deserialize, uuid, relativePath and pathSize. PageKey declares most of them, with
   * relativeDocumentPath in place of relativePath.
   */
  public final static native boolean CollectionKey_isValid(long jarg1, CollectionKey jarg1_);
  /**
   * A Java equals built on nativeEquals and a hashCode built on the native hashCode must agree:
   * keys that compare equal need the same hash, or HashMap and HashSet lookups miss them. Take
   * both answers from the native side rather than mixing a Java comparison with a native hash.
   */
  public final static native boolean CollectionKey_nativeEquals(long jarg1, CollectionKey jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native int CollectionKey_hashCode(long jarg1, CollectionKey jarg1_);
  /**
   * Three static factories build a key from one byte[], from two byte[] values, or from a UUID in
   * bytes. Each returns the address of a new key, which the caller wraps and later releases with
   * delete_CollectionKey.
   */
  public final static native long CollectionKey_createKey(byte[] jarg1);
  public final static native long CollectionKey_createKeyFromAbsolutePath(byte[] jarg1, byte[] jarg2);
  public final static native long CollectionKey_createKeyFromUuid(byte[] jarg1);
  public final static native byte[] CollectionKey_toString(long jarg1, CollectionKey jarg1_);
  /**
   * Both directions use byte[]. A key written out with serialize can be kept as bytes and rebuilt
   * with the static deserialize without any live key object.
   */
  public final static native long CollectionKey_deserialize(byte[] jarg1);
  public final static native byte[] CollectionKey_serialize(long jarg1, CollectionKey jarg1_);
  public final static native byte[] CollectionKey_uuid(long jarg1, CollectionKey jarg1_);
  public final static native byte[] CollectionKey_relativePath(long jarg1, CollectionKey jarg1_);
  /**
   * Returns a long, while counts such as DivisionBox_childCount return int, so keep this value in
   * a long.
   */
  public final static native long CollectionKey_pathSize(long jarg1, CollectionKey jarg1_);

/*
 * Native JNI entry points for event broadcasting, export control and
 * options, export page models, file utilities, grid boxes, grid factory
 * strategies, image parameters and layout grids.
 */

      public static final native void EventListenerBroadcaster_itemChanged(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3);
      /**
       * itemChanged and itemRemoved share the shape of itemAdded: an id in bytes and one bare
       * long.
       */
      public static final native void EventListenerBroadcaster_itemRemoved(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3);
      /**
       * onHold carries the id, two bare long values, an int, a Json with its wrapper and a
       * boolean, so a whole hold event crosses in one call.
       */
      public static final native void EventListenerBroadcaster_onHold(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3, long jarg4, int jarg5, long jarg6, Json jarg6_, boolean jarg7);
      public static final native void EventListenerBroadcaster_selectionChanged(long jarg1, EventListenerBroadcaster jarg1_);

      /**
       * These ExportController setters take boolean, while the ExportOptions fields of the same
       * names read and write int. Nothing here maps true to a particular int, so converting
       * between the two is up to the caller.
       */
      public static final native void ExportController_combineAsOneDocument(long jarg1, ExportController jarg1_, boolean jarg2);
      /**
       * Takes an ICancelableTaskProgressCallback as a plain Java reference, so native code can
       * report progress or check for cancellation during the export; the result is an address.
       */
      public static final native long ExportController_exportAllToText(long jarg1, ExportController jarg1_, ICancelableTaskProgressCallback jarg2);
      public static final native long ExportController_exportOptions(long jarg1, ExportController jarg1_);
      public static final native byte[] ExportController_filename(long jarg1, ExportController jarg1_);
      public static final native void ExportController_flatten(long jarg1, ExportController jarg1_, boolean jarg2);
      public static final native void ExportController_includeAnnotations(long jarg1, ExportController jarg1_, boolean jarg2);
      public static final native void ExportController_includeBackgroundColor(long jarg1, ExportController jarg1_, boolean jarg2);
      public static final native void ExportController_includeBackgroundPattern(long jarg1, ExportController jarg1_, boolean jarg2);
      public static final native void ExportController_includeEmptyPages(long jarg1, ExportController jarg1_, boolean jarg2);
      /**
       * Both makeExport and makeExport2 take a byte[] and return an address; only makeExport takes
       * the progress callback.
       */
      public static final native long ExportController_makeExport(long jarg1, ExportController jarg1_, byte[] jarg2, ICancelableTaskProgressCallback jarg3);
      public static final native long ExportController_makeExport2(long jarg1, ExportController jarg1_, byte[] jarg2);
      /**
       * The count crosses as a long, so keep it in a long; casting to int wraps any value above
       * 2147483647.
       */
      public static final native long ExportController_pagesToExportCount(long jarg1, ExportController jarg1_);
      public static final native void ExportController_setDefaultLang(long jarg1, ExportController jarg1_, byte[] jarg2);
      public static final native void ExportController_setExportDelegate(long jarg1, ExportController jarg1_, IExportControllerDelegate jarg2);
      /**
       * The MIME type is an int here, whereas ExportOptions keeps currentMimeType as an int field
       * and availableMimeTypes as a SWIGVectorMimeType.
       */
      public static final native void ExportController_setExportMimeType(long jarg1, ExportController jarg1_, int jarg2);
      public static final native void ExportController_setExtraNeboMetadata(long jarg1, ExportController jarg1_, long jarg2, Json jarg2_);
      public static final native void ExportController_setName(long jarg1, ExportController jarg1_, byte[] jarg2);
      /**
       * Takes a bare address with no wrapper, so the caller must keep the exporter's holder
       * reachable at least for the call.
       */
      public static final native void ExportController_setNeboExporter(long jarg1, ExportController jarg1_, long jarg2);
      /**
       * The filter crosses as a SWIGVectorColors, whose SWIGVectorColors_at returns int elements,
       * so page indexes travel as ints. ExportOptions_pdfPageIndexesFilter_set takes a bare
       * address instead.
       */
      public static final native void ExportController_setPdfPageIndexesFilter(long jarg1, ExportController jarg1_, long jarg2, SWIGVectorColors jarg2_);
      public static final native void ExportController_setWatermarkData(long jarg1, ExportController jarg1_, byte[] jarg2, byte[] jarg3);

      /**
       * availableMimeTypes is read back as an address but written as a SWIGVectorMimeType with its
       * wrapper, so the caller wraps the result of the getter itself.
       */
      public static final native long ExportOptions_availableMimeTypes_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_availableMimeTypes_set(long jarg1, ExportOptions jarg1_, long jarg2, SWIGVectorMimeType jarg2_);
      /**
       * These option fields are ints, so they can hold values other than 0 and 1; each setter
       * stores the int it is given, with no check on this side.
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
       * The filter is read and written as a bare long with no wrapper, so the setter cannot keep
       * the vector's holder alive; the caller must.
       */
      public static final native long ExportOptions_pdfPageIndexesFilter_get(long jarg1, ExportOptions jarg1_);
      public static final native void ExportOptions_pdfPageIndexesFilter_set(long jarg1, ExportOptions jarg1_, long jarg2);

      /**
       * Takes an ExportPageModel with its wrapper and returns an address, so the model describes
       * the page that load produces.
       */
      public static final native long ExportPageLoader_load(long jarg1, ExportPageLoader jarg1_, long jarg2, ExportPageModel jarg2_);

      /**
       * ExportPageModel is a record of fields, each with a _get and a _set: background color and
       * pattern as int, content type, page key and title as bytes, corruption as boolean, and size
       * as two floats.
       */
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
      /**
       * The page key is stored as bytes, the form that PageKey_serialize returns and
       * PageKey_deserialize accepts.
       */
      public static final native byte[] ExportPageModel_serializedPageKey_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_serializedPageKey_set(long jarg1, ExportPageModel jarg1_, byte[] jarg2);
      public static final native byte[] ExportPageModel_title_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_title_set(long jarg1, ExportPageModel jarg1_, byte[] jarg2);
      public static final native float ExportPageModel_width_get(long jarg1, ExportPageModel jarg1_);
      public static final native void ExportPageModel_width_set(long jarg1, ExportPageModel jarg1_, float jarg2);

      /**
       * Built from a SWIGVectorString by new_FileTypeInspector. searchable answers for a byte[]
       * and needs nothing else.
       */
      public static final native boolean FileTypeInspector_searchable(long jarg1, FileTypeInspector jarg1_, byte[] jarg2);

      /**
       * Every FileUtils method here is static and takes and returns paths as byte[], so none needs
       * an instance, even though new_FileUtils and delete_FileUtils exist.
       */
      public static final native byte[] FileUtils_absolutePath(byte[] jarg1);
      public static final native byte[] FileUtils_addDotAtFileExtension(byte[] jarg1);
      public static final native byte[] FileUtils_addSlashAtBeginningOfPath(byte[] jarg1);
      /**
       * _0 takes a second byte[] that _1 leaves out. separator, temporaryPath and
       * extensionFromPath also come in overloaded forms below.
       */
      public static final native byte[] FileUtils_addSlashAtEndOfPath__SWIG_0(byte[] jarg1, byte[] jarg2);
      public static final native byte[] FileUtils_addSlashAtEndOfPath__SWIG_1(byte[] jarg1);
      public static final native byte[] FileUtils_appendPaths(byte[] jarg1, byte[] jarg2);
      public static final native byte[] FileUtils_convertPathToUnixPath(byte[] jarg1);
      /**
       * Operations that touch the file system return a boolean; check it before relying on the
       * file, because the signature gives no other result.
       */
      public static final native boolean FileUtils_copyFile(byte[] jarg1, byte[] jarg2);
      public static final native boolean FileUtils_createFolders(byte[] jarg1);
      public static final native boolean FileUtils_endsWith(byte[] jarg1, byte[] jarg2);
      public static final native byte[] FileUtils_extensionFromPath__SWIG_0(byte[] jarg1, boolean jarg2);
      public static final native byte[] FileUtils_extensionFromPath__SWIG_1(byte[] jarg1);
      public static final native byte[] FileUtils_fileDisplayNameFromPath(byte[] jarg1);
      public static final native byte[] FileUtils_fileNameFromFullPath(byte[] jarg1);
      public static final native byte[] FileUtils_fileNameWithoutExtension(byte[] jarg1);
      /**
       * fileSize returns a long, so sizes above 2147483647 bytes fit; findFiles returns an address
       * that the caller wraps.
       */
      public static final native long FileUtils_fileSize(byte[] jarg1);
      public static final native long FileUtils_findFiles(byte[] jarg1, byte[] jarg2);
      public static final native boolean FileUtils_hasExtension(byte[] jarg1);
      public static final native boolean FileUtils_isAbsolutePath(byte[] jarg1);
      public static final native boolean FileUtils_isFileExists(byte[] jarg1);
      public static final native byte[] FileUtils_parentFolder(byte[] jarg1);
      /**
       * readFile returns the whole content as one byte[] and writeFile takes the whole content, so
       * a file is held in memory in full on the Java side.
       */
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
       * separator has a form with no argument and one taking a byte[]; unix_separator and
       * win_separator return the two fixed forms.
       */
      public static final native byte[] FileUtils_separator__SWIG_0();
      public static final native byte[] FileUtils_separator__SWIG_1(byte[] jarg1);
      public static final native byte[] FileUtils_sha256(byte[] jarg1);
      /**
       * temporaryPath has three forms: from a long, from a byte[], and with no argument. All three
       * return bytes.
       */
      public static final native byte[] FileUtils_temporaryPath__SWIG_0(long jarg1);
      public static final native byte[] FileUtils_temporaryPath__SWIG_1(byte[] jarg1);
      public static final native byte[] FileUtils_temporaryPath__SWIG_2();
      public static final native byte[] FileUtils_unix_separator();
      public static final native byte[] FileUtils_win_separator();
      public static final native boolean FileUtils_writeFile(byte[] jarg1, byte[] jarg2);

      /**
       * A static float read without a receiver, so it applies to the strategy type rather than to
       * one instance.
       */
      public static final native float FullPageColumnGridFactoryStrategy_FullPageColumnGap_get();
      public static final native long FullPageColumnGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);
      /**
       * The strategy queries take the same three floats, so one triple can be passed to each query
       * in turn; compact puts an int in front of such a triple, and getColumnCount returns an int.
       */
      public static final native float FullPageColumnGridFactoryStrategy_columnGutter(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float FullPageColumnGridFactoryStrategy_getLeftMargin(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float FullPageColumnGridFactoryStrategy_getRightMargin(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float FullPageColumnGridFactoryStrategy_left(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float FullPageColumnGridFactoryStrategy_width(long jarg1, FullPageColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

      /**
       * Attribute names for grid boxes, returned as bytes by static getters so they can be
       * compared with names read from a box.
       */
      public static final native byte[] GridBox_ATTR_CONTENT_FIELD_ID_get();
      public static final native byte[] GridBox_ATTR_FULL_WIDTH_get();
      public static final native byte[] GridBox_ATTR_ID_get();
      public static final native byte[] GridBox_ATTR_SHOULD_REFLOW_get();
      public static final native byte[] GridBox_ATTR_TYPE_get();
      public static final native byte[] GridBox_ATTR_WIDTH_RATIO_get();
      public static final native byte[] GridBox_ATTR_X_RELATIVE_RATIO_get();
      public static final native byte[] GridBox_ATTR_Y_OFFSET_get();
      public static final native long GridBox_SWIGSmartPtrUpcast(long jarg1);
      /**
       * activeBackend, boxFactory, content, extent and layout each return an address for a part of
       * the box, which the caller wraps separately from the box.
       */
      public static final native long GridBox_activeBackend(long jarg1, GridBox jarg1_);
      public static final native byte[] GridBox_anchorId(long jarg1, GridBox jarg1_);
      public static final native long GridBox_boxFactory(long jarg1, GridBox jarg1_);
      public static final native long GridBox_content(long jarg1, GridBox jarg1_);
      public static final native long GridBox_extent(long jarg1, GridBox jarg1_);
      /**
       * _1 adds a Selection to the LayoutGrid argument of _0; TextBox_extentWithStrokes has the
       * same pair of overloads.
       */
      public static final native long GridBox_extentWithStrokes__SWIG_0(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native long GridBox_extentWithStrokes__SWIG_1(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_, long jarg3, Selection jarg3_);
      /**
       * Static: jarg1 is a bare address with no wrapper, followed by a GridBox pair, so the caller
       * keeps the owner of jarg1 alive during the call.
       */
      public static final native boolean GridBox_find(long jarg1, long jarg2, GridBox jarg2_);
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
      /**
       * minWidthColumn, widthColumn and xRelativeColumn each take the LayoutGrid and return an
       * int, so the answer depends on the grid passed in as well as on the box.
       */
      public static final native int GridBox_minWidthColumn(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native void GridBox_moveTo(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_, float jarg3, float jarg4);
      public static final native boolean GridBox_needCheckReco(long jarg1, GridBox jarg1_);
      /**
       * nextBrother, parent and previousBrother return addresses for neighbouring boxes, each
       * wrapped separately by the caller.
       */
      public static final native long GridBox_nextBrother(long jarg1, GridBox jarg1_);
      public static final native long GridBox_parent(long jarg1, GridBox jarg1_);
      /**
       * The previous* values each have a setter: anchor ids as bytes, extents as an Extent pair,
       * the parent xmin as a float and the position in the parent as an int.
       */
      public static final native byte[] GridBox_previousAnchorId(long jarg1, GridBox jarg1_);
      public static final native long GridBox_previousBrother(long jarg1, GridBox jarg1_);
      public static final native long GridBox_previousExtent(long jarg1, GridBox jarg1_);
      public static final native long GridBox_previousExtentPreviousBrother(long jarg1, GridBox jarg1_);
      public static final native float GridBox_previousParentXmin(long jarg1, GridBox jarg1_);
      public static final native int GridBox_previousPositionInParent(long jarg1, GridBox jarg1_);
      /**
       * Reflow marking takes three calls: setShouldReflow and resetShouldReflow change it, and
       * shouldReflow reads it. None of them takes anything beyond the receiver.
       */
      public static final native void GridBox_resetShouldReflow(long jarg1, GridBox jarg1_);
      public static final native void GridBox_setAnchorId(long jarg1, GridBox jarg1_, byte[] jarg2);
      public static final native void GridBox_setFullWidth(long jarg1, GridBox jarg1_, boolean jarg2);
      public static final native void GridBox_setPreviousAnchorId(long jarg1, GridBox jarg1_, byte[] jarg2);
      public static final native void GridBox_setPreviousExtent(long jarg1, GridBox jarg1_, long jarg2, Extent jarg2_);
      public static final native void GridBox_setPreviousExtentPreviousBrother(long jarg1, GridBox jarg1_, long jarg2, Extent jarg2_);
      public static final native void GridBox_setPreviousParentXmin(long jarg1, GridBox jarg1_, float jarg2);
      public static final native void GridBox_setPreviousPositionInParent(long jarg1, GridBox jarg1_, int jarg2);
      public static final native void GridBox_setShouldReflow(long jarg1, GridBox jarg1_);
      /**
       * widthRatio, xRelativeRatio and yOffset are floats, each with a setter and a getter;
       * nothing on this side bounds the value that is set.
       */
      public static final native void GridBox_setWidthRatio(long jarg1, GridBox jarg1_, float jarg2);
      public static final native void GridBox_setXRelativeRatio(long jarg1, GridBox jarg1_, float jarg2);
      public static final native void GridBox_setYOffset(long jarg1, GridBox jarg1_, float jarg2);
      public static final native boolean GridBox_shouldReflow(long jarg1, GridBox jarg1_);
      public static final native byte[] GridBox_toString(long jarg1, GridBox jarg1_);
      public static final native long GridBox_typesetSettings(long jarg1, GridBox jarg1_, long jarg2);
      /**
       * updateExtent takes the grid while updateSelection takes nothing beyond the receiver, so
       * only the extent update depends on a grid.
       */
      public static final native void GridBox_updateExtent(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native void GridBox_updateSelection(long jarg1, GridBox jarg1_);
      public static final native int GridBox_widthColumn(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native float GridBox_widthRatio(long jarg1, GridBox jarg1_);
      public static final native int GridBox_xRelativeColumn(long jarg1, GridBox jarg1_, long jarg2, LayoutGrid jarg2_);
      public static final native float GridBox_xRelativeRatio(long jarg1, GridBox jarg1_);
      public static final native float GridBox_yOffset(long jarg1, GridBox jarg1_);

      /**
       * The single-column, multi-column and full-page strategies declare the same query names with
       * their own receiver types, and their SWIGSmartPtrUpcast methods let a specific strategy be
       * handed where an IGridFactoryStrategy is expected, as in PageController_setGridStrategy.
       */
      public static final native float IGridFactoryStrategy_columnGutter(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native boolean IGridFactoryStrategy_compact(long jarg1, IGridFactoryStrategy jarg1_, int jarg2, float jarg3, float jarg4, float jarg5);
      public static final native int IGridFactoryStrategy_getColumnCount(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_getLeftMargin(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_getRightMargin(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_getTopMargin(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_left(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
      public static final native float IGridFactoryStrategy_width(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

      /**
       * ImageParameter holds a path and a MIME type, both as bytes.
       * PageController_addImage__SWIG_0 takes one, and SWIGVectorImageParameter gathers several
       * for PageController_addImages.
       */
      public static final native byte[] ImageParameter_filePath_get(long jarg1, ImageParameter jarg1_);
      public static final native void ImageParameter_filePath_set(long jarg1, ImageParameter jarg1_, byte[] jarg2);
      public static final native byte[] ImageParameter_mimeType_get(long jarg1, ImageParameter jarg1_);
      public static final native void ImageParameter_mimeType_set(long jarg1, ImageParameter jarg1_, byte[] jarg2);

      /**
       * There are three overloads: a byte[] filter, a Json with its wrapper, or no argument. Each
       * returns an address.
       */
      public static final native long LanguageManager_availableLanguages__SWIG_0(long jarg1, LanguageManager jarg1_, byte[] jarg2);
      public static final native long LanguageManager_availableLanguages__SWIG_1(long jarg1, LanguageManager jarg1_, long jarg2, Json jarg2_);
      public static final native long LanguageManager_availableLanguages__SWIG_2(long jarg1, LanguageManager jarg1_);

      /**
       * StyleProperties holds compact as a boolean and fontSize, lineHeight and rem as floats,
       * with direct setters and no checks on this side.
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
       * Column queries come in two forms: by index, where column, columnGutterLeft and
       * columnGutterRight take an int, and by coordinate, where columnAt, columnGutterLeftAt and
       * columnGutterRightAt take a float. columnIndexAt and columnClosestIndexAt turn a coordinate
       * into an int index.
       */
      public static final native float LayoutGrid_column(long jarg1, LayoutGrid jarg1_, int jarg2);
      public static final native float LayoutGrid_columnAt(long jarg1, LayoutGrid jarg1_, float jarg2);
      public static final native float LayoutGrid_columnClosestAt(long jarg1, LayoutGrid jarg1_, float jarg2);
      public static final native int LayoutGrid_columnClosestIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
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
      /**
       * Unlike the numeric grid queries around it, guideLinesBig returns bytes.
       */
      public static final native byte[] LayoutGrid_guideLinesBig(long jarg1, LayoutGrid jarg1_);
      public static final native float LayoutGrid_lastColumn(long jarg1, LayoutGrid jarg1_);


	// Native JNI bridge methods for layout grids, list items, locales, migration, sanitizing,
	// notebook keys and page controller operations.

    public final static native long LayoutGrid_styleProperties(long jarg1, LayoutGrid jarg1_);
    /**
     * Line queries mirror the column ones: line takes an index, lineAt and lineClosestAt take a
     * coordinate and return floats, and lineIndexAt and lineClosestIndexAt return ints.
     */
    public final static native float LayoutGrid_lineHeight(long jarg1, LayoutGrid jarg1_);
    public final static native float LayoutGrid_lineGap(long jarg1, LayoutGrid jarg1_);
    public final static native float LayoutGrid_lineFirst(long jarg1, LayoutGrid jarg1_);
    public final static native float LayoutGrid_lineAt(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native float LayoutGrid_lineClosestAt(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native int LayoutGrid_lineIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native int LayoutGrid_lineClosestIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native float LayoutGrid_line(long jarg1, LayoutGrid jarg1_, int jarg2);
    /**
     * _0 takes a second float that _1 leaves out.
     */
    public final static native float LayoutGrid_snapLineAt__SWIG_0(long jarg1, LayoutGrid jarg1_, float jarg2, float jarg3);
    public final static native float LayoutGrid_snapLineAt__SWIG_1(long jarg1, LayoutGrid jarg1_, float jarg2);
    public final static native float LayoutGrid_rem(long jarg1, LayoutGrid jarg1_);
    public final static native float LayoutGrid_width(long jarg1, LayoutGrid jarg1_);
    /**
     * _0 sets the grid from ten values: two floats, an int, five floats, a boolean and a byte[].
     * _1 copies them from another LayoutGrid. Both report a boolean.
     */
    public final static native boolean LayoutGrid_set__SWIG_0(long jarg1, LayoutGrid jarg1_, float jarg2, float jarg3, int jarg4, float jarg5, float jarg6, float jarg7, float jarg8, float jarg9, boolean jarg10, byte[] jarg11);
    public final static native boolean LayoutGrid_set__SWIG_1(long jarg1, LayoutGrid jarg1_, long jarg2, LayoutGrid jarg2_);

    /**
     * ListItemInfo uses accessor methods rather than _get and _set: type and wordCountBeforeOffset
     * as int, the two right-limit offsets as float, and bulletValue as bytes.
     */
    public final static native int ListItemInfo_type(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setType(long jarg1, ListItemInfo jarg1_, int jarg2);
    public final static native int ListItemInfo_wordCountBeforeOffset(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setWordCountBeforeOffset(long jarg1, ListItemInfo jarg1_, int jarg2);
    public final static native float ListItemInfo_rightLimitOffset(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setRightLimitOffset(long jarg1, ListItemInfo jarg1_, float jarg2);
    public final static native float ListItemInfo_rightLimitOffsetForSmallTypeset(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setRightLimitOffsetForSmallTypeset(long jarg1, ListItemInfo jarg1_, float jarg2);
    public final static native byte[] ListItemInfo_bulletValue(long jarg1, ListItemInfo jarg1_);
    public final static native void ListItemInfo_setBulletValue(long jarg1, ListItemInfo jarg1_, byte[] jarg2);
    /**
     * uuid has no setter in this class, so the only way to supply one from Java is a constructor
     * that takes bytes.
     */
    public final static native byte[] ListItemInfo_uuid(long jarg1, ListItemInfo jarg1_);

    /**
     * LocaleInfo holds three byte[] fields: name, country and language.
     */
    public final static native byte[] LocaleInfo_name_get(long jarg1, LocaleInfo jarg1_);
    public final static native void LocaleInfo_name_set(long jarg1, LocaleInfo jarg1_, byte[] jarg2);
    public final static native byte[] LocaleInfo_country_get(long jarg1, LocaleInfo jarg1_);
    public final static native void LocaleInfo_country_set(long jarg1, LocaleInfo jarg1_, byte[] jarg2);
    public final static native byte[] LocaleInfo_language_get(long jarg1, LocaleInfo jarg1_);
    public final static native void LocaleInfo_language_set(long jarg1, LocaleInfo jarg1_, byte[] jarg2);

    /**
     * setConfDirs takes a SWIGVectorString with its wrapper; the listener goes in as a plain Java
     * interface reference, so native code can call it during migration.
     */
    public final static native void MigrationAssistant_setConfDirs(long jarg1, MigrationAssistant jarg1_, long jarg2, SWIGVectorString jarg2_);
    public final static native void MigrationAssistant_setMigrationAssistantListener(long jarg1, MigrationAssistant jarg1_, IMigrationAssistantListener jarg2);
    /**
     * migrate has four forms: a byte[] with an int, or a Page alone, or a Page with a bare long,
     * or a Page with a bare long and a byte[].
     */
    public final static native void MigrationAssistant_migrate__SWIG_0(long jarg1, MigrationAssistant jarg1_, byte[] jarg2, int jarg3);
    public final static native void MigrationAssistant_migrate__SWIG_1(long jarg1, MigrationAssistant jarg1_, long jarg2, Page jarg2_, long jarg3, byte[] jarg4);
    public final static native void MigrationAssistant_migrate__SWIG_2(long jarg1, MigrationAssistant jarg1_, long jarg2, Page jarg2_, long jarg3);
    public final static native void MigrationAssistant_migrate__SWIG_3(long jarg1, MigrationAssistant jarg1_, long jarg2, Page jarg2_);
    /**
     * cancel takes only the receiver, so it acts on whatever migration that assistant has under
     * way.
     */
    public final static native void MigrationAssistant_cancel(long jarg1, MigrationAssistant jarg1_);
    public final static native long MigrationAssistant_iinkSdkExtraPartTypes_get(long jarg1, MigrationAssistant jarg1_);
    /**
     * Static, and takes two untyped Object values, so the Java compiler cannot check what is
     * passed; native code decides what each must be.
     */
    public final static native boolean MigrationAssistant_findFileSystemCallback(Object jarg1, Object jarg2);

    /**
     * The multi-column strategy declares every query that IGridFactoryStrategy declares here, each
     * with a MultiColumnGridFactoryStrategy receiver.
     */
    public final static native float MultiColumnGridFactoryStrategy_getTopMargin(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_getLeftMargin(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_getRightMargin(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_columnGutter(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_left(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native float MultiColumnGridFactoryStrategy_width(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native int MultiColumnGridFactoryStrategy_getColumnCount(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
    public final static native boolean MultiColumnGridFactoryStrategy_compact(long jarg1, MultiColumnGridFactoryStrategy jarg1_, int jarg2, float jarg3, float jarg4, float jarg5);
    public final static native long MultiColumnGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);

    /**
     * Static: _0 adds a boolean to the two ints of _1, and both return bytes.
     */
    public final static native byte[] NeboCustomTheme_getCustomTheme__SWIG_0(int jarg1, int jarg2, boolean jarg3);
    public final static native byte[] NeboCustomTheme_getCustomTheme__SWIG_1(int jarg1, int jarg2);

    /**
     * exportPages takes a SWIGVectorString, a boolean, bytes, a Json, more bytes and two booleans,
     * and reports a boolean. exportRaw takes bytes and a SWIGVectorString and returns an address.
     */
    public final static native boolean NeboExporter_exportPages(long jarg1, NeboExporter jarg1_, long jarg2, SWIGVectorString jarg2_, boolean jarg3, byte[] jarg4, long jarg5, Json jarg5_, byte[] jarg6, boolean jarg7, boolean jarg8);
    public final static native long NeboExporter_exportRaw(long jarg1, NeboExporter jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_);

    /**
     * SanitizerResult holds status as an int and reason, message and source as bytes. Each field
     * has a direct setter.
     */
    public final static native int NeboSanitizer_SanitizerResult_status_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
    public final static native void NeboSanitizer_SanitizerResult_status_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, int jarg2);
    public final static native byte[] NeboSanitizer_SanitizerResult_reason_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
    public final static native void NeboSanitizer_SanitizerResult_reason_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, byte[] jarg2);
    public final static native byte[] NeboSanitizer_SanitizerResult_message_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
    public final static native void NeboSanitizer_SanitizerResult_message_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, byte[] jarg2);
    public final static native byte[] NeboSanitizer_SanitizerResult_source_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
    public final static native void NeboSanitizer_SanitizerResult_source_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, byte[] jarg2);
    /**
     * Static: it needs only a Page, with no sanitizer instance.
     */
    public final static native boolean NeboSanitizer_isPageTreeInvalid(long jarg1, Page jarg1_);
    /**
     * sanitizePage names the page by bytes in _0 or by PageKey in _1, and in both forms also takes
     * the Page itself. It returns an address.
     */
    public final static native long NeboSanitizer_sanitizePage__SWIG_0(byte[] jarg1, long jarg2, Page jarg2_);
    public final static native long NeboSanitizer_sanitizePage__SWIG_1(long jarg1, PageKey jarg1_, long jarg2, Page jarg2_);

    /**
     * These getters take no receiver and return addresses without wrappers, so a caller that did
     * not create them should not pass them to the delete_ methods.
     */
    public final static native long NoDisplayContext_get();
    public final static native long NoRecoContext_get();
    public final static native long NoStackingtReflowOptions_get();

    /**
     * NotebookKey is built by static factories from two byte[] values, from a PageKey, or from a
     * UUID.
     */
    public final static native long NotebookKey_createKeyFromAbsolutePath(byte[] jarg1, byte[] jarg2);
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
     * nativeEquals and hashCode must agree in the same way as for CollectionKey.
     */
    public final static native boolean NotebookKey_nativeEquals(long jarg1, NotebookKey jarg1_, long jarg2, NotebookKey jarg2_);
    public final static native int NotebookKey_hashCode(long jarg1, NotebookKey jarg1_);

    /**
     * Page controller property names and values cross as String here, while
     * PageController_setProperty and PageController_getProperty take byte[], so convert before
     * passing one in.
     */
    public final static native String PAGECONTROLLER_PROPERTY_FALSE_get();
    public final static native String PAGECONTROLLER_PROPERTY_TRUE_get();
    /**
     * Most settings in this block come in pairs: a bare name getter and a _DEFAULT_ getter for the
     * same setting.
     */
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
     * The zoom default is returned as a float while its partner is a String; in the other pairs
     * both getters return String.
     */
    public final static native float PAGECONTROLLER_PROPERTY_ZOOM_FULL_PAGE_PDF_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_ZOOM_FULL_PAGE_PDF_get();
    public final static native String PAGECONTROLLER_PROPERTY_PDF_SQUASH_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_PDF_SQUASH_get();
    public final static native String PAGECONTROLLER_PROPERTY_SLICE_GESTURE_ENABLE_DEFAULT_get();
    public final static native String PAGECONTROLLER_PROPERTY_SLICE_GESTURE_ENABLE_get();
    /**
     * The two long page limits have no _DEFAULT_ partner in this block.
     */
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
     * PageControllerSanitized pairs a PageController with a SanitizerResult: each is read as an
     * address and written with its wrapper.
     */
    public final static native long PageControllerSanitized_pageController_get(long jarg1, PageControllerSanitized jarg1_);
    public final static native void PageControllerSanitized_pageController_set(long jarg1, PageControllerSanitized jarg1_, long jarg2, PageController jarg2_);
    public final static native long PageControllerSanitized_sanitizerResult_get(long jarg1, PageControllerSanitized jarg1_);
    public final static native void PageControllerSanitized_sanitizerResult_set(long jarg1, PageControllerSanitized jarg1_, long jarg2, NeboSanitizer.SanitizerResult jarg2_);

    /**
     * The three option contexts are returned as addresses without a receiver, the kind of value
     * getPageController takes in its SWIGOptionContext slot.
     */
    public final static native long PageController_DefaultOptionContext_get();
    public final static native long PageController_NoStackingOptionContext_get();
    public final static native long PageController_FreeformTypesetOptionContext_get();
    /**
     * Child page custom attributes are read with two byte[] values and written with three.
     */
    public final static native byte[] PageController_childPageCustomAttribute(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
    public final static native void PageController_childPageSetCustomAttribute(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
    public final static native long PageController_boxByContentFieldId(long jarg1, PageController jarg1_, byte[] jarg2);
    /**
     * _0 names a CompositeBox and _1 takes nothing beyond the receiver; both return an address.
     */
    public final static native long PageController_backgroundObject__SWIG_0(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_);
    public final static native long PageController_backgroundObject__SWIG_1(long jarg1, PageController jarg1_);
    /**
     * Static: it works on a Page and a Selection rather than a controller, so it can be called
     * without one; onlyContainsText below has the same receiver-less form.
     */
    public final static native boolean PageController_atLeastContainsOneText(long jarg1, Page jarg1_, long jarg2, Selection jarg2_);
    public final static native boolean PageController_canUndo(long jarg1, PageController jarg1_);
    public final static native boolean PageController_canRedo(long jarg1, PageController jarg1_);
    public final static native byte[] PageController_activeAreaId(long jarg1, PageController jarg1_);
    /**
     * The tool kind crosses as a long here and in setActiveToolKind, while currentToolType returns
     * an int; ToolbarController_toolKindToToolType and toolTypeToToolKind convert between a long
     * kind and an int type.
     */
    public final static native long PageController_activeToolKind(long jarg1, PageController jarg1_);
    public final static native void PageController_autoActivateSmartPen(long jarg1, PageController jarg1_);
    public final static native long PageController_activeBlockManager(long jarg1, PageController jarg1_);
    public final static native long PageController_componentData(long jarg1, PageController jarg1_);
    public final static native byte[] PageController_automaticPageTitle(long jarg1, PageController jarg1_);
    public final static native void PageController_checkForLongPage(long jarg1, PageController jarg1_);
    public final static native long PageController_activeTool(long jarg1, PageController jarg1_);
    /**
     * bypassSessionTimerOnce takes a boolean, while bypassCurrentSessionTimer takes nothing.
     */
    public final static native void PageController_bypassSessionTimerOnce(long jarg1, PageController jarg1_, boolean jarg2);
    public final static native void PageController_bypassCurrentSessionTimer(long jarg1, PageController jarg1_);
    public final static native long PageController_boxFactory(long jarg1, PageController jarg1_);
    /**
     * Looks up by Point and returns an address that the caller wraps.
     */
    public final static native long PageController_boxAt(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);
    /**
     * Listeners typed as Java interfaces go in as plain references, so native code can call back
     * into the Java object. The remove methods further down take the same types and need the same
     * instance.
     */
    public final static native void PageController_addEventListener(long jarg1, PageController jarg1_, IEventListener jarg2);
    public final static native void PageController_addChildPageListener(long jarg1, PageController jarg1_, IChildPageListener jarg2);
    /**
     * The decoration listener is a bare address, unlike the interface listeners around it, and
     * removeDecorationNotificationListener takes the same long.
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
     * _0 takes a bare long and two byte[] values, and _1 drops the second byte[].
     */
    public final static native void PageController_applyStyleSelector__SWIG_0(long jarg1, PageController jarg1_, long jarg2, byte[] jarg3, byte[] jarg4);
    public final static native void PageController_applyStyleSelector__SWIG_1(long jarg1, PageController jarg1_, long jarg2, byte[] jarg3);
    /**
     * addImage takes an ImageParameter in _0 or a path and type as two byte[] values in _1, and
     * reports a boolean. addImages takes a SWIGVectorImageParameter and returns nothing.
     */
    public final static native boolean PageController_addImage__SWIG_0(long jarg1, PageController jarg1_, long jarg2, ImageParameter jarg2_);
    public final static native boolean PageController_addImage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
    public final static native void PageController_addImages(long jarg1, PageController jarg1_, long jarg2, SWIGVectorImageParameter jarg2_);
    /**
     * computeGrid _0 has the longest list: two floats, two Points, two floats, two booleans, an
     * int, a float and a final boolean. _1 and _2 further down drop the last value and the last
     * two values.
     */
    public final static native boolean PageController_computeGrid__SWIG_0(long jarg1, PageController jarg1_, float jarg2, float jarg3, long jarg4, Point jarg4_, long jarg5, Point jarg5_, float jarg6, float jarg7, boolean jarg8, boolean jarg9, int jarg10, float jarg11, boolean jarg12);
    public final static native long PageController_backendDispatcher(long jarg1, PageController jarg1_);
    /**
     * Resource search directories are added one at a time as bytes, or several at once as a
     * SWIGVectorString.
     */
    public final static native void PageController_addResourceSearchDir(long jarg1, PageController jarg1_, byte[] jarg2);
    public final static native void PageController_addResourceSearchDirs(long jarg1, PageController jarg1_, long jarg2, SWIGVectorString jarg2_);
    public final static native byte[] PageController_boxTypeFromId(long jarg1, PageController jarg1_, byte[] jarg2);
    /**
     * Static and keyed by a byte[], so they answer for a type with no controller needed.
     */
    public final static native boolean PageController_canConfigureBackgroundPattern(byte[] jarg1);
    public final static native boolean PageController_canConfigureBackgroundColor(byte[] jarg1);
    public final static native void PageController_clean(long jarg1, PageController jarg1_);
    public final static native void PageController_clear(long jarg1, PageController jarg1_);
    public final static native void PageController_clearInteractionState(long jarg1, PageController jarg1_);


  /**
   * _1 ends at the float jarg11 and _2 at the int jarg10.
   */
  public final static native boolean PageController_computeGrid__SWIG_1(long jarg1, PageController jarg1_, float jarg2, float jarg3, long jarg4, Point jarg4_, long jarg5, Point jarg5_, float jarg6, float jarg7, boolean jarg8, boolean jarg9, int jarg10, float jarg11);
  public final static native boolean PageController_computeGrid__SWIG_2(long jarg1, PageController jarg1_, float jarg2, float jarg3, long jarg4, Point jarg4_, long jarg5, Point jarg5_, float jarg6, float jarg7, boolean jarg8, boolean jarg9, int jarg10);
  public final static native void PageController_configureTool(long jarg1, PageController jarg1_, long jarg2, ToolConfiguration jarg2_);
  /**
   * _0 takes three byte[] values and _1 two; both report a boolean.
   */
  public final static native boolean PageController_configure__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native boolean PageController_configure__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * _0 takes an int that _1 omits; both return an address.
   */
  public final static native long PageController_contentExtent__SWIG_0(long jarg1, PageController jarg1_, int jarg2);
  public final static native long PageController_contentExtent__SWIG_1(long jarg1, PageController jarg1_);
  public final static native long PageController_contentSelection(long jarg1, PageController jarg1_);
  public final static native long PageController_contentSelectionFromGroup(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_contentTypeAt(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);
  public final static native void PageController_convert(long jarg1, PageController jarg1_);
  public final static native void PageController_convertSelection(long jarg1, PageController jarg1_);
  /**
   * copyAs has two groups: _0 to _2 begin with a Selection and _3 to _5 begin at the byte[]. In
   * each group, each later overload drops a trailing value; the longest forms follow the byte[]
   * with a bare long and another byte[].
   */
  public final static native void PageController_copyAs__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, long jarg4, byte[] jarg5);
  public final static native void PageController_copyAs__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, long jarg4);
  public final static native void PageController_copyAs__SWIG_2(long jarg1, PageController jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native void PageController_copyAs__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, byte[] jarg4);
  public final static native void PageController_copyAs__SWIG_4(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3);
  public final static native void PageController_copyAs__SWIG_5(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native void PageController_copyRedirect(long jarg1, PageController jarg1_);
  /**
   * copy _0 takes nothing; _1 takes a GridBox and a Page; _2 takes a GridBox, a Selection, a
   * boolean, bytes, a bare long and a Page.
   */
  public final static native void PageController_copy__SWIG_0(long jarg1, PageController jarg1_);
  public final static native void PageController_copy__SWIG_1(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, long jarg3, Page jarg3_);
  public final static native void PageController_copy__SWIG_2(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, long jarg3, Selection jarg3_, boolean jarg4, byte[] jarg5, long jarg6, long jarg7, Page jarg7_);
  /**
   * createBlock takes type bytes alone, a Point with the bytes, or a Point with the bytes and a
   * boolean; each returns an address.
   */
  public final static native long PageController_createBlock__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_createBlock__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, byte[] jarg3);
  public final static native long PageController_createBlock__SWIG_2(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, byte[] jarg3, boolean jarg4);
  /**
   * _0 adds a boolean to _1, and both return the id as bytes.
   */
  public final static native byte[] PageController_createChildPage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);
  public final static native byte[] PageController_createChildPage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native void PageController_createContentField__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void PageController_createContentField__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  /**
   * Takes a bare long and reports a boolean.
   */
  public final static native boolean PageController_createSectionAt(long jarg1, PageController jarg1_, long jarg2);
  public final static native int PageController_currentInlineSelectionTextType(long jarg1, PageController jarg1_);
  public final static native long PageController_currentTool(long jarg1, PageController jarg1_);
  public final static native int PageController_currentToolType(long jarg1, PageController jarg1_);
  public final static native float PageController_currentToolWidth(long jarg1, PageController jarg1_);
  /**
   * Takes an int character index and returns an address.
   */
  public final static native long PageController_cursorDimensionAtCharIndex(long jarg1, PageController jarg1_, int jarg2);
  public final static native void PageController_cut(long jarg1, PageController jarg1_);
  public final static native long PageController_dataCollect(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_defaultActiveAreaId(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_defaultLayoutGroupId(long jarg1, PageController jarg1_);
  /**
   * _0 takes a bare long that _1 omits; enableGestures takes nothing.
   */
  public final static native void PageController_disableGestures__SWIG_0(long jarg1, PageController jarg1_, long jarg2);
  public final static native void PageController_disableGestures__SWIG_1(long jarg1, PageController jarg1_);
  public final static native void PageController_displayChildPage(long jarg1, PageController jarg1_, byte[] jarg2);
  /**
   * The drag calls report a boolean; dragBegin, dragMove and dragEnd each take a PointerInfo, and
   * dragAbort takes none.
   */
  public final static native boolean PageController_dragAbort(long jarg1, PageController jarg1_);
  public final static native boolean PageController_dragBegin(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native boolean PageController_dragEnd(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native boolean PageController_dragMove(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  /**
   * Takes the color as an int, the same width as setColor.
   */
  public final static native void PageController_dropColorAt(long jarg1, PageController jarg1_, int jarg2, long jarg3, Point jarg3_);
  /**
   * _0 adds a boolean to _1; both return bytes.
   */
  public final static native byte[] PageController_duplicateChildPage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);
  public final static native byte[] PageController_duplicateChildPage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native void PageController_enableActivePen(long jarg1, PageController jarg1_, boolean jarg2);
  public final static native void PageController_enableFreeformAligmentGuides(long jarg1, PageController jarg1_, boolean jarg2);
  public final static native void PageController_enableGestures(long jarg1, PageController jarg1_);
  public final static native void PageController_enableTapInteractionsToShowKeyboard(long jarg1, PageController jarg1_, boolean jarg2);
  /**
   * Whole-page exports take a byte[] and report a boolean. The Docx, PNG and SVG exports also take
   * an IRendererListener, and the PDF export takes an int.
   */
  public final static native boolean PageController_exportAllToDocx(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_);
  public final static native boolean PageController_exportAllToHTML(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_exportAllToJiix(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_exportAllToPDF(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3);
  public final static native boolean PageController_exportAllToPNG(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_);
  public final static native boolean PageController_exportAllToSVG(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_);
  public final static native boolean PageController_exportAllToText(long jarg1, PageController jarg1_, byte[] jarg2);
  /**
   * Both box exports take two byte[] values and report a boolean.
   */
  public final static native boolean PageController_exportBoxToHTML(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native boolean PageController_exportBoxToJiix(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * The text exports of the current selection return bytes, while the PNG ones report a boolean.
   */
  public final static native byte[] PageController_exportCurrentSelectionContextToText(long jarg1, PageController jarg1_);
  public final static native boolean PageController_exportCurrentSelectionToPNG__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_, int jarg3);
  public final static native boolean PageController_exportCurrentSelectionToPNG__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, IRendererListener jarg2_);
  public final static native byte[] PageController_exportCurrentSelectionToText(long jarg1, PageController jarg1_);
  /**
   * _0 adds a boolean to _1; both take a Box and return bytes.
   */
  public final static native byte[] PageController_exportRawText__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, boolean jarg3);
  public final static native byte[] PageController_exportRawText__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Box jarg2_);
  /**
   * _0 and _1 report a boolean while _2 returns an address; _0 has a byte[] where _1 has a bare
   * long.
   */
  public final static native boolean PageController_exportToJiix__SWIG_0(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, byte[] jarg3, long jarg4, long jarg5);
  public final static native boolean PageController_exportToJiix__SWIG_1(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, long jarg3, long jarg4, long jarg5);
  public final static native long PageController_exportToJiix__SWIG_2(long jarg1, PageController jarg1_, long jarg2, GridBox jarg2_, long jarg3, long jarg4);
  /**
   * exportToPNG2 names its source by bytes and exportToPNG by a Box; in each pair, _0 adds an int
   * to _1.
   */
  public final static native boolean PageController_exportToPNG2__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, IRendererListener jarg3_, int jarg4);
  public final static native boolean PageController_exportToPNG2__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, IRendererListener jarg3_);
  public final static native boolean PageController_exportToPNG__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3, IRendererListener jarg3_, int jarg4);
  public final static native boolean PageController_exportToPNG__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3, IRendererListener jarg3_);
  public final static native boolean PageController_exportToSVG(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3, IRendererListener jarg3_);
  public final static native long PageController_forcedPageSize(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_fullPageMainBoxId(long jarg1, PageController jarg1_);
  /**
   * getBoolProperty returns a boolean and getProperty bytes, and both take the name as bytes;
   * setProperty below has a byte[] overload and a boolean overload to match.
   */
  public final static native boolean PageController_getBoolProperty(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_getBoxExtent(long jarg1, PageController jarg1_, byte[] jarg2);
  /**
   * Boxes can be reached by int index, through getBoxId and getBox _0, or by id bytes, through
   * getBox _1, getBoxExtent and getBoxLabel.
   */
  public final static native byte[] PageController_getBoxId(long jarg1, PageController jarg1_, int jarg2);
  public final static native byte[] PageController_getBoxLabel(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_getBox__SWIG_0(long jarg1, PageController jarg1_, int jarg2);
  public final static native long PageController_getBox__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  /**
   * Child page lookups go by id, by Point, by page number as a long, or by the one displayed; the
   * list comes back as an address and the count as an int.
   */
  public final static native long PageController_getChildPageActionMenuEntries(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native byte[] PageController_getChildPageIdAt(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);
  public final static native byte[] PageController_getChildPageIdAtPageNumber(long jarg1, PageController jarg1_, long jarg2);
  public final static native byte[] PageController_getChildPageIdDisplayed(long jarg1, PageController jarg1_);
  public final static native long PageController_getChildPageList(long jarg1, PageController jarg1_);
  public final static native long PageController_getChildPageSpec(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native byte[] PageController_getChildPageText__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);
  public final static native byte[] PageController_getChildPageText__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native int PageController_getCurrentActiveInputManagerState(long jarg1, PageController jarg1_);
  public final static native long PageController_getEmptySpace(long jarg1, PageController jarg1_, float jarg2, float jarg3);
  public final static native byte[] PageController_getFilePath(long jarg1, PageController jarg1_);
  public final static native boolean PageController_getFreeformAlignmentGuides(long jarg1, PageController jarg1_);
  public final static native long PageController_getGrid(long jarg1, PageController jarg1_);
  public final static native int PageController_getNumberOfChildPages(long jarg1, PageController jarg1_);
  public final static native byte[] PageController_getProperty(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_getRenderer(long jarg1, PageController jarg1_);
  public final static native float PageController_getScaleAtPosition(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  /**
   * Takes a Json and a bare long and returns an address; saveScrollPosition below takes only the
   * receiver.
   */
  public final static native long PageController_getScrollPosition(long jarg1, PageController jarg1_, long jarg2, Json jarg2_, long jarg3);
  /**
   * Takes bytes, a Point and a SWIGAngle, and returns bytes.
   */
  public final static native byte[] PageController_getSelectedImage(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, Point jarg3_, long jarg4, SWIGAngle jarg4_);
  public final static native long PageController_getSmartGuideManager(long jarg1, PageController jarg1_);
  /**
   * The supported block types are available overall, at a Point in _0, or at two floats in _1.
   */
  public final static native long PageController_getSupportedAddBlockTypes(long jarg1, PageController jarg1_);
  public final static native long PageController_getSupportedAddBlockTypesAt__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);
  public final static native long PageController_getSupportedAddBlockTypesAt__SWIG_1(long jarg1, PageController jarg1_, float jarg2, float jarg3);
  public final static native long PageController_getSupportedExportMimeTypes(long jarg1, PageController jarg1_);
  public final static native long PageController_getViewTransform(long jarg1, PageController jarg1_);
  /**
   * The has* queries take only the receiver and return a boolean.
   */
  public final static native boolean PageController_hasContent(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasContentToClear(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasContentToTypeset(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasMissingAttachment(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasSelection(long jarg1, PageController jarg1_);
  public final static native boolean PageController_hasSelectionAt(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  /**
   * _0 to _2 name a CompositeBox and _3 to _5 do not. In each group, each later overload drops a
   * trailing value: first the boolean, then the int.
   */
  public final static native long PageController_importBackgroundObject__SWIG_0(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, int jarg5, boolean jarg6);
  public final static native long PageController_importBackgroundObject__SWIG_1(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, int jarg5);
  public final static native long PageController_importBackgroundObject__SWIG_2(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long PageController_importBackgroundObject__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, int jarg4, boolean jarg5);
  public final static native long PageController_importBackgroundObject__SWIG_4(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, int jarg4);
  public final static native long PageController_importBackgroundObject__SWIG_5(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * importObjectAt has fourteen overloads, _0 to _13, sorted as text, so _10 to _13 come between
   * _1 and _2. _0 to _6 begin with a CompositeBox and _7 to _13 do not. In each run, each later
   * number drops the last value, down to the two byte[] values alone in _6 and _13.
   */
  public final static native byte[] PageController_importObjectAt__SWIG_0(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_, boolean jarg8, boolean jarg9, boolean jarg10);
  public final static native byte[] PageController_importObjectAt__SWIG_1(long jarg1, PageController jarg1_, long jarg2, CompositeBox jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_, boolean jarg8, boolean jarg9);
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
   * There are ten overloads: _0 to _4 with a CompositeBox and _5 to _9 without. Each later one
   * drops a trailing value, down to the Extent alone in _4 and _9.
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
  /**
   * insertText _0 to _3 return nothing and each drops one trailing value, down to the text alone.
   * _4 to _6 return an address and take a bare long, an Extent and up to two more bare longs.
   */
  public final static native void PageController_insertText__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3, int jarg4, boolean jarg5);
  public final static native void PageController_insertText__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3, int jarg4);
  public final static native void PageController_insertText__SWIG_2(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3);
  public final static native void PageController_insertText__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_insertText__SWIG_4(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, long jarg4, Extent jarg4_, long jarg5, long jarg6);
  public final static native long PageController_insertText__SWIG_5(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, long jarg4, Extent jarg4_, long jarg5);
  public final static native long PageController_insertText__SWIG_6(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, long jarg4, Extent jarg4_);
  public final static native boolean PageController_isActivePenAvailable(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isActivePenEnabled(long jarg1, PageController jarg1_);
  /**
   * isBusy and isIdle are separate queries; waitForIdle below returns nothing.
   */
  public final static native boolean PageController_isBusy(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isCaptureAllowed(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);
  /**
   * isChildPageNavigationCompatible, isConversionPreviewSupported and isZoomIndicatorCompatible
   * each have an instance form and a static form keyed by bytes; isKeyboardCompatible has only the
   * static form.
   */
  public final static native boolean PageController_isChildPageNavigationCompatible__SWIG_0(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isChildPageNavigationCompatible__SWIG_1(byte[] jarg1);
  public final static native boolean PageController_isClearAllAnnotationsAvailable(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isClearAllAvailable(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isConversionPreviewSupported__SWIG_0(byte[] jarg1);
  public final static native boolean PageController_isConversionPreviewSupported__SWIG_1(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isConvertActionAllowed(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isCopyAuthorized(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_isCurrentToolPenDown(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isEmpty(long jarg1, PageController jarg1_);

/**
 * Holds the native entry points behind PageController and PageKey. The class is package-private,
 * so only code in com.evtatec.snt.core can call these methods. Each method is bound to a native
 * symbol derived from the package, class and method name, with "_" escaped as "_1". For example,
 * PageController_stack binds to Java_com_evtatec_snt_core_NeboEngineJNI_PageController_1stack.
 * Renaming the package, the class or a method, or changing a parameter list, therefore breaks the
 * link when the method is first called. Calling any method before the library that implements them
 * is loaded throws UnsatisfiedLinkError.
 */

	public final static native void PageController_spaceManagement(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native void PageController_stack(long jarg1, PageController jarg1_);

	/**
	 * Returns an address for the transaction.
	 */
	public final static native long PageController_startKeyboardListenerTransaction(long jarg1, PageController jarg1_);

	public final static native long PageController_style(long jarg1, PageController jarg1_);

	public final static native long PageController_textSelectionWithContext(long jarg1, PageController jarg1_);

	public final static native void PageController_textify(long jarg1, PageController jarg1_, int jarg2);

	public final static native byte[] PageController_toString(long jarg1, PageController jarg1_);

	public final static native void PageController_typesetAll(long jarg1, PageController jarg1_);

	public final static native void PageController_undo(long jarg1, PageController jarg1_);

	/**
	 * monitor and unmonitor take a bare long with no wrapper.
	 */
	public final static native void PageController_unmonitor(long jarg1, PageController jarg1_, long jarg2);

	public final static native void PageController_unsetCursor(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_updateBlocksSettings(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);

	public final static native void PageController_updateKeyboardModifiers(long jarg1, PageController jarg1_, boolean jarg2, boolean jarg3, boolean jarg4);

	/**
	 * updateObjectAt has six overloads: _0 ends with two booleans and each later one drops a
	 * trailing value, down to the three byte[] values in _5.
	 */
	public final static native byte[] PageController_updateObjectAt__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_, boolean jarg8, boolean jarg9);

	public final static native byte[] PageController_updateObjectAt__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_, boolean jarg8);

	public final static native byte[] PageController_updateObjectAt__SWIG_2(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6, long jarg7, Extent jarg7_);

	public final static native byte[] PageController_updateObjectAt__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_, float jarg6);

	public final static native byte[] PageController_updateObjectAt__SWIG_4(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Point jarg5_);

	public final static native byte[] PageController_updateObjectAt__SWIG_5(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);

	/**
	 * These follow the same pattern, down to the Extent in _3.
	 */
	public final static native byte[] PageController_updateObjectToExtent__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6, boolean jarg7, boolean jarg8);

	public final static native byte[] PageController_updateObjectToExtent__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6, boolean jarg7);

	public final static native byte[] PageController_updateObjectToExtent__SWIG_2(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_, float jarg6);

	public final static native byte[] PageController_updateObjectToExtent__SWIG_3(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, Extent jarg5_);

	/**
	 * updateObjectUserData and retrieveObjectUserData both take two byte[] values and report a
	 * boolean.
	 */
	public final static native boolean PageController_updateObjectUserData(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	/**
	 * Takes two byte[] values and a boolean and returns bytes, while updateTextBox takes a TextBox
	 * and returns an address.
	 */
	public final static native byte[] PageController_updateTextBox2(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);

	/**
	 * _0 adds a bare long to _1.
	 */
	public final static native long PageController_updateTextBox__SWIG_0(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_, byte[] jarg3, long jarg4);

	public final static native long PageController_updateTextBox__SWIG_1(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_, byte[] jarg3);

	public final static native long PageController_viewport(long jarg1, PageController jarg1_);

	public final static native void PageController_waitForIdle(long jarg1, PageController jarg1_);

	public final static native byte[] PageController_workingDirPath(long jarg1, PageController jarg1_);

	/**
	 * PageKey is built from three byte[] values, from a UUID, or from serialized bytes.
	 */
	public final static native long PageKey_createKeyFromAbsolutePath(byte[] jarg1, byte[] jarg2, byte[] jarg3);

	public final static native long PageKey_createKeyFromUuid(byte[] jarg1);

	public final static native long PageKey_deserialize(byte[] jarg1);

	/**
	 * Pairs with PageKey_nativeEquals; keep the two in agreement, as for the other keys.
	 */
	public final static native int PageKey_hashCode(long jarg1, PageKey jarg1_);

	public final static native boolean PageKey_isValid(long jarg1, PageKey jarg1_);

	public final static native byte[] PageKey_loweredRelativeDocumentPath(long jarg1, PageKey jarg1_);

	/**
	 * Takes bytes and reports a boolean.
	 */
	public final static native boolean PageKey_move(long jarg1, PageKey jarg1_, byte[] jarg2);

	public final static native boolean PageKey_nativeEquals(long jarg1, PageKey jarg1_, long jarg2, PageKey jarg2_);

	public final static native byte[] PageKey_pageId(long jarg1, PageKey jarg1_);

	/**
	 * Takes an int, while isWriting takes none.
	 */
	public final static native boolean PageController_isWritingInput(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_keyboardAction(long jarg1, PageController jarg1_, int jarg2);

	/**
	 * lineBreaks and listItems take a TextBox and return addresses.
	 */
	public final static native long PageController_lineBreaks(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_);

	public final static native long PageController_listItems(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_);

	public final static native void PageController_listify(long jarg1, PageController jarg1_, byte[] jarg2, int jarg3);

	public final static native boolean PageController_loadActiveAreaData(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native long PageController_mainBackend(long jarg1, PageController jarg1_);

	public final static native void PageController_monitor(long jarg1, PageController jarg1_, long jarg2);

	/**
	 * _0 adds a boolean to _1.
	 */
	public final static native void PageController_moveChildPage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);

	public final static native void PageController_moveChildPage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native long PageController_newRef(long jarg1, PageController jarg1_);

	/**
	 * nextPageId and prevPageId take an id as bytes and return one as bytes.
	 */
	public final static native byte[] PageController_nextPageId(long jarg1, PageController jarg1_, byte[] jarg2);

	/**
	 * objectInteractivity returns an address and objectVisible a boolean; both take an id as
	 * bytes.
	 */
	public final static native long PageController_objectInteractivity(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native boolean PageController_objectVisible(long jarg1, PageController jarg1_, byte[] jarg2);

	/**
	 * Gesture handlers take a PointerInfo and report a boolean; onSwipe also takes a boolean.
	 */
	public final static native boolean PageController_onDoubleTap(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_onLongPress(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_onSwipe(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_, boolean jarg3);

	public final static native boolean PageController_onTap(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_onTripleTap(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_onlyContainsText(long jarg1, Page jarg1_, boolean jarg2);

	public final static native long PageController_pageContentEditor(long jarg1, PageController jarg1_);

	/**
	 * _0 adds a boolean to _1.
	 */
	public final static native byte[] PageController_pageInfos__SWIG_0(long jarg1, PageController jarg1_, boolean jarg2);

	public final static native byte[] PageController_pageInfos__SWIG_1(long jarg1, PageController jarg1_);

	public final static native long PageController_pageLayoutListener(long jarg1, PageController jarg1_);

	/**
	 * pageRowid returns a long that setPageRowid takes back.
	 */
	public final static native long PageController_pageRowid(long jarg1, PageController jarg1_);

	public final static native byte[] PageController_pageType(long jarg1, PageController jarg1_);

	/**
	 * paste takes nothing; pasteAt2 takes two floats and pasteInline takes bytes; pasteText takes
	 * bytes and a Point and returns an address.
	 */
	public final static native void PageController_paste(long jarg1, PageController jarg1_);

	public final static native void PageController_pasteAt2(long jarg1, PageController jarg1_, float jarg2, float jarg3);

	public final static native void PageController_pasteInline(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native long PageController_pasteText(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, Point jarg3_);

	/**
	 * _0 takes an int that _1 omits.
	 */
	public final static native void PageController_penAbort__SWIG_0(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_penAbort__SWIG_1(long jarg1, PageController jarg1_);

	public final static native void PageController_penDown(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	/**
	 * penMove accepts a SWIGVectorPointerInfo in _0, a single PointerInfo in _1, or raw arrays in
	 * _2 and _3.
	 */
	public final static native void PageController_penMove__SWIG_0(long jarg1, PageController jarg1_, long jarg2, SWIGVectorPointerInfo jarg2_);

	public final static native void PageController_penMove__SWIG_1(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	/**
	 * The array overloads pass three float[] and one long[] together with an int and two or three
	 * more ints, so many samples cross in one call without a wrapper object per sample.
	 */
	public final static native void PageController_penMove__SWIG_2(long jarg1, PageController jarg1_, int jarg2, float[] jarg3, float[] jarg4, float[] jarg5, long[] jarg6, int jarg7, int jarg8, int jarg9);

	/**
	 * _3 is _2 without its last int.
	 */
	public final static native void PageController_penMove__SWIG_3(long jarg1, PageController jarg1_, int jarg2, float[] jarg3, float[] jarg4, float[] jarg5, long[] jarg6, int jarg7, int jarg8);

	public final static native void PageController_penUp(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native void PageController_postRedo(long jarg1, PageController jarg1_);

	public final static native void PageController_postUndo(long jarg1, PageController jarg1_);

	public final static native void PageController_preRedo(long jarg1, PageController jarg1_);

	public final static native void PageController_preUndo(long jarg1, PageController jarg1_);

	public final static native byte[] PageController_prevPageId(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_preventUndo(long jarg1, PageController jarg1_);

	public final static native void PageController_reAttachAll(long jarg1, PageController jarg1_);

	/**
	 * _0 takes a SWIGVectorString and _1 takes nothing.
	 */
	public final static native void PageController_reTypeset__SWIG_0(long jarg1, PageController jarg1_, long jarg2, SWIGVectorString jarg2_);

	public final static native void PageController_reTypeset__SWIG_1(long jarg1, PageController jarg1_);

	public final static native long PageController_recoContext(long jarg1, PageController jarg1_);

	public final static native void PageController_recognize(long jarg1, PageController jarg1_);

	public final static native void PageController_redo(long jarg1, PageController jarg1_);

	/**
	 * reflow reports a boolean, reflowWithLimit takes a float, and reflowSession returns an
	 * address.
	 */
	public final static native boolean PageController_reflow(long jarg1, PageController jarg1_);

	public final static native long PageController_reflowSession(long jarg1, PageController jarg1_);

	public final static native boolean PageController_reflowWithLimit(long jarg1, PageController jarg1_, float jarg2);

	public final static native void PageController_refreshEmphasisInformation(long jarg1, PageController jarg1_);

	public final static native void PageController_refreshSpaceInformation(long jarg1, PageController jarg1_);

	public final static native void PageController_releaseCurrentSelection(long jarg1, PageController jarg1_);

	public final static native void PageController_reloadUserDictionary(long jarg1, PageController jarg1_, long jarg2, UserDictionary jarg2_);

	public final static native void PageController_remove(long jarg1, PageController jarg1_);

	/**
	 * removeBox and removeChildPage take an id as bytes.
	 */
	public final static native void PageController_removeBox(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_removeChildPage(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_removeChildPageListener(long jarg1, PageController jarg1_, IChildPageListener jarg2);

	/**
	 * Takes the same bare long that addDecorationNotificationListener took.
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

	/**
	 * Takes two byte[] values and returns bytes.
	 */
	public final static native byte[] PageController_replaceSelectedImage(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native void PageController_resetStyles(long jarg1, PageController jarg1_);

	public final static native void PageController_resize(long jarg1, PageController jarg1_);

	public final static native boolean PageController_retrieveObjectUserData(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native void PageController_saveScrollPosition(long jarg1, PageController jarg1_);

	public final static native long PageController_scrollBehavior(long jarg1, PageController jarg1_);

	/**
	 * scrollTo takes two floats and scrollToStroke takes two byte[] values.
	 */
	public final static native void PageController_scrollTo(long jarg1, PageController jarg1_, float jarg2, float jarg3);

	public final static native void PageController_scrollToStroke(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	/**
	 * selectedIds and selectionExtent return addresses; selectionState returns an int.
	 */
	public final static native long PageController_selectedIds(long jarg1, PageController jarg1_);

	public final static native long PageController_selectionExtent(long jarg1, PageController jarg1_);

	public final static native int PageController_selectionState(long jarg1, PageController jarg1_);

	/**
	 * setActionMenuListener, setAutoScrollListener and setRendererListener take a single interface
	 * object each; none has a remove method here.
	 */
	public final static native void PageController_setActionMenuListener(long jarg1, PageController jarg1_, IActionMenuListener jarg2);

	public final static native void PageController_setActiveToolKind(long jarg1, PageController jarg1_, long jarg2);

	public final static native void PageController_setAutoScrollListener(long jarg1, PageController jarg1_, IAutoScrollListener jarg2);

	public final static native void PageController_setBackgroundColor(long jarg1, PageController jarg1_, int jarg2);

	/**
	 * _0 adds an int to _1; both report a boolean.
	 */
	public final static native boolean PageController_setBackgroundImage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, int jarg4);

	public final static native boolean PageController_setBackgroundImage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	/**
	 * _1 adds a float[] to the int of _0.
	 */
	public final static native void PageController_setBackgroundPattern__SWIG_0(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_setBackgroundPattern__SWIG_1(long jarg1, PageController jarg1_, int jarg2, float[] jarg3);

	public final static native void PageController_setBigTypesetExtraStyle(long jarg1, PageController jarg1_, byte[] jarg2);

	/**
	 * setClipboardConfiguration takes a ClipboardConfiguration with its wrapper, while
	 * setNativeClipboard takes an INativeClipboard as a plain reference.
	 */
	public final static native void PageController_setClipboardConfiguration(long jarg1, PageController jarg1_, long jarg2, ClipboardConfiguration jarg2_);

	public final static native void PageController_setColor(long jarg1, PageController jarg1_, int jarg2);

	public final static native void PageController_setColorInversionPolicy(long jarg1, PageController jarg1_, IColorInversionPolicy jarg2);

	/**
	 * setCursorIndex takes two ints; setCursorPosition takes an int, a PointerInfo and a boolean.
	 */
	public final static native void PageController_setCursorIndex(long jarg1, PageController jarg1_, int jarg2, int jarg3);

	public final static native void PageController_setCursorPlatformBehavior(long jarg1, PageController jarg1_, long jarg2, CursorPlatformBehavior jarg2_);

	public final static native void PageController_setCursorPosition(long jarg1, PageController jarg1_, int jarg2, long jarg3, PointerInfo jarg3_, boolean jarg4);

	/**
	 * _0 adds a boolean to _1.
	 */
	public final static native void PageController_setDefaultLanguage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);

	public final static native void PageController_setDefaultLanguage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_setEnablePartialInvalidates(long jarg1, PageController jarg1_, boolean jarg2);

	public final static native void PageController_setEraserStylusButton(long jarg1, PageController jarg1_, boolean jarg2);

	/**
	 * setGridAndStylesheet takes a LayoutGrid followed by up to two booleans and a float; _3 takes
	 * the grid alone.
	 */
	public final static native boolean PageController_setGridAndStylesheet__SWIG_0(long jarg1, PageController jarg1_, long jarg2, LayoutGrid jarg2_, boolean jarg3, boolean jarg4, float jarg5);

	public final static native boolean PageController_setGridAndStylesheet__SWIG_1(long jarg1, PageController jarg1_, long jarg2, LayoutGrid jarg2_, boolean jarg3, boolean jarg4);

	public final static native boolean PageController_setGridAndStylesheet__SWIG_2(long jarg1, PageController jarg1_, long jarg2, LayoutGrid jarg2_, boolean jarg3);

	public final static native boolean PageController_setGridAndStylesheet__SWIG_3(long jarg1, PageController jarg1_, long jarg2, LayoutGrid jarg2_);

	/**
	 * Takes an IGridFactoryStrategy with its address; the upcast methods of the strategies produce
	 * such an address.
	 */
	public final static native void PageController_setGridStrategy(long jarg1, PageController jarg1_, long jarg2, IGridFactoryStrategy jarg2_);

	public final static native void PageController_setHasMissingAttachment(long jarg1, PageController jarg1_, boolean jarg2);

	public final static native void PageController_setInlineSelectionOverrideStyle(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_setMotionPredictionParams(long jarg1, PageController jarg1_, long jarg2, MotionPredictionParams jarg2_);

	public final static native void PageController_setNativeClipboard(long jarg1, PageController jarg1_, INativeClipboard jarg2);

	/**
	 * setObjectInteractivity _0 adds a bare long to _1, and setObjectVisible _0 adds a boolean to
	 * _1; all of them report a boolean.
	 */
	public final static native boolean PageController_setObjectInteractivity__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3);

	public final static native boolean PageController_setObjectInteractivity__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native boolean PageController_setObjectVisible__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);

	public final static native boolean PageController_setObjectVisible__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native void PageController_setPageHeight(long jarg1, PageController jarg1_, float jarg2);

	public final static native void PageController_setPageRowid(long jarg1, PageController jarg1_, long jarg2);

	public final static native void PageController_setPressureSensitivity(long jarg1, PageController jarg1_, float jarg2);

	/**
	 * Takes a bare long with no wrapper.
	 */
	public final static native void PageController_setProperties(long jarg1, PageController jarg1_, long jarg2);

	/**
	 * _0 takes the value as bytes and _1 as a boolean.
	 */
	public final static native void PageController_setProperty__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);

	public final static native void PageController_setProperty__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);

	public final static native void PageController_setRendererListener(long jarg1, PageController jarg1_, IRendererListener jarg2);

	/**
	 * Takes a SearchController and a PageKey, each with its wrapper.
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
	 * setViewport takes an Extent with a ViewTransform and a boolean (_0), with a float and a
	 * boolean (_1), with a float (_2), or alone (_3).
	 */
	public final static native void PageController_setViewport__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_, long jarg3, ViewTransform jarg3_, boolean jarg4);

	public final static native void PageController_setViewport__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_, float jarg3, boolean jarg4);

	public final static native void PageController_setViewport__SWIG_2(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_, float jarg3);

	public final static native void PageController_setViewport__SWIG_3(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_);

	public final static native void PageController_setWaitIdleForExport(long jarg1, PageController jarg1_, boolean jarg2);

	public final static native void PageController_setWritingPosition(long jarg1, PageController jarg1_, byte[] jarg2);

	/**
	 * shouldPreserveImageProperties takes no position, a Point, or two floats.
	 */
	public final static native boolean PageController_shouldPreserveImageProperties__SWIG_0(long jarg1, PageController jarg1_);

	public final static native boolean PageController_shouldPreserveImageProperties__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);

	public final static native boolean PageController_shouldPreserveImageProperties__SWIG_2(long jarg1, PageController jarg1_, float jarg2, float jarg3);

	public final static native boolean PageController_isFingerWritingAllowed(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isIdle(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isIndentActionAllowed(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isKeyboardCompatible(byte[] jarg1);

	/**
	 * Takes an Extent and an int.
	 */
	public final static native boolean PageController_isModified(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_, int jarg3);

	public final static native boolean PageController_isOverCheckableItem(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_isPasteAuthorized(long jarg1, PageController jarg1_, byte[] jarg2);

	public final static native boolean PageController_isReadOnly(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isSpaceManagementActivable(long jarg1, PageController jarg1_, long jarg2, PointerInfo jarg2_);

	public final static native boolean PageController_isSwipeToIndentSupported(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isTypesetAvailable(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isUndoRedoAvailable(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isWriting(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isZoomIndicatorCompatible__SWIG_0(long jarg1, PageController jarg1_);

	public final static native boolean PageController_isZoomIndicatorCompatible__SWIG_1(byte[] jarg1);

	public final static native boolean PageController_isZoomSupported(long jarg1, PageController jarg1_);


  public final static native byte[] PageKey_relativeDocumentPath(long jarg1, PageKey jarg1_);
  public final static native byte[] PageKey_toString(long jarg1, PageKey jarg1_);
  public final static native byte[] PageKey_uuid(long jarg1, PageKey jarg1_);
  public final static native byte[] PageKey_serialize(long jarg1, PageKey jarg1_);
  /**
   * PaperSize constants take no receiver and return addresses.
   */
  public final static native long PaperSize_A0_get();
  public final static native long PaperSize_A1_get();
  public final static native long PaperSize_A2_get();
  public final static native long PaperSize_A3_get();
  public final static native long PaperSize_A4_get();
  public final static native long PaperSize_A5_get();
  public final static native long PaperSize_A6_get();
  public final static native long PaperSize_A7_get();
  public final static native long PaperSize_A8_get();
  public final static native long PaperSize_A9_get();
  public final static native long PaperSize_A10_get();
  public final static native long PaperSize_US_Letter_get();
  public final static native long PaperSize_US_Legal_get();
  public final static native long PaperSize_US_Tabloid_get();
  public final static native long PaperSize_Unlimited_get();
  /**
   * rotate returns nothing, so it can only act on the receiver, while rotated returns a separate
   * address.
   */
  public final static native void PaperSize_rotate(long jarg1, PaperSize jarg1_);
  public final static native long PaperSize_rotated(long jarg1, PaperSize jarg1_);
  /**
   * aspectRatio returns a double and surface a float.
   */
  public final static native double PaperSize_aspectRatio(long jarg1, PaperSize jarg1_);
  public final static native float PaperSize_surface(long jarg1, PaperSize jarg1_);
  public final static native byte[] PaperSize_toString(long jarg1, PaperSize jarg1_);
  /**
   * nativeEquals and hashCode must agree, as for the keys.
   */
  public final static native boolean PaperSize_nativeEquals(long jarg1, PaperSize jarg1_, long jarg2, PaperSize jarg2_);
  public final static native int PaperSize_hashCode(long jarg1, PaperSize jarg1_);
  public final static native boolean PaperSize_isPortrait(long jarg1, PaperSize jarg1_);
  public final static native boolean PaperSize_isLandscape(long jarg1, PaperSize jarg1_);
  public final static native boolean PaperSize_isUnlimited(long jarg1, PaperSize jarg1_);
  /**
   * height and width are float fields with direct setters.
   */
  public final static native float PaperSize_height_get(long jarg1, PaperSize jarg1_);
  public final static native void PaperSize_height_set(long jarg1, PaperSize jarg1_, float jarg2);
  public final static native float PaperSize_width_get(long jarg1, PaperSize jarg1_);
  public final static native void PaperSize_width_set(long jarg1, PaperSize jarg1_, float jarg2);
  /**
   * RecoContext holds custom resources and resource directories as vectors and the typeset
   * listener as a bare address; hasReco reports a boolean.
   */
  public final static native boolean RecoContext_hasReco(long jarg1, RecoContext jarg1_);
  public final static native long RecoContext_customResources_get(long jarg1, RecoContext jarg1_);
  public final static native void RecoContext_customResources_set(long jarg1, RecoContext jarg1_, long jarg2, SWIGVectorCustomResource jarg2_);
  public final static native long RecoContext_resourcesDirs_get(long jarg1, RecoContext jarg1_);
  public final static native void RecoContext_resourcesDirs_set(long jarg1, RecoContext jarg1_, long jarg2, SWIGVectorString jarg2_);
  public final static native long RecoContext_typesetListener_get(long jarg1, RecoContext jarg1_);
  public final static native void RecoContext_typesetListener_set(long jarg1, RecoContext jarg1_, long jarg2);
  /**
   * RAW_CONTENT_PROPERTIES_PREFIX_get and PROPERTY_PREFIX_RAW_CONTENT_get are separate getters.
   */
  public final static native String RAW_CONTENT_PROPERTIES_PREFIX_get();
  /**
   * Static: build returns bytes and valid a boolean.
   */
  public final static native byte[] QueryBuilder_build(byte[] jarg1);
  public final static native boolean QueryBuilder_valid(byte[] jarg1);
  public final static native boolean ReflowOptions_enableStacking_get(long jarg1, ReflowOptions jarg1_);
  public final static native void ReflowOptions_enableStacking_set(long jarg1, ReflowOptions jarg1_, boolean jarg2);
  public final static native byte[] SN2_TEXT_CONFIGURATION_NAME_get();
  /**
   * Undefined and fromDegrees are static factories that return addresses.
   */
  public final static native long SWIGAngle_Undefined();
  /**
   * The same value can be read as a double or a float.
   */
  public final static native double SWIGAngle_valueModuloTwoPI(long jarg1, SWIGAngle jarg1_);
  public final static native float SWIGAngle_valueModuloTwoPIAsFloat(long jarg1, SWIGAngle jarg1_);
  public final static native long SWIGAngle_fromDegrees(double jarg1);
  public final static native long SWIGAngle_SWIGUpcast(long jarg1);
  public final static native long SWIGAngle_abs(long jarg1, SWIGAngle jarg1_);
  /**
   * almostEquals _0 takes a double that _1 omits; minDiff and maxDiff split the same way.
   */
  public final static native boolean SWIGAngle_almostEquals__SWIG_0(long jarg1, SWIGAngle jarg1_, long jarg2, SWIGAngle jarg2_, double jarg3);
  public final static native boolean SWIGAngle_almostEquals__SWIG_1(long jarg1, SWIGAngle jarg1_, long jarg2, SWIGAngle jarg2_);
  public final static native long SWIGAngle_minDiff__SWIG_0(long jarg1, SWIGAngle jarg1_, long jarg2, SWIGAngle jarg2_, double jarg3);
  public final static native long SWIGAngle_minDiff__SWIG_1(long jarg1, SWIGAngle jarg1_, long jarg2, SWIGAngle jarg2_);
  public final static native long SWIGAngle_maxDiff__SWIG_0(long jarg1, SWIGAngle jarg1_, long jarg2, SWIGAngle jarg2_, double jarg3);
  public final static native long SWIGAngle_maxDiff__SWIG_1(long jarg1, SWIGAngle jarg1_, long jarg2, SWIGAngle jarg2_);
  public final static native long SWIGAngle_roundedAround(long jarg1, SWIGAngle jarg1_, long jarg2, SWIGAngle jarg2_, double jarg3);
  public final static native boolean SWIGAngle_isInRange(long jarg1, SWIGAngle jarg1_, long jarg2, SWIGAngle jarg2_, long jarg3, ValuedAngle jarg3_);
  public final static native void SWIGOptionContext_setProperty(long jarg1, SWIGOptionContext jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * Each vector wrapper exposes at, push_back and size, with an int index and an int size; use
   * size to bound the index passed to at.
   */
  public final static native long SWIGVectorCollectionKey_at(long jarg1, SWIGVectorCollectionKey jarg1_, int jarg2);
  public final static native void SWIGVectorCollectionKey_push_back(long jarg1, SWIGVectorCollectionKey jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native int SWIGVectorCollectionKey_size(long jarg1, SWIGVectorCollectionKey jarg1_);
  public final static native int SWIGVectorColors_at(long jarg1, SWIGVectorColors jarg1_, int jarg2);
  public final static native void SWIGVectorColors_push_back(long jarg1, SWIGVectorColors jarg1_, int jarg2);
  public final static native int SWIGVectorColors_size(long jarg1, SWIGVectorColors jarg1_);
  public final static native long SWIGVectorImageParameter_at(long jarg1, SWIGVectorImageParameter jarg1_, int jarg2);
  public final static native void SWIGVectorImageParameter_push_back(long jarg1, SWIGVectorImageParameter jarg1_, long jarg2, ImageParameter jarg2_);
  public final static native int SWIGVectorImageParameter_size(long jarg1, SWIGVectorImageParameter jarg1_);
  public final static native long SWIGVectorLocaleInfo_at(long jarg1, SWIGVectorLocaleInfo jarg1_, int jarg2);
  public final static native void SWIGVectorLocaleInfo_push_back(long jarg1, SWIGVectorLocaleInfo jarg1_, long jarg2, LocaleInfo jarg2_);
  public final static native int SWIGVectorLocaleInfo_size(long jarg1, SWIGVectorLocaleInfo jarg1_);
  public final static native long SWIGVectorNotebookKey_at(long jarg1, SWIGVectorNotebookKey jarg1_, int jarg2);
  public final static native void SWIGVectorNotebookKey_push_back(long jarg1, SWIGVectorNotebookKey jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native int SWIGVectorNotebookKey_size(long jarg1, SWIGVectorNotebookKey jarg1_);
  public final static native long SWIGVectorPageKey_at(long jarg1, SWIGVectorPageKey jarg1_, int jarg2);
  public final static native void SWIGVectorPageKey_push_back(long jarg1, SWIGVectorPageKey jarg1_, long jarg2, PageKey jarg2_);
  public final static native int SWIGVectorPageKey_size(long jarg1, SWIGVectorPageKey jarg1_);
  public final static native long SWIGVectorSearchMatch_at(long jarg1, SWIGVectorSearchMatch jarg1_, int jarg2);
  public final static native void SWIGVectorSearchMatch_push_back(long jarg1, SWIGVectorSearchMatch jarg1_, long jarg2, SearchMatch jarg2_);
  public final static native int SWIGVectorSearchMatch_size(long jarg1, SWIGVectorSearchMatch jarg1_);
  public final static native long SWIGVectorToolConfiguration_at(long jarg1, SWIGVectorToolConfiguration jarg1_, int jarg2);
  public final static native void SWIGVectorToolConfiguration_push_back(long jarg1, SWIGVectorToolConfiguration jarg1_, long jarg2, ToolConfiguration jarg2_);
  public final static native int SWIGVectorToolConfiguration_size(long jarg1, SWIGVectorToolConfiguration jarg1_);
  /**
   * ScrollBarBehavior holds three booleans and two float zoom bounds.
   */
  public final static native boolean ScrollBarBehavior_isVerticalScrollAllowed_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_isVerticalScrollAllowed_set(long jarg1, ScrollBarBehavior jarg1_, boolean jarg2);
  public final static native boolean ScrollBarBehavior_isHorizontalScrollAllowed_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_isHorizontalScrollAllowed_set(long jarg1, ScrollBarBehavior jarg1_, boolean jarg2);
  public final static native boolean ScrollBarBehavior_isZoomAllowed_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_isZoomAllowed_set(long jarg1, ScrollBarBehavior jarg1_, boolean jarg2);
  public final static native float ScrollBarBehavior_minZoom_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_minZoom_set(long jarg1, ScrollBarBehavior jarg1_, float jarg2);
  public final static native float ScrollBarBehavior_maxZoom_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_maxZoom_set(long jarg1, ScrollBarBehavior jarg1_, float jarg2);
  /**
   * Its upcast turns a file-system address into one of the interface type; its other methods
   * mirror SearchDMSInterface.
   */
  public final static native long SearchController_SearchDMSFileSystem_SWIGUpcast(long jarg1);
  public final static native long SearchController_SearchDMSFileSystem_collectionKeyFromEntry(long jarg1, SearchController.SearchDMSFileSystem jarg1_, byte[] jarg2);
  public final static native long SearchController_SearchDMSFileSystem_collectionKeyFromNotebookKey(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native long SearchController_SearchDMSFileSystem_collections(long jarg1, SearchController.SearchDMSFileSystem jarg1_);
  public final static native long SearchController_SearchDMSFileSystem_notebookKeyFromEntry(long jarg1, SearchController.SearchDMSFileSystem jarg1_, byte[] jarg2);
  public final static native long SearchController_SearchDMSFileSystem_notebookKeyFromPageKey(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_SearchDMSFileSystem_notebooks(long jarg1, SearchController.SearchDMSFileSystem jarg1_, byte[] jarg2);
  public final static native long SearchController_SearchDMSFileSystem_openPage(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native boolean SearchController_SearchDMSFileSystem_pageIsContainer(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native byte[] SearchController_SearchDMSFileSystem_pageTitle(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  /**
   * pageCount takes a NotebookKey in _0 and a PageKey in _1.
   */
  public final static native int SearchController_SearchDMSFileSystem_pageCount__SWIG_0(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native int SearchController_SearchDMSFileSystem_pageCount__SWIG_1(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_SearchDMSFileSystem_pageKeyFromEntry(long jarg1, SearchController.SearchDMSFileSystem jarg1_, byte[] jarg2);
  /**
   * pageKeyFromPageIndex takes a NotebookKey or a PageKey, with an int index.
   */
  public final static native long SearchController_SearchDMSFileSystem_pageKeyFromPageIndex__SWIG_0(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, NotebookKey jarg2_, int jarg3);
  public final static native long SearchController_SearchDMSFileSystem_pageKeyFromPageIndex__SWIG_1(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_, int jarg3);
  public final static native long SearchController_SearchDMSFileSystem_pages(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native boolean SearchController_SearchDMSFileSystem_parentIsContainer(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_SearchDMSFileSystem_parentContainer(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native byte[] SearchController_SearchDMSFileSystem_rootEntry(long jarg1, SearchController.SearchDMSFileSystem jarg1_);
  public final static native boolean SearchController_SearchDMSFileSystem_valid(long jarg1, SearchController.SearchDMSFileSystem jarg1_);
  public final static native long SearchController_SearchDMSInterface_collectionKeyFromEntry(long jarg1, SearchController.SearchDMSInterface jarg1_, byte[] jarg2);
  public final static native long SearchController_SearchDMSInterface_collectionKeyFromNotebookKey(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native long SearchController_SearchDMSInterface_collections(long jarg1, SearchController.SearchDMSInterface jarg1_);
  public final static native long SearchController_SearchDMSInterface_notebookKeyFromEntry(long jarg1, SearchController.SearchDMSInterface jarg1_, byte[] jarg2);
  public final static native long SearchController_SearchDMSInterface_notebookKeyFromPageKey(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_SearchDMSInterface_notebooks(long jarg1, SearchController.SearchDMSInterface jarg1_, byte[] jarg2);
  public final static native long SearchController_SearchDMSInterface_openPage(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, PageKey jarg2_);
  public final static native boolean SearchController_SearchDMSInterface_pageIsContainer(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, PageKey jarg2_);
  public final static native byte[] SearchController_SearchDMSInterface_pageTitle(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, PageKey jarg2_);
  public final static native int SearchController_SearchDMSInterface_pageCount__SWIG_0(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native int SearchController_SearchDMSInterface_pageCount__SWIG_1(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_SearchDMSInterface_pageKeyFromEntry(long jarg1, SearchController.SearchDMSInterface jarg1_, byte[] jarg2);
  public final static native long SearchController_SearchDMSInterface_pageKeyFromPageIndex__SWIG_0(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, NotebookKey jarg2_, int jarg3);
  public final static native long SearchController_SearchDMSInterface_pageKeyFromPageIndex__SWIG_1(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, PageKey jarg2_, int jarg3);
  public final static native long SearchController_SearchDMSInterface_pages(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, PageKey jarg2_);
  public final static native boolean SearchController_SearchDMSInterface_parentIsContainer(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_SearchDMSInterface_parentContainer(long jarg1, SearchController.SearchDMSInterface jarg1_, long jarg2, PageKey jarg2_);
  public final static native byte[] SearchController_SearchDMSInterface_rootEntry(long jarg1, SearchController.SearchDMSInterface jarg1_);
  public final static native boolean SearchController_SearchDMSInterface_valid(long jarg1, SearchController.SearchDMSInterface jarg1_);
  /**
   * The hit and document counts are ints.
   */
  public final static native boolean SearchController_active(long jarg1, SearchController jarg1_);
  public final static native void SearchController_clearSearchWorkers(long jarg1, SearchController jarg1_);
  public final static native int SearchController_cumulativeNumberOfHits(long jarg1, SearchController jarg1_);
  public final static native long SearchController_currentPageKey(long jarg1, SearchController jarg1_);
  public final static native int SearchController_currentSearchMatchColorIndex(long jarg1, SearchController jarg1_);
  /**
   * Feature flag setter, with isEnabledSearchInNotebooksFeatureFlag as its reader.
   */
  public final static native void SearchController_enableSearchInNotebooksFeatureFlag(long jarg1, SearchController jarg1_, boolean jarg2);
  public final static native void SearchController_init(long jarg1, SearchController jarg1_);
  public final static native void SearchController_interruptSearch(long jarg1, SearchController jarg1_);
  public final static native boolean SearchController_isEnabledSearchInNotebooksFeatureFlag(long jarg1, SearchController jarg1_);
  public final static native int SearchController_notificationFlag(long jarg1, SearchController jarg1_);
  public final static native int SearchController_numberOfHitsInDocument(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native int SearchController_numberOfPageHitsInDocument(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native int SearchController_numberOfDocumentHits(long jarg1, SearchController jarg1_);
  public final static native int SearchController_numberOfHitsInCollection(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native int SearchController_numberOfDocumentHitsInCollection(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native int SearchController_numberOfCollectionHits(long jarg1, SearchController jarg1_);
  /**
   * _0 takes a NotebookKey and a PageKey, _1 the PageKey alone.
   */
  public final static native int SearchController_numberOfHitsInPage__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, PageKey jarg3_);
  public final static native int SearchController_numberOfHitsInPage__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  public final static native int SearchController_numberOfDocumentsForSearch(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native int SearchController_numberOfCollectionsForSearch(long jarg1, SearchController jarg1_);
  public final static native void SearchController_registerSearchListener(long jarg1, SearchController jarg1_, ISearchListener jarg2);
  public final static native void SearchController_removeCollectionForSearch(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_);
  /**
   * removeDocumentForSearch and removeResultInPage each have a form with collection and notebook
   * keys and a shorter form.
   */
  public final static native void SearchController_removeDocumentForSearch__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, NotebookKey jarg3_);
  public final static native void SearchController_removeDocumentForSearch__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native void SearchController_removeResultInPage__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, NotebookKey jarg3_, long jarg4, PageKey jarg4_);
  public final static native void SearchController_removeResultInPage__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  /**
   * Results come back deserialized or serialized, by NotebookKey and PageKey, or by PageKey alone.
   */
  public final static native long SearchController_retrieveDeserializedSearchResults__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, PageKey jarg3_);
  public final static native long SearchController_retrieveDeserializedSearchResults__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_retrieveSerializedResults__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, PageKey jarg3_);
  public final static native long SearchController_retrieveSerializedResults__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_searchDMSInterface(long jarg1, SearchController jarg1_);
  public final static native long SearchController_searchHelper(long jarg1, SearchController jarg1_);
  /**
   * Takes bytes and a PageKey and returns bytes.
   */
  public final static native byte[] SearchController_searchPage(long jarg1, SearchController jarg1_, byte[] jarg2, long jarg3, PageKey jarg3_);
  public final static native void SearchController_setCurrentPageKey(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  public final static native void SearchController_setCurrentSearchMatchColorIndex(long jarg1, SearchController jarg1_, int jarg2);
  public final static native void SearchController_setGrid(long jarg1, SearchController jarg1_, long jarg2, LayoutGrid jarg2_);
  /**
   * The priority lists are vectors of collection keys and of notebook keys.
   */
  public final static native void SearchController_setPriorityCollections(long jarg1, SearchController jarg1_, long jarg2, SWIGVectorCollectionKey jarg2_);
  public final static native void SearchController_setPriorityNotebooks(long jarg1, SearchController jarg1_, long jarg2, SWIGVectorNotebookKey jarg2_);
  /**
   * startSearch returns bytes; stopSearch, interruptSearch and waitEnd take only the receiver.
   */
  public final static native byte[] SearchController_startSearch(long jarg1, SearchController jarg1_, byte[] jarg2);
  public final static native void SearchController_stopSearch(long jarg1, SearchController jarg1_);
  public final static native void SearchController_unregisterSearchListener(long jarg1, SearchController jarg1_, ISearchListener jarg2);
  /**
   * Takes a CollectionKey, a NotebookKey, a PageKey, a Page, bytes and a bare long, and returns an
   * address.
   */
  public final static native long SearchController_updateSearchResultWithMatch(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, NotebookKey jarg3_, long jarg4, PageKey jarg4_, long jarg5, Page jarg5_, byte[] jarg6, long jarg7);
  public final static native void SearchController_waitEnd(long jarg1, SearchController jarg1_);


	/**
	 * The token sizes are read through an instance.
	 */
	public final static native int SearchMatchParser_PDF_SEARCH_HIT_TOKENS_SIZE_get(long jarg1, SearchMatchParser jarg1_);
	public final static native int SearchMatchParser_TEXT_SEARCH_HIT_TOKENS_SIZE_get(long jarg1, SearchMatchParser jarg1_);
	/**
	 * extent needs a Page, while hasExtent takes none.
	 */
	public final static native long SearchMatchParser_extent(long jarg1, SearchMatchParser jarg1_, long jarg2, Page jarg2_);
	public final static native boolean SearchMatchParser_hasExtent(long jarg1, SearchMatchParser jarg1_);
	public final static native byte[] SearchMatchParser_identification(long jarg1, SearchMatchParser jarg1_);
	public final static native long SearchMatchParser_interval(long jarg1, SearchMatchParser jarg1_);

	/**
	 * SearchMatch holds extents as a vector and the page UUID as bytes.
	 */
	public final static native long SearchMatch_extents_get(long jarg1, SearchMatch jarg1_);
	public final static native void SearchMatch_extents_set(long jarg1, SearchMatch jarg1_, long jarg2, SWIGVectorExtent jarg2_);
	public final static native byte[] SearchMatch_pageUUID_get(long jarg1, SearchMatch jarg1_);
	public final static native void SearchMatch_pageUUID_set(long jarg1, SearchMatch jarg1_, byte[] jarg2);

	/**
	 * emptyQuery is static; the readers return the page key as an address, the pattern as bytes
	 * and the type as an int.
	 */
	public final static native long SearchQuery_emptyQuery();
	public final static native long SearchQuery_pageKey(long jarg1, SearchQuery jarg1_);
	public final static native byte[] SearchQuery_pattern(long jarg1, SearchQuery jarg1_);
	public final static native int SearchQuery_type(long jarg1, SearchQuery jarg1_);

	public final static native long SingleColumnGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);
	public final static native float SingleColumnGridFactoryStrategy_columnGutter(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native boolean SingleColumnGridFactoryStrategy_compact(long jarg1, SingleColumnGridFactoryStrategy jarg1_, int jarg2, float jarg3, float jarg4, float jarg5);
	public final static native int SingleColumnGridFactoryStrategy_getColumnCount(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_getLeftMargin(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_getRightMargin(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_getTopMargin(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_left(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_width(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

	/**
	 * Only the upcast and getTopMargin are declared for this strategy.
	 */
	public final static native long SingleColumnWithoutTopMarginGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);
	public final static native float SingleColumnWithoutTopMarginGridFactoryStrategy_getTopMargin(long jarg1, SingleColumnWithoutTopMarginGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

	public final static native void SmartGuideManager_clearSmartGuideIfCurrentBoxIsRemoved(long jarg1, SmartGuideManager jarg1_);
	/**
	 * clearSmartGuide _1 takes bytes that _0 omits.
	 */
	public final static native void SmartGuideManager_clearSmartGuide__SWIG_0(long jarg1, SmartGuideManager jarg1_);
	public final static native void SmartGuideManager_clearSmartGuide__SWIG_1(long jarg1, SmartGuideManager jarg1_, byte[] jarg2);
	/**
	 * Takes a boolean.
	 */
	public final static native void SmartGuideManager_enableFullBlock(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native long SmartGuideManager_getSmartGuideComponent(long jarg1, SmartGuideManager jarg1_);
	public final static native void SmartGuideManager_hide(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native boolean SmartGuideManager_isBoxExistForPrompterId(long jarg1, SmartGuideManager jarg1_, byte[] jarg2);
	public final static native boolean SmartGuideManager_isSmartGuideVisible(long jarg1, SmartGuideManager jarg1_);
	public final static native long SmartGuideManager_newRef(long jarg1, SmartGuideManager jarg1_);
	/**
	 * reflowGridChanged takes a LayoutGrid and reflowRollback takes a boolean.
	 */
	public final static native void SmartGuideManager_reflowGridChanged(long jarg1, SmartGuideManager jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native void SmartGuideManager_reflowRollback(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native void SmartGuideManager_setSearchController(long jarg1, SmartGuideManager jarg1_, long jarg2, SearchController jarg2_);
	/**
	 * Each setting has a setter and a reader.
	 */
	public final static native void SmartGuideManager_setSettingsShowConversionPreview(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native void SmartGuideManager_setSmartGuideComponent(long jarg1, SmartGuideManager jarg1_, long jarg2, SmartGuideComponent jarg2_);
	public final static native void SmartGuideManager_setSmartGuideComponentListener(long jarg1, SmartGuideManager jarg1_, ISmartGuideComponentListener jarg2);
	public final static native void SmartGuideManager_setStartWritingOnPrompter(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native boolean SmartGuideManager_settingsShowConversionPreview(long jarg1, SmartGuideManager jarg1_);
	public final static native boolean SmartGuideManager_startWritingOnPrompter(long jarg1, SmartGuideManager jarg1_);

	public final static native boolean StandalonePageControllerProvider_clear(long jarg1, StandalonePageControllerProvider jarg1_);
	/**
	 * pageController _0 takes two trailing byte[] values, _1 one, and _2 none; save and clear
	 * report a boolean.
	 */
	public final static native long StandalonePageControllerProvider_pageController__SWIG_0(long jarg1, StandalonePageControllerProvider jarg1_, byte[] jarg2, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, byte[] jarg5, byte[] jarg6);
	public final static native long StandalonePageControllerProvider_pageController__SWIG_1(long jarg1, StandalonePageControllerProvider jarg1_, byte[] jarg2, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, byte[] jarg5);
	public final static native long StandalonePageControllerProvider_pageController__SWIG_2(long jarg1, StandalonePageControllerProvider jarg1_, byte[] jarg2, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_);
	public final static native boolean StandalonePageControllerProvider_save(long jarg1, StandalonePageControllerProvider jarg1_);

	/**
	 * Style names as bytes.
	 */
	public final static native byte[] StyleUtils_BIG_TYPESET_STYLE_NAME_get();
	public final static native byte[] StyleUtils_BRUSH_ORIENTED_STYLE_NAME_get();
	public final static native byte[] StyleUtils_BRUSH_STYLE_NAME_get();
	public final static native byte[] StyleUtils_ERASER_PEN_STYLE_NAME_get();
	public final static native byte[] StyleUtils_GUIDE_COLOR_DARK_get();
	public final static native byte[] StyleUtils_GUIDE_COLOR_get();
	public final static native byte[] StyleUtils_GUIDE_DASH_STYLE_NAME_get();
	public final static native byte[] StyleUtils_GUIDE_STYLE_NAME_get();
	public final static native byte[] StyleUtils_INK_RUBBER_STYLE_NAME_get();
	/**
	 * PROPERTY_ and TYPE_ values are ints.
	 */
	public final static native int StyleUtils_PROPERTY_FONTSIZE_get();
	public final static native int StyleUtils_PROPERTY_LINEGAP_get();
	public final static native int StyleUtils_PROPERTY_MASKING_BOTTOM_get();
	public final static native int StyleUtils_PROPERTY_MASKING_TOP_get();
	public final static native int StyleUtils_PROPERTY_PADDING_BOTTOM_get();
	public final static native int StyleUtils_PROPERTY_PADDING_TOP_get();
	public final static native byte[] StyleUtils_SEARCH_STYLE_ACTIVE_get();
	public final static native byte[] StyleUtils_SEARCH_STYLE_INACTIVE_get();
	public final static native byte[] StyleUtils_SMALL_TYPESET_STYLE_NAME_get();
	public final static native byte[] StyleUtils_SPACE_MANAGEMENT_STYLE_LINE_get();
	public final static native byte[] StyleUtils_TRANSPARENT_INK_STYLE_NAME_get();
	public final static native int StyleUtils_TYPE_2D_get();
	public final static native int StyleUtils_TYPE_HANDWRITING_get();
	public final static native int StyleUtils_TYPE_TYPESET_BIG_get();
	public final static native int StyleUtils_TYPE_TYPESET_H1_get();
	public final static native int StyleUtils_TYPE_TYPESET_H2_get();
	public final static native int StyleUtils_TYPE_TYPESET_H3_get();
	public final static native int StyleUtils_TYPE_TYPESET_SMALL_get();
	public final static native float StyleUtils_defaultFontSize();
	/**
	 * defaultLineGapMM takes a ViewTransform or a float, then an ITypesetListener, with an
	 * optional float.
	 */
	public final static native float StyleUtils_defaultLineGapMM__SWIG_0(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2, float jarg3);
	public final static native float StyleUtils_defaultLineGapMM__SWIG_1(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2);
	public final static native float StyleUtils_defaultLineGapMM__SWIG_2(float jarg1, ITypesetListener jarg2, float jarg3);
	public final static native float StyleUtils_defaultLineGapMM__SWIG_3(float jarg1, ITypesetListener jarg2);
	public final static native float StyleUtils_defaultLineHeight();
	/**
	 * _0 adds a boolean to _1.
	 */
	public final static native byte[] StyleUtils_defaultStyle__SWIG_0(long jarg1, LayoutGrid.StyleProperties jarg1_, boolean jarg2);
	public final static native byte[] StyleUtils_defaultStyle__SWIG_1(long jarg1, LayoutGrid.StyleProperties jarg1_);
	public final static native float StyleUtils_diagramLineGapMM(long jarg1, LayoutGrid.StyleProperties jarg1_);
	public final static native byte[] StyleUtils_fontName();
	public final static native byte[] StyleUtils_getOverallStyleName(int jarg1);
	/**
	 * Takes two ints and a StyleProperties.
	 */
	public final static native float StyleUtils_getValue(int jarg1, int jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_);
	/**
	 * lineGapMM follows the same four-way split, with a StyleProperties added.
	 */
	public final static native float StyleUtils_lineGapMM__SWIG_0(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_, float jarg4);
	public final static native float StyleUtils_lineGapMM__SWIG_1(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_);
	public final static native float StyleUtils_lineGapMM__SWIG_2(float jarg1, ITypesetListener jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_, float jarg4);
	public final static native float StyleUtils_lineGapMM__SWIG_3(float jarg1, ITypesetListener jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_);
	/**
	 * Takes two bare longs with no wrappers.
	 */
	public final static native int StyleUtils_type(long jarg1, long jarg2);

	/**
	 * Tool property names and values as String; ToolProperty_setProperty takes byte[], so convert
	 * first.
	 */
	public final static native String TOOL_PROPERTY_BRUSH_CLEAR_DEFAULT_get();
	public final static native String TOOL_PROPERTY_BRUSH_CLEAR_FALSE_get();
	public final static native String TOOL_PROPERTY_BRUSH_CLEAR_TRUE_get();
	public final static native String TOOL_PROPERTY_BRUSH_CLEAR_get();
	public final static native String TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR_get();
	public final static native String TOOL_PROPERTY_BRUSH_POLICY_DRAWINGS_get();
	public final static native String TOOL_PROPERTY_BRUSH_POLICY_SEMANTIC_get();
	public final static native String TOOL_PROPERTY_BRUSH_POLICY_get();
	public final static native String TOOL_PROPERTY_COLOR_get();
	public final static native String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_DEFAULT_get();
	public final static native String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_FALSE_get();
	public final static native String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_TRUE_get();
	public final static native String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_get();
	public final static native String TOOL_PROPERTY_ERASER_POLICY_DEFAULT_get();
	public final static native String TOOL_PROPERTY_ERASER_POLICY_PRECISE_get();
	public final static native String TOOL_PROPERTY_ERASER_POLICY_STROKE_get();
	public final static native String TOOL_PROPERTY_ERASER_POLICY_get();
	public final static native String TOOL_PROPERTY_ERASER_RADIUS_get();
	public final static native String TOOL_PROPERTY_ERASER_SHOW_DEFAULT_get();
	public final static native String TOOL_PROPERTY_ERASER_SHOW_FALSE_get();
	public final static native String TOOL_PROPERTY_ERASER_SHOW_TRUE_get();
	public final static native String TOOL_PROPERTY_ERASER_SHOW_get();
	public final static native String TOOL_PROPERTY_LASSO_SHAPE_DEFAULT_get();
	public final static native String TOOL_PROPERTY_LASSO_SHAPE_POLYGON_get();
	public final static native String TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE_get();
	public final static native String TOOL_PROPERTY_LASSO_SHAPE_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_BRUSH_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_QUILL_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_DEFAULT_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_FELT_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_QALAM_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_get();
	public final static native String TOOL_PROPERTY_PRESSURE_SENSITIVITY_get();
	public final static native String TOOL_PROPERTY_THICKNESS_RATIO_get();

	/**
	 * TextBox attribute names as bytes.
	 */
	public final static native byte[] TextBox_ATTR_LIST_LINE_FROM_get();
	public final static native byte[] TextBox_ATTR_LIST_LINE_TO_get();
	public final static native byte[] TextBox_ATTR_SHOULD_REFLOW_PIVOT_STOP_get();
	public final static native byte[] TextBox_ATTR_SHOULD_REFLOW_PIVOT_get();
	public final static native byte[] TextBox_ATTR_TEXTBOX_STYLE_get();
	public final static native byte[] TextBox_ATTR_TEXTBOX_TYPE_get();
	public final static native byte[] TextBox_ATTR_TEXTBOX_USECACHE_get();
	public final static native byte[] TextBox_ATTR_TEXT_ALIGNMENT_get();
	public final static native long TextBox_SWIGSmartPtrUpcast(long jarg1);
	public final static native byte[] TextBox_TYPE_get();
	/**
	 * Static: takes a GridBox and returns an address.
	 */
	public final static native long TextBox_asTextBox2(long jarg1, GridBox jarg1_);
	public final static native boolean TextBox_check(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	/**
	 * _1 adds a Selection to _0.
	 */
	public final static native long TextBox_computeExtent__SWIG_0(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native long TextBox_computeExtent__SWIG_1(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, long jarg3, Selection jarg3_);
	/**
	 * Static: takes a LayoutGrid, a float and an int, and returns an address.
	 */
	public final static native long TextBox_computePaddingTopBottom(long jarg1, LayoutGrid jarg1_, float jarg2, int jarg3);
	/**
	 * contentField returns a String, while contentFieldId returns bytes.
	 */
	public final static native String TextBox_contentField(long jarg1, TextBox jarg1_);
	public final static native byte[] TextBox_contentFieldId(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_empty(long jarg1, TextBox jarg1_);
	public final static native long TextBox_extentWithStrokes__SWIG_0(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native long TextBox_extentWithStrokes__SWIG_1(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, long jarg3, Selection jarg3_);
	/**
	 * firstLine and lastLine return floats.
	 */
	public final static native float TextBox_firstLine(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_fitTo(long jarg1, TextBox jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4);
	public final static native float TextBox_fontDescender(long jarg1, TextBox jarg1_);
	public final static native float TextBox_fontSize(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native byte[] TextBox_getLabel__SWIG_0(long jarg1, TextBox jarg1_);
	public final static native byte[] TextBox_getType(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_hasValidContent(long jarg1, TextBox jarg1_);
	/**
	 * Three boolean queries about processing.
	 */
	public final static native boolean TextBox_isProcessPending(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_isProcessPendingOrRequired(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_isProcessRequired(long jarg1, TextBox jarg1_);
	public final static native float TextBox_lastLine(long jarg1, TextBox jarg1_);
	public final static native float TextBox_lineGap(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native int TextBox_minWidthColumn(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native void TextBox_move(long jarg1, TextBox jarg1_, float jarg2, float jarg3);
	public final static native void TextBox_process(long jarg1, TextBox jarg1_);
	public final static native long TextBox_reflowContext(long jarg1, TextBox jarg1_);
	public final static native void TextBox_remove(long jarg1, TextBox jarg1_);
	/**
	 * Returns an int.
	 */
	public final static native int TextBox_removeEmptyLines(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native long TextBox_selection(long jarg1, TextBox jarg1_);
	public final static native void TextBox_setFontDescender(long jarg1, TextBox jarg1_, float jarg2);
	/**
	 * setShouldReflow takes two ints, one int, or none.
	 */
	public final static native void TextBox_setShouldReflow__SWIG_0(long jarg1, TextBox jarg1_, int jarg2, int jarg3);
	public final static native void TextBox_setShouldReflow__SWIG_1(long jarg1, TextBox jarg1_, int jarg2);
	public final static native void TextBox_setShouldReflow__SWIG_2(long jarg1, TextBox jarg1_);
	/**
	 * Alignment, style and type cross as bare longs.
	 */
	public final static native void TextBox_setTextAlignment(long jarg1, TextBox jarg1_, long jarg2);
	public final static native void TextBox_setTextBoxStyle(long jarg1, TextBox jarg1_, long jarg2);
	public final static native void TextBox_setTextBoxType(long jarg1, TextBox jarg1_, long jarg2);
	public final static native long TextBox_textAlignment(long jarg1, TextBox jarg1_);
	public final static native long TextBox_textBoxStyle(long jarg1, TextBox jarg1_);
	/**
	 * Returns an int, while textBoxStyle returns a long.
	 */
	public final static native int TextBox_textBoxStyleType(long jarg1, TextBox jarg1_);
	public final static native long TextBox_textBoxTag(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	/**
	 * Static: takes a LayoutGrid and a TextBox.
	 */
	public final static native int TextBox_textBoxTagType(long jarg1, LayoutGrid jarg1_, long jarg2, TextBox jarg2_);
	public final static native long TextBox_textBoxType(long jarg1, TextBox jarg1_);
	public final static native byte[] TextBox_toString(long jarg1, TextBox jarg1_);
	/**
	 * Takes a Transform, a StyleProperties, a boolean and a float.
	 */
	public final static native void TextBox_transform(long jarg1, TextBox jarg1_, long jarg2, Transform jarg2_, long jarg3, LayoutGrid.StyleProperties jarg3_, boolean jarg4, float jarg5);
	public final static native long TextBox_typesetSettings(long jarg1, TextBox jarg1_, long jarg2);
	/**
	 * _1 adds two floats to _0.
	 */
	public final static native void TextBox_updateExtent__SWIG_0(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native void TextBox_updateExtent__SWIG_1(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, float jarg3, float jarg4);
	public final static native void TextBox_updateSelection(long jarg1, TextBox jarg1_);
	public final static native void TextBox_updateTextStructureIndentations(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, boolean jarg3);

	/**
	 * TextSelectionWithContext holds the context and the selected text as bytes.
	 */
	public final static native byte[] TextSelectionWithContext_context_get(long jarg1, TextSelectionWithContext jarg1_);
	public final static native void TextSelectionWithContext_context_set(long jarg1, TextSelectionWithContext jarg1_, byte[] jarg2);
	public final static native byte[] TextSelectionWithContext_selectedText_get(long jarg1, TextSelectionWithContext jarg1_);
	public final static native void TextSelectionWithContext_selectedText_set(long jarg1, TextSelectionWithContext jarg1_, byte[] jarg2);

	/**
	 * colorInversionPolicy crosses as a bare long here, while the constructor takes an interface
	 * object.
	 */
	public final static native long ThumbnailConfiguration_colorInversionPolicy_get(long jarg1, ThumbnailConfiguration jarg1_);
	public final static native void ThumbnailConfiguration_colorInversionPolicy_set(long jarg1, ThumbnailConfiguration jarg1_, long jarg2);
	public final static native byte[] ThumbnailConfiguration_fileExtension_get(long jarg1, ThumbnailConfiguration jarg1_);


	// This file is one part of the NeboEngineJNI class. It declares a group of native JNI methods for
	// thumbnails, tool configurations, toolbars and search, plus the object deletion and constructor
	// methods for many wrapped types.

	public final static native void ThumbnailConfiguration_fileExtension_set(long jarg1, ThumbnailConfiguration jarg1_, byte[] jarg2);
	public final static native float ThumbnailConfiguration_height_get(long jarg1, ThumbnailConfiguration jarg1_);
	public final static native void ThumbnailConfiguration_height_set(long jarg1, ThumbnailConfiguration jarg1_, float jarg2);
	public final static native float ThumbnailConfiguration_width_get(long jarg1, ThumbnailConfiguration jarg1_);
	public final static native void ThumbnailConfiguration_width_set(long jarg1, ThumbnailConfiguration jarg1_, float jarg2);
	/**
	 * Thumbnail notification listeners are added and removed as plain interface references.
	 */
	public final static native void Thumbnailer_addThumbnailNotificationListener(long jarg1, Thumbnailer jarg1_, IThumbnailerNotificationListener jarg2);
	public final static native long Thumbnailer_newRef(long jarg1, Thumbnailer jarg1_);
	public final static native void Thumbnailer_notifyDrawThumbnailFailed(long jarg1, Thumbnailer jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
	public final static native void Thumbnailer_removeThumbnailNotificationListener(long jarg1, Thumbnailer jarg1_, IThumbnailerNotificationListener jarg2);
	/**
	 * restart and stop take only the receiver.
	 */
	public final static native void Thumbnailer_restart(long jarg1, Thumbnailer jarg1_);
	public final static native void Thumbnailer_setThumbnailImageResquester(long jarg1, Thumbnailer jarg1_, IThumbnailerImageRequester jarg2);
	public final static native void Thumbnailer_stop(long jarg1, Thumbnailer jarg1_);
	public final static native long ToolConfiguration_SWIGUpcast(long jarg1);
	/**
	 * hashCode and nativeEquals must agree.
	 */
	public final static native int ToolConfiguration_hashCode(long jarg1, ToolConfiguration jarg1_);
	public final static native boolean ToolConfiguration_nativeEquals(long jarg1, ToolConfiguration jarg1_, long jarg2, ToolConfiguration jarg2_);
	/**
	 * state and type are int fields.
	 */
	public final static native int ToolConfiguration_state_get(long jarg1, ToolConfiguration jarg1_);
	public final static native void ToolConfiguration_state_set(long jarg1, ToolConfiguration jarg1_, int jarg2);
	/**
	 * toString and to_string are separate calls.
	 */
	public final static native byte[] ToolConfiguration_toString(long jarg1, ToolConfiguration jarg1_);
	public final static native byte[] ToolConfiguration_to_string(long jarg1, ToolConfiguration jarg1_);
	public final static native int ToolConfiguration_type_get(long jarg1, ToolConfiguration jarg1_);
	public final static native void ToolConfiguration_type_set(long jarg1, ToolConfiguration jarg1_, int jarg2);
	/**
	 * getColor2 returns an int, and setColor takes an int.
	 */
	public final static native int ToolProperty_getColor2(long jarg1, ToolProperty jarg1_);
	public final static native float ToolProperty_getPressureSensitivity(long jarg1, ToolProperty jarg1_);
	/**
	 * Properties are read and written as bytes.
	 */
	public final static native byte[] ToolProperty_getProperty(long jarg1, ToolProperty jarg1_, byte[] jarg2);
	public final static native float ToolProperty_getThicknessRatio(long jarg1, ToolProperty jarg1_);
	/**
	 * The properties field crosses as a bare long.
	 */
	public final static native long ToolProperty_properties_get(long jarg1, ToolProperty jarg1_);
	public final static native void ToolProperty_properties_set(long jarg1, ToolProperty jarg1_, long jarg2);
	public final static native void ToolProperty_setColor(long jarg1, ToolProperty jarg1_, int jarg2);
	public final static native void ToolProperty_setPressureSensitivity(long jarg1, ToolProperty jarg1_, float jarg2);
	public final static native void ToolProperty_setProperty(long jarg1, ToolProperty jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void ToolProperty_setThicknessRatio(long jarg1, ToolProperty jarg1_, float jarg2);
	/**
	 * Static: takes an int and returns bytes.
	 */
	public final static native byte[] ToolType_to_string(int jarg1);
	/**
	 * availableTools is a SWIGVectorToolConfiguration.
	 */
	public final static native long ToolbarConfiguration_availableTools_get(long jarg1, ToolbarConfiguration jarg1_);
	public final static native void ToolbarConfiguration_availableTools_set(long jarg1, ToolbarConfiguration jarg1_, long jarg2, SWIGVectorToolConfiguration jarg2_);
	public final static native byte[] ToolbarConfiguration_contentType_get(long jarg1, ToolbarConfiguration jarg1_);
	public final static native void ToolbarConfiguration_contentType_set(long jarg1, ToolbarConfiguration jarg1_, byte[] jarg2);
	/**
	 * Returns the selected tool type as an int.
	 */
	public final static native int ToolbarConfiguration_getSelectedToolType(long jarg1, ToolbarConfiguration jarg1_);
	public final static native int ToolbarConfiguration_hashCode(long jarg1, ToolbarConfiguration jarg1_);
	public final static native boolean ToolbarConfiguration_isPaused(long jarg1, ToolbarConfiguration jarg1_);
	public final static native boolean ToolbarConfiguration_nativeEquals(long jarg1, ToolbarConfiguration jarg1_, long jarg2, ToolbarConfiguration jarg2_);
	/**
	 * selectedColor is an int.
	 */
	public final static native int ToolbarConfiguration_selectedColor_get(long jarg1, ToolbarConfiguration jarg1_);
	public final static native void ToolbarConfiguration_selectedColor_set(long jarg1, ToolbarConfiguration jarg1_, int jarg2);
	public final static native byte[] ToolbarConfiguration_toString(long jarg1, ToolbarConfiguration jarg1_);
	public final static native byte[] ToolbarConfiguration_to_string(long jarg1, ToolbarConfiguration jarg1_);
	/**
	 * Applies a ToolConfiguration.
	 */
	public final static native void ToolbarController_applyToolConfiguration(long jarg1, ToolbarController jarg1_, long jarg2, ToolConfiguration jarg2_);
	/**
	 * currentTool returns a long, and setCurrentTool takes one.
	 */
	public final static native long ToolbarController_currentTool(long jarg1, ToolbarController jarg1_);
	public final static native int ToolbarController_defaultToolType(long jarg1, ToolbarController jarg1_);
	public final static native void ToolbarController_enableActivePen(long jarg1, ToolbarController jarg1_, boolean jarg2);
	/**
	 * getDefaultToolbarConfiguration is static; each later overload drops a trailing boolean.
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
	 * These convert between a long kind and an int type.
	 */
	public final static native int ToolbarController_toolKindToToolType(long jarg1);
	public final static native long ToolbarController_toolTypeToToolKind(int jarg1);
	/**
	 * Each delete_ takes only an address and no wrapper. Call it once per address, and never pass
	 * that address to any other method afterwards.
	 */
	public final static native void delete_ChildPageContainer(long jarg1);
	public final static native void delete_ChildPageThumbnailGenerator(long jarg1);
	public final static native void delete_CollectionKey(long jarg1);
	/**
	 * The Hash types have their own constructors and destructors.
	 */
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
	 * Each new_ returns an address for the caller to wrap and later release with the matching
	 * delete_.
	 */
	public final static native long new_CollectionKey_Hash();
	/**
	 * CollectionKey constructors take nothing, bytes, a NotebookKey, or a PageKey.
	 */
	public final static native long new_CollectionKey__SWIG_0();
	public final static native long new_CollectionKey__SWIG_1(byte[] jarg1);
	public final static native long new_CollectionKey__SWIG_2(long jarg1, NotebookKey jarg1_);
	public final static native long new_CollectionKey__SWIG_3(long jarg1, PageKey jarg1_);
	public final static native long new_DefaultDocumentControllerFactory();
	/**
	 * DisplayContext has sixteen constructors: nine taking a ViewTransform (_0 to _8) and seven
	 * taking two floats (_9 to _15). Each later one drops a trailing value.
	 */
	public final static native long new_DisplayContext__SWIG_0(long jarg1, ViewTransform jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, short jarg6, boolean jarg7, boolean jarg8, boolean jarg9);
	public final static native long new_DisplayContext__SWIG_1(long jarg1, ViewTransform jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, short jarg6, boolean jarg7, boolean jarg8);
	/**
	 * The float constructors _10 to _15 sit here because the names are sorted as text.
	 */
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
	/**
	 * _9 is the longest of the float constructors.
	 */
	public final static native long new_DisplayContext__SWIG_9(float jarg1, float jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, short jarg7, boolean jarg8);
	public final static native long new_EventListenerBroadcaster();
	public final static native long new_ExportOptions();
	public final static native long new_ExportPageModel();
	/**
	 * Takes a SWIGVectorString.
	 */
	public final static native long new_FileTypeInspector(long jarg1, SWIGVectorString jarg1_);
	public final static native long new_FileUtils();
	public final static native long new_FullPageColumnGridFactoryStrategy();
	public final static native long new_ImageParameter();
	/**
	 * _0 takes a bare long, and _1 takes a SWIGVectorString.
	 */
	public final static native long new_LanguageManager__SWIG_0(long jarg1);
	public final static native long new_LanguageManager__SWIG_1(long jarg1, SWIGVectorString jarg1_);
	public final static native long new_LayoutGrid();
	public final static native long new_LayoutGrid_StyleProperties();
	/**
	 * _0 takes six values and _1 none.
	 */
	public final static native long new_ListItemInfo__SWIG_0(byte[] jarg1, int jarg2, float jarg3, float jarg4, int jarg5, byte[] jarg6);
	public final static native long new_ListItemInfo__SWIG_1();
	public final static native long new_LocaleInfo();
	/**
	 * Takes bytes, a SWIGVectorString, an ITypesetListener and bytes.
	 */
	public final static native long new_MigrationAssistant(byte[] jarg1, long jarg2, SWIGVectorString jarg2_, ITypesetListener jarg3, byte[] jarg4);
	public final static native long new_MultiColumnGridFactoryStrategy();
	public final static native long new_NeboCustomTheme();
	public final static native long new_NeboSanitizer();
	public final static native long new_NeboSanitizer_SanitizerResult();
	public final static native long new_NotebookKey_Hash();
	/**
	 * NotebookKey constructors take nothing, bytes, a PageKey, or a CollectionKey with bytes.
	 */
	public final static native long new_NotebookKey__SWIG_0();
	public final static native long new_NotebookKey__SWIG_1(byte[] jarg1);
	public final static native long new_NotebookKey__SWIG_2(long jarg1, PageKey jarg1_);
	public final static native long new_NotebookKey__SWIG_3(long jarg1, CollectionKey jarg1_, byte[] jarg2);
	public final static native long new_PageControllerSanitized();
	public final static native long new_PageKey_Hash();
	/**
	 * PageKey constructors take nothing, two byte[] values, a NotebookKey with bytes, or one
	 * byte[].
	 */
	public final static native long new_PageKey__SWIG_0();
	public final static native long new_PageKey__SWIG_1(byte[] jarg1, byte[] jarg2);
	public final static native long new_PageKey__SWIG_2(long jarg1, NotebookKey jarg1_, byte[] jarg2);
	public final static native long new_PageKey__SWIG_3(byte[] jarg1);
	/**
	 * _1 takes a width and a height as floats.
	 */
	public final static native long new_PaperSize__SWIG_0();
	public final static native long new_PaperSize__SWIG_1(float jarg1, float jarg2);
	public final static native long new_QueryBuilder();
	/**
	 * _0 adds a SWIGVectorCustomResource to _1.
	 */
	public final static native long new_RecoContext__SWIG_0(ITypesetListener jarg1, long jarg2, SWIGVectorString jarg2_, long jarg3, SWIGVectorCustomResource jarg3_);
	public final static native long new_RecoContext__SWIG_1(ITypesetListener jarg1, long jarg2, SWIGVectorString jarg2_);
	public final static native long new_ReflowOptions();
	/**
	 * SWIGAngle has eight constructor forms.
	 */
	public final static native long new_SWIGAngle__SWIG_0();
	public final static native long new_SWIGAngle__SWIG_1(float jarg1);
	public final static native long new_SWIGAngle__SWIG_2(double jarg1);
	public final static native long new_SWIGAngle__SWIG_3(long jarg1, ValuedAngle jarg1_);
	public final static native long new_SWIGAngle__SWIG_4(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
	public final static native long new_SWIGAngle__SWIG_5(long jarg1, Point jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_);
	public final static native long new_SWIGAngle__SWIG_6(double jarg1, double jarg2, double jarg3, double jarg4, long jarg5, Point jarg5_);
	public final static native long new_SWIGAngle__SWIG_7(int jarg1);
	/**
	 * _0 takes a boolean.
	 */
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
	/**
	 * SearchController constructors take bytes or a bare long, each with an optional int, or copy
	 * another SearchController.
	 */
	public final static native long new_SearchController__SWIG_0(byte[] jarg1, int jarg2);
	public final static native long new_SearchController__SWIG_1(byte[] jarg1);
	public final static native long new_SearchController__SWIG_2(long jarg1, int jarg2);
	public final static native long new_SearchController__SWIG_3(long jarg1);
	public final static native long new_SearchController__SWIG_4(long jarg1, SearchController jarg1_);
	public final static native long new_SearchMatch();
	/**
	 * Takes bytes.
	 */
	public final static native long new_SearchMatchParser(byte[] jarg1);
	/**
	 * _1 adds a PageKey to _0.
	 */
	public final static native long new_SearchQuery__SWIG_0(byte[] jarg1);
	public final static native long new_SearchQuery__SWIG_1(byte[] jarg1, long jarg2, PageKey jarg2_);
	public final static native long new_SingleColumnGridFactoryStrategy();
	public final static native long new_SingleColumnWithoutTopMarginGridFactoryStrategy();
	/**
	 * Takes bytes.
	 */
	public final static native long new_StandalonePageControllerProvider(byte[] jarg1);
	public final static native long new_StyleUtils();
	public final static native long new_TextSelectionWithContext();
	/**
	 * _1 takes two floats and bytes, and _2 adds a policy.
	 */
	public final static native long new_ThumbnailConfiguration__SWIG_0();
	public final static native long new_ThumbnailConfiguration__SWIG_1(float jarg1, float jarg2, byte[] jarg3);
	public final static native long new_ThumbnailConfiguration__SWIG_2(float jarg1, float jarg2, byte[] jarg3, IColorInversionPolicy jarg4);
	public final static native long new_Thumbnailer();
	/**
	 * ToolConfiguration has five constructor forms, built from ints, a float and a bare long.
	 */
	public final static native long new_ToolConfiguration__SWIG_0();
	public final static native long new_ToolConfiguration__SWIG_1(int jarg1);
	public final static native long new_ToolConfiguration__SWIG_2(int jarg1, int jarg2);
	public final static native long new_ToolConfiguration__SWIG_3(int jarg1, int jarg2, float jarg3, long jarg4);
	public final static native long new_ToolConfiguration__SWIG_4(int jarg1, int jarg2, float jarg3);
	/**
	 * ToolProperty has four constructor forms.
	 */
	public final static native long new_ToolProperty__SWIG_0();
	public final static native long new_ToolProperty__SWIG_1(int jarg1);
	public final static native long new_ToolProperty__SWIG_2(int jarg1, float jarg2, long jarg3);
	public final static native long new_ToolProperty__SWIG_3(int jarg1, float jarg2);
	/**
	 * _1 takes bytes, and _2 adds an int.
	 */
	public final static native long new_ToolbarConfiguration__SWIG_0();
	public final static native long new_ToolbarConfiguration__SWIG_1(byte[] jarg1);
	public final static native long new_ToolbarConfiguration__SWIG_2(byte[] jarg1, int jarg2);
	/**
	 * Each later constructor drops a trailing boolean.
	 */
	public final static native long new_ToolbarController__SWIG_0(byte[] jarg1, boolean jarg2, boolean jarg3);
	public final static native long new_ToolbarController__SWIG_1(byte[] jarg1, boolean jarg2);
	public final static native long new_ToolbarController__SWIG_2(byte[] jarg1);
	/**
	 * Takes an untyped Object, so the compiler cannot check what is passed.
	 */
	public final static native void setNativeCrashHandlerClass(Object jarg1);

}
