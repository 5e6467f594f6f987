/*
 * Listener whose methods each carry one kind of update: a sync state with an int, loaded
 * collections, an updated notebook, or lists to rename.
 */
package com.evtatec.snt.core.dms;

import java.util.List;

public interface IDMSListener
{
  void dmsSyncStateChanged(DMSSyncState state, int sync);
  void collectionsLoaded(List<Collection> collections);
  void collectionLoaded(Collection collection);
  void notebookUpdated(Notebook notebook);
  void collectionsUpdated(List<Notebook> notebooks);
  void notebooksToRename(List<Notebook> notebooks);
  void collectionsToRename(List<Collection> collections);
}
