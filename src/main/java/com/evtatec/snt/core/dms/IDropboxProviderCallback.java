/*
 * Callback contract for a Dropbox provider. Most methods report creations, deletions, moves with
 * old and new id, notebook updates and sync-mode changes. remoteItemsSync and listFolder instead
 * return data for a given id, as notebooks and as strings. action delivers a list of
 * CloudNotebookAction with a forced flag.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;

import java.util.List;

public interface IDropboxProviderCallback
{
  void createCollection(Collection collection);

  void deleteCollection(CollectionKey collection, String name, String id);

  void deleteNotebook(NotebookKey notebook, String name, String id);

  void moveCollection(CollectionKey collection, String name, String oldId,
                      String newId);

  void moveNotebook(NotebookKey notebook, String name, String oldId,
                    String newId);

  void notebookUpdated(Notebook notebook, NotebookAction action);

  List<Notebook> remoteItemsSync(String id);

  List<String> listFolder(String id);

  void notebookSyncUpdated(Notebook notebook, SyncMode mode);

  void action(boolean forced, List<CloudNotebookAction> actions);
}
