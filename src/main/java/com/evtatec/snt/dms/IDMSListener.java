/*
 * Callback interface for changes to collections, notebooks and pages: key resets, renames,
 * updates, deletions, moves, trash and restore. It also covers sync and refresh progress,
 * cancellation, conflicting page copies and log messages. An implementer must provide every
 * method, including both overloads of pageUUIDReset, pageDeleted and pageMoved.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;

import java.util.List;

public interface IDMSListener {
  void dmsSyncStateChanged(DMSSyncState state, int numberOfNotebooksToSync, boolean isTriggeredByUser);

  void collectionUUIDReset(CollectionKey oldCollectionKey, CollectionKey newCollectionKey);

  void collectionsRenamed(List<CollectionKey> collectionKeys);

  void collectionsUpdated(List<CollectionKey> collectionKeys);

  /**
   * The keys of the deleted collection's notebooks and pages come in the same call, so dependents
   * can be dropped without further lookups.
   */
  void collectionDeleted(CollectionKey collectionKey, List<NotebookKey> notebookKeys, List<PageKey> pageKeys);

  void notebookUUIDReset(NotebookKey oldNotebookKey, NotebookKey newNotebookKey, CollectionKey collectionKey);

  void notebookDeleted(NotebookKey notebookKey, CollectionKey collectionKey, List<PageKey> pageKeys);

  void notebooksRenamed(List<NotebookKey> notebookKeys);

  void notebooksUpdated(List<NotebookKey> notebookKeys);

  void notebookMoved(CollectionKey collectionKey, NotebookKey notebookKey);

  void pageUUIDReset(PageKey oldPageKey, PageKey newPageKey, NotebookKey notebookKey);

  /**
   * Overload for a page whose parent is another page rather than a notebook.
   */
  void pageUUIDReset(PageKey oldPageKey, PageKey newPageKey, PageKey parentPageKey);

  void pageDeleted(PageKey pageKey, NotebookKey notebookKey);

  /**
   * Overload for deleting a page whose parent is another page.
   */
  void pageDeleted(PageKey pageKey, PageKey parentPageKey);

  void pageContentChanged(PageKey pageKey);

  void pagesRenamed(List<PageKey> pageKeys);

  void pagesUpdated(List<PageKey> pageKeys);

  void pageMoved(NotebookKey notebookKey, PageKey pageKey);

  /**
   * Overload whose destination is another page, targetPageKey, instead of a notebook.
   */
  void pageMoved(PageKey targetPageKey, PageKey pageKey);

  void trashed(List<CollectionKey> trashedCollectionKeys, List<NotebookKey> trashedNotebookKeys, List<PageKey> trashedPageKeys);

  void restored(List<CollectionKey> restoredCollectionKeys, List<NotebookKey> restoredNotebookKeys, List<PageKey> restoredPageKeys);

  /**
   * Nothing here requires totalCount to be nonzero, so an implementer computing a ratio must guard
   * against zero; the same holds for the progress pairs below.
   */
  void notebookSyncProgress(NotebookKey notebookKey, int transferredCount, int totalCount);

  void notebookSyncCanceled(NotebookKey notebookKey);

  void syncPrepareProgress(int progress, int total);

  void syncProgress(int progress, int total);

  void syncCanceled();

  void refreshProgress(int progress, int total);

  void refreshCanceled();

  void conflictedPageCopies(List<PageKey> list, List<PageKey> list2);

  void log(String message, DMSLogLevel dmsFsLogLevel);
}
