/*
 * Declares the native entry points through which Java proxy classes reach a native store of
 * collections, notebooks and pages, together with its cloud sync, backup, sharing, migration and
 * test types. Every member is a static native method with no Java body, so all state lives on the
 * native side and Java holds only a long address per object. Calls follow the usual SWIG shape: a
 * new_ or factory call yields an address, member and field calls take that address with the owning
 * Java proxy, and a delete_ call releases it. Nearly all text crosses as byte arrays, enum values
 * as ints, and callbacks as Java interface objects passed directly.
 */
package com.evtatec.snt.dms;

import com.evtatec.atk.core.ICancelableTaskProgressCallback;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.DisplayContext;
import com.evtatec.snt.core.IRendererListener;
import com.evtatec.snt.core.IThumbnailerImageRequester;
import com.evtatec.snt.core.IThumbnailerNotificationListener;
import com.evtatec.snt.core.NeboSanitizer;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.core.RecoContext;
import com.evtatec.snt.core.SWIGOptionContext;
import com.evtatec.snt.core.SWIGVectorCollectionKey;
import com.evtatec.snt.core.SWIGVectorColors;
import com.evtatec.snt.core.SWIGVectorNotebookKey;
import com.evtatec.snt.core.SWIGVectorPageKey;

/**
 * Low level Java binding to the C++ API.
 */
