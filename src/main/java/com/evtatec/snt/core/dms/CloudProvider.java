/*
 * Wraps a native cloud provider that is held by pointer, and forwards each call to DMSCoreJNI with
 * that pointer. Arguments and results are converted at the boundary: returned strings arrive as
 * byte arrays and are decoded as UTF-8, while Java lists are copied into SWIGVector wrappers
 * before they are passed down. When the native side returns a notebook or page pointer, the
 * pointer is first wrapped without ownership to read its type, then wrapped again as the matching
 * subclass. Every method passes swigCPtr, which is 0 after delete(), so the object must not be
 * used after it is deleted.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.PageKey;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Provider keeps its own upcast pointer, while this class keeps the derived pointer and a separate
 * ownership flag for it.
 */
public class CloudProvider extends Provider {
  /**
   * Native address of the derived object; it becomes 0 once delete() has run, and later calls then
   * pass 0 to DMSCoreJNI.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper must free the derived native object; it is cleared before freeing, so a
   * second delete() cannot free the object again.
   */
  private transient boolean swigCMemOwnDerived;

  public CloudProvider(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast pointer with ownership true whatever cMemoryOwn is; only
    // swigCMemOwnDerived decides whether delete_CloudProvider runs.
    super(DMSCoreJNI.CloudProvider_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CloudProvider obj) {
    // Returns 0 for null, so callers can pass a null wrapper straight into a DMSCoreJNI call.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the wrapper is finalized; this does nothing extra if delete() already ran,
   * because the pointer is then 0.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived object first and then lets Provider release its own pointer; synchronized so
   * that the finalizer and an explicit call cannot both pass the ownership check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_CloudProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String userId() {
        // The native call returns raw bytes, which are decoded here as UTF-8.
        return new String(DMSCoreJNI.CloudProvider_userId(swigCPtr, this), StandardCharsets.UTF_8);
      }

  public void setFileSystemProvider(FileSystemProvider fsProvider) { DMSCoreJNI.CloudProvider_setFileSystemProvider(swigCPtr, this, FileSystemProvider.getCPtr(fsProvider), fsProvider); }

  public FileSystemProvider fileSystemProvider() {
    long cPtr = DMSCoreJNI.CloudProvider_fileSystemProvider(swigCPtr, this);
    // Each call builds a new wrapper that owns the returned pointer, and a 0 pointer maps to null.
    return (cPtr == 0) ? null : new FileSystemProvider(cPtr, true);
  }

  public String cloudRootPath() {
        return new String(DMSCoreJNI.CloudProvider_cloudRootPath(swigCPtr, this), StandardCharsets.UTF_8);
      }

  public void setLastSynchronizationDate(long time) { DMSCoreJNI.CloudProvider_setLastSynchronizationDate(swigCPtr, this, time); }

  public boolean hasListCollectionsBeenDone() { return DMSCoreJNI.CloudProvider_hasListCollectionsBeenDone(swigCPtr, this); }

  public void setHasListCollectionsBeenDone(boolean hasBeenDone) { DMSCoreJNI.CloudProvider_setHasListCollectionsBeenDone(swigCPtr, this, hasBeenDone); }

  public void setIsCloudEnable(boolean isCloudEnable) { DMSCoreJNI.CloudProvider_setIsCloudEnable(swigCPtr, this, isCloudEnable); }

  public boolean isCloudEnable() { return DMSCoreJNI.CloudProvider_isCloudEnable(swigCPtr, this); }

  /**
   * The returned vector is wrapped with ownership true, so the Java list owns the native vector it
   * reads from.
   */
  public List<Collection> listCollections() { return new SWIGVectorCollection(DMSCoreJNI.CloudProvider_listCollections(swigCPtr, this), true); }

  /**
   * Passes a native copy of oldCollections down, then writes the vector's final contents back into
   * the caller's list.
   */
  public List<Notebook> listNewCollections(List<Collection> oldCollections) {
    SWIGVectorCollection vector = new SWIGVectorCollection(oldCollections);
    try {
      // The result vector is owned by the returned list and exposes its elements as Notebook.
      return new SWIGVectorNotebook(DMSCoreJNI.CloudProvider_listNewCollections(swigCPtr, this, SWIGVectorCollection.getCPtr(vector), vector), true);
    } finally {
      // Runs in finally, so the caller's list is refilled from the vector even when the native
      // call throws; oldCollections must be mutable, otherwise clear() throws
      // UnsupportedOperationException.
      oldCollections.clear();
      oldCollections.addAll(vector);
    }
  }

  public void clear() { DMSCoreJNI.CloudProvider_clear(swigCPtr, this); }

  /**
   * newTitle and action are dereferenced before the native call, so null for either one throws
   * NullPointerException; a null notebook goes down as pointer 0.
   */
  public boolean updateNotebook(String newTitle, Notebook notebook, NotebookAction action) { return DMSCoreJNI.CloudProvider_updateNotebook(swigCPtr, this, newTitle.getBytes(), Notebook.getCPtr(notebook), notebook, action.swigValue()); }

  public Collection createCollection(CollectionKey key) {
    long cPtr = DMSCoreJNI.CloudProvider_createCollection(swigCPtr, this, CollectionKey.getCPtr(key), key);
    // The wrapper owns the pointer, so the native collection is freed when this Collection is
    // deleted or closed.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public boolean deleteCollection(Collection collection) { return DMSCoreJNI.CloudProvider_deleteCollection(swigCPtr, this, Collection.getCPtr(collection), collection); }

  public boolean moveCollection(Collection collection, String newRelativePath) { return DMSCoreJNI.CloudProvider_moveCollection(swigCPtr, this, Collection.getCPtr(collection), collection, newRelativePath.getBytes()); }

  public Notebook createNotebook(NotebookCreationInfo creationInfo) {
    long cPtr = DMSCoreJNI.CloudProvider_createNotebook(swigCPtr, this, NotebookCreationInfo.getCPtr(creationInfo), creationInfo);
    if (cPtr == 0) {
      return null;
    } else {
      // This temporary non-owning Notebook only reads the type; the subclass wrapper that is
      // returned is also non-owning, so Java never frees this pointer.
      com.evtatec.snt.core.dms.Notebook notebook = new Notebook(cPtr, false);
      switch (notebook.getNotebookType()) {
        case FILE:   return new FileNotebook(cPtr, false);
        case DROPBOX:   return new DropboxNotebook(cPtr, false);
        case GDRIVE:   return new GDriveNotebook(cPtr, false);
        // Any type other than FILE, DROPBOX or GDRIVE gives null, even though the native call
        // returned a non-zero pointer.
        default:   return null;
      }
    }
  }

  public boolean deleteNotebook(Notebook notebook) { return DMSCoreJNI.CloudProvider_deleteNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook); }

  public List<Notebook> deleteNotebooks(List<Notebook> notebooks) {
    // The caller's list is copied into a new vector; the caller's list is not updated afterwards,
    // and the result is a separate owning vector.
    SWIGVectorNotebook vector = new SWIGVectorNotebook(notebooks);
    return new SWIGVectorNotebook(DMSCoreJNI.CloudProvider_deleteNotebooks(swigCPtr, this, SWIGVectorNotebook.getCPtr(vector), vector), true);
  }

  public boolean moveNotebook(Notebook notebook, Collection collectionFrom, Collection collectionDest) { return DMSCoreJNI.CloudProvider_moveNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Collection.getCPtr(collectionFrom), collectionFrom, Collection.getCPtr(collectionDest), collectionDest); }

  public void saveState(List<Collection> collections) {
    // Copies collections into a vector for the call; unlike listNewCollections, nothing is copied
    // back into the caller's list.
    SWIGVectorCollection vector = new SWIGVectorCollection(collections);
    DMSCoreJNI.CloudProvider_saveState(swigCPtr, this, SWIGVectorCollection.getCPtr(vector), vector);
  }

  public void syncAllNotebooks(List<Collection> collections) {
    // Uses the same one-way copy as saveState.
    SWIGVectorCollection vector = new SWIGVectorCollection(collections);
    DMSCoreJNI.CloudProvider_syncAllNotebooks(swigCPtr, this, SWIGVectorCollection.getCPtr(vector), vector);
  }

  /**
   * opeartion must be non-null, because swigValue() is read before the call.
   */
  public void syncNotebook(Collection collection, Notebook notebook, NotebookAction opeartion) { DMSCoreJNI.CloudProvider_syncNotebook(swigCPtr, this, Collection.getCPtr(collection), collection, Notebook.getCPtr(notebook), notebook, opeartion.swigValue()); }

  public void cancelNotebookSync(Notebook notebook) { DMSCoreJNI.CloudProvider_cancelNotebookSync(swigCPtr, this, Notebook.getCPtr(notebook), notebook); }

  public long lastSynchronizationDate() { return DMSCoreJNI.CloudProvider_lastSynchronizationDate(swigCPtr, this); }

  public String getTempUploadPath(Notebook notebook) {
        return new String(DMSCoreJNI.CloudProvider_getTempUploadPath(swigCPtr, this, Notebook.getCPtr(notebook), notebook), StandardCharsets.UTF_8);
      }

  public void setNotebookSyncMode(Notebook notebook, SyncMode mode) { DMSCoreJNI.CloudProvider_setNotebookSyncMode(swigCPtr, this, Notebook.getCPtr(notebook), notebook, mode.swigValue()); }

  public boolean notebookCloudUpdated(Notebook notebook) { return DMSCoreJNI.CloudProvider_notebookCloudUpdated(swigCPtr, this, Notebook.getCPtr(notebook), notebook); }

  public boolean collectionCloudUpdated(Collection collection) { return DMSCoreJNI.CloudProvider_collectionCloudUpdated(swigCPtr, this, Collection.getCPtr(collection), collection); }

  public boolean checkMigration() { return DMSCoreJNI.CloudProvider_checkMigration(swigCPtr, this); }

  public List<Operation> listOperations() { return new SWIGVectorOperation(DMSCoreJNI.CloudProvider_listOperations(swigCPtr, this), true); }

  public boolean addOperation(Operation operation) { return DMSCoreJNI.CloudProvider_addOperation(swigCPtr, this, Operation.getCPtr(operation), operation); }

  public boolean removeOperation(Operation operation) { return DMSCoreJNI.CloudProvider_removeOperation(swigCPtr, this, Operation.getCPtr(operation), operation); }

  public void forceNotebookSyncState(Notebook notebook, SyncState state) { DMSCoreJNI.CloudProvider_forceNotebookSyncState(swigCPtr, this, Notebook.getCPtr(notebook), notebook, state.swigValue()); }

  public boolean syncCollections() { return DMSCoreJNI.CloudProvider_syncCollections(swigCPtr, this); }

  public boolean updateNotebookColor(Notebook notebook, int color) { return DMSCoreJNI.CloudProvider_updateNotebookColor(swigCPtr, this, Notebook.getCPtr(notebook), notebook, color); }

  /**
   * title is converted with getBytes(), so a null title throws before the native call is made.
   */
  public boolean updatePageTitle(Notebook notebook, Page page, String title) { return DMSCoreJNI.CloudProvider_updatePageTitle(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page, title.getBytes()); }

  public boolean setBackgroundColor(Page page, int color) { return DMSCoreJNI.CloudProvider_setBackgroundColor(swigCPtr, this, Page.getCPtr(page), page, color); }

  public boolean setBackgroundPattern(Page page, String uri) { return DMSCoreJNI.CloudProvider_setBackgroundPattern(swigCPtr, this, Page.getCPtr(page), page, uri.getBytes()); }

  public boolean updateLanguage(Notebook notebook, String language) { return DMSCoreJNI.CloudProvider_updateLanguage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, language.getBytes()); }

