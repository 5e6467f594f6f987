/*
 * Rows of the folder list: a folder with cover, cloud-sync, search and selection data, or a
 * collection header; each row derives its string key from its own key.
 */
package com.evtatec.nebo.dms.ui

import com.evtatec.nebo.common.OngoingProgress
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey

sealed interface DmsListItem {
    /**
     * The prefixes keep folder and header keys apart even if both serialize to the same text.
     */
    val stableKey: String

    data class FolderItem(
        val notebookKey: NotebookKey,
        val collectionKey: CollectionKey,
        val name: String,
        val coverColor: Int,
        val coverIconRes: Int,
        val isOpened: Boolean,
        val isSupported: Boolean,
        val isTrashed: Boolean,
        val cloudIconRes: Int,
        val isCloudStateVisible: Boolean,
        val isCloudStateEnabled: Boolean,
        val isProgressVisible: Boolean,
        val syncProgress: OngoingProgress?,
        val isCancelVisible: Boolean,
        val searchCount: Int,
        val selectionState: SelectionState,
    ) : DmsListItem {
        /**
         * Built from the notebook key alone, so name, progress or selection changes keep the key.
         */
        override val stableKey: String
            get() = "folder:${notebookKey.serialize()}"
    }

    data class CollectionHeader(
        val collectionKey: CollectionKey,
        val name: String,
        val isExpanded: Boolean,
        val isEmpty: Boolean,
        val isSearch: Boolean,
    ) : DmsListItem {
        /**
         * Depends only on the collection key, so expanding a header keeps its key.
         */
        override val stableKey: String
            get() = "col:${collectionKey.serialize()}"
    }
}
