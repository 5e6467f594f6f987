/*
 * Exposes a native view model through a long handle, and each method forwards one notification to
 * a matching NeboDMSJNI call. The notifications cover renames, updates, moves, deletions, trash
 * and restore, progress, cancellation and sync state. Key arguments go out as their handles
 * together with their Java objects. Java lists of keys are first wrapped in SWIGVector containers,
 * and enums go out as their int codes. Handle ownership, getCPtr and delete follow the same rules
 * as the other wrappers, and the no-argument constructor creates a new owned native view model.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.core.SWIGVectorCollectionKey;
import com.evtatec.snt.core.SWIGVectorNotebookKey;
import com.evtatec.snt.core.SWIGVectorPageKey;

import java.util.List;

/*
 * =============================================================================
 * DMSViewModel
 * =============================================================================
 */
public class DMSViewModel//
{
	/**
	 * cMemoryOwn decides whether delete releases the native view model. Pass false when wrapping a
	 * handle that something else releases.
	 */
	public DMSViewModel(final long cPtr, final boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(final DMSViewModel obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize()
	{
		delete();
	}

	/**
	 * Synchronized and idempotent: the own flag is cleared before the release and the handle is
	 * zeroed after it, so repeated calls or a later finalize do nothing more.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				NeboDMSJNI.delete_DMSViewModel(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * message and logLevel must both be non-null, since getBytes and swigValue are called on them.
	 * The level travels as its code: INFO 0, WARNING 1, ERR 2.
	 */
	public void log(String message, DMSLogLevel logLevel)
	{
		NeboDMSJNI.DMSViewModel_log(swigCPtr, this, message.getBytes(), logLevel.swigValue());
	}

	/* Errors created by the DMS */
	public SWIGTYPE_p_std__vectorT_snt__dms__cloudIntegrationTest__DMSError_t errors()
	{
		// Each call builds a new wrapper around the handle the native side returns, passing true
		// as its second argument, so two calls give separate Java objects.
		return new SWIGTYPE_p_std__vectorT_snt__dms__cloudIntegrationTest__DMSError_t(NeboDMSJNI.DMSViewModel_errors(swigCPtr, this), true);
	}

	public void clearErrors()
	{
		NeboDMSJNI.DMSViewModel_clearErrors(swigCPtr, this);
	}

	/**
	 * Each list is wrapped in a vector object before the call. The wrappers are passed next to
	 * their handles, which keeps them reachable until the native call returns.
	 */
	public void collectionDeleted(CollectionKey collectionKey, List<NotebookKey> notebookKeys, List<PageKey> pageKeys)
	{
		SWIGVectorNotebookKey vectorNotebookKeys = new SWIGVectorNotebookKey(notebookKeys);
		SWIGVectorPageKey vectorPageKeys = new SWIGVectorPageKey(pageKeys);
		NeboDMSJNI.DMSViewModel_collectionDeleted(swigCPtr, this, CollectionKey.getCPtr(collectionKey), collectionKey, SWIGVectorNotebookKey.getCPtr(vectorNotebookKeys), vectorNotebookKeys, SWIGVectorPageKey.getCPtr(vectorPageKeys), vectorPageKeys);
	}

	/**
	 * Both keys go out as handle plus object, old key first.
	 */
	public void collectionUUIDReset(CollectionKey oldCollectionKey, CollectionKey newCollectionKey)
	{
		NeboDMSJNI.DMSViewModel_collectionUUIDReset(swigCPtr, this, CollectionKey.getCPtr(oldCollectionKey), oldCollectionKey, CollectionKey.getCPtr(newCollectionKey), newCollectionKey);
	}

	public void collectionsRenamed(List<CollectionKey> collectionKeys)
	{
		SWIGVectorCollectionKey vectorCollectionKeys = new SWIGVectorCollectionKey(collectionKeys);
		NeboDMSJNI.DMSViewModel_collectionsRenamed(swigCPtr, this, SWIGVectorCollectionKey.getCPtr(vectorCollectionKeys), vectorCollectionKeys);
	}

	public void collectionsUpdated(List<CollectionKey> collectionKeys)
	{
		SWIGVectorCollectionKey vectorCollectionKeys = new SWIGVectorCollectionKey(collectionKeys);
		NeboDMSJNI.DMSViewModel_collectionsUpdated(swigCPtr, this, SWIGVectorCollectionKey.getCPtr(vectorCollectionKeys), vectorCollectionKeys);
	}

	public void notebookDeleted(NotebookKey notebookKey, CollectionKey collectionKey, List<PageKey> pageKeys)
	{
		SWIGVectorPageKey vectorPageKeys = new SWIGVectorPageKey(pageKeys);
		NeboDMSJNI.DMSViewModel_notebookDeleted(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, CollectionKey.getCPtr(collectionKey), collectionKey, SWIGVectorPageKey.getCPtr(vectorPageKeys), vectorPageKeys);
	}

	public void notebookMoved(CollectionKey oldCollectionKey, NotebookKey newNotebookKey)
	{
		NeboDMSJNI.DMSViewModel_notebookMoved(swigCPtr, this, CollectionKey.getCPtr(oldCollectionKey), oldCollectionKey, NotebookKey.getCPtr(newNotebookKey), newNotebookKey);
	}

	public void notebookUUIDReset(NotebookKey oldNotebookKey, NotebookKey newNotebookKey, CollectionKey collectionKey)
	{
		NeboDMSJNI.DMSViewModel_notebookUUIDReset(swigCPtr, this, NotebookKey.getCPtr(oldNotebookKey), oldNotebookKey, NotebookKey.getCPtr(newNotebookKey), newNotebookKey, CollectionKey.getCPtr(collectionKey), collectionKey);
	}

	public void notebooksRenamed(List<NotebookKey> notebookKeys)
	{
		SWIGVectorNotebookKey vectorNotebookKeys = new SWIGVectorNotebookKey(notebookKeys);
		NeboDMSJNI.DMSViewModel_notebooksRenamed(swigCPtr, this, SWIGVectorNotebookKey.getCPtr(vectorNotebookKeys), vectorNotebookKeys);
	}

	public void notebooksUpdated(List<NotebookKey> notebookKeys)
	{
		SWIGVectorNotebookKey vectorNotebookKeys = new SWIGVectorNotebookKey(notebookKeys);
		NeboDMSJNI.DMSViewModel_notebooksUpdated(swigCPtr, this, SWIGVectorNotebookKey.getCPtr(vectorNotebookKeys), vectorNotebookKeys);
	}

	/**
	 * The overloads differ only in the second parameter's type, which selects a separate native
	 * entry. A bare null there matches both and does not compile, so a cast is needed to choose.
	 */
	public void pageDeleted(PageKey pageKey, NotebookKey notebookKey)
	{
		NeboDMSJNI.DMSViewModel_pageDeleted__SWIG_0(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, NotebookKey.getCPtr(notebookKey), notebookKey);
	}

	public void pageDeleted(PageKey pageKey, PageKey parentPageKey)
	{
		NeboDMSJNI.DMSViewModel_pageDeleted__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, PageKey.getCPtr(parentPageKey), parentPageKey);
	}

	/**
	 * Same dispatch as pageDeleted: the static type of the first argument, NotebookKey or PageKey,
	 * chooses the native entry.
	 */
	public void pageMoved(NotebookKey notebookKey, PageKey pageKey)
	{
		NeboDMSJNI.DMSViewModel_pageMoved__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, PageKey.getCPtr(pageKey), pageKey);
	}

