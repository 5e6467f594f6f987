/*
 * Wraps a native file-system provider behind a Java object that holds the native object's address
 * and forwards its operations through DMSCoreJNI, passing that address together with this
 * reference. The constructor taking a DocumentController and two paths creates a new native object
 * and marks the wrapper as its owner; delete frees the derived native object once and then hands
 * over to Provider, and finalize calls delete as a fallback. Java lists are copied into native
 * vector wrappers before a call, and native vectors come back as owned List wrappers. Strings go
 * out as bytes in the platform default charset and come back decoded as UTF-8. Methods returning a
 * new notebook or page read the native object's type and choose the matching Java subclass.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;

import java.util.List;

/**
 * Provider is given the upcast address of the same native object, so the base and derived wrappers
 * refer to one native instance through two pointers.
 */
public class FileSystemProvider extends Provider {
  /**
   * True when this wrapper must free the native FileSystemProvider; it is set from the constructor
   * argument and cleared before the native delete, so the delete runs at most once.
   */
  private transient boolean swigCMemOwnDerived;
  /**
   * Address of the native object, or 0 once delete has run; calls made after delete pass 0 to the
   * native layer.
   */
  private transient long swigCPtr;
  
  public FileSystemProvider(long cPtr, boolean cMemoryOwn) {
    // The base always receives true as its ownership flag, whatever cMemoryOwn is; only the
    // derived flag follows the caller's argument.
    super(DMSCoreJNI.FileSystemProvider_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets callers pass a possibly null wrapper as a native address, mapping null to 0.
   */
  public static long getCPtr(FileSystemProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the wrapper; because delete clears the pointer, an
   * explicit delete followed by finalization does not free twice.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent delete calls, or delete racing finalize, cannot both see a
   * non-zero pointer. The derived native object is released first, and super.delete is called
   * every time, even when swigCPtr is already 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_FileSystemProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * getBytes uses the platform default charset, and a null path or null controller reference in
   * these calls throws NullPointerException before any native code runs.
   */
  public FileSystemProvider(DocumentController documentController, String rootPath, String tempPath) {
    this(DMSCoreJNI.new_FileSystemProvider(DocumentController.getCPtr(documentController), documentController, rootPath.getBytes(), tempPath.getBytes()), true);
  }

  public DocumentController documentController() {
    long cPtr = DMSCoreJNI.FileSystemProvider_documentController(swigCPtr, this);
    // Each call builds a fresh wrapper marked as owning the returned native controller; 0 maps to
    // null.
    return (cPtr == 0) ? null : new DocumentController(cPtr, true);
  }

  public boolean hasListCollectionsBeenDone() {
    return DMSCoreJNI.FileSystemProvider_hasListCollectionsBeenDone(swigCPtr, this);
  }

  public void setHasListCollectionsBeenDone(boolean listCollectionsBeenDone) {
    DMSCoreJNI.FileSystemProvider_setHasListCollectionsBeenDone(swigCPtr, this, listCollectionsBeenDone);
  }

  public void setIsCloudEnable(boolean cloudEnable) {
    DMSCoreJNI.FileSystemProvider_setIsCloudEnable(swigCPtr, this, cloudEnable);
  }

  public boolean isCloudEnable() {
    return DMSCoreJNI.FileSystemProvider_isCloudEnable(swigCPtr, this);
  }

  /**
   * The native vector is wrapped with ownership true and exposed as a List, so element access goes
   * through the native vector rather than a Java copy.
   */
  public List<Collection> listCollections() {
    return new SWIGVectorCollection(DMSCoreJNI.FileSystemProvider_listCollections__SWIG_0(swigCPtr, this), true);
  }

  public List<Notebook> listNewCollections(List<Collection> collectionsToRemove) {
    // The native call needs a vector address, so the caller's list is copied into a native vector
    // first; the same vector then acts as an in/out argument.
    SWIGVectorCollection collectionsToRemoveTransfer = new SWIGVectorCollection(collectionsToRemove);
    try {
      return new SWIGVectorNotebook(DMSCoreJNI.FileSystemProvider_listNewCollections(swigCPtr, this, SWIGVectorCollection.getCPtr(collectionsToRemoveTransfer), collectionsToRemoveTransfer), true);
    } finally {
      // The native side may modify the vector; copy its contents back to the caller's list
      collectionsToRemove.clear();
      // Because this runs in finally, the caller's list is rewritten even when the native call
      // throws; an unmodifiable list makes clear throw UnsupportedOperationException here instead.
      collectionsToRemove.addAll(collectionsToRemoveTransfer);
    }
  }

  public void clear() {
    DMSCoreJNI.FileSystemProvider_clear(swigCPtr, this);
  }

  public boolean updateNotebook(String notebookPathHint, Notebook notebook, NotebookAction action) {
    // The enum is passed as its numeric swigValue, so a null action throws before the call; a
    // false result is returned unchanged from the native side.
    return DMSCoreJNI.FileSystemProvider_updateNotebook(swigCPtr, this, notebookPathHint.getBytes(), Notebook.getCPtr(notebook), notebook, action.swigValue());
  }

  public Collection createCollection(CollectionKey collectionKey) {
    long cPtr = DMSCoreJNI.FileSystemProvider_createCollection(swigCPtr, this, CollectionKey.getCPtr(collectionKey), collectionKey);
    // A 0 address from native code becomes null, so callers must handle a failed creation without
    // an exception.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public boolean deleteCollection(Collection collection) {
    return DMSCoreJNI.FileSystemProvider_deleteCollection(swigCPtr, this, Collection.getCPtr(collection), collection);
  }

  public boolean moveCollection(Collection parent, String path) {
    return DMSCoreJNI.FileSystemProvider_moveCollection(swigCPtr, this, Collection.getCPtr(parent), parent, path.getBytes());
  }

  public Notebook createNotebook(NotebookCreationInfo info) {
    long cPtr = DMSCoreJNI.FileSystemProvider_createNotebook(swigCPtr, this, NotebookCreationInfo.getCPtr(info), info);
    if (cPtr == 0)
      return null;
    // Wrap the native pointer in the subclass matching its notebook type
    Notebook baseNotebook = new Notebook(cPtr, false);
    // Both the probe wrapper and the returned subclass use ownership false, so neither frees the
    // native notebook. For example, a native notebook reporting DROPBOX comes back as a
    // DropboxNotebook over the same address.
    switch(baseNotebook.getNotebookType())
    {
      case FILE:
        return new FileNotebook(cPtr, false);
      case DROPBOX:
        return new DropboxNotebook(cPtr, false);
      case GDRIVE:
        return new GDriveNotebook(cPtr, false);
      // Any type other than FILE, DROPBOX or GDRIVE yields null, even though the native call
      // returned a non-zero address.
      default:
        return null;
    }
  }

  public boolean deleteNotebook(Notebook notebook) {
    return DMSCoreJNI.FileSystemProvider_deleteNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public List<Notebook> deleteNotebooks(List<Notebook> notebookList) {
    SWIGVectorNotebook notebookListTransfer = new SWIGVectorNotebook(notebookList);
    // Unlike listNewCollections, the copied input vector is not written back to notebookList; only
    // the returned owned vector carries the native result.
    return new SWIGVectorNotebook(DMSCoreJNI.FileSystemProvider_deleteNotebooks(swigCPtr, this, SWIGVectorNotebook.getCPtr(notebookListTransfer), notebookListTransfer), true);
  }

  public boolean moveNotebook(Notebook notebook, Collection sourceCollection, Collection targetCollection) {
    return DMSCoreJNI.FileSystemProvider_moveNotebook__SWIG_0(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Collection.getCPtr(sourceCollection), sourceCollection, Collection.getCPtr(targetCollection), targetCollection);
  }

  public String getTempUploadPath(Notebook notebook) {
    // The returned bytes are decoded as UTF-8 regardless of the platform charset used when
    // encoding arguments.
    return new String(DMSCoreJNI.FileSystemProvider_getTempUploadPath(swigCPtr, this, Notebook.getCPtr(notebook), notebook), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void saveState(List<Collection> collections) {
    SWIGVectorCollection collectionsTransfer = new SWIGVectorCollection(collections);
    // The list is copied into a native vector on each call; changes the native side makes to that
    // copy do not reach the caller's list.
    DMSCoreJNI.FileSystemProvider_saveState(swigCPtr, this, SWIGVectorCollection.getCPtr(collectionsTransfer), collectionsTransfer);
  }

  public void syncAllNotebooks(List<Collection> collections) {
    SWIGVectorCollection collectionsTransfer = new SWIGVectorCollection(collections);
    // Same copy-in pattern as saveState; the result is only visible through native state or
    // callbacks, since nothing is returned.
    DMSCoreJNI.FileSystemProvider_syncAllNotebooks(swigCPtr, this, SWIGVectorCollection.getCPtr(collectionsTransfer), collectionsTransfer);
  }

  public void syncNotebook(Collection collection, Notebook notebook, NotebookAction action) {
    DMSCoreJNI.FileSystemProvider_syncNotebook(swigCPtr, this, Collection.getCPtr(collection), collection, Notebook.getCPtr(notebook), notebook, action.swigValue());
  }

  public void cancelNotebookSync(Notebook notebook) {
    DMSCoreJNI.FileSystemProvider_cancelNotebookSync(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public void cancelNotebooksSync(List<Notebook> notebooks) {
    SWIGVectorNotebook notebooksTransfer = new SWIGVectorNotebook(notebooks);
    DMSCoreJNI.FileSystemProvider_cancelNotebooksSync(swigCPtr, this, SWIGVectorNotebook.getCPtr(notebooksTransfer), notebooksTransfer);
  }

  public void fireCloudUpdate() {
    DMSCoreJNI.FileSystemProvider_fireCloudUpdate(swigCPtr, this);
  }

  public boolean notebookCloudUpdated(Notebook notebook) {
    return DMSCoreJNI.FileSystemProvider_notebookCloudUpdated(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public boolean collectionCloudUpdated(Collection collection) {
    return DMSCoreJNI.FileSystemProvider_collectionCloudUpdated(swigCPtr, this, Collection.getCPtr(collection), collection);
  }

  public long lastSynchronizationDate() {
    return DMSCoreJNI.FileSystemProvider_lastSynchronizationDate(swigCPtr, this);
  }

  public void setNotebookSyncMode(Notebook notebook, SyncMode mode) {
    // The sync mode crosses as its numeric swigValue.
    DMSCoreJNI.FileSystemProvider_setNotebookSyncMode(swigCPtr, this, Notebook.getCPtr(notebook), notebook, mode.swigValue());
  }

  public boolean checkMigration() {
    return DMSCoreJNI.FileSystemProvider_checkMigration(swigCPtr, this);
  }

  public List<Operation> listOperations() {
    return new SWIGVectorOperation(DMSCoreJNI.FileSystemProvider_listOperations(swigCPtr, this), true);
  }

  public boolean addOperation(Operation operation) {
    return DMSCoreJNI.FileSystemProvider_addOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }

  public boolean removeOperation(Operation operation) {
    return DMSCoreJNI.FileSystemProvider_removeOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }

  public void forceNotebookSyncState(Notebook notebook, SyncState syncState) {
    DMSCoreJNI.FileSystemProvider_forceNotebookSyncState(swigCPtr, this, Notebook.getCPtr(notebook), notebook, syncState.swigValue());
  }

  public boolean syncCollections() {
    return DMSCoreJNI.FileSystemProvider_syncCollections(swigCPtr, this);
  }

  public boolean updateNotebookColor(Notebook notebook, int color) {
    return DMSCoreJNI.FileSystemProvider_updateNotebookColor(swigCPtr, this, Notebook.getCPtr(notebook), notebook, color);
  }

  public boolean updatePageTitle(Notebook notebook, Page page, String newPageTitle) {
    return DMSCoreJNI.FileSystemProvider_updatePageTitle(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page, newPageTitle.getBytes());
  }

  public boolean setBackgroundColor(Page page, int newBackgroundColor) {
    return DMSCoreJNI.FileSystemProvider_setBackgroundColor(swigCPtr, this, Page.getCPtr(page), page, newBackgroundColor);
  }

  public boolean setBackgroundPattern(Page page, String newBackgroundPattern) {
    return DMSCoreJNI.FileSystemProvider_setBackgroundPattern(swigCPtr, this, Page.getCPtr(page), page, newBackgroundPattern.getBytes());
  }

  public boolean updateLanguage(Notebook notebook, String newLanguage) {
    return DMSCoreJNI.FileSystemProvider_updateLanguage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, newLanguage.getBytes());
  }

  public Page createPage(Notebook notebook, int position, PageType pageType, String title, SWIGTYPE_p_atk__core__CancelableTaskProgressCallback callback) {
    // Overload that also forwards a progress callback; the three createPage overloads differ only
    // in which trailing arguments reach native code. Each maps pageCloudType FILE to FilePage and
    // CLOUD to CloudPage, and returns null for 0 or for any other type.
    long cPtr = DMSCoreJNI.FileSystemProvider_createPage__SWIG_0(swigCPtr, this, Notebook.getCPtr(notebook), notebook, position, pageType.swigValue(), title.getBytes(), SWIGTYPE_p_atk__core__CancelableTaskProgressCallback.getCPtr(callback));
    if (cPtr == 0)
      return null;
    // A non-owning probe wrapper, used only to read pageCloudType; the returned subclass is also
    // non-owning.
    Page basePage = new Page(cPtr, false);
    switch(basePage.pageCloudType())
    {
      case FILE:
        return new FilePage(cPtr, false);
      case CLOUD:
        return new CloudPage(cPtr, false);
      default:
        return null;
    }
  }

  public Page createPage(Notebook notebook, int position, PageType pageType, String title) {
    // Same wrapping as the callback overload, without passing a callback to native code.
    long cPtr = DMSCoreJNI.FileSystemProvider_createPage__SWIG_1(swigCPtr, this, Notebook.getCPtr(notebook), notebook, position, pageType.swigValue(), title.getBytes());
    if (cPtr == 0)
      return null;
    Page basePage = new Page(cPtr, false);
    switch(basePage.pageCloudType())
    {
      case FILE:
        return new FilePage(cPtr, false);
      case CLOUD:
        return new CloudPage(cPtr, false);
      default:
        return null;
    }
  }

  public Page createPage(Notebook notebook, int position, PageType pageType) {
    // Same wrapping again, with neither a title nor a callback passed.
    long cPtr = DMSCoreJNI.FileSystemProvider_createPage__SWIG_2(swigCPtr, this, Notebook.getCPtr(notebook), notebook, position, pageType.swigValue());
    if (cPtr == 0)
      return null;
    Page basePage = new Page(cPtr, false);
    switch(basePage.pageCloudType())
    {
      case FILE:
        return new FilePage(cPtr, false);
      case CLOUD:
        return new CloudPage(cPtr, false);
      default:
        return null;
    }
  }

  public boolean deletePage(Notebook notebook, Page pageToDelete) {
    return DMSCoreJNI.FileSystemProvider_deletePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(pageToDelete), pageToDelete);
  }

  public Page importPage(Notebook newNotebook, Page importedPage, Notebook oldNotebook, boolean keepFileName, boolean keepPageType) {
    // Both notebooks and the source page are passed by address; keepFileName and keepPageType go
    // through unchanged, and the result is wrapped by pageCloudType as in createPage.
    long cPtr = DMSCoreJNI.FileSystemProvider_importPage(swigCPtr, this, Notebook.getCPtr(newNotebook), newNotebook, Page.getCPtr(importedPage), importedPage, Notebook.getCPtr(oldNotebook), oldNotebook, keepFileName, keepPageType);
    if (cPtr == 0)
      return null;
    Page basePage = new Page(cPtr, false);
    switch(basePage.pageCloudType())
    {
      case FILE:
        return new FilePage(cPtr, false);
      case CLOUD:
        return new CloudPage(cPtr, false);
      default:
        return null;
    }
  }

  public Page duplicatePage(Notebook notebook, Page pageToDuplicate, int position) {
    // position is passed unchanged; the copy is wrapped by pageCloudType like the createPage
    // results.
    long cPtr = DMSCoreJNI.FileSystemProvider_duplicatePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(pageToDuplicate), pageToDuplicate, position);
    if (cPtr == 0)
      return null;
    Page basePage = new Page(cPtr, false);
    switch(basePage.pageCloudType())
    {
      case FILE:
        return new FilePage(cPtr, false);
      case CLOUD:
        return new CloudPage(cPtr, false);
      default:
        return null;
    }
  }

  public List<Page> duplicatePages(Notebook notebook, List<Page> pages) {
    SWIGVectorPage pagesTransfer = new SWIGVectorPage(pages);
    // The pages are copied into a native vector; the duplicates return in a separate owned vector.
    return new SWIGVectorPage(DMSCoreJNI.FileSystemProvider_duplicatePages(swigCPtr, this, Notebook.getCPtr(notebook), notebook, SWIGVectorPage.getCPtr(pagesTransfer), pagesTransfer), true);
  }

  public Page createSiblingPage(Notebook notebook, Page page) {
    long cPtr = DMSCoreJNI.FileSystemProvider_createSiblingPage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page);
    if (cPtr == 0)
      return null;
    Page basePage = new Page(cPtr, false);
    switch(basePage.pageCloudType())
    {
      case FILE:
        return new FilePage(cPtr, false);
      case CLOUD:
        return new CloudPage(cPtr, false);
      default:
        return null;
    }
  }

  public Page movePage(Notebook notebook, Page page, int position) {
    // Returns the page as native code reports it after the move, rewrapped by type, or null when
    // native returns 0.
    long cPtr = DMSCoreJNI.FileSystemProvider_movePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page, position);
    if (cPtr == 0)
      return null;
    Page basePage = new Page(cPtr, false);
    switch(basePage.pageCloudType())
    {
      case FILE:
        return new FilePage(cPtr, false);
      case CLOUD:
        return new CloudPage(cPtr, false);
      default:
        return null;
    }
  }

  public boolean loadPages(Notebook notebook) {
    return DMSCoreJNI.FileSystemProvider_loadPages(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public boolean updatePage(Notebook notebook, PageKey pageKey) {
    return DMSCoreJNI.FileSystemProvider_updatePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, PageKey.getCPtr(pageKey), pageKey);
  }

  public void updateLocalNotebook(Notebook notebook) {
    DMSCoreJNI.FileSystemProvider_updateLocalNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public void prepareNotebookForUpload(NotebookKey key, String name) {
    DMSCoreJNI.FileSystemProvider_prepareNotebookForUpload(swigCPtr, this, NotebookKey.getCPtr(key), key, name.getBytes());
  }

  public void prepareForDownload(NotebookKey key) {
    DMSCoreJNI.FileSystemProvider_prepareForDownload(swigCPtr, this, NotebookKey.getCPtr(key), key);
  }

  /**
   * Static: no provider instance is involved, only the encoded path.
   */
  public static boolean cleanTemporaryFile(String tempPath) {
    return DMSCoreJNI.FileSystemProvider_cleanTemporaryFile(tempPath.getBytes());
  }

  public List<Notebook> listNotebooks(String collectionPath, int recursionLevel) {
    // recursionLevel is forwarded as is; the result is an owned vector wrapper.
    return new SWIGVectorNotebook(DMSCoreJNI.FileSystemProvider_listNotebooks(swigCPtr, this, collectionPath.getBytes(), recursionLevel), true);
  }

  public List<Notebook> listNotebook(String collectionPath) {
    return new SWIGVectorNotebook(DMSCoreJNI.FileSystemProvider_listNotebook(swigCPtr, this, collectionPath.getBytes()), true);
  }

  public List<Notebook> listAllNotebooks() {
    return new SWIGVectorNotebook(DMSCoreJNI.FileSystemProvider_listAllNotebooks(swigCPtr, this), true);
  }

  /**
   * Overload of the no-argument listCollections that forwards the updateCollections flag.
   */
  public List<Collection> listCollections(boolean updateCollections) {
    return new SWIGVectorCollection(DMSCoreJNI.FileSystemProvider_listCollections__SWIG_1(swigCPtr, this, updateCollections), true);
  }

  public FileNotebook findNotebook(String pathBuffer) {
    long cPtr = DMSCoreJNI.FileSystemProvider_findNotebook(swigCPtr, this, pathBuffer.getBytes());
    // Unlike createNotebook, the result is an owning FileNotebook and is not checked for its
    // notebook type.
    return (cPtr == 0) ? null : new FileNotebook(cPtr, true);
  }

  /**
   * Overload that identifies source and target by key instead of by notebook and collections.
   */
  public boolean moveNotebook(NotebookKey sourceKey, NotebookKey targetkey) {
    return DMSCoreJNI.FileSystemProvider_moveNotebook__SWIG_1(swigCPtr, this, NotebookKey.getCPtr(sourceKey), sourceKey, NotebookKey.getCPtr(targetkey), targetkey);
  }

  public void updateDocumentInfo(FileNotebook notebook) {
    DMSCoreJNI.FileSystemProvider_updateDocumentInfo(swigCPtr, this, FileNotebook.getCPtr(notebook), notebook);
  }

  public boolean fileExists(String path) {
    return DMSCoreJNI.FileSystemProvider_fileExists(swigCPtr, this, path.getBytes());
  }

  public static String getCollectionPathFromNotebookPath(String notebookPath) {
    // Static path helper: encodes with the default charset and decodes the result as UTF-8, so it
    // needs no provider instance.
    return new String(DMSCoreJNI.FileSystemProvider_getCollectionPathFromNotebookPath(notebookPath.getBytes()), java.nio.charset.StandardCharsets.UTF_8);
  }

  public static String getCollectionNameFromNotebookPath(String notebookPath) {
    return new String(DMSCoreJNI.FileSystemProvider_getCollectionNameFromNotebookPath(notebookPath.getBytes()), java.nio.charset.StandardCharsets.UTF_8);
  }

  public static String getCollectionNameFromCollectionPath(String collectionPath) {
    return new String(DMSCoreJNI.FileSystemProvider_getCollectionNameFromCollectionPath(collectionPath.getBytes()), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * Static; both paths are encoded and passed together, with no provider instance.
   */
  public static boolean isNeboFile(String basePath, String path) {
    return DMSCoreJNI.FileSystemProvider_isNeboFile(basePath.getBytes(), path.getBytes());
  }

  /**
   * Static; the result is the native boolean, with no exception on failure.
   */
  public static boolean copy(String srcPath, String dstDir, String dstFilename) {
    return DMSCoreJNI.FileSystemProvider_copy(srcPath.getBytes(), dstDir.getBytes(), dstFilename.getBytes());
  }

  public String rootPath() {
    // Read from the native object on every call; nothing is cached in Java.
    return new String(DMSCoreJNI.FileSystemProvider_rootPath(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

}
