package com.evtatec.snt.core;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ValuedAngle;

/**
 * Static native bindings for the note engine. Each method resolves against a loaded native
 * library, so a call made before that library is loaded throws UnsatisfiedLinkError. Object
 * arguments travel in pairs: a long holding the native address, followed by the Java proxy that
 * owns it. Passing the proxy keeps it reachable for the length of the call, so its native object
 * is not released mid-call. Nothing on the Java side checks the address, so a zero or stale value
 * goes to native code unchecked.
 */
class NeboEngineJNI {
  /**
   * Text comes back as byte[] rather than String, so decoding is left to the caller. Several
   * methods below follow the same pattern.
   */
  public final static native byte[] PageKey_relativeDocumentPath(long jarg1, PageKey jarg1_);
  public final static native byte[] PageKey_toString(long jarg1, PageKey jarg1_);
  public final static native byte[] PageKey_uuid(long jarg1, PageKey jarg1_);
  /**
   * Returns bytes rather than a proxy, so the caller holds an independent copy that stays valid
   * after the key proxy is released.
   */
  public final static native byte[] PageKey_serialize(long jarg1, PageKey jarg1_);
  /**
   * Each size getter returns a native address, not a dimension. The caller wraps it in a PaperSize
   * proxy to read width and height.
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
   * Changes the receiver in place. Use rotated below to keep the original unchanged.
   */
  public final static native void PaperSize_rotate(long jarg1, PaperSize jarg1_);
  /**
   * Returns a new native address and leaves the receiver as it was.
   */
  public final static native long PaperSize_rotated(long jarg1, PaperSize jarg1_);
  public final static native double PaperSize_aspectRatio(long jarg1, PaperSize jarg1_);
  /**
   * Returned as float, while aspectRatio returns double. The two results are not interchangeable
   * without a conversion.
   */
  public final static native float PaperSize_surface(long jarg1, PaperSize jarg1_);
  public final static native byte[] PaperSize_toString(long jarg1, PaperSize jarg1_);
  /**
   * Compares two native objects by value, not by address. Whatever the proxy builds from this and
   * hashCode must stay consistent: objects that compare equal must return the same hash.
   */
  public final static native boolean PaperSize_nativeEquals(long jarg1, PaperSize jarg1_, long jarg2, PaperSize jarg2_);
  public final static native int PaperSize_hashCode(long jarg1, PaperSize jarg1_);
  public final static native boolean PaperSize_isPortrait(long jarg1, PaperSize jarg1_);
  public final static native boolean PaperSize_isLandscape(long jarg1, PaperSize jarg1_);
  /**
   * An unlimited size may not carry meaningful width and height. Check this before using
   * aspectRatio or surface.
   */
  public final static native boolean PaperSize_isUnlimited(long jarg1, PaperSize jarg1_);
  public final static native float PaperSize_height_get(long jarg1, PaperSize jarg1_);
  /**
   * Writes straight into the native struct. Code that reads the value later sees the new height
   * with no copy in between.
   */
  public final static native void PaperSize_height_set(long jarg1, PaperSize jarg1_, float jarg2);
  public final static native float PaperSize_width_get(long jarg1, PaperSize jarg1_);
  public final static native void PaperSize_width_set(long jarg1, PaperSize jarg1_, float jarg2);
  public final static native boolean RecoContext_hasReco(long jarg1, RecoContext jarg1_);
  /**
   * Returns the address of the native vector field, not a detached list. Changes made through a
   * proxy on it act on this context.
   */
  public final static native long RecoContext_customResources_get(long jarg1, RecoContext jarg1_);
  public final static native void RecoContext_customResources_set(long jarg1, RecoContext jarg1_, long jarg2, SWIGVectorCustomResource jarg2_);
  public final static native long RecoContext_resourcesDirs_get(long jarg1, RecoContext jarg1_);
  public final static native void RecoContext_resourcesDirs_set(long jarg1, RecoContext jarg1_, long jarg2, SWIGVectorString jarg2_);
  public final static native long RecoContext_typesetListener_get(long jarg1, RecoContext jarg1_);
  /**
   * Takes a bare long with no proxy next to it. Nothing in this call keeps a Java owner of that
   * listener reachable.
   */
  public final static native void RecoContext_typesetListener_set(long jarg1, RecoContext jarg1_, long jarg2);
  public final static native String RAW_CONTENT_PROPERTIES_PREFIX_get();
  /**
   * Both query methods take and return raw bytes, so the caller chooses the encoding. Check valid
   * before build; this class gives no defined result for an invalid query.
   */
  public final static native byte[] QueryBuilder_build(byte[] jarg1);
  public final static native boolean QueryBuilder_valid(byte[] jarg1);
  public final static native boolean ReflowOptions_enableStacking_get(long jarg1, ReflowOptions jarg1_);
  public final static native void ReflowOptions_enableStacking_set(long jarg1, ReflowOptions jarg1_, boolean jarg2);
  public final static native byte[] SN2_TEXT_CONFIGURATION_NAME_get();
  /**
   * Static factory with no receiver; it returns the address of a new angle marked as undefined.
   */
  public final static native long SWIGAngle_Undefined();
  public final static native double SWIGAngle_valueModuloTwoPI(long jarg1, SWIGAngle jarg1_);
  public final static native float SWIGAngle_valueModuloTwoPIAsFloat(long jarg1, SWIGAngle jarg1_);
  public final static native long SWIGAngle_fromDegrees(double jarg1);
  /**
   * Converts an angle address into an address of its base type. Use the result wherever the base
   * type is expected. Do not reuse the original long there.
   */
  public final static native long SWIGAngle_SWIGUpcast(long jarg1);
  public final static native long SWIGAngle_abs(long jarg1, SWIGAngle jarg1_);
  /**
   * The _0 and _1 suffixes separate C++ overloads. _0 takes an explicit tolerance as the last
   * double, and _1 uses the native default. The same convention applies to minDiff and maxDiff.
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
   * The index is an int. A vector size above Integer.MAX_VALUE cannot be read from this side. Keep
   * indexes within the range returned by size.
   */
  public final static native long SWIGVectorCollectionKey_at(long jarg1, SWIGVectorCollectionKey jarg1_, int jarg2);
  public final static native void SWIGVectorCollectionKey_push_back(long jarg1, SWIGVectorCollectionKey jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native int SWIGVectorCollectionKey_size(long jarg1, SWIGVectorCollectionKey jarg1_);
  /**
   * Colors are plain int values, not native addresses, so no proxy is passed or returned for them.
   */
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
  public final static native boolean ScrollBarBehavior_isVerticalScrollAllowed_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_isVerticalScrollAllowed_set(long jarg1, ScrollBarBehavior jarg1_, boolean jarg2);
  public final static native boolean ScrollBarBehavior_isHorizontalScrollAllowed_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_isHorizontalScrollAllowed_set(long jarg1, ScrollBarBehavior jarg1_, boolean jarg2);
  public final static native boolean ScrollBarBehavior_isZoomAllowed_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_isZoomAllowed_set(long jarg1, ScrollBarBehavior jarg1_, boolean jarg2);
  /**
   * Zoom bounds are set independently. Nothing here enforces minZoom <= maxZoom, so callers must
   * set them in a consistent order.
   */
  public final static native float ScrollBarBehavior_minZoom_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_minZoom_set(long jarg1, ScrollBarBehavior jarg1_, float jarg2);
  public final static native float ScrollBarBehavior_maxZoom_get(long jarg1, ScrollBarBehavior jarg1_);
  public final static native void ScrollBarBehavior_maxZoom_set(long jarg1, ScrollBarBehavior jarg1_, float jarg2);
  /**
   * Converts a file-system address into an address of its base interface. This lets the
   * file-system implementation stand in where the interface methods below are called.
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
   * The _0 overload counts by notebook key and _1 by page key. The two pageKeyFromPageIndex
   * overloads follow the same split.
   */
  public final static native int SearchController_SearchDMSFileSystem_pageCount__SWIG_0(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native int SearchController_SearchDMSFileSystem_pageCount__SWIG_1(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_SearchDMSFileSystem_pageKeyFromEntry(long jarg1, SearchController.SearchDMSFileSystem jarg1_, byte[] jarg2);
  /**
   * The int is a page position within the given notebook or container. Keep it in the range
   * reported by pageCount for the same key.
   */
  public final static native long SearchController_SearchDMSFileSystem_pageKeyFromPageIndex__SWIG_0(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, NotebookKey jarg2_, int jarg3);
  public final static native long SearchController_SearchDMSFileSystem_pageKeyFromPageIndex__SWIG_1(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_, int jarg3);
  public final static native long SearchController_SearchDMSFileSystem_pages(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native boolean SearchController_SearchDMSFileSystem_parentIsContainer(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_SearchDMSFileSystem_parentContainer(long jarg1, SearchController.SearchDMSFileSystem jarg1_, long jarg2, PageKey jarg2_);
  /**
   * Returns the root entry as bytes. The *FromEntry methods take entries in the same byte form.
   */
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
  public final static native boolean SearchController_active(long jarg1, SearchController jarg1_);
  /**
   * clearSearchWorkers, interruptSearch, stopSearch and waitEnd all act on the running search.
   * None of them returns status, so completion has to be observed through waitEnd or the
   * registered listener.
   */
  public final static native void SearchController_clearSearchWorkers(long jarg1, SearchController jarg1_);
  public final static native int SearchController_cumulativeNumberOfHits(long jarg1, SearchController jarg1_);
  public final static native long SearchController_currentPageKey(long jarg1, SearchController jarg1_);
  public final static native int SearchController_currentSearchMatchColorIndex(long jarg1, SearchController jarg1_);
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
  public final static native int SearchController_numberOfHitsInPage__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, PageKey jarg3_);
  public final static native int SearchController_numberOfHitsInPage__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  public final static native int SearchController_numberOfDocumentsForSearch(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native int SearchController_numberOfCollectionsForSearch(long jarg1, SearchController jarg1_);
  /**
   * The listener is passed as a Java object, not an address. Unregister with the same instance
   * that was registered.
   */
  public final static native void SearchController_registerSearchListener(long jarg1, SearchController jarg1_, ISearchListener jarg2);
  public final static native void SearchController_removeCollectionForSearch(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native void SearchController_removeDocumentForSearch__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, NotebookKey jarg3_);
  public final static native void SearchController_removeDocumentForSearch__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native void SearchController_removeResultInPage__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, NotebookKey jarg3_, long jarg4, PageKey jarg4_);
  public final static native void SearchController_removeResultInPage__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_retrieveDeserializedSearchResults__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, PageKey jarg3_);
  public final static native long SearchController_retrieveDeserializedSearchResults__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_retrieveSerializedResults__SWIG_0(long jarg1, SearchController jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, PageKey jarg3_);
  public final static native long SearchController_retrieveSerializedResults__SWIG_1(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  public final static native long SearchController_searchDMSInterface(long jarg1, SearchController jarg1_);
  public final static native long SearchController_searchHelper(long jarg1, SearchController jarg1_);
  /**
   * Takes the query as bytes and returns bytes. This searches one page, while startSearch below
   * starts the controller's full search.
   */
  public final static native byte[] SearchController_searchPage(long jarg1, SearchController jarg1_, byte[] jarg2, long jarg3, PageKey jarg3_);
  public final static native void SearchController_setCurrentPageKey(long jarg1, SearchController jarg1_, long jarg2, PageKey jarg2_);
  public final static native void SearchController_setCurrentSearchMatchColorIndex(long jarg1, SearchController jarg1_, int jarg2);
  public final static native void SearchController_setGrid(long jarg1, SearchController jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native void SearchController_setPriorityCollections(long jarg1, SearchController jarg1_, long jarg2, SWIGVectorCollectionKey jarg2_);
  public final static native void SearchController_setPriorityNotebooks(long jarg1, SearchController jarg1_, long jarg2, SWIGVectorNotebookKey jarg2_);
  public final static native byte[] SearchController_startSearch(long jarg1, SearchController jarg1_, byte[] jarg2);
  public final static native void SearchController_stopSearch(long jarg1, SearchController jarg1_);
  public final static native void SearchController_unregisterSearchListener(long jarg1, SearchController jarg1_, ISearchListener jarg2);
  /**
   * The final long is passed without a proxy, unlike the keys and page before it. jarg6 is raw
   * bytes. The returned long is a new native address that the caller must wrap.
   */
  public final static native long SearchController_updateSearchResultWithMatch(long jarg1, SearchController jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, NotebookKey jarg3_, long jarg4, PageKey jarg4_, long jarg5, Page jarg5_, byte[] jarg6, long jarg7);
  /**
   * Blocks the calling thread. Calling it on a thread that the search needs for its notifications
   * can keep it from returning.
   */
  public final static native void SearchController_waitEnd(long jarg1, SearchController jarg1_);
}
