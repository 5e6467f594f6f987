/*
 * Binds Java to a native library that keeps a store of collections, notebooks and pages, writes
 * and restores backups, shares pages with other users, and syncs content through file-system and
 * cloud providers. Every entry is a static native method. Constructors and factories return a
 * native pointer as a long, instance calls take that long first together with its Java proxy, and
 * each native type has a delete entry that frees it. Handles flow from one call into the next, for
 * example a vector handle from a listing call into its size and at entries. Text crosses as byte[]
 * and small states cross as int.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.IRendererListener;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.core.SWIGVectorNotebookKey;
import com.evtatec.snt.core.SWIGVectorPageKey;
import com.evtatec.snt.dms.DMS;

/**
 * Package-private and holding only static members, so only classes of this package can call it and
 * no instance is ever needed. The class has no static initializer, so the native library has to be
 * loaded before any method here is first called; otherwise the JVM throws UnsatisfiedLinkError
 * when it tries to link the entry. Every declaration is final static native, so calls dispatch on
 * the native side, and a Java subclass of a proxy cannot change what a given entry does.
 */
class DMSCoreJNI {
  /**
   * Entries named Type_field_get and Type_field_set read and write a public field of a native
   * object. The first long is the pointer to that object. The proxy passed after it holds a Java
   * reference for the length of the call, so the garbage collector cannot finalize the wrapper and
   * free the native memory while native code is still using the pointer. Dropping that second
   * argument at a call site would reopen that window.
   */
  public final static native long BackupMetadata_mBackupVersion_get(long jarg1, BackupMetadata jarg1_);
  public final static native void BackupMetadata_mBackupVersion_set(long jarg1, BackupMetadata jarg1_, long jarg2);
  /**
   * Text comes back as a byte[] rather than a String, so any conversion to characters happens on
   * the Java side of the boundary, and the same holds for every byte[] argument passed in.
   */
  public final static native byte[] BackupMetadata_mApplicationVersion_get(long jarg1, BackupMetadata jarg1_);
  public final static native void BackupMetadata_mApplicationVersion_set(long jarg1, BackupMetadata jarg1_, byte[] jarg2);
  public final static native byte[] BackupMetadata_mOsNameAndVersion_get(long jarg1, BackupMetadata jarg1_);
  public final static native void BackupMetadata_mOsNameAndVersion_set(long jarg1, BackupMetadata jarg1_, byte[] jarg2);
  /**
   * The timestamp crosses as a plain long with no unit carried in its type; the native code alone
   * fixes what the number counts, so Java callers must not assume milliseconds without checking.
   */
  public final static native long BackupMetadata_mTimestamp_get(long jarg1, BackupMetadata jarg1_);
  public final static native void BackupMetadata_mTimestamp_set(long jarg1, BackupMetadata jarg1_, long jarg2);
  public final static native long BackupMetadata_mOpenedNotebookKey_get(long jarg1, BackupMetadata jarg1_);
  /**
   * An object-typed field is set with the same pair as the receiver: a pointer followed by its
   * proxy. The matching getter above returns only a bare pointer, so the caller has to wrap it
   * before using it as a NotebookKey.
   */
  public final static native void BackupMetadata_mOpenedNotebookKey_set(long jarg1, BackupMetadata jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native long BackupMetadata_mUncompressedSize_get(long jarg1, BackupMetadata jarg1_);
  public final static native void BackupMetadata_mUncompressedSize_set(long jarg1, BackupMetadata jarg1_, long jarg2);
  /**
   * Two native constructors share one name, so each gets its own entry marked with a __SWIG_n
   * suffix. This form takes four logical values; the last is a notebook key sent as the pointer
   * jarg4 plus its proxy jarg5. It returns the pointer to a new native object, which the caller
   * then owns and must pass to delete_BackupMetadata exactly once.
   */
  public final static native long new_BackupMetadata__SWIG_0(byte[] jarg1, long jarg2, byte[] jarg3, long jarg4, NotebookKey jarg5);
  /**
   * The second constructor builds the object from a single byte[]; it gets the other fields
   * without Java supplying them, so check isValid before relying on the result.
   */
  public final static native long new_BackupMetadata__SWIG_1(byte[] jarg1);
  /**
   * The outcome of saving comes back only as a boolean; there is no exception or error code, so a
   * false result must be checked at the call site or the failure is lost.
   */
  public final static native boolean BackupMetadata_save(long jarg1, BackupMetadata jarg1_, byte[] jarg2);
  public final static native boolean BackupMetadata_isValid(long jarg1, BackupMetadata jarg1_);
  /**
   * Frees the native object behind the pointer. Only the raw long is passed because no proxy needs
   * to stay reachable. After this call the long is dangling, and passing it to any other entry, or
   * to this one a second time, reaches freed memory.
   */
  public final static native void delete_BackupMetadata(long jarg1);
  /**
   * Neither entry takes a receiver pointer, so both read class-level values and can be called
   * before any backup object exists.
   */
  public final static native byte[] NeboBackup_archiveExtension();
  public final static native byte[] NeboBackup_archiveFilename();
  /**
   * Builds a backup object from three byte[] values and returns the owning pointer; release it
   * with delete_NeboBackup.
   */
  public final static native long new_NeboBackup(byte[] jarg1, byte[] jarg2, byte[] jarg3);
  /**
   * The listener crosses as a plain Java interface object rather than a pointer, so the native
   * side receives a Java reference it can call back into. The Java object has to be in a state to
   * take calls from native code once it is registered.
   */
  public final static native void NeboBackup_setProgressionListener(long jarg1, NeboBackup jarg1_, INeboBackupProgressionListener jarg2);
  /**
   * Two restore forms: this one needs only the receiver, while the next adds a byte[] and a
   * DocumentController pointer with its proxy. Both report their outcome only as a boolean.
   */
  public final static native boolean NeboBackup_restore__SWIG_0(long jarg1, NeboBackup jarg1_);
  public final static native boolean NeboBackup_restore__SWIG_1(long jarg1, NeboBackup jarg1_, byte[] jarg2, long jarg3, DocumentController jarg3_);
  /**
   * Takes no result and returns nothing, so whether an operation was actually interrupted has to
   * be learned from the boolean or byte[] that the running call returns.
   */
  public final static native void NeboBackup_cancel(long jarg1, NeboBackup jarg1_);
  /**
   * Produces a byte[] from two byte[] inputs and a notebook key; the key travels as pointer plus
   * proxy like any other native object.
   */
  public final static native byte[] NeboBackup_backup(long jarg1, NeboBackup jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, NotebookKey jarg4_);
  /**
   * Has the same argument shape as the long restore form (text plus DocumentController), but
   * returns only whether the check passed.
   */
  public final static native boolean NeboBackup_verify(long jarg1, NeboBackup jarg1_, byte[] jarg2, long jarg3, DocumentController jarg3_);
  /**
   * Returns a bare native pointer; the caller must know the type it points to and whether it must
   * later be freed, since no proxy comes with it.
   */
  public final static native long NeboBackup_metadata(long jarg1, NeboBackup jarg1_, byte[] jarg2);
  public final static native void delete_NeboBackup(long jarg1);

  /**
   * DMSConfiguration exposes four text fields, each with a get and set pair that follows the
   * pointer-plus-proxy convention described at the top of the class.
   */
  public final static native byte[] DMSConfiguration_pdfResourcesDirPath_get(long jarg1, DMSConfiguration jarg1_);

  public final static native void DMSConfiguration_pdfResourcesDirPath_set(long jarg1, DMSConfiguration jarg1_, byte[] jarg2);

  public final static native byte[] DMSConfiguration_rootNotesPath_get(long jarg1, DMSConfiguration jarg1_);

  public final static native void DMSConfiguration_rootNotesPath_set(long jarg1, DMSConfiguration jarg1_, byte[] jarg2);

  public final static native byte[] DMSConfiguration_workingDirPath_get(long jarg1, DMSConfiguration jarg1_);

  public final static native void DMSConfiguration_workingDirPath_set(long jarg1, DMSConfiguration jarg1_, byte[] jarg2);

  public final static native byte[] DMSConfiguration_appVersion_get(long jarg1, DMSConfiguration jarg1_);

  public final static native void DMSConfiguration_appVersion_set(long jarg1, DMSConfiguration jarg1_, byte[] jarg2);

  /**
   * Unlike most entries, these two keep readable parameter names. The first form takes three
   * texts, the second only the first two, leaving the third field to the native constructor to
   * fill.
   */
  public final static native long new_DMSConfiguration__SWIG_0(byte[] appversion, byte[] rootNotePath, byte[] workingdirath);

  public final static native long new_DMSConfiguration__SWIG_1(byte[] appVersion, byte[] rootNotePath);

  /**
   * Frees a configuration object. Call it only after native code has no further use for the
   * configuration, for example after any DMS_create that received it has no more need of it.
   */
  public final static native void delete_DMSConfiguration(long jarg1);

  /**
   * Three Collection constructors share a CollectionKey first argument and then drop one trailing
   * byte[] at a time: three texts here, two in the next form and one in the last.
   */
  public final static native long new_Collection__SWIG_0(long jarg1, CollectionKey jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);

  public final static native long new_Collection__SWIG_1(long jarg1, CollectionKey jarg1_, byte[] jarg2, byte[] jarg3);

  public final static native long new_Collection__SWIG_2(long jarg1, CollectionKey jarg1_, byte[] jarg2);

  /**
   * Adding and removing a notebook both take the notebook as pointer plus proxy, so the proxy
   * stays reachable while the collection works on it.
   */
  public final static native void Collection_addNotebook(long jarg1, Collection jarg1_, long jarg2, Notebook jarg2_);

  /**
   * Returns a bare pointer, not a proxy; the caller wraps it before use and must not free it
   * unless it owns it.
   */
  public final static native long Collection_findNotebook(long jarg1, Collection jarg1_, long jarg2, NotebookKey jarg2_);

  /**
   * Unlike findNotebook, this lookup is driven by a byte[] value rather than a key and yields an
   * int position.
   */
  public final static native int Collection_findNotebookPosition(long jarg1, Collection jarg1_, byte[] jarg2);

  /**
   * The sort returns a pointer instead of void, so its result is a separate native value the
   * caller receives rather than only a reordering in place.
   */
  public final static native long Collection_sortNotebooks(long jarg1, Collection jarg1_);

  public final static native void Collection_removeNotebook(long jarg1, Collection jarg1_, long jarg2, Notebook jarg2_);

  /**
   * Takes no arguments beyond the receiver; it signals the collection that its notebook list
   * changed.
   */
  public final static native void Collection_notebookListUpdated(long jarg1, Collection jarg1_);

  public final static native boolean Collection_isEmpty(long jarg1, Collection jarg1_);

  /**
   * Three two-object comparisons exist: compare, nativeEquals and equals. Each takes both pointers
   * with both proxies, so neither object can be collected during the call. They are separate
   * native entries, so they need not agree with each other.
   */
  public final static native boolean Collection_compare(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);

  public final static native boolean Collection_nativeEquals(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);

  public final static native boolean Collection_equals(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);

  /**
   * The hash is computed natively from the receiver. Java hash-based collections need it to agree
   * with whichever equality the proxy's equals method uses, and both sides of that pairing live on
   * the native side.
   */
  public final static native int Collection_hashCode(long jarg1, Collection jarg1_);

  /**
   * Returns a bare pointer to the collection's key; wrap it before use.
   */
  public final static native long Collection_key(long jarg1, Collection jarg1_);

  public final static native boolean Collection_compareName(long jarg1, Collection jarg1_, byte[] jarg2);

  /**
   * These boolean queries each cross the native boundary on every call, so a tight loop that polls
   * several of them pays one JNI transition per query.
   */
  public final static native boolean Collection_needCloudUpdate(long jarg1, Collection jarg1_);

  public final static native boolean Collection_hasRemote(long jarg1, Collection jarg1_);

  public final static native boolean Collection_hasLocal(long jarg1, Collection jarg1_);

  public final static native boolean Collection_isDeleted(long jarg1, Collection jarg1_);

  public final static native boolean Collection_isLocallyRenamed(long jarg1, Collection jarg1_);

  public final static native boolean Collection_isRemotelyRenamed(long jarg1, Collection jarg1_);

  public final static native boolean Collection_canBeRemoved(long jarg1, Collection jarg1_);

  /**
   * Name and path getters each return a fresh byte[] copy across the boundary; changing the
   * returned array does not change the native object, which is updated only through the setters
   * further down.
   */
  public final static native byte[] Collection_getName(long jarg1, Collection jarg1_);

  public final static native byte[] Collection_getFullPath(long jarg1, Collection jarg1_);

  public final static native byte[] Collection_getRootPath(long jarg1, Collection jarg1_);

  public final static native byte[] Collection_getRelativePath(long jarg1, Collection jarg1_);

  public final static native byte[] Collection_cloudId(long jarg1, Collection jarg1_);

  public final static native byte[] Collection_getFullCloudPath(long jarg1, Collection jarg1_);

  public final static native byte[] Collection_previousFullCloudPath(long jarg1, Collection jarg1_);

  public final static native byte[] Collection_getNewCloudPath(long jarg1, Collection jarg1_);

  public final static native byte[] Collection_getPreviousPath(long jarg1, Collection jarg1_);

  /**
   * Both dates come back as plain longs whose unit is set by the native code; setCreationDate
   * below takes the same form.
   */
  public final static native long Collection_getCreationDate(long jarg1, Collection jarg1_);

  public final static native long Collection_getLastModificationDate(long jarg1, Collection jarg1_);

  /**
   * Returns a bare pointer to the collection's notebooks; the Java caller wraps it in the matching
   * container proxy.
   */
  public final static native long Collection_getNotebooks(long jarg1, Collection jarg1_);

  /**
   * The sync state is an int, so the Java side has to map it to named states.
   */
  public final static native int Collection_getSyncState(long jarg1, Collection jarg1_);

  public final static native byte[] Collection_toString(long jarg1, Collection jarg1_);

  public final static native void Collection_clearNotebooks(long jarg1, Collection jarg1_);

  /**
   * Setters here return nothing, so a rejected value cannot be detected from the call itself; read
   * back the matching getter when that matters.
   */
  public final static native void Collection_setCloudRootPath(long jarg1, Collection jarg1_, byte[] jarg2);

  public final static native void Collection_setIsDeleted(long jarg1, Collection jarg1_, boolean jarg2);

  public final static native void Collection_setCloudId(long jarg1, Collection jarg1_, byte[] jarg2);

  public final static native void Collection_setNewCloudPath(long jarg1, Collection jarg1_, byte[] jarg2);

  public final static native void Collection_setPreviousPath(long jarg1, Collection jarg1_, byte[] jarg2);

  public final static native void Collection_setCreationDate(long jarg1, Collection jarg1_, long jarg2);

  /**
   * Takes a SWIGVectorNotebook as pointer plus proxy; such a vector is built with
   * new_SWIGVectorNotebook and filled with SWIGVectorNotebook_push_back, both declared near the
   * end of this class.
   */
  public final static native void Collection_setNotebooks(long jarg1, Collection jarg1_, long jarg2, SWIGVectorNotebook jarg2_);

  /**
   * Two merge forms: this one passes an extra boolean, the next omits it and leaves its value to
   * the native side. Both return a boolean outcome.
   */
  public final static native boolean Collection_merge__SWIG_0(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_, boolean jarg3);

  public final static native boolean Collection_merge__SWIG_1(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);

  /**
   * Frees a collection; any bare pointers obtained from it, such as from key or getNotebooks, must
   * not be used afterward unless they are owned separately.
   */
  public final static native void delete_Collection(long jarg1);

  /**
   * DMSTaskParam holds a collection key, a notebook, an int action and a provider; the object
   * fields are set through pointer-plus-proxy pairs and read back as bare pointers.
   */
  public final static native long DMSTaskParam_collectionKeyToLoad_get(long jarg1, DMSTaskParam jarg1_);

  public final static native void DMSTaskParam_collectionKeyToLoad_set(long jarg1, DMSTaskParam jarg1_, long jarg2, CollectionKey jarg2_);

  public final static native long DMSTaskParam_notebookToLoad_get(long jarg1, DMSTaskParam jarg1_);

  public final static native void DMSTaskParam_notebookToLoad_set(long jarg1, DMSTaskParam jarg1_, long jarg2, Notebook jarg2_);

  public final static native int DMSTaskParam_action_get(long jarg1, DMSTaskParam jarg1_);

  public final static native void DMSTaskParam_action_set(long jarg1, DMSTaskParam jarg1_, int jarg2);

  public final static native long DMSTaskParam_provider_get(long jarg1, DMSTaskParam jarg1_);

  public final static native void DMSTaskParam_provider_set(long jarg1, DMSTaskParam jarg1_, long jarg2, Provider jarg2_);

  /**
   * Takes no arguments, so every field starts with its native default until the setters above are
   * called.
   */
  public final static native long new_DMSTaskParam();

  public final static native void delete_DMSTaskParam(long jarg1);

  /**
   * NotebookCreationInfo carries a color int, an import flag, a language text and a notebook key;
   * DMS_createNotebook and the provider createNotebook entries take it as their only argument
   * after the receiver.
   */
  public final static native int NotebookCreationInfo_color_get(long jarg1, NotebookCreationInfo jarg1_);
  public final static native void NotebookCreationInfo_color_set(long jarg1, NotebookCreationInfo jarg1_, int jarg2);
  public final static native boolean NotebookCreationInfo_importNotebook_get(long jarg1, NotebookCreationInfo jarg1_);
  public final static native void NotebookCreationInfo_importNotebook_set(long jarg1, NotebookCreationInfo jarg1_, boolean jarg2);
  public final static native byte[] NotebookCreationInfo_language_get(long jarg1, NotebookCreationInfo jarg1_);
  public final static native void NotebookCreationInfo_language_set(long jarg1, NotebookCreationInfo jarg1_, byte[] jarg2);
  public final static native long NotebookCreationInfo_notebookKey_get(long jarg1, NotebookCreationInfo jarg1_);
  public final static native void NotebookCreationInfo_notebookKey_set(long jarg1, NotebookCreationInfo jarg1_, long jarg2, NotebookKey jarg2_);
  /**
   * A no-argument constructor; fill the fields through the setters above before handing the object
   * to a createNotebook entry.
   */
  public final static native long new_NotebookCreationInfo();
  public final static native void delete_NotebookCreationInfo(long jarg1);

  /**
   * The DMS is built by a static factory rather than a new_ constructor. It takes the
   * configuration as pointer plus proxy and a listener as a Java object, and returns the DMS
   * pointer that every later DMS_ instance entry takes first.
   */
  public final static native long DMS_create(long jarg1, DMSConfiguration jarg1_, IDMSListener listener);

  /**
   * Looks up a notebook either by its own key here or by the key of one of its pages on the next
   * line; both return a bare pointer.
   */
  public final static native long DMS_notebookFromKey(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);

  public final static native long DMS_notebookFromPageKey(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);

  /**
   * moveNotebook takes the notebook object and its destination key and returns a boolean, while
   * moveCollection on the next line takes two keys and returns a pointer instead.
   */
  public final static native boolean DMS_moveNotebook(long jarg1, DMS jarg1_, long jarg2, Notebook jarg2_, long jarg3, NotebookKey jarg3_);

  public final static native long DMS_moveCollection(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, CollectionKey jarg3_);

  public final static native boolean DMS_deleteCollection(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);

  /**
   * Deleting one notebook yields a boolean, but deleting a vector of keys on the next line yields
   * a pointer, so the batch form reports its outcome as a native value rather than a single flag.
   */
  public final static native boolean DMS_deleteNotebook(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);

  public final static native long DMS_deleteNotebooks(long jarg1, DMS jarg1_, long jarg2, SWIGVectorNotebookKey jarg2_);

  /**
   * Import takes a byte[], the target collection key and a second byte[], and returns a bare
   * pointer to what it produced.
   */
  public final static native long DMS_importNotebook(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, CollectionKey jarg3_, byte[] jarg4);

  public final static native long DMS_createCollection(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);

  /**
   * Takes a NotebookCreationInfo that has already been filled through its setters.
   */
  public final static native long DMS_createNotebook(long jarg1, DMS jarg1_, long jarg2, NotebookCreationInfo jarg2_);

  /**
   * Four overloads of updateNotebook drop one trailing byte[] each: three texts here, then two,
   * one and none, always after the key and the int. The native side fills whatever is omitted.
   */
  public final static native boolean DMS_updateNotebook__SWIG_0(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3, byte[] jarg4, byte[] jarg5, byte[] jarg6);

  public final static native boolean DMS_updateNotebook__SWIG_1(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3, byte[] jarg4, byte[] jarg5);

  public final static native boolean DMS_updateNotebook__SWIG_2(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3, byte[] jarg4);

  public final static native boolean DMS_updateNotebook__SWIG_3(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3);

  /**
   * These single-field updates each return a boolean, so a failure to change the title, color or
   * language must be checked at the call site.
   */
  public final static native boolean DMS_updatePageTitle(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);

  public final static native boolean DMS_updateNotebookColor(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3);

  public final static native boolean DMS_updateLanguage(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg3);

  /**
   * hasContent asks about one notebook by key; isEmpty on the next line asks about the whole
   * store.
   */
  public final static native boolean DMS_hasContent(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);

  public final static native boolean DMS_isEmpty(long jarg1, DMS jarg1_);

  /**
   * Returns a bare pointer to the store's collections; the Java caller wraps it in the matching
   * container proxy.
   */
  public final static native long DMS_getCollections(long jarg1, DMS jarg1_);

  /**
   * Loads the pages of one notebook and reports only whether that worked.
   */
  public final static native boolean DMS_loadPages(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);

  /**
   * Five createPage forms drop one trailing argument each: key, two ints, a byte[] and a plain
   * long here, down to the key alone in the last form. The final long here has no proxy after it,
   * so it is a value rather than an object handed over with a wrapper.
   */
  public final static native long DMS_createPage__SWIG_0(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3, int jarg4, byte[] jarg5, long jarg6);

  public final static native long DMS_createPage__SWIG_1(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3, int jarg4, byte[] jarg5);

  public final static native long DMS_createPage__SWIG_2(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3, int jarg4);

  public final static native long DMS_createPage__SWIG_3(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3);

  public final static native long DMS_createPage__SWIG_4(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);

  /**
   * Three importPage forms take a source page key and a target notebook key, then two, one or no
   * booleans.
   */
  public final static native long DMS_importPage__SWIG_0(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, NotebookKey jarg3_, boolean jarg4, boolean jarg5);

  public final static native long DMS_importPage__SWIG_1(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, NotebookKey jarg3_, boolean jarg4);

  public final static native long DMS_importPage__SWIG_2(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, NotebookKey jarg3_);

  /**
   * Creates a page from an existing page key rather than a notebook key.
   */
  public final static native long DMS_createSiblingPage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);

