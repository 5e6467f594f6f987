/*
 * Wraps a native document-management engine through JNI. Each instance holds an address into
 * native memory, and the instance methods other than delete and finalize pass that address, with
 * the wrapper itself, to a matching static entry point in NeboDMSJNI. The engine comes from create
 * and is then used for collections, notebooks and pages, thumbnails, backups, cloud sync, trash
 * and export. Results come back as new wrappers built from native addresses, as enum codes, or as
 * byte arrays decoded as UTF-8. String arguments are encoded with String.getBytes() using the
 * platform default charset, and Java lists are copied into SWIG vector wrappers before each call.
 */
package com.evtatec.snt.dms;

import com.evtatec.atk.core.CustomResource;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.ICancelableTaskProgressCallback;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.MimeType;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorMimeType;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.DisplayContext;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.ExportController;
import com.evtatec.snt.core.IRendererListener;
import com.evtatec.snt.core.IThumbnailerNotificationListener;
import com.evtatec.snt.core.NeboSanitizer;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageControllerSanitized;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.core.RecoContext;
import com.evtatec.snt.core.SWIGOptionContext;
import com.evtatec.snt.core.SWIGVectorCollectionKey;
import com.evtatec.snt.core.SWIGVectorColors;
import com.evtatec.snt.core.SWIGVectorNotebookKey;
import com.evtatec.snt.core.SWIGVectorPageKey;
import com.evtatec.snt.core.SearchController;
import com.evtatec.snt.core.Thumbnailer;

import java.nio.charset.StandardCharsets;

/**
 * Instances normally come from create, which marks them as owning their native object. The public
 * constructor lets any caller wrap an existing address with either ownership setting.
 */
public class DMS {
  /**
   * Address of the native engine. It is zero after delete has run, and transient keeps it out of
   * default Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native object. delete clears it so that the native
   * destructor runs at most once from this wrapper.
   */
  private transient boolean swigCMemOwn;

