/*
 * Wraps a native Dropbox-backed CloudProvider and forwards each operation to native code. These
 * operations cover listing and parsing collections; creating, moving and deleting collections and
 * notebooks; syncing and cancelling sync; and static cache helpers. Java lists are copied into
 * native vectors before a call. Some methods copy the vector back into the caller's list
 * afterwards, while others leave that list as passed. The callback given at construction is passed
 * to native code, and removeProviderCallback() asks native code to drop it. Base and derived
 * pointers are kept and released separately, as in the notebook wrappers.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.atk.core.Json;
import com.evtatec.snt.core.CollectionKey;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class DropboxProvider extends CloudProvider {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public DropboxProvider(long cPtr, boolean cMemoryOwn) {
    // The base receives its own upcast pointer and always owns it; cMemoryOwn applies to the
    // derived pointer only.
    super(DMSCoreJNI.DropboxProvider_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DropboxProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_DropboxProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Releases the derived pointer first, then the base one.
    super.delete();
  }

  public static String getDROPBOX_DMS_VERSION() {
    return new String( DMSCoreJNI.DropboxProvider_DROPBOX_DMS_VERSION_get() , StandardCharsets.UTF_8);
  }

  public DropboxProvider(String appKey, String appSecret, String accessToken, String cachePath, IDropboxProviderCallback callback) {
    // Each string is converted with getBytes(), so a null key, secret, token or path throws
    // NullPointerException before the native object exists.
    this(DMSCoreJNI.new_DropboxProvider(appKey.getBytes(), appSecret.getBytes(), accessToken.getBytes(), cachePath.getBytes(), callback), true);
  }

  public void removeProviderCallback() {
    DMSCoreJNI.DropboxProvider_removeProviderCallback(swigCPtr, this);
  }

  public String cursor() {
    return new String( DMSCoreJNI.DropboxProvider_cursor(swigCPtr, this) , StandardCharsets.UTF_8);
  }

  public void setCursor(String cursor) {
    DMSCoreJNI.DropboxProvider_setCursor(swigCPtr, this, cursor.getBytes());
  }

  public List<Collection> parseContentFromJson(Json json, boolean lastSync) {
    // Returns a list wrapper that owns the native vector produced by parsing; lastSync is
    // forwarded unchanged.
    return new SWIGVectorCollection(DMSCoreJNI.DropboxProvider_parseContentFromJson(swigCPtr, this, Json.getCPtr(json), json, lastSync), true);
  }

  public Json transformAllModelToJson(List<Collection> collections) {
    // Copies the caller's list into a temporary native vector for the call.
    SWIGVectorCollection tmpCollections = new SWIGVectorCollection(collections);
    try {
      return new Json(DMSCoreJNI.DropboxProvider_transformAllModelToJson(swigCPtr, this, SWIGVectorCollection.getCPtr(tmpCollections), tmpCollections), true);
    }
    finally {
      // Runs even if the native call throws. The caller's list is replaced by the vector's
      // contents, so native changes to the vector, including added or removed entries, show up in
      // the caller's list.
      collections.clear();
      collections.addAll(tmpCollections);
    }
  }

  public List<Collection> listCollections() {
    return new SWIGVectorCollection(DMSCoreJNI.DropboxProvider_listCollections(swigCPtr, this), true);
  }

  public List<Notebook> listNewCollections(List<Collection> previousCollections) {
    // The previous collections go through the same copy-in, copy-back path as
    // transformAllModelToJson, so afterwards the caller's list reflects the native vector.
    SWIGVectorCollection tmpPreviousCollections = new SWIGVectorCollection(previousCollections);
    try {
      return new SWIGVectorNotebook(DMSCoreJNI.DropboxProvider_listNewCollections(swigCPtr, this, SWIGVectorCollection.getCPtr(tmpPreviousCollections), tmpPreviousCollections), true);
    }
    finally {
      previousCollections.clear();
      previousCollections.addAll(tmpPreviousCollections);
    }
  }

  public void clear() {
    DMSCoreJNI.DropboxProvider_clear(swigCPtr, this);
  }

  public Collection createCollection(CollectionKey key) {
    long cPtr = DMSCoreJNI.DropboxProvider_createCollection(swigCPtr, this, CollectionKey.getCPtr(key), key);
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public boolean deleteCollection(Collection col) {
    return DMSCoreJNI.DropboxProvider_deleteCollection(swigCPtr, this, Collection.getCPtr(col), col);
  }

  public boolean moveCollection(Collection col, String newName) {
    return DMSCoreJNI.DropboxProvider_moveCollection(swigCPtr, this, Collection.getCPtr(col), col, newName.getBytes());
  }

  public boolean moveNotebook(Notebook nb, Collection fromCollection, Collection toCollection) {
    return DMSCoreJNI.DropboxProvider_moveNotebook(swigCPtr, this, Notebook.getCPtr(nb), nb, Collection.getCPtr(fromCollection), fromCollection, Collection.getCPtr(toCollection), toCollection);
  }

  public Notebook createNotebook(NotebookCreationInfo info) {
    long cPtr = DMSCoreJNI.DropboxProvider_createNotebook(swigCPtr, this, NotebookCreationInfo.getCPtr(info), info);
    if (cPtr == 0) {
      return null;
    }
    // A temporary non-owning wrapper only reads the native type. The final wrapper is built only
    // for FILE, DROPBOX or GDRIVE, so any other type returns null even though a native notebook
    // was created. None of the returned wrappers own the derived pointer.
    Notebook ret = new Notebook(cPtr, false);
    switch (ret.getNotebookType()) {
      case FILE:
        return new FileNotebook(cPtr, false);
      case DROPBOX:
        return new DropboxNotebook(cPtr, false);
      case GDRIVE:
        return new GDriveNotebook(cPtr, false);
    }
    return null;
  }

  public boolean deleteNotebook(Notebook nb) {
    return DMSCoreJNI.DropboxProvider_deleteNotebook(swigCPtr, this, Notebook.getCPtr(nb), nb);
  }

  public boolean updateNotebook(String oldName, Notebook nb, NotebookAction whatToDo) {
    // whatToDo is sent as its integer value; a null action throws NullPointerException.
    return DMSCoreJNI.DropboxProvider_updateNotebook(swigCPtr, this, oldName.getBytes(), Notebook.getCPtr(nb), nb, whatToDo.swigValue());
  }

  public void syncAllNotebooks(List<Collection> collections) {
    // Unlike transformAllModelToJson, the temporary vector is not copied back, so native changes
    // to it never reach the caller's list.
    SWIGVectorCollection tmpCollections = new SWIGVectorCollection(collections);
    DMSCoreJNI.DropboxProvider_syncAllNotebooks(swigCPtr, this, SWIGVectorCollection.getCPtr(tmpCollections), tmpCollections);
  }

  public void syncNotebook(Collection collection, Notebook nb, NotebookAction whatToDo) {
    DMSCoreJNI.DropboxProvider_syncNotebook(swigCPtr, this, Collection.getCPtr(collection), collection, Notebook.getCPtr(nb), nb, whatToDo.swigValue());
  }

  public void cancelNotebookSync(Notebook nb) {
    DMSCoreJNI.DropboxProvider_cancelNotebookSync(swigCPtr, this, Notebook.getCPtr(nb), nb);
  }

  public void cancelNotebooksSync(List<Notebook> notebooks) {
    // The notebooks are copied into a native vector, and the caller's list is left as passed.
    SWIGVectorNotebook tmpNotebooks = new SWIGVectorNotebook(notebooks);
    DMSCoreJNI.DropboxProvider_cancelNotebooksSync(swigCPtr, this, SWIGVectorNotebook.getCPtr(tmpNotebooks), tmpNotebooks);
  }

  public void fireCloudUpdate() {
    DMSCoreJNI.DropboxProvider_fireCloudUpdate(swigCPtr, this);
  }

  public void setNotebookSyncMode(Notebook nb, SyncMode mode) {
    DMSCoreJNI.DropboxProvider_setNotebookSyncMode(swigCPtr, this, Notebook.getCPtr(nb), nb, mode.swigValue());
  }

  public boolean checkMigration() {
    return DMSCoreJNI.DropboxProvider_checkMigration(swigCPtr, this);
  }

  public void forceNotebookSyncState(Notebook nb, SyncState sync) {
    DMSCoreJNI.DropboxProvider_forceNotebookSyncState(swigCPtr, this, Notebook.getCPtr(nb), nb, sync.swigValue());
  }

  /**
   * These static helpers need no provider instance, and each one decodes the native bytes as
   * UTF-8.
   */
  public static String defaultCloudRootPath() {
    return new String( DMSCoreJNI.DropboxProvider_defaultCloudRootPath() , StandardCharsets.UTF_8);
  }

  public static String dropboxCacheFile() {
    return new String( DMSCoreJNI.DropboxProvider_dropboxCacheFile() , StandardCharsets.UTF_8);
  }

  public static String userHash() {
    return new String( DMSCoreJNI.DropboxProvider_userHash() , StandardCharsets.UTF_8);
  }

  public static void deleteCache(String path) {
    DMSCoreJNI.DropboxProvider_deleteCache(path.getBytes());
  }

}