	public void pageMoved(PageKey oldPageKey, PageKey newPageKey)
	{
		NeboDMSJNI.DMSViewModel_pageMoved__SWIG_1(swigCPtr, this, PageKey.getCPtr(oldPageKey), oldPageKey, PageKey.getCPtr(newPageKey), newPageKey);
	}

	/**
	 * The type of the third argument picks the native entry, and the old and new keys are passed
	 * in that order.
	 */
	public void pageUUIDReset(PageKey oldPageKey, PageKey newPageKey, NotebookKey notebookKey)
	{
		NeboDMSJNI.DMSViewModel_pageUUIDReset__SWIG_0(swigCPtr, this, PageKey.getCPtr(oldPageKey), oldPageKey, PageKey.getCPtr(newPageKey), newPageKey, NotebookKey.getCPtr(notebookKey), notebookKey);
	}

	public void pageUUIDReset(PageKey oldPageKey, PageKey newPageKey, PageKey parentPageKey)
	{
		NeboDMSJNI.DMSViewModel_pageUUIDReset__SWIG_1(swigCPtr, this, PageKey.getCPtr(oldPageKey), oldPageKey, PageKey.getCPtr(newPageKey), newPageKey, PageKey.getCPtr(parentPageKey), parentPageKey);
	}

	public void pagesRenamed(List<PageKey> pageKeys)
	{
		SWIGVectorPageKey vectorPageKeys = new SWIGVectorPageKey(pageKeys);
		NeboDMSJNI.DMSViewModel_pagesRenamed(swigCPtr, this, SWIGVectorPageKey.getCPtr(vectorPageKeys), vectorPageKeys);
	}

	public void pagesUpdated(List<PageKey> pageKeys)
	{
		SWIGVectorPageKey vectorPageKeys = new SWIGVectorPageKey(pageKeys);
		NeboDMSJNI.DMSViewModel_pagesUpdated(swigCPtr, this, SWIGVectorPageKey.getCPtr(vectorPageKeys), vectorPageKeys);
	}