  /**
   * This overload also forwards a progress callback pointer. The three createPage overloads differ
   * only in which trailing arguments reach the native side, and each one dereferences pageType,
   * plus content where it is taken.
   */
  public Page createPage(Notebook notebook, int pageNumber, PageType pageType, String content, SWIGTYPE_p_atk__core__CancelableTaskProgressCallback callback) {
    long cPtr = DMSCoreJNI.CloudProvider_createPage__SWIG_0(swigCPtr, this, Notebook.getCPtr(notebook), notebook, pageNumber, pageType.swigValue(), content.getBytes(), SWIGTYPE_p_atk__core__CancelableTaskProgressCallback.getCPtr(callback));
    if (cPtr == 0) {
      return null;
    } else {
      // Dispatches on pageCloudType: FILE gives FilePage, CLOUD gives CloudPage and anything else
      // gives null; every wrapper built here is non-owning.
      com.evtatec.snt.core.dms.Page page = new Page(cPtr, false);
      switch (page.pageCloudType()) {
        case FILE:   return new FilePage(cPtr, false);
        case CLOUD:   return new CloudPage(cPtr, false);
        default:   return null;
      }
    }
  }

  /**
   * Same as the callback overload, but without passing a callback.
   */
  public Page createPage(Notebook notebook, int pageNumber, PageType pageType, String content) {
    long cPtr = DMSCoreJNI.CloudProvider_createPage__SWIG_1(swigCPtr, this, Notebook.getCPtr(notebook), notebook, pageNumber, pageType.swigValue(), content.getBytes());
    if (cPtr == 0) {
      return null;
    } else {
      com.evtatec.snt.core.dms.Page page = new Page(cPtr, false);
      switch (page.pageCloudType()) {
        case FILE:   return new FilePage(cPtr, false);
        case CLOUD:   return new CloudPage(cPtr, false);
        default:   return null;
      }
    }
  }