class NeboDMSJNI {
	/**
	 * Allocates a native error record and returns its address as a long. The Java proxy keeps that
	 * value and passes it as the first argument of every DMSError call below until delete_DMSError
	 * releases it; after the delete the address no longer names a live object and must not be
	 * passed again. This new, accessor, delete triple is the lifecycle that every struct-like type
	 * in the class repeats.
	 */
	public final static native long new_DMSError();
	public final static native void delete_DMSError(long jarg1);
	/**
	 * Struct fields appear as _set and _get pairs that take the object's address followed by its
	 * Java proxy. The proxy sits beside the address so the Java object that owns the native memory
	 * stays reachable while native code runs, the usual SWIG guard against the proxy being garbage
	 * collected in the middle of a call. The message travels as raw bytes, so encoding and
	 * decoding the text is left to the Java caller on both sides.
	 */
	public final static native void DMSError_message_set(long jarg1, DMSError jarg1_, byte[] jarg2);
	public final static native byte[] DMSError_message_get(long jarg1, DMSError jarg1_);
	public final static native void DMSError_objectUuid_set(long jarg1, DMSError jarg1_, byte[] jarg2);
	public final static native byte[] DMSError_objectUuid_get(long jarg1, DMSError jarg1_);
	/**
	 * The view model keeps its error list on the native side. errors returns a long, so the list
	 * comes back as a native address for the caller to wrap rather than as a Java array, and
	 * clearErrors takes nothing but the model itself. A caller that still needs the entries should
	 * wrap and read them before calling clearErrors.
	 */
	public final static native void DMSViewModel_clearErrors(long jarg1, DMSViewModel jarg1_);
	public final static native long DMSViewModel_errors(long jarg1, DMSViewModel jarg1_);
	/**
	 * The DMSViewModel entries from collectionsRenamed through conflictedPageCopies all return
	 * void and take keys of collections, notebooks or pages, so they push notifications into the
	 * model and hand nothing back. Vector arguments arrive as an address and proxy pair of the
	 * vector type, which lets one call carry any number of keys, including none.
	 */
	public final static native void DMSViewModel_collectionsRenamed(long jarg1, DMSViewModel jarg1_, long jarg2, SWIGVectorCollectionKey jarg2_);
	public final static native void DMSViewModel_collectionsUpdated(long jarg1, DMSViewModel jarg1_, long jarg2, SWIGVectorCollectionKey jarg2_);
	/**
	 * collectionDeleted carries the collection key plus two vectors, one of notebook keys and one
	 * of page keys, in a single call. notebookDeleted below has the same shape with a notebook
	 * key, a collection key and a page-key vector, and restored and trashed take one vector of
	 * each of the three key kinds.
	 */
	public final static native void DMSViewModel_collectionDeleted(long jarg1, DMSViewModel jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, SWIGVectorNotebookKey jarg3_, long jarg4, SWIGVectorPageKey jarg4_);
	public final static native void DMSViewModel_notebooksRenamed(long jarg1, DMSViewModel jarg1_, long jarg2, SWIGVectorNotebookKey jarg2_);
	public final static native void DMSViewModel_notebooksUpdated(long jarg1, DMSViewModel jarg1_, long jarg2, SWIGVectorNotebookKey jarg2_);
	public final static native void DMSViewModel_notebookDeleted(long jarg1, DMSViewModel jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, CollectionKey jarg3_, long jarg4, SWIGVectorPageKey jarg4_);
	/**
	 * notebookMoved takes a collection key before the notebook key, the reverse of notebookDeleted
	 * where the notebook key comes first; argument order matters because both key types are passed
	 * as bare address and proxy pairs that the compiler cannot mix up only when the proxy types
	 * differ.
	 */
	public final static native void DMSViewModel_notebookMoved(long jarg1, DMSViewModel jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, NotebookKey jarg3_);
	public final static native void DMSViewModel_notebookSyncCanceled(long jarg1, DMSViewModel jarg1_, long jarg2, NotebookKey jarg2_);
	/**
	 * Besides the notebook key this takes two plain longs passed by value with no proxy.
	 * syncProgress and refreshProgress below carry the same pair of longs without any key, so
	 * progress for the whole store and for one notebook share a single two-number form.
	 */
	public final static native void DMSViewModel_notebookSyncProgress(long jarg1, DMSViewModel jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, long jarg4);
	public final static native void DMSViewModel_pageContentChanged(long jarg1, DMSViewModel jarg1_, long jarg2, PageKey jarg2_);
	public final static native void DMSViewModel_pagesRenamed(long jarg1, DMSViewModel jarg1_, long jarg2, SWIGVectorPageKey jarg2_);
	public final static native void DMSViewModel_pagesUpdated(long jarg1, DMSViewModel jarg1_, long jarg2, SWIGVectorPageKey jarg2_);
	/**
	 * The two pageDeleted overloads differ only in the type of the second key: __SWIG_0 takes a
	 * NotebookKey and __SWIG_1 a PageKey. Java overload resolution picks the native entry from the
	 * proxy type passed, so a caller holding a PageKey for the second argument reaches __SWIG_1.
	 * pageMoved, pageUUIDReset and several DMS calls further down split the same way.
	 */
	public final static native void DMSViewModel_pageDeleted__SWIG_0(long jarg1, DMSViewModel jarg1_, long jarg2, PageKey jarg2_, long jarg3, NotebookKey jarg3_);
	public final static native void DMSViewModel_pageDeleted__SWIG_1(long jarg1, DMSViewModel jarg1_, long jarg2, PageKey jarg2_, long jarg3, PageKey jarg3_);
	public final static native void DMSViewModel_pageMoved__SWIG_0(long jarg1, DMSViewModel jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, PageKey jarg3_);
	public final static native void DMSViewModel_pageMoved__SWIG_1(long jarg1, DMSViewModel jarg1_, long jarg2, PageKey jarg2_, long jarg3, PageKey jarg3_);
	public final static native void DMSViewModel_needThumbnailUpdate(long jarg1, DMSViewModel jarg1_, long jarg2, PageKey jarg2_);
	public final static native void DMSViewModel_restored(long jarg1, DMSViewModel jarg1_, long jarg2, SWIGVectorCollectionKey jarg2_, long jarg3, SWIGVectorNotebookKey jarg3_, long jarg4, SWIGVectorPageKey jarg4_);
	public final static native void DMSViewModel_trashed(long jarg1, DMSViewModel jarg1_, long jarg2, SWIGVectorCollectionKey jarg2_, long jarg3, SWIGVectorNotebookKey jarg3_, long jarg4, SWIGVectorPageKey jarg4_);
	/**
	 * The log text arrives as bytes with one int passed by value beside it; the int is the only
	 * non-text argument and its values are not defined by this binding.
	 */
	public final static native void DMSViewModel_log(long jarg1, DMSViewModel jarg1_, byte[] jarg2, int jarg3);
	/**
	 * The sync state crosses as an int, the way enum values travel throughout this class, followed
	 * by a long and a boolean passed by value; the Java side must convert the int back to its enum
	 * before use.
	 */
	public final static native void DMSViewModel_dmsSyncStateChanged(long jarg1, DMSViewModel jarg1_, int jarg2, long jarg3, boolean jarg4);
	public final static native void DMSViewModel_syncProgress(long jarg1, DMSViewModel jarg1_, long jarg2, long jarg3);
	public final static native void DMSViewModel_refreshProgress(long jarg1, DMSViewModel jarg1_, long jarg2, long jarg3);
	public final static native void DMSViewModel_syncCanceled(long jarg1, DMSViewModel jarg1_);
	public final static native void DMSViewModel_refreshCanceled(long jarg1, DMSViewModel jarg1_);
	/**
	 * UUID resets pass two keys of the same type as separate address and proxy pairs.
	 * notebookUUIDReset adds a collection key as a third pair, and the two pageUUIDReset overloads
	 * add either a NotebookKey (__SWIG_0) or a PageKey (__SWIG_1) as the third pair, mirroring the
	 * pageDeleted split.
	 */
	public final static native void DMSViewModel_collectionUUIDReset(long jarg1, DMSViewModel jarg1_, long jarg2, CollectionKey jarg2_, long jarg3, CollectionKey jarg3_);
	public final static native void DMSViewModel_notebookUUIDReset(long jarg1, DMSViewModel jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, NotebookKey jarg3_, long jarg4, CollectionKey jarg4_);
	public final static native void DMSViewModel_pageUUIDReset__SWIG_0(long jarg1, DMSViewModel jarg1_, long jarg2, PageKey jarg2_, long jarg3, PageKey jarg3_, long jarg4, NotebookKey jarg4_);
	public final static native void DMSViewModel_pageUUIDReset__SWIG_1(long jarg1, DMSViewModel jarg1_, long jarg2, PageKey jarg2_, long jarg3, PageKey jarg3_, long jarg4, PageKey jarg4_);
	/**
	 * Unlike its neighbours, this entry takes its argument as a bare long with no proxy object, so
	 * no Java object is held reachable for that argument during the call and the caller must keep
	 * whatever owns the address alive itself.
	 */
	public final static native void DMSViewModel_conflictedPageCopies(long jarg1, DMSViewModel jarg1_, long jarg2);
	/**
	 * A view model is built with no arguments and is not tied to any store by its constructor;
	 * Device_viewModel_get and Device_viewModel_set further down store one as a bare address.
	 */
	public final static native long new_DMSViewModel();
	public final static native void delete_DMSViewModel(long jarg1);
	/**
	 * The object field is read and written as a bare long without a proxy, unlike key-typed fields
	 * whose setters also take the key proxy. The same bare-long object field recurs in
	 * CollectionInfo, PageInfo and ObjectWithTrashState.
	 */
	public final static native long NotebookInfo_object_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_object_set(long jarg1, NotebookInfo jarg1_, long jarg2);
	public final static native byte[] NotebookInfo_name_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_name_set(long jarg1, NotebookInfo jarg1_, byte[] jarg2);
	/**
	 * coverColor is a long here and in NotebookCreationInfo, while Notebook_getCoverColor2 returns
	 * an int, so the same notebook's colour reaches Java with different widths depending on which
	 * path reads it; narrowing the long to an int keeps only its low 32 bits.
	 */
	public final static native long NotebookInfo_coverColor_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_coverColor_set(long jarg1, NotebookInfo jarg1_, long jarg2);
	public final static native byte[] NotebookInfo_app_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_app_set(long jarg1, NotebookInfo jarg1_, byte[] jarg2);
	public final static native byte[] NotebookInfo_appVersion_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_appVersion_set(long jarg1, NotebookInfo jarg1_, byte[] jarg2);
	public final static native byte[] NotebookInfo_docVersion_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_docVersion_set(long jarg1, NotebookInfo jarg1_, byte[] jarg2);
	public final static native byte[] NotebookInfo_welcomeVersion_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_welcomeVersion_set(long jarg1, NotebookInfo jarg1_, byte[] jarg2);
	public final static native byte[] NotebookInfo_os_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_os_set(long jarg1, NotebookInfo jarg1_, byte[] jarg2);
	public final static native byte[] NotebookInfo_lastOpenedPageId_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_lastOpenedPageId_set(long jarg1, NotebookInfo jarg1_, byte[] jarg2);
	/**
	 * Dates are passed as Java longs in every struct here, so they keep a full 64-bit range on
	 * both sides of the boundary.
	 */
	public final static native long NotebookInfo_lastModificationDate_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_lastModificationDate_set(long jarg1, NotebookInfo jarg1_, long jarg2);
	public final static native byte[] NotebookInfo_corrupted_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_corrupted_set(long jarg1, NotebookInfo jarg1_, byte[] jarg2);
	/**
	 * Trash state is an int-coded enum. CollectionInfo and PageInfo expose the same int field, and
	 * ObjectWithTrashState.Trash pairs a state int with a timestamp long, so a trash record is
	 * readable the same way whichever type holds it.
	 */
	public final static native int NotebookInfo_trashState_get(long jarg1, NotebookInfo jarg1_);
	public final static native void NotebookInfo_trashState_set(long jarg1, NotebookInfo jarg1_, int jarg2);
	/**
	 * valid is declared as a member call rather than a _get accessor, so it has no matching setter
	 * and cannot be forced from Java; its answer comes from the native object as it stands.
	 */
	public final static native boolean NotebookInfo_valid(long jarg1, NotebookInfo jarg1_);
	public final static native long new_NotebookInfo();
	public final static native void delete_NotebookInfo(long jarg1);
	/**
	 * The key field is returned as a bare long for the caller to wrap, while its setter takes the
	 * key's address together with its proxy, the shape used for every key-typed field in this
	 * class.
	 */
	public final static native long NotebookCreationInfo_parentCollectionKey_get(long jarg1, NotebookCreationInfo jarg1_);
	public final static native void NotebookCreationInfo_parentCollectionKey_set(long jarg1, NotebookCreationInfo jarg1_, long jarg2, CollectionKey jarg2_);
	public final static native byte[] NotebookCreationInfo_notebookName_get(long jarg1, NotebookCreationInfo jarg1_);
	public final static native void NotebookCreationInfo_notebookName_set(long jarg1, NotebookCreationInfo jarg1_, byte[] jarg2);
	public final static native boolean NotebookCreationInfo_importNotebook_get(long jarg1, NotebookCreationInfo jarg1_);
	public final static native void NotebookCreationInfo_importNotebook_set(long jarg1, NotebookCreationInfo jarg1_, boolean jarg2);
	public final static native long NotebookCreationInfo_coverColor_get(long jarg1, NotebookCreationInfo jarg1_);
	public final static native void NotebookCreationInfo_coverColor_set(long jarg1, NotebookCreationInfo jarg1_, long jarg2);
	public final static native boolean NotebookCreationInfo_isValid(long jarg1, NotebookCreationInfo jarg1_);
	/**
	 * Two constructors: __SWIG_0 takes nothing, so the request is filled through the setters
	 * above, while __SWIG_1 takes a collection key pair followed by a long and a byte array.
	 * isValid can then be asked of either form before the request is used.
	 */
	public final static native long new_NotebookCreationInfo__SWIG_0();
	public final static native long new_NotebookCreationInfo__SWIG_1(long jarg1, CollectionKey jarg1_, long jarg2, byte[] jarg2_);
	public final static native void delete_NotebookCreationInfo(long jarg1);
	/**
	 * Notebook exposes only read calls besides its constructor and destructor; this binding offers
	 * no setter for a Notebook, so new values are supplied by building a new one from a key and a
	 * NotebookInfo through new_Notebook.
	 */
	public final static native boolean Notebook_isValid(long jarg1, Notebook jarg1_);
	public final static native byte[] Notebook_getName(long jarg1, Notebook jarg1_);
	public final static native long Notebook_getKey(long jarg1, Notebook jarg1_);
	public final static native long Notebook_getLastModificationDate(long jarg1, Notebook jarg1_);
	public final static native boolean Notebook_isWelcome(long jarg1, Notebook jarg1_);
	/**
	 * Sync state and progress come back as ints, the state an enum value and the progress a plain
	 * number, both read fresh from the native object on each call.
	 */
	public final static native int Notebook_syncState(long jarg1, Notebook jarg1_);
	public final static native int Notebook_syncProgress(long jarg1, Notebook jarg1_);
	public final static native boolean Notebook_isCorrupted(long jarg1, Notebook jarg1_);
	public final static native boolean Notebook_isTrashed(long jarg1, Notebook jarg1_);
	public final static native boolean Notebook_isCloudOnly(long jarg1, Notebook jarg1_);
	public final static native int Notebook_getCoverColor2(long jarg1, Notebook jarg1_);
	public final static native byte[] Notebook_toString(long jarg1, Notebook jarg1_);
	/**
	 * derivedRef returns a long address for the caller to wrap. nativeEquals takes two address and
	 * proxy pairs and hashCode returns an int, so Java equality and hashing can rest on native
	 * comparison instead of proxy identity; two proxies wrapping different addresses can still
	 * compare equal. Collection and Page repeat this pair, and SharePage has equals overloads
	 * instead.
	 */
	public final static native long Notebook_derivedRef(long jarg1, Notebook jarg1_);
	public final static native boolean Notebook_nativeEquals(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
	public final static native int Notebook_hashCode(long jarg1, Notebook jarg1_);
	public final static native boolean Notebook_isSupported(long jarg1, Notebook jarg1_);
	/**
	 * A Notebook is built from exactly one key pair and one info pair; the info is the
	 * NotebookInfo struct above, so its fields are set before construction.
	 */
	public final static native long new_Notebook(long jarg1, NotebookKey jarg1_, long jarg2, NotebookInfo jarg2_);
	public final static native void delete_Notebook(long jarg1);
	/**
	 * Every vector binding in this class shares five calls: new_ makes the vector, push_back
	 * appends one element, size returns the count as an int, at reads by int index and delete_
	 * frees it. Valid indices run from 0 to size minus one, so a vector whose size is 3 answers
	 * at(0), at(1) and at(2). Here at returns an element address that the caller wraps.
	 */
	public final static native long new_SWIGVectorNotebook();
	public final static native long SWIGVectorNotebook_at(long jarg1, SWIGVectorNotebook jarg1_, int jarg2);
	public final static native void SWIGVectorNotebook_push_back(long jarg1, SWIGVectorNotebook jarg1_, long jarg2, Notebook jarg2_);
	public final static native int SWIGVectorNotebook_size(long jarg1, SWIGVectorNotebook jarg1_);
	public final static native void delete_SWIGVectorNotebook(long jarg1);
	/**
	 * CollectionInfo mirrors NotebookInfo on a smaller scale: a bare-long object field, a name as
	 * bytes and an int trash state, plus a valid call with no setter.
	 */
	public final static native long CollectionInfo_object_get(long jarg1, CollectionInfo jarg1_);
	public final static native void CollectionInfo_object_set(long jarg1, CollectionInfo jarg1_, long jarg2);
	public final static native byte[] CollectionInfo_name_get(long jarg1, CollectionInfo jarg1_);
	public final static native void CollectionInfo_name_set(long jarg1, CollectionInfo jarg1_, byte[] jarg2);
	public final static native int CollectionInfo_trashState_get(long jarg1, CollectionInfo jarg1_);
	public final static native void CollectionInfo_trashState_set(long jarg1, CollectionInfo jarg1_, int jarg2);
	public final static native boolean CollectionInfo_valid(long jarg1, CollectionInfo jarg1_);
	public final static native long new_CollectionInfo__SWIG_0();
	/**
	 * The second constructor takes a bare long, a name as bytes and an int, the same three value
	 * kinds the fields above hold, so a complete info can be built in one call instead of through
	 * three setters.
	 */
	public final static native long new_CollectionInfo__SWIG_1(long jarg1, byte[] jarg2, int jarg3);
	public final static native void delete_CollectionInfo(long jarg1);
	/**
	 * Collection has read calls only, and unlike Notebook and Page it has no validity or
	 * derivedRef call; its creation date is a long like other dates here.
	 */
	public final static native byte[] Collection_getName(long jarg1, Collection jarg1_);
	public final static native long Collection_getKey(long jarg1, Collection jarg1_);
	public final static native long Collection_getCreationDate(long jarg1, Collection jarg1_);
	public final static native int Collection_syncState(long jarg1, Collection jarg1_);
	public final static native boolean Collection_isTrashed(long jarg1, Collection jarg1_);
	public final static native byte[] Collection_toString(long jarg1, Collection jarg1_);
	public final static native boolean Collection_nativeEquals(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);
	public final static native int Collection_hashCode(long jarg1, Collection jarg1_);
	/**
	 * A Collection is built from a collection key pair and a CollectionInfo pair, the same
	 * two-part construction Notebook and Page use.
	 */
	public final static native long new_Collection(long jarg1, CollectionKey jarg1_, long jarg2, CollectionInfo jarg2_);
	public final static native void delete_Collection(long jarg1);
	public final static native long new_SWIGVectorCollection();
	public final static native long SWIGVectorCollection_at(long jarg1, SWIGVectorCollection jarg1_, int jarg2);
	public final static native void SWIGVectorCollection_push_back(long jarg1, SWIGVectorCollection jarg1_, long jarg2, Collection jarg2_);
	public final static native int SWIGVectorCollection_size(long jarg1, SWIGVectorCollection jarg1_);
	public final static native void delete_SWIGVectorCollection(long jarg1);
	/**
	 * AttachmentInfo stores its attachment and page references as bare longs without proxies,
	 * while extension, signature and url are byte arrays.
	 */
	public final static native long AttachmentInfo_attachment_get(long jarg1, AttachmentInfo jarg1_);
	public final static native void AttachmentInfo_attachment_set(long jarg1, AttachmentInfo jarg1_, long jarg2);
	public final static native byte[] AttachmentInfo_extension_get(long jarg1, AttachmentInfo jarg1_);
	public final static native void AttachmentInfo_extension_set(long jarg1, AttachmentInfo jarg1_, byte[] jarg2);
	public final static native byte[] AttachmentInfo_signature_get(long jarg1, AttachmentInfo jarg1_);
	public final static native void AttachmentInfo_signature_set(long jarg1, AttachmentInfo jarg1_, byte[] jarg2);
	public final static native long AttachmentInfo_page_get(long jarg1, AttachmentInfo jarg1_);
	public final static native void AttachmentInfo_page_set(long jarg1, AttachmentInfo jarg1_, long jarg2);
	public final static native byte[] AttachmentInfo_url_get(long jarg1, AttachmentInfo jarg1_);
	public final static native void AttachmentInfo_url_set(long jarg1, AttachmentInfo jarg1_, byte[] jarg2);
	/**
	 * referenceCount is an int field with a plain setter, so any count, including zero or a
	 * negative value, can be written from Java; nothing in this binding checks it.
	 */
	public final static native int AttachmentInfo_referenceCount_get(long jarg1, AttachmentInfo jarg1_);
	public final static native void AttachmentInfo_referenceCount_set(long jarg1, AttachmentInfo jarg1_, int jarg2);
	public final static native boolean AttachmentInfo_valid(long jarg1, AttachmentInfo jarg1_);
	public final static native long new_AttachmentInfo();
	public final static native void delete_AttachmentInfo(long jarg1);
	/**
	 * run takes the cloud drive as a Java interface object, not an address pair, and returns a
	 * boolean; setLogger likewise takes the logger object directly. The test's configuration
	 * reaches it only through new_ContractsTest or ContractsTest_configuration_set, since run
	 * itself receives nothing but the drive.
	 */
	public final static native boolean ContractsTest_run(long jarg1, ContractsTest jarg1_, ICloudDriveInterface jarg2);
	public final static native void ContractsTest_setLogger(long jarg1, ContractsTest jarg1_, CloudIntegrationLogger jarg2);
	public final static native int ContractsTestConfiguration_batchUploadThreshold_get(long jarg1, ContractsTestConfiguration jarg1_);
	public final static native void ContractsTestConfiguration_batchUploadThreshold_set(long jarg1, ContractsTestConfiguration jarg1_, int jarg2);
	public final static native byte[] ContractsTestConfiguration_tempDir_get(long jarg1, ContractsTestConfiguration jarg1_);
	public final static native void ContractsTestConfiguration_tempDir_set(long jarg1, ContractsTestConfiguration jarg1_, byte[] jarg2);
	public final static native byte[] ContractsTestConfiguration_existingFilePath_get(long jarg1, ContractsTestConfiguration jarg1_);
	public final static native void ContractsTestConfiguration_existingFilePath_set(long jarg1, ContractsTestConfiguration jarg1_, byte[] jarg2);
	public final static native byte[] ContractsTestConfiguration_filter_get(long jarg1, ContractsTestConfiguration jarg1_);
	public final static native void ContractsTestConfiguration_filter_set(long jarg1, ContractsTestConfiguration jarg1_, byte[] jarg2);
	/**
	 * The two configuration constructors take the same two byte arrays; __SWIG_0 adds an int and
	 * __SWIG_1 drops it so the native default applies. batchUploadThreshold is the one int field
	 * above, and the setter can change it after construction.
	 */
	public final static native long new_ContractsTestConfiguration__SWIG_0(byte[] jarg1, byte[] jarg2, int jarg3);
	public final static native long new_ContractsTestConfiguration__SWIG_1(byte[] jarg1, byte[] jarg2);
	public final static native void delete_ContractsTestConfiguration(long jarg1);
	/**
	 * configuration_get returns the configuration as a long and configuration_set takes a
	 * configuration pair, while logger_get and logger_set use a bare long, so the logger slot
	 * holds an address that no Java proxy keeps alive.
	 */
	public final static native long ContractsTest_configuration_get(long jarg1, ContractsTest jarg1_);
	public final static native void ContractsTest_configuration_set(long jarg1, ContractsTest jarg1_, long jarg2, ContractsTestConfiguration jarg2_);
	public final static native long ContractsTest_logger_get(long jarg1, ContractsTest jarg1_);
	public final static native void ContractsTest_logger_set(long jarg1, ContractsTest jarg1_, long jarg2);
	public final static native long new_ContractsTest(long jarg1, ContractsTestConfiguration jarg1_);
	public final static native void delete_ContractsTest(long jarg1);
	/**
	 * MetadataInfo holds a timestamp long and key and value byte arrays; the second constructor
	 * takes them as key bytes, value bytes and then the long.
	 */
	public final static native long MetadataInfo_timestamp_get(long jarg1, MetadataInfo jarg1_);
	public final static native void MetadataInfo_timestamp_set(long jarg1, MetadataInfo jarg1_, long jarg2);
	public final static native byte[] MetadataInfo_key_get(long jarg1, MetadataInfo jarg1_);
	public final static native void MetadataInfo_key_set(long jarg1, MetadataInfo jarg1_, byte[] jarg2);
	public final static native byte[] MetadataInfo_value_get(long jarg1, MetadataInfo jarg1_);
	public final static native void MetadataInfo_value_set(long jarg1, MetadataInfo jarg1_, byte[] jarg2);
	public final static native long new_MetadataInfo__SWIG_0();
	public final static native long new_MetadataInfo__SWIG_1(byte[] jarg1, byte[] jarg2, long jarg3);
	public final static native void delete_MetadataInfo(long jarg1);
	/**
	 * DMSConfiguration holds the store's settings: paths and a version as bytes, three enable
	 * flags as booleans, a recent-page limit as a long, and a uuidGenerator slot that, like other
	 * object slots here, is a bare long.
	 */
	public final static native byte[] DMSConfiguration_appVersion_get(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMSConfiguration_appVersion_set(long jarg1, DMSConfiguration jarg1_, byte[] jarg2);
	public final static native byte[] DMSConfiguration_databaseDirPath_get(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMSConfiguration_databaseDirPath_set(long jarg1, DMSConfiguration jarg1_, byte[] jarg2);
	public final static native boolean DMSConfiguration_enableAutoSync_get(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMSConfiguration_enableAutoSync_set(long jarg1, DMSConfiguration jarg1_, boolean jarg2);
	public final static native boolean DMSConfiguration_enableRecent_get(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMSConfiguration_enableRecent_set(long jarg1, DMSConfiguration jarg1_, boolean jarg2);
	public final static native boolean DMSConfiguration_enableTrash_get(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMSConfiguration_enableTrash_set(long jarg1, DMSConfiguration jarg1_, boolean jarg2);
	public final static native long DMSConfiguration_maxRecentPages_get(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMSConfiguration_maxRecentPages_set(long jarg1, DMSConfiguration jarg1_, long jarg2);
	public final static native byte[] DMSConfiguration_rootNotesPath_get(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMSConfiguration_rootNotesPath_set(long jarg1, DMSConfiguration jarg1_, byte[] jarg2);
	public final static native long DMSConfiguration_uuidGenerator_get(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMSConfiguration_uuidGenerator_set(long jarg1, DMSConfiguration jarg1_, long jarg2);
	public final static native byte[] DMSConfiguration_workingDirPath_get(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMSConfiguration_workingDirPath_set(long jarg1, DMSConfiguration jarg1_, byte[] jarg2);
	/**
	 * The six constructor overloads each drop the last argument of the one before: __SWIG_0 takes
	 * four byte arrays, a long and three booleans, __SWIG_3 keeps the four byte arrays and the
	 * long, and __SWIG_5 keeps only three byte arrays. Arguments left off take the native
	 * defaults. For example, a call supplying four byte arrays and one long but no booleans
	 * resolves to __SWIG_3.
	 */
	public final static native long new_DMSConfiguration__SWIG_0(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
	public final static native long new_DMSConfiguration__SWIG_1(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, boolean jarg6, boolean jarg7);
	public final static native long new_DMSConfiguration__SWIG_2(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5, boolean jarg6);
	public final static native long new_DMSConfiguration__SWIG_3(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5);
	public final static native long new_DMSConfiguration__SWIG_4(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4);
	public final static native long new_DMSConfiguration__SWIG_5(byte[] jarg1, byte[] jarg2, byte[] jarg3);
	public final static native void delete_DMSConfiguration(long jarg1);
	/**
	 * Every DMS call takes the store's address and proxy first except seven that need no store
	 * instance: autoSyncIntervalDefault, create, checkDatabaseSchema,
	 * getATTR_CORRUPTION_SOURCE_APP, clearThumbnails, findCollectionForCollectionKey and
	 * rawDataBackup. This call returns bytes built from two further byte-array arguments.
	 */
	public final static native byte[] DMS_backupDataStructure(long jarg1, DMS jarg1_, byte[] jarg2, byte[] jarg2_);
	public final static native byte[] DMS_dumpCloudV1(long jarg1, DMS jarg1_, byte[] jarg2);
	/**
	 * Static with no arguments, so the default interval can be read before any store exists; it
	 * comes back as a long.
	 */
	public final static native long DMS_autoSyncIntervalDefault();
	public final static native long DMS_numberOfnotebookToSync(long jarg1, DMS jarg1_);
	/**
	 * The parallel download and upload limits are separate get and set pairs of longs, so changing
	 * one leaves the other as it was.
	 */
	public final static native long DMS_getMaxNotebooksToDownloadInParallel(long jarg1, DMS jarg1_);
	public final static native void DMS_setMaxNotebooksToDownloadInParallel(long jarg1, DMS jarg1_, long jarg2);
	public final static native long DMS_getMaxNotebooksToUploadInParallel(long jarg1, DMS jarg1_);
	public final static native void DMS_setMaxNotebooksToUploadInParallel(long jarg1, DMS jarg1_, long jarg2);
	/**
	 * Thumbnail settings go in one call: two floats, a byte array and a colour inversion policy
	 * passed as a Java interface object. restartThumbnailer takes nothing else, so new settings
	 * take whatever effect a restart gives them only when it is called after this one.
	 */
	public final static native void DMS_setThumbnailConfiguration(long jarg1, DMS jarg1_, float jarg2, float jarg3, byte[] jarg4, IColorInversionPolicy jarg5);
	public final static native void DMS_restartThumbnailer(long jarg1, DMS jarg1_);
	/**
	 * Listeners are passed as Java interface objects rather than address pairs. add and remove
	 * take the same parameter shape, so removal names the object that was added; resetListener
	 * takes no listener at all. Thumbnail notification listeners have their own add and remove
	 * pair.
	 */
	public final static native void DMS_addDMSListener(long jarg1, DMS jarg1_, IDMSListener jarg2);
	public final static native void DMS_removeDMSListener(long jarg1, DMS jarg1_, IDMSListener jarg2);
	public final static native void DMS_resetListener(long jarg1, DMS jarg1_);
	public final static native void DMS_addThumbnailNotificationListener(long jarg1, DMS jarg1_, IThumbnailerNotificationListener jarg2);
	public final static native void DMS_removeThumbnailNotificationListener(long jarg1, DMS jarg1_, IThumbnailerNotificationListener jarg2);
	/**
	 * There is no new_DMS: create, which takes only a DMSConfiguration pair, is the one call here
	 * that builds a store from a configuration and returns its address, and delete_DMS at the end
	 * of the DMS block releases it.
	 */
	public final static native long DMS_create(long jarg1, DMSConfiguration jarg1_);
	/**
	 * stop has a boolean form (__SWIG_0) and a form without it (__SWIG_1) that uses the native
	 * default; deleteAllPermanently and restart take no further arguments.
	 */
	public final static native void DMS_stop__SWIG_0(long jarg1, DMS jarg1_, boolean jarg2);
	public final static native void DMS_stop__SWIG_1(long jarg1, DMS jarg1_);
	public final static native void DMS_deleteAllPermanently(long jarg1, DMS jarg1_);
	public final static native void DMS_restart(long jarg1, DMS jarg1_);
	/**
	 * setCoverColors2 takes a page key with a colour vector, while updateFolderCoverColor takes a
	 * notebook key and a single int colour, so colours for pages travel as a list and for folders
	 * as one value.
	 */
	public final static native void DMS_setCoverColors2(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, SWIGVectorColors jarg3_);
	public final static native void DMS_updateFolderCoverColor(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3);
	/**
	 * The synchronization timer has explicit stop and start calls with no arguments;
	 * setAutoSyncEnabled and setAutoSyncInterval further down adjust the same auto-sync behaviour
	 * through separate calls.
	 */
	public final static native void DMS_stopSynchronizationTimer(long jarg1, DMS jarg1_);
	public final static native void DMS_startSynchronizationTimer(long jarg1, DMS jarg1_);
	/**
	 * Listing calls come in pairs where the __SWIG_0 form adds a trailing int and the next form
	 * drops it for the native default. collections, notebooks and pages all follow this, and pages
	 * also splits by scope: __SWIG_0 and __SWIG_1 take a NotebookKey while __SWIG_2 and __SWIG_3
	 * take a PageKey. Each returns the long address of the result.
	 */
	public final static native long DMS_collections__SWIG_0(long jarg1, DMS jarg1_, int jarg2);
	public final static native long DMS_collections__SWIG_1(long jarg1, DMS jarg1_);
	/**
	 * Single-object lookups return a long address for the caller to wrap; the key pair chooses the
	 * object, and each lookup accepts exactly one key type.
	 */
	public final static native long DMS_collectionForCollectionKey(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);
	public final static native long DMS_notebooks__SWIG_0(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_, int jarg3);
	public final static native long DMS_notebooks__SWIG_1(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);
	public final static native long DMS_pages__SWIG_0(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, int jarg3);
	public final static native long DMS_pages__SWIG_1(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	public final static native long DMS_pages__SWIG_2(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, int jarg3);
	public final static native long DMS_pages__SWIG_3(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	/**
	 * These resolve one object from the key of another: a collection from a notebook key, a
	 * notebook from a page key and a container from a page key, each returned as a long address.
	 */
	public final static native long DMS_collectionFromNotebookKey(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	public final static native long DMS_notebookFromKey(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	public final static native long DMS_pageFromKey(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	public final static native long DMS_notebookFromPageKey(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	public final static native long DMS_containerFromPageKey(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	/**
	 * Counts and dates here are longs; lastModificationDate is scoped by a collection key while
	 * lastSynchronizationDate takes no key, so it describes the store as a whole.
	 */
	public final static native long DMS_userNotebooksCount(long jarg1, DMS jarg1_);
	public final static native long DMS_lastSynchronizationDate(long jarg1, DMS jarg1_);
	public final static native long DMS_lastModificationDate(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);
	public final static native boolean DMS_hasLocalSyncUpdate(long jarg1, DMS jarg1_);
	/**
	 * Two ways to attach a drive: __SWIG_0 passes a Java ICloudDriveInterface object and __SWIG_1
	 * passes a DegradedCloudDriveWrapper by address and proxy. The wrapper's constructors further
	 * down take an ICloudDriveInterface, so both forms end up carrying a Java drive object.
	 */
	public final static native void DMS_setCloudDriveInterface__SWIG_0(long jarg1, DMS jarg1_, ICloudDriveInterface jarg2);
	public final static native void DMS_setCloudDriveInterface__SWIG_1(long jarg1, DMS jarg1_, long jarg2, DegradedCloudDriveWrapper jarg2_);
	/**
	 * syncAllNotebooks has a boolean form and a form without it; syncNotebook targets one notebook
	 * by key, and the fire calls take no arguments beyond the store.
	 */
	public final static native void DMS_syncAllNotebooks__SWIG_0(long jarg1, DMS jarg1_, boolean jarg2);
	public final static native void DMS_syncAllNotebooks__SWIG_1(long jarg1, DMS jarg1_);
	public final static native void DMS_syncNotebook(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	public final static native void DMS_fireCloudUpdate(long jarg1, DMS jarg1_);
	public final static native void DMS_fireRenamedRequest(long jarg1, DMS jarg1_);
	/**
	 * Renames take the key pair followed by the new text as bytes and return a boolean;
	 * renameCollection below has the same shape for collections.
	 */
	public final static native boolean DMS_renameNotebook(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1);
	/**
	 * moveNotebook names the notebook and the target collection; __SWIG_0 adds a trailing int and
	 * __SWIG_1 drops it for the native default. Both return a boolean.
	 */
	public final static native boolean DMS_moveNotebook__SWIG_0(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, CollectionKey jarg3_, int jarg4);
	public final static native boolean DMS_moveNotebook__SWIG_1(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, long jarg3, CollectionKey jarg3_);
	/**
	 * tagCorruptionInfoPage takes a NeboSanitizer.SanitizerResult pair after the page key, while
	 * tagCorruptionWarningInfoPage takes three byte arrays instead, so the two tags are built from
	 * different inputs; each has its own untag call below.
	 */
	public final static native boolean DMS_tagCorruptionInfoPage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, NeboSanitizer.SanitizerResult jarg3_);
	public final static native boolean DMS_tagCorruptionWarningInfoPage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg2_1, byte[] jarg3, byte[] jarg4);
	public final static native boolean DMS_untagCorruptedPage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	public final static native boolean DMS_untagCorruptedWarningPage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	public final static native boolean DMS_isCorruptedPage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	public final static native boolean DMS_renameCollection(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_, byte[] jarg2_1);
	/**
	 * Batch trash and delete calls take one vector per object kind and return void, so no per-item
	 * result comes back from the call itself. The single-object restore calls below return a
	 * boolean while their plural forms return void, and restoreAll takes no keys at all.
	 */
	public final static native void DMS_emptyTrash(long jarg1, DMS jarg1_);
	public final static native void DMS_moveCollectionsToTrash(long jarg1, DMS jarg1_, long jarg2, SWIGVectorCollectionKey jarg2_);
	public final static native void DMS_moveNotebooksToTrash(long jarg1, DMS jarg1_, long jarg2, SWIGVectorNotebookKey jarg2_);
	public final static native void DMS_movePagesToTrash(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_);
	public final static native void DMS_deletePermanentlyCollections(long jarg1, DMS jarg1_, long jarg2, SWIGVectorCollectionKey jarg2_);
	public final static native void DMS_deletePermanentlyNotebooks(long jarg1, DMS jarg1_, long jarg2, SWIGVectorNotebookKey jarg2_);
	public final static native void DMS_deletePermanentlyPages(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_);
	public final static native boolean DMS_restoreCollection(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);
	public final static native void DMS_restoreCollections(long jarg1, DMS jarg1_, long jarg2, SWIGVectorCollectionKey jarg2_);
	public final static native boolean DMS_restoreNotebook(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	public final static native void DMS_restoreNotebooks(long jarg1, DMS jarg1_, long jarg2, SWIGVectorNotebookKey jarg2_);
	public final static native boolean DMS_restorePage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	public final static native void DMS_restorePages(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_);
	public final static native void DMS_restoreAll(long jarg1, DMS jarg1_);
	public final static native boolean DMS_isLastSyncActionAUserAction(long jarg1, DMS jarg1_);
	/**
	 * Name and id lookups return long addresses. lookupCollectionByName takes only the name bytes,
	 * lookupNotebookByName is scoped by a collection key and lookupPageById by a notebook key, so
	 * names and ids are matched only inside the given scope.
	 */
	public final static native long DMS_lookupCollectionByName(long jarg1, DMS jarg1_, byte[] jarg2);
	public final static native long DMS_lookupNotebookByName(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_, byte[] jarg2_1);
	public final static native long DMS_lookupPageById(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg3);
	/**
	 * resumeSync returns a boolean while cancelSync returns void; cancelNotebookSync narrows
	 * cancellation to one notebook key.
	 */
	public final static native boolean DMS_resumeSync(long jarg1, DMS jarg1_);
	public final static native void DMS_cancelSync(long jarg1, DMS jarg1_);
	public final static native void DMS_cancelNotebookSync(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	/**
	 * debugSyncStates returns its result as bytes and refreshSyncState returns nothing, so reading
	 * the states and refreshing them are separate calls.
	 */
	public final static native byte[] DMS_debugSyncStates(long jarg1, DMS jarg1_);
	public final static native void DMS_refreshSyncState(long jarg1, DMS jarg1_);
	public final static native boolean DMS_discardNotebookDeleteFromCloud(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	/**
	 * A single corruption listener is set rather than added, so each call replaces the listener
	 * slot instead of adding to a list.
	 */
	public final static native void DMS_setPageCorruptionListener(long jarg1, DMS jarg1_, IPageCorruptionListener jarg2);
	/**
	 * Five overloads trim from the end: __SWIG_0 takes the notebook key, a byte array, two ints, a
	 * second byte array and a progress callback; __SWIG_1 drops the callback, __SWIG_2 also the
	 * second byte array, __SWIG_3 also the second int, and __SWIG_4 keeps only the key and first
	 * byte array. A call with key, bytes and one int resolves to __SWIG_3. All return a long
	 * address.
	 */
	public final static native long DMS_createPage__SWIG_0(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1, int jarg3, int jarg4, byte[] jarg4_1, ICancelableTaskProgressCallback jarg5);
	public final static native long DMS_createPage__SWIG_1(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1, int jarg3, int jarg4, byte[] jarg4_1);
	public final static native long DMS_createPage__SWIG_2(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1, int jarg3, int jarg4);
	public final static native long DMS_createPage__SWIG_3(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1, int jarg3);
	public final static native long DMS_createPage__SWIG_4(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1);
	/**
	 * createSiblingPage takes one page key and duplicatePages a vector of page keys; both return a
	 * single long address.
	 */
	public final static native long DMS_createSiblingPage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	public final static native long DMS_duplicatePages(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_);
	/**
	 * Fixed-size pages are created relative to a page key, unlike createPage which takes a
	 * notebook key. __SWIG_0 takes bytes, two floats, an int and a progress callback; __SWIG_1
	 * drops the callback and __SWIG_2 also the int.
	 */
	public final static native long DMS_createFixedPageSize__SWIG_0(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg2_1, float jarg3, float jarg4, int jarg5, ICancelableTaskProgressCallback jarg6);
	public final static native long DMS_createFixedPageSize__SWIG_1(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg2_1, float jarg3, float jarg4, int jarg5);
	public final static native long DMS_createFixedPageSize__SWIG_2(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg2_1, float jarg3, float jarg4);
	/**
	 * duplicatePage takes a page key and an int and returns a long address, the single-page
	 * counterpart of duplicatePages above.
	 */
	public final static native long DMS_duplicatePage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, int jarg3);
	/**
	 * updatePageTitle works on a page key and updateLanguage on a notebook key, each with a
	 * byte-array value and a boolean result; setLanguage further down is the page-key language
	 * setter.
	 */
	public final static native boolean DMS_updatePageTitle(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg2_1);
	public final static native boolean DMS_updateLanguage(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1);
	/**
	 * The last opened page is read as bytes and written with bytes plus a boolean result, both
	 * scoped by a notebook key.
	 */
	public final static native byte[] DMS_lastOpenedPageUUID(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	public final static native boolean DMS_setLastOpenedPageUUID(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1);
	/**
	 * overwritePage takes a page key and bytes and returns a long address.
	 */
	public final static native long DMS_overwritePage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg2_1);
	/**
	 * movePage has four overloads: __SWIG_0 and __SWIG_1 take a NotebookKey target, __SWIG_2 and
	 * __SWIG_3 a PageKey target, and the even-numbered forms add a trailing int that the odd ones
	 * leave to the native default. Each returns a long address.
	 */
	public final static native long DMS_movePage__SWIG_0(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, NotebookKey jarg3_, int jarg4);
	public final static native long DMS_movePage__SWIG_1(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, NotebookKey jarg3_);
	public final static native long DMS_movePage__SWIG_2(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, PageKey jarg3_, int jarg4);
	public final static native long DMS_movePage__SWIG_3(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, PageKey jarg3_);
	/**
	 * pageCount returns a long and takes one boolean that selects what is counted.
	 */
	public final static native long DMS_pageCount(long jarg1, DMS jarg1_, boolean jarg2);
	/**
	 * Both recovery calls have a form with one byte-array argument and a form without it that uses
	 * the native default.
	 */
	public final static native void DMS_recoverLostTemporarySaves__SWIG_0(long jarg1, DMS jarg1_, byte[] jarg2);
	public final static native void DMS_recoverLostTemporarySaves__SWIG_1(long jarg1, DMS jarg1_);
	public final static native void DMS_recoverOrphanNotebooks__SWIG_0(long jarg1, DMS jarg1_, byte[] jarg2);
	public final static native void DMS_recoverOrphanNotebooks__SWIG_1(long jarg1, DMS jarg1_);
	/**
	 * canExport checks a vector of page keys and returns one boolean for the whole set.
	 */
	public final static native boolean DMS_canExport(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_);
	/**
	 * Takes a DMSConfiguration pair and no store, so the schema can be checked before create is
	 * called; the result comes back as bytes.
	 */
	public final static native byte[] DMS_checkDatabaseSchema(long jarg1, DMSConfiguration jarg1_);
	public final static native void DMS_checkMigration(long jarg1, DMS jarg1_);
	public final static native void DMS_setTypesetListener(long jarg1, DMS jarg1_, ITypesetListener jarg2);
	/**
	 * open__SWIG_0 takes a page key, a DisplayContext pair, a RecoContext pair and a trailing bare
	 * long; __SWIG_1 drops that long. open2 replaces it with a SWIGOptionContext pair, and
	 * openReadOnly takes only the page key. All four return a long address.
	 */
	public final static native long DMS_open__SWIG_0(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5);
	public final static native long DMS_open__SWIG_1(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_);
	public final static native long DMS_open2(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5, SWIGOptionContext jarg5_);
	public final static native long DMS_openReadOnly(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	/**
	 * clearCache returns nothing; documentController and the searchController overloads return
	 * long addresses, searchController with a boolean form and a form without it.
	 */
	public final static native void DMS_clearCache(long jarg1, DMS jarg1_);
	public final static native long DMS_documentController(long jarg1, DMS jarg1_);
	public final static native long DMS_searchController__SWIG_0(long jarg1, DMS jarg1_, boolean jarg2);
	public final static native long DMS_searchController__SWIG_1(long jarg1, DMS jarg1_);
	/**
	 * workingDirPath returns bytes, while syncEngine and thumbnailer return long addresses of
	 * objects held by the store.
	 */
	public final static native byte[] DMS_workingDirPath(long jarg1, DMS jarg1_);
	public final static native long DMS_syncEngine(long jarg1, DMS jarg1_);
	public final static native long DMS_thumbnailer(long jarg1, DMS jarg1_);
	/**
	 * thumbnailPath takes a page key and a long and returns bytes.
	 */
	public final static native byte[] DMS_thumbnailPath(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3);
	/**
	 * setConfsDir takes a vector of strings, so several entries are set in one call.
	 */
	public final static native void DMS_setConfsDir(long jarg1, DMS jarg1_, long jarg2, SWIGVectorString jarg2_);
	/**
	 * Cloud availability has two read calls, allowCloudAction and isCloudEnabled, next to the
	 * auto-sync getter and setters; auto-sync enable and interval are set through separate calls.
	 */
	public final static native boolean DMS_allowCloudAction(long jarg1, DMS jarg1_);
	public final static native boolean DMS_isCloudEnabled(long jarg1, DMS jarg1_);
	public final static native boolean DMS_isAutoSyncEnabled(long jarg1, DMS jarg1_);
	public final static native void DMS_setAutoSyncEnabled(long jarg1, DMS jarg1_, boolean jarg2);
	public final static native void DMS_setAutoSyncInterval(long jarg1, DMS jarg1_, long jarg2);
	/**
	 * optimizePageAttachment takes a page key and an int, with __SWIG_0 adding a double that
	 * __SWIG_1 leaves to the native default; both return an int.
	 */
	public final static native int DMS_optimizePageAttachment__SWIG_0(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, int jarg3, double jarg4);
	public final static native int DMS_optimizePageAttachment__SWIG_1(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, int jarg3);
	/**
	 * childPagesPanelOpen returns bytes while setChildPagesPanelOpen takes a boolean and returns a
	 * boolean, so the getter's result is not the same Java type as the value passed to the setter.
	 */
	public final static native byte[] DMS_welcomeVersion(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	public final static native byte[] DMS_childPagesPanelOpen(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	public final static native boolean DMS_setChildPagesPanelOpen(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, boolean jarg3);
	/**
	 * The conflict rename pattern is set as bytes with no getter in this binding.
	 */
	public final static native void DMS_setConflictRenamePattern(long jarg1, DMS jarg1_, byte[] jarg2);
	/**
	 * supportedExportMimeTypes takes a page key and returns a long address of the result.
	 */
	public final static native long DMS_supportedExportMimeTypes(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	/**
	 * migrateToV2 takes a log listener object, with __SWIG_0 adding a progress callback that
	 * __SWIG_1 omits; requiredDiskSpaceForMigrationToV2 returns a long and takes no arguments
	 * beyond the store.
	 */
	public final static native boolean DMS_migrateToV2__SWIG_0(long jarg1, DMS jarg1_, IDMSMigrationToV2LogListener jarg2, ICancelableTaskProgressCallback jarg3);
	public final static native boolean DMS_migrateToV2__SWIG_1(long jarg1, DMS jarg1_, IDMSMigrationToV2LogListener jarg2);
	public final static native long DMS_requiredDiskSpaceForMigrationToV2(long jarg1, DMS jarg1_);
	/**
	 * migrateKey has one overload per key type, collection, notebook and page, each returning a
	 * boolean; Java picks the native entry from the proxy type of the key passed.
	 */
	public final static native boolean DMS_migrateKey__SWIG_0(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);
	public final static native boolean DMS_migrateKey__SWIG_1(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	public final static native boolean DMS_migrateKey__SWIG_2(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	/**
	 * Static with no arguments, returning bytes, so the value can be read without a store
	 * instance.
	 */
	public final static native byte[] DMS_getATTR_CORRUPTION_SOURCE_APP();
	/**
	 * save takes a PageController pair and one boolean, with __SWIG_0 adding a second boolean that
	 * __SWIG_1 leaves to the native default.
	 */
	public final static native void DMS_save__SWIG_0(long jarg1, DMS jarg1_, long jarg2, PageController jarg2_, boolean jarg3, boolean jarg4);
	public final static native void DMS_save__SWIG_1(long jarg1, DMS jarg1_, long jarg2, PageController jarg2_, boolean jarg3);
	/**
	 * Both wait calls take nothing beyond the store and return nothing.
	 */
	public final static native void DMS_waitForPendingSaves(long jarg1, DMS jarg1_);
	public final static native void DMS_waitForOngoingSync(long jarg1, DMS jarg1_);
	/**
	 * cloudUpdated has eight overloads in two groups of four: __SWIG_0 to __SWIG_3 take a
	 * CollectionKey, __SWIG_4 to __SWIG_7 a NotebookKey, and within each group the trailing byte
	 * arrays drop from three to none. For example, a NotebookKey with two byte arrays resolves to
	 * __SWIG_5.
	 */
	public final static native void DMS_cloudUpdated__SWIG_0(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_, byte[] jarg2_1, byte[] jarg3, byte[] jarg4);
	public final static native void DMS_cloudUpdated__SWIG_1(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_, byte[] jarg2_1, byte[] jarg3);
	public final static native void DMS_cloudUpdated__SWIG_2(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_, byte[] jarg2_1);
	public final static native void DMS_cloudUpdated__SWIG_3(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_);
	public final static native void DMS_cloudUpdated__SWIG_4(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1, byte[] jarg3, byte[] jarg4);
	public final static native void DMS_cloudUpdated__SWIG_5(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1, byte[] jarg3);
	public final static native void DMS_cloudUpdated__SWIG_6(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg2_1);
	public final static native void DMS_cloudUpdated__SWIG_7(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_);
	/**
	 * cloudUpdatedWithCloudId takes only bytes, with no key pair at all.
	 */
	public final static native void DMS_cloudUpdatedWithCloudId(long jarg1, DMS jarg1_, byte[] jarg2);
	/**
	 * Static, taking two byte arrays and no store, so thumbnails can be cleared without a store
	 * instance.
	 */
	public final static native void DMS_clearThumbnails(byte[] jarg1, byte[] jarg2);
	/**
	 * consolidate takes a vector of strings, a bare long, bytes and, in __SWIG_0, a trailing long
	 * that __SWIG_1 drops for the native default; both return a long address.
	 */
	public final static native long DMS_consolidate__SWIG_0(long jarg1, DMS jarg1_, long jarg2, SWIGVectorString jarg2_, long jarg3, byte[] jarg4, long jarg5);
	public final static native long DMS_consolidate__SWIG_1(long jarg1, DMS jarg1_, long jarg2, SWIGVectorString jarg2_, long jarg3, byte[] jarg4);
	/**
	 * createBackupController takes only the store, while new_NeboBackupController further down
	 * takes the store pair too, so two routes produce a backup controller.
	 */
	public final static native long DMS_createBackupController(long jarg1, DMS jarg1_);
	/**
	 * createCollection takes the name bytes and returns a long address.
	 */
	public final static native long DMS_createCollection(long jarg1, DMS jarg1_, byte[] jarg2);
	/**
	 * createExportController takes a page-key vector, renderer and typeset listener objects, a
	 * ViewTransform pair, a string vector and a custom-resource vector, and returns a long
	 * address.
	 */
	public final static native long DMS_createExportController(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_, IRendererListener jarg3, ITypesetListener jarg4, long jarg5, ViewTransform jarg5_, long jarg6, SWIGVectorString jarg6_, long jarg7, SWIGVectorCustomResource jarg7_);
	/**
	 * createFixedPageSizeContainer2 has three overloads that trim from the end: __SWIG_0 ends with
	 * bytes and two ints, __SWIG_1 drops the last int and __SWIG_2 drops both, leaving them to the
	 * native defaults.
	 */
	public final static native long DMS_createFixedPageSizeContainer2__SWIG_0(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, SWIGVectorColors jarg5_, float jarg6, float jarg7, int jarg8, byte[] jarg9, int jarg10, int jarg11);
	public final static native long DMS_createFixedPageSizeContainer2__SWIG_1(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, SWIGVectorColors jarg5_, float jarg6, float jarg7, int jarg8, byte[] jarg9, int jarg10);
	public final static native long DMS_createFixedPageSizeContainer2__SWIG_2(long jarg1, DMS jarg1_, long jarg2, NotebookKey jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, SWIGVectorColors jarg5_, float jarg6, float jarg7, int jarg8, byte[] jarg9);
	/**
	 * createFolder takes a collection key, bytes and an int, and returns a long address.
	 */
	public final static native long DMS_createFolder(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_, byte[] jarg3, int jarg4);
	/**
	 * createSharePageManager takes two byte arrays, the same shape as SharePageManager_create
	 * further down except that here the store is the receiver.
	 */
	public final static native long DMS_createSharePageManager(long jarg1, DMS jarg1_, byte[] jarg2, byte[] jarg3);
	/**
	 * createThumbnail has two forms: __SWIG_0 takes a ViewTransform pair and a boolean, __SWIG_1
	 * two floats; both return a boolean.
	 */
	public final static native boolean DMS_createThumbnail__SWIG_0(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, long jarg3, ViewTransform jarg3_, boolean jarg4);
	public final static native boolean DMS_createThumbnail__SWIG_1(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, float jarg3, float jarg4);
	/**
	 * Static and takes a SWIGVectorCollection pair with a collection key pair instead of a store,
	 * returning an int, so it searches a vector the caller already holds.
	 */
	public final static native int DMS_findCollectionForCollectionKey(long jarg1, SWIGVectorCollection jarg1_, long jarg2, CollectionKey jarg2_);
	/**
	 * findUniqueNotebookName takes a collection key and bytes and returns bytes, so any uniqueness
	 * it applies is scoped by the collection key given.
	 */
	public final static native byte[] DMS_findUniqueNotebookName(long jarg1, DMS jarg1_, long jarg2, CollectionKey jarg2_, byte[] jarg3);
	/**
	 * hasMultiEditor takes a bare long and returns a boolean.
	 */
	public final static native boolean DMS_hasMultiEditor(long jarg1, DMS jarg1_, long jarg2);
	/**
	 * importNotebook takes bytes, a collection key and more bytes; __SWIG_0 adds a trailing
	 * boolean that __SWIG_1 omits. importPages targets a notebook key, with __SWIG_0 adding a
	 * progress callback. All return long addresses.
	 */
	public final static native long DMS_importNotebook__SWIG_0(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, CollectionKey jarg3_, byte[] jarg4, boolean jarg5);
	public final static native long DMS_importNotebook__SWIG_1(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, CollectionKey jarg3_, byte[] jarg4);
	public final static native long DMS_importPages__SWIG_0(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, NotebookKey jarg3_, ICancelableTaskProgressCallback jarg4);
	public final static native long DMS_importPages__SWIG_1(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, NotebookKey jarg3_);
	/**
	 * importSampleNotebook has the same shape as importNotebook without the boolean, and
	 * isSamplePage is a per-page boolean query.
	 */
	public final static native long DMS_importSampleNotebook(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, CollectionKey jarg3_, byte[] jarg4);
	public final static native boolean DMS_isSamplePage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	/**
	 * movePages takes a vector of page keys and a target that is either a NotebookKey (__SWIG_0)
	 * or a PageKey (__SWIG_1), returning a boolean for the whole batch.
	 */
	public final static native boolean DMS_movePages__SWIG_0(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_, long jarg3, NotebookKey jarg3_);
	public final static native boolean DMS_movePages__SWIG_1(long jarg1, DMS jarg1_, long jarg2, SWIGVectorPageKey jarg2_, long jarg3, PageKey jarg3_);
	public final static native void DMS_purgeV1Files(long jarg1, DMS jarg1_);
	/**
	 * Static, taking three byte arrays and no store.
	 */
	public final static native void DMS_rawDataBackup(byte[] jarg1, byte[] jarg2, byte[] jarg3);
	/**
	 * resetPageUUID takes a page key and returns a long address.
	 */
	public final static native long DMS_resetPageUUID(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	/**
	 * setBackgroundColor takes an int colour and setBackgroundPattern bytes; each has a __SWIG_0
	 * form with a trailing boolean and a __SWIG_1 form without it, and all return booleans.
	 */
	public final static native boolean DMS_setBackgroundColor__SWIG_0(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, int jarg3, boolean jarg4);
	public final static native boolean DMS_setBackgroundColor__SWIG_1(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, int jarg3);
	public final static native boolean DMS_setBackgroundPattern__SWIG_0(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3, boolean jarg4);
	public final static native boolean DMS_setBackgroundPattern__SWIG_1(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
	/**
	 * setLanguage takes a page key and bytes, while updateLanguage above takes a notebook key; the
	 * key type decides which entry is used.
	 */
	public final static native boolean DMS_setLanguage(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
	/**
	 * stopThumbnailer takes no arguments beyond the store, pairing with restartThumbnailer above.
	 */
	public final static native void DMS_stopThumbnailer(long jarg1, DMS jarg1_);
	/**
	 * syncState returns an int enum value, __SWIG_0 for the store as a whole and __SWIG_1 scoped
	 * by a byte-array argument.
	 */
	public final static native int DMS_syncState__SWIG_0(long jarg1, DMS jarg1_);
	public final static native int DMS_syncState__SWIG_1(long jarg1, DMS jarg1_, byte[] jarg2);
	/**
	 * Releases the native store whose address create returned; after this call the address must
	 * not be passed to any DMS entry.
	 */
	public final static native void delete_DMS(long jarg1);
	/**
	 * NotebookManager listeners are Java interface objects added and removed with the same
	 * parameter shape, the pattern PDFManager repeats.
	 */
	public final static native void NotebookManager_addListener(long jarg1, NotebookManager jarg1_, IPaginatedContainerListener jarg2);
	public final static native void NotebookManager_removeListener(long jarg1, NotebookManager jarg1_, IPaginatedContainerListener jarg2);
	/**
	 * There is no new_NotebookManager: create builds one from a store pair and a page key, newRef
	 * returns a further long address for the same manager, and delete_NotebookManager releases an
	 * address.
	 */
	public final static native long NotebookManager_create(long jarg1, DMS jarg1_, long jarg2, PageKey jarg2_);
	/**
	 * Inside a manager, pages are named by byte arrays rather than PageKey objects; pageAt takes a
	 * long position and returns such bytes, and isValidPageId checks them.
	 */
	public final static native byte[] NotebookManager_pageAt(long jarg1, NotebookManager jarg1_, long jarg2);
	public final static native boolean NotebookManager_isValidPageId(long jarg1, NotebookManager jarg1_, byte[] jarg2);
	public final static native long NotebookManager_pageCount(long jarg1, NotebookManager jarg1_);
	public final static native long NotebookManager_pages(long jarg1, NotebookManager jarg1_);
	public final static native long NotebookManager_pageProperties(long jarg1, NotebookManager jarg1_, byte[] jarg2);
	public final static native long NotebookManager_pageActions(long jarg1, NotebookManager jarg1_, byte[] jarg2);
	/**
	 * duplicatePage and createPage each take page bytes with a __SWIG_0 boolean form and a
	 * __SWIG_1 form without it, and return the resulting page as bytes.
	 */
	public final static native byte[] NotebookManager_duplicatePage__SWIG_0(long jarg1, NotebookManager jarg1_, byte[] jarg2, boolean jarg3);
	public final static native byte[] NotebookManager_duplicatePage__SWIG_1(long jarg1, NotebookManager jarg1_, byte[] jarg2);
	public final static native byte[] NotebookManager_createPage__SWIG_0(long jarg1, NotebookManager jarg1_, byte[] jarg2, boolean jarg3);
	public final static native byte[] NotebookManager_createPage__SWIG_1(long jarg1, NotebookManager jarg1_, byte[] jarg2);
	public final static native void NotebookManager_removePage(long jarg1, NotebookManager jarg1_, byte[] jarg2);
	/**
	 * removePages takes a vector of strings, the manager's batch counterpart to removePage with
	 * single page bytes.
	 */
	public final static native void NotebookManager_removePages(long jarg1, NotebookManager jarg1_, long jarg2, SWIGVectorString jarg2_);
	/**
	 * movePage takes two page byte arrays, with __SWIG_0 adding a boolean; selectPage splits the
	 * same way.
	 */
	public final static native void NotebookManager_movePage__SWIG_0(long jarg1, NotebookManager jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);
	public final static native void NotebookManager_movePage__SWIG_1(long jarg1, NotebookManager jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void NotebookManager_selectPage__SWIG_0(long jarg1, NotebookManager jarg1_, byte[] jarg2, boolean jarg3);
	public final static native void NotebookManager_selectPage__SWIG_1(long jarg1, NotebookManager jarg1_, byte[] jarg2);
	public final static native byte[] NotebookManager_selectedPage(long jarg1, NotebookManager jarg1_);
	/**
	 * Here both background colour and pattern are ints, whereas DMS_setBackgroundPattern takes
	 * bytes, so the same setting travels in different forms depending on which object handles it.
	 */
	public final static native void NotebookManager_setPageBackgroundColor(long jarg1, NotebookManager jarg1_, byte[] jarg2, int jarg3);
	public final static native void NotebookManager_setPageBackgroundPattern(long jarg1, NotebookManager jarg1_, byte[] jarg2, int jarg3);
	/**
	 * The child page thumbnail generator is built from an image requester and a colour inversion
	 * policy, both passed as Java objects, and returned as a long address.
	 */
	public final static native long NotebookManager_createChildPageThumbnailGenerator(long jarg1, NotebookManager jarg1_, IThumbnailerImageRequester jarg2, IColorInversionPolicy jarg3);
	public final static native long NotebookManager_newRef(long jarg1, NotebookManager jarg1_);
	public final static native void delete_NotebookManager(long jarg1);
	/**
	 * contentType has an instance form reading one page and a static form taking an int;
	 * fromContentType is static and goes from bytes to int, so conversions between the int and
	 * text forms need no page.
	 */
	public final static native byte[] Page_contentType__SWIG_0(long jarg1, Page jarg1_);
	public final static native byte[] Page_contentType__SWIG_1(int jarg1);
	public final static native int Page_fromContentType(byte[] jarg1);
	/**
	 * Page reads are side-effect-free in form: each takes only the page's address and proxy and
	 * returns a value or a long address, and there are no setters on Page itself.
	 */
	public final static native long Page_getCoverColors(long jarg1, Page jarg1_);
	public final static native long Page_getKey(long jarg1, Page jarg1_);
	public final static native int Page_getType(long jarg1, Page jarg1_);
	public final static native byte[] Page_getTitle(long jarg1, Page jarg1_);
	public final static native long Page_getLastModificationDate(long jarg1, Page jarg1_);
	public final static native byte[] Page_language(long jarg1, Page jarg1_);
	public final static native byte[] Page_userTitle(long jarg1, Page jarg1_);
	public final static native boolean Page_isTrashed(long jarg1, Page jarg1_);
	public final static native boolean Page_isCloudOnly(long jarg1, Page jarg1_);
	public final static native long Page_creationDate(long jarg1, Page jarg1_);
	/**
	 * Width and height come back as floats, matching the float width and height fields of PageInfo
	 * and PageProperties.
	 */
	public final static native float Page_width(long jarg1, Page jarg1_);
	public final static native float Page_height(long jarg1, Page jarg1_);
	/**
	 * rowId is a long, distinct from the page's key returned by getKey.
	 */
	public final static native long Page_rowId(long jarg1, Page jarg1_);
	public final static native boolean Page_hasContent(long jarg1, Page jarg1_);
	public final static native boolean Page_isContainer(long jarg1, Page jarg1_);
	/**
	 * childPages returns an int, matching the int childPageCount field of PageInfo.
	 */
	public final static native int Page_childPages(long jarg1, Page jarg1_);
	public final static native boolean Page_isCorrupted(long jarg1, Page jarg1_);
	public final static native boolean Page_isMigrationNeeded(long jarg1, Page jarg1_);
	public final static native boolean Page_isSupported(long jarg1, Page jarg1_);
	public final static native int Page_syncState(long jarg1, Page jarg1_);
	public final static native long Page_thumbnailGenerationDate(long jarg1, Page jarg1_);
	public final static native byte[] Page_toString(long jarg1, Page jarg1_);
	/**
	 * derivedRef, nativeEquals and hashCode give Page the same comparison support as Notebook, so
	 * Java equality can rest on native comparison.
	 */
	public final static native long Page_derivedRef(long jarg1, Page jarg1_);
	public final static native boolean Page_nativeEquals(long jarg1, Page jarg1_, long jarg2, Page jarg2_);
	public final static native long Page_metadataModificationDate(long jarg1, Page jarg1_);
	public final static native int Page_hashCode(long jarg1, Page jarg1_);
	public final static native int Page_getBackgroundColor(long jarg1, Page jarg1_);
	public final static native byte[] Page_getBackgroundPattern(long jarg1, Page jarg1_);
	/**
	 * A Page is built from a PageKey pair and a PageInfo pair; PageInfo's fields are set before
	 * construction.
	 */
	public final static native long new_Page(long jarg1, PageKey jarg1_, long jarg2, PageInfo jarg2_);
	public final static native void delete_Page(long jarg1);
	/**
	 * Page vectors follow the shared five-call pattern; at returns an element address that the
	 * caller wraps.
	 */
	public final static native long new_SWIGVectorPage();
	public final static native long SWIGVectorPage_at(long jarg1, SWIGVectorPage jarg1_, int jarg2);
	public final static native void SWIGVectorPage_push_back(long jarg1, SWIGVectorPage jarg1_, long jarg2, Page jarg2_);
	public final static native int SWIGVectorPage_size(long jarg1, SWIGVectorPage jarg1_);
	public final static native void delete_SWIGVectorPage(long jarg1);
	/**
	 * Unlike the other vectors, this one holds ints: at returns an int and push_back takes an int,
	 * so elements are enum values, not addresses.
	 */
	public final static native long new_SWIGVectorPageAction();
	public final static native int SWIGVectorPageAction_at(long jarg1, SWIGVectorPageAction jarg1_, int jarg2);
	public final static native void SWIGVectorPageAction_push_back(long jarg1, SWIGVectorPageAction jarg1_, int jarg2);
	public final static native int SWIGVectorPageAction_size(long jarg1, SWIGVectorPageAction jarg1_);
	public final static native void delete_SWIGVectorPageAction(long jarg1);
	/**
	 * PageInfo has the largest field set here; most text fields are bytes, dates longs and sizes
	 * floats, and each field has its own setter so partial updates are possible.
	 */
	public final static native byte[] PageInfo_creationAppVersion_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_creationAppVersion_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native long PageInfo_lastModificationDate_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_lastModificationDate_set(long jarg1, PageInfo jarg1_, long jarg2);
	public final static native byte[] PageInfo_automaticTitle_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_automaticTitle_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native byte[] PageInfo_title_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_title_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	/**
	 * coverColors is a bare long field, while Page_getCoverColors returns a long address too, so
	 * colours are handled as native collections, not Java arrays.
	 */
	public final static native long PageInfo_coverColors_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_coverColors_set(long jarg1, PageInfo jarg1_, long jarg2);
	/**
	 * title, backgroundColor and backgroundPattern each have a separate IsNull boolean field, so
	 * an unset value can be represented apart from an empty byte array or a zero colour; the value
	 * and its flag are written through two separate setters.
	 */
	public final static native boolean PageInfo_titleIsNull_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_titleIsNull_set(long jarg1, PageInfo jarg1_, boolean jarg2);
	public final static native int PageInfo_backgroundColor_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_backgroundColor_set(long jarg1, PageInfo jarg1_, int jarg2);
	public final static native boolean PageInfo_backgroundColorIsNull_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_backgroundColorIsNull_set(long jarg1, PageInfo jarg1_, boolean jarg2);
	public final static native byte[] PageInfo_backgroundPattern_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_backgroundPattern_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native boolean PageInfo_backgroundPatternIsNull_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_backgroundPatternIsNull_set(long jarg1, PageInfo jarg1_, boolean jarg2);
	/**
	 * childPageCount is an int and isContainer a boolean, each stored separately, so nothing in
	 * the setters keeps them consistent with each other.
	 */
	public final static native long PageInfo_object_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_object_set(long jarg1, PageInfo jarg1_, long jarg2);
	public final static native int PageInfo_childPageCount_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_childPageCount_set(long jarg1, PageInfo jarg1_, int jarg2);
	public final static native boolean PageInfo_isContainer_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_isContainer_set(long jarg1, PageInfo jarg1_, boolean jarg2);
	/**
	 * Width and height are float fields; the float setters accept any value Java can pass,
	 * including zero and negative values.
	 */
	public final static native float PageInfo_width_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_width_set(long jarg1, PageInfo jarg1_, float jarg2);
	public final static native float PageInfo_height_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_height_set(long jarg1, PageInfo jarg1_, float jarg2);
	public final static native byte[] PageInfo_language_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_language_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native long PageInfo_metadataModificationDate_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_metadataModificationDate_set(long jarg1, PageInfo jarg1_, long jarg2);
	public final static native byte[] PageInfo_appVersion_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_appVersion_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native byte[] PageInfo_docVersion_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_docVersion_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	/**
	 * pageType is stored as bytes while Page_getType returns an int, so the two readers give the
	 * type in different forms.
	 */
	public final static native byte[] PageInfo_pageType_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_pageType_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native byte[] PageInfo_mathVersion_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_mathVersion_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native byte[] PageInfo_drawingVersion_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_drawingVersion_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native byte[] PageInfo_diagramVersion_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_diagramVersion_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native byte[] PageInfo_welcomeVersion_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_welcomeVersion_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native byte[] PageInfo_os_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_os_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	/**
	 * The embedded content fields are three byte arrays and a boolean, each with its own setter.
	 */
	public final static native byte[] PageInfo_embeddedContentObjectUrl_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_embeddedContentObjectUrl_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native byte[] PageInfo_embeddedContentFilename_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_embeddedContentFilename_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native byte[] PageInfo_embeddedContentType_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_embeddedContentType_set(long jarg1, PageInfo jarg1_, byte[] jarg2);
	public final static native boolean PageInfo_embeddedContentInitDone_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_embeddedContentInitDone_set(long jarg1, PageInfo jarg1_, boolean jarg2);
	/**
	 * thumbnailGenerationDate is a long, the same value Page_thumbnailGenerationDate reads.
	 */
	public final static native long PageInfo_thumbnailGenerationDate_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_thumbnailGenerationDate_set(long jarg1, PageInfo jarg1_, long jarg2);
	/**
	 * isValid here is a stored boolean with a setter, while PageInfo_valid below is a member call,
	 * so the flag and the call are separate answers that need not agree.
	 */
	public final static native boolean PageInfo_isValid_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_isValid_set(long jarg1, PageInfo jarg1_, boolean jarg2);
	public final static native boolean PageInfo_hasContent_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_hasContent_set(long jarg1, PageInfo jarg1_, boolean jarg2);
	/**
	 * Both corruption fields hold CorruptionInfo values, set through address and proxy pairs like
	 * other struct-typed fields.
	 */
	public final static native long PageInfo_corruptedInfo_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_corruptedInfo_set(long jarg1, PageInfo jarg1_, long jarg2, CorruptionInfo jarg2_);
	public final static native long PageInfo_corruptedWarningInfo_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_corruptedWarningInfo_set(long jarg1, PageInfo jarg1_, long jarg2, CorruptionInfo jarg2_);
	public final static native int PageInfo_trashState_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_trashState_set(long jarg1, PageInfo jarg1_, int jarg2);
	/**
	 * resetedFieldsInfo is a bare long field.
	 */
	public final static native long PageInfo_resetedFieldsInfo_get(long jarg1, PageInfo jarg1_);
	public final static native void PageInfo_resetedFieldsInfo_set(long jarg1, PageInfo jarg1_, long jarg2);
	public final static native boolean PageInfo_valid(long jarg1, PageInfo jarg1_);
	public final static native long new_PageInfo();
	public final static native void delete_PageInfo(long jarg1);
	/**
	 * PDFManager offers the same page operations as NotebookManager with the same parameter
	 * shapes, so code can treat both as one kind of paginated container.
	 */
	public final static native byte[] PDFManager_createPage__SWIG_0(long jarg1, PDFManager jarg1_, byte[] jarg2, boolean jarg3);
	public final static native byte[] PDFManager_createPage__SWIG_1(long jarg1, PDFManager jarg1_, byte[] jarg2);
	public final static native byte[] PDFManager_duplicatePage__SWIG_0(long jarg1, PDFManager jarg1_, byte[] jarg2, boolean jarg3);
	public final static native byte[] PDFManager_duplicatePage__SWIG_1(long jarg1, PDFManager jarg1_, byte[] jarg2);
	public final static native void PDFManager_removePage(long jarg1, PDFManager jarg1_, byte[] jarg2);
	public final static native void PDFManager_removePages(long jarg1, PDFManager jarg1_, long jarg2, SWIGVectorString jarg2_);
	public final static native void PDFManager_movePage__SWIG_0(long jarg1, PDFManager jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);
	public final static native void PDFManager_movePage__SWIG_1(long jarg1, PDFManager jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native byte[] PDFManager_pageAt(long jarg1, PDFManager jarg1_, long jarg2);
	public final static native long PDFManager_pageCount(long jarg1, PDFManager jarg1_);
	public final static native boolean PDFManager_isValidPageId(long jarg1, PDFManager jarg1_, byte[] jarg2);
	public final static native long PDFManager_pages(long jarg1, PDFManager jarg1_);
	public final static native long PDFManager_pageProperties(long jarg1, PDFManager jarg1_, byte[] jarg2);
	public final static native long PDFManager_pageActions(long jarg1, PDFManager jarg1_, byte[] jarg2);
	public final static native byte[] PDFManager_selectedPage(long jarg1, PDFManager jarg1_);
	public final static native void PDFManager_selectPage__SWIG_0(long jarg1, PDFManager jarg1_, byte[] jarg2, boolean jarg3);
	public final static native void PDFManager_selectPage__SWIG_1(long jarg1, PDFManager jarg1_, byte[] jarg2);
	public final static native void PDFManager_addListener(long jarg1, PDFManager jarg1_, IPaginatedContainerListener jarg2);
	public final static native void PDFManager_removeListener(long jarg1, PDFManager jarg1_, IPaginatedContainerListener jarg2);
	public final static native void PDFManager_setPageBackgroundColor(long jarg1, PDFManager jarg1_, byte[] jarg2, int jarg3);
	public final static native void PDFManager_setPageBackgroundPattern(long jarg1, PDFManager jarg1_, byte[] jarg2, int jarg3);
	public final static native long PDFManager_createChildPageThumbnailGenerator(long jarg1, PDFManager jarg1_, IThumbnailerImageRequester jarg2, IColorInversionPolicy jarg3);
	/**
	 * There is no new_PDFManager: create builds one from a PageController pair, newRef returns
	 * another address and delete_PDFManager releases one.
	 */
	public final static native long PDFManager_create(long jarg1, PageController jarg1_);
	public final static native long PDFManager_newRef(long jarg1, PDFManager jarg1_);
	public final static native void delete_PDFManager(long jarg1);
	/**
	 * BackupMetadata holds a timestamp, two text fields, a version and a size, with an isValid
	 * call that has no setter.
	 */
	public final static native long BackupMetadata_timestamp_get(long jarg1, BackupMetadata jarg1_);
	public final static native void BackupMetadata_timestamp_set(long jarg1, BackupMetadata jarg1_, long jarg2);
	public final static native byte[] BackupMetadata_applicationVersion_get(long jarg1, BackupMetadata jarg1_);
	public final static native void BackupMetadata_applicationVersion_set(long jarg1, BackupMetadata jarg1_, byte[] jarg2);
	public final static native byte[] BackupMetadata_osNameAndVersion_get(long jarg1, BackupMetadata jarg1_);
	public final static native void BackupMetadata_osNameAndVersion_set(long jarg1, BackupMetadata jarg1_, byte[] jarg2);
	public final static native long BackupMetadata_backupVersion_get(long jarg1, BackupMetadata jarg1_);
	public final static native void BackupMetadata_backupVersion_set(long jarg1, BackupMetadata jarg1_, long jarg2);
	public final static native long BackupMetadata_uncompressedSize_get(long jarg1, BackupMetadata jarg1_);
	public final static native void BackupMetadata_uncompressedSize_set(long jarg1, BackupMetadata jarg1_, long jarg2);
	public final static native boolean BackupMetadata_isValid(long jarg1, BackupMetadata jarg1_);
	public final static native long new_BackupMetadata();
	public final static native void delete_BackupMetadata(long jarg1);
	/**
	 * The backup controller constructor takes the store pair; the constants below are static
	 * getters with no setter.
	 */
	public final static native long new_NeboBackupController(long jarg1, DMS jarg1_);
	public final static native byte[] NeboBackupController_METADATA_FILE_NAME_get();
	public final static native long NeboBackupController_CURRENT_BACKUP_VERSION_get();
	/**
	 * backup returns bytes; __SWIG_0 takes three byte arrays and a boolean, __SWIG_1 three byte
	 * arrays.
	 */
	public final static native byte[] NeboBackupController_backup__SWIG_0(long jarg1, NeboBackupController jarg1_, byte[] jarg2, byte[] jarg2_1, byte[] jarg3, boolean jarg4);
	public final static native byte[] NeboBackupController_backup__SWIG_1(long jarg1, NeboBackupController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
	/**
	 * restore takes bytes and returns a boolean; __SWIG_0 adds a migration log listener that
	 * __SWIG_1 omits.
	 */
	public final static native boolean NeboBackupController_restore__SWIG_0(long jarg1, NeboBackupController jarg1_, byte[] jarg2, IDMSMigrationToV2LogListener jarg3);
	public final static native boolean NeboBackupController_restore__SWIG_1(long jarg1, NeboBackupController jarg1_, byte[] jarg2);
	/**
	 * cancel takes only the controller.
	 */
	public final static native void NeboBackupController_cancel(long jarg1, NeboBackupController jarg1_);
	/**
	 * neboBackupFileName, saveMetadata and archiveExtension are static: the first maps bytes to
	 * bytes, the second writes a BackupMetadata pair to a path given in bytes and returns a
	 * boolean.
	 */
	public final static native byte[] NeboBackupController_neboBackupFileName(byte[] jarg1);
	public final static native long NeboBackupController_metadata(long jarg1, NeboBackupController jarg1_, byte[] jarg2);
	public final static native boolean NeboBackupController_saveMetadata(long jarg1, BackupMetadata jarg1_, byte[] jarg2);
	public final static native byte[] NeboBackupController_archiveExtension();
	/**
	 * The progression listener and zip archiver are Java objects set into single slots, so each
	 * call replaces the previous one.
	 */
	public final static native void NeboBackupController_setProgressionListener(long jarg1, NeboBackupController jarg1_, INeboBackupProgressionListener jarg2);
	public final static native void NeboBackupController_setZipArchiver(long jarg1, NeboBackupController jarg1_, IZipArchiver jarg2);
	public final static native void delete_NeboBackupController(long jarg1);
	/**
	 * BatchResult is keyed by long: for each key there is a has-query and a getter for a string, a
	 * CloudFileIdRev address and a CloudError address, so a caller can tell an absent entry from
	 * an empty one.
	 */
	public final static native int BatchResult_size(long jarg1, BatchResult jarg1_);
	public final static native boolean BatchResult_hasKey(long jarg1, BatchResult jarg1_, long jarg2);
	public final static native boolean BatchResult_hasString(long jarg1, BatchResult jarg1_, long jarg2);
	public final static native byte[] BatchResult_string(long jarg1, BatchResult jarg1_, long jarg2);
	public final static native boolean BatchResult_hasCloudFileIdRev(long jarg1, BatchResult jarg1_, long jarg2);
	public final static native long BatchResult_cloudFileIdRev(long jarg1, BatchResult jarg1_, long jarg2);
	public final static native boolean BatchResult_hasError(long jarg1, BatchResult jarg1_, long jarg2);
	public final static native long BatchResult_error(long jarg1, BatchResult jarg1_, long jarg2);
	/**
	 * put has one overload per entry kind: bytes, a CloudFileIdRev pair or a CloudError pair; Java
	 * picks the native entry from the argument type.
	 */
	public final static native void BatchResult_put__SWIG_0(long jarg1, BatchResult jarg1_, long jarg2, byte[] jarg2_1);
	public final static native void BatchResult_put__SWIG_1(long jarg1, BatchResult jarg1_, long jarg2, long jarg3, CloudFileIdRev jarg3_);
	public final static native void BatchResult_put__SWIG_2(long jarg1, BatchResult jarg1_, long jarg2, long jarg3, CloudError jarg3_);
	public final static native long new_BatchResult();
	public final static native void delete_BatchResult(long jarg1);
	/**
	 * Create-folder request vectors follow the shared five-call pattern.
	 */
	public final static native long new_SWIGVectorCloudCreateFolderRequest();
	public final static native long SWIGVectorCloudCreateFolderRequest_at(long jarg1, SWIGVectorCloudCreateFolderRequest jarg1_, int jarg2);
	public final static native void SWIGVectorCloudCreateFolderRequest_push_back(long jarg1, SWIGVectorCloudCreateFolderRequest jarg1_, long jarg2, CloudCreateFolderRequest jarg2_);
	public final static native int SWIGVectorCloudCreateFolderRequest_size(long jarg1, SWIGVectorCloudCreateFolderRequest jarg1_);
	public final static native void delete_SWIGVectorCloudCreateFolderRequest(long jarg1);
	/**
	 * The degraded download and upload settings are int get and set pairs.
	 */
	public final static native int DegradedCloudDriveWrapper_getDegradedDownload(long jarg1, DegradedCloudDriveWrapper jarg1_);
	public final static native void DegradedCloudDriveWrapper_setDegradedDownload(long jarg1, DegradedCloudDriveWrapper jarg1_, int jarg2);
	public final static native int DegradedCloudDriveWrapper_getDegradedUpload(long jarg1, DegradedCloudDriveWrapper jarg1_);
	public final static native void DegradedCloudDriveWrapper_setDegradedUpload(long jarg1, DegradedCloudDriveWrapper jarg1_, int jarg2);
	/**
	 * Constructors take a drive object and two, one or no ints, the later forms leaving ints to
	 * native defaults.
	 */
	public final static native long new_DegradedCloudDriveWrapper__SWIG_0(ICloudDriveInterface jarg1, int jarg2, int jarg3);
	public final static native long new_DegradedCloudDriveWrapper__SWIG_1(ICloudDriveInterface jarg1, int jarg2);
	public final static native long new_DegradedCloudDriveWrapper__SWIG_2(ICloudDriveInterface jarg1);
	public final static native void delete_DegradedCloudDriveWrapper(long jarg1);
	/**
	 * ImportBackupOptions has one boolean field.
	 */
	public final static native boolean ImportBackupOptions_deleteCloudOnlyObjects_get(long jarg1, ImportBackupOptions jarg1_);
	public final static native void ImportBackupOptions_deleteCloudOnlyObjects_set(long jarg1, ImportBackupOptions jarg1_, boolean jarg2);
	public final static native long new_ImportBackupOptions();
	public final static native void delete_ImportBackupOptions(long jarg1);
	/**
	 * MonkeyOperationData holds four key fields set through pairs, a newUuid as bytes and several
	 * int fields.
	 */
	public final static native boolean MonkeyOperationData_disabled_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_disabled_set(long jarg1, MonkeyOperationData jarg1_, boolean jarg2);
	public final static native long MonkeyOperationData_collectionKey_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_collectionKey_set(long jarg1, MonkeyOperationData jarg1_, long jarg2, CollectionKey jarg2_);
	public final static native long MonkeyOperationData_notebookKey_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_notebookKey_set(long jarg1, MonkeyOperationData jarg1_, long jarg2, NotebookKey jarg2_);
	public final static native long MonkeyOperationData_pageKey_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_pageKey_set(long jarg1, MonkeyOperationData jarg1_, long jarg2, PageKey jarg2_);
	public final static native long MonkeyOperationData_pageContainerKey_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_pageContainerKey_set(long jarg1, MonkeyOperationData jarg1_, long jarg2, PageKey jarg2_);
	public final static native byte[] MonkeyOperationData_newUuid_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_newUuid_set(long jarg1, MonkeyOperationData jarg1_, byte[] jarg2);
	public final static native int MonkeyOperationData_step_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_step_set(long jarg1, MonkeyOperationData jarg1_, int jarg2);
	public final static native int MonkeyOperationData_device_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_device_set(long jarg1, MonkeyOperationData jarg1_, int jarg2);
	public final static native int MonkeyOperationData_operation_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_operation_set(long jarg1, MonkeyOperationData jarg1_, int jarg2);
	public final static native int MonkeyOperationData_newPositionIndex_get(long jarg1, MonkeyOperationData jarg1_);
	public final static native void MonkeyOperationData_newPositionIndex_set(long jarg1, MonkeyOperationData jarg1_, int jarg2);
	public final static native long new_MonkeyOperationData();
	public final static native void delete_MonkeyOperationData(long jarg1);
	/**
	 * Device's dms field is set with a DMS pair, while cloudDrive, viewModel and uuidGenerator are
	 * bare longs.
	 */
	public final static native int Device_id_get(long jarg1, Device jarg1_);
	public final static native void Device_id_set(long jarg1, Device jarg1_, int jarg2);
	public final static native byte[] Device_name_get(long jarg1, Device jarg1_);
	public final static native void Device_name_set(long jarg1, Device jarg1_, byte[] jarg2);
	public final static native byte[] Device_v1Dir_get(long jarg1, Device jarg1_);
	public final static native void Device_v1Dir_set(long jarg1, Device jarg1_, byte[] jarg2);
	public final static native byte[] Device_v2Dir_get(long jarg1, Device jarg1_);
	public final static native void Device_v2Dir_set(long jarg1, Device jarg1_, byte[] jarg2);
	public final static native long Device_uuidGenerator_get(long jarg1, Device jarg1_);
	public final static native void Device_uuidGenerator_set(long jarg1, Device jarg1_, long jarg2);
	public final static native long Device_dms_get(long jarg1, Device jarg1_);
	public final static native void Device_dms_set(long jarg1, Device jarg1_, long jarg2, DMS jarg2_);
	public final static native long Device_cloudDrive_get(long jarg1, Device jarg1_);
	public final static native void Device_cloudDrive_set(long jarg1, Device jarg1_, long jarg2);
	public final static native long Device_viewModel_get(long jarg1, Device jarg1_);
	public final static native void Device_viewModel_set(long jarg1, Device jarg1_, long jarg2);
	public final static native long new_Device();
	public final static native void delete_Device(long jarg1);
	/**
	 * The count and seed fields are longs; the min and max pairs below are set through separate
	 * setters, so nothing in these setters ties a min to its max.
	 */
	public final static native long MonkeyTestConfiguration_operationCount_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_operationCount_set(long jarg1, MonkeyTestConfiguration jarg1_, long jarg2);
	public final static native long MonkeyTestConfiguration_seed_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_seed_set(long jarg1, MonkeyTestConfiguration jarg1_, long jarg2);
	public final static native boolean MonkeyTestConfiguration_useDeterministicsUuid_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_useDeterministicsUuid_set(long jarg1, MonkeyTestConfiguration jarg1_, boolean jarg2);
	public final static native boolean MonkeyTestConfiguration_assertOrExitOnComplete_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_assertOrExitOnComplete_set(long jarg1, MonkeyTestConfiguration jarg1_, boolean jarg2);
	public final static native boolean MonkeyTestConfiguration_verbose_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_verbose_set(long jarg1, MonkeyTestConfiguration jarg1_, boolean jarg2);
	public final static native boolean MonkeyTestConfiguration_enableTrashSupport_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_enableTrashSupport_set(long jarg1, MonkeyTestConfiguration jarg1_, boolean jarg2);
	public final static native boolean MonkeyTestConfiguration_withV1Data_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_withV1Data_set(long jarg1, MonkeyTestConfiguration jarg1_, boolean jarg2);
	public final static native byte[] MonkeyTestConfiguration_recoAssetsDir_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_recoAssetsDir_set(long jarg1, MonkeyTestConfiguration jarg1_, byte[] jarg2);
	public final static native byte[] MonkeyTestConfiguration_imagePathPattern_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_imagePathPattern_set(long jarg1, MonkeyTestConfiguration jarg1_, byte[] jarg2);
	public final static native int MonkeyTestConfiguration_imageNumMin_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_imageNumMin_set(long jarg1, MonkeyTestConfiguration jarg1_, int jarg2);
	public final static native int MonkeyTestConfiguration_imageNumMax_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_imageNumMax_set(long jarg1, MonkeyTestConfiguration jarg1_, int jarg2);
	public final static native byte[] MonkeyTestConfiguration_workingDir_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_workingDir_set(long jarg1, MonkeyTestConfiguration jarg1_, byte[] jarg2);
	public final static native byte[] MonkeyTestConfiguration_tempDir_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_tempDir_set(long jarg1, MonkeyTestConfiguration jarg1_, byte[] jarg2);
	public final static native boolean MonkeyTestConfiguration_forceInitializeV2_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_forceInitializeV2_set(long jarg1, MonkeyTestConfiguration jarg1_, boolean jarg2);
	public final static native boolean MonkeyTestConfiguration_onlyFirstDeviceUseV1Data_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_onlyFirstDeviceUseV1Data_set(long jarg1, MonkeyTestConfiguration jarg1_, boolean jarg2);
	public final static native boolean MonkeyTestConfiguration_withPageContainer_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_withPageContainer_set(long jarg1, MonkeyTestConfiguration jarg1_, boolean jarg2);
	public final static native long MonkeyTestConfiguration_v1CollectionMin_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_v1CollectionMin_set(long jarg1, MonkeyTestConfiguration jarg1_, long jarg2);
	public final static native long MonkeyTestConfiguration_v1CollectionMax_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_v1CollectionMax_set(long jarg1, MonkeyTestConfiguration jarg1_, long jarg2);
	public final static native long MonkeyTestConfiguration_v1NotebookMin_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_v1NotebookMin_set(long jarg1, MonkeyTestConfiguration jarg1_, long jarg2);
	public final static native long MonkeyTestConfiguration_v1NotebookMax_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_v1NotebookMax_set(long jarg1, MonkeyTestConfiguration jarg1_, long jarg2);
	public final static native long MonkeyTestConfiguration_v1PageMin_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_v1PageMin_set(long jarg1, MonkeyTestConfiguration jarg1_, long jarg2);
	public final static native long MonkeyTestConfiguration_v1PageMax_get(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void MonkeyTestConfiguration_v1PageMax_set(long jarg1, MonkeyTestConfiguration jarg1_, long jarg2);
	/**
	 * Constructors take four byte arrays and two, one or no trailing ints, the later forms leaving
	 * ints to native defaults.
	 */
	public final static native long new_MonkeyTestConfiguration__SWIG_0(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, int jarg5, int jarg6);
	public final static native long new_MonkeyTestConfiguration__SWIG_1(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4, int jarg5);
	public final static native long new_MonkeyTestConfiguration__SWIG_2(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4);
	public final static native void delete_MonkeyTestConfiguration(long jarg1);
	/**
	 * v1Dir returns bytes; run__SWIG_0 takes two bare longs, run__SWIG_1 one, and run2 takes two
	 * drive objects and two listener objects.
	 */
	public final static native byte[] MonkeyTest_v1Dir(long jarg1, MonkeyTest jarg1_);
	public final static native long new_MonkeyTest(long jarg1, MonkeyTestConfiguration jarg1_);
	public final static native void delete_MonkeyTest(long jarg1);
	public final static native void MonkeyTest_setLogger(long jarg1, MonkeyTest jarg1_, CloudIntegrationLogger jarg2);
	public final static native boolean MonkeyTest_run__SWIG_0(long jarg1, MonkeyTest jarg1_, long jarg2, long jarg3);
	public final static native boolean MonkeyTest_run2(long jarg1, MonkeyTest jarg1_, ICloudDriveInterface jarg2, ICloudDriveInterface jarg3, IDMSListener jarg4, IDMSListener jarg5);
	public final static native boolean MonkeyTest_run__SWIG_1(long jarg1, MonkeyTest jarg1_, long jarg2);
	/**
	 * CloudFileIdRev vectors follow the shared five-call pattern.
	 */
	public final static native long new_SWIGVectorCloudFileIdRev();
	public final static native long SWIGVectorCloudFileIdRev_at(long jarg1, SWIGVectorCloudFileIdRev jarg1_, int jarg2);
	public final static native void SWIGVectorCloudFileIdRev_push_back(long jarg1, SWIGVectorCloudFileIdRev jarg1_, long jarg2, CloudFileIdRev jarg2_);
	public final static native int SWIGVectorCloudFileIdRev_size(long jarg1, SWIGVectorCloudFileIdRev jarg1_);
	public final static native void delete_SWIGVectorCloudFileIdRev(long jarg1);
	/**
	 * Static and takes an int, so a result code is checked without any object.
	 */
	public final static native boolean isResultCodeSuccess(int jarg1);
	/**
	 * Each CloudFileData field has a getter, a has-query and a setter, so fields are optional and
	 * a caller checks the has-query to tell an unset field from one that holds an empty or zero
	 * value.
	 */
	public final static native byte[] CloudFileData_id(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_hasId(long jarg1, CloudFileData jarg1_);
	public final static native byte[] CloudFileData_path(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_hasPath(long jarg1, CloudFileData jarg1_);
	public final static native byte[] CloudFileData_parentId(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_hasParentId(long jarg1, CloudFileData jarg1_);
	public final static native byte[] CloudFileData_name(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_hasName(long jarg1, CloudFileData jarg1_);
	public final static native byte[] CloudFileData_mimeType(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_hasMimeType(long jarg1, CloudFileData jarg1_);
	public final static native byte[] CloudFileData_revision(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_hasRevision(long jarg1, CloudFileData jarg1_);
	public final static native long CloudFileData_lastModificationDate(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_hasLastModificationDate(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_isFolder(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_hasIsFolder(long jarg1, CloudFileData jarg1_);
	public final static native long CloudFileData_size(long jarg1, CloudFileData jarg1_);
	public final static native boolean CloudFileData_hasSize(long jarg1, CloudFileData jarg1_);
	public final static native void CloudFileData_setId(long jarg1, CloudFileData jarg1_, byte[] jarg2);
	public final static native void CloudFileData_setPath(long jarg1, CloudFileData jarg1_, byte[] jarg2);
	public final static native void CloudFileData_setParentId(long jarg1, CloudFileData jarg1_, byte[] jarg2);
	public final static native void CloudFileData_setName(long jarg1, CloudFileData jarg1_, byte[] jarg2);
	public final static native void CloudFileData_setMimeType(long jarg1, CloudFileData jarg1_, byte[] jarg2);
	public final static native void CloudFileData_setRevision(long jarg1, CloudFileData jarg1_, byte[] jarg2);
	public final static native void CloudFileData_setLastModificationDate(long jarg1, CloudFileData jarg1_, long jarg2);
	public final static native void CloudFileData_setIsFolder(long jarg1, CloudFileData jarg1_, boolean jarg2);
	public final static native void CloudFileData_setSize(long jarg1, CloudFileData jarg1_, long jarg2);
	/**
	 * The second constructor takes another CloudFileData pair, so a new object is built from an
	 * existing one.
	 */
	public final static native long new_CloudFileData__SWIG_0();
	public final static native long new_CloudFileData__SWIG_1(long jarg1, CloudFileData jarg1_);
	public final static native void delete_CloudFileData(long jarg1);
	/**
	 * Cloud file data vectors follow the shared five-call pattern.
	 */
	public final static native long new_SWIGVectorCloudFileData();
	public final static native long SWIGVectorCloudFileData_at(long jarg1, SWIGVectorCloudFileData jarg1_, int jarg2);
	public final static native void SWIGVectorCloudFileData_push_back(long jarg1, SWIGVectorCloudFileData jarg1_, long jarg2, CloudFileData jarg2_);
	public final static native int SWIGVectorCloudFileData_size(long jarg1, SWIGVectorCloudFileData jarg1_);
	public final static native void delete_SWIGVectorCloudFileData(long jarg1);
	/**
	 * The handler is built from a bare long and reports completion through downloaded with another
	 * bare long.
	 */
	public final static native void CloudDownloadFileTaskHandler_downloaded(long jarg1, CloudDownloadFileTaskHandler jarg1_, long jarg2);
	public final static native long new_CloudDownloadFileTaskHandler(long jarg1);
	public final static native void delete_CloudDownloadFileTaskHandler(long jarg1);
	/**
	 * progress takes a long, a boolean, and two more longs and returns a boolean.
	 */
	public final static native boolean CancelableCloudTaskProgressHandler_progress(long jarg1, CancelableCloudTaskProgressHandler jarg1_, long jarg2, boolean jarg2_, long jarg3, long jarg4);
	public final static native long new_CancelableCloudTaskProgressHandler(long jarg1);
	public final static native void delete_CancelableCloudTaskProgressHandler(long jarg1);
	/**
	 * generateUUID returns bytes and reset takes no arguments; the constructor has a form taking a
	 * long and one taking nothing.
	 */
	public final static native byte[] DeterministicUuidGenerator_generateUUID(long jarg1, DeterministicUuidGenerator jarg1_);
	public final static native void DeterministicUuidGenerator_reset(long jarg1, DeterministicUuidGenerator jarg1_);
	public final static native long new_DeterministicUuidGenerator__SWIG_0(long jarg1);
	public final static native long new_DeterministicUuidGenerator__SWIG_1();
	public final static native void delete_DeterministicUuidGenerator(long jarg1);
	/**
	 * CloudFileRequest fields are bytes, a CloudFile pair and a long requestId. The constructors
	 * do not only trim from the end: __SWIG_0 and __SWIG_1 start with a long, __SWIG_2 starts with
	 * the CloudFile pair, and __SWIG_3 takes bytes alone.
	 */
	public final static native byte[] CloudFileRequest_revision_get(long jarg1, CloudFileRequest jarg1_);
	public final static native void CloudFileRequest_revision_set(long jarg1, CloudFileRequest jarg1_, byte[] jarg2);
	public final static native long CloudFileRequest_file_get(long jarg1, CloudFileRequest jarg1_);
	public final static native void CloudFileRequest_file_set(long jarg1, CloudFileRequest jarg1_, long jarg2, CloudFile jarg2_);
	public final static native byte[] CloudFileRequest_outputPath_get(long jarg1, CloudFileRequest jarg1_);
	public final static native void CloudFileRequest_outputPath_set(long jarg1, CloudFileRequest jarg1_, byte[] jarg2);
	public final static native long CloudFileRequest_requestId_get(long jarg1, CloudFileRequest jarg1_);
	public final static native void CloudFileRequest_requestId_set(long jarg1, CloudFileRequest jarg1_, long jarg2);
	public final static native long new_CloudFileRequest__SWIG_0(long jarg1, long jarg2, CloudFile jarg2_, byte[] jarg3, byte[] jarg4);
	public final static native long new_CloudFileRequest__SWIG_1(long jarg1, long jarg2, CloudFile jarg2_, byte[] jarg3);
	public final static native long new_CloudFileRequest__SWIG_2(long jarg1, CloudFile jarg1_, byte[] jarg2);
	public final static native long new_CloudFileRequest__SWIG_3(byte[] jarg1);
	public final static native void delete_CloudFileRequest(long jarg1);
	/**
	 * Share page user vectors follow the shared five-call pattern.
	 */
	public final static native long new_SWIGVectorSharePageUser();
	public final static native long SWIGVectorSharePageUser_at(long jarg1, SWIGVectorSharePageUser jarg1_, int jarg2);
	public final static native void SWIGVectorSharePageUser_push_back(long jarg1, SWIGVectorSharePageUser jarg1_, long jarg2, SharePageUser jarg2_);
	public final static native int SWIGVectorSharePageUser_size(long jarg1, SWIGVectorSharePageUser jarg1_);
	public final static native void delete_SWIGVectorSharePageUser(long jarg1);
	/**
	 * A static getter with no setter returning a long.
	 */
	public final static native long UndefinedPosition_get();
	/**
	 * Page properties vectors follow the shared five-call pattern.
	 */
	public final static native long new_SWIGVectorPageProperties();
	public final static native long SWIGVectorPageProperties_at(long jarg1, SWIGVectorPageProperties jarg1_, int jarg2);
	public final static native void SWIGVectorPageProperties_push_back(long jarg1, SWIGVectorPageProperties jarg1_, long jarg2, PageProperties jarg2_);
	public final static native int SWIGVectorPageProperties_size(long jarg1, SWIGVectorPageProperties jarg1_);
	public final static native void delete_SWIGVectorPageProperties(long jarg1);
	/**
	 * MoveInfo holds two parent fields as bare longs and two index fields as ints; the second
	 * constructor takes a long, int, long, int in the order the fields are declared.
	 */
	public final static native void MoveInfo_oldParent_set(long jarg1, MoveInfo jarg1_, long jarg2);
	public final static native long MoveInfo_oldParent_get(long jarg1, MoveInfo jarg1_);
	public final static native void MoveInfo_oldChildIndex_set(long jarg1, MoveInfo jarg1_, int jarg2);
	public final static native int MoveInfo_oldChildIndex_get(long jarg1, MoveInfo jarg1_);
	public final static native void MoveInfo_newParent_set(long jarg1, MoveInfo jarg1_, long jarg2);
	public final static native long MoveInfo_newParent_get(long jarg1, MoveInfo jarg1_);
	public final static native void MoveInfo_newChildIndex_set(long jarg1, MoveInfo jarg1_, int jarg2);
	public final static native int MoveInfo_newChildIndex_get(long jarg1, MoveInfo jarg1_);
	public final static native long new_MoveInfo__SWIG_0();
	public final static native long new_MoveInfo__SWIG_1(long jarg1, int jarg2, long jarg3, int jarg4);
	public final static native void delete_MoveInfo(long jarg1);
	/**
	 * Colour helpers are free functions needing no object; computeARGBGradientEndColor takes an
	 * int colour and, in __SWIG_0, a float that __SWIG_1 leaves to the native default.
	 */
	public final static native int computeARGBGradientEndColor__SWIG_0(int jarg1, float jarg2);
	public final static native int computeARGBGradientEndColor__SWIG_1(int jarg1);
	public final static native int migrateLegacyCoverColorIndexToARGBColor(long jarg1);
	/**
	 * ObjectWithTrashState.Trash holds a timestamp long and a state int.
	 */
	public final static native void delete_ObjectWithTrashState_Trash(long jarg1);
	public final static native long ObjectWithTrashState_Trash_timestamp_get(long jarg1, ObjectWithTrashState.Trash jarg1_);
	public final static native void ObjectWithTrashState_Trash_timestamp_set(long jarg1, ObjectWithTrashState.Trash jarg1_, long jarg2);
	public final static native int ObjectWithTrashState_Trash_state_get(long jarg1, ObjectWithTrashState.Trash jarg1_);
	public final static native void ObjectWithTrashState_Trash_state_set(long jarg1, ObjectWithTrashState.Trash jarg1_, int jarg2);
	public final static native long new_ObjectWithTrashState_Trash();
	/**
	 * ObjectWithTrashState holds a bare-long object field and a Trash field set through a pair.
	 */
	public final static native long ObjectWithTrashState_object_get(long jarg1, ObjectWithTrashState jarg1_);
	public final static native void ObjectWithTrashState_object_set(long jarg1, ObjectWithTrashState jarg1_, long jarg2);
	public final static native long ObjectWithTrashState_trash_get(long jarg1, ObjectWithTrashState jarg1_);
	public final static native void ObjectWithTrashState_trash_set(long jarg1, ObjectWithTrashState jarg1_, long jarg2, ObjectWithTrashState.Trash jarg2_);
	public final static native long new_ObjectWithTrashState();
	public final static native void delete_ObjectWithTrashState(long jarg1);
	/**
	 * Upload request vectors follow the shared five-call pattern.
	 */
	public final static native long new_SWIGVectorCloudUploadFileRequest();
	public final static native long SWIGVectorCloudUploadFileRequest_at(long jarg1, SWIGVectorCloudUploadFileRequest jarg1_, int jarg2);
	public final static native void SWIGVectorCloudUploadFileRequest_push_back(long jarg1, SWIGVectorCloudUploadFileRequest jarg1_, long jarg2, CloudUploadFileRequest jarg2_);
	public final static native int SWIGVectorCloudUploadFileRequest_size(long jarg1, SWIGVectorCloudUploadFileRequest jarg1_);
	public final static native void delete_SWIGVectorCloudUploadFileRequest(long jarg1);
	public final static native long new_SWIGVectorSharePage();
	public final static native long SWIGVectorSharePage_at(long jarg1, SWIGVectorSharePage jarg1_, int jarg2);
	public final static native void SWIGVectorSharePage_push_back(long jarg1, SWIGVectorSharePage jarg1_, long jarg2, SharePage jarg2_);
	public final static native int SWIGVectorSharePage_size(long jarg1, SWIGVectorSharePage jarg1_);
	public final static native void delete_SWIGVectorSharePage(long jarg1);
	/**
	 * CloudFileIdRev holds two byte-array fields.
	 */
	public final static native byte[] CloudFileIdRev_id_get(long jarg1, CloudFileIdRev jarg1_);
	public final static native void CloudFileIdRev_id_set(long jarg1, CloudFileIdRev jarg1_, byte[] jarg2);
	public final static native byte[] CloudFileIdRev_revision_get(long jarg1, CloudFileIdRev jarg1_);
	public final static native void CloudFileIdRev_revision_set(long jarg1, CloudFileIdRev jarg1_, byte[] jarg2);
	public final static native long new_CloudFileIdRev();
	public final static native void delete_CloudFileIdRev(long jarg1);
	/**
	 * startAction takes nothing and returns bytes; endAction's __SWIG_0 takes three byte arrays
	 * and __SWIG_1 two, addError takes two, and endActionBatch adds a string vector. dump returns
	 * bytes.
	 */
	public final static native long new_CloudOperationLogger();
	public final static native void delete_CloudOperationLogger(long jarg1);
	public final static native void CloudOperationLogger_startSession(long jarg1, CloudOperationLogger jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
	public final static native void CloudOperationLogger_endSession(long jarg1, CloudOperationLogger jarg1_, byte[] jarg2);
	public final static native byte[] CloudOperationLogger_startAction(long jarg1, CloudOperationLogger jarg1_);
	public final static native void CloudOperationLogger_endAction__SWIG_0(long jarg1, CloudOperationLogger jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
	public final static native void CloudOperationLogger_endAction__SWIG_1(long jarg1, CloudOperationLogger jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void CloudOperationLogger_addError(long jarg1, CloudOperationLogger jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void CloudOperationLogger_endActionBatch(long jarg1, CloudOperationLogger jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, SWIGVectorString jarg4_);
	public final static native byte[] CloudOperationLogger_dump(long jarg1, CloudOperationLogger jarg1_);
	/**
	 * Create-file request vectors follow the shared five-call pattern.
	 */
	public final static native long new_SWIGVectorCloudCreateFileRequest();
	public final static native long SWIGVectorCloudCreateFileRequest_at(long jarg1, SWIGVectorCloudCreateFileRequest jarg1_, int jarg2);
	public final static native void SWIGVectorCloudCreateFileRequest_push_back(long jarg1, SWIGVectorCloudCreateFileRequest jarg1_, long jarg2, CloudCreateFileRequest jarg2_);
	public final static native int SWIGVectorCloudCreateFileRequest_size(long jarg1, SWIGVectorCloudCreateFileRequest jarg1_);
	public final static native void delete_SWIGVectorCloudCreateFileRequest(long jarg1);
	/**
	 * CloudUploadFileRequest holds a CloudFile pair, a local path as bytes and a long requestId.
	 */
	public final static native void CloudUploadFileRequest_file_set(long jarg1, CloudUploadFileRequest jarg1_, long jarg2, CloudFile jarg2_);
	public final static native long CloudUploadFileRequest_file_get(long jarg1, CloudUploadFileRequest jarg1_);
	public final static native void CloudUploadFileRequest_localPath_set(long jarg1, CloudUploadFileRequest jarg1_, byte[] jarg2);
	public final static native byte[] CloudUploadFileRequest_localPath_get(long jarg1, CloudUploadFileRequest jarg1_);
	public final static native void CloudUploadFileRequest_requestId_set(long jarg1, CloudUploadFileRequest jarg1_, long jarg2);
	public final static native long CloudUploadFileRequest_requestId_get(long jarg1, CloudUploadFileRequest jarg1_);
	/**
	 * The first constructor starts with a long and the second drops it.
	 */
	public final static native long new_CloudUploadFileRequest__SWIG_0(long jarg1, long jarg2, CloudFile jarg2_, byte[] jarg3);
	public final static native long new_CloudUploadFileRequest__SWIG_1(long jarg1, CloudFile jarg1_, byte[] jarg2);
	public final static native void delete_CloudUploadFileRequest(long jarg1);
	/**
	 * CorruptionInfo holds five byte-array fields and a timestamp long, each with its own setter.
	 */
	public final static native void CorruptionInfo_reason_set(long jarg1, CorruptionInfo jarg1_, byte[] jarg2);
	public final static native byte[] CorruptionInfo_reason_get(long jarg1, CorruptionInfo jarg1_);
	public final static native void CorruptionInfo_message_set(long jarg1, CorruptionInfo jarg1_, byte[] jarg2);
	public final static native byte[] CorruptionInfo_message_get(long jarg1, CorruptionInfo jarg1_);
	public final static native void CorruptionInfo_source_set(long jarg1, CorruptionInfo jarg1_, byte[] jarg2);
	public final static native byte[] CorruptionInfo_source_get(long jarg1, CorruptionInfo jarg1_);
	public final static native void CorruptionInfo_signature_set(long jarg1, CorruptionInfo jarg1_, byte[] jarg2);
	public final static native byte[] CorruptionInfo_signature_get(long jarg1, CorruptionInfo jarg1_);
	public final static native void CorruptionInfo_version_set(long jarg1, CorruptionInfo jarg1_, byte[] jarg2);
	public final static native byte[] CorruptionInfo_version_get(long jarg1, CorruptionInfo jarg1_);
	public final static native void CorruptionInfo_timestamp_set(long jarg1, CorruptionInfo jarg1_, long jarg2);
	public final static native long CorruptionInfo_timestamp_get(long jarg1, CorruptionInfo jarg1_);
	public final static native long new_CorruptionInfo();
	public final static native void delete_CorruptionInfo(long jarg1);
	/**
	 * SyncContentFile holds two byte arrays and two booleans.
	 */
	public final static native void SyncContentFile_filePath_set(long jarg1, SyncContentFile jarg1_, byte[] jarg2);
	public final static native byte[] SyncContentFile_filePath_get(long jarg1, SyncContentFile jarg1_);
	public final static native void SyncContentFile_applicable_set(long jarg1, SyncContentFile jarg1_, boolean jarg2);
	public final static native boolean SyncContentFile_applicable_get(long jarg1, SyncContentFile jarg1_);
	public final static native void SyncContentFile_makeCopy_set(long jarg1, SyncContentFile jarg1_, boolean jarg2);
	public final static native boolean SyncContentFile_makeCopy_get(long jarg1, SyncContentFile jarg1_);
	public final static native void SyncContentFile_signature_set(long jarg1, SyncContentFile jarg1_, byte[] jarg2);
	public final static native byte[] SyncContentFile_signature_get(long jarg1, SyncContentFile jarg1_);
	public final static native long new_SyncContentFile();
	public final static native void delete_SyncContentFile(long jarg1);
	/**
	 * Cloud file request vectors follow the shared five-call pattern.
	 */
	public final static native long new_SWIGVectorCloudFileRequest();
	public final static native long SWIGVectorCloudFileRequest_at(long jarg1, SWIGVectorCloudFileRequest jarg1_, int jarg2);
	public final static native void SWIGVectorCloudFileRequest_push_back(long jarg1, SWIGVectorCloudFileRequest jarg1_, long jarg2, CloudFileRequest jarg2_);
	public final static native int SWIGVectorCloudFileRequest_size(long jarg1, SWIGVectorCloudFileRequest jarg1_);
	public final static native void delete_SWIGVectorCloudFileRequest(long jarg1);
	/**
	 * Static getters with no setter: InvalidPageId returns bytes and DEFAULT_BACKGROUND_COLOR a
	 * long, wider than the int Page_getBackgroundColor returns.
	 */
	public final static native byte[] InvalidPageId_get();
	public final static native long DEFAULT_BACKGROUND_COLOR_get();
	public final static native byte[] DEFAULT_RAW_CONTENT_BACKGROUND_PATTERN_get();
    /**
     * SharePageManagerTaskParam fields each have both a getter and a setter; key and vector fields
     * are set through pairs.
     */
    public final static native int SharePageManagerTaskParam_visibility_get(long jarg1, SharePageManagerTaskParam jarg1_);
    public final static native byte[] SharePageManagerTaskParam_userEmail_get(long jarg1, SharePageManagerTaskParam jarg1_);
    public final static native byte[] SharePageManagerTaskParam_documentPath_get(long jarg1, SharePageManagerTaskParam jarg1_);
    public final static native byte[] SharePageManagerTaskParam_message_get(long jarg1, SharePageManagerTaskParam jarg1_);
    public final static native long new_SharePageManagerTaskParam();
    public final static native void delete_SharePageManagerTaskParam(long jarg1);
    /**
     * SharePageRequest has getters only, and is built either from a page key (__SWIG_0) or a
     * notebook key (__SWIG_1).
     */
    public final static native long SharePageRequest_notebookKey(long jarg1, SharePageRequest jarg1_);
    public final static native byte[] SharePageRequest_uuid(long jarg1, SharePageRequest jarg1_);
    public final static native void delete_SharePageRequest(long jarg1);
    public final static native long SharePageManagerTaskParam_newPageKey_get(long jarg1, SharePageManagerTaskParam jarg1_);
    public final static native void SharePageManagerTaskParam_userEmail_set(long jarg1, SharePageManagerTaskParam jarg1_, byte[] jarg2);
    public final static native long SharePageManagerTaskParam_sharePageRequest_get(long jarg1, SharePageManagerTaskParam jarg1_);
    public final static native void SharePageManagerTaskParam_visibility_set(long jarg1, SharePageManagerTaskParam jarg1_, int jarg2);
    public final static native void SharePageManagerTaskParam_message_set(long jarg1, SharePageManagerTaskParam jarg1_, byte[] jarg2);
    public final static native void SharePageManagerTaskParam_documentPath_set(long jarg1, SharePageManagerTaskParam jarg1_, byte[] jarg2);
    public final static native void SharePageManagerTaskParam_newPageKey_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, PageKey jarg2_);
    public final static native long SharePageManagerTaskParam_pageKeys_get(long jarg1, SharePageManagerTaskParam jarg1_);
    public final static native long SharePageManagerTaskParam_notebookKeys_get(long jarg1, SharePageManagerTaskParam jarg1_);
    public final static native void SharePageManagerTaskParam_notebookKeys_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SWIGVectorNotebookKey jarg2_);
    public final static native void SharePageManagerTaskParam_pageKeys_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SWIGVectorPageKey jarg2_);
    public final static native long SharePageManagerTaskParam_users_get(long jarg1, SharePageManagerTaskParam jarg1_);
    public final static native long SharePageRequest_pageKey(long jarg1, SharePageRequest jarg1_);
	public final static native long SharePageManagerTaskParam_result_get(long jarg1, SharePageManagerTaskParam jarg1_);
	public final static native void SharePageManagerTaskParam_result_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SharePageResult jarg2_);
	public final static native void SharePageManagerTaskParam_sharePageRequest_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SharePageRequest jarg2_);
	public final static native void SharePageManagerTaskParam_users_set(long jarg1, SharePageManagerTaskParam jarg1_, long jarg2, SWIGVectorSharePageUser jarg2_);
	public final static native long new_SharePageRequest__SWIG_0(long jarg1, PageKey jarg1_);
	public final static native long new_SharePageRequest__SWIG_1(long jarg1, NotebookKey jarg1_);
	/**
	 * CloudCreateFileRequest holds three byte arrays, a CloudFile pair and a long requestId; its
	 * second constructor drops the leading long.
	 */
	public final static native byte[] CloudCreateFileRequest_localPath_get(long jarg1, CloudCreateFileRequest jarg1_);
	public final static native void CloudCreateFileRequest_localPath_set(long jarg1, CloudCreateFileRequest jarg1_, byte[] jarg2);
	public final static native byte[] CloudCreateFileRequest_mimeType_get(long jarg1, CloudCreateFileRequest jarg1_);
	public final static native void CloudCreateFileRequest_mimeType_set(long jarg1, CloudCreateFileRequest jarg1_, byte[] jarg2);
	public final static native byte[] CloudCreateFileRequest_name_get(long jarg1, CloudCreateFileRequest jarg1_);
	public final static native void CloudCreateFileRequest_name_set(long jarg1, CloudCreateFileRequest jarg1_, byte[] jarg2);
	public final static native long CloudCreateFileRequest_parent_get(long jarg1, CloudCreateFileRequest jarg1_);
	public final static native void CloudCreateFileRequest_parent_set(long jarg1, CloudCreateFileRequest jarg1_, long jarg2, CloudFile jarg2_);
	public final static native long CloudCreateFileRequest_requestId_get(long jarg1, CloudCreateFileRequest jarg1_);
	public final static native void CloudCreateFileRequest_requestId_set(long jarg1, CloudCreateFileRequest jarg1_, long jarg2);
	public final static native long new_CloudCreateFileRequest__SWIG_0(long jarg1, long jarg2, CloudFile jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5);
	public final static native long new_CloudCreateFileRequest__SWIG_1(long jarg1, CloudFile jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
	public final static native void delete_CloudCreateFileRequest(long jarg1);
	/**
	 * CloudCreateFolderRequest holds a name, a CloudFile pair and a requestId; its second
	 * constructor drops the leading long.
	 */
	public final static native byte[] CloudCreateFolderRequest_name_get(long jarg1, CloudCreateFolderRequest jarg1_);
	public final static native void CloudCreateFolderRequest_name_set(long jarg1, CloudCreateFolderRequest jarg1_, byte[] jarg2);
	public final static native long CloudCreateFolderRequest_parent_get(long jarg1, CloudCreateFolderRequest jarg1_);
	public final static native void CloudCreateFolderRequest_parent_set(long jarg1, CloudCreateFolderRequest jarg1_, long jarg2, CloudFile jarg2_);
	public final static native long CloudCreateFolderRequest_requestId_get(long jarg1, CloudCreateFolderRequest jarg1_);
	public final static native void CloudCreateFolderRequest_requestId_set(long jarg1, CloudCreateFolderRequest jarg1_, long jarg2);
	public final static native long new_CloudCreateFolderRequest__SWIG_0(long jarg1, long jarg2, CloudFile jarg2_, byte[] jarg3);
	public final static native long new_CloudCreateFolderRequest__SWIG_1(long jarg1, CloudFile jarg1_, byte[] jarg2);
	public final static native void delete_CloudCreateFolderRequest(long jarg1);
	/**
	 * CloudError_getMessage is the one text result in this class returned as a String instead of
	 * bytes, so it needs no decoding.
	 */
	public final static native int CloudError_getErrorId(long jarg1, CloudError jarg1_);
	public final static native String CloudError_getMessage(long jarg1, CloudError jarg1_);
	public final static native boolean CloudError_handled(long jarg1, CloudError jarg1_);
	/**
	 * Constructors take an int, then optional bytes and a boolean, each later form leaving
	 * trailing arguments to native defaults.
	 */
	public final static native long new_CloudError__SWIG_0(int jarg1, byte[] jarg2, boolean jarg3);
	public final static native long new_CloudError__SWIG_1(int jarg1, byte[] jarg2);
	public final static native long new_CloudError__SWIG_2(int jarg1);
	public final static native void delete_CloudError(long jarg1);
	/**
	 * CloudFile holds two byte-array fields with get and set pairs and a no-argument constructor.
	 */
	public final static native byte[] CloudFile_id_get(long jarg1, CloudFile jarg1_);
	public final static native void CloudFile_id_set(long jarg1, CloudFile jarg1_, byte[] jarg2);
	public final static native byte[] CloudFile_path_get(long jarg1, CloudFile jarg1_);
	public final static native void CloudFile_path_set(long jarg1, CloudFile jarg1_, byte[] jarg2);
	public final static native long new_CloudFile();
	public final static native void delete_CloudFile(long jarg1);
	/**
	 * ContentInfo.Rev holds a boolean, a signature as bytes and a timestamp long; the second
	 * constructor takes bytes, a long and a boolean.
	 */
	public final static native boolean ContentInfo_Rev_isModified_get(long jarg1, ContentInfo.Rev jarg1_);
	public final static native void ContentInfo_Rev_isModified_set(long jarg1, ContentInfo.Rev jarg1_, boolean jarg2);
	public final static native byte[] ContentInfo_Rev_signature_get(long jarg1, ContentInfo.Rev jarg1_);
	public final static native void ContentInfo_Rev_signature_set(long jarg1, ContentInfo.Rev jarg1_, byte[] jarg2);
	public final static native long ContentInfo_Rev_timestamp_get(long jarg1, ContentInfo.Rev jarg1_);
	public final static native void ContentInfo_Rev_timestamp_set(long jarg1, ContentInfo.Rev jarg1_, long jarg2);
	public final static native long new_ContentInfo_Rev__SWIG_0();
	public final static native long new_ContentInfo_Rev__SWIG_1(byte[] jarg1, long jarg2, boolean jarg3);
	public final static native void delete_ContentInfo_Rev(long jarg1);
	/**
	 * ContentInfo holds two Rev pairs, a history bare long and two byte arrays; the second
	 * constructor takes the two Rev pairs and two byte arrays.
	 */
	public final static native long ContentInfo_current_get(long jarg1, ContentInfo jarg1_);
	public final static native void ContentInfo_current_set(long jarg1, ContentInfo jarg1_, long jarg2, ContentInfo.Rev jarg2_);
	public final static native long ContentInfo_history_get(long jarg1, ContentInfo jarg1_);
	public final static native void ContentInfo_history_set(long jarg1, ContentInfo jarg1_, long jarg2);
	public final static native long ContentInfo_lastModification_get(long jarg1, ContentInfo jarg1_);
	public final static native void ContentInfo_lastModification_set(long jarg1, ContentInfo jarg1_, long jarg2, ContentInfo.Rev jarg2_);
	public final static native byte[] ContentInfo_pageId_get(long jarg1, ContentInfo jarg1_);
	public final static native void ContentInfo_pageId_set(long jarg1, ContentInfo jarg1_, byte[] jarg2);
	public final static native byte[] ContentInfo_path_get(long jarg1, ContentInfo jarg1_);
	public final static native void ContentInfo_path_set(long jarg1, ContentInfo jarg1_, byte[] jarg2);
	public final static native long new_ContentInfo__SWIG_0();
	public final static native long new_ContentInfo__SWIG_1(long jarg1, ContentInfo.Rev jarg1_, long jarg2, ContentInfo.Rev jarg2_, byte[] jarg3, byte[] jarg4);
	public final static native void delete_ContentInfo(long jarg1);
	/**
	 * DefaultCloudIntegrationLogger offers logLine with bytes (__SWIG_0) or with nothing
	 * (__SWIG_1), alongside log, flush and allowColors.
	 */
	public final static native boolean DefaultCloudIntegrationLogger_allowColors(long jarg1, DefaultCloudIntegrationLogger jarg1_);
	public final static native void DefaultCloudIntegrationLogger_flush(long jarg1, DefaultCloudIntegrationLogger jarg1_);
	public final static native void DefaultCloudIntegrationLogger_log(long jarg1, DefaultCloudIntegrationLogger jarg1_, byte[] jarg2);
	public final static native void DefaultCloudIntegrationLogger_logLine__SWIG_0(long jarg1, DefaultCloudIntegrationLogger jarg1_, byte[] jarg2);
	public final static native void DefaultCloudIntegrationLogger_logLine__SWIG_1(long jarg1, DefaultCloudIntegrationLogger jarg1_);
	public final static native long new_DefaultCloudIntegrationLogger();
	public final static native void delete_DefaultCloudIntegrationLogger(long jarg1);
	/**
	 * PagePreSaveInfo holds several boolean flags, two byte arrays, a bare-long page field and a
	 * timestamp long.
	 */
	public final static native boolean PagePreSaveInfo_automaticTitleChanged_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_automaticTitleChanged_set(long jarg1, PagePreSaveInfo jarg1_, boolean jarg2);
	public final static native byte[] PagePreSaveInfo_automaticTitle_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_automaticTitle_set(long jarg1, PagePreSaveInfo jarg1_, byte[] jarg2);
	public final static native boolean PagePreSaveInfo_hasContent_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_hasContent_set(long jarg1, PagePreSaveInfo jarg1_, boolean jarg2);
	public final static native boolean PagePreSaveInfo_isDeleted_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_isDeleted_set(long jarg1, PagePreSaveInfo jarg1_, boolean jarg2);
	public final static native boolean PagePreSaveInfo_isModified_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_isModified_set(long jarg1, PagePreSaveInfo jarg1_, boolean jarg2);
	public final static native boolean PagePreSaveInfo_needThumbnailUpdate_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_needThumbnailUpdate_set(long jarg1, PagePreSaveInfo jarg1_, boolean jarg2);
	public final static native long PagePreSaveInfo_page_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_page_set(long jarg1, PagePreSaveInfo jarg1_, long jarg2);
	public final static native boolean PagePreSaveInfo_scrollPositionChanged_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_scrollPositionChanged_set(long jarg1, PagePreSaveInfo jarg1_, boolean jarg2);
	public final static native byte[] PagePreSaveInfo_scrollPosition_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_scrollPosition_set(long jarg1, PagePreSaveInfo jarg1_, byte[] jarg2);
	public final static native long PagePreSaveInfo_timestamp_get(long jarg1, PagePreSaveInfo jarg1_);
	public final static native void PagePreSaveInfo_timestamp_set(long jarg1, PagePreSaveInfo jarg1_, long jarg2);
	public final static native long new_PagePreSaveInfo();
	public final static native void delete_PagePreSaveInfo(long jarg1);
	/**
	 * backgroundPattern is an int field, while the colour is read only through getBackgroundColor
	 * with no setter.
	 */
	public final static native int PageProperties_backgroundPattern_get(long jarg1, PageProperties jarg1_);
	public final static native void PageProperties_backgroundPattern_set(long jarg1, PageProperties jarg1_, int jarg2);
	public final static native int PageProperties_getBackgroundColor(long jarg1, PageProperties jarg1_);
	public final static native float PageProperties_height_get(long jarg1, PageProperties jarg1_);
	public final static native void PageProperties_height_set(long jarg1, PageProperties jarg1_, float jarg2);
	public final static native boolean PageProperties_isCorrupted_get(long jarg1, PageProperties jarg1_);
	public final static native void PageProperties_isCorrupted_set(long jarg1, PageProperties jarg1_, boolean jarg2);
	public final static native byte[] PageProperties_pageId_get(long jarg1, PageProperties jarg1_);
	public final static native void PageProperties_pageId_set(long jarg1, PageProperties jarg1_, byte[] jarg2);
	public final static native float PageProperties_width_get(long jarg1, PageProperties jarg1_);
	public final static native void PageProperties_width_set(long jarg1, PageProperties jarg1_, float jarg2);
	/**
	 * Seven constructors trim from the end: __SWIG_0 takes bytes, two floats, a long, an int and a
	 * boolean; __SWIG_3 keeps bytes and two floats; __SWIG_6 takes nothing.
	 */
	public final static native long new_PageProperties__SWIG_0(byte[] jarg1, float jarg2, float jarg3, long jarg4, int jarg5, boolean jarg6);
	public final static native long new_PageProperties__SWIG_1(byte[] jarg1, float jarg2, float jarg3, long jarg4, int jarg5);
	public final static native long new_PageProperties__SWIG_2(byte[] jarg1, float jarg2, float jarg3, long jarg4);
	public final static native long new_PageProperties__SWIG_3(byte[] jarg1, float jarg2, float jarg3);
	public final static native long new_PageProperties__SWIG_4(byte[] jarg1, float jarg2);
	public final static native long new_PageProperties__SWIG_5(byte[] jarg1);
	public final static native long new_PageProperties__SWIG_6();
	public final static native void delete_PageProperties(long jarg1);
	/**
	 * SharePageManager calls target one page key each, with addUsers taking a user vector and
	 * bytes.
	 */
	public final static native void SharePageManager_addUsers(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_, long jarg3, SWIGVectorSharePageUser jarg3_, byte[] jarg4);
	public final static native boolean SharePageManager_changeSharePageState(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_, int jarg3);
	public final static native boolean SharePageManager_changeSharePageUploadProgress(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_, float jarg3, float jarg4);
	public final static native void SharePageManager_changeVisibility(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_, int jarg3);
	/**
	 * SharePageManager has create, destroy and delete; create takes the store pair and two byte
	 * arrays.
	 */
	public final static native long SharePageManager_create(long jarg1, DMS jarg1_, byte[] jarg2, byte[] jarg3);
	public final static native void SharePageManager_destroy(long jarg1, SharePageManager jarg1_);
	public final static native void SharePageManager_disableSharePage(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_);
	public final static native void SharePageManager_fetchSharedPageInfos(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_);
	public final static native void SharePageManager_listSharedPages(long jarg1, SharePageManager jarg1_);
	public final static native void SharePageManager_removeSharePage(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_);
	public final static native void SharePageManager_removeUser(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_, byte[] jarg3);
	/**
	 * setListPagesTimerInterval takes a long, with separate start and stop calls.
	 */
	public final static native void SharePageManager_setListPagesTimerInterval(long jarg1, SharePageManager jarg1_, long jarg2);
	/**
	 * The requester and UI listener are Java objects set into single slots.
	 */
	public final static native void SharePageManager_setRequester(long jarg1, SharePageManager jarg1_, ISharePageManagerRequester jarg2);
	public final static native void SharePageManager_setUIListener(long jarg1, SharePageManager jarg1_, ISharePageManagerUIListener jarg2);
	public final static native void SharePageManager_sharePage(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_);
	public final static native void SharePageManager_sharePageDone(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_, long jarg3, SharePageResult jarg3_);
	public final static native long SharePageManager_sharedPage(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_);
	public final static native long SharePageManager_sharedPages(long jarg1, SharePageManager jarg1_);
	public final static native void SharePageManager_startListPagesTimer(long jarg1, SharePageManager jarg1_);
	public final static native void SharePageManager_stopListPagesTimer(long jarg1, SharePageManager jarg1_);
	public final static native void SharePageManager_updateUser(long jarg1, SharePageManager jarg1_, long jarg2, PageKey jarg2_, long jarg3, SharePageUser jarg3_);
	public final static native void delete_SharePageManager(long jarg1);
	/**
	 * SharePageOptions converts to and from Json pairs; toJSON and userToJSON return long
	 * addresses.
	 */
	public final static native boolean SharePageOptions_addUser(long jarg1, SharePageOptions jarg1_, long jarg2, SharePageUser jarg2_);
	public final static native void SharePageOptions_clearUsers(long jarg1, SharePageOptions jarg1_);
	public final static native long SharePageOptions_fromJSON(long jarg1, Json jarg1_);
	public final static native boolean SharePageOptions_removeUser(long jarg1, SharePageOptions jarg1_, byte[] jarg2);
	public final static native boolean SharePageOptions_replaceUser(long jarg1, SharePageOptions jarg1_, long jarg2, SharePageUser jarg2_);
	public final static native void SharePageOptions_setUserMessage(long jarg1, SharePageOptions jarg1_, byte[] jarg2);
	public final static native void SharePageOptions_setVisibility(long jarg1, SharePageOptions jarg1_, int jarg2);
	public final static native long SharePageOptions_sharePageUsers(long jarg1, SharePageOptions jarg1_);
	public final static native long SharePageOptions_toJSON(long jarg1, SharePageOptions jarg1_);
	public final static native long SharePageOptions_user(long jarg1, SharePageOptions jarg1_, byte[] jarg2);
	public final static native long SharePageOptions_userFromJSON(long jarg1, Json jarg1_);
	public final static native byte[] SharePageOptions_userMessage(long jarg1, SharePageOptions jarg1_);
	public final static native long SharePageOptions_userToJSON(long jarg1, SharePageUser jarg1_);
	public final static native int SharePageOptions_visibility(long jarg1, SharePageOptions jarg1_);
	public final static native long new_SharePageOptions();
	public final static native void delete_SharePageOptions(long jarg1);
	/**
	 * SharePageResult holds a boolean, an int, bytes and a long.
	 */
	public final static native boolean SharePageResult_isSuccess_get(long jarg1, SharePageResult jarg1_);
	public final static native void SharePageResult_isSuccess_set(long jarg1, SharePageResult jarg1_, boolean jarg2);
	public final static native int SharePageResult_returnCode_get(long jarg1, SharePageResult jarg1_);
	public final static native void SharePageResult_returnCode_set(long jarg1, SharePageResult jarg1_, int jarg2);
	public final static native byte[] SharePageResult_sharedLink_get(long jarg1, SharePageResult jarg1_);
	public final static native void SharePageResult_sharedLink_set(long jarg1, SharePageResult jarg1_, byte[] jarg2);
	public final static native long SharePageResult_uploadedDateMicroSeconds_get(long jarg1, SharePageResult jarg1_);
	public final static native void SharePageResult_uploadedDateMicroSeconds_set(long jarg1, SharePageResult jarg1_, long jarg2);
	public final static native long new_SharePageResult();
	public final static native void delete_SharePageResult(long jarg1);
	/**
	 * createDefaultUser has a two-byte-array form and a one-byte-array form.
	 */
	public final static native long SharePageUser_createDefaultUser__SWIG_0(byte[] jarg1, byte[] jarg2);
	public final static native long SharePageUser_createDefaultUser__SWIG_1(byte[] jarg1);
	public final static native byte[] SharePageUser_email(long jarg1, SharePageUser jarg1_);
	public final static native boolean SharePageUser_isValid(long jarg1, SharePageUser jarg1_);
	public final static native byte[] SharePageUser_name(long jarg1, SharePageUser jarg1_);
	public final static native void SharePageUser_setUserRight(long jarg1, SharePageUser jarg1_, int jarg2);
	public final static native int SharePageUser_userRight(long jarg1, SharePageUser jarg1_);
	public final static native long new_SharePageUser__SWIG_0(byte[] jarg1, byte[] jarg2);
	public final static native long new_SharePageUser__SWIG_1(byte[] jarg1);
	public final static native void delete_SharePageUser(long jarg1);
	/**
	 * SharePage holds many dates as longs and text as bytes, each with a getter and setter.
	 */
	public final static native boolean SharePage_canBeMerged(long jarg1, SharePage jarg1_);
	public final static native int SharePage_compare__SWIG_0(long jarg1, SharePage jarg1_, long jarg2, SharePage jarg2_);
	public final static native int SharePage_compare__SWIG_1(long jarg1, SharePage jarg1_, long jarg2);
	public final static native long SharePage_createDeletedSharePage(byte[] jarg1);
	public final static native long SharePage_createEmptySharePage(byte[] jarg1);
	/**
	 * createRemoteSharePage takes nine arguments, including a SharePageOptions pair.
	 */
	public final static native long SharePage_createRemoteSharePage(byte[] jarg1, byte[] jarg2, long jarg3, long jarg4, byte[] jarg5, boolean jarg6, long jarg7, SharePageOptions jarg7_, byte[] jarg8);
	public final static native long SharePage_creationDate(long jarg1, SharePage jarg1_);
	public final static native long SharePage_derivedRef(long jarg1, SharePage jarg1_);
	/**
	 * equals takes either another SharePage pair or a PageKey pair.
	 */
	public final static native boolean SharePage_equals__SWIG_0(long jarg1, SharePage jarg1_, long jarg2, SharePage jarg2_);
	public final static native boolean SharePage_equals__SWIG_1(long jarg1, SharePage jarg1_, long jarg2, PageKey jarg2_);
	public final static native boolean SharePage_isDeleted(long jarg1, SharePage jarg1_);
	public final static native boolean SharePage_isPageInitialized(long jarg1, SharePage jarg1_);
	public final static native boolean SharePage_isPageUpToDate(long jarg1, SharePage jarg1_);
	public final static native boolean SharePage_isTemporaryState(long jarg1, SharePage jarg1_);
	public final static native long SharePage_lastModificationDate(long jarg1, SharePage jarg1_);
	public final static native byte[] SharePage_lastSignature(long jarg1, SharePage jarg1_);
	public final static native long SharePage_localUploadedDate(long jarg1, SharePage jarg1_);
	public final static native void SharePage_markAsOutdated(long jarg1, SharePage jarg1_);
	public final static native void SharePage_mergeWithRemote(long jarg1, SharePage jarg1_, long jarg2, SharePage jarg2_);
	public final static native long SharePage_metadataModificationDate(long jarg1, SharePage jarg1_);
	public final static native long SharePage_options(long jarg1, SharePage jarg1_);
	public final static native float SharePage_pageFileSize(long jarg1, SharePage jarg1_);
	public final static native long SharePage_pageKey(long jarg1, SharePage jarg1_);
	public final static native int SharePage_pageStateFromPageDates(long jarg1, SharePage jarg1_);
	public final static native byte[] SharePage_pageType(long jarg1, SharePage jarg1_);
	public final static native long SharePage_remoteLastModificationDate(long jarg1, SharePage jarg1_);
	public final static native long SharePage_remoteMetadataModificationDate(long jarg1, SharePage jarg1_);
	public final static native byte[] SharePage_remoteSignature(long jarg1, SharePage jarg1_);
	public final static native byte[] SharePage_remoteStatus(long jarg1, SharePage jarg1_);
	public final static native long SharePage_remoteUploadedDate(long jarg1, SharePage jarg1_);
	public final static native void SharePage_resetPageKey(long jarg1, SharePage jarg1_, long jarg2, PageKey jarg2_);
	public final static native void SharePage_setCreationDate(long jarg1, SharePage jarg1_, long jarg2);
	public final static native void SharePage_setIsDeleted(long jarg1, SharePage jarg1_, boolean jarg2);
	public final static native void SharePage_setLastModificationDate(long jarg1, SharePage jarg1_, long jarg2);
	public final static native void SharePage_setLocalUploadedDate(long jarg1, SharePage jarg1_, long jarg2);
	public final static native void SharePage_setMetadataModificationDate(long jarg1, SharePage jarg1_, long jarg2);
	public final static native void SharePage_setOptions(long jarg1, SharePage jarg1_, long jarg2, SharePageOptions jarg2_);
	public final static native void SharePage_setPageFileSize(long jarg1, SharePage jarg1_, float jarg2);
	public final static native void SharePage_setPageType(long jarg1, SharePage jarg1_, byte[] jarg2);
	public final static native void SharePage_setRemoteLastModificationDate(long jarg1, SharePage jarg1_, long jarg2);
	public final static native void SharePage_setRemoteMetadataModificationDate(long jarg1, SharePage jarg1_, long jarg2);
	/**
	 * Unlike the other setters, setRemoteSignature returns bytes.
	 */
	public final static native byte[] SharePage_setRemoteSignature(long jarg1, SharePage jarg1_, byte[] jarg2);
	public final static native void SharePage_setRemoteStatus(long jarg1, SharePage jarg1_, byte[] jarg2);
	public final static native void SharePage_setRemoteUploadedDate(long jarg1, SharePage jarg1_, long jarg2);
	public final static native void SharePage_setSharedLink(long jarg1, SharePage jarg1_, byte[] jarg2);
	public final static native void SharePage_setState(long jarg1, SharePage jarg1_, int jarg2);
	public final static native void SharePage_setTitle(long jarg1, SharePage jarg1_, byte[] jarg2);
	public final static native void SharePage_setUploadProgress(long jarg1, SharePage jarg1_, float jarg2);
	public final static native byte[] SharePage_sharedLink(long jarg1, SharePage jarg1_);
	public final static native byte[] SharePage_signature(long jarg1, SharePage jarg1_);
	public final static native int SharePage_state(long jarg1, SharePage jarg1_);
	public final static native byte[] SharePage_title(long jarg1, SharePage jarg1_);
	public final static native boolean SharePage_updateAfterUpload(long jarg1, SharePage jarg1_, long jarg2, SharePageResult jarg2_);
	public final static native boolean SharePage_updateFromPageInfo(long jarg1, SharePage jarg1_, long jarg2, Page jarg2_);
	public final static native float SharePage_uploadProgress(long jarg1, SharePage jarg1_);
	public final static native byte[] SharePage_uuid(long jarg1, SharePage jarg1_);
	public final static native long new_SharePage(long jarg1, PageKey jarg1_);
	public final static native void delete_SharePage(long jarg1);
	/**
	 * SyncEventSet holds three SyncEvent fields set through pairs.
	 */
	public final static native long SyncEventSet_cloud_get(long jarg1, SyncEventSet jarg1_);
	public final static native void SyncEventSet_cloud_set(long jarg1, SyncEventSet jarg1_, long jarg2, SyncEvent jarg2_);
	public final static native long SyncEventSet_local_get(long jarg1, SyncEventSet jarg1_);
	public final static native void SyncEventSet_local_set(long jarg1, SyncEventSet jarg1_, long jarg2, SyncEvent jarg2_);
	public final static native long SyncEventSet_merged_get(long jarg1, SyncEventSet jarg1_);
	public final static native void SyncEventSet_merged_set(long jarg1, SyncEventSet jarg1_, long jarg2, SyncEvent jarg2_);
	public final static native long new_SyncEventSet();
	public final static native void delete_SyncEventSet(long jarg1);
	/**
	 * SyncEvent.Attachment holds an int count and two byte arrays.
	 */
	public final static native int SyncEvent_Attachment_referenceCount_get(long jarg1, SyncEvent.Attachment jarg1_);
	public final static native void SyncEvent_Attachment_referenceCount_set(long jarg1, SyncEvent.Attachment jarg1_, int jarg2);
	public final static native byte[] SyncEvent_Attachment_url_get(long jarg1, SyncEvent.Attachment jarg1_);
	public final static native void SyncEvent_Attachment_url_set(long jarg1, SyncEvent.Attachment jarg1_, byte[] jarg2);
	public final static native byte[] SyncEvent_Attachment_uuid_get(long jarg1, SyncEvent.Attachment jarg1_);
	public final static native void SyncEvent_Attachment_uuid_set(long jarg1, SyncEvent.Attachment jarg1_, byte[] jarg2);
	public final static native long new_SyncEvent_Attachment__SWIG_0();
	public final static native long new_SyncEvent_Attachment__SWIG_1(byte[] jarg1, byte[] jarg2, int jarg3);
	public final static native void delete_SyncEvent_Attachment(long jarg1);
	/**
	 * SWIGUpcast converts a SyncEvent.Content address into the address of its base type, so the
	 * same native object can be passed where the base is expected.
	 */
	public final static native long SyncEvent_Content_SWIGUpcast(long jarg1);
	public final static native int SyncEvent_Content_origin_get(long jarg1, SyncEvent.Content jarg1_);
	public final static native void SyncEvent_Content_origin_set(long jarg1, SyncEvent.Content jarg1_, int jarg2);
	public final static native long new_SyncEvent_Content__SWIG_0();
	public final static native long new_SyncEvent_Content__SWIG_1(long jarg1, ContentInfo.Rev jarg1_, long jarg2, ContentInfo.Rev jarg2_, byte[] jarg3, byte[] jarg4, int jarg5);
	public final static native long new_SyncEvent_Content__SWIG_2(long jarg1, ContentInfo jarg1_, int jarg2);
	public final static native void delete_SyncEvent_Content(long jarg1);
	public final static native byte[] SyncEvent_Metadata_key_get(long jarg1, SyncEvent.Metadata jarg1_);
	public final static native void SyncEvent_Metadata_key_set(long jarg1, SyncEvent.Metadata jarg1_, byte[] jarg2);
	public final static native int SyncEvent_Metadata_origin_get(long jarg1, SyncEvent.Metadata jarg1_);
	public final static native void SyncEvent_Metadata_origin_set(long jarg1, SyncEvent.Metadata jarg1_, int jarg2);
	public final static native long SyncEvent_Metadata_timestamp_get(long jarg1, SyncEvent.Metadata jarg1_);
	public final static native void SyncEvent_Metadata_timestamp_set(long jarg1, SyncEvent.Metadata jarg1_, long jarg2);
	public final static native byte[] SyncEvent_Metadata_value_get(long jarg1, SyncEvent.Metadata jarg1_);
	public final static native void SyncEvent_Metadata_value_set(long jarg1, SyncEvent.Metadata jarg1_, byte[] jarg2);
	public final static native long new_SyncEvent_Metadata__SWIG_0();
	public final static native long new_SyncEvent_Metadata__SWIG_1(byte[] jarg1, byte[] jarg2, long jarg3, int jarg4);
	public final static native void delete_SyncEvent_Metadata(long jarg1);
	/**
	 * Parent's childIndex is a double, unlike the int indices in MoveInfo.
	 */
	public final static native double SyncEvent_Parent_childIndex_get(long jarg1, SyncEvent.Parent jarg1_);
	public final static native void SyncEvent_Parent_childIndex_set(long jarg1, SyncEvent.Parent jarg1_, double jarg2);
	public final static native int SyncEvent_Parent_origin_get(long jarg1, SyncEvent.Parent jarg1_);
	public final static native void SyncEvent_Parent_origin_set(long jarg1, SyncEvent.Parent jarg1_, int jarg2);
	public final static native long SyncEvent_Parent_rowid_get(long jarg1, SyncEvent.Parent jarg1_);
	public final static native void SyncEvent_Parent_rowid_set(long jarg1, SyncEvent.Parent jarg1_, long jarg2);
	public final static native long SyncEvent_Parent_timestamp_get(long jarg1, SyncEvent.Parent jarg1_);
	public final static native void SyncEvent_Parent_timestamp_set(long jarg1, SyncEvent.Parent jarg1_, long jarg2);
	public final static native byte[] SyncEvent_Parent_uuid_get(long jarg1, SyncEvent.Parent jarg1_);
	public final static native void SyncEvent_Parent_uuid_set(long jarg1, SyncEvent.Parent jarg1_, byte[] jarg2);
	public final static native long new_SyncEvent_Parent__SWIG_0();
	public final static native long new_SyncEvent_Parent__SWIG_1(long jarg1, byte[] jarg2, double jarg3, long jarg4, int jarg5);
	public final static native void delete_SyncEvent_Parent(long jarg1);
	/**
	 * SyncEvent.Trash holds an origin int, a state int and a timestamp long.
	 */
	public final static native int SyncEvent_Trash_origin_get(long jarg1, SyncEvent.Trash jarg1_);
	public final static native void SyncEvent_Trash_origin_set(long jarg1, SyncEvent.Trash jarg1_, int jarg2);
	public final static native int SyncEvent_Trash_state_get(long jarg1, SyncEvent.Trash jarg1_);
	public final static native void SyncEvent_Trash_state_set(long jarg1, SyncEvent.Trash jarg1_, int jarg2);
	public final static native long SyncEvent_Trash_timestamp_get(long jarg1, SyncEvent.Trash jarg1_);
	public final static native void SyncEvent_Trash_timestamp_set(long jarg1, SyncEvent.Trash jarg1_, long jarg2);
	public final static native long new_SyncEvent_Trash__SWIG_0();
	public final static native long new_SyncEvent_Trash__SWIG_1(int jarg1, long jarg2, int jarg3);
	public final static native void delete_SyncEvent_Trash(long jarg1);
	/**
	 * SyncEvent holds attachments, metadata and object as bare longs, and content, parent and
	 * trash through pairs.
	 */
	public final static native long SyncEvent_attachments_get(long jarg1, SyncEvent jarg1_);
	public final static native void SyncEvent_attachments_set(long jarg1, SyncEvent jarg1_, long jarg2);
	public final static native long SyncEvent_content_get(long jarg1, SyncEvent jarg1_);
	public final static native void SyncEvent_content_set(long jarg1, SyncEvent jarg1_, long jarg2, SyncEvent.Content jarg2_);
	public final static native long SyncEvent_metadata_get(long jarg1, SyncEvent jarg1_);
	public final static native void SyncEvent_metadata_set(long jarg1, SyncEvent jarg1_, long jarg2);
	public final static native long SyncEvent_object_get(long jarg1, SyncEvent jarg1_);
	public final static native void SyncEvent_object_set(long jarg1, SyncEvent jarg1_, long jarg2);
	public final static native long SyncEvent_parent_get(long jarg1, SyncEvent jarg1_);
	public final static native void SyncEvent_parent_set(long jarg1, SyncEvent jarg1_, long jarg2, SyncEvent.Parent jarg2_);
	/**
	 * setOrigin takes an int, separate from the origin fields in the nested types.
	 */
	public final static native void SyncEvent_setOrigin(long jarg1, SyncEvent jarg1_, int jarg2);
	public final static native long SyncEvent_timestamp_get(long jarg1, SyncEvent jarg1_);
	public final static native void SyncEvent_timestamp_set(long jarg1, SyncEvent jarg1_, long jarg2);
	public final static native long SyncEvent_trash_get(long jarg1, SyncEvent jarg1_);
	public final static native void SyncEvent_trash_set(long jarg1, SyncEvent jarg1_, long jarg2, SyncEvent.Trash jarg2_);
	public final static native int SyncEvent_type_get(long jarg1, SyncEvent jarg1_);
	public final static native void SyncEvent_type_set(long jarg1, SyncEvent jarg1_, int jarg2);
	/**
	 * valid is a member call with no setter.
	 */
	public final static native boolean SyncEvent_valid(long jarg1, SyncEvent jarg1_);
	public final static native long new_SyncEvent();
	public final static native void delete_SyncEvent(long jarg1);
	/**
	 * Both label getters are static and return long addresses.
	 */
	public final static native long SyncStateCauseLabels_get();
	public final static native long SyncStateLabels_get();
	/**
	 * SyncStateWithCauses holds a causes bare long and a syncState int; constructors take an int
	 * alone, two ints, or an int and a long.
	 */
	public final static native long SyncStateWithCauses_causes_get(long jarg1, SyncStateWithCauses jarg1_);
	public final static native void SyncStateWithCauses_causes_set(long jarg1, SyncStateWithCauses jarg1_, long jarg2);
	public final static native int SyncStateWithCauses_syncState_get(long jarg1, SyncStateWithCauses jarg1_);
	public final static native void SyncStateWithCauses_syncState_set(long jarg1, SyncStateWithCauses jarg1_, int jarg2);
	public final static native long new_SyncStateWithCauses__SWIG_0(int jarg1);
	public final static native long new_SyncStateWithCauses__SWIG_1(int jarg1, int jarg2);
	public final static native long new_SyncStateWithCauses__SWIG_2(int jarg1, long jarg2);
	/**
	 * Releases a SyncStateWithCauses; after this the address must not be passed again.
	 */
	public final static native void delete_SyncStateWithCauses(long jarg1);
}
