/*
 * Callback contract passed to the GDriveProvider constructor. Several methods return data to the
 * caller: the start token and file names as raw byte arrays, a GDriveChangesResult for one string
 * argument, root-space file names and notebooks. The rest report creations, deletions, moves with
 * old and new id and name plus path and time, notebook updates, sync-mode changes and action
 * lists.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;

import java.util.List;

public interface IGDriveProviderCallback {
    byte[] startToken();

    GDriveChangesResult listChanges(String arg);

    byte[] createOrFindCollection(Collection coll);

    byte[] fileNameFromId(String arg);

    List<String> listFilesAtRootSpace(String space);

    List<Notebook> listNotebooks();

    void createFileAtRoot(String name, String file);

    void createCollection(Collection collection);

    void deleteCollection(CollectionKey collection, String name);

    void deleteNotebook(NotebookKey notebook, String id);

    void moveCollection(CollectionKey collection, String name, String oldId, String oldName, String newId, String path, long time);

    void moveNotebook(NotebookKey notebook, String name, String oldId, String oldName, String newId, String path, long time);

    void notebookUpdated(Notebook notebook, NotebookAction action);

    void notebookSyncUpdated(Notebook notebook, SyncMode mode);

    void action(boolean forced, List<CloudNotebookAction> actions);
}