  /**
   * Moving and duplicating a page each take an int after the key and return a bare pointer.
   */
  public final static native long DMS_movePage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, int jarg3);

  public final static native long DMS_duplicatePage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, int jarg3);

  public final static native long DMS_duplicatePages(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_);

  public final static native boolean DMS_deletePage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);

  public final static native boolean DMS_deletePages(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_);

  /**
   * Returns a path-like text for one notebook; it is produced on every call rather than kept on
   * the Java side.
   */
  public final static native byte[] DMS_tempUploadPath(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);

  public final static native boolean DMS_allowCloudAction(long jarg1, DMS jarg1_);

  /**
   * Both background setters return a boolean outcome; the color is an int and the pattern is text.
   */
  public final static native boolean DMS_setBackgroundColor(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, int jarg3);

  public final static native boolean DMS_setBackgroundPattern(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);

  public final static native boolean DMS_isCloudEnable(long jarg1, DMS jarg1_);

  /**
   * Returns a bare pointer to the store's DocumentController; many page and notebook loaders below
   * take a DocumentController as their last argument.
   */
  public final static native long DMS_getDocumentController(long jarg1, DMS jarg1_);

  public final static native boolean DMS_hasConflict(long jarg1, DMS jarg1_);

  public final static native long DMS_sort__SWIG_0(long jarg1, SWIGVectorCollection jarg1_);

  public final static native long DMS_sort__SWIG_1(long jarg1, DMS jarg1_);

  /**
   * A static sort over a notebook vector with an int choosing how to sort; the result is a bare
   * pointer.
   */
  public final static native long DMS_sortNotebooks(long jarg1, SWIGVectorNotebook jarg1_, int jarg2);

  /**
   * A static merge of two collections with a boolean option, returning a bare pointer.
   */
  public final static native long DMS_mergeCollection(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_, boolean jarg3);

  public final static native int DMS_findCollectionForCollectionKey(long jarg1, SWIGVectorCollection jarg1_, long jarg2, CollectionKey jarg2_);

  public final static native int DMS_findCollectionForCollectionCloudId(long jarg1, SWIGVectorCollection jarg1_, byte[] jarg2);

  /**
   * Static lookups that return a bare pointer for the match found in the given vector.
   */
  public final static native long DMS_findNotebookInCollection(long jarg1, Notebook jarg1_, long jarg2, SWIGVectorCollection jarg2_);

  public final static native long DMS_findCollection(long jarg1, SWIGVectorCollection jarg1_, long jarg2, Collection jarg2_);

  public final static native long DMS_findNotebook(long jarg1, SWIGVectorNotebook jarg1_, long jarg2, Notebook jarg2_);

  /**
   * Static merges of two vectors; the notebook and collection forms take a trailing boolean, the
   * page form does not.
   */
  public final static native long DMS_mergeNotebooks(long jarg1, SWIGVectorNotebook jarg1_, long jarg2, SWIGVectorNotebook jarg2_, boolean jarg3);

  public final static native long DMS_mergePagesFromCollections(long jarg1, SWIGVectorCollection jarg1_, long jarg2, SWIGVectorCollection jarg2_);

  public final static native long DMS_mergeCollections(long jarg1, SWIGVectorCollection jarg1_, long jarg2, SWIGVectorCollection jarg2_, boolean jarg3);

  /**
   * Saving takes an explicit provider in the first form and uses the store's own in the second.
   */
  public final static native void DMS_save__SWIG_0(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_);

  public final static native void DMS_save__SWIG_1(long jarg1, DMS jarg1_);

  /**
   * A static search that takes only a notebook key and a collection vector and returns a bare
   * pointer.
   */
  public final static native long DMS_findParentCollectionFromNotebookInCollection(long jarg1, NotebookKey jarg1_, long jarg2, SWIGVectorCollection jarg2_);

  /**
   * Returns a bare pointer to the counts; wrap it before reading.
   */
  public final static native long DMS_pageCountsByType(long jarg1, DMS jarg1_);

  /**
   * The provider get and set pair on the DMS; the getter returns a bare pointer and the setter
   * takes pointer plus proxy.
   */
  public final static native long DMS_provider(long jarg1, DMS jarg1_);

  public final static native void DMS_setProvider(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_);

  /**
   * Three reload scopes: one collection by key, every collection, or metadata only.
   */
  public final static native void DMS_reload(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);

  public final static native void DMS_reloadAll(long jarg1, DMS jarg1_);

  public final static native void DMS_reloadAllMetadata(long jarg1, DMS jarg1_);

  /**
   * The boolean picks a variant of clearing; the static clearCache on the next line takes only a
   * text and needs no DMS instance.
   */
  public final static native void DMS_clear(long jarg1, DMS jarg1_, boolean jarg2);

  public final static native void DMS_clearCache(byte[] jarg1);

  /**
   * Clears the cloud-side data of one notebook by key and reports a boolean outcome.
   */
  public final static native boolean DMS_clearNotebookCloudData(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);

  public final static native void DMS_resetListener(long jarg1, DMS jarg1_);

  public final static native byte[] DMS_getWelcomeVersion(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);

  /**
   * Both counts come back as long rather than int.
   */
  public final static native long DMS_userPagesCount(long jarg1, DMS jarg1_);

  public final static native long DMS_userNotebooksCount(long jarg1, DMS jarg1_);

  /**
   * Asks about one page by key and returns a boolean.
   */
  public final static native boolean DMS_isSamplePage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);

  public final static native void DMS_setAutoSyncInterval(long jarg1, DMS jarg1_, long jarg2);

  public final static native long DMS_autoSyncIntervalDefault();

  /**
   * Turns cloud use on or off; the current value is read with DMS_isCloudEnable.
   */
  public final static native void DMS_setIsCloudEnable(long jarg1, DMS jarg1_, boolean jarg2);

  /**
   * Installs a Java listener object, the same kind that DMS_create receives; it crosses as a plain
   * Java reference, not a pointer.
   */
  public final static native void DMS_setDmsListener(long jarg1, DMS jarg1_, IDMSListener listener);

  /**
   * Start and stop of automatic synchronization take only the receiver and return nothing.
   */
  public final static native void DMS_startAutoSynchronization(long jarg1, DMS jarg1_);

  public final static native void DMS_stopAutoSynchronization(long jarg1, DMS jarg1_);

  /**
   * Two forms: one passes an int state, the other leaves it to the native side.
   */
  public final static native void DMS_refreshDMSSyncState__SWIG_0(long jarg1, DMS jarg1_, int jarg2);

  public final static native void DMS_refreshDMSSyncState__SWIG_1(long jarg1, DMS jarg1_);

  /**
   * Sets a notebook's sync mode by key and int; the first form adds a trailing boolean. Both
   * return a boolean outcome.
   */
  public final static native boolean DMS_setNotebookSyncMode__SWIG_0(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3, boolean jarg4);

  public final static native boolean DMS_setNotebookSyncMode__SWIG_1(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3);

  /**
   * Unlike the key-based entries above, these take the notebook object itself as pointer plus
   * proxy, with an int.
   */
  public final static native void DMS_syncNotebook(long jarg1, DMS jarg1_, long jarg2, Notebook jarg2_, int jarg3);

  public final static native void DMS_forceNotebookSyncState(long jarg1, DMS jarg1_, long jarg2, Notebook jarg2_, int jarg3);

  public final static native void DMS_syncAllNotebooks(long jarg1, DMS jarg1_);

  public final static native void DMS_cancelSync(long jarg1, DMS jarg1_);

  public final static native void DMS_cancelNotebookSync(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);

  public final static native void DMS_fireCloudUpdate(long jarg1, DMS jarg1_);

  public final static native void DMS_fireRenamedRequest(long jarg1, DMS jarg1_);

  public final static native long DMS_numberOfnotebookToSync(long jarg1, DMS jarg1_);

  public final static native int DMS_syncState(long jarg1, DMS jarg1_);

  public final static native void DMS_fireCloudUpdateInternal(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_);

  /**
   * Runs a migration check and returns nothing; provider versions of checkMigration further down
   * return a boolean instead.
   */
  public final static native void DMS_checkMigration(long jarg1, DMS jarg1_);

  /**
   * The last synchronization date crosses as a plain long.
   */
  public final static native long DMS_lastSynchronizationDate(long jarg1, DMS jarg1_);

  /**
   * Eight cloudUpdated overloads form two families after the leading int: the first four take a
   * CollectionKey, the last four a NotebookKey. Within each family a trailing byte[] is dropped
   * per overload, from three texts down to none.
   */
  public final static native void DMS_cloudUpdated__SWIG_0(long jarg1, DMS jarg1_, int jarg2, long jarg3, CollectionKey jarg3_, byte[] jarg4, byte[] jarg5, byte[] jarg6);

  public final static native void DMS_cloudUpdated__SWIG_1(long jarg1, DMS jarg1_, int jarg2, long jarg3, CollectionKey jarg3_, byte[] jarg4, byte[] jarg5);

  public final static native void DMS_cloudUpdated__SWIG_2(long jarg1, DMS jarg1_, int jarg2, long jarg3, CollectionKey jarg3_, byte[] jarg4);

  public final static native void DMS_cloudUpdated__SWIG_3(long jarg1, DMS jarg1_, int jarg2, long jarg3, CollectionKey jarg3_);

  public final static native void DMS_cloudUpdated__SWIG_4(long jarg1, DMS jarg1_, int jarg2, long jarg3, NotebookKey jarg3_, byte[] jarg4, byte[] jarg5, byte[] jarg6);

  public final static native void DMS_cloudUpdated__SWIG_5(long jarg1, DMS jarg1_, int jarg2, long jarg3, NotebookKey jarg3_, byte[] jarg4, byte[] jarg5);

  public final static native void DMS_cloudUpdated__SWIG_6(long jarg1, DMS jarg1_, int jarg2, long jarg3, NotebookKey jarg3_, byte[] jarg4);

  public final static native void DMS_cloudUpdated__SWIG_7(long jarg1, DMS jarg1_, int jarg2, long jarg3, NotebookKey jarg3_);

  /**
   * The same update notice keyed by a cloud id text instead of a key object.
   */
  public final static native void DMS_cloudUpdatedWithCloudId(long jarg1, DMS jarg1_, int jarg2, byte[] jarg3);

  public final static native long DMS_exportController__SWIG_0(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_, IRendererListener jarg3, ITypesetListener jarg4, long jarg5, ViewTransform jarg5_, long jarg6, SWIGVectorString jarg6_, long jarg7, SWIGVectorCustomResource jarg7_);

  public final static native long DMS_exportController__SWIG_1(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, IRendererListener jarg3, ITypesetListener jarg4, long jarg5, ViewTransform jarg5_, long jarg6, SWIGVectorString jarg6_, long jarg7, SWIGVectorCustomResource jarg7_);

  /**
   * Returns a bare pointer to the supported types for one page key.
   */
  public final static native long DMS_supportedExportMimeTypes(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);

  /**
   * The analytics callback is a Java object, passed as a reference rather than a pointer.
   */
  public final static native void DMS_setAnalyticsCallback(long jarg1, DMS jarg1_, IAnalyticsCallback jarg2);

  /**
   * Looks up a collection by key and returns a bare pointer.
   */
  public final static native long DMS_collectionForCollectionKey(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);

  public final static native void DMS_stop__SWIG_0(long jarg1, DMS jarg1_, boolean jarg2);

  public final static native void DMS_stop__SWIG_1(long jarg1, DMS jarg1_);

  public final static native void DMS_restart(long jarg1, DMS jarg1_);

  /**
   * Frees the DMS. Bare pointers obtained from it, such as from getCollections or
   * getDocumentController, must not be used after this unless they are owned separately.
   */
  public final static native void delete_DMS(long jarg1);

  /**
   * Page entries are listed in alphabetical order; most are plain getter and setter pairs on a
   * Page pointer.
   */
  public final static native byte[] Page_applicationVersion(long jarg1, Page jarg1_);
  public final static native int Page_childPageCount(long jarg1, Page jarg1_);
  public final static native byte[] Page_contentType(int jarg1);
  public final static native long Page_creationDate(long jarg1, Page jarg1_);
  /**
   * Returns a bare pointer; the type it points to is not declared in this class.
   */
  public final static native long Page_derivedRef(long jarg1, Page jarg1_);
  public final static native boolean Page_equals(long jarg1, Page jarg1_, long jarg2, Page jarg2_);
  public final static native int Page_fromContentType(byte[] jarg1);
  public final static native int Page_getBackgroundColor(long jarg1, Page jarg1_);
  public final static native byte[] Page_getBackgroundPattern(long jarg1, Page jarg1_);
  public final static native int Page_hasContent(long jarg1, Page jarg1_);
  public final static native int Page_hashCode(long jarg1, Page jarg1_);
  public final static native boolean Page_isCorrupted(long jarg1, Page jarg1_);
  public final static native boolean Page_isForbidden(long jarg1, Page jarg1_);
  public final static native boolean Page_isLegacy(long jarg1, Page jarg1_);
  public final static native boolean Page_isLoaded(long jarg1, Page jarg1_);
  public final static native boolean Page_isSample(long jarg1, Page jarg1_);
  public final static native long Page_key(long jarg1, Page jarg1_);
  public final static native long Page_lastModificationDate(long jarg1, Page jarg1_);
  /**
   * Moving a page takes the target page key and reports a boolean outcome.
   */
  public final static native boolean Page_move(long jarg1, Page jarg1_, long jarg2, PageKey jarg2_);
  public final static native boolean Page_nativeEquals(long jarg1, Page jarg1_, long jarg2, Page jarg2_);
  public final static native byte[] Page_osName(long jarg1, Page jarg1_);
  public final static native int Page_pageCloudType(long jarg1, Page jarg1_);
  public final static native void Page_setApplicationVersion(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native void Page_setCreationDate(long jarg1, Page jarg1_, long jarg2);
  public final static native void Page_setHasContent(long jarg1, Page jarg1_, int jarg2);
  public final static native void Page_setIsCorrupted(long jarg1, Page jarg1_, boolean jarg2);
  public final static native void Page_setIsForbidden(long jarg1, Page jarg1_, boolean jarg2);
  public final static native void Page_setIsLoaded(long jarg1, Page jarg1_, boolean jarg2);
  public final static native void Page_setLastModificationDate(long jarg1, Page jarg1_, long jarg2);
  public final static native void Page_setOSName(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native void Page_setThumbnailGenerationDate(long jarg1, Page jarg1_, long jarg2);
  public final static native void Page_setTitle(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native void Page_setUUID(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native long Page_thumbnailGenerationDate(long jarg1, Page jarg1_);
  public final static native byte[] Page_title(long jarg1, Page jarg1_);
  public final static native byte[] Page_toString(long jarg1, Page jarg1_);
  public final static native int Page_type(long jarg1, Page jarg1_);
  /**
   * Takes a bare long with no proxy after it, so nothing on the Java side keeps an owning wrapper
   * alive during the call; the caller must make sure the pointed-to object outlives the call.
   */
  public final static native void Page_updateFromPageInfo(long jarg1, Page jarg1_, long jarg2);
  public final static native byte[] Page_uuid(long jarg1, Page jarg1_);
  /**
   * Frees a Page; the same rule applies to the FilePage and CloudPage deletes below.
   */
  public final static native void delete_Page(long jarg1);

  /**
   * Converts a FilePage pointer into the pointer form expected by the entries of its base class,
   * so the same native object can be passed to those entries.
   */
  public final static native long FilePage_SWIGSmartPtrUpcast(long cPtr);

  /**
   * Two constructors: one from a page key as pointer plus proxy, one from a bare long with no
   * proxy.
   */
  public final static native long new_FilePage__SWIG_0(long jarg1, PageKey jarg1_);

  public final static native long new_FilePage__SWIG_1(long jarg1);

  /**
   * FilePage repeats most Page entries under its own names, so a call through a FilePage proxy
   * goes straight to this class's native implementation.
   */
  public final static native void FilePage_updateFromPageInfo(long jarg1, FilePage jarg1_, long jarg2);

  /**
   * Loading needs a DocumentController as pointer plus proxy and returns only a boolean.
   */
  public final static native boolean FilePage_loadPage(long jarg1, FilePage jarg1_, long jarg2, DocumentController jarg2_);

  public final static native long FilePage_lastModificationDate(long jarg1, FilePage jarg1_);

  public final static native void FilePage_setCreationDate(long jarg1, FilePage jarg1_, long jarg2);

  public final static native void FilePage_setThumbnailGenerationDate(long jarg1, FilePage jarg1_, long jarg2);

  public final static native void FilePage_setLastModificationDate(long jarg1, FilePage jarg1_, long jarg2);

  public final static native int FilePage_pageCloudType(long jarg1, FilePage jarg1_);

  public final static native byte[] FilePage_uuid(long jarg1, FilePage jarg1_);

  public final static native void FilePage_setUUID(long jarg1, FilePage jarg1_, byte[] jarg2);

  public final static native byte[] FilePage_applicationVersion(long jarg1, FilePage jarg1_);

  public final static native void FilePage_setApplicationVersion(long jarg1, FilePage jarg1_, byte[] jarg2);

  public final static native byte[] FilePage_osName(long jarg1, FilePage jarg1_);

  public final static native void FilePage_setOSName(long jarg1, FilePage jarg1_, byte[] jarg2);

  public final static native long FilePage_creationDate(long jarg1, FilePage jarg1_);

  public final static native long FilePage_thumbnailGenerationDate(long jarg1, FilePage jarg1_);

  public final static native byte[] FilePage_title(long jarg1, FilePage jarg1_);

  public final static native void FilePage_setTitle(long jarg1, FilePage jarg1_, byte[] jarg2);

  public final static native int FilePage_childPageCount(long jarg1, FilePage jarg1_);

  public final static native void FilePage_setIsForbidden(long jarg1, FilePage jarg1_, boolean jarg2);

  public final static native boolean FilePage_isForbidden(long jarg1, FilePage jarg1_);

  public final static native void FilePage_setIsCorrupted(long jarg1, FilePage jarg1_, boolean jarg2);

  public final static native boolean FilePage_isCorrupted(long jarg1, FilePage jarg1_);

  public final static native void FilePage_setIsLoaded(long jarg1, FilePage jarg1_, boolean jarg2);

  public final static native boolean FilePage_isLoaded(long jarg1, FilePage jarg1_);

  public final static native boolean FilePage_isLegacy(long jarg1, FilePage jarg1_);

  public final static native boolean FilePage_isSample(long jarg1, FilePage jarg1_);

  /**
   * As on Page, hasContent is an int, and setHasContent on the next line takes the same int.
   */
  public final static native int FilePage_hasContent(long jarg1, FilePage jarg1_);

  public final static native void FilePage_setHasContent(long jarg1, FilePage jarg1_, int jarg2);

  public final static native byte[] FilePage_getBackgroundPattern(long jarg1, FilePage jarg1_);

  public final static native void delete_FilePage(long jarg1);

  /**
   * Converts a CloudPage pointer into the pointer form expected by its base class's entries.
   */
  public final static native long CloudPage_SWIGSmartPtrUpcast(long cPtr);

  /**
   * CloudPage setters repeat those of Page and FilePage under their own entries; none return a
   * value.
   */
  public final static native void CloudPage_setTitle(long jarg1, CloudPage jarg1_, byte[] jarg2);

  public final static native void CloudPage_setLastModificationDate(long jarg1, CloudPage jarg1_, long jarg2);

  public final static native void CloudPage_setThumbnailGenerationDate(long jarg1, CloudPage jarg1_, long jarg2);

  public final static native void CloudPage_setCreationDate(long jarg1, CloudPage jarg1_, long jarg2);

  public final static native void CloudPage_setUUID(long jarg1, CloudPage jarg1_, byte[] jarg2);

  public final static native void CloudPage_setOSName(long jarg1, CloudPage jarg1_, byte[] jarg2);

  public final static native void CloudPage_setApplicationVersion(long jarg1, CloudPage jarg1_, byte[] jarg2);

  public final static native void CloudPage_setIsForbidden(long jarg1, CloudPage jarg1_, boolean jarg2);

  public final static native void CloudPage_setIsCorrupted(long jarg1, CloudPage jarg1_, boolean jarg2);

  public final static native void CloudPage_setIsLoaded(long jarg1, CloudPage jarg1_, boolean jarg2);

  public final static native void CloudPage_setHasContent(long jarg1, CloudPage jarg1_, int jarg2);

  public final static native long CloudPage_filePage(long jarg1, CloudPage jarg1_);

  public final static native void CloudPage_setFilePage(long jarg1, CloudPage jarg1_, long jarg2, FilePage jarg2_);

  /**
   * CloudPage getters below mirror those of FilePage under their own entries.
   */
  public final static native int CloudPage_hasContent(long jarg1, CloudPage jarg1_);

  public final static native boolean CloudPage_isForbidden(long jarg1, CloudPage jarg1_);

  public final static native boolean CloudPage_isCorrupted(long jarg1, CloudPage jarg1_);

  public final static native void CloudPage_updateFromPageInfo(long jarg1, CloudPage jarg1_, long jarg2);

  public final static native byte[] CloudPage_getBackgroundPattern(long jarg1, CloudPage jarg1_);

  public final static native long CloudPage_lastModificationDate(long jarg1, CloudPage jarg1_);

  public final static native long CloudPage_creationDate(long jarg1, CloudPage jarg1_);

  public final static native long CloudPage_thumbnailGenerationDate(long jarg1, CloudPage jarg1_);

  public final static native byte[] CloudPage_uuid(long jarg1, CloudPage jarg1_);

  public final static native byte[] CloudPage_osName(long jarg1, CloudPage jarg1_);

  public final static native byte[] CloudPage_applicationVersion(long jarg1, CloudPage jarg1_);

  public final static native byte[] CloudPage_title(long jarg1, CloudPage jarg1_);

  public final static native int CloudPage_pageCloudType(long jarg1, CloudPage jarg1_);

  public final static native boolean CloudPage_isSample(long jarg1, CloudPage jarg1_);

  public final static native boolean CloudPage_isLegacy(long jarg1, CloudPage jarg1_);

  public final static native boolean CloudPage_isLoaded(long jarg1, CloudPage jarg1_);

  public final static native void delete_CloudPage(long jarg1);

  /**
   * SharePageManagerTaskParam starts with a no-argument constructor; its fields follow as set then
   * get pairs, the reverse of the get-first order used above.
   */
  public final static native long new_SharePageManagerTaskParam();

  public final static native void SharePageManagerTaskParam_userEmail_set(long jarg1, SharePageManagerTaskParam jarg1_, byte[] jarg2);

  public final static native byte[] SharePageManagerTaskParam_userEmail_get(long jarg1, SharePageManagerTaskParam jarg1_);

  public final static native void SharePageManagerTaskParam_pageUUID_set(long jarg1, SharePageManagerTaskParam jarg1_, byte[] jarg2);

  public final static native byte[] SharePageManagerTaskParam_pageUUID_get(long jarg1, SharePageManagerTaskParam jarg1_);

  public final static native void SharePageManagerTaskParam_newPageUUID_set(long jarg1, SharePageManagerTaskParam jarg1_, byte[] jarg2);

  public final static native byte[] SharePageManagerTaskParam_newPageUUID_get(long jarg1, SharePageManagerTaskParam jarg1_);

  /**
   * The pageUUIDs field is a SWIGVectorString from another package, passed as pointer plus proxy
   * and read back as a bare pointer.
   */
  public final static native void SharePageManagerTaskParam_pageUUIDs_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SWIGVectorString jarg2_);

  public final static native long SharePageManagerTaskParam_pageUUIDs_get(long jarg1, SharePageManagerTaskParam jarg1_);

  public final static native void SharePageManagerTaskParam_documentPath_set(long jarg1, SharePageManagerTaskParam jarg1_, byte[] jarg2);

  public final static native byte[] SharePageManagerTaskParam_documentPath_get(long jarg1, SharePageManagerTaskParam jarg1_);

  /**
   * Object fields here (share page, users vector, request and result) all follow the same rule:
   * set with pointer plus proxy, get as a bare pointer.
   */
  public final static native void SharePageManagerTaskParam_sharePage_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SharePage jarg2_);

  public final static native long SharePageManagerTaskParam_sharePage_get(long jarg1, SharePageManagerTaskParam jarg1_);

  public final static native void SharePageManagerTaskParam_users_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SWIGVectorSharePageUser jarg2_);

  public final static native long SharePageManagerTaskParam_users_get(long jarg1, SharePageManagerTaskParam jarg1_);

  public final static native void SharePageManagerTaskParam_message_set(long jarg1, SharePageManagerTaskParam jarg1_, byte[] jarg2);

  public final static native byte[] SharePageManagerTaskParam_message_get(long jarg1, SharePageManagerTaskParam jarg1_);

  /**
   * Visibility is stored as an int.
   */
  public final static native void SharePageManagerTaskParam_visibility_set(long jarg1, SharePageManagerTaskParam jarg1_, int jarg2);

  public final static native int SharePageManagerTaskParam_visibility_get(long jarg1, SharePageManagerTaskParam jarg1_);

  public final static native void SharePageManagerTaskParam_sharePageRequest_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SharePageRequest jarg2_);

  public final static native long SharePageManagerTaskParam_sharePageRequest_get(long jarg1, SharePageManagerTaskParam jarg1_);

  public final static native void SharePageManagerTaskParam_result_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SharePageResult jarg2_);

  public final static native long SharePageManagerTaskParam_result_get(long jarg1, SharePageManagerTaskParam jarg1_);

  public final static native void delete_SharePageManagerTaskParam(long jarg1);

  /**
   * The manager is built by a static factory from a DocumentController and two texts and returns
   * the manager pointer.
   */
  public final static native long SharePageManager_create(long jarg1, DocumentController jarg1_, byte[] jarg2, byte[] jarg3);

  public final static native void SharePageManager_destroy(long jarg1, SharePageManager jarg1_);

  public final static native void delete_SharePageManager(long jarg1);

  public final static native void SharePageManager_setListPagesTimerInterval(long jarg1, SharePageManager jarg1_, long jarg2);

  public final static native void SharePageManager_startListPagesTimer(long jarg1, SharePageManager jarg1_);

  public final static native void SharePageManager_stopListPagesTimer(long jarg1, SharePageManager jarg1_);

  /**
   * Returns a bare pointer to the list of shared pages.
   */
  public final static native long SharePageManager_sharedPages(long jarg1, SharePageManager jarg1_);

  /**
   * A shared page is looked up by text in the first form and by page key in the second; both
   * return a bare pointer.
   */
  public final static native long SharePageManager_sharedPage__SWIG_0(long jarg1, SharePageManager jarg1_, byte[] jarg2);

  public final static native long SharePageManager_sharedPage__SWIG_1(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_);

  /**
   * sharePage takes a page key alone, or a page key plus an existing SharePage as pointer plus
   * proxy.
   */
  public final static native void SharePageManager_sharePage__SWIG_0(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_);

  public final static native void SharePageManager_sharePage__SWIG_1(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_, long jarg3, SharePage jarg3_);

  /**
   * Listing and fetching take only the receiver or one text, and return nothing.
   */
  public final static native void SharePageManager_listSharedPages(long jarg1, SharePageManager jarg1_);

  public final static native void SharePageManager_fetchSharedPageInfos(long jarg1, SharePageManager jarg1_, byte[] jarg2);

  /**
   * sharePageDone reports a SharePageResult for a page, identified by key in the first form and by
   * text in the second.
   */
  public final static native void SharePageManager_sharePageDone__SWIG_0(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_, long jarg3, SharePageResult jarg3_);

  public final static native void SharePageManager_sharePageDone__SWIG_1(long jarg1, SharePageManager jarg1_, byte[] jarg2, long jarg3, SharePageResult jarg3_);

  /**
   * Visibility changes take the page text and an int.
   */
  public final static native void SharePageManager_changeVisibility(long jarg1, SharePageManager jarg1_, byte[] jarg2, int jarg3);

  public final static native void SharePageManager_addUsers(long jarg1, SharePageManager jarg1_, byte[] jarg2, long jarg3, SWIGVectorSharePageUser jarg3_, byte[] jarg4);

  public final static native void SharePageManager_removeUser(long jarg1, SharePageManager jarg1_, byte[] jarg2, byte[] jarg3);

  public final static native void SharePageManager_updateUser(long jarg1, SharePageManager jarg1_, byte[] jarg2, long jarg3, SharePageUser jarg3_);

  public final static native void SharePageManager_removeSharePage(long jarg1, SharePageManager jarg1_, byte[] jarg2);

  public final static native void SharePageManager_disableSharePage(long jarg1, SharePageManager jarg1_, byte[] jarg2);

  public final static native void SharePageManager_setUIListener(long jarg1, SharePageManager jarg1_, ISharePageManagerUIListener jarg2);

  public final static native void SharePageManager_setRequester(long jarg1, SharePageManager jarg1_, ISharePageManagerRequester jarg2);

  /**
   * State and progress changes return a boolean; the progress form passes two floats.
   */
  public final static native boolean SharePageManager_changeSharePageState(long jarg1, SharePageManager jarg1_, byte[] jarg2, int jarg3);

  public final static native boolean SharePageManager_changeSharePageUploadProgress(long jarg1, SharePageManager jarg1_, byte[] jarg2, float jarg3, float jarg4);

  public final static native void SharePageManager_clearCache(long jarg1, SharePageManager jarg1_);

  public final static native long new_SharePageUser__SWIG_0(byte[] jarg1, byte[] jarg2);

  public final static native long new_SharePageUser__SWIG_1(byte[] jarg1);

  /**
   * The user right is set and read back as an int.
   */
  public final static native void SharePageUser_setUserRight(long jarg1, SharePageUser jarg1_, int jarg2);

  public final static native long SharePageUser_createDefaultUser__SWIG_0(byte[] jarg1, byte[] jarg2);

  public final static native long SharePageUser_createDefaultUser__SWIG_1(byte[] jarg1);

  public final static native byte[] SharePageUser_email(long jarg1, SharePageUser jarg1_);

  public final static native byte[] SharePageUser_name(long jarg1, SharePageUser jarg1_);

  public final static native int SharePageUser_userRight(long jarg1, SharePageUser jarg1_);

  /**
   * Reports whether the user object is valid; check it after building a user from texts.
   */
  public final static native boolean SharePageUser_isValid(long jarg1, SharePageUser jarg1_);

  public final static native void delete_SharePageUser(long jarg1);

  public final static native long SharePageOptions_userToJSON(long jarg1, SharePageUser jarg1_);

  public final static native long SharePageOptions_userFromJSON(long jarg1, Json jarg1_);

  /**
   * A no-argument constructor; visibility, message and users are then set through the entries
   * below.
   */
  public final static native long new_SharePageOptions();

  public final static native void SharePageOptions_setVisibility(long jarg1, SharePageOptions jarg1_, int jarg2);

  public final static native void SharePageOptions_setUserMessage(long jarg1, SharePageOptions jarg1_, byte[] jarg2);

  /**
   * Adding, removing and replacing a user each return a boolean outcome; removal finds the user by
   * text.
   */
  public final static native boolean SharePageOptions_addUser(long jarg1, SharePageOptions jarg1_, long jarg2, SharePageUser jarg2_);

  public final static native boolean SharePageOptions_removeUser(long jarg1, SharePageOptions jarg1_, byte[] jarg2);

  public final static native boolean SharePageOptions_replaceUser(long jarg1, SharePageOptions jarg1_, long jarg2, SharePageUser jarg2_);

  public final static native void SharePageOptions_clearUsers(long jarg1, SharePageOptions jarg1_);

  /**
   * Reads of visibility, users, message and a single user by text; users and user return bare
   * pointers.
   */
  public final static native int SharePageOptions_visibility(long jarg1, SharePageOptions jarg1_);

  public final static native long SharePageOptions_sharePageUsers(long jarg1, SharePageOptions jarg1_);

  public final static native byte[] SharePageOptions_userMessage(long jarg1, SharePageOptions jarg1_);

  public final static native long SharePageOptions_user(long jarg1, SharePageOptions jarg1_, byte[] jarg2);

  public final static native long SharePageOptions_toJSON(long jarg1, SharePageOptions jarg1_);

  public final static native long SharePageOptions_fromJSON(long jarg1, Json jarg1_);

  public final static native void delete_SharePageOptions(long jarg1);

  /**
   * Builds a share page from one text and returns the owning pointer.
   */
  public final static native long new_SharePage(byte[] jarg1);

  /**
   * SharePage setters return nothing; progress and file size take floats and dates take longs.
   */
  public final static native void SharePage_setSharedLink(long jarg1, SharePage jarg1_, byte[] jarg2);

  public final static native void SharePage_setUploadProgress(long jarg1, SharePage jarg1_, float jarg2);

  public final static native void SharePage_setLocalUploadedDate(long jarg1, SharePage jarg1_, long jarg2);

  public final static native void SharePage_setOptions(long jarg1, SharePage jarg1_, long jarg2, SharePageOptions jarg2_);

  public final static native void SharePage_setUUID(long jarg1, SharePage jarg1_, byte[] jarg2);

  public final static native void SharePage_setTitle(long jarg1, SharePage jarg1_, byte[] jarg2);

  public final static native void SharePage_setPageType(long jarg1, SharePage jarg1_, byte[] jarg2);

  public final static native void SharePage_setState(long jarg1, SharePage jarg1_, int jarg2);

  public final static native void SharePage_setPageFileSize(long jarg1, SharePage jarg1_, float jarg2);

  public final static native void SharePage_setLastModificationDate(long jarg1, SharePage jarg1_, long jarg2);

  public final static native void SharePage_setIsDeleted(long jarg1, SharePage jarg1_, boolean jarg2);

  public final static native void SharePage_setCreationDate(long jarg1, SharePage jarg1_, long jarg2);

  public final static native void SharePage_setRemoteLastModificationDate(long jarg1, SharePage jarg1_, long jarg2);

  public final static native void SharePage_setRemoteUploadedDate(long jarg1, SharePage jarg1_, long jarg2);

  public final static native void SharePage_setPageId(long jarg1, SharePage jarg1_, byte[] jarg2);

  public final static native void SharePage_resetUUID(long jarg1, SharePage jarg1_, byte[] jarg2);

  /**
   * Unlike the other setters, setRemoteSignature returns a byte[].
   */
  public final static native byte[] SharePage_setRemoteSignature(long jarg1, SharePage jarg1_, byte[] jarg2);

  public final static native void SharePage_setRemoteStatus(long jarg1, SharePage jarg1_, byte[] jarg2);

  /**
   * compare returns an int; the first form takes another SharePage with its proxy, the second a
   * bare long with no proxy.
   */
  public final static native int SharePage_compare__SWIG_0(long jarg1, SharePage jarg1_, long jarg2, SharePage jarg2_);

  public final static native int SharePage_compare__SWIG_1(long jarg1, SharePage jarg1_, long jarg2);

  /**
   * Marks the page as outdated; it takes no value and returns nothing.
   */
  public final static native void SharePage_markAsOutdated(long jarg1, SharePage jarg1_);

  /**
   * Merges the remote copy, passed as pointer plus proxy, into this page.
   */
  public final static native void SharePage_mergeWithRemote(long jarg1, SharePage jarg1_, long jarg2, SharePage jarg2_);

  /**
   * Updating from page info takes a bare long, with or without a trailing text, and reports a
   * boolean.
   */
  public final static native boolean SharePage_updateFromPageInfo__SWIG_0(long jarg1, SharePage jarg1_, long jarg2, byte[] jarg3);

  public final static native boolean SharePage_updateFromPageInfo__SWIG_1(long jarg1, SharePage jarg1_, long jarg2);

  /**
   * Applies a SharePageResult after an upload and reports a boolean.
   */
  public final static native boolean SharePage_updateAfterUpload(long jarg1, SharePage jarg1_, long jarg2, SharePageResult jarg2_);

  public final static native byte[] SharePage_UUID(long jarg1, SharePage jarg1_);

  public final static native int SharePage_state(long jarg1, SharePage jarg1_);

  public final static native byte[] SharePage_sharedLink(long jarg1, SharePage jarg1_);

  public final static native byte[] SharePage_lastSignature(long jarg1, SharePage jarg1_);

  public final static native byte[] SharePage_title(long jarg1, SharePage jarg1_);

  public final static native float SharePage_uploadProgress(long jarg1, SharePage jarg1_);

  public final static native long SharePage_localUploadedDate(long jarg1, SharePage jarg1_);

  public final static native float SharePage_pageFileSize(long jarg1, SharePage jarg1_);

  public final static native byte[] SharePage_pageId(long jarg1, SharePage jarg1_);

  public final static native long SharePage_lastModificationDate(long jarg1, SharePage jarg1_);

  public final static native boolean SharePage_isDeleted(long jarg1, SharePage jarg1_);

  public final static native long SharePage_creationDate(long jarg1, SharePage jarg1_);

  public final static native long SharePage_remoteLastModificationDate(long jarg1, SharePage jarg1_);

  /**
   * Derives an int page state from the page's dates.
   */
  public final static native int SharePage_pageStateFromPageDates(long jarg1, SharePage jarg1_);

  public final static native long SharePage_remoteUploadedDate(long jarg1, SharePage jarg1_);

  public final static native byte[] SharePage_remoteStatus(long jarg1, SharePage jarg1_);

  public final static native byte[] SharePage_signature(long jarg1, SharePage jarg1_);

  public final static native byte[] SharePage_remoteSignature(long jarg1, SharePage jarg1_);

  public final static native byte[] SharePage_pageType(long jarg1, SharePage jarg1_);

  public final static native long SharePage_options(long jarg1, SharePage jarg1_);

  /**
   * Four boolean predicates about initialization, being up to date, mergeability and temporary
   * state.
   */
  public final static native boolean SharePage_isPageInitialized(long jarg1, SharePage jarg1_);

  public final static native boolean SharePage_isPageUpToDate(long jarg1, SharePage jarg1_);

  public final static native boolean SharePage_canBeMerged(long jarg1, SharePage jarg1_);

  public final static native boolean SharePage_isTemporaryState(long jarg1, SharePage jarg1_);

  /**
   * equals takes another SharePage with its proxy in the first form and a text in the second.
   */
  public final static native boolean SharePage_equals__SWIG_0(long jarg1, SharePage jarg1_, long jarg2, SharePage jarg2_);

  public final static native boolean SharePage_equals__SWIG_1(long jarg1, SharePage jarg1_, byte[] jarg2);

  public final static native long SharePage_toJSON(long jarg1, SharePage jarg1_);

  public final static native long SharePage_fromJSON(long jarg1, Json jarg1_);

  public final static native long SharePage_derivedRef(long jarg1, SharePage jarg1_);

  /**
   * Three static factories build empty, remote and deleted share pages; the remote one takes eight
   * values, with the options object passed as pointer jarg6 plus proxy jarg6_.
   */
  public final static native long SharePage_createEmptySharePage(byte[] jarg1);

  public final static native long SharePage_createRemoteSharePage(byte[] jarg1, byte[] jarg2, long jarg3, byte[] jarg4, boolean jarg5, long jarg6, SharePageOptions jarg6_, byte[] jarg7);

  public final static native long SharePage_createDeletedSharePage(byte[] jarg1);

  public final static native void delete_SharePage(long jarg1);

  /**
   * A free function with no receiver that maps an int result code to a boolean.
   */
  public final static native boolean isResultCodeSuccess(int jarg1);

  /**
   * SharePageResult has a no-argument constructor followed by four field pairs: an int return
   * code, a text, a long date and a boolean.
   */
  public final static native long new_SharePageResult();

  public final static native void SharePageResult_returnCode_set(long jarg1, SharePageResult jarg1_, int jarg2);

  public final static native int SharePageResult_returnCode_get(long jarg1, SharePageResult jarg1_);

  public final static native void SharePageResult_sharedLink_set(long jarg1, SharePageResult jarg1_, byte[] jarg2);

  public final static native byte[] SharePageResult_sharedLink_get(long jarg1, SharePageResult jarg1_);

  public final static native void SharePageResult_uploadedDateMicroSeconds_set(long jarg1, SharePageResult jarg1_, long jarg2);

  public final static native long SharePageResult_uploadedDateMicroSeconds_get(long jarg1, SharePageResult jarg1_);

  public final static native void SharePageResult_isSuccess_set(long jarg1, SharePageResult jarg1_, boolean jarg2);

  public final static native boolean SharePageResult_isSuccess_get(long jarg1, SharePageResult jarg1_);

  public final static native void delete_SharePageResult(long jarg1);

  /**
   * Four SharePageRequest constructors: from a notebook key, from a page key, from a page key plus
   * text, or from text alone.
   */
  public final static native long new_SharePageRequest__SWIG_0(long jarg1, NotebookKey jarg1_);

  public final static native long new_SharePageRequest__SWIG_1(long jarg1, PageKey jarg1_);

  public final static native long new_SharePageRequest__SWIG_2(long jarg1, PageKey jarg1_, byte[] jarg2);

  public final static native long new_SharePageRequest__SWIG_3(byte[] jarg1);

  /**
   * Reads return the request's text id and bare pointers to its notebook and page keys.
   */
  public final static native byte[] SharePageRequest_UUID(long jarg1, SharePageRequest jarg1_);

  public final static native long SharePageRequest_notebookKey(long jarg1, SharePageRequest jarg1_);

  public final static native long SharePageRequest_pageKey(long jarg1, SharePageRequest jarg1_);

  public final static native void delete_SharePageRequest(long jarg1);

  /**
   * Each vector type shares one shape: a no-argument constructor, push_back taking an element as
   * pointer plus proxy, at taking an int index, size returning an int, and delete. Read elements
   * by calling size once and then at with indexes from 0 to size minus 1.
   */
  public final static native long new_SWIGVectorCollection();
  public final static native void SWIGVectorCollection_push_back(long jarg1, SWIGVectorCollection jarg1_, long jarg2, Collection jarg2_);
  public final static native long SWIGVectorCollection_at(long jarg1, SWIGVectorCollection jarg1_, int jarg2);
  public final static native int SWIGVectorCollection_size(long jarg1, SWIGVectorCollection jarg1_);
  public final static native void delete_SWIGVectorCollection(long jarg1);

  /**
   * The notebook vector is what Collection_setNotebooks and the static DMS sorts and merges take.
   */
  public final static native long new_SWIGVectorNotebook();
  public final static native void SWIGVectorNotebook_push_back(long jarg1, SWIGVectorNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native long SWIGVectorNotebook_at(long jarg1, SWIGVectorNotebook jarg1_, int jarg2);
  public final static native int SWIGVectorNotebook_size(long jarg1, SWIGVectorNotebook jarg1_);
  public final static native void delete_SWIGVectorNotebook(long jarg1);

  /**
   * The page vector is what Notebook_setPages, Notebook_mergePages and the provider duplicatePages
   * entries take.
   */
  public final static native long new_SWIGVectorPage();
  public final static native void SWIGVectorPage_push_back(long jarg1, SWIGVectorPage jarg1_, long jarg2, Page jarg2_);
  public final static native long SWIGVectorPage_at(long jarg1, SWIGVectorPage jarg1_, int jarg2);
  public final static native int SWIGVectorPage_size(long jarg1, SWIGVectorPage jarg1_);
  public final static native void delete_SWIGVectorPage(long jarg1);

  public final static native long new_SWIGVectorFilePage();
  public final static native void SWIGVectorFilePage_push_back(long jarg1, SWIGVectorFilePage jarg1_, long jarg2, FilePage jarg2_);
  public final static native long SWIGVectorFilePage_at(long jarg1, SWIGVectorFilePage jarg1_, int jarg2);
  public final static native int SWIGVectorFilePage_size(long jarg1, SWIGVectorFilePage jarg1_);
  public final static native void delete_SWIGVectorFilePage(long jarg1);

  public final static native long new_SWIGVectorCloudPage();
  public final static native void SWIGVectorCloudPage_push_back(long jarg1, SWIGVectorCloudPage jarg1_, long jarg2, CloudPage jarg2_);
  public final static native long SWIGVectorCloudPage_at(long jarg1, SWIGVectorCloudPage jarg1_, int jarg2);
  public final static native int SWIGVectorCloudPage_size(long jarg1, SWIGVectorCloudPage jarg1_);
  public final static native void delete_SWIGVectorCloudPage(long jarg1);

  public final static native long new_SWIGVectorSharePage();
  public final static native void SWIGVectorSharePage_push_back(long jarg1, SWIGVectorSharePage jarg1_, long jarg2, SharePage jarg2_);
  public final static native long SWIGVectorSharePage_at(long jarg1, SWIGVectorSharePage jarg1_, int jarg2);
  public final static native int SWIGVectorSharePage_size(long jarg1, SWIGVectorSharePage jarg1_);
  public final static native void delete_SWIGVectorSharePage(long jarg1);

  /**
   * The user vector is what SharePageManager_addUsers and the task-param users field take.
   */
  public final static native long new_SWIGVectorSharePageUser();
  public final static native void SWIGVectorSharePageUser_push_back(long jarg1, SWIGVectorSharePageUser jarg1_, long jarg2, SharePageUser jarg2_);
  public final static native long SWIGVectorSharePageUser_at(long jarg1, SWIGVectorSharePageUser jarg1_, int jarg2);
  public final static native int SWIGVectorSharePageUser_size(long jarg1, SWIGVectorSharePageUser jarg1_);
  public final static native void delete_SWIGVectorSharePageUser(long jarg1);

  /**
   * A vector of CloudNotebookAction items, each declared just below with an int action and a
   * notebook.
   */
  public final static native long new_SWIGVectorCloudNotebookAction();
  public final static native void SWIGVectorCloudNotebookAction_push_back(long jarg1, SWIGVectorCloudNotebookAction jarg1_, long jarg2, CloudNotebookAction jarg2_);
  public final static native long SWIGVectorCloudNotebookAction_at(long jarg1, SWIGVectorCloudNotebookAction jarg1_, int jarg2);
  public final static native int SWIGVectorCloudNotebookAction_size(long jarg1, SWIGVectorCloudNotebookAction jarg1_);
  public final static native void delete_SWIGVectorCloudNotebookAction(long jarg1);

  /**
   * CloudNotebookAction pairs an int action with a notebook; the notebook is set with pointer plus
   * proxy and read as a bare pointer.
   */
  public final static native int CloudNotebookAction_action_get(long jarg1, CloudNotebookAction jarg1_);
  public final static native void CloudNotebookAction_action_set(long jarg1, CloudNotebookAction jarg1_, int jarg2);
  public final static native long CloudNotebookAction_notebook_get(long jarg1, CloudNotebookAction jarg1_);
  public final static native void CloudNotebookAction_notebook_set(long jarg1, CloudNotebookAction jarg1_, long jarg2, Notebook jarg2_);
  public final static native long new_CloudNotebookAction();
  public final static native void delete_CloudNotebookAction(long jarg1);

  /**
   * Notebook entries are listed alphabetically. addPage has a form with an int position and one
   * without; both return a boolean outcome.
   */
  public final static native boolean Notebook_addPage__SWIG_0(long jarg1, Notebook jarg1_, long jarg2, Page jarg2_, int jarg3);
  public final static native boolean Notebook_addPage__SWIG_1(long jarg1, Notebook jarg1_, long jarg2, Page jarg2_);
  /**
   * Static, with no notebook pointer: adds an int number of seconds to a long date and returns the
   * new long.
   */
  public final static native long Notebook_addSecondsToDate(long jarg1, int jarg2);
  public final static native boolean Notebook_canBeRemoved(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_canBeSync(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_clearCloudData(long jarg1, Notebook jarg1_);
  public final static native long Notebook_cloudFileSize(long jarg1, Notebook jarg1_);
  public final static native int Notebook_cloudFileState(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_cloudId(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_compare(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Static date comparisons returning an int. The InMilliseconds and InSeconds forms take two
   * longs and an optional boolean; compareMicrosecondsDates adds an int before the optional
   * boolean.
   */
  public final static native int Notebook_compareMicrosecondsDateInMilliseconds__SWIG_0(long jarg1, long jarg2, boolean jarg3);
  public final static native int Notebook_compareMicrosecondsDateInMilliseconds__SWIG_1(long jarg1, long jarg2);
  public final static native int Notebook_compareMicrosecondsDateInSeconds__SWIG_0(long jarg1, long jarg2, boolean jarg3);
  public final static native int Notebook_compareMicrosecondsDateInSeconds__SWIG_1(long jarg1, long jarg2);
  public final static native int Notebook_compareMicrosecondsDates__SWIG_0(long jarg1, long jarg2, int jarg3, boolean jarg4);
  public final static native int Notebook_compareMicrosecondsDates__SWIG_1(long jarg1, long jarg2, int jarg3);
  public final static native boolean Notebook_compareName(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native boolean Notebook_comparePath__SWIG_0(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native boolean Notebook_comparePath__SWIG_1(byte[] jarg1, byte[] jarg2);
  public final static native byte[] Notebook_contentHash(long jarg1, Notebook jarg1_);
  public final static native long Notebook_derivedRef(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_equals(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Fills this notebook from another notebook passed as pointer plus proxy.
   */
  public final static native void Notebook_fill(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native byte[] Notebook_fullNewPath(long jarg1, Notebook jarg1_);
  public final static native long Notebook_getCloudModificationDate(long jarg1, Notebook jarg1_);
  public final static native int Notebook_getColorIndex(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getDisplayName(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getFileName(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getFullCloudPath(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getFullPath(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getLanguageLocaleIdentifier(long jarg1, Notebook jarg1_);
  public final static native long Notebook_getLastModificationDate(long jarg1, Notebook jarg1_);
  public final static native long Notebook_getLastSynchronizedDate(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getNewCloudPath(long jarg1, Notebook jarg1_);
  public final static native int Notebook_getNotebookState(long jarg1, Notebook jarg1_);
  public final static native int Notebook_getNotebookType(long jarg1, Notebook jarg1_);
  public final static native int Notebook_getPageCount(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getPreviousPath(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getRelativePath(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getRootPath(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getTempUploadPath(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_hasBeenLocallyRenamed(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_hasLocal(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_hasRemote(long jarg1, Notebook jarg1_);
  public final static native int Notebook_hashCode(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isConflict(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isDeleted(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isLocalOnly(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isLocallyRenamed(long jarg1, Notebook jarg1_);
  /**
   * Takes a bare long with no proxy to name the page being checked.
   */
  public final static native boolean Notebook_isPageCorrupted(long jarg1, Notebook jarg1_, long jarg2);
  public final static native boolean Notebook_isPagesLoaded(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isRemoteOnly(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isRemotelyRenamed(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isSupported(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isValid(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isWelcome(long jarg1, Notebook jarg1_);
  public final static native long Notebook_key(long jarg1, Notebook jarg1_);
  public final static native long Notebook_lastFetchedDate(long jarg1, Notebook jarg1_);
  /**
   * Loading pages returns a long rather than a boolean; FileNotebook and CloudNotebook declare the
   * same shape.
   */
  public final static native long Notebook_loadPages(long jarg1, Notebook jarg1_, long jarg2, DocumentController jarg2_);
  public final static native long Notebook_localFileSize(long jarg1, Notebook jarg1_);
  public final static native int Notebook_localFileState(long jarg1, Notebook jarg1_);
  /**
   * mergePages takes a page vector, while merge takes a notebook with or without a trailing
   * boolean.
   */
  public final static native void Notebook_mergePages(long jarg1, Notebook jarg1_, long jarg2, SWIGVectorPage jarg2_);
  public final static native boolean Notebook_merge__SWIG_0(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_, boolean jarg3);
  public final static native boolean Notebook_merge__SWIG_1(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean Notebook_missingLanguage(long jarg1, Notebook jarg1_);
  public final static native void Notebook_move(long jarg1, Notebook jarg1_, long jarg2, NotebookKey jarg2_);
  /**
   * Moves one page, given as pointer plus proxy, to an int position.
   */
  public final static native void Notebook_movePageOrder(long jarg1, Notebook jarg1_, long jarg2, Page jarg2_, int jarg3);
  public final static native boolean Notebook_nativeEquals(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean Notebook_needCloudUpdate(long jarg1, Notebook jarg1_);
  /**
   * Looks up a page by key and returns a bare pointer.
   */
  public final static native long Notebook_pageFromPageKey(long jarg1, Notebook jarg1_, long jarg2, PageKey jarg2_);
  public final static native long Notebook_pages(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_parentCloudId(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_previousFullCloudPath(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_removePage(long jarg1, Notebook jarg1_, long jarg2, Page jarg2_);
  public final static native byte[] Notebook_revision(long jarg1, Notebook jarg1_);
  public final static native void Notebook_setCloudFileSize(long jarg1, Notebook jarg1_, long jarg2);
  public final static native void Notebook_setCloudId(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setCloudModificationDate(long jarg1, Notebook jarg1_, long jarg2);
  public final static native void Notebook_setColorIndex(long jarg1, Notebook jarg1_, int jarg2);
  public final static native void Notebook_setContentHash(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setHasBeenLocallyRenamed(long jarg1, Notebook jarg1_, boolean jarg2);
  public final static native void Notebook_setLanguageLocaleIdentifier(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setLastModificationDate(long jarg1, Notebook jarg1_, long jarg2);
  public final static native void Notebook_setLastSynchronizedDate(long jarg1, Notebook jarg1_, long jarg2);
  public final static native void Notebook_setLocalFileSize(long jarg1, Notebook jarg1_, long jarg2);
  public final static native void Notebook_setMissingLanguage(long jarg1, Notebook jarg1_, boolean jarg2);
  public final static native void Notebook_setNewCloudPath(long jarg1, Notebook jarg1_, byte[] jarg2);
  /**
   * Replaces the page list with a page vector passed as pointer plus proxy.
   */
  public final static native void Notebook_setPages(long jarg1, Notebook jarg1_, long jarg2, SWIGVectorPage jarg2_);
  public final static native void Notebook_setParentCloudId(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setPreviousPath(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setRevision(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setSyncMode(long jarg1, Notebook jarg1_, int jarg2);
  public final static native void Notebook_setTempUploadPath(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native int Notebook_syncMode(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_toString(long jarg1, Notebook jarg1_);
  /**
   * Refreshes the notebook's info after an action; it takes no arguments and returns nothing.
   */
  public final static native void Notebook_updateInfoAfterAction(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_wasInConflict(long jarg1, Notebook jarg1_);
  public final static native void delete_Notebook(long jarg1);

  /**
   * FileNotebook starts with its own upcast, then overrides many Notebook entries and adds its own
   * fields, such as application version, active-block support and uuid.
   */
  public final static native long FileNotebook_SWIGSmartPtrUpcast(long cPtr);
  public final static native boolean FileNotebook_canBeRemoved(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_canBeSync(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_clearCloudData(long jarg1, FileNotebook jarg1_);
  public final static native int FileNotebook_cloudFileState(long jarg1, FileNotebook jarg1_);
  /**
   * Returns a bare pointer to this notebook's file pages.
   */
  public final static native long FileNotebook_filePages(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_fill(long jarg1, FileNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native byte[] FileNotebook_getApplicationVersion(long jarg1, FileNotebook jarg1_);
  public final static native int FileNotebook_getColorIndex(long jarg1, FileNotebook jarg1_);
  public final static native byte[] FileNotebook_getFullCloudPath(long jarg1, FileNotebook jarg1_);
  public final static native byte[] FileNotebook_getLanguageLocaleIdentifier(long jarg1, FileNotebook jarg1_);
  public final static native long FileNotebook_getLastModificationDate(long jarg1, FileNotebook jarg1_);
  public final static native long FileNotebook_getLastSynchronizedDate(long jarg1, FileNotebook jarg1_);
  public final static native int FileNotebook_getNotebookState(long jarg1, FileNotebook jarg1_);
  public final static native int FileNotebook_getNotebookType(long jarg1, FileNotebook jarg1_);
  public final static native int FileNotebook_getPageCount(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_hasLocal(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_hasRemote(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isActiveBlockSupported(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isConflict(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isDeleted(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isLocalOnly(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isPageCorrupted(long jarg1, FileNotebook jarg1_, long jarg2);
  public final static native boolean FileNotebook_isPagesLoaded(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isRemoteOnly(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isSupported(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isValid(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isWelcome(long jarg1, FileNotebook jarg1_);
  public final static native long FileNotebook_lastFetchedDate(long jarg1, FileNotebook jarg1_);
  public final static native long FileNotebook_loadPages(long jarg1, FileNotebook jarg1_, long jarg2, DocumentController jarg2_);
  public final static native int FileNotebook_localFileState(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_merge(long jarg1, FileNotebook jarg1_, long jarg2, Notebook jarg2_, boolean jarg3);
  public final static native void FileNotebook_move(long jarg1, FileNotebook jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native boolean FileNotebook_needCloudUpdate(long jarg1, FileNotebook jarg1_);
  public final static native byte[] FileNotebook_previousFullCloudPath(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_setApplicationVersion(long jarg1, FileNotebook jarg1_, byte[] jarg2);
  public final static native void FileNotebook_setColorIndex(long jarg1, FileNotebook jarg1_, int jarg2);
  public final static native void FileNotebook_setIsActiveBlockSupported(long jarg1, FileNotebook jarg1_, boolean jarg2);
  /**
   * A setter for validity exists here but not on Notebook, where isValid is read-only.
   */
  public final static native void FileNotebook_setIsValid(long jarg1, FileNotebook jarg1_, boolean jarg2);
  public final static native void FileNotebook_setLanguageLocaleIdentifier(long jarg1, FileNotebook jarg1_, byte[] jarg2);
  public final static native void FileNotebook_setLastModificationDate(long jarg1, FileNotebook jarg1_, long jarg2);
  public final static native void FileNotebook_setLastSynchronizedDate(long jarg1, FileNotebook jarg1_, long jarg2);
  public final static native void FileNotebook_setUUID(long jarg1, FileNotebook jarg1_, byte[] jarg2);
  /**
   * Takes a bare long with no proxy for the document info.
   */
  public final static native void FileNotebook_updateFromDocumentInfo(long jarg1, FileNotebook jarg1_, long jarg2);
  public final static native void FileNotebook_updateInfoAfterAction(long jarg1, FileNotebook jarg1_);
  /**
   * Updating the modification date needs a DocumentController as pointer plus proxy and a trailing
   * long.
   */
  public final static native void FileNotebook_updateLastModificationDate(long jarg1, FileNotebook jarg1_, long jarg2, DocumentController jarg2_, long jarg3);
  public final static native byte[] FileNotebook_uuid(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_wasInConflict(long jarg1, FileNotebook jarg1_);
  public final static native void delete_FileNotebook(long jarg1);

  /**
   * CloudNotebook starts with its own upcast, then overrides Notebook entries and adds cloud-state
   * setters and event calls.
   */
  public final static native long CloudNotebook_SWIGSmartPtrUpcast(long cPtr);
  public final static native boolean CloudNotebook_canBeSync(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_canBeRemoved(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isWelcome(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isPageCorrupted(long jarg1, CloudNotebook jarg1_, long jarg2);
  public final static native long CloudNotebook_loadPages(long jarg1, CloudNotebook jarg1_, long jarg2, DocumentController jarg2_);
  public final static native boolean CloudNotebook_needCloudUpdate(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isValid(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isRemoteOnly(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isLocalOnly(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_hasRemote(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_hasLocal(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isDeleted(long jarg1, CloudNotebook jarg1_);
  public final static native long CloudNotebook_cloudFileSize(long jarg1, CloudNotebook jarg1_);
  public final static native long CloudNotebook_localFileSize(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isRemotelyRenamed(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isConflict(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_wasInConflict(long jarg1, CloudNotebook jarg1_);
  public final static native int CloudNotebook_cloudFileState(long jarg1, CloudNotebook jarg1_);
  public final static native int CloudNotebook_localFileState(long jarg1, CloudNotebook jarg1_);
  public final static native long CloudNotebook_lastFetchedDate(long jarg1, CloudNotebook jarg1_);
  public final static native long CloudNotebook_getLastSynchronizedDate(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_getFullCloudPath(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_getLanguageLocaleIdentifier(long jarg1, CloudNotebook jarg1_);
  public final static native long CloudNotebook_getLastModificationDate(long jarg1, CloudNotebook jarg1_);
  public final static native long CloudNotebook_getFileNotebook(long jarg1, CloudNotebook jarg1_);
  public final static native int CloudNotebook_getColorIndex(long jarg1, CloudNotebook jarg1_);
  public final static native int CloudNotebook_getPageCount(long jarg1, CloudNotebook jarg1_);
  public final static native int CloudNotebook_getNotebookState(long jarg1, CloudNotebook jarg1_);
  public final static native int CloudNotebook_getNotebookType(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_updateInfoAfterAction(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_cloudRootPath(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_localPath(long jarg1, CloudNotebook jarg1_);
  /**
   * Marks the notebook clean; it takes no value and returns nothing.
   */
  public final static native void CloudNotebook_markAsClean(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_setHasRemote(long jarg1, CloudNotebook jarg1_, boolean jarg2);
  public final static native void CloudNotebook_setLocalFileState(long jarg1, CloudNotebook jarg1_, int jarg2);
  public final static native void CloudNotebook_setCloudFileState(long jarg1, CloudNotebook jarg1_, int jarg2);
  public final static native void CloudNotebook_setLastFetchedDate(long jarg1, CloudNotebook jarg1_, long jarg2);
  public final static native void CloudNotebook_setLastSynchronizedDate(long jarg1, CloudNotebook jarg1_, long jarg2);
  public final static native void CloudNotebook_setLastModificationDate(long jarg1, CloudNotebook jarg1_, long jarg2);
  public final static native void CloudNotebook_setLanguageLocaleIdentifier(long jarg1, CloudNotebook jarg1_, byte[] jarg2);
  public final static native void CloudNotebook_setWasInConflict(long jarg1, CloudNotebook jarg1_, boolean jarg2);
  public final static native void CloudNotebook_setIsConflict(long jarg1, CloudNotebook jarg1_, boolean jarg2);
  public final static native void CloudNotebook_setColorIndex(long jarg1, CloudNotebook jarg1_, int jarg2);
  public final static native void CloudNotebook_setIsLocalOnly(long jarg1, CloudNotebook jarg1_, boolean jarg2);
  public final static native void CloudNotebook_setFileNotebook(long jarg1, CloudNotebook jarg1_, long jarg2, FileNotebook jarg2_);
  public final static native boolean CloudNotebook_isPagesLoaded(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_previousFullCloudPath(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_clearCloudData(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isSupported(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_move(long jarg1, CloudNotebook jarg1_, long jarg2, NotebookKey jarg2_);
  /**
   * These entries apply one event each (previous path, upload with a long, local creation and
   * deletion, cloud update and deletion, download) and return nothing.
   */
  public final static native void CloudNotebook_applyPreviousPath(long jarg1, CloudNotebook jarg1_, byte[] jarg2);
  public final static native void CloudNotebook_uploaded(long jarg1, CloudNotebook jarg1_, long jarg2);
  public final static native void CloudNotebook_localNew(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_localDeleted(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_cloudUpdated(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_cloudDeleted(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_downloaded(long jarg1, CloudNotebook jarg1_);
  /**
   * Fixing a conflict takes an int choice and a DocumentController as pointer plus proxy.
   */
  public final static native void CloudNotebook_fixConflict(long jarg1, CloudNotebook jarg1_, int jarg2, long jarg3, DocumentController jarg3_);
  /**
   * Applies the cloud date to the local copy through a DocumentController, with a boolean option.
   */
  public final static native void CloudNotebook_applyCloudDateToLocal(long jarg1, CloudNotebook jarg1_, long jarg2, DocumentController jarg2_, boolean jarg3);
  public final static native boolean CloudNotebook_merge(long jarg1, CloudNotebook jarg1_, long jarg2, Notebook jarg2_, boolean jarg3);
  public final static native void CloudNotebook_fill(long jarg1, CloudNotebook jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Returns a bare pointer to the cloud pages.
   */
  public final static native long CloudNotebook_cloudPages(long jarg1, CloudNotebook jarg1_);
  /**
   * equals compares against the wider Notebook type, not only another CloudNotebook.
   */
  public final static native boolean CloudNotebook_equals(long jarg1, CloudNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native void delete_CloudNotebook(long jarg1);

  /**
   * DropboxNotebook's upcast names its parameter jarg1 rather than cPtr but has the same shape as
   * the other upcasts.
   */
  public final static native long DropboxNotebook_SWIGSmartPtrUpcast(long jarg1);
  /**
   * A static factory taking eight values, mostly text plus an int and a long, and returning a new
   * notebook pointer.
   */
  public final static native long DropboxNotebook_createDropboxNotebook(byte[] jarg1, byte[] jarg2, byte[] jarg3, int jarg4, byte[] jarg5, byte[] jarg6, long jarg7, byte[] jarg8);
  public final static native boolean DropboxNotebook_equals(long jarg1, DropboxNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native void DropboxNotebook_fill(long jarg1, DropboxNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native int DropboxNotebook_getNotebookType(long jarg1, DropboxNotebook jarg1_);
  public final static native boolean DropboxNotebook_merge__SWIG_0(long jarg1, DropboxNotebook jarg1_, long jarg2, Notebook jarg2_, boolean jarg3);
  public final static native boolean DropboxNotebook_merge__SWIG_1(long jarg1, DropboxNotebook jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Four constructors: from a key and two texts with or without a boolean, or from a text and a
   * FileNotebook with or without a boolean.
   */
  public final static native long new_DropboxNotebook__SWIG_0(long jarg1, NotebookKey jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);
  public final static native long new_DropboxNotebook__SWIG_1(long jarg1, NotebookKey jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native long new_DropboxNotebook__SWIG_2(byte[] jarg1, long jarg2, FileNotebook jarg2_, boolean jarg3);
  public final static native long new_DropboxNotebook__SWIG_3(byte[] jarg1, long jarg2, FileNotebook jarg2_);
  public final static native void delete_DropboxNotebook(long jarg1);

  public final static native void delete_DropboxProvider(long jarg1);
  public final static native byte[] DropboxProvider_DROPBOX_DMS_VERSION_get();
  /**
   * Built from four texts and a Java callback object; the callback crosses as a reference and is
   * detached later with removeProviderCallback.
   */
  public final static native long new_DropboxProvider(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, IDropboxProviderCallback jarg5);
  /**
   * listCollections returns a bare pointer; listNewCollections takes the current collection vector
   * and returns another pointer.
   */
  public final static native long DropboxProvider_listCollections(long jarg1, DropboxProvider jarg1_);
  public final static native long DropboxProvider_listNewCollections(long jarg1, DropboxProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native boolean DropboxProvider_checkMigration(long jarg1, DropboxProvider jarg1_);
  /**
   * Collection and notebook operations report booleans, except createCollection and
   * createNotebook, which return pointers.
   */
  public final static native boolean DropboxProvider_moveCollection(long jarg1, DropboxProvider jarg1_, long jarg2, Collection jarg2_, byte[] jarg3);
  public final static native boolean DropboxProvider_deleteCollection(long jarg1, DropboxProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native long DropboxProvider_createCollection(long jarg1, DropboxProvider jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native long DropboxProvider_createNotebook(long jarg1, DropboxProvider jarg1_, long jarg2, NotebookCreationInfo jarg2_);
  public final static native boolean DropboxProvider_moveNotebook(long jarg1, DropboxProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Collection jarg3_, long jarg4, Collection jarg4_);
  public final static native boolean DropboxProvider_updateNotebook(long jarg1, DropboxProvider jarg1_, byte[] jarg2, long jarg3, Notebook jarg3_, int jarg4);
  public final static native boolean DropboxProvider_deleteNotebook(long jarg1, DropboxProvider jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Sync control entries return nothing; syncNotebook takes a collection, a notebook and an int.
   */
  public final static native void DropboxProvider_syncNotebook(long jarg1, DropboxProvider jarg1_, long jarg2, Collection jarg2_, long jarg3, Notebook jarg3_, int jarg4);
  public final static native void DropboxProvider_setNotebookSyncMode(long jarg1, DropboxProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void DropboxProvider_forceNotebookSyncState(long jarg1, DropboxProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void DropboxProvider_cancelNotebookSync(long jarg1, DropboxProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native void DropboxProvider_cancelNotebooksSync(long jarg1, DropboxProvider jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  public final static native void DropboxProvider_syncAllNotebooks(long jarg1, DropboxProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void DropboxProvider_fireCloudUpdate(long jarg1, DropboxProvider jarg1_);
  /**
   * transformAllModelToJson turns a collection vector into a Json pointer; parseContentFromJson
   * takes a Json pointer and a boolean and returns a pointer.
   */
  public final static native long DropboxProvider_transformAllModelToJson(long jarg1, DropboxProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native long DropboxProvider_parseContentFromJson(long jarg1, DropboxProvider jarg1_, long jarg2, Json jarg2_, boolean jarg3);
  public final static native void DropboxProvider_removeProviderCallback(long jarg1, DropboxProvider jarg1_);
  /**
   * The cursor is a text read and replaced through this pair.
   */
  public final static native byte[] DropboxProvider_cursor(long jarg1, DropboxProvider jarg1_);
  public final static native void DropboxProvider_setCursor(long jarg1, DropboxProvider jarg1_, byte[] jarg2);
  /**
   * Static entries with no provider pointer: two texts, the default cloud root path, and a cache
   * delete taking one text.
   */
  public final static native byte[] DropboxProvider_userHash();
  public final static native byte[] DropboxProvider_dropboxCacheFile();
  public final static native byte[] DropboxProvider_defaultCloudRootPath();
  public final static native void DropboxProvider_deleteCache(byte[] jarg1);
  public final static native long DropboxProvider_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Clears the provider's state and returns nothing.
   */
  public final static native void DropboxProvider_clear(long jarg1, DropboxProvider jarg1_);

  /**
   * Operation lists its delete first. Its four constructors all start with an int and two texts,
   * then add one more text, two more, or two more plus a long.
   */
  public final static native void delete_Operation(long jarg1);
  public final static native long new_Operation__SWIG_0(int jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, byte[] jarg5, long jarg6);
  public final static native long new_Operation__SWIG_1(int jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  public final static native long new_Operation__SWIG_2(int jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_Operation__SWIG_3(int jarg1, byte[] jarg2, byte[] jarg3);
  public final static native void Operation_setCreationDate(long jarg1, Operation jarg1_, long jarg2);
  public final static native long Operation_creationDate(long jarg1, Operation jarg1_);
  public final static native long Operation_lastModificationDate(long jarg1, Operation jarg1_);
  public final static native void Operation_setLastModificationDate(long jarg1, Operation jarg1_, long jarg2);
  public final static native int Operation_type(long jarg1, Operation jarg1_);
  /**
   * isEqual compares with another Operation passed as pointer plus proxy.
   */
  public final static native boolean Operation_isEqual(long jarg1, Operation jarg1_, long jarg2, Operation jarg2_);
  public final static native byte[] Operation_newPath(long jarg1, Operation jarg1_);
  public final static native byte[] Operation_originPath(long jarg1, Operation jarg1_);
  public final static native byte[] Operation_parentCloudId(long jarg1, Operation jarg1_);
  public final static native byte[] Operation_cloudId(long jarg1, Operation jarg1_);

  /**
   * A vector of operations with the same shape as the other vectors.
   */
  public final static native long new_SWIGVectorOperation();
  public final static native void SWIGVectorOperation_push_back(long jarg1, SWIGVectorOperation jarg1_, long jarg2, Operation jarg2_);
  public final static native long SWIGVectorOperation_at(long jarg1, SWIGVectorOperation jarg1_, int jarg2);
  public final static native int SWIGVectorOperation_size(long jarg1, SWIGVectorOperation jarg1_);
  public final static native void delete_SWIGVectorOperation(long jarg1);

  /**
   * OperationManager has a no-argument constructor; add and remove return booleans, and
   * setOperations replaces the list with an operation vector.
   */
  public final static native long new_OperationManager();
  public final static native boolean OperationManager_addOperation(long jarg1, OperationManager jarg1_, long jarg2, Operation jarg2_);
  public final static native long OperationManager_operations(long jarg1, OperationManager jarg1_);
  public final static native boolean OperationManager_removeOperation(long jarg1, OperationManager jarg1_, long jarg2, Operation jarg2_);
  /**
   * Removes an operation matched by a path text rather than by object.
   */
  public final static native boolean OperationManager_removeOperationFromPath(long jarg1, OperationManager jarg1_, byte[] jarg2);
  public final static native void OperationManager_setOperations(long jarg1, OperationManager jarg1_, long jarg2, SWIGVectorOperation jarg2_);
  public final static native void delete_OperationManager(long jarg1);

  /**
   * Two static factories build changes for a delete (text plus long) and for an update (four
   * texts, a boolean and two longs).
   */
  public final static native long GDriveChange_createGDriveChangesForDelete(byte[] jarg1, long jarg2);
  public final static native long GDriveChange_createGDriveChangesForUpdate(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, boolean jarg5, long jarg6, long jarg7);
  /**
   * A no-argument constructor; the fields below are then filled with set calls.
   */
  public final static native long new_GDriveChange();
  public final static native void delete_GDriveChange(long jarg1);

  /**
   * GDriveChange fields come in set then get pairs: four texts, two booleans and two longs.
   */
  public final static native void GDriveChange_cloudId_set(long jarg1, GDriveChange jarg1_, byte[] jarg2);
  public final static native byte[] GDriveChange_cloudId_get(long jarg1, GDriveChange jarg1_);
  public final static native void GDriveChange_name_set(long jarg1, GDriveChange jarg1_, byte[] jarg2);
  public final static native byte[] GDriveChange_name_get(long jarg1, GDriveChange jarg1_);
  public final static native void GDriveChange_parentCloudId_set(long jarg1, GDriveChange jarg1_, byte[] jarg2);
  public final static native byte[] GDriveChange_parentCloudId_get(long jarg1, GDriveChange jarg1_);
  public final static native void GDriveChange_revision_set(long jarg1, GDriveChange jarg1_, byte[] jarg2);
  public final static native byte[] GDriveChange_revision_get(long jarg1, GDriveChange jarg1_);
  public final static native void GDriveChange_isDeleted_set(long jarg1, GDriveChange jarg1_, boolean jarg2);
  public final static native boolean GDriveChange_isDeleted_get(long jarg1, GDriveChange jarg1_);
  public final static native void GDriveChange_isCollection_set(long jarg1, GDriveChange jarg1_, boolean jarg2);
  public final static native boolean GDriveChange_isCollection_get(long jarg1, GDriveChange jarg1_);
  public final static native void GDriveChange_fileSize_set(long jarg1, GDriveChange jarg1_, long jarg2);
  public final static native long GDriveChange_fileSize_get(long jarg1, GDriveChange jarg1_);
  public final static native void GDriveChange_lastModificationDate_set(long jarg1, GDriveChange jarg1_, long jarg2);
  public final static native long GDriveChange_lastModificationDate_get(long jarg1, GDriveChange jarg1_);

  /**
   * A vector of GDriveChange objects with the same shape as the other vectors.
   */
  public final static native long new_SWIGVectorGDriveChange();
  public final static native void SWIGVectorGDriveChange_push_back(long jarg1, SWIGVectorGDriveChange jarg1_, long jarg2, GDriveChange jarg2_);
  public final static native long SWIGVectorGDriveChange_at(long jarg1, SWIGVectorGDriveChange jarg1_, int jarg2);
  public final static native int SWIGVectorGDriveChange_size(long jarg1, SWIGVectorGDriveChange jarg1_);
  public final static native void delete_SWIGVectorGDriveChange(long jarg1);

  /**
   * GDriveChangesResult holds a text token and a change vector; addChange appends one change.
   */
  public final static native void GDriveChangesResult_token_set(long jarg1, GDriveChangesResult jarg1_, byte[] jarg2);
  public final static native byte[] GDriveChangesResult_token_get(long jarg1, GDriveChangesResult jarg1_);
  public final static native void GDriveChangesResult_changes_set(long jarg1, GDriveChangesResult jarg1_, long jarg2, SWIGVectorGDriveChange jarg2_);
  public final static native long GDriveChangesResult_changes_get(long jarg1, GDriveChangesResult jarg1_);
  public final static native void GDriveChangesResult_addChange(long jarg1, GDriveChangesResult jarg1_, long jarg2, GDriveChange jarg2_);
  /**
   * Returns a bare pointer to the changes in an order where deletions come first.
   */
  public final static native long GDriveChangesResult_changesWithDeleteFirst(long jarg1, GDriveChangesResult jarg1_);
  public final static native long new_GDriveChangesResult();
  public final static native void delete_GDriveChangesResult(long jarg1);

  /**
   * GDriveNotebook has merge with or without a boolean, equals against a Notebook, a type getter
   * and fill.
   */
  public final static native boolean GDriveNotebook_merge__SWIG_0(long jarg1, GDriveNotebook jarg1_, long jarg2, Notebook jarg2_, boolean jarg3);
  public final static native boolean GDriveNotebook_merge__SWIG_1(long jarg1, GDriveNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean GDriveNotebook_equals(long jarg1, GDriveNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native int GDriveNotebook_getNotebookType(long jarg1, GDriveNotebook jarg1_);
  public final static native void GDriveNotebook_fill(long jarg1, GDriveNotebook jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Four constructors with the same shapes as DropboxNotebook's: key and two texts with or without
   * a boolean, or a text and a FileNotebook with or without a boolean.
   */
  public final static native long new_GDriveNotebook__SWIG_0(long jarg1, NotebookKey jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);
  public final static native long new_GDriveNotebook__SWIG_1(long jarg1, NotebookKey jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native long new_GDriveNotebook__SWIG_2(byte[] jarg1, long jarg2, FileNotebook jarg2_, boolean jarg3);
  public final static native long new_GDriveNotebook__SWIG_3(byte[] jarg1, long jarg2, FileNotebook jarg2_);
  /**
   * A static factory taking seven texts and an int, then two longs, returning a new notebook
   * pointer.
   */
  public final static native long GDriveNotebook_createGDriveNotebook(byte[] jarg1, byte[] jarg2, byte[] jarg3, int jarg4, byte[] jarg5, byte[] jarg6, byte[] jarg7, long jarg8, long jarg9);
  public final static native long GDriveNotebook_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_GDriveNotebook(long jarg1);

  /**
   * The provider's token is a text set and read through this pair.
   */
  public final static native void GDriveProvider_setToken(long jarg1, GDriveProvider jarg1_, byte[] jarg2);
  public final static native byte[] GDriveProvider_token(long jarg1, GDriveProvider jarg1_);
  /**
   * Built from four texts and a Java callback object, like DropboxProvider.
   */
  public final static native long new_GDriveProvider(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, IGDriveProviderCallback jarg5);
  public final static native long GDriveProvider_listCollections(long jarg1, GDriveProvider jarg1_);
  public final static native long GDriveProvider_listNewCollections(long jarg1, GDriveProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native boolean GDriveProvider_checkMigration(long jarg1, GDriveProvider jarg1_);
  public final static native boolean GDriveProvider_moveCollection(long jarg1, GDriveProvider jarg1_, long jarg2, Collection jarg2_, byte[] jarg3);
  public final static native boolean GDriveProvider_deleteCollection(long jarg1, GDriveProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native long GDriveProvider_createCollection(long jarg1, GDriveProvider jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native long GDriveProvider_createNotebook(long jarg1, GDriveProvider jarg1_, long jarg2, NotebookCreationInfo jarg2_);
  public final static native boolean GDriveProvider_moveNotebook(long jarg1, GDriveProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Collection jarg3_, long jarg4, Collection jarg4_);
  public final static native boolean GDriveProvider_deleteNotebook(long jarg1, GDriveProvider jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Unlike DropboxProvider, GDriveProvider declares deleteNotebooks over a notebook vector,
   * returning a pointer.
   */
  public final static native long GDriveProvider_deleteNotebooks(long jarg1, GDriveProvider jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  public final static native boolean GDriveProvider_updateNotebook(long jarg1, GDriveProvider jarg1_, byte[] jarg2, long jarg3, Notebook jarg3_, int jarg4);
  public final static native void GDriveProvider_syncNotebook(long jarg1, GDriveProvider jarg1_, long jarg2, Collection jarg2_, long jarg3, Notebook jarg3_, int jarg4);
  public final static native void GDriveProvider_setNotebookSyncMode(long jarg1, GDriveProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void GDriveProvider_forceNotebookSyncState(long jarg1, GDriveProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void GDriveProvider_cancelNotebookSync(long jarg1, GDriveProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native void GDriveProvider_cancelNotebooksSync(long jarg1, GDriveProvider jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  public final static native void GDriveProvider_syncAllNotebooks(long jarg1, GDriveProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void GDriveProvider_fireCloudUpdate(long jarg1, GDriveProvider jarg1_);
  public final static native long GDriveProvider_transformAllModelToJson(long jarg1, GDriveProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native long GDriveProvider_parseContentFromJson(long jarg1, GDriveProvider jarg1_, long jarg2, Json jarg2_, boolean jarg3);
  public final static native void GDriveProvider_removeProviderCallback(long jarg1, GDriveProvider jarg1_);
  public final static native void delete_GDriveProvider(long jarg1);
  /**
   * Two static text constants read with no receiver.
   */
  public final static native byte[] GDriveProvider_GDRIVE_DMS_VERSION_get();
  public final static native byte[] GDriveProvider_GDRIVE_MIGRATION_FILE_VERSION_get();
  public final static native long GDriveProvider_SWIGSmartPtrUpcast(long jarg1);
  public final static native void GDriveProvider_clear(long jarg1, GDriveProvider jarg1_);
  /**
   * Static cache path and cache delete, neither needing a provider instance.
   */
  public final static native byte[] GDriveProvider_gdriveCacheFilePath();
  public final static native void GDriveProvider_deleteCache(byte[] jarg1);

  /**
   * Provider declares the full set of provider operations; CloudProvider and FileSystemProvider
   * below repeat the set under their own entries, so each call reaches the named class's
   * implementation.
   */
  public final static native void Provider_fireCloudUpdate(long jarg1, Provider jarg1_);
  public final static native boolean Provider_isCloudEnable(long jarg1, Provider jarg1_);
  public final static native boolean Provider_hasListCollectionsBeenDone(long jarg1, Provider jarg1_);
  public final static native void Provider_setHasListCollectionsBeenDone(long jarg1, Provider jarg1_, boolean jarg2);
  public final static native void Provider_setIsCloudEnable(long jarg1, Provider jarg1_, boolean jarg2);
  public final static native long Provider_lastSynchronizationDate(long jarg1, Provider jarg1_);
  public final static native long Provider_listCollections(long jarg1, Provider jarg1_);
  public final static native long Provider_listNewCollections(long jarg1, Provider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  /**
   * Saves state for a collection vector and returns nothing.
   */
  public final static native void Provider_saveState(long jarg1, Provider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native boolean Provider_checkMigration(long jarg1, Provider jarg1_);
  /**
   * Syncing collections reports a boolean.
   */
  public final static native boolean Provider_syncCollections(long jarg1, Provider jarg1_);
  public final static native boolean Provider_moveCollection(long jarg1, Provider jarg1_, long jarg2, Collection jarg2_, byte[] jarg3);
  public final static native boolean Provider_deleteCollection(long jarg1, Provider jarg1_, long jarg2, Collection jarg2_);
  public final static native long Provider_createCollection(long jarg1, Provider jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native long Provider_createNotebook(long jarg1, Provider jarg1_, long jarg2, NotebookCreationInfo jarg2_);
  public final static native boolean Provider_moveNotebook(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Collection jarg3_, long jarg4, Collection jarg4_);
  public final static native boolean Provider_updateNotebook(long jarg1, Provider jarg1_, byte[] jarg2, long jarg3, Notebook jarg3_, int jarg4);
  public final static native boolean Provider_updateNotebookColor(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native boolean Provider_updateLanguage(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, byte[] jarg3);
  public final static native boolean Provider_deleteNotebook(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long Provider_deleteNotebooks(long jarg1, Provider jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  /**
   * Page operations take the notebook and page as pointer-plus-proxy pairs; createPage has three
   * forms dropping trailing arguments, as on DMS.
   */
  public final static native boolean Provider_loadPages(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long Provider_createPage__SWIG_0(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, int jarg3, int jarg4, byte[] jarg5, long jarg6);
  public final static native long Provider_createPage__SWIG_1(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, int jarg3, int jarg4, byte[] jarg5);
  public final static native long Provider_createPage__SWIG_2(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, int jarg3, int jarg4);
  public final static native long Provider_createSiblingPage(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_);
  public final static native boolean Provider_updatePage(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, PageKey jarg3_);
  public final static native long Provider_movePage(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, int jarg4);
  public final static native long Provider_duplicatePage(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, int jarg4);
  public final static native long Provider_duplicatePages(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, SWIGVectorPage jarg3_);
  public final static native long Provider_importPage(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, long jarg4, Notebook jarg4_, boolean jarg5, boolean jarg6);
  public final static native boolean Provider_deletePage(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_);
  public final static native boolean Provider_setBackgroundColor(long jarg1, Provider jarg1_, long jarg2, Page jarg2_, int jarg3);
  public final static native boolean Provider_setBackgroundPattern(long jarg1, Provider jarg1_, long jarg2, Page jarg2_, byte[] jarg3);
  public final static native boolean Provider_updatePageTitle(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, byte[] jarg4);
  public final static native byte[] Provider_getTempUploadPath(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_);
  public final static native void Provider_clear(long jarg1, Provider jarg1_);
  /**
   * listOperations returns a bare pointer; addOperation and removeOperation return booleans.
   */
  public final static native long Provider_listOperations(long jarg1, Provider jarg1_);
  public final static native boolean Provider_addOperation(long jarg1, Provider jarg1_, long jarg2, Operation jarg2_);
  public final static native boolean Provider_removeOperation(long jarg1, Provider jarg1_, long jarg2, Operation jarg2_);
  /**
   * Cloud update notices for a notebook or a collection each return a boolean.
   */
  public final static native boolean Provider_notebookCloudUpdated(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean Provider_collectionCloudUpdated(long jarg1, Provider jarg1_, long jarg2, Collection jarg2_);
  public final static native void Provider_syncNotebook(long jarg1, Provider jarg1_, long jarg2, Collection jarg2_, long jarg3, Notebook jarg3_, int jarg4);
  public final static native void Provider_forceNotebookSyncState(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void Provider_setNotebookSyncMode(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void Provider_cancelNotebookSync(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_);
  public final static native void Provider_cancelNotebooksSync(long jarg1, Provider jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  public final static native void Provider_syncAllNotebooks(long jarg1, Provider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void delete_Provider(long jarg1);

  /**
   * CloudProvider repeats the Provider operations in alphabetical order and adds a root path, a
   * user id and a link to a file-system provider.
   */
  public final static native long CloudProvider_SWIGSmartPtrUpcast(long jarg1);
  public final static native boolean CloudProvider_addOperation(long jarg1, CloudProvider jarg1_, long jarg2, Operation jarg2_);
  public final static native void CloudProvider_cancelNotebookSync(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean CloudProvider_checkMigration(long jarg1, CloudProvider jarg1_);
  public final static native void CloudProvider_clear(long jarg1, CloudProvider jarg1_);
  public final static native byte[] CloudProvider_cloudRootPath(long jarg1, CloudProvider jarg1_);
  public final static native boolean CloudProvider_collectionCloudUpdated(long jarg1, CloudProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native long CloudProvider_createCollection(long jarg1, CloudProvider jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native long CloudProvider_createNotebook(long jarg1, CloudProvider jarg1_, long jarg2, NotebookCreationInfo jarg2_);
  public final static native long CloudProvider_createPage__SWIG_0(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3, int jarg4, byte[] jarg5, long jarg6);
  public final static native long CloudProvider_createPage__SWIG_1(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3, int jarg4, byte[] jarg5);
  public final static native long CloudProvider_createPage__SWIG_2(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3, int jarg4);
  public final static native long CloudProvider_createSiblingPage(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_);
  public final static native boolean CloudProvider_deleteCollection(long jarg1, CloudProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native boolean CloudProvider_deleteNotebook(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long CloudProvider_deleteNotebooks(long jarg1, CloudProvider jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  public final static native boolean CloudProvider_deletePage(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_);
  public final static native long CloudProvider_duplicatePage(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, int jarg4);
  public final static native long CloudProvider_duplicatePages(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, SWIGVectorPage jarg3_);
  public final static native long CloudProvider_fileSystemProvider(long jarg1, CloudProvider jarg1_);
  public final static native void CloudProvider_forceNotebookSyncState(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native byte[] CloudProvider_getTempUploadPath(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean CloudProvider_hasListCollectionsBeenDone(long jarg1, CloudProvider jarg1_);
  public final static native long CloudProvider_importPage(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, long jarg4, Notebook jarg4_, boolean jarg5, boolean jarg6);
  public final static native boolean CloudProvider_isCloudEnable(long jarg1, CloudProvider jarg1_);
  public final static native long CloudProvider_lastSynchronizationDate(long jarg1, CloudProvider jarg1_);
  public final static native long CloudProvider_listCollections(long jarg1, CloudProvider jarg1_);
  public final static native long CloudProvider_listNewCollections(long jarg1, CloudProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native long CloudProvider_listOperations(long jarg1, CloudProvider jarg1_);
  public final static native boolean CloudProvider_loadPages(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean CloudProvider_moveCollection(long jarg1, CloudProvider jarg1_, long jarg2, Collection jarg2_, byte[] jarg3);
  public final static native boolean CloudProvider_moveNotebook(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Collection jarg3_, long jarg4, Collection jarg4_);
  public final static native long CloudProvider_movePage(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, int jarg4);
  public final static native boolean CloudProvider_notebookCloudUpdated(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean CloudProvider_removeOperation(long jarg1, CloudProvider jarg1_, long jarg2, Operation jarg2_);
  public final static native void CloudProvider_saveState(long jarg1, CloudProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native boolean CloudProvider_setBackgroundColor(long jarg1, CloudProvider jarg1_, long jarg2, Page jarg2_, int jarg3);
  public final static native boolean CloudProvider_setBackgroundPattern(long jarg1, CloudProvider jarg1_, long jarg2, Page jarg2_, byte[] jarg3);
  public final static native void CloudProvider_setFileSystemProvider(long jarg1, CloudProvider jarg1_, long jarg2, FileSystemProvider jarg2_);
  public final static native void CloudProvider_setHasListCollectionsBeenDone(long jarg1, CloudProvider jarg1_, boolean jarg2);
  public final static native void CloudProvider_setIsCloudEnable(long jarg1, CloudProvider jarg1_, boolean jarg2);
  /**
   * Only CloudProvider declares a setter for the last synchronization date; the other providers
   * only read it.
   */
  public final static native void CloudProvider_setLastSynchronizationDate(long jarg1, CloudProvider jarg1_, long jarg2);
  public final static native void CloudProvider_setNotebookSyncMode(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void CloudProvider_syncAllNotebooks(long jarg1, CloudProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native boolean CloudProvider_syncCollections(long jarg1, CloudProvider jarg1_);
  public final static native void CloudProvider_syncNotebook(long jarg1, CloudProvider jarg1_, long jarg2, Collection jarg2_, long jarg3, Notebook jarg3_, int jarg4);
  public final static native boolean CloudProvider_updateLanguage(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, byte[] jarg3);
  public final static native boolean CloudProvider_updateNotebook(long jarg1, CloudProvider jarg1_, byte[] jarg2, long jarg3, Notebook jarg3_, int jarg4);
  public final static native boolean CloudProvider_updateNotebookColor(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native boolean CloudProvider_updatePage(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, PageKey jarg3_);
  public final static native boolean CloudProvider_updatePageTitle(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, byte[] jarg4);
  /**
   * Returns the user id as text.
   */
  public final static native byte[] CloudProvider_userId(long jarg1, CloudProvider jarg1_);
  public final static native void delete_CloudProvider(long jarg1);

  /**
   * FileSystemProvider repeats the provider operations and adds file helpers, listing calls and
   * upload and download preparation.
   */
  public final static native long FileSystemProvider_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Built from a DocumentController as pointer plus proxy and two texts.
   */
  public final static native long new_FileSystemProvider(long jarg1, DocumentController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native boolean FileSystemProvider_addOperation(long jarg1, FileSystemProvider jarg1_, long jarg2, Operation jarg2_);
  public final static native void FileSystemProvider_cancelNotebookSync(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native void FileSystemProvider_cancelNotebooksSync(long jarg1, FileSystemProvider jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  public final static native boolean FileSystemProvider_checkMigration(long jarg1, FileSystemProvider jarg1_);
  /**
   * Static helpers needing no provider: cleanTemporaryFile takes one text and copy takes three,
   * each returning a boolean.
   */
  public final static native boolean FileSystemProvider_cleanTemporaryFile(byte[] jarg1);
  public final static native void FileSystemProvider_clear(long jarg1, FileSystemProvider jarg1_);
  public final static native boolean FileSystemProvider_collectionCloudUpdated(long jarg1, FileSystemProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native boolean FileSystemProvider_copy(byte[] jarg1, byte[] jarg2, byte[] jarg3);
  public final static native long FileSystemProvider_createCollection(long jarg1, FileSystemProvider jarg1_, long jarg2, CollectionKey jarg2_);
  public final static native long FileSystemProvider_createNotebook(long jarg1, FileSystemProvider jarg1_, long jarg2, NotebookCreationInfo jarg2_);
  public final static native long FileSystemProvider_createPage__SWIG_0(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3, int jarg4, byte[] jarg5, long jarg6);
  public final static native long FileSystemProvider_createPage__SWIG_1(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3, int jarg4, byte[] jarg5);
  public final static native long FileSystemProvider_createPage__SWIG_2(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3, int jarg4);
  public final static native long FileSystemProvider_createSiblingPage(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_);
  public final static native boolean FileSystemProvider_deleteCollection(long jarg1, FileSystemProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native boolean FileSystemProvider_deleteNotebook(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long FileSystemProvider_deleteNotebooks(long jarg1, FileSystemProvider jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  public final static native boolean FileSystemProvider_deletePage(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_);
  /**
   * Returns a bare pointer to the DocumentController this provider was built with or holds.
   */
  public final static native long FileSystemProvider_documentController(long jarg1, FileSystemProvider jarg1_);
  public final static native long FileSystemProvider_duplicatePage(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, int jarg4);
  public final static native long FileSystemProvider_duplicatePages(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, SWIGVectorPage jarg3_);
  /**
   * Checks one path text and returns a boolean.
   */
  public final static native boolean FileSystemProvider_fileExists(long jarg1, FileSystemProvider jarg1_, byte[] jarg2);
  /**
   * Finds a notebook by text and returns a bare pointer.
   */
  public final static native long FileSystemProvider_findNotebook(long jarg1, FileSystemProvider jarg1_, byte[] jarg2);
  public final static native void FileSystemProvider_fireCloudUpdate(long jarg1, FileSystemProvider jarg1_);
  public final static native void FileSystemProvider_forceNotebookSyncState(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  /**
   * Static path helpers that derive a collection name or path from a text path.
   */
  public final static native byte[] FileSystemProvider_getCollectionNameFromCollectionPath(byte[] jarg1);
  public final static native byte[] FileSystemProvider_getCollectionNameFromNotebookPath(byte[] jarg1);
  public final static native byte[] FileSystemProvider_getCollectionPathFromNotebookPath(byte[] jarg1);
  public final static native byte[] FileSystemProvider_getTempUploadPath(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean FileSystemProvider_hasListCollectionsBeenDone(long jarg1, FileSystemProvider jarg1_);
  public final static native long FileSystemProvider_importPage(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, long jarg4, Notebook jarg4_, boolean jarg5, boolean jarg6);
  public final static native boolean FileSystemProvider_isCloudEnable(long jarg1, FileSystemProvider jarg1_);
  /**
   * Static check on two texts returning a boolean.
   */
  public final static native boolean FileSystemProvider_isNeboFile(byte[] jarg1, byte[] jarg2);
  public final static native long FileSystemProvider_lastSynchronizationDate(long jarg1, FileSystemProvider jarg1_);
  /**
   * Listing entries return bare pointers: all notebooks, collections with or without a boolean,
   * new collections for a vector, one notebook by text, and notebooks by text and int.
   */
  public final static native long FileSystemProvider_listAllNotebooks(long jarg1, FileSystemProvider jarg1_);
  public final static native long FileSystemProvider_listCollections__SWIG_0(long jarg1, FileSystemProvider jarg1_);
  public final static native long FileSystemProvider_listCollections__SWIG_1(long jarg1, FileSystemProvider jarg1_, boolean jarg2);
  public final static native long FileSystemProvider_listNewCollections(long jarg1, FileSystemProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native long FileSystemProvider_listNotebook(long jarg1, FileSystemProvider jarg1_, byte[] jarg2);
  public final static native long FileSystemProvider_listNotebooks(long jarg1, FileSystemProvider jarg1_, byte[] jarg2, int jarg3);
  public final static native long FileSystemProvider_listOperations(long jarg1, FileSystemProvider jarg1_);
  public final static native boolean FileSystemProvider_loadPages(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean FileSystemProvider_moveCollection(long jarg1, FileSystemProvider jarg1_, long jarg2, Collection jarg2_, byte[] jarg3);
  /**
   * Two moveNotebook forms: a notebook with source and target collections, or two notebook keys.
   */
  public final static native boolean FileSystemProvider_moveNotebook__SWIG_0(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Collection jarg3_, long jarg4, Collection jarg4_);
  public final static native boolean FileSystemProvider_moveNotebook__SWIG_1(long jarg1, FileSystemProvider jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, NotebookKey jarg3_);
  public final static native long FileSystemProvider_movePage(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, int jarg4);
  public final static native boolean FileSystemProvider_notebookCloudUpdated(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Preparation entries take a notebook key, and the upload form also takes a text; both return
   * nothing.
   */
  public final static native void FileSystemProvider_prepareForDownload(long jarg1, FileSystemProvider jarg1_, long jarg2, NotebookKey jarg2_);
  public final static native void FileSystemProvider_prepareNotebookForUpload(long jarg1, FileSystemProvider jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg3);
  public final static native boolean FileSystemProvider_removeOperation(long jarg1, FileSystemProvider jarg1_, long jarg2, Operation jarg2_);
  /**
   * Returns the provider's root path as text.
   */
  public final static native byte[] FileSystemProvider_rootPath(long jarg1, FileSystemProvider jarg1_);
  public final static native void FileSystemProvider_saveState(long jarg1, FileSystemProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native boolean FileSystemProvider_setBackgroundColor(long jarg1, FileSystemProvider jarg1_, long jarg2, Page jarg2_, int jarg3);
  public final static native boolean FileSystemProvider_setBackgroundPattern(long jarg1, FileSystemProvider jarg1_, long jarg2, Page jarg2_, byte[] jarg3);
  public final static native void FileSystemProvider_setHasListCollectionsBeenDone(long jarg1, FileSystemProvider jarg1_, boolean jarg2);
  public final static native void FileSystemProvider_setIsCloudEnable(long jarg1, FileSystemProvider jarg1_, boolean jarg2);
  public final static native void FileSystemProvider_setNotebookSyncMode(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void FileSystemProvider_syncAllNotebooks(long jarg1, FileSystemProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native boolean FileSystemProvider_syncCollections(long jarg1, FileSystemProvider jarg1_);
  public final static native void FileSystemProvider_syncNotebook(long jarg1, FileSystemProvider jarg1_, long jarg2, Collection jarg2_, long jarg3, Notebook jarg3_, int jarg4);
  /**
   * updateDocumentInfo takes a FileNotebook, and updateLocalNotebook takes a Notebook; both return
   * nothing.
   */
  public final static native void FileSystemProvider_updateDocumentInfo(long jarg1, FileSystemProvider jarg1_, long jarg2, FileNotebook jarg2_);
  public final static native boolean FileSystemProvider_updateLanguage(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, byte[] jarg3);
  public final static native void FileSystemProvider_updateLocalNotebook(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean FileSystemProvider_updateNotebook(long jarg1, FileSystemProvider jarg1_, byte[] jarg2, long jarg3, Notebook jarg3_, int jarg4);
  public final static native boolean FileSystemProvider_updateNotebookColor(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native boolean FileSystemProvider_updatePage(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, PageKey jarg3_);
  public final static native boolean FileSystemProvider_updatePageTitle(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Page jarg3_, byte[] jarg4);
  /**
   * Frees a FileSystemProvider; any bare pointer it handed out, such as from documentController,
   * must not be used afterward unless owned elsewhere.
   */
  public final static native void delete_FileSystemProvider(long jarg1);
}
