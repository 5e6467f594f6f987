/*
 * Locates notebooks inside a two-level list of collections and removes one, returning the
 * positions that changed. deleteNotebook first asks getChildPosition for the position before
 * removal. It then finds and removes the matching folder from its collection, so the two searches
 * must agree on which entry matches.
 */
package com.evtatec.nebo.dms.core;

import com.evtatec.nebo.dms.core.model.CollectionModel;
import com.evtatec.nebo.dms.core.model.FolderModel;
import com.evtatec.snt.core.NotebookKey;

import java.util.ArrayList;
import java.util.List;

public abstract class CollectionItemsHelper {
    /**
     * Indexes into the array of lists returned by deleteNotebook.
     */
    public static final int POSITION_WHERE_ADD_HAPPENED = 0;
    public static final int POSITION_WHERE_DELETE_HAPPENED = 1;
    public static final int POSITION_WHERE_UPDATE_HAPPENED = 2;
    /**
     * Indexes into the two-element arrays returned by getChildPosition.
     */
    public static final int PARENT_POSITION_INDEX = 0;
    public static final int CHILD_POSITION_INDEX = 1;
    public static final int INFO_POSITION_COUNT = 2;

    /**
     * Return parent and child position of notebookKey, or {-1, -1} if not found.
     *
     * @param collectionList
     * @param notebookKey
     * @return {parentPosition, childPosition}
     */
    public static int[] getChildPosition(List<CollectionModel> collectionList, NotebookKey notebookKey) {
        // Example: collections [A: x, y] and [B: z] with key z give parent 1, child 0; the search
        // stops at the first match.
        int[] position = new int[INFO_POSITION_COUNT];

        if (notebookKey == null) {
            position[PARENT_POSITION_INDEX] = -1;
            position[CHILD_POSITION_INDEX] = -1;
            return position;
        }
        boolean found = false;
        int parentPostion = 0;
        int childPostion = 0;

        for (CollectionModel collection : collectionList) {
            childPostion = 0;
            for (FolderModel childNotebook : collection.getChildList()) {
                if (notebookKey.equals(childNotebook.getNotebookKey())) {
                    found = true;
                }
                // The child counter is not advanced on the match, so it ends at the found index. A
                // key found in no collection leaves found false, and the -1 pair is returned.
                if (found) {
                    break;
                }
                childPostion++;
            }
            if (found) {
                break;
            }
            parentPostion++;
        }

        if (found) {
            position[PARENT_POSITION_INDEX] = parentPostion;
            position[CHILD_POSITION_INDEX] = childPostion;
            return position;
        }
        position[PARENT_POSITION_INDEX] = -1;
        position[CHILD_POSITION_INDEX] = -1;
        return position;
    }

    /**
     * @param collectionList
     * @param notebookKey
     * @return lists of added, deleted and updated positions, indexed by the POSITION_WHERE_* constants
     */
    public static ArrayList<int[]>[] deleteNotebook(List<CollectionModel> collectionList, NotebookKey notebookKey) {
        // A raw array because Java cannot create an array of a generic ArrayList type; each slot
        // is assigned below.
        ArrayList[] changedPositions = new ArrayList[3];
        ArrayList<int[]> addedPositions = new ArrayList<>();
        ArrayList<int[]> deletedPositions = new ArrayList<>();
        ArrayList<int[]> changePositions = new ArrayList<>();

        FolderModel deletedNoteBook = null;
        CollectionModel updatedCollection = null;

        // Taken before removal, so the indices describe where the notebook was.
        int[] actualPosition = getChildPosition(collectionList, notebookKey);
        for (CollectionModel collection : collectionList) {
            for (FolderModel noteBook : collection.getChildList()) {
                if (noteBook.getNotebookKey().equals(notebookKey)) {
                    deletedNoteBook = noteBook;
                    updatedCollection = collection;
                    break;
                }
            }
            if (deletedNoteBook != null) {
                break;
            }
        }

        // If no notebook matches, nothing is removed and all three lists come back empty.
        if (updatedCollection != null) {
            updatedCollection.removeFolderItem(deletedNoteBook);

            // When the removal empties the collection, the reported child index is 0 rather than
            // the removed one. The added and updated lists stay empty in every case.
            if (updatedCollection.isEmpty()) {

                deletedPositions.add(new int[]{actualPosition[0], 0});
            } else {
                deletedPositions.add(new int[]{actualPosition[0], actualPosition[1]});

            }
        }

        changedPositions[POSITION_WHERE_DELETE_HAPPENED] = deletedPositions;
        changedPositions[POSITION_WHERE_ADD_HAPPENED] = addedPositions;
        changedPositions[POSITION_WHERE_UPDATE_HAPPENED] = changePositions;
        return changedPositions;

    }


}
