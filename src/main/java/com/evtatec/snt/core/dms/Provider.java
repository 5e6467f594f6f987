/*
 * Wraps one native provider object behind a Java handle. The native address and an ownership flag
 * live in two fields, and every operation passes them, with this object, to a static function in
 * DMSCoreJNI. Java lists are copied into native vector wrappers before a call, and lists that come
 * back are vector wrappers that own their native storage. Notebook and page results are wrapped
 * again as a subclass, chosen by asking the object for its type. After delete the stored address
 * is zero, so any later call passes zero to the native side.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.PageKey;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class Provider {
  /**
   * Address of the native provider; zero means there is no object, either from the start or after
   * delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native provider; when false, delete only clears the address and
   * leaves the native object alone.
   */
  private transient boolean swigCMemOwn;

  /**
   * Stores the address as given and makes no native call, so a zero address yields a wrapper whose
   * calls all pass zero.
   */
  public Provider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers hand this provider to native functions; a null reference becomes the zero
   * address.
   */
  public static long getCPtr(Provider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned provider is freed
   * even if delete is never called explicitly.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a finalizer and an explicit call cannot both enter the free path at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free; with the address zeroed below, any later
        // call of delete does nothing.
        swigCMemOwn = false;
        DMSCoreJNI.delete_Provider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsCloudEnable(boolean enable) {
    // The wrapper goes along with its address so that it stays reachable while the native call
    // runs, and so cannot be finalized during that call.
    DMSCoreJNI.Provider_setIsCloudEnable(swigCPtr, this, enable);
  }

  public boolean isCloudEnable() {
    return DMSCoreJNI.Provider_isCloudEnable(swigCPtr, this);
  }

  public boolean hasListCollectionsBeenDone() {
    return DMSCoreJNI.Provider_hasListCollectionsBeenDone(swigCPtr, this);
  }

  public void setHasListCollectionsBeenDone(boolean hasCbeenDone) {
    DMSCoreJNI.Provider_setHasListCollectionsBeenDone(swigCPtr, this, hasCbeenDone);
  }

  /**
   * The returned vector owns the native storage it wraps, so its delete or finalizer frees that
   * storage.
   */
  public List<Collection> listCollections() {
    return new SWIGVectorCollection(DMSCoreJNI.Provider_listCollections(swigCPtr, this), true);
  }

  /**
   * The native call gets a temporary vector built from the caller's list and may change it; the
   * finally block then writes that vector's contents back into the caller's list, even if the call
   * throws.
   */
  public List<Notebook> listNewCollections(List<Collection> collections) {
    SWIGVectorCollection collections_swig = new SWIGVectorCollection(collections);
    try {
      SWIGVectorNotebook out = new SWIGVectorNotebook(DMSCoreJNI.Provider_listNewCollections(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_swig), collections_swig), true);
      return out;
    }
    finally {
      // Clearing first leaves the caller's list holding exactly the vector's elements: if the
      // vector ends with 2 entries, a list that held 3 comes back with 2.
      collections.clear();
      collections.addAll(collections_swig);      
    }
  }

  public void clear() {
    DMSCoreJNI.Provider_clear(swigCPtr, this);
  }

  /**
   * A zero native result gives null; otherwise the wrapper owns the collection and frees it on
   * delete or finalization.
   */
  public Collection createCollection(CollectionKey key) {
    long cPtr = DMSCoreJNI.Provider_createCollection(swigCPtr, this, CollectionKey.getCPtr(key), key);
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public boolean deleteCollection(Collection collection) {
    return DMSCoreJNI.Provider_deleteCollection(swigCPtr, this, Collection.getCPtr(collection), collection);
  }

  public boolean moveCollection(Collection collection, String path) {
    // Strings go to native code as bytes from getBytes, which uses the platform default charset; a
    // null path throws NullPointerException before any native call.
    return DMSCoreJNI.Provider_moveCollection(swigCPtr, this, Collection.getCPtr(collection), collection, path.getBytes());
  }

  public Notebook createNotebook(NotebookCreationInfo info) {
    long cPtr = DMSCoreJNI.Provider_createNotebook(swigCPtr, this, NotebookCreationInfo.getCPtr(info), info);
    // This wrapper only serves to ask the notebook's type and is then dropped; it does not own the
    // object, so dropping it frees nothing.
    Notebook notebook = (cPtr == 0) ? null : new Notebook(cPtr, false);
    if (notebook == null) {
      return null;
    }
    // resolving real type
    switch (notebook.getNotebookType()) {
    // The subclass wrapper shares the same address and also does not own it, so the Java side
    // never frees a created notebook.
    case FILE:
      return new FileNotebook(cPtr, false);
    case DROPBOX:
      return new DropboxNotebook(cPtr, false);
    case GDRIVE:
      return new GDriveNotebook(cPtr, false);
    // A type other than FILE, DROPBOX or GDRIVE gives null, even though the native call returned a
    // notebook.
    default:
      return null;
    }
  }

  public boolean deleteNotebook(Notebook notebook) {
    return DMSCoreJNI.Provider_deleteNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public List<Notebook> deleteNotebooks(List<Notebook> notebooks) {
    SWIGVectorNotebook notebooks_swig = new SWIGVectorNotebook(notebooks);
    // The argument is copied into a temporary native vector; the result is a separate vector that
    // owns its own storage.
    return new SWIGVectorNotebook(DMSCoreJNI.Provider_deleteNotebooks(swigCPtr, this, SWIGVectorNotebook.getCPtr(notebooks_swig), notebooks_swig), true);
  }

  public boolean moveNotebook(Notebook notebook, Collection source, Collection target) {
    return DMSCoreJNI.Provider_moveNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Collection.getCPtr(source), source, Collection.getCPtr(target), target);
  }

  public String getTempUploadPath(Notebook notebook) {
    // The native bytes are decoded as UTF-8.
    return new String(DMSCoreJNI.Provider_getTempUploadPath(swigCPtr, this, Notebook.getCPtr(notebook), notebook), StandardCharsets.UTF_8);
  }

  public boolean updateNotebook(String filePath, Notebook notebook, NotebookAction action) {
    // The action is passed as its integer swigValue; a null action or a null file path throws
    // NullPointerException.
    return DMSCoreJNI.Provider_updateNotebook(swigCPtr, this, filePath.getBytes(), Notebook.getCPtr(notebook), notebook, action.swigValue());
  }

  public void saveState(List<Collection> collections) {
    // The caller's list is copied into a temporary native vector; unlike listNewCollections,
    // nothing is written back.
    SWIGVectorCollection collections_swig = new SWIGVectorCollection(collections);
    DMSCoreJNI.Provider_saveState(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_swig), collections_swig);
  }

  public void syncAllNotebooks(List<Collection> collections) {
    SWIGVectorCollection collections_swig = new SWIGVectorCollection(collections);
    DMSCoreJNI.Provider_syncAllNotebooks(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_swig), collections_swig);
  }

  public void syncNotebook(Collection collection, Notebook notebook, NotebookAction action) {
    DMSCoreJNI.Provider_syncNotebook(swigCPtr, this, Collection.getCPtr(collection), collection, Notebook.getCPtr(notebook), notebook, action.swigValue());
  }

  public void cancelNotebookSync(Notebook notebook) {
    DMSCoreJNI.Provider_cancelNotebookSync(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public void cancelNotebooksSync(List<Notebook> notebooks) {
    SWIGVectorNotebook notebooks_swig = new SWIGVectorNotebook(notebooks);
    DMSCoreJNI.Provider_cancelNotebooksSync(swigCPtr, this, SWIGVectorNotebook.getCPtr(notebooks_swig), notebooks_swig);
  }

  public void fireCloudUpdate() {
    DMSCoreJNI.Provider_fireCloudUpdate(swigCPtr, this);
  }

  public boolean notebookCloudUpdated(Notebook notebook) {
    return DMSCoreJNI.Provider_notebookCloudUpdated(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public boolean collectionCloudUpdated(Collection collection) {
    return DMSCoreJNI.Provider_collectionCloudUpdated(swigCPtr, this, Collection.getCPtr(collection), collection);
  }

  /**
   * The native long is returned unchanged.
   */
  public long lastSynchronizationDate() {
    return DMSCoreJNI.Provider_lastSynchronizationDate(swigCPtr, this);
  }

  public void setNotebookSyncMode(Notebook notebook, SyncMode mode) {
    DMSCoreJNI.Provider_setNotebookSyncMode(swigCPtr, this, Notebook.getCPtr(notebook), notebook, mode.swigValue());
  }

  public boolean checkMigration() {
    return DMSCoreJNI.Provider_checkMigration(swigCPtr, this);
  }

  public void forceNotebookSyncState(Notebook notebook, SyncState state) {
    DMSCoreJNI.Provider_forceNotebookSyncState(swigCPtr, this, Notebook.getCPtr(notebook), notebook, state.swigValue());
  }

  public boolean syncCollections() {
    return DMSCoreJNI.Provider_syncCollections(swigCPtr, this);
  }

  public boolean updateNotebookColor(Notebook notebook, int color) {
    return DMSCoreJNI.Provider_updateNotebookColor(swigCPtr, this, Notebook.getCPtr(notebook), notebook, color);
  }

  public boolean updatePageTitle(Notebook notebook, Page page, String title) {
    return DMSCoreJNI.Provider_updatePageTitle(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page, title.getBytes());
  }

  public boolean setBackgroundColor(Page page, int color) {
    return DMSCoreJNI.Provider_setBackgroundColor(swigCPtr, this, Page.getCPtr(page), page, color);
  }

  public boolean setBackgroundPattern(Page page, String bkgPath) {
    return DMSCoreJNI.Provider_setBackgroundPattern(swigCPtr, this, Page.getCPtr(page), page, bkgPath.getBytes());
  }

  public boolean updateLanguage(Notebook notebook, String lang) {
    return DMSCoreJNI.Provider_updateLanguage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, lang.getBytes());
  }

  /**
   * Also passes the callback's address, or zero when the callback is null. The page is then
   * wrapped as FilePage or CloudPage the same way createNotebook picks its subclass, and none of
   * these wrappers owns the page.
   */
  public Page createPage(Notebook notebook, int index, PageType type, String bkgPath, SWIGTYPE_p_atk__core__CancelableTaskProgressCallback callback) {
    long cPtr = DMSCoreJNI.Provider_createPage__SWIG_0(swigCPtr, this, Notebook.getCPtr(notebook), notebook, index, type.swigValue(), bkgPath.getBytes(), SWIGTYPE_p_atk__core__CancelableTaskProgressCallback.getCPtr(callback));
    Page page = (cPtr == 0) ? null : new Page(cPtr, false);
    if (page == null ) { return null; }
    // resolving real type
    switch (page.pageCloudType()) {
    case FILE:
      return new FilePage(cPtr, false);
    case CLOUD:
      return new CloudPage(cPtr, false);
    // A page type other than FILE or CLOUD gives null.
    default:
      return null;
    }
  }

  /**
   * Same as the five-argument form but with no callback, through a separate native entry point.
   */
  public Page createPage(Notebook notebook, int index, PageType type, String bkgPath) {
    long cPtr = DMSCoreJNI.Provider_createPage__SWIG_1(swigCPtr, this, Notebook.getCPtr(notebook), notebook, index, type.swigValue(), bkgPath.getBytes());
    Page page = (cPtr == 0) ? null : new Page(cPtr, false);
    if (page == null ) { return null; }
    // resolving real type
    switch (page.pageCloudType()) {
    case FILE:
      return new FilePage(cPtr, false);
    case CLOUD:
      return new CloudPage(cPtr, false);
    default:
      return null;
    }
  }

  /**
   * Omits both the background path and the callback.
   */
  public Page createPage(Notebook notebook, int index, PageType type) {
    long cPtr = DMSCoreJNI.Provider_createPage__SWIG_2(swigCPtr, this, Notebook.getCPtr(notebook), notebook, index, type.swigValue());
    Page page = (cPtr == 0) ? null : new Page(cPtr, false);
    if (page == null ) { return null; }
    // resolving real type
    switch (page.pageCloudType()) {
    case FILE:
      return new FilePage(cPtr, false);
    case CLOUD:
      return new CloudPage(cPtr, false);
    default:
      return null;
    }
  }

  public boolean deletePage(Notebook notebook, Page page) {
    return DMSCoreJNI.Provider_deletePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page);
  }

  /**
   * The native result is wrapped as FilePage or CloudPage like createPage; a zero result gives
   * null.
   */
  public Page importPage(Notebook src, Page page, Notebook target, boolean useTemplateBkg, boolean keepPageTitle) {
    long cPtr = DMSCoreJNI.Provider_importPage(swigCPtr, this, Notebook.getCPtr(src), src, Page.getCPtr(page), page, Notebook.getCPtr(target), target, useTemplateBkg, keepPageTitle);
    Page page2 = (cPtr == 0) ? null : new Page(cPtr, false);
    if (page2 == null ) { return null; }
    // resolving real type
    switch (page2.pageCloudType()) {
    case FILE:
      return new FilePage(cPtr, false);
    case CLOUD:
      return new CloudPage(cPtr, false);
    default:
      return null;
    }
  }

  /**
   * The index is passed through without any check on the Java side.
   */
  public Page duplicatePage(Notebook notebook, Page page, int index) {
    long cPtr = DMSCoreJNI.Provider_duplicatePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page, index);
    Page page2 = (cPtr == 0) ? null : new Page(cPtr, false);
    if (page2 == null ) { return null; }
    // resolving real type
    switch (page2.pageCloudType()) {
    case FILE:
      return new FilePage(cPtr, false);
    case CLOUD:
      return new CloudPage(cPtr, false);
    default:
      return null;
    }
  }

  /**
   * The argument vector is a temporary copy, while the returned vector owns its native storage.
   */
  public List<Page> duplicatePages(Notebook notebook, List<Page> pages) {
    SWIGVectorPage pages_swig = new SWIGVectorPage(pages);
    return new SWIGVectorPage(DMSCoreJNI.Provider_duplicatePages(swigCPtr, this, Notebook.getCPtr(notebook), notebook, SWIGVectorPage.getCPtr(pages_swig), pages_swig), true);
  }

  public Page createSiblingPage(Notebook notebook, Page page) {
    long cPtr = DMSCoreJNI.Provider_createSiblingPage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page);
    Page page2 = (cPtr == 0) ? null : new Page(cPtr, false);
    if (page2 == null ) { return null; }
    // resolving real type
    switch (page2.pageCloudType()) {
    case FILE:
      return new FilePage(cPtr, false);
    case CLOUD:
      return new CloudPage(cPtr, false);
    default:
      return null;
    }
  }

  /**
   * Returns a page wrapper resolved like createPage rather than a success flag; null means the
   * native side returned zero.
   */
  public Page movePage(Notebook notebook, Page page, int index) {
    long cPtr = DMSCoreJNI.Provider_movePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page, index);
    Page page2 = (cPtr == 0) ? null : new Page(cPtr, false);
    if (page2 == null ) { return null; }
    // resolving real type
    switch (page2.pageCloudType()) {
    case FILE:
      return new FilePage(cPtr, false);
    case CLOUD:
      return new CloudPage(cPtr, false);
    default:
      return null;
    }
  }

  public boolean loadPages(Notebook notebook) {
    return DMSCoreJNI.Provider_loadPages(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public boolean updatePage(Notebook notebook, PageKey key) {
    return DMSCoreJNI.Provider_updatePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, PageKey.getCPtr(key), key);
  }

  /**
   * As with listCollections, the returned vector owns its native storage.
   */
  public List<Operation> listOperations() {
    return new SWIGVectorOperation(DMSCoreJNI.Provider_listOperations(swigCPtr, this), true);
  }

  public boolean addOperation(Operation op) {
    return DMSCoreJNI.Provider_addOperation(swigCPtr, this, Operation.getCPtr(op), op);
  }

  public boolean removeOperation(Operation op) {
    return DMSCoreJNI.Provider_removeOperation(swigCPtr, this, Operation.getCPtr(op), op);
  }

}
