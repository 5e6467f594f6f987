/*
 * Wraps a native search controller through JNI so Java code can start, stop and query text
 * searches over collections, notebooks and pages, and also wraps the document store that the
 * search walks. Every wrapper holds a raw native address in swigCPtr and a flag saying whether it
 * owns that object. Each instance method passes that address, along with the wrapper itself, to a
 * NeboEngineJNI entry point, and delete or the finalizer frees owned memory at most once. Text
 * goes to native code as bytes from getBytes, and text results come back as byte arrays that are
 * decoded here as UTF-8. Returned lists are wrapped in vector classes that own the returned native
 * memory, and SearchNotificationFlags maps the notification mode to and from its native integer.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorExtent;
import com.evtatec.atk.core.SWIGVectorString;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class SearchController {
  /**
   * Address of the native controller; 0 means there is none or it was already deleted, and every
   * forwarding call hands this value to native code unchanged.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; wrappers built with false only borrow it,
   * so delete leaves that memory alone.
   */
  private transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address without copying anything; the caller's ownership flag must
   * match who is responsible for freeing the object.
   */
  public SearchController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers pass this controller to native code; a null wrapper maps to address 0
   * instead of throwing.
   */
  public static long getCPtr(SearchController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Frees the native object when the collector reclaims the wrapper, if delete was not already
   * called; finalization timing is not guaranteed, so calling delete explicitly gives predictable
   * release.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Calling this twice is harmless: it clears the ownership flag before the native delete and
   * zeros the address afterwards, so a second call, or the finalizer after an explicit call, does
   * nothing. It is synchronized so a finalizer and a user thread cannot both free the object.
   * Methods called after delete pass address 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SearchController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Creates and owns a native controller configured from langConf, sent as bytes, with the given
   * notification mode; a null langConf or flag throws NullPointerException before any native call.
   */
  public SearchController(String langConf, SearchNotificationFlags notificationFlag) {
  this(NeboEngineJNI.new_SearchController__SWIG_0(langConf.getBytes(), notificationFlag.swigValue()), true);
}

  /**
   * Same as the constructor above, but passes no notification mode, so native code chooses it.
   */
  public SearchController(String langConf) {
  this(NeboEngineJNI.new_SearchController__SWIG_1(langConf.getBytes()), true);
}

  /**
   * Builds the controller over a document store held by a native shared pointer; only that
   * pointer's address crosses into native code.
   */
  public SearchController(SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t searchDMSInterface, SearchNotificationFlags notificationFlag) {
  this(NeboEngineJNI.new_SearchController__SWIG_2(SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t.getCPtr(searchDMSInterface), notificationFlag.swigValue()), true);
}

  public SearchController(SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t searchDMSInterface) {
  this(NeboEngineJNI.new_SearchController__SWIG_3(SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t.getCPtr(searchDMSInterface)), true);
}

  /**
   * Asks native code to copy other, and the new wrapper owns the copy; passing other itself along
   * with its address keeps it reachable for the duration of the call.
   */
  public SearchController(SearchController other) {
  this(NeboEngineJNI.new_SearchController__SWIG_4(getCPtr(other), other), true);
}

  public void init() {
    NeboEngineJNI.SearchController_init(swigCPtr, this);
  }
  
  public boolean active() {
    return NeboEngineJNI.SearchController_active(swigCPtr, this);
  }
  
  /**
   * Each call yields a new wrapper that owns the returned native handle, so each one must be
   * deleted separately or left to its own finalizer.
   */
  public SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t searchDMSInterface() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__SearchController__SearchDMSInterface_t(NeboEngineJNI.SearchController_searchDMSInterface(swigCPtr, this), true);
  }
  
  public int numberOfCollectionsForSearch() {
    return NeboEngineJNI.SearchController_numberOfCollectionsForSearch(swigCPtr, this);
  }
  
  public int numberOfDocumentsForSearch(CollectionKey collectionKey) {
    return NeboEngineJNI.SearchController_numberOfDocumentsForSearch(swigCPtr, this, CollectionKey.getCPtr(collectionKey), collectionKey);
  }
  
  public void removeCollectionForSearch(CollectionKey collectionKey) {
    NeboEngineJNI.SearchController_removeCollectionForSearch(swigCPtr, this, CollectionKey.getCPtr(collectionKey), collectionKey);
  }
  
  /**
   * This overload and the next differ only in whether a collection key is passed; without one,
   * native code locates the document from the notebook key alone.
   */
  public void removeDocumentForSearch(CollectionKey collectionKey, NotebookKey notebookKey) {
    NeboEngineJNI.SearchController_removeDocumentForSearch__SWIG_0(swigCPtr, this, CollectionKey.getCPtr(collectionKey), collectionKey, NotebookKey.getCPtr(notebookKey), notebookKey);
  }
  
  public void removeDocumentForSearch(NotebookKey notebookKey) {
    NeboEngineJNI.SearchController_removeDocumentForSearch__SWIG_1(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
  }
  
  /**
   * The listener object is handed to native code as is; unregisterSearchListener takes the same
   * kind of object to end the registration.
   */
  public void registerSearchListener(ISearchListener searchListener) {
    NeboEngineJNI.SearchController_registerSearchListener(swigCPtr, this, searchListener);
  }
  
  public void unregisterSearchListener(ISearchListener searchListener) {
    NeboEngineJNI.SearchController_unregisterSearchListener(swigCPtr, this, searchListener);
  }
  
  /**
   * The returned key is a new wrapper that owns its native memory and is freed through that
   * wrapper, not through this controller.
   */
  public PageKey currentPageKey() {
    return new PageKey(NeboEngineJNI.SearchController_currentPageKey(swigCPtr, this), true);
  }
  
  public void setCurrentPageKey(PageKey pageKey) {
    NeboEngineJNI.SearchController_setCurrentPageKey(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }
  
  public void setGrid(LayoutGrid grid) {
    NeboEngineJNI.SearchController_setGrid(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }
  
  public int currentSearchMatchColorIndex() {
    return NeboEngineJNI.SearchController_currentSearchMatchColorIndex(swigCPtr, this);
  }
  
  /**
   * The index is passed through without a range check here; any limit is applied on the native
   * side.
   */
  public void setCurrentSearchMatchColorIndex(int colorIndex) {
    NeboEngineJNI.SearchController_setCurrentSearchMatchColorIndex(swigCPtr, this, colorIndex);
  }
  
  /**
   * Adds a match found on page to the result set and returns the resulting extents as a list that
   * owns its native vector. correction is sent as bytes, and matchDetails is sent as a bare
   * address without its wrapper.
   */
  public List<Extent> updateSearchResultWithMatch(CollectionKey collectionKey, NotebookKey notebookKey, PageKey pageKey, Page page, String correction, SWIGTYPE_p_atk__text__TextSearch__MatchDetails matchDetails) {
    return new SWIGVectorExtent(NeboEngineJNI.SearchController_updateSearchResultWithMatch(swigCPtr, this, CollectionKey.getCPtr(collectionKey), collectionKey, NotebookKey.getCPtr(notebookKey), notebookKey, PageKey.getCPtr(pageKey), pageKey, Page.getCPtr(page), page, correction.getBytes(), SWIGTYPE_p_atk__text__TextSearch__MatchDetails.getCPtr(matchDetails)), true);
  }
  
  /**
   * The overloads without a notebook key let native code resolve the page alone; these return
   * results as strings, while retrieveDeserializedSearchResults returns SearchMatch objects.
   */
  public List<String> retrieveSerializedResults(NotebookKey notebookKey, PageKey pageKey) {
    return new SWIGVectorString(NeboEngineJNI.SearchController_retrieveSerializedResults__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, PageKey.getCPtr(pageKey), pageKey), true);
  }
  
  public List<String> retrieveSerializedResults(PageKey pageKey) {
    return new SWIGVectorString(NeboEngineJNI.SearchController_retrieveSerializedResults__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
  }
  
  public List<SearchMatch> retrieveDeserializedSearchResults(NotebookKey notebookKey, PageKey pageKey) {
    return new SWIGVectorSearchMatch(NeboEngineJNI.SearchController_retrieveDeserializedSearchResults__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, PageKey.getCPtr(pageKey), pageKey), true);
  }
  
  public List<SearchMatch> retrieveDeserializedSearchResults(PageKey pageKey) {
    return new SWIGVectorSearchMatch(NeboEngineJNI.SearchController_retrieveDeserializedSearchResults__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
  }
  
  /**
   * Each counter below is a single native read with no caching in Java, so two consecutive calls
   * can differ if native state changes in between.
   */
  public int numberOfCollectionHits() {
    return NeboEngineJNI.SearchController_numberOfCollectionHits(swigCPtr, this);
  }
  
  public int numberOfDocumentHitsInCollection(CollectionKey collectionkey) {
    return NeboEngineJNI.SearchController_numberOfDocumentHitsInCollection(swigCPtr, this, CollectionKey.getCPtr(collectionkey), collectionkey);
  }
  
  public int numberOfDocumentHits() {
    return NeboEngineJNI.SearchController_numberOfDocumentHits(swigCPtr, this);
  }
  
  public int numberOfHitsInCollection(CollectionKey collectionKey) {
    return NeboEngineJNI.SearchController_numberOfHitsInCollection(swigCPtr, this, CollectionKey.getCPtr(collectionKey), collectionKey);
  }
  
  public int numberOfPageHitsInDocument(NotebookKey notebookKey) {
    return NeboEngineJNI.SearchController_numberOfPageHitsInDocument(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
  }
  
  public int numberOfHitsInDocument(NotebookKey notebookKey) {
    return NeboEngineJNI.SearchController_numberOfHitsInDocument(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
  }
  
  public int numberOfHitsInPage(NotebookKey notebookKey, PageKey pageKey) {
    return NeboEngineJNI.SearchController_numberOfHitsInPage__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, PageKey.getCPtr(pageKey), pageKey);
  }
  
  public int numberOfHitsInPage(PageKey pageKey) {
    return NeboEngineJNI.SearchController_numberOfHitsInPage__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }
  
  public int cumulativeNumberOfHits() {
    return NeboEngineJNI.SearchController_cumulativeNumberOfHits(swigCPtr, this);
  }
  
  /**
   * The three-key overload names the page's whole path, and the PageKey-only overload leaves
   * native code to resolve the collection and notebook.
   */
  public void removeResultInPage(CollectionKey collectionKey, NotebookKey notebookKey, PageKey pageKey) {
    NeboEngineJNI.SearchController_removeResultInPage__SWIG_0(swigCPtr, this, CollectionKey.getCPtr(collectionKey), collectionKey, NotebookKey.getCPtr(notebookKey), notebookKey, PageKey.getCPtr(pageKey), pageKey);
  }
  
  public void removeResultInPage(PageKey pageKey) {
    NeboEngineJNI.SearchController_removeResultInPage__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }
  
  /**
   * Searches one page for correction and decodes the native byte result as UTF-8; a null
   * correction throws before the native call.
   */
  public String searchPage(String correction, PageKey pageKey) {
    return new String(NeboEngineJNI.SearchController_searchPage(swigCPtr, this, correction.getBytes(), PageKey.getCPtr(pageKey), pageKey), StandardCharsets.UTF_8);
  }
  
  /**
   * Starts a search for correction and decodes the native byte reply as UTF-8; waitEnd, stopSearch
   * and interruptSearch act on the search through separate native calls.
   */
  public String startSearch(String correction) {
    return new String(NeboEngineJNI.SearchController_startSearch(swigCPtr, this, correction.getBytes()), StandardCharsets.UTF_8);
  }
  
  public void waitEnd() {
    NeboEngineJNI.SearchController_waitEnd(swigCPtr, this);
  }
  
  public void stopSearch() {
    NeboEngineJNI.SearchController_stopSearch(swigCPtr, this);
  }
  
  public void interruptSearch() {
    NeboEngineJNI.SearchController_interruptSearch(swigCPtr, this);
  }
  
  /**
   * The wrapper is created with ownership false, so neither its delete nor its finalizer frees the
   * helper, and its native lifetime is not tied to that wrapper.
   */
  public SWIGTYPE_p_SearchHelper searchHelper() {
    return new SWIGTYPE_p_SearchHelper(NeboEngineJNI.SearchController_searchHelper(swigCPtr, this), false);
  }
  
  /**
   * Copies the Java list into a temporary native vector; passing temp_priorityCollections along
   * with its address keeps the vector reachable until the native call returns, after which the
   * collector may free it.
   */
  public void setPriorityCollections(List<CollectionKey> priorityCollections) {
    SWIGVectorCollectionKey temp_priorityCollections = new SWIGVectorCollectionKey(priorityCollections);
    NeboEngineJNI.SearchController_setPriorityCollections(swigCPtr, this, SWIGVectorCollectionKey.getCPtr(temp_priorityCollections), temp_priorityCollections);
  }
  
  /**
   * Uses the same copy-then-pass scheme as setPriorityCollections, for notebook keys.
   */
  public void setPriorityNotebooks(List<NotebookKey> priorityNotebooks) {
    SWIGVectorNotebookKey temp_priorityNotebooks = new SWIGVectorNotebookKey(priorityNotebooks);
    NeboEngineJNI.SearchController_setPriorityNotebooks(swigCPtr, this, SWIGVectorNotebookKey.getCPtr(temp_priorityNotebooks), temp_priorityNotebooks);
  }
  
  public void clearSearchWorkers() {
    NeboEngineJNI.SearchController_clearSearchWorkers(swigCPtr, this);
  }
  
  /**
   * Converts the native integer back through swigToEnum, which throws IllegalArgumentException for
   * a value that no constant carries.
   */
  public SearchNotificationFlags notificationFlag() {
    return SearchNotificationFlags.swigToEnum(NeboEngineJNI.SearchController_notificationFlag(swigCPtr, this));
  }
  
  public void enableSearchInNotebooksFeatureFlag(boolean enable) {
    NeboEngineJNI.SearchController_enableSearchInNotebooksFeatureFlag(swigCPtr, this, enable);
  }
  
  public boolean isEnabledSearchInNotebooksFeatureFlag() {
    return NeboEngineJNI.SearchController_isEnabledSearchInNotebooksFeatureFlag(swigCPtr, this);
  }
  
  /**
   * The native values are 0 for All and 1 for CurrentPageOnly, fixed by the explicit constructor
   * arguments.
   */
  public enum SearchNotificationFlags {
    All(0),
    CurrentPageOnly(1);
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Tries a fast path first: if the value is a valid array index and the constant at that index
     * carries that value, it returns it; otherwise it scans every constant. For example, 1 indexes
     * CurrentPageOnly, whose value is 1, so it returns at once; 7 fails the bounds test, the scan
     * finds nothing, and it throws.
     */
    public static SearchNotificationFlags swigToEnum(int swigValue) {
      SearchNotificationFlags[] swigValues = SearchNotificationFlags.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (SearchNotificationFlags swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SearchNotificationFlags.class + " with value " + swigValue);
    }
    
    /**
     * Numbering constructor that gives a constant the value after the previous one, taken from
     * SwigNext.
     */
    @SuppressWarnings("unused")
    private SearchNotificationFlags() {
      this.swigValue = SwigNext.next++;
    }
    
    /**
     * Stores value plus one in SwigNext so that a later constant declared without a value would
     * continue the sequence; after All(0) and CurrentPageOnly(1), next is 2.
     */
    private SearchNotificationFlags(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    /**
     * Takes another constant's value and advances the counter past it.
     */
    @SuppressWarnings("unused")
    private SearchNotificationFlags(SearchNotificationFlags swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    /**
     * Holds the counter in a nested class because enum constructors may not read or write the
     * enum's own non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * Java view of the native document store that the search walks; it resolves entry strings,
   * notebooks, collections and pages to keys and opens pages, with every answer computed by native
   * code.
   */
  public static class SearchDMSInterface {
    @SuppressWarnings("unused")
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    public SearchDMSInterface(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    public static long getCPtr(SearchDMSInterface obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }
    
    /**
     * Same once-only release as the controller's delete, but calling the interface's native
     * destructor.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboEngineJNI.delete_SearchController_SearchDMSInterface(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public boolean valid() {
      return NeboEngineJNI.SearchController_SearchDMSInterface_valid(swigCPtr, this);
    }
    
    public String rootEntry() {
      // Decodes the native byte array as UTF-8; the entry-taking methods below send their strings
      // with getBytes instead.
      return new String(NeboEngineJNI.SearchController_SearchDMSInterface_rootEntry(swigCPtr, this), StandardCharsets.UTF_8);
    }
    
    public List<String> notebooks(String entry) {
      return new SWIGVectorString(NeboEngineJNI.SearchController_SearchDMSInterface_notebooks(swigCPtr, this, entry.getBytes()), true);
    }
    
    public List<String> collections() {
      return new SWIGVectorString(NeboEngineJNI.SearchController_SearchDMSInterface_collections(swigCPtr, this), true);
    }
    
    public NotebookKey notebookKeyFromEntry(String entry) {
      return new NotebookKey(NeboEngineJNI.SearchController_SearchDMSInterface_notebookKeyFromEntry(swigCPtr, this, entry.getBytes()), true);
    }
    
    public NotebookKey notebookKeyFromPageKey(PageKey pageKey) {
      return new NotebookKey(NeboEngineJNI.SearchController_SearchDMSInterface_notebookKeyFromPageKey(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
    }
    
    public CollectionKey collectionKeyFromEntry(String entry) {
      return new CollectionKey(NeboEngineJNI.SearchController_SearchDMSInterface_collectionKeyFromEntry(swigCPtr, this, entry.getBytes()), true);
    }
    
    public CollectionKey collectionKeyFromNotebookKey(NotebookKey notebookKey) {
      return new CollectionKey(NeboEngineJNI.SearchController_SearchDMSInterface_collectionKeyFromNotebookKey(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey), true);
    }
    
    public PageKey pageKeyFromEntry(String entry) {
      return new PageKey(NeboEngineJNI.SearchController_SearchDMSInterface_pageKeyFromEntry(swigCPtr, this, entry.getBytes()), true);
    }
    
    /**
     * The NotebookKey overloads of pageKeyFromPageIndex and pageCount address a notebook's pages
     * directly, while the PageKey overloads address pages nested under a container page.
     */
    public PageKey pageKeyFromPageIndex(NotebookKey notebookKey, int pageIndex) {
      return new PageKey(NeboEngineJNI.SearchController_SearchDMSInterface_pageKeyFromPageIndex__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, pageIndex), true);
    }
    
    /**
     * The returned Page owns its native memory and is released through its own wrapper.
     */
    public Page openPage(PageKey pageKey) {
      return new Page(NeboEngineJNI.SearchController_SearchDMSInterface_openPage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
    }
    
    public int pageCount(NotebookKey notebookKey) {
      return NeboEngineJNI.SearchController_SearchDMSInterface_pageCount__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
    }
    
    /**
     * pages, pageIsContainer, parentIsContainer and parentContainer let a caller walk the page
     * tree down from a container or back up to it.
     */
    public List<PageKey> pages(PageKey parentPageKey) {
      return new SWIGVectorPageKey(NeboEngineJNI.SearchController_SearchDMSInterface_pages(swigCPtr, this, PageKey.getCPtr(parentPageKey), parentPageKey), true);
    }
    
    public boolean pageIsContainer(PageKey pageKey) {
      return NeboEngineJNI.SearchController_SearchDMSInterface_pageIsContainer(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
    }
    
    public boolean parentIsContainer(PageKey pageKey) {
      return NeboEngineJNI.SearchController_SearchDMSInterface_parentIsContainer(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
    }
    
    public PageKey parentContainer(PageKey pageKey) {
      return new PageKey(NeboEngineJNI.SearchController_SearchDMSInterface_parentContainer(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
    }
    
    public PageKey pageKeyFromPageIndex(PageKey parentPage, int pageIndex) {
      return new PageKey(NeboEngineJNI.SearchController_SearchDMSInterface_pageKeyFromPageIndex__SWIG_1(swigCPtr, this, PageKey.getCPtr(parentPage), parentPage, pageIndex), true);
    }
    
    public int pageCount(PageKey pageKey) {
      return NeboEngineJNI.SearchController_SearchDMSInterface_pageCount__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
    }
    
    public String pageTitle(PageKey pageKey) {
      return new String(NeboEngineJNI.SearchController_SearchDMSInterface_pageTitle(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), StandardCharsets.UTF_8);
    }
  }
  
  /**
   * Document store backed by a directory. It keeps its own native address, while the base class
   * receives that address converted to the interface type by the upcast call, so the two stored
   * addresses can differ.
   */
  public static class SearchDMSFileSystem extends SearchDMSInterface {
    /**
     * Hides the base field: methods here call the file-system entry points with this address, and
     * inherited code uses the converted address.
     */
    private transient long swigCPtr;
    
    public SearchDMSFileSystem(long cPtr, boolean cMemoryOwn) {
      // The upcast must run before the base constructor stores the address, because the interface
      // methods expect the interface's address.
      super(NeboEngineJNI.SearchController_SearchDMSFileSystem_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
    }
    
    public static long getCPtr(SearchDMSFileSystem obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }
    
    /**
     * Frees the object through the derived native destructor first and clears the shared
     * swigCMemOwn flag, so the following super.delete only zeros the base address and frees
     * nothing a second time.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboEngineJNI.delete_SearchController_SearchDMSFileSystem(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
    
    /**
     * Creates and owns a store rooted at directoryPath, sent as bytes; a null path throws
     * NullPointerException before the native call.
     */
    public SearchDMSFileSystem(String directoryPath) {
      this(NeboEngineJNI.new_SearchController_SearchDMSFileSystem(directoryPath.getBytes()), true);
    }
    
    /**
     * Each override forwards to the file-system entry point instead of the interface one and
     * passes this class's own address.
     */
    public boolean valid() {
      return NeboEngineJNI.SearchController_SearchDMSFileSystem_valid(swigCPtr, this);
    }
    
    public String rootEntry() {
      return new String(NeboEngineJNI.SearchController_SearchDMSFileSystem_rootEntry(swigCPtr, this), StandardCharsets.UTF_8);
    }
    
    public List<String> notebooks(String entry) {
      return new SWIGVectorString(NeboEngineJNI.SearchController_SearchDMSFileSystem_notebooks(swigCPtr, this, entry.getBytes()), true);
    }
    
    public List<String> collections() {
      return new SWIGVectorString(NeboEngineJNI.SearchController_SearchDMSFileSystem_collections(swigCPtr, this), true);
    }
    
    public NotebookKey notebookKeyFromEntry(String entry) {
      return new NotebookKey(NeboEngineJNI.SearchController_SearchDMSFileSystem_notebookKeyFromEntry(swigCPtr, this, entry.getBytes()), true);
    }
    
    public NotebookKey notebookKeyFromPageKey(PageKey pageKey) {
      return new NotebookKey(NeboEngineJNI.SearchController_SearchDMSFileSystem_notebookKeyFromPageKey(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
    }
    
    public CollectionKey collectionKeyFromEntry(String entry) {
      return new CollectionKey(NeboEngineJNI.SearchController_SearchDMSFileSystem_collectionKeyFromEntry(swigCPtr, this, entry.getBytes()), true);
    }
    
    public CollectionKey collectionKeyFromNotebookKey(NotebookKey notebookKey) {
      return new CollectionKey(NeboEngineJNI.SearchController_SearchDMSFileSystem_collectionKeyFromNotebookKey(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey), true);
    }
    
    public PageKey pageKeyFromEntry(String entry) {
      return new PageKey(NeboEngineJNI.SearchController_SearchDMSFileSystem_pageKeyFromEntry(swigCPtr, this, entry.getBytes()), true);
    }
    
    /**
     * Same notebook-versus-container split as in the base class, forwarded with the file-system
     * address.
     */
    public PageKey pageKeyFromPageIndex(NotebookKey notebookKey, int pageIndex) {
      return new PageKey(NeboEngineJNI.SearchController_SearchDMSFileSystem_pageKeyFromPageIndex__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, pageIndex), true);
    }
    
    public Page openPage(PageKey pageKey) {
      return new Page(NeboEngineJNI.SearchController_SearchDMSFileSystem_openPage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
    }
    
    public int pageCount(NotebookKey notebookKey) {
      return NeboEngineJNI.SearchController_SearchDMSFileSystem_pageCount__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
    }
    
    /**
     * Returns a list that owns the returned native vector of page keys.
     */
    public List<PageKey> pages(PageKey parentPageKey) {
      return new SWIGVectorPageKey(NeboEngineJNI.SearchController_SearchDMSFileSystem_pages(swigCPtr, this, PageKey.getCPtr(parentPageKey), parentPageKey), true);
    }
    
    public boolean pageIsContainer(PageKey pageKey) {
      return NeboEngineJNI.SearchController_SearchDMSFileSystem_pageIsContainer(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
    }
    
    public boolean parentIsContainer(PageKey pageKey) {
      return NeboEngineJNI.SearchController_SearchDMSFileSystem_parentIsContainer(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
    }
    
    public PageKey parentContainer(PageKey pageKey) {
      return new PageKey(NeboEngineJNI.SearchController_SearchDMSFileSystem_parentContainer(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
    }
    
    public PageKey pageKeyFromPageIndex(PageKey parentPage, int pageIndex) {
      return new PageKey(NeboEngineJNI.SearchController_SearchDMSFileSystem_pageKeyFromPageIndex__SWIG_1(swigCPtr, this, PageKey.getCPtr(parentPage), parentPage, pageIndex), true);
    }
    
    public int pageCount(PageKey pageKey) {
      return NeboEngineJNI.SearchController_SearchDMSFileSystem_pageCount__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
    }
    
    public String pageTitle(PageKey pageKey) {
      return new String(NeboEngineJNI.SearchController_SearchDMSFileSystem_pageTitle(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), StandardCharsets.UTF_8);
    }
  }
}
