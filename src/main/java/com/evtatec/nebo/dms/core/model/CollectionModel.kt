/*
 * Holds one collection and its folder models in a list kept in name order, and serves as a parent
 * row for an expandable list, with its children taken from that same list. Each constructor fills
 * the list through the folderModels setter, which sorts it. addNotebookItem sorts again after each
 * insert. Equality and hashing use only collectionKey, while ordering compares names with the
 * locale collator, so two distinct collections may compare as 0.
 */
package com.evtatec.nebo.dms.core.model

import com.bignerdranch.expandablerecyclerview.model.Parent
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.dms.Collection
import java.text.Collator

@Suppress("unused", "unused_parameter")
class CollectionModel : Comparable<CollectionModel?>, Parent<FolderModel> {
    companion object {
        /**
         * Returns a new model whose folder list is separate from the source's, so adding or
         * removing folders on one does not affect the other.
         */
        @JvmStatic
        fun copy(collectionModel: CollectionModel) =
            CollectionModel(collectionModel)
    }

    val collectionKey: CollectionKey
    var isExpanded: Boolean
    var isSearch: Boolean
    val name: String
    // Assigning replaces the content of the existing list and keeps it sorted.
    private var folderModels: MutableList<FolderModel> = mutableListOf()
        set(value) {
            // Clearing first means the assigned list must not be this field itself. Both
            // constructors pass a fresh toMutableList copy.
            field.clear()
            field.addAll(value)
            field.sort()
        }
    /**
     * Returns the live backing list, not a copy. Items added through it skip the sort that
     * addNotebookItem applies.
     */
    val folders
        get() = folderModels
    val isTrashed: Boolean

    private constructor(collectionModel: CollectionModel) {
        collectionKey = collectionModel.collectionKey
        name = collectionModel.name
        folderModels = collectionModel.folderModels.toMutableList()
        isExpanded = collectionModel.isExpanded
        isSearch = collectionModel.isSearch
        isTrashed = collectionModel.isTrashed
    }

    @JvmOverloads
    constructor(
        collection: Collection,
        children: List<FolderModel>,
        hasTrashedChildren: Boolean = false
    ) {
        collectionKey = collection.key
        name = collection.name
        folderModels = children.toMutableList()
        // Expansion follows the trash state. A collection that is trashed, or holds trashed
        // children, starts expanded and is flagged trashed.
        isExpanded = collection.isTrashed || hasTrashedChildren
        isSearch = false
        isTrashed = collection.isTrashed || hasTrashedChildren
    }

    fun clearNotebooks() {
        folderModels.clear()
    }

    fun getFolder(index: Int): FolderModel? =
        folderModels.getOrNull(index)

    fun getFolder(notebookKey: NotebookKey?) =
        folderModels.find { it.notebookKey == notebookKey }

    val notebookCount
        get() = folderModels.size

    fun isEmpty(): Boolean {
        return folderModels.isEmpty()
    }

    fun addNotebookItem(folderModel: FolderModel?): Int {
        // Returns -1 for null or for a folder whose notebookKey is already present. Otherwise it
        // adds, re-sorts and returns the new position. Example: [Alpha, Delta] plus Beta becomes
        // [Alpha, Beta, Delta] and returns 1.
        return folderModel
            ?.takeIf { !folderModels.contains(it) }
            ?.let {
                folderModels.add(it)
                folderModels.sort()
                folderModels.indexOf(it)
            } ?: -1
    }

    fun removeFolderItem(folderModel: FolderModel?) {
        folderModel?.let {
            // Matches by notebookKey through FolderModel.equals, so any model with the same key is
            // removed. Null is ignored.
            folderModels.remove(it)
        }
    }

    override fun compareTo(other: CollectionModel?): Int {
        // A null other counts as smaller, so non-null models sort after null.
        if (other == null) return 1
        return Collator.getInstance().compare(name, other.name)
    }

    override fun hashCode(): Int {
        return collectionKey.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return collectionKey == (other as? CollectionModel)?.collectionKey
    }

    override fun toString(): String {
        return name
    }

    @Deprecated("this is part of the {@link Parent} UI data model and shouldn't exposed by business logic model.")
    override fun getChildList() = folders

    @Deprecated("this is part of the {@link Parent} UI data model and shouldn't exposed by business logic model.")
    override fun isInitiallyExpanded() = isExpanded

    @Deprecated("this is part of the {@link Parent} UI data model and shouldn't exposed by business logic model.")
    override fun getKey(): String = collectionKey.serialize()
}