	/**
	 * All three lists are wrapped before the call and travel in collection, notebook, page order;
	 * restored uses the same layout.
	 */
	public void trashed(List<CollectionKey> collectionKeys, List<NotebookKey> notebookKeys, List<PageKey> pageKeys)
	{
		SWIGVectorCollectionKey vectorCollectionKeys = new SWIGVectorCollectionKey(collectionKeys);
		SWIGVectorNotebookKey vectorNotebookKeys = new SWIGVectorNotebookKey(notebookKeys);
		SWIGVectorPageKey vectorPageKeys = new SWIGVectorPageKey(pageKeys);
		NeboDMSJNI.DMSViewModel_trashed(swigCPtr, this, SWIGVectorCollectionKey.getCPtr(vectorCollectionKeys), vectorCollectionKeys, SWIGVectorNotebookKey.getCPtr(vectorNotebookKeys), vectorNotebookKeys, SWIGVectorPageKey.getCPtr(vectorPageKeys), vectorPageKeys);
	}

	public void restored(List<CollectionKey> collectionKeys, List<NotebookKey> notebookKeys, List<PageKey> pageKeys)
	{
		SWIGVectorCollectionKey vectorCollectionKeys = new SWIGVectorCollectionKey(collectionKeys);
		SWIGVectorNotebookKey vectorNotebookKeys = new SWIGVectorNotebookKey(notebookKeys);
		SWIGVectorPageKey vectorPageKeys = new SWIGVectorPageKey(pageKeys);
		NeboDMSJNI.DMSViewModel_restored(swigCPtr, this, SWIGVectorCollectionKey.getCPtr(vectorCollectionKeys), vectorCollectionKeys, SWIGVectorNotebookKey.getCPtr(vectorNotebookKeys), vectorNotebookKeys, SWIGVectorPageKey.getCPtr(vectorPageKeys), vectorPageKeys);
	}

	/*
	 * Signal triggered by the DMS with its current refresh progress.
	 */
	public void refreshProgress(long current, long total)
	{
		// current and total are passed unchanged, and no check that current stays within total is
		// made here.
		NeboDMSJNI.DMSViewModel_refreshProgress(swigCPtr, this, current, total);
	}

	public void syncProgress(long current, long total)
	{
		NeboDMSJNI.DMSViewModel_syncProgress(swigCPtr, this, current, total);
	}

	/**
	 * Reports progress for one notebook, identified by its key handle and object, with the same
	 * current and total pair as syncProgress.
	 */
	public void notebookSyncProgress(NotebookKey notebookKey, long current, long total)
	{
		NeboDMSJNI.DMSViewModel_notebookSyncProgress(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, current, total);
	}

	public void syncCanceled()
	{
		NeboDMSJNI.DMSViewModel_syncCanceled(swigCPtr, this);
	}

	public void notebookSyncCanceled(NotebookKey notebookKey)
	{
		NeboDMSJNI.DMSViewModel_notebookSyncCanceled(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
	}

	public void refreshCanceled()
	{
		NeboDMSJNI.DMSViewModel_refreshCanceled(swigCPtr, this);
	}

	public void dmsSyncStateChanged(DMSSyncState dmsSyncState, long progress, boolean forceRefresh)
	{
		// The state goes out as its int code, for example SYNCING as 3. A null state throws
		// NullPointerException before the native call.
		NeboDMSJNI.DMSViewModel_dmsSyncStateChanged(swigCPtr, this, dmsSyncState.swigValue(), progress, forceRefresh);
	}

	/*
	 * Signal for alerting the UI of non-merged page copies.
	 */
	public void conflictedPageCopies(SWIGTYPE_p_std__vectorT_std__pairT_snt__PageKey_snt__PageKey_t_t pageCopies)
	{
		// Unlike the key arguments, only the handle of pageCopies is passed, without its Java
		// object.
		NeboDMSJNI.DMSViewModel_conflictedPageCopies(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__pairT_snt__PageKey_snt__PageKey_t_t.getCPtr(pageCopies));
	}

	public void pageContentChanged(PageKey pageKey)
	{
		NeboDMSJNI.DMSViewModel_pageContentChanged(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
	}

	public void needThumbnailUpdate(PageKey pageKey)
	{
		NeboDMSJNI.DMSViewModel_needThumbnailUpdate(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
	}

	/**
	 * Creates a new native view model owned by this wrapper, released by delete or finalize.
	 */
	public DMSViewModel()
	{
		this(NeboDMSJNI.new_DMSViewModel(), true);
	}

	/**
	 * Handle to the native view model, 0 after delete. transient excludes it from Java
	 * serialization.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
}
