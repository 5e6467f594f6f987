/*
 * Java facade for a native Google Drive provider. Each method forwards to DMSCoreJNI with the
 * provider pointer, converts string arguments to bytes and decodes returned bytes as UTF-8.
 * Collections and notebooks cross the boundary as vector wrappers. Some methods copy a Java list
 * into a new vector, call native code, then refill the caller's list from that vector. The
 * callback given at construction is handed to the native provider, and static helpers expose
 * version strings and the cache file.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.atk.core.Json;
import com.evtatec.snt.core.CollectionKey;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class GDriveProvider extends CloudProvider
{
  private transient long swigCPtr;

  private transient boolean swigCMemOwnDerived;

  public GDriveProvider(long cPtr, boolean cMemoryOwn)
  {
    // As with notebooks, the base wrapper owns the upcast pointer, while cMemoryOwn applies only
    // to the derived provider pointer.
    super(DMSCoreJNI.GDriveProvider_SWIGSmartPtrUpcast(cPtr),
        true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GDriveProvider obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize()
  {
    delete();
  }

  /**
   * The derived provider is freed before the base wrapper's delete runs. Ownership is cleared
   * first, so a repeated call or finalize does nothing natively.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwnDerived)
      {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_GDriveProvider(swigCPtr);
      }

      swigCPtr = 0;
    }
    super.delete();
  }

  public static String getGDRIVE_DMS_VERSION()
  {
    return new String(DMSCoreJNI.GDriveProvider_GDRIVE_DMS_VERSION_get(), StandardCharsets.UTF_8);
  }

  public static String getGDRIVE_MIGRATION_FILE_VERSION()
  {
    return new String(DMSCoreJNI.GDriveProvider_GDRIVE_MIGRATION_FILE_VERSION_get(), StandardCharsets.UTF_8);
  }

  public GDriveProvider(String app, String secret, String config, String version, IGDriveProviderCallback provider)
  {
    // The callback object goes straight to the native constructor, and the new wrapper owns the
    // native provider.
    this(DMSCoreJNI.new_GDriveProvider(app.getBytes(), secret.getBytes(), config.getBytes(), version.getBytes(), provider), true);
  }

  public void removeProviderCallback()
  {
    DMSCoreJNI.GDriveProvider_removeProviderCallback(swigCPtr, this);
  }

  public String token()
  {
    return new String(DMSCoreJNI.GDriveProvider_token(swigCPtr, this),
        StandardCharsets.UTF_8);
  }

  public void setToken(String token)
  {
    DMSCoreJNI.GDriveProvider_setToken(swigCPtr, this, token.getBytes());
  }

  public Json transformAllModelToJson(List<Collection> value)
  {
    // The list is copied into a native vector. In finally the caller's list is cleared and
    // refilled from that vector, even when the call throws. For example, passing [a, b] leaves the
    // list holding the vector's elements, still [a, b] if native code changed nothing.
    SWIGVectorCollection value1 = new SWIGVectorCollection(value);
    try
    {
      // The returned Json owns the native JSON object.
      return new Json(DMSCoreJNI.GDriveProvider_transformAllModelToJson(swigCPtr, this,
          SWIGVectorCollection.getCPtr(value1), value1), true);
    }
    finally
    {
      value.clear();
      value.addAll(value1);
    }
  }

  public List<Collection> parseContentFromJson(Json json, boolean bounding)
  {
    // The owned vector wrapper backs the returned list directly.
    return new SWIGVectorCollection(
        DMSCoreJNI.GDriveProvider_parseContentFromJson(swigCPtr, this,
            Json.getCPtr(json), json, bounding),
        true);
  }

  public static String gdriveCacheFilePath()
  {
    return new String(DMSCoreJNI.GDriveProvider_gdriveCacheFilePath(), StandardCharsets.UTF_8);
  }

  public static void deleteCache(String version)
  {
    DMSCoreJNI.GDriveProvider_deleteCache(version.getBytes());
  }

  public List<Collection> listCollections()
  {
    return new SWIGVectorCollection(DMSCoreJNI.GDriveProvider_listCollections(swigCPtr, this), true);
  }

  public List<Notebook> listNewCollections(List<Collection> value1)
  {
    // Uses the same copy-and-refill steps as transformAllModelToJson: value1 is cleared and
    // refilled from value2 after the native call, whether or not it throws.
    SWIGVectorCollection value2 = new SWIGVectorCollection(value1);
    try
    {
      return new SWIGVectorNotebook(
              DMSCoreJNI.GDriveProvider_listNewCollections(swigCPtr, this,
              SWIGVectorCollection.getCPtr(value2), value2), true);
    }
    finally
    {
      value1.clear();
      value1.addAll(value2);
    }
  }

  public void clear()
  {
    DMSCoreJNI.GDriveProvider_clear(swigCPtr, this);
  }

  public Collection createCollection(CollectionKey key)
  {
    long cPtr = DMSCoreJNI.GDriveProvider_createCollection(swigCPtr, this, CollectionKey.getCPtr(key), key);
    // Null when the native call returns zero; otherwise the returned wrapper owns the new
    // collection.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public boolean deleteCollection(Collection collection)
  {
    return DMSCoreJNI.GDriveProvider_deleteCollection(swigCPtr, this,
        Collection.getCPtr(collection), collection);
  }

  public boolean moveCollection(Collection collection, String path)
  {
    return DMSCoreJNI.GDriveProvider_moveCollection(swigCPtr, this,
        Collection.getCPtr(collection), collection, path.getBytes());
  }

  public boolean moveNotebook(Notebook notebook, Collection origin,
                              Collection destination)
  {
    return DMSCoreJNI.GDriveProvider_moveNotebook(swigCPtr, this,
        Notebook.getCPtr(notebook), notebook,
        Collection.getCPtr(origin), origin,
        Collection.getCPtr(destination), destination);
  }

  public Notebook createNotebook(NotebookCreationInfo info)
  {
    long cPtr = DMSCoreJNI.GDriveProvider_createNotebook(swigCPtr, this, NotebookCreationInfo.getCPtr(info), info);
    // Zero means the native side produced no notebook.
    if (cPtr == 0)
    {
      return null;
    }

    // A temporary base wrapper without ownership reads the notebook type so the matching subclass
    // wrapper can be built over the same pointer. For example, GDRIVE yields a GDriveNotebook. Any
    // other type returns null.
    switch (new Notebook(cPtr, false).getNotebookType())
    {
      case FILE:
        // Each wrapper here is built with ownership false, so its delete does not free the derived
        // native notebook.
        return new FileNotebook(cPtr, false);

      case DROPBOX:
        return new DropboxNotebook(cPtr, false);

      case GDRIVE:
        return new GDriveNotebook(cPtr, false);

      default:
        return null;
    }
  }

  public boolean deleteNotebook(Notebook notebook)
  {
    return DMSCoreJNI.GDriveProvider_deleteNotebook(swigCPtr, this,
        Notebook.getCPtr(notebook), notebook);
  }

  public List<Notebook> deleteNotebooks(List<Notebook> value)
  {
    // The list is copied into a native vector. Unlike the collection methods, the caller's list is
    // not refilled afterwards; the result is a separate owned vector.
    SWIGVectorNotebook value1 = new SWIGVectorNotebook(value);
    return new SWIGVectorNotebook(DMSCoreJNI.GDriveProvider_deleteNotebooks(swigCPtr, this,
            SWIGVectorNotebook.getCPtr(value1), value1), true);
  }

  public boolean updateNotebook(String id, Notebook notebook, NotebookAction action)
  {
    return DMSCoreJNI.GDriveProvider_updateNotebook(swigCPtr, this, id.getBytes(),
        Notebook.getCPtr(notebook), notebook, action.swigValue());
  }

  public void syncAllNotebooks(List<Collection> value)
  {
    // The vector copy is passed to native code, and the caller's list is left as it was.
    SWIGVectorCollection value1 = new SWIGVectorCollection(value);
    DMSCoreJNI.GDriveProvider_syncAllNotebooks(swigCPtr, this,
        SWIGVectorCollection.getCPtr(value1), value1);
  }

  public void syncNotebook(Collection collection, Notebook notebook, NotebookAction action)
  {
    DMSCoreJNI.GDriveProvider_syncNotebook(swigCPtr, this,
        Collection.getCPtr(collection), collection,
        Notebook.getCPtr(notebook), notebook, action.swigValue());
  }

  public void cancelNotebookSync(Notebook notebook)
  {
    DMSCoreJNI.GDriveProvider_cancelNotebookSync(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public void cancelNotebooksSync(List<Notebook> value)
  {
    SWIGVectorNotebook value1 = new SWIGVectorNotebook(value);
    DMSCoreJNI.GDriveProvider_cancelNotebooksSync(swigCPtr, this,
        SWIGVectorNotebook.getCPtr(value1), value1);
  }

  public void fireCloudUpdate()
  {
    DMSCoreJNI.GDriveProvider_fireCloudUpdate(swigCPtr, this);
  }

  public void setNotebookSyncMode(Notebook notebook, SyncMode mode)
  {
    DMSCoreJNI.GDriveProvider_setNotebookSyncMode(swigCPtr, this, Notebook.getCPtr(notebook), notebook, mode.swigValue());
  }

  public boolean checkMigration()
  {
    return DMSCoreJNI.GDriveProvider_checkMigration(swigCPtr, this);
  }

  public void forceNotebookSyncState(Notebook data, SyncState state)
  {
    DMSCoreJNI.GDriveProvider_forceNotebookSyncState(swigCPtr, this,
        Notebook.getCPtr(data), data, state.swigValue());
  }
}
