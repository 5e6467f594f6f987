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

/**
 * Static JNI entry points for the native engine. JNI binds each method by package, class and
 * method name, so renaming any of them breaks linking. The native library must be loaded before
 * the first call, or the call throws UnsatisfiedLinkError. Nothing here checks arguments; they go
 * straight to native code.
 */
class NeboEngineJNI {
  /**
   * These few constants come back as String, unlike most text here, which is byte[]. Don't assume
   * one form from the other.
   */
  public final static native String BALLOT_BOX_get();
  public final static native String BALLOT_BOX_X_get();
  public final static native String BALLOT_BOX_CHECK_get();
  public final static native String DIAGRAM_PROPERTY_PAGE_SIZE_DEFAULT_get();
  public final static native String DIAGRAM_PROPERTY_PAGE_SIZE_INSET_DEFAULT_get();
  public final static native String DIAGRAM_PROPERTY_PAGE_SIZE_FIT_SCREEN_DEFAULT_get();
  public final static native float DEFAULT_PRESSURE_SENSITIVITY_get();
  public final static native float DEFAULT_THICKNESS_RATIO_get();
  /**
   * Returned as a long value, not an object address.
   */
  public final static native long COLOR_NONE_get();
  /**
   * Unlike the float and String constants, this returns a native address rather than a value.
   */
  public final static native long DefaultReflowOptions_get();
  /**
   * Instance calls pass the native address as a long, followed by the Java proxy that owns it.
   * Under SWIG's convention the address is what native code uses. The proxy is passed only so it
   * cannot be collected and freed mid-call. Both must therefore describe the same object, and the
   * address must not already be released.
   */
  public final static native long ChildPageContainer_getContainerRowId(long jarg1, ChildPageContainer jarg1_);
  public final static native long ChildPageContainer_getChildPageIds(long jarg1, ChildPageContainer jarg1_);
  /**
   * Text and identifiers cross as byte[], so the caller chooses the encoding. Native code sees
   * exactly these bytes.
   */
  public final static native long ChildPageContainer_getChildPageRowId(long jarg1, ChildPageContainer jarg1_, byte[] jarg2);
  public final static native long ChildPageContainer_getChildPageExtent(long jarg1, ChildPageContainer jarg1_, byte[] jarg2);
  public final static native byte[] ChildPageContainer_getChildPageThumbnailTag(long jarg1, ChildPageContainer jarg1_, byte[] jarg2);
  public final static native long ChildPageContainer_getLayout(long jarg1, ChildPageContainer jarg1_, byte[] jarg2);
  public final static native byte[] ChildPageContainer_getWorkingDirPath(long jarg1, ChildPageContainer jarg1_);
  public final static native void ChildPageThumbnailGenerator_setColorInversionPolicy(long jarg1, ChildPageThumbnailGenerator jarg1_, IColorInversionPolicy jarg2);
  public final static native void ChildPageThumbnailGenerator_setThumbnailSize(long jarg1, ChildPageThumbnailGenerator jarg1_, long jarg2);
  public final static native boolean ChildPageThumbnailGenerator_generateThumbnail(long jarg1, ChildPageThumbnailGenerator jarg1_, byte[] jarg2, boolean jarg3);
  public final static native void ChildPageThumbnailGenerator_stop(long jarg1, ChildPageThumbnailGenerator jarg1_);
  public final static native void ChildPageThumbnailGenerator_cleanOldThumbnails(long jarg1, ChildPageThumbnailGenerator jarg1_);
  public final static native byte[] ChildPageThumbnailGenerator_getThumbnailPath(long jarg1, ChildPageThumbnailGenerator jarg1_, byte[] jarg2);
  public final static native void ChildPageThumbnailGenerator_addListener(long jarg1, ChildPageThumbnailGenerator jarg1_, IChildPageThumbnailListener jarg2);
  public final static native void ChildPageThumbnailGenerator_removeListener(long jarg1, ChildPageThumbnailGenerator jarg1_, IChildPageThumbnailListener jarg2);
  /**
   * In SWIG's numbering, a higher __SWIG_N suffix drops trailing arguments and leaves them to
   * native defaults. Here variant 1 omits the colour inversion policy that variant 0 takes.
   */
  public final static native long ChildPageThumbnailGenerator_create__SWIG_0(long jarg1, IThumbnailerImageRequester jarg1_, IColorInversionPolicy jarg2);
  public final static native long ChildPageThumbnailGenerator_create__SWIG_1(long jarg1, IThumbnailerImageRequester jarg1_);
  public final static native long ChildPageThumbnailGenerator_newRef(long jarg1, ChildPageThumbnailGenerator jarg1_);
  public final static native byte[] CompositeBox_TYPE_get();
  public final static native byte[] CompositeBox_ATTR_PADDING_get();
  public final static native byte[] CompositeBox_ATTR_SUBTYPE_get();
  /**
   * Takes a smart-pointer address typed as CompositeBox and returns the address for its base type.
   * It accepts any long, so passing an address of another type is not caught here.
   */
  public final static native long CompositeBox_SWIGSmartPtrUpcast(long jarg1);
  public final static native long CompositeBox_backgroundObject(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_activeArea(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_extent(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_selection__SWIG_0(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_activeBackend(long jarg1, CompositeBox jarg1_);
  public final static native void CompositeBox_setBackend(long jarg1, CompositeBox jarg1_, long jarg2);
  /**
   * The final long has no proxy next to it. Only its address crosses, and nothing in this call
   * keeps its Java owner reachable.
   */
  public final static native boolean CompositeBox_fitTo(long jarg1, CompositeBox jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4);
  public final static native void CompositeBox_transform(long jarg1, CompositeBox jarg1_, long jarg2, Transform jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native void CompositeBox_typeset(long jarg1, CompositeBox jarg1_, long jarg2);
  public final static native long CompositeBox_selection__SWIG_1(long jarg1, CompositeBox jarg1_, long jarg2);
  /**
   * Static on the native side: no instance address, only the field name bytes.
   */
  public final static native byte[] CompositeBox_getActiveIDfromFieldName(byte[] jarg1);
  public final static native void CompositeBox_createBorderObject(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_getBorderExtent(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_getBorderSelection(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_importBackgroundObject__SWIG_0(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, int jarg6);
  public final static native long CompositeBox_importBackgroundObject__SWIG_1(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  /**
   * The six importObjectAt variants differ only by dropping trailing arguments, from jarg10 in
   * variant 0 down to jarg5 in variant 5. Each point or extent argument again pairs an address
   * with its proxy.
   */
  public final static native byte[] CompositeBox_importObjectAt__SWIG_0(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_, float jarg7, long jarg8, Extent jarg8_, boolean jarg9, boolean jarg10);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_1(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_, float jarg7, long jarg8, Extent jarg8_, boolean jarg9);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_2(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_, float jarg7, long jarg8, Extent jarg8_);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_3(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_, float jarg7);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_4(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Point jarg6_);
  public final static native byte[] CompositeBox_importObjectAt__SWIG_5(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  /**
   * Same pattern as importObjectAt, with the target given as an extent instead of a point.
   */
  public final static native byte[] CompositeBox_importObjectToExtent__SWIG_0(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Extent jarg6_, float jarg7, boolean jarg8, boolean jarg9);
  public final static native byte[] CompositeBox_importObjectToExtent__SWIG_1(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Extent jarg6_, float jarg7, boolean jarg8);
  public final static native byte[] CompositeBox_importObjectToExtent__SWIG_2(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Extent jarg6_, float jarg7);
  public final static native byte[] CompositeBox_importObjectToExtent__SWIG_3(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6, Extent jarg6_);
  /**
   * The first long has no CompositeBox proxy, so the caller alone must keep its owner alive for
   * the call.
   */
  public final static native boolean CompositeBox_removeBorderObject(long jarg1, long jarg2, LayoutGroup jarg2_);
  public final static native byte[] CompositeBox_replaceSelectedObject(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native int CompositeBox_minNbLines(long jarg1, CompositeBox jarg1_, float jarg2);
  public final static native void CompositeBox_remove(long jarg1, CompositeBox jarg1_);
  public final static native byte[] CompositeBox_subtype(long jarg1, CompositeBox jarg1_);
  public final static native long CompositeBox_typesetSettings(long jarg1, CompositeBox jarg1_, long jarg2);
  public final static native boolean CompositeBox_needsRefit(long jarg1, CompositeBox jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native boolean CompositeBox_needsTypeset(long jarg1, CompositeBox jarg1_);
  public final static native float CompositeBox_padding(long jarg1, CompositeBox jarg1_);
  public final static native boolean CompositeBox_hasValidContent(long jarg1, CompositeBox jarg1_);
  public final static native boolean CompositeBox_empty(long jarg1, CompositeBox jarg1_);
  public final static native void CompositeBox_move(long jarg1, CompositeBox jarg1_, float jarg2, float jarg3);
  public final static native byte[] CompositeBox_getType(long jarg1, CompositeBox jarg1_);
  /**
   * DisplayContext fields are exposed as setter/getter pairs on the native struct. A set changes
   * the native object directly, with no copy kept here.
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
   * maxThreads crosses as a short, so values outside -32768 to 32767 cannot be expressed.
   */
  public final static native void DisplayContext_maxThreads_set(long jarg1, DisplayContext jarg1_, short jarg2);
  public final static native short DisplayContext_maxThreads_get(long jarg1, DisplayContext jarg1_);
  public final static native void DisplayContext_usesTiles_set(long jarg1, DisplayContext jarg1_, boolean jarg2);
  public final static native boolean DisplayContext_usesTiles_get(long jarg1, DisplayContext jarg1_);
  public final static native void DisplayContext_hasPlatformTiles_set(long jarg1, DisplayContext jarg1_, boolean jarg2);
  public final static native boolean DisplayContext_hasPlatformTiles_get(long jarg1, DisplayContext jarg1_);
  public final static native byte[] DivisionBox_TYPE_get();
  public final static native byte[] DivisionBox_ATTR_VERTICAL_get();
  /**
   * Orientation is a boolean on the native side. Test against these constants rather than literal
   * true or false, so the meaning stays with the native definition.
   */
  public final static native boolean DivisionBox_HORIZONTAL_get();
  public final static native boolean DivisionBox_VERTICAL_get();
  public final static native long DivisionBox_SWIGSmartPtrUpcast(long jarg1);
  public final static native long DivisionBox_extent(long jarg1, DivisionBox jarg1_);
  public final static native int DivisionBox_childCount(long jarg1, DivisionBox jarg1_);
  /**
   * Index is an int meant to lie in 0 to childCount-1. No bounds check happens on this side.
   */
  public final static native long DivisionBox_childAt(long jarg1, DivisionBox jarg1_, int jarg2);
  public final static native long DivisionBox_selection(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_fitTo(long jarg1, DivisionBox jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4);
  public final static native void DivisionBox_remove(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_isVertical(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_isHorizontal(long jarg1, DivisionBox jarg1_);
  public final static native byte[] DivisionBox_toString(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_hasValidContent(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_empty(long jarg1, DivisionBox jarg1_);
  public final static native void DivisionBox_move(long jarg1, DivisionBox jarg1_, float jarg2, float jarg3);
  public final static native byte[] DivisionBox_getType(long jarg1, DivisionBox jarg1_);
  /**
   * Static factories. Variant 1 drops the third byte[] argument and leaves it to the native
   * default.
   */
  public final static native long DefaultDocumentControllerFactory_createDocumentController__SWIG_0(byte[] jarg1, byte[] jarg2, byte[] jarg3);
  public final static native long DefaultDocumentControllerFactory_createDocumentController__SWIG_1(byte[] jarg1, byte[] jarg2);
  public final static native void DocumentControllerListener_pageModified(long jarg1, DocumentControllerListener jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
  public final static native void DocumentControllerListener_pageUUIDReseted(long jarg1, DocumentControllerListener jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native void DocumentControllerListener_pageDeleted(long jarg1, DocumentControllerListener jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
  public final static native void DocumentControllerListener_documentModified(long jarg1, DocumentControllerListener jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native void DocumentControllerListener_documentRemoved(long jarg1, DocumentControllerListener jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, SWIGVectorString jarg3_);
  public final static native void DocumentController_setDocumentConfRequester(long jarg1, DocumentController jarg1_, IDocumentConfRequester jarg2);
  /**
   * Only the listener's address crosses, with no proxy. The Java listener object must be kept
   * reachable elsewhere for as long as it stays registered.
   */
  public final static native void DocumentController_addDocumentControllerListener(long jarg1, DocumentController jarg1_, long jarg2);
  public final static native void DocumentController_removeDocumentControllerListener(long jarg1, DocumentController jarg1_, long jarg2);
  public final static native void DocumentController_removeAllDocumentControllerListeners(long jarg1, DocumentController jarg1_);
  public final static native byte[] DocumentController_rootNotesPath(long jarg1, DocumentController jarg1_);
  public final static native void DocumentController_saveAs(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg3);
  public final static native void DocumentController_saveToTemp__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native long DocumentController_saveToTemp__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native long DocumentController_getThumbnailer(long jarg1, DocumentController jarg1_);
  public final static native void DocumentController_setThumbnailConfiguration__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, ThumbnailConfiguration jarg2_);
  public final static native void DocumentController_setThumbnailConfiguration__SWIG_1(long jarg1, DocumentController jarg1_, float jarg2, float jarg3, byte[] jarg4, IColorInversionPolicy jarg5);
  public final static native void DocumentController_clearThumbnails(long jarg1, DocumentController jarg1_);
  public final static native byte[] DocumentController_thumbnailParentPath(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native byte[] DocumentController_thumbnailPath(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, long jarg4);
  public final static native boolean DocumentController_createThumbnail__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, ViewTransform jarg3_, boolean jarg4);
  public final static native boolean DocumentController_createThumbnail__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, ViewTransform jarg3_);
  /**
   * Variant 0 passes the option context as a bare address. Variant 1 also passes its proxy, so
   * only variant 1 keeps that object alive during the call.
   */
  public final static native long DocumentController_standalonePageController__SWIG_0(long jarg1, DocumentController jarg1_, byte[] jarg2, int jarg3, long jarg4, DisplayContext jarg4_, long jarg5, RecoContext jarg5_, long jarg6);
  public final static native long DocumentController_standalonePageController__SWIG_1(long jarg1, DocumentController jarg1_, byte[] jarg2, int jarg3, long jarg4, DisplayContext jarg4_, long jarg5, RecoContext jarg5_, long jarg6, SWIGOptionContext jarg6_);
  /**
   * Notebook saves (variants 0 to 2) return nothing. Page saves (variants 3 and 4) return a native
   * value as a long.
   */
  public final static native void DocumentController_save__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_, boolean jarg3, boolean jarg4);
  public final static native void DocumentController_save__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_, boolean jarg3);
  public final static native void DocumentController_save__SWIG_2(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native long DocumentController_save__SWIG_3(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, boolean jarg3);
  public final static native long DocumentController_save__SWIG_4(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native void DocumentController_untagCorruptedPage(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  /**
   * The third argument is the nested NeboSanitizer.SanitizerResult proxy, paired with its address
   * as usual.
   */
  public final static native void DocumentController_tagCorruptionInfoPage(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, NeboSanitizer.SanitizerResult jarg3_);
  public final static native long DocumentController_getPageController(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5, SWIGOptionContext jarg5_);
  public final static native long DocumentController_getTemporaryPage(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
  public final static native long DocumentController_getTemporaryPageController(long jarg1, DocumentController jarg1_, long jarg2, Page jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5);
  public final static native void DocumentController_setWorkingPath(long jarg1, DocumentController jarg1_, byte[] jarg2);
  public final static native void DocumentController_addPageSaveListener(long jarg1, DocumentController jarg1_, IPageSaveListener jarg2);
  public final static native void DocumentController_removePageSaveListener(long jarg1, DocumentController jarg1_, IPageSaveListener jarg2);
  public final static native long DocumentController_confsDir(long jarg1, DocumentController jarg1_);
  public final static native void DocumentController_setPublicAuthorId(long jarg1, DocumentController jarg1_, byte[] jarg2);
  public final static native void DocumentController_setTypesetListener(long jarg1, DocumentController jarg1_, ITypesetListener jarg2);
  public final static native void DocumentController_setDocumentCorruptedPageListener(long jarg1, DocumentController jarg1_, IDocumentCorruptedPageListener jarg2);
  public final static native long DocumentController_neboExporter(long jarg1, DocumentController jarg1_);
  public final static native void DocumentController_setLastOpenedPageId(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native long DocumentController_lastOpenedPageKey(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native byte[] DocumentController_lastOpenedPageId(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native void DocumentController_removeLastOpenedPageId(long jarg1, DocumentController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native byte[] DocumentController_resetPageUUID(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native void DocumentController_configureMetadataForDuplicatedPage(long jarg1, DocumentController jarg1_, long jarg2, PageKey jarg2_);
  public final static native void EventListenerBroadcaster_itemAdded(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3);
  public final static native void EventListenerBroadcaster_holdItemAdded(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3, SWIGVectorTagId jarg3_);
  public final static native void EventListenerBroadcaster_gestureCanceled(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3, long jarg4, long jarg5, byte[] jarg6);
  public final static native void EventListenerBroadcaster_gestureTriggered(long jarg1, EventListenerBroadcaster jarg1_, byte[] jarg2, long jarg3, long jarg4, long jarg5, long jarg6, byte[] jarg7);
  public final static native void EventListenerBroadcaster_flush(long jarg1, EventListenerBroadcaster jarg1_);
  public final static native boolean CollectionKey_isValid(long jarg1, CollectionKey jarg1_);
  /**
   * Equality and hashing are both computed natively. Java collections rely on keys that are
   * nativeEquals also returning the same hashCode, so both must stay native-backed together.
   */
  public final static native boolean CollectionKey_nativeEquals(long jarg1, CollectionKey jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native int CollectionKey_hashCode(long jarg1, CollectionKey jarg1_);
  /**
   * Each key factory returns a new native address. Variants differ by source: a single byte[], an
   * absolute path pair, or a uuid.
   */
  public final static native long CollectionKey_createKey(byte[] jarg1);
  public final static native long CollectionKey_createKeyFromAbsolutePath(byte[] jarg1, byte[] jarg2);
  public final static native long CollectionKey_createKeyFromUuid(byte[] jarg1);
  public final static native byte[] CollectionKey_toString(long jarg1, CollectionKey jarg1_);
  /**
   * Static and takes raw bytes. serialize produces the byte[] form for a given key.
   */
  public final static native long CollectionKey_deserialize(byte[] jarg1);
  public final static native byte[] CollectionKey_serialize(long jarg1, CollectionKey jarg1_);
  public final static native byte[] CollectionKey_uuid(long jarg1, CollectionKey jarg1_);
  public final static native byte[] CollectionKey_relativePath(long jarg1, CollectionKey jarg1_);
  /**
   * Returned as a long count, so it can exceed the int range.
   */
  public final static native long CollectionKey_pathSize(long jarg1, CollectionKey jarg1_);
}