  /**
   * Stores the address as given, with no check. Passing true makes a later delete or finalize free
   * that native object, so two owning wrappers for one address would each try to free it.
   */
  public DMS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns zero for a null reference, so native code receives a null address and no
   * NullPointerException is raised in Java.
   */
  public static long getCPtr(DMS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory when the collector finalizes the wrapper, if delete was not already
   * called. delete zeroes the address, so the two paths cannot free twice.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a caller thread and the finalizer cannot both see a nonzero address and
   * free it. For example, on an owning wrapper the first call frees the object and zeroes the
   * address, and a second call finds zero and returns at once. A non-owning wrapper only forgets
   * its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native destructor runs. If that call throws, the address
        // stays nonzero, but no later call retries the free.
        swigCMemOwn = false;
        NeboDMSJNI.delete_DMS(swigCPtr);
      }
      // Zeroed whether or not the wrapper owned the object, so any method called afterwards passes
      // a zero address to native code.
      swigCPtr = 0;
    }
  }

  /**
   * Builds the engine from a configuration. A zero native result becomes null, so callers must
   * check for it. A non-null result owns its native object.
   */
  public static DMS create(DMSConfiguration conf) {
    long cPtr = NeboDMSJNI.DMS_create(DMSConfiguration.getCPtr(conf), conf);
    return (cPtr == 0) ? null : new DMS(cPtr, true);
  }

  /**
   * Static, so it needs only a configuration and no engine instance. The native reply arrives as
   * bytes and is decoded as UTF-8.
   */
  public static String checkDatabaseSchema(DMSConfiguration dmsconf) {
    return new String(NeboDMSJNI.DMS_checkDatabaseSchema(DMSConfiguration.getCPtr(dmsconf), dmsconf), StandardCharsets.UTF_8);
  }

  /**
   * The flag is forwarded as given. The no-argument overload below calls a separate native entry
   * point, so its behaviour is set on the native side and not in this class.
   */
  public void stop(boolean synchronous) {
    NeboDMSJNI.DMS_stop__SWIG_0(swigCPtr, this, synchronous);
  }

  public void stop() {
    NeboDMSJNI.DMS_stop__SWIG_1(swigCPtr, this);
  }

  public void restart() {
    NeboDMSJNI.DMS_restart(swigCPtr, this);
  }

  public void resetListener() {
    NeboDMSJNI.DMS_resetListener(swigCPtr, this);
  }

  /**
   * Listener objects are handed to native code as Java objects, with no conversion. Adding and
   * removing are separate native calls.
   */
  public void addDMSListener(IDMSListener l) {
    NeboDMSJNI.DMS_addDMSListener(swigCPtr, this, l);
  }

  public void removeDMSListener(IDMSListener l) {
    NeboDMSJNI.DMS_removeDMSListener(swigCPtr, this, l);
  }

  /**
   * Follows the pattern used for all pointer results here: a zero address becomes null, and any
   * other address gets a fresh owning wrapper on every call.
   */
  public Thumbnailer thumbnailer() {
    long cPtr = NeboDMSJNI.DMS_thumbnailer(swigCPtr, this);
    return (cPtr == 0) ? null : new Thumbnailer(cPtr, true);
  }

  /**
   * The two overloads take either a full view transform or a target width and height. Both return
   * the native success flag unchanged.
   */
  public boolean createThumbnail(PageKey key, ViewTransform xform, boolean dropIfRequired) {
    return NeboDMSJNI.DMS_createThumbnail__SWIG_0(swigCPtr, this, PageKey.getCPtr(key), key, ViewTransform.getCPtr(xform), xform, dropIfRequired);
  }

  public boolean createThumbnail(PageKey key, float width, float height) {
    return NeboDMSJNI.DMS_createThumbnail__SWIG_1(swigCPtr, this, PageKey.getCPtr(key), key, width, height);
  }

  /**
   * Builds a thumbnail path for one page and version. The version is a Java long passed through
   * unchanged, and the reply is decoded as UTF-8.
   */
  public String thumbnailPath(PageKey key, long version) {
    return new String(NeboDMSJNI.DMS_thumbnailPath(swigCPtr, this, PageKey.getCPtr(key), key, version), StandardCharsets.UTF_8);
  }

  /**
   * Static and engine-free. A null argument throws NullPointerException from getBytes before any
   * native call is made.
   */
  public static void clearThumbnails(String thumbnailDirPath, String immutableKey) {
    NeboDMSJNI.DMS_clearThumbnails(thumbnailDirPath.getBytes(), immutableKey.getBytes());
  }

  /**
   * The directory string is encoded with the default charset, and the policy object is passed
   * through to native code unchanged.
   */
  public void setThumbnailConfiguration(float maxWidth, float maxHeight, String thumbnailDir, IColorInversionPolicy policy) {
    NeboDMSJNI.DMS_setThumbnailConfiguration(swigCPtr, this, maxWidth, maxHeight, thumbnailDir.getBytes(), policy);
  }

  public void addThumbnailNotificationListener(IThumbnailerNotificationListener listener) {
    NeboDMSJNI.DMS_addThumbnailNotificationListener(swigCPtr, this, listener);
  }

  public void removeThumbnailNotificationListener(IThumbnailerNotificationListener listener) {
    NeboDMSJNI.DMS_removeThumbnailNotificationListener(swigCPtr, this, listener);
  }

  /**
   * Restarting and stopping the thumbnailer are separate native calls. Nothing in this class
   * tracks whether it is running.
   */
  public void restartThumbnailer() {
    NeboDMSJNI.DMS_restartThumbnailer(swigCPtr, this);
  }

  public void stopThumbnailer() {
    NeboDMSJNI.DMS_stopThumbnailer(swigCPtr, this);
  }

  /**
   * Returns null when the native address is zero. Otherwise it returns a new owning controller
   * wrapper on each call.
   */
  public NeboBackupController createBackupController() {
    long cPtr = NeboDMSJNI.DMS_createBackupController(swigCPtr, this);
    return (cPtr == 0) ? null : new NeboBackupController(cPtr, true);
  }

  /**
   * Both path strings are encoded to bytes. The native reply is decoded as UTF-8 into the returned
   * String.
   */
  public String backupDataStructure(String destinationPath, String exportZip) {
    return new String(NeboDMSJNI.DMS_backupDataStructure(swigCPtr, this, destinationPath.getBytes(), exportZip.getBytes()), StandardCharsets.UTF_8);
  }

  public String dumpCloudV1(String destinationPath) {
    return new String(NeboDMSJNI.DMS_dumpCloudV1(swigCPtr, this, destinationPath.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Static, so no engine instance is needed. All three strings are encoded before the call, and a
   * null one throws first.
   */
  public static void rawDataBackup(String destinationPath, String zipDestination, String uuid) {
    NeboDMSJNI.DMS_rawDataBackup(destinationPath.getBytes(), zipDestination.getBytes(), uuid.getBytes());
  }

  /**
   * A new owning DocumentController wrapper is returned on each call, or null for a zero address.
   */
  public DocumentController documentController() {
    long cPtr = NeboDMSJNI.DMS_documentController(swigCPtr, this);
    return (cPtr == 0) ? null : new DocumentController(cPtr, true);
  }

  public void setTypesetListener(ITypesetListener l) {
    NeboDMSJNI.DMS_setTypesetListener(swigCPtr, this, l);
  }

  /**
   * Copies the Java list into a native string vector first. The vector wrapper is passed alongside
   * its address so that it stays reachable until the call returns.
   */
  public void setConfsDir(java.util.List<String> confsDir) {
    SWIGVectorString vector_confsDir = new SWIGVectorString(confsDir);
    NeboDMSJNI.DMS_setConfsDir(swigCPtr, this, SWIGVectorString.getCPtr(vector_confsDir), vector_confsDir);
  }

  public void setConflictRenamePattern(String pattern) {
    NeboDMSJNI.DMS_setConflictRenamePattern(swigCPtr, this, pattern.getBytes());
  }

  /**
   * With a path, that path is forwarded. The no-argument overload calls a different native entry
   * point that takes no path.
   */
  public void recoverLostTemporarySaves(String path) {
    NeboDMSJNI.DMS_recoverLostTemporarySaves__SWIG_0(swigCPtr, this, path.getBytes());
  }

  public void recoverLostTemporarySaves() {
    NeboDMSJNI.DMS_recoverLostTemporarySaves__SWIG_1(swigCPtr, this);
  }

  /**
   * Same split as above: one overload forwards an encoded path and the other calls a path-less
   * native entry point.
   */
  public void recoverOrphanNotebooks(String notebookPath) {
    NeboDMSJNI.DMS_recoverOrphanNotebooks__SWIG_0(swigCPtr, this, notebookPath.getBytes());
  }

  public void recoverOrphanNotebooks() {
    NeboDMSJNI.DMS_recoverOrphanNotebooks__SWIG_1(swigCPtr, this);
  }

  public void setPageCorruptionListener(IPageCorruptionListener l) {
    NeboDMSJNI.DMS_setPageCorruptionListener(swigCPtr, this, l);
  }

  /**
   * This overload passes an interface object. A second overload further down takes a wrapper
   * passed by address.
   */
  public void setCloudDriveInterface(ICloudDriveInterface i) {
    NeboDMSJNI.DMS_setCloudDriveInterface__SWIG_0(swigCPtr, this, i);
  }

  /**
   * The resource identifier is a Java long forwarded unchanged, and the native boolean is returned
   * as is.
   */
  public boolean hasMultiEditor(long resource) {
    return NeboDMSJNI.DMS_hasMultiEditor(swigCPtr, this, resource);
  }

  /**
   * The flag is forwarded. The no-argument overload calls a separate native entry point.
   */
  public void syncAllNotebooks(boolean downloadOnly) {
    NeboDMSJNI.DMS_syncAllNotebooks__SWIG_0(swigCPtr, this, downloadOnly);
  }

  public void syncAllNotebooks() {
    NeboDMSJNI.DMS_syncAllNotebooks__SWIG_1(swigCPtr, this);
  }

  /**
   * Sync and cancel for a single notebook take its key by address. The whole-store variants take
   * no key.
   */
  public void syncNotebook(NotebookKey key) {
    NeboDMSJNI.DMS_syncNotebook(swigCPtr, this, NotebookKey.getCPtr(key), key);
  }

  public void cancelSync() {
    NeboDMSJNI.DMS_cancelSync(swigCPtr, this);
  }

  public boolean resumeSync() {
    return NeboDMSJNI.DMS_resumeSync(swigCPtr, this);
  }

  public void cancelNotebookSync(NotebookKey key) {
    NeboDMSJNI.DMS_cancelNotebookSync(swigCPtr, this, NotebookKey.getCPtr(key), key);
  }

  /**
   * Blocks the calling thread for as long as the native wait runs. waitForPendingSaves behaves the
   * same way for saves.
   */
  public void waitForOngoingSync() {
    NeboDMSJNI.DMS_waitForOngoingSync(swigCPtr, this);
  }

  public void waitForPendingSaves() {
    NeboDMSJNI.DMS_waitForPendingSaves(swigCPtr, this);
  }

  /**
   * Returns the native value as a Java long with no conversion.
   */
  public long lastSynchronizationDate() {
    return NeboDMSJNI.DMS_lastSynchronizationDate(swigCPtr, this);
  }

  /**
   * The native integer is mapped back to a DMSSyncState constant through swigToEnum. A per-uuid
   * overload further down returns SyncState instead.
   */
  public DMSSyncState syncState() {
    return DMSSyncState.swigToEnum(NeboDMSJNI.DMS_syncState__SWIG_0(swigCPtr, this));
  }

  public boolean isLastSyncActionAUserAction() {
    return NeboDMSJNI.DMS_isLastSyncActionAUserAction(swigCPtr, this);
  }

  /**
   * Returns the native count unchanged as a Java long.
   */
  public long numberOfnotebookToSync() {
    return NeboDMSJNI.DMS_numberOfnotebookToSync(swigCPtr, this);
  }

  public void clearCache() {
    NeboDMSJNI.DMS_clearCache(swigCPtr, this);
  }

  /**
   * Returns the native debug text decoded as UTF-8.
   */
  public String debugSyncStates() {
    return new String(NeboDMSJNI.DMS_debugSyncStates(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public boolean isCloudEnabled() {
    return NeboDMSJNI.DMS_isCloudEnabled(swigCPtr, this);
  }

  public boolean allowCloudAction() {
    return NeboDMSJNI.DMS_allowCloudAction(swigCPtr, this);
  }

  /**
   * The callback is optional. The one-argument overload calls its own native entry point with the
   * logger only.
   */
  public boolean migrateToV2(IDMSMigrationToV2LogListener logger, ICancelableTaskProgressCallback callback) {
    return NeboDMSJNI.DMS_migrateToV2__SWIG_0(swigCPtr, this, logger, callback);
  }

  public boolean migrateToV2(IDMSMigrationToV2LogListener logger) {
    return NeboDMSJNI.DMS_migrateToV2__SWIG_1(swigCPtr, this, logger);
  }

  /**
   * Returns the native figure unchanged as a Java long. Nothing here converts units.
   */
  public long requiredDiskSpaceForMigrationToV2() {
    return NeboDMSJNI.DMS_requiredDiskSpaceForMigrationToV2(swigCPtr, this);
  }

  public long userNotebooksCount() {
    return NeboDMSJNI.DMS_userNotebooksCount(swigCPtr, this);
  }

  public boolean isAutoSyncEnabled() {
    return NeboDMSJNI.DMS_isAutoSyncEnabled(swigCPtr, this);
  }

  public void setAutoSyncEnabled(boolean enable) {
    NeboDMSJNI.DMS_setAutoSyncEnabled(swigCPtr, this, enable);
  }

  /**
   * The filter enum is sent as its swigValue integer, so a null filter throws NullPointerException
   * here. The native vector is wrapped in an owning SWIGVectorCollection, and that wrapper is the
   * List returned.
   */
  public java.util.List<Collection> collections(DMSFilter filter) {
    return new SWIGVectorCollection(NeboDMSJNI.DMS_collections__SWIG_0(swigCPtr, this, filter.swigValue()), true);
  }

  public java.util.List<Collection> collections() {
    return new SWIGVectorCollection(NeboDMSJNI.DMS_collections__SWIG_1(swigCPtr, this), true);
  }

  /**
   * This lookup and the two after it return null when the native address is zero. Otherwise each
   * returns a new owning Collection.
   */
  public Collection collectionForCollectionKey(CollectionKey key) {
    long cPtr = NeboDMSJNI.DMS_collectionForCollectionKey(swigCPtr, this, CollectionKey.getCPtr(key), key);
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public Collection collectionFromNotebookKey(NotebookKey key) {
    long cPtr = NeboDMSJNI.DMS_collectionFromNotebookKey(swigCPtr, this, NotebookKey.getCPtr(key), key);
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public Collection lookupCollectionByName(String name) {
    long cPtr = NeboDMSJNI.DMS_lookupCollectionByName(swigCPtr, this, name.getBytes());
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  /**
   * Unlike the lookups above, the native result is wrapped with no zero check, so a CollectionKey
   * wrapper is returned whenever the call itself does not throw.
   */
  public CollectionKey createCollection(String name) {
    return new CollectionKey(NeboDMSJNI.DMS_createCollection(swigCPtr, this, name.getBytes()), true);
  }

  /**
   * Both calls return the native success flag. The name is encoded with the default charset.
   */
  public boolean restoreCollection(CollectionKey key) {
    return NeboDMSJNI.DMS_restoreCollection(swigCPtr, this, CollectionKey.getCPtr(key), key);
  }

  public boolean renameCollection(CollectionKey key, String name) {
    return NeboDMSJNI.DMS_renameCollection(swigCPtr, this, CollectionKey.getCPtr(key), key, name.getBytes());
  }

  /**
   * Lists the notebooks in one collection. The two-argument form converts the filter to its
   * integer value first.
   */
  public java.util.List<Notebook> notebooks(CollectionKey key, DMSFilter filter) {
    return new SWIGVectorNotebook(NeboDMSJNI.DMS_notebooks__SWIG_0(swigCPtr, this, CollectionKey.getCPtr(key), key, filter.swigValue()), true);
  }

  public java.util.List<Notebook> notebooks(CollectionKey key) {
    return new SWIGVectorNotebook(NeboDMSJNI.DMS_notebooks__SWIG_1(swigCPtr, this, CollectionKey.getCPtr(key), key), true);
  }

  /**
   * Takes the collection key by address and returns the native value as a Java long.
   */
  public long lastModificationDate(CollectionKey key) {
    return NeboDMSJNI.DMS_lastModificationDate(swigCPtr, this, CollectionKey.getCPtr(key), key);
  }

  /**
   * The two strings are encoded, so a null path or id throws before the native call. The key
   * result is wrapped without a zero check.
   */
  public NotebookKey importSampleNotebook(String notebookPath, CollectionKey key, String notebookId) {
    return new NotebookKey(NeboDMSJNI.DMS_importSampleNotebook(swigCPtr, this, notebookPath.getBytes(), CollectionKey.getCPtr(key), key, notebookId.getBytes()), true);
  }

  /**
   * autoRename is forwarded. The three-argument overload calls a different native entry point
   * without it.
   */
  public NotebookKey importNotebook(String notebookPath, CollectionKey destinationCollection, String destinationId, boolean autoRename) {
    return new NotebookKey(NeboDMSJNI.DMS_importNotebook__SWIG_0(swigCPtr, this, notebookPath.getBytes(), CollectionKey.getCPtr(destinationCollection), destinationCollection, destinationId.getBytes(), autoRename), true);
  }

  public NotebookKey importNotebook(String notebookPath, CollectionKey destinationCollection, String destinationId) {
    return new NotebookKey(NeboDMSJNI.DMS_importNotebook__SWIG_1(swigCPtr, this, notebookPath.getBytes(), CollectionKey.getCPtr(destinationCollection), destinationCollection, destinationId.getBytes()), true);
  }

  /**
   * Returns the keys of the imported pages as an owning vector. When given, the callback object is
   * passed through to native code unchanged.
   */
  public java.util.List<PageKey> importPages(String notebookPath, NotebookKey toKey, ICancelableTaskProgressCallback callback) {
    return new SWIGVectorPageKey(NeboDMSJNI.DMS_importPages__SWIG_0(swigCPtr, this, notebookPath.getBytes(), NotebookKey.getCPtr(toKey), toKey, callback), true);
  }

  public java.util.List<PageKey> importPages(String notebookPath, NotebookKey toKey) {
    return new SWIGVectorPageKey(NeboDMSJNI.DMS_importPages__SWIG_1(swigCPtr, this, notebookPath.getBytes(), NotebookKey.getCPtr(toKey), toKey), true);
  }

  public boolean restoreNotebook(NotebookKey key) {
    return NeboDMSJNI.DMS_restoreNotebook(swigCPtr, this, NotebookKey.getCPtr(key), key);
  }

  /**
   * newRank is a plain int forwarded as is. The shorter overload omits it and uses a separate
   * native entry point.
   */
  public boolean moveNotebook(NotebookKey key, CollectionKey newParent, int newRank) {
    return NeboDMSJNI.DMS_moveNotebook__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(key), key, CollectionKey.getCPtr(newParent), newParent, newRank);
  }

  public boolean moveNotebook(NotebookKey key, CollectionKey newParent) {
    return NeboDMSJNI.DMS_moveNotebook__SWIG_1(swigCPtr, this, NotebookKey.getCPtr(key), key, CollectionKey.getCPtr(newParent), newParent);
  }

  public boolean renameNotebook(NotebookKey key, String notebookName) {
    return NeboDMSJNI.DMS_renameNotebook(swigCPtr, this, NotebookKey.getCPtr(key), key, notebookName.getBytes());
  }

  public boolean updateLanguage(NotebookKey key, String language) {
    return NeboDMSJNI.DMS_updateLanguage(swigCPtr, this, NotebookKey.getCPtr(key), key, language.getBytes());
  }

  /**
   * Reads a per-notebook page UUID and decodes it as UTF-8. The setter below encodes its argument
   * with the default charset.
   */
  public String lastOpenedPageUUID(NotebookKey key) {
    return new String(NeboDMSJNI.DMS_lastOpenedPageUUID(swigCPtr, this, NotebookKey.getCPtr(key), key), StandardCharsets.UTF_8);
  }

  public boolean setLastOpenedPageUUID(NotebookKey key, String pageUUID) {
    return NeboDMSJNI.DMS_setLastOpenedPageUUID(swigCPtr, this, NotebookKey.getCPtr(key), key, pageUUID.getBytes());
  }

  /**
   * Returns null for a zero address. containerFromPageKey just below uses the same kind of key but
   * returns a Page.
   */
  public Notebook notebookFromPageKey(PageKey key) {
    long cPtr = NeboDMSJNI.DMS_notebookFromPageKey(swigCPtr, this, PageKey.getCPtr(key), key);
    return (cPtr == 0) ? null : new Notebook(cPtr, true);
  }

  public Page containerFromPageKey(PageKey key) {
    long cPtr = NeboDMSJNI.DMS_containerFromPageKey(swigCPtr, this, PageKey.getCPtr(key), key);
    return (cPtr == 0) ? null : new Page(cPtr, true);
  }

  public Notebook notebookFromKey(NotebookKey key) {
    long cPtr = NeboDMSJNI.DMS_notebookFromKey(swigCPtr, this, NotebookKey.getCPtr(key), key);
    return (cPtr == 0) ? null : new Notebook(cPtr, true);
  }

  /**
   * Looks up by name inside a parent collection. A zero address becomes null.
   */
  public Notebook lookupNotebookByName(CollectionKey parent, String name) {
    long cPtr = NeboDMSJNI.DMS_lookupNotebookByName(swigCPtr, this, CollectionKey.getCPtr(parent), parent, name.getBytes());
    return (cPtr == 0) ? null : new Notebook(cPtr, true);
  }

  /**
   * Sends the requested name and returns the native reply decoded as UTF-8.
   */
  public String findUniqueNotebookName(CollectionKey dirKey, String notebookName) {
    return new String(NeboDMSJNI.DMS_findUniqueNotebookName(swigCPtr, this, CollectionKey.getCPtr(dirKey), dirKey, notebookName.getBytes()), StandardCharsets.UTF_8);
  }

  public boolean discardNotebookDeleteFromCloud(NotebookKey key) {
    return NeboDMSJNI.DMS_discardNotebookDeleteFromCloud(swigCPtr, this, NotebookKey.getCPtr(key), key);
  }

  /**
   * The page id list is copied into a native vector. The parameters and callback are opaque SWIG
   * pointer wrappers passed by address only. A zero result becomes a null Document.
   */
  public Document consolidate(java.util.List<String> pageIdList, SWIGTYPE_p_snt__dms__ConsolidateParameters parameters, String outputDirectory, SWIGTYPE_p_atk__core__TaskProgressCallback progressCallback) {
    SWIGVectorString vector_pageIdList = new SWIGVectorString(pageIdList);
    long cPtr = NeboDMSJNI.DMS_consolidate__SWIG_0(swigCPtr, this, SWIGVectorString.getCPtr(vector_pageIdList), vector_pageIdList, SWIGTYPE_p_snt__dms__ConsolidateParameters.getCPtr(parameters), outputDirectory.getBytes(), SWIGTYPE_p_atk__core__TaskProgressCallback.getCPtr(progressCallback));
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  public Document consolidate(java.util.List<String> pageIdList, SWIGTYPE_p_snt__dms__ConsolidateParameters parameters, String outputDirectory) {
    SWIGVectorString vector_pageIdList = new SWIGVectorString(pageIdList);
    long cPtr = NeboDMSJNI.DMS_consolidate__SWIG_1(swigCPtr, this, SWIGVectorString.getCPtr(vector_pageIdList), vector_pageIdList, SWIGTYPE_p_snt__dms__ConsolidateParameters.getCPtr(parameters), outputDirectory.getBytes());
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  /**
   * Five overloads drop trailing arguments one at a time: callback, then md5Id, then contentType,
   * then pageIndex. Each shorter form calls its own native entry point, and the content type is
   * sent as its integer value.
   */
  public PageKey createPage(NotebookKey key, String userTitle, int pageIndex, PageType contentType, String md5Id, ICancelableTaskProgressCallback callback) {
    return new PageKey(NeboDMSJNI.DMS_createPage__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(key), key, userTitle.getBytes(), pageIndex, contentType.swigValue(), md5Id.getBytes(), callback), true);
  }

  public PageKey createPage(NotebookKey key, String userTitle, int pageIndex, PageType contentType, String md5Id) {
    return new PageKey(NeboDMSJNI.DMS_createPage__SWIG_1(swigCPtr, this, NotebookKey.getCPtr(key), key, userTitle.getBytes(), pageIndex, contentType.swigValue(), md5Id.getBytes()), true);
  }

  public PageKey createPage(NotebookKey key, String userTitle, int pageIndex, PageType contentType) {
    return new PageKey(NeboDMSJNI.DMS_createPage__SWIG_2(swigCPtr, this, NotebookKey.getCPtr(key), key, userTitle.getBytes(), pageIndex, contentType.swigValue()), true);
  }

  public PageKey createPage(NotebookKey key, String userTitle, int pageIndex) {
    return new PageKey(NeboDMSJNI.DMS_createPage__SWIG_3(swigCPtr, this, NotebookKey.getCPtr(key), key, userTitle.getBytes(), pageIndex), true);
  }

  public PageKey createPage(NotebookKey key, String userTitle) {
    return new PageKey(NeboDMSJNI.DMS_createPage__SWIG_4(swigCPtr, this, NotebookKey.getCPtr(key), key, userTitle.getBytes()), true);
  }

  /**
   * Two shorter overloads drop the callback, then the size value. In every form the native result
   * is wrapped without a zero check.
   */
  public PageKey createFixedPageSize(PageKey backgroundPageKey, String backgroundPageId, float width, float height, int backgroundPageXmlSize, ICancelableTaskProgressCallback callback) {
    return new PageKey(NeboDMSJNI.DMS_createFixedPageSize__SWIG_0(swigCPtr, this, PageKey.getCPtr(backgroundPageKey), backgroundPageKey, backgroundPageId.getBytes(), width, height, backgroundPageXmlSize, callback), true);
  }

  public PageKey createFixedPageSize(PageKey backgroundPageKey, String backgroundPageId, float width, float height, int backgroundPageXmlSize) {
    return new PageKey(NeboDMSJNI.DMS_createFixedPageSize__SWIG_1(swigCPtr, this, PageKey.getCPtr(backgroundPageKey), backgroundPageKey, backgroundPageId.getBytes(), width, height, backgroundPageXmlSize), true);
  }

  public PageKey createFixedPageSize(PageKey backgroundPageKey, String backgroundPageId, float width, float height) {
    return new PageKey(NeboDMSJNI.DMS_createFixedPageSize__SWIG_2(swigCPtr, this, PageKey.getCPtr(backgroundPageKey), backgroundPageKey, backgroundPageId.getBytes(), width, height), true);
  }

  /**
   * The content string is encoded and sent whole. The returned key is a new wrapper, separate from
   * the one passed in.
   */
  public PageKey overwritePage(PageKey key, String content) {
    return new PageKey(NeboDMSJNI.DMS_overwritePage(swigCPtr, this, PageKey.getCPtr(key), key, content.getBytes()), true);
  }

  /**
   * Returns null for a zero address. lookupPageById below does the same, with the document id
   * encoded.
   */
  public Page pageFromKey(PageKey key) {
    long cPtr = NeboDMSJNI.DMS_pageFromKey(swigCPtr, this, PageKey.getCPtr(key), key);
    return (cPtr == 0) ? null : new Page(cPtr, true);
  }

  public Page lookupPageById(NotebookKey key, String documentId) {
    long cPtr = NeboDMSJNI.DMS_lookupPageById(swigCPtr, this, NotebookKey.getCPtr(key), key, documentId.getBytes());
    return (cPtr == 0) ? null : new Page(cPtr, true);
  }

  /**
   * Returns a new owning PageKey wrapper with no zero check.
   */
  public PageKey resetPageUUID(PageKey key) {
    return new PageKey(NeboDMSJNI.DMS_resetPageUUID(swigCPtr, this, PageKey.getCPtr(key), key), true);
  }

  public boolean restorePage(PageKey key) {
    return NeboDMSJNI.DMS_restorePage(swigCPtr, this, PageKey.getCPtr(key), key);
  }

  /**
   * toIndex is a plain int forwarded as is. The result is wrapped without a zero check.
   */
  public PageKey duplicatePage(PageKey pageKey, int toIndex) {
    return new PageKey(NeboDMSJNI.DMS_duplicatePage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, toIndex), true);
  }

  /**
   * Copies the key list into a native vector and returns the native result as another owning
   * vector.
   */
  public java.util.List<PageKey> duplicatePages(java.util.List<PageKey> pages) {
    SWIGVectorPageKey vector_pages = new SWIGVectorPageKey(pages);
    return new SWIGVectorPageKey(NeboDMSJNI.DMS_duplicatePages(swigCPtr, this, SWIGVectorPageKey.getCPtr(vector_pages), vector_pages), true);
  }

  public PageKey createSiblingPage(PageKey pageKey) {
    return new PageKey(NeboDMSJNI.DMS_createSiblingPage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
  }

  /**
   * Four overloads move to a notebook key or relative to a page key, each with or without toIndex.
   * Java overload resolution on the static destination type picks the native entry point.
   */
  public PageKey movePage(PageKey key, NotebookKey destination, int toIndex) {
    return new PageKey(NeboDMSJNI.DMS_movePage__SWIG_0(swigCPtr, this, PageKey.getCPtr(key), key, NotebookKey.getCPtr(destination), destination, toIndex), true);
  }

  public PageKey movePage(PageKey key, NotebookKey destination) {
    return new PageKey(NeboDMSJNI.DMS_movePage__SWIG_1(swigCPtr, this, PageKey.getCPtr(key), key, NotebookKey.getCPtr(destination), destination), true);
  }

  public PageKey movePage(PageKey key, PageKey destination, int toIndex) {
    return new PageKey(NeboDMSJNI.DMS_movePage__SWIG_2(swigCPtr, this, PageKey.getCPtr(key), key, PageKey.getCPtr(destination), destination, toIndex), true);
  }

  public PageKey movePage(PageKey key, PageKey destination) {
    return new PageKey(NeboDMSJNI.DMS_movePage__SWIG_3(swigCPtr, this, PageKey.getCPtr(key), key, PageKey.getCPtr(destination), destination), true);
  }

  /**
   * A batch move reports one boolean for the whole list. The list is copied into a native vector
   * first.
   */
  public boolean movePages(java.util.List<PageKey> keys, NotebookKey destination) {
    SWIGVectorPageKey vector_keys = new SWIGVectorPageKey(keys);
    return NeboDMSJNI.DMS_movePages__SWIG_0(swigCPtr, this, SWIGVectorPageKey.getCPtr(vector_keys), vector_keys, NotebookKey.getCPtr(destination), destination);
  }

  public boolean movePages(java.util.List<PageKey> keys, PageKey destination) {
    SWIGVectorPageKey vector_keys = new SWIGVectorPageKey(keys);
    return NeboDMSJNI.DMS_movePages__SWIG_1(swigCPtr, this, SWIGVectorPageKey.getCPtr(vector_keys), vector_keys, PageKey.getCPtr(destination), destination);
  }

  /**
   * The display and recognition contexts are passed by address. The optional string map is an
   * opaque pointer wrapper passed by address. The result is always wrapped, with no zero check.
   */
  public PageControllerSanitized open(PageKey key, DisplayContext xform, RecoContext reco, SWIGTYPE_p_std__mapT_std__string_std__string_t init) {
    return new PageControllerSanitized(NeboDMSJNI.DMS_open__SWIG_0(swigCPtr, this, PageKey.getCPtr(key), key, DisplayContext.getCPtr(xform), xform, RecoContext.getCPtr(reco), reco, SWIGTYPE_p_std__mapT_std__string_std__string_t.getCPtr(init)), true);
  }

  public PageControllerSanitized open(PageKey key, DisplayContext xform, RecoContext reco) {
    return new PageControllerSanitized(NeboDMSJNI.DMS_open__SWIG_1(swigCPtr, this, PageKey.getCPtr(key), key, DisplayContext.getCPtr(xform), xform, RecoContext.getCPtr(reco), reco), true);
  }

  /**
   * Unlike pageFromKey, no zero check is made, so the result is always wrapped in a new owning
   * Page.
   */
  public Page openReadOnly(PageKey key) {
    return new Page(NeboDMSJNI.DMS_openReadOnly(swigCPtr, this, PageKey.getCPtr(key), key), true);
  }

  /**
   * Forwards the controller by address with both flags as given. The shorter overload omits
   * fillModelFirst.
   */
  public void save(PageController controller, boolean shouldReflow, boolean fillModelFirst) {
    NeboDMSJNI.DMS_save__SWIG_0(swigCPtr, this, PageController.getCPtr(controller), controller, shouldReflow, fillModelFirst);
  }

  public void save(PageController controller, boolean shouldReflow) {
    NeboDMSJNI.DMS_save__SWIG_1(swigCPtr, this, PageController.getCPtr(controller), controller, shouldReflow);
  }

  public boolean updatePageTitle(PageKey key, String newTitle) {
    return NeboDMSJNI.DMS_updatePageTitle(swigCPtr, this, PageKey.getCPtr(key), key, newTitle.getBytes());
  }

  /**
   * The colour is a plain int. reset is optional, and the shorter overload calls a separate native
   * entry point.
   */
  public boolean setBackgroundColor(PageKey key, int backgroundColor, boolean reset) {
    return NeboDMSJNI.DMS_setBackgroundColor__SWIG_0(swigCPtr, this, PageKey.getCPtr(key), key, backgroundColor, reset);
  }

  public boolean setBackgroundColor(PageKey key, int backgroundColor) {
    return NeboDMSJNI.DMS_setBackgroundColor__SWIG_1(swigCPtr, this, PageKey.getCPtr(key), key, backgroundColor);
  }

  public boolean setLanguage(PageKey key, String language) {
    return NeboDMSJNI.DMS_setLanguage(swigCPtr, this, PageKey.getCPtr(key), key, language.getBytes());
  }

  /**
   * The pattern string is encoded. As with the colour setters, reset is optional.
   */
  public boolean setBackgroundPattern(PageKey key, String pattern, boolean reset) {
    return NeboDMSJNI.DMS_setBackgroundPattern__SWIG_0(swigCPtr, this, PageKey.getCPtr(key), key, pattern.getBytes(), reset);
  }

  public boolean setBackgroundPattern(PageKey key, String pattern) {
    return NeboDMSJNI.DMS_setBackgroundPattern__SWIG_1(swigCPtr, this, PageKey.getCPtr(key), key, pattern.getBytes());
  }

  /**
   * The level enum goes out as an integer, and the native result comes back through swigToEnum.
   * maxRatio is optional.
   */
  public PdfOptimizationResult optimizePageAttachment(PageKey key, PdfOptimizationLevel level, double maxRatio) {
    return PdfOptimizationResult.swigToEnum(NeboDMSJNI.DMS_optimizePageAttachment__SWIG_0(swigCPtr, this, PageKey.getCPtr(key), key, level.swigValue(), maxRatio));
  }

  public PdfOptimizationResult optimizePageAttachment(PageKey key, PdfOptimizationLevel level) {
    return PdfOptimizationResult.swigToEnum(NeboDMSJNI.DMS_optimizePageAttachment__SWIG_1(swigCPtr, this, PageKey.getCPtr(key), key, level.swigValue()));
  }

  /**
   * The sanitizer result is passed by address. The warning variant below takes three encoded
   * strings instead. Each call returns the native success flag.
   */
  public boolean tagCorruptionInfoPage(PageKey page, NeboSanitizer.SanitizerResult reason) {
    return NeboDMSJNI.DMS_tagCorruptionInfoPage(swigCPtr, this, PageKey.getCPtr(page), page, NeboSanitizer.SanitizerResult.getCPtr(reason), reason);
  }

  public boolean untagCorruptedPage(PageKey page) {
    return NeboDMSJNI.DMS_untagCorruptedPage(swigCPtr, this, PageKey.getCPtr(page), page);
  }

  public boolean tagCorruptionWarningInfoPage(PageKey page, String errorMessage, String unsanitizedCopy, String originalPageNotebook) {
    return NeboDMSJNI.DMS_tagCorruptionWarningInfoPage(swigCPtr, this, PageKey.getCPtr(page), page, errorMessage.getBytes(), unsanitizedCopy.getBytes(), originalPageNotebook.getBytes());
  }

  public boolean untagCorruptedWarningPage(PageKey page) {
    return NeboDMSJNI.DMS_untagCorruptedWarningPage(swigCPtr, this, PageKey.getCPtr(page), page);
  }

  public boolean isCorruptedPage(PageKey page) {
    return NeboDMSJNI.DMS_isCorruptedPage(swigCPtr, this, PageKey.getCPtr(page), page);
  }

  /**
   * Four overloads list pages under a notebook key or under a page key, each with an optional
   * filter converted to its integer value.
   */
  public java.util.List<Page> pages(NotebookKey key, DMSFilter filter) {
    return new SWIGVectorPage(NeboDMSJNI.DMS_pages__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(key), key, filter.swigValue()), true);
  }

  public java.util.List<Page> pages(NotebookKey key) {
    return new SWIGVectorPage(NeboDMSJNI.DMS_pages__SWIG_1(swigCPtr, this, NotebookKey.getCPtr(key), key), true);
  }

  public java.util.List<Page> pages(PageKey key, DMSFilter filter) {
    return new SWIGVectorPage(NeboDMSJNI.DMS_pages__SWIG_2(swigCPtr, this, PageKey.getCPtr(key), key, filter.swigValue()), true);
  }

  public java.util.List<Page> pages(PageKey key) {
    return new SWIGVectorPage(NeboDMSJNI.DMS_pages__SWIG_3(swigCPtr, this, PageKey.getCPtr(key), key), true);
  }

  /**
   * Returns the native reply decoded as UTF-8, even though the matching setter below takes a
   * boolean.
   */
  public String welcomeVersion(PageKey pageKey) {
    return new String(NeboDMSJNI.DMS_welcomeVersion(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), StandardCharsets.UTF_8);
  }

  public boolean isSamplePage(PageKey pageKey) {
    return NeboDMSJNI.DMS_isSamplePage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }

  public String childPagesPanelOpen(PageKey pageKey) {
    return new String(NeboDMSJNI.DMS_childPagesPanelOpen(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), StandardCharsets.UTF_8);
  }

  public boolean setChildPagesPanelOpen(PageKey pageKey, boolean open) {
    return NeboDMSJNI.DMS_setChildPagesPanelOpen(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, open);
  }

  /**
   * The deep flag is forwarded as is, and the count is returned as a Java long.
   */
  public long pageCount(boolean deep) {
    return NeboDMSJNI.DMS_pageCount(swigCPtr, this, deep);
  }

  /**
   * Whole-store trash operations. They take no arguments and return nothing, so no result is
   * reported back to the caller.
   */
  public void restoreAll() {
    NeboDMSJNI.DMS_restoreAll(swigCPtr, this);
  }

  public void emptyTrash() {
    NeboDMSJNI.DMS_emptyTrash(swigCPtr, this);
  }

  public void deleteAllPermanently() {
    NeboDMSJNI.DMS_deleteAllPermanently(swigCPtr, this);
  }

  /**
   * Three overloads by key type. The static type of the argument picks the native entry point at
   * compile time.
   */
  public boolean migrateKey(CollectionKey key) {
    return NeboDMSJNI.DMS_migrateKey__SWIG_0(swigCPtr, this, CollectionKey.getCPtr(key), key);
  }

  public boolean migrateKey(NotebookKey key) {
    return NeboDMSJNI.DMS_migrateKey__SWIG_1(swigCPtr, this, NotebookKey.getCPtr(key), key);
  }

  public boolean migrateKey(PageKey key) {
    return NeboDMSJNI.DMS_migrateKey__SWIG_2(swigCPtr, this, PageKey.getCPtr(key), key);
  }

  /**
   * Both strings are encoded. A zero address becomes null, and any other address gets a new owning
   * manager.
   */
  public SharePageManager createSharePageManager(String tmpPathId, String docId) {
    long cPtr = NeboDMSJNI.DMS_createSharePageManager(swigCPtr, this, tmpPathId.getBytes(), docId.getBytes());
    return (cPtr == 0) ? null : new SharePageManager(cPtr, true);
  }

  /**
   * Copies three Java lists into native vectors before the call. The listeners are passed as
   * objects and the transform by address. A zero result becomes null, otherwise the result is a
   * new owning ExportController.
   */
  public ExportController createExportController(java.util.List<PageKey> pageKeyList, IRendererListener rendererListener, ITypesetListener typesetListener, ViewTransform xform, java.util.List<String> docIdList, java.util.List<CustomResource> customResourceList) {
    SWIGVectorPageKey vector_pageKeyList = new SWIGVectorPageKey(pageKeyList);
    SWIGVectorString vector_docIdList = new SWIGVectorString(docIdList);
    SWIGVectorCustomResource vector_customResourceList = new SWIGVectorCustomResource(customResourceList);
    long cPtr = NeboDMSJNI.DMS_createExportController(swigCPtr, this, SWIGVectorPageKey.getCPtr(vector_pageKeyList), vector_pageKeyList, rendererListener, typesetListener, ViewTransform.getCPtr(xform), xform, SWIGVectorString.getCPtr(vector_docIdList), vector_docIdList, SWIGVectorCustomResource.getCPtr(vector_customResourceList), vector_customResourceList);
    return (cPtr == 0) ? null : new ExportController(cPtr, true);
  }

  /**
   * Copies the key list into a native vector and returns one native verdict for the whole list.
   */
  public boolean canExport(java.util.List<PageKey> keys) {
    SWIGVectorPageKey vector_keys = new SWIGVectorPageKey(keys);
    return NeboDMSJNI.DMS_canExport(swigCPtr, this, SWIGVectorPageKey.getCPtr(vector_keys), vector_keys);
  }

  /**
   * Returns the native MIME type vector wrapped as an owning SWIGVectorMimeType.
   */
  public java.util.List<MimeType> supportedExportMimeTypes(PageKey pageKey) {
    return new SWIGVectorMimeType(NeboDMSJNI.DMS_supportedExportMimeTypes(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), true);
  }

  public void refreshSyncState() {
    NeboDMSJNI.DMS_refreshSyncState(swigCPtr, this);
  }

  public boolean hasLocalSyncUpdate() {
    return NeboDMSJNI.DMS_hasLocalSyncUpdate(swigCPtr, this);
  }

  /**
   * Starting and stopping the timer are separate native calls. Nothing in this class records
   * whether the timer is running.
   */
  public void startSynchronizationTimer() {
    NeboDMSJNI.DMS_startSynchronizationTimer(swigCPtr, this);
  }

  public void stopSynchronizationTimer() {
    NeboDMSJNI.DMS_stopSynchronizationTimer(swigCPtr, this);
  }

  /**
   * The value is a Java long forwarded with no range check.
   */
  public void setAutoSyncInterval(long intervalSeconds) {
    NeboDMSJNI.DMS_setAutoSyncInterval(swigCPtr, this, intervalSeconds);
  }

  /**
   * Static, so it reads the default without an engine instance.
   */
  public static long autoSyncIntervalDefault() {
    return NeboDMSJNI.DMS_autoSyncIntervalDefault();
  }

  public void fireCloudUpdate() {
    NeboDMSJNI.DMS_fireCloudUpdate(swigCPtr, this);
  }

  public void fireRenamedRequest() {
    NeboDMSJNI.DMS_fireRenamedRequest(swigCPtr, this);
  }

  /**
   * The cloud id is encoded with the default charset before the call.
   */
  public void cloudUpdatedWithCloudId(String cloudId) {
    NeboDMSJNI.DMS_cloudUpdatedWithCloudId(swigCPtr, this, cloudId.getBytes());
  }

  /**
   * Eight cloudUpdated overloads: four for collection keys and four for notebook keys. Each set
   * drops path, then oldName, then name, and every form calls its own native entry point.
   */
  public void cloudUpdated(CollectionKey key, String name, String oldName, String path) {
    NeboDMSJNI.DMS_cloudUpdated__SWIG_0(swigCPtr, this, CollectionKey.getCPtr(key), key, name.getBytes(), oldName.getBytes(), path.getBytes());
  }

  public void cloudUpdated(CollectionKey key, String name, String oldName) {
    NeboDMSJNI.DMS_cloudUpdated__SWIG_1(swigCPtr, this, CollectionKey.getCPtr(key), key, name.getBytes(), oldName.getBytes());
  }

  public void cloudUpdated(CollectionKey key, String name) {
    NeboDMSJNI.DMS_cloudUpdated__SWIG_2(swigCPtr, this, CollectionKey.getCPtr(key), key, name.getBytes());
  }

  public void cloudUpdated(CollectionKey key) {
    NeboDMSJNI.DMS_cloudUpdated__SWIG_3(swigCPtr, this, CollectionKey.getCPtr(key), key);
  }

  public void cloudUpdated(NotebookKey key, String name, String oldName, String path) {
    NeboDMSJNI.DMS_cloudUpdated__SWIG_4(swigCPtr, this, NotebookKey.getCPtr(key), key, name.getBytes(), oldName.getBytes(), path.getBytes());
  }

  public void cloudUpdated(NotebookKey key, String name, String oldName) {
    NeboDMSJNI.DMS_cloudUpdated__SWIG_5(swigCPtr, this, NotebookKey.getCPtr(key), key, name.getBytes(), oldName.getBytes());
  }

  public void cloudUpdated(NotebookKey key, String name) {
    NeboDMSJNI.DMS_cloudUpdated__SWIG_6(swigCPtr, this, NotebookKey.getCPtr(key), key, name.getBytes());
  }

  public void cloudUpdated(NotebookKey key) {
    NeboDMSJNI.DMS_cloudUpdated__SWIG_7(swigCPtr, this, NotebookKey.getCPtr(key), key);
  }

  /**
   * A no-argument native call with no result returned.
   */
  public void checkMigration() {
    NeboDMSJNI.DMS_checkMigration(swigCPtr, this);
  }

  /**
   * Static search over a list the caller supplies. The list is copied into a native vector, and
   * the int result is returned unchanged.
   */
  public static int findCollectionForCollectionKey(java.util.List<Collection> vec, CollectionKey key) {
    SWIGVectorCollection vector_vec = new SWIGVectorCollection(vec);
    return NeboDMSJNI.DMS_findCollectionForCollectionKey(SWIGVectorCollection.getCPtr(vector_vec), vector_vec, CollectionKey.getCPtr(key), key);
  }

  /**
   * force is forwarded. A zero address becomes null, otherwise the result is a new owning
   * SearchController.
   */
  public SearchController searchController(boolean force) {
    long cPtr = NeboDMSJNI.DMS_searchController__SWIG_0(swigCPtr, this, force);
    return (cPtr == 0) ? null : new SearchController(cPtr, true);
  }

  public SearchController searchController() {
    long cPtr = NeboDMSJNI.DMS_searchController__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new SearchController(cPtr, true);
  }

  /**
   * Overloads the earlier syncState by taking a uuid string, and maps the result to SyncState
   * rather than DMSSyncState.
   */
  public SyncState syncState(String uuid) {
    return SyncState.swigToEnum(NeboDMSJNI.DMS_syncState__SWIG_1(swigCPtr, this, uuid.getBytes()));
  }

  /**
   * Returns an opaque SWIG wrapper holding the native shared-pointer address. No zero check is
   * made.
   */
  public SWIGTYPE_p_std__shared_ptrT_snt__dms__SyncEngine_t syncEngine() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__dms__SyncEngine_t(NeboDMSJNI.DMS_syncEngine(swigCPtr, this), true);
  }

  /**
   * Setter and getter pair for the parallel download limit. Values travel as Java long with no
   * range check here, and the upload pair below works the same way.
   */
  public void setMaxNotebooksToDownloadInParallel(long downloadSpeed) {
    NeboDMSJNI.DMS_setMaxNotebooksToDownloadInParallel(swigCPtr, this, downloadSpeed);
  }

  public long getMaxNotebooksToDownloadInParallel() {
    return NeboDMSJNI.DMS_getMaxNotebooksToDownloadInParallel(swigCPtr, this);
  }

  public void setMaxNotebooksToUploadInParallel(long uploadSpeed) {
    NeboDMSJNI.DMS_setMaxNotebooksToUploadInParallel(swigCPtr, this, uploadSpeed);
  }

  public long getMaxNotebooksToUploadInParallel() {
    return NeboDMSJNI.DMS_getMaxNotebooksToUploadInParallel(swigCPtr, this);
  }

  public void purgeV1Files() {
    NeboDMSJNI.DMS_purgeV1Files(swigCPtr, this);
  }

  /**
   * Returns the native path decoded as UTF-8.
   */
  public String workingDirPath() {
    return new String(NeboDMSJNI.DMS_workingDirPath(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Same shape as open, but the fourth argument is an option context passed by address instead of
   * a string map.
   */
  public PageControllerSanitized open2(PageKey key, DisplayContext xform, RecoContext reco, SWIGOptionContext optionContext) {
    return new PageControllerSanitized(NeboDMSJNI.DMS_open2(swigCPtr, this, PageKey.getCPtr(key), key, DisplayContext.getCPtr(xform), xform, RecoContext.getCPtr(reco), reco, SWIGOptionContext.getCPtr(optionContext), optionContext), true);
  }

  /**
   * Second overload of setCloudDriveInterface. This one passes the wrapper by address, while the
   * earlier one passes an interface object.
   */
  public void setCloudDriveInterface(DegradedCloudDriveWrapper i) {
    NeboDMSJNI.DMS_setCloudDriveInterface__SWIG_1(swigCPtr, this, DegradedCloudDriveWrapper.getCPtr(i), i);
  }

  /**
   * Six batch methods restore or permanently delete collections, notebooks or pages. Each copies
   * its list into the matching native key vector and returns nothing.
   */
  public void restoreCollections(java.util.List<CollectionKey> subtrash) {
    SWIGVectorCollectionKey vector_subtrash = new SWIGVectorCollectionKey(subtrash);
    NeboDMSJNI.DMS_restoreCollections(swigCPtr, this, SWIGVectorCollectionKey.getCPtr(vector_subtrash), vector_subtrash);
  }

  public void restoreNotebooks(java.util.List<NotebookKey> subtrash) {
    SWIGVectorNotebookKey vector_subtrash = new SWIGVectorNotebookKey(subtrash);
    NeboDMSJNI.DMS_restoreNotebooks(swigCPtr, this, SWIGVectorNotebookKey.getCPtr(vector_subtrash), vector_subtrash);
  }

  public void restorePages(java.util.List<PageKey> subtrash) {
    SWIGVectorPageKey vector_subtrash = new SWIGVectorPageKey(subtrash);
    NeboDMSJNI.DMS_restorePages(swigCPtr, this, SWIGVectorPageKey.getCPtr(vector_subtrash), vector_subtrash);
  }

  public void deletePermanentlyCollections(java.util.List<CollectionKey> subtrash) {
    SWIGVectorCollectionKey vector_subtrash = new SWIGVectorCollectionKey(subtrash);
    NeboDMSJNI.DMS_deletePermanentlyCollections(swigCPtr, this, SWIGVectorCollectionKey.getCPtr(vector_subtrash), vector_subtrash);
  }

  public void deletePermanentlyNotebooks(java.util.List<NotebookKey> subtrash) {
    SWIGVectorNotebookKey vector_subtrash = new SWIGVectorNotebookKey(subtrash);
    NeboDMSJNI.DMS_deletePermanentlyNotebooks(swigCPtr, this, SWIGVectorNotebookKey.getCPtr(vector_subtrash), vector_subtrash);
  }

  public void deletePermanentlyPages(java.util.List<PageKey> subtrash) {
    SWIGVectorPageKey vector_subtrash = new SWIGVectorPageKey(subtrash);
    NeboDMSJNI.DMS_deletePermanentlyPages(swigCPtr, this, SWIGVectorPageKey.getCPtr(vector_subtrash), vector_subtrash);
  }

  /**
   * Trash moves follow the same copy-then-forward pattern and return no result.
   */
  public void moveCollectionsToTrash(java.util.List<CollectionKey> keys) {
    SWIGVectorCollectionKey vector_keys = new SWIGVectorCollectionKey(keys);
    NeboDMSJNI.DMS_moveCollectionsToTrash(swigCPtr, this, SWIGVectorCollectionKey.getCPtr(vector_keys), vector_keys);
  }

  public void moveNotebooksToTrash(java.util.List<NotebookKey> keys) {
    SWIGVectorNotebookKey vector_keys = new SWIGVectorNotebookKey(keys);
    NeboDMSJNI.DMS_moveNotebooksToTrash(swigCPtr, this, SWIGVectorNotebookKey.getCPtr(vector_keys), vector_keys);
  }

  public void movePagesToTrash(java.util.List<PageKey> keys) {
    SWIGVectorPageKey vector_keys = new SWIGVectorPageKey(keys);
    NeboDMSJNI.DMS_movePagesToTrash(swigCPtr, this, SWIGVectorPageKey.getCPtr(vector_keys), vector_keys);
  }

  /**
   * Static accessor for a native string, decoded as UTF-8 on every call.
   */
  public static String getATTR_CORRUPTION_SOURCE_APP() {
    return new String(NeboDMSJNI.DMS_getATTR_CORRUPTION_SOURCE_APP(), StandardCharsets.UTF_8);
  }

/**
 * Returns the new folder's key typed as NotebookKey. rank is forwarded, and the result is wrapped
 * without a zero check.
 */
public NotebookKey createFolder(CollectionKey destinationCollectionKey, String title, int rank) {
    return new NotebookKey(NeboDMSJNI.DMS_createFolder(swigCPtr, this, CollectionKey.getCPtr(destinationCollectionKey), destinationCollectionKey, title.getBytes(), rank), true);
  }

  /**
   * The colour is a plain int forwarded unchanged.
   */
  public void updateFolderCoverColor(NotebookKey key, int color) {
    NeboDMSJNI.DMS_updateFolderCoverColor(swigCPtr, this, NotebookKey.getCPtr(key), key, color);
  }

  /**
   * The Integer list is copied into a native colour vector before the page key and the vector are
   * passed.
   */
  public void setCoverColors2(PageKey key, java.util.List<Integer> colors) {
    SWIGVectorColors vector_colors = new SWIGVectorColors(colors);
    NeboDMSJNI.DMS_setCoverColors2(swigCPtr, this, PageKey.getCPtr(key), key, SWIGVectorColors.getCPtr(vector_colors), vector_colors);
  }

  /**
   * Three overloads drop templateVersion, then containerType. Each copies colors into a native
   * vector, encodes title, templateId and name, and wraps the returned key without a zero check.
   */
  public PageKey createFixedPageSizeContainer2(NotebookKey destinationNotebookKey, String title, String templateId, java.util.List<Integer> colors, float width, float height, int rank, String name, PageType containerType, int templateVersion) {
    SWIGVectorColors vector_colors = new SWIGVectorColors(colors);
    return new PageKey(NeboDMSJNI.DMS_createFixedPageSizeContainer2__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(destinationNotebookKey), destinationNotebookKey, title.getBytes(), templateId.getBytes(), SWIGVectorColors.getCPtr(vector_colors), vector_colors, width, height, rank, name.getBytes(), containerType.swigValue(), templateVersion), true);
  }

  public PageKey createFixedPageSizeContainer2(NotebookKey destinationNotebookKey, String title, String templateId, java.util.List<Integer> colors, float width, float height, int rank, String name, PageType containerType) {
    SWIGVectorColors vector_colors = new SWIGVectorColors(colors);
    return new PageKey(NeboDMSJNI.DMS_createFixedPageSizeContainer2__SWIG_1(swigCPtr, this, NotebookKey.getCPtr(destinationNotebookKey), destinationNotebookKey, title.getBytes(), templateId.getBytes(), SWIGVectorColors.getCPtr(vector_colors), vector_colors, width, height, rank, name.getBytes(), containerType.swigValue()), true);
  }

  public PageKey createFixedPageSizeContainer2(NotebookKey destinationNotebookKey, String title, String templateId, java.util.List<Integer> colors, float width, float height, int rank, String name) {
    SWIGVectorColors vector_colors = new SWIGVectorColors(colors);
    return new PageKey(NeboDMSJNI.DMS_createFixedPageSizeContainer2__SWIG_2(swigCPtr, this, NotebookKey.getCPtr(destinationNotebookKey), destinationNotebookKey, title.getBytes(), templateId.getBytes(), SWIGVectorColors.getCPtr(vector_colors), vector_colors, width, height, rank, name.getBytes()), true);
  }

}