  /**
   * Passes neither content nor callback; the result is dispatched by page cloud type as above.
   */
  public Page createPage(Notebook notebook, int pageNumber, PageType pageType) {
    long cPtr = DMSCoreJNI.CloudProvider_createPage__SWIG_2(swigCPtr, this, Notebook.getCPtr(notebook), notebook, pageNumber, pageType.swigValue());
    if (cPtr == 0) {
      return null;
    } else {
      com.evtatec.snt.core.dms.Page page = new Page(cPtr, false);
      switch (page.pageCloudType()) {
        case FILE:   return new FilePage(cPtr, false);
        case CLOUD:   return new CloudPage(cPtr, false);
        default:   return null;
      }
    }
  }

  public boolean deletePage(Notebook notebook, Page page) { return DMSCoreJNI.CloudProvider_deletePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page); }

  /**
   * clean and createBackup are passed through unchanged, and the resulting page is wrapped by
   * cloud type as in createPage.
   */
  public Page importPage(Notebook destNotebook, Page page, Notebook sourceNotebook, boolean clean, boolean createBackup) {
    long cPtr = DMSCoreJNI.CloudProvider_importPage(swigCPtr, this, Notebook.getCPtr(destNotebook), destNotebook, Page.getCPtr(page), page, Notebook.getCPtr(sourceNotebook), sourceNotebook, clean, createBackup);
    if (cPtr == 0) {
      return null;
    } else {
      com.evtatec.snt.core.dms.Page tmpPage = new Page(cPtr, false);
      switch (tmpPage.pageCloudType()) {
        case FILE:   return new FilePage(cPtr, false);
        case CLOUD:   return new CloudPage(cPtr, false);
        default:   return null;
      }
    }
  }

  public Page duplicatePage(Notebook notebook, Page page, int newPageNumber) {
    long cPtr = DMSCoreJNI.CloudProvider_duplicatePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page, newPageNumber);
    if (cPtr == 0) {
      return null;
    } else {
      com.evtatec.snt.core.dms.Page tmpPage = new Page(cPtr, false);
      switch (tmpPage.pageCloudType()) {
        case FILE:   return new FilePage(cPtr, false);
        case CLOUD:   return new CloudPage(cPtr, false);
        default:   return null;
      }
    }
  }

  public List<Page> duplicatePages(Notebook notebook, List<Page> pages) {
    // Copies the pages into a new vector; the returned list owns a separate result vector.
    SWIGVectorPage vector = new SWIGVectorPage(pages);
    return new SWIGVectorPage(DMSCoreJNI.CloudProvider_duplicatePages(swigCPtr, this, Notebook.getCPtr(notebook), notebook, SWIGVectorPage.getCPtr(vector), vector), true);
  }

  public Page createSiblingPage(Notebook notebook, Page page) {
    long cPtr = DMSCoreJNI.CloudProvider_createSiblingPage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page);
    if (cPtr == 0) {
      return null;
    } else {
      com.evtatec.snt.core.dms.Page newPage = new Page(cPtr, false);
      switch (newPage.pageCloudType()) {
        case FILE:   return new FilePage(cPtr, false);
        case CLOUD:   return new CloudPage(cPtr, false);
        default:   return null;
      }
    }
  }

  /**
   * delta is passed unchanged, and the page that comes back is wrapped again by cloud type, as in
   * createPage.
   */
  public Page movePage(Notebook notebook, Page page, int delta) {
    long cPtr = DMSCoreJNI.CloudProvider_movePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Page.getCPtr(page), page, delta);
    if (cPtr == 0) {
      return null;
    } else {
      com.evtatec.snt.core.dms.Page tmpPage = new Page(cPtr, false);
      switch (tmpPage.pageCloudType()) {
        case FILE:   return new FilePage(cPtr, false);
        case CLOUD:   return new CloudPage(cPtr, false);
        default:   return null;
      }
    }
  }

  public boolean loadPages(Notebook notebook) { return DMSCoreJNI.CloudProvider_loadPages(swigCPtr, this, Notebook.getCPtr(notebook), notebook); }

  public boolean updatePage(Notebook notebook, PageKey pageKey) { return DMSCoreJNI.CloudProvider_updatePage(swigCPtr, this, Notebook.getCPtr(notebook), notebook, PageKey.getCPtr(pageKey), pageKey); }

}
