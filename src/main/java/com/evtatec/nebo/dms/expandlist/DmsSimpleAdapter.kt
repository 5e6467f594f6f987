/*
 * Expandable RecyclerView adapter that shows collections as parent rows and their notebooks as
 * child rows, starting from an empty list. Parent rows use CollectionItemUIViewHolder and child
 * rows use NotebookItemUIViewHolder, and both receive the callbacks passed to the constructor. Row
 * ids come from serialized collection or notebook keys mapped through a StableIdKeyProvider. The
 * adapter listens to its own expand and collapse events so that each CollectionModel's isExpanded
 * flag tracks the list.
 */
package com.evtatec.nebo.dms.expandlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.evtatec.android.utils.StableIdKeyProvider
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.snt.core.CollectionKey

class DmsSimpleAdapter(
    private val onNotebookClicked: (FolderModel) -> Unit = {},
    private val onNotebookCoverClicked: (FolderModel) -> Unit = {},
    private val onNotebookLongClicked: (FolderModel) -> Boolean = {true},
    private val onCollectionMoreMenuClicked: ((View, CollectionKey) -> Unit)? = null
) :
    ExpandableRecyclerAdapter<CollectionModel, FolderModel, CollectionItemUIViewHolder, NotebookItemUIViewHolder>(
        emptyList()
    ), ExpandableRecyclerAdapter.ExpandCollapseListener {

    // One provider serves both kinds of row, since collection and notebook keys are serialized to
    // String before lookup.
    private val stableIds = StableIdKeyProvider<String>()

    init {
        // RecyclerView only allows this before an observer is registered, so it sits in init.
        // getItemId below supplies the ids.
        setHasStableIds(true)
        setExpandCollapseListener(this)
    }

    override fun getItemId(position: Int): Long {
        // mFlatItemList is the library's flattened list of visible rows, so position counts the
        // children of expanded parents as well as the parents.
        val flatItem = (mFlatItemList[position])
        return if (flatItem.isParent) {
            val serializedKey = flatItem.parent.collectionKey.serialize()
            stableIds.getItemId(serializedKey)
        } else {
            val serializedKey = flatItem.child.notebookKey.serialize()
            stableIds.getItemId(serializedKey)
        }
    }

    override fun onCreateParentViewHolder(
        parentViewGroup: ViewGroup,
        viewType: Int
    ): CollectionItemUIViewHolder {
        return CollectionItemUIViewHolder(parentViewGroup, onCollectionMoreMenuClicked)
    }

    override fun onCreateChildViewHolder(
        childViewGroup: ViewGroup,
        viewType: Int
    ): NotebookItemUIViewHolder {
        return NotebookItemUIViewHolder(childViewGroup)
    }

    override fun onBindParentViewHolder(
        parentViewHolder: CollectionItemUIViewHolder,
        parentPosition: Int,
        parent: CollectionModel
    ) {
        parentViewHolder.bind(parent)
    }

    override fun onBindChildViewHolder(
        childViewHolder: NotebookItemUIViewHolder,
        parentPosition: Int,
        childPosition: Int,
        child: FolderModel
    ) {
        childViewHolder.bind(child, onNotebookClicked, onNotebookCoverClicked,onNotebookLongClicked)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Detach unbinds and onViewAttachedToWindow binds again, so each attached row has its
        // listeners set.
        if (holder is CollectionItemUIViewHolder) {
            holder.unbind()
        } else if (holder is NotebookItemUIViewHolder) {
            holder.unbind()
        }
    }

    // A row reattached from the view cache is not rebound by RecyclerView, so restore its listeners here.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        val position = holder.adapterPosition
        // A holder whose row was removed or is not yet laid out has no adapter position. Returning
        // early keeps the flat list from being indexed with -1.
        if (position == RecyclerView.NO_POSITION) return
        val flatItem = mFlatItemList[position]
        // A bind happens only when the holder type and the flat item kind agree. Otherwise the
        // holder is left as it is.
        if (holder is CollectionItemUIViewHolder && flatItem.isParent) {
            holder.bind(flatItem.parent)
        } else if (holder is NotebookItemUIViewHolder && !flatItem.isParent) {
            holder.bind(flatItem.child, onNotebookClicked, onNotebookCoverClicked, onNotebookLongClicked)
        }
    }

    override fun onParentExpanded(parentPosition: Int) {
        // The state is saved in the model first, so the rebind that notifyParentChanged triggers
        // sets the highlight from it.
        getParentList()[parentPosition].isExpanded = true
        notifyParentChanged(parentPosition)
    }

    override fun onParentCollapsed(parentPosition: Int) {
        // This mirrors onParentExpanded so the flag clears before the row is rebound.
        getParentList()[parentPosition].isExpanded = false
        notifyParentChanged(parentPosition)
    }
}
