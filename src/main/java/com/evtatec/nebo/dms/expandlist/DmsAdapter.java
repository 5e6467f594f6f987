/*
 * Drives a two-level RecyclerView list built on the ExpandableRecyclerAdapter library, with
 * collections as expandable parents and notebooks as their children. The adapter keeps its own
 * state beside the library's: selected notebook keys grouped by collection, per-notebook sync
 * progress shared with every notebook view holder, and a stable-ID provider keyed by serialized
 * keys. Selection, sync-progress and opened-state changes update that state and then refresh only
 * the affected child row through notifyNotebookChanged. Actions from view holders are forwarded to
 * the Callback. setParentList stores copies of the models, and notifyParentDataSetChanged with
 * preserved expansion rebuilds the flattened list and dispatches a DiffUtil result instead of a
 * full refresh.
 */
package com.evtatec.nebo.dms.expandlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.model.ExpandableWrapper;
import com.evtatec.android.utils.StableIdKeyProvider;
import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.core.CollectionItemsHelper;
import com.evtatec.nebo.dms.core.model.CollectionModel;
import com.evtatec.nebo.dms.core.model.FolderModel;
import com.evtatec.nebo.dms.core.model.SelectionState;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The adapter acts as its own expand/collapse listener and as the click listener passed to every
 * notebook view holder on bind.
 */
class DmsAdapter extends ExpandableRecyclerAdapter<CollectionModel, FolderModel, CollectionItemViewHolder, DmsChildItemViewHolder>
        implements ExpandableRecyclerAdapter.ExpandCollapseListener, NotebookItemViewHolder.OnNotebookClickedListener {

    /**
     * Each list level uses a single view type, and getParentViewType and getChildViewType return
     * these constants unconditionally.
     */
    private static final int PARENT_VIEW_TYPE_COLLECTION = 0;
    private static final int CHILD_VIEW_TYPE_NOTEBOOK = 1;

    private final Callback mListener;

    /**
     * Holds selected notebooks grouped by their owning collection key. removeSelectedNotebook
     * drops a collection's entry once its list empties, so an empty map means nothing is selected,
     * which isSelectionModeEnabled relies on.
     */
    private final Map<CollectionKey, List<NotebookKey>> mSelectedNotebookKeys;
    /**
     * This map is handed by reference to each NotebookItemViewHolder when it is created. Progress
     * stored by setNotebookSyncProgress is therefore visible to holders when their rows rebind.
     */
    private final Map<NotebookKey, OngoingProgress> mOngoingProgresses = new ConcurrentHashMap<>();

    /**
     * Maps serialized key strings to long IDs for getItemId; collection keys and notebook keys
     * share this one provider.
     */
    private final StableIdKeyProvider<String> mStableIds = new StableIdKeyProvider<>();

    DmsAdapter(@NonNull Callback listener) {
        // The adapter starts with an empty parent list; data arrives later through setParentList.
        super(new ArrayList<>());

        // RecyclerView only allows stable IDs to be switched on before observers are registered,
        // so this has to happen in the constructor.
        setHasStableIds(true);

        mListener = listener;
        setExpandCollapseListener(this);
        mSelectedNotebookKeys = new HashMap<>();
    }

    @NonNull
    @Override
    public CollectionItemViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        return new CollectionItemViewHolder(parentViewGroup);
    }

    @NonNull
    @Override
    public DmsChildItemViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        // With only one child view type, every child holder is a NotebookItemViewHolder that
        // shares the progress map.
        return new NotebookItemViewHolder(childViewGroup, mOngoingProgresses);
    }

    @Override
    public void onBindParentViewHolder(@NonNull CollectionItemViewHolder parentViewHolder, int parentPosition, @NonNull CollectionModel parent) {
        parentViewHolder.bind(parent);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Only collection holders receive an unbind call; notebook holders are recycled without
        // one.
        if (viewHolder instanceof CollectionItemViewHolder) {
            ((CollectionItemViewHolder) viewHolder).unbind();
        }
    }

    @Override
    public void onBindChildViewHolder(@NonNull DmsChildItemViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull FolderModel child) {
        if (childViewHolder instanceof NotebookItemViewHolder) {
            // Selection state is recomputed on every bind: NOT_SELECTABLE outside selection mode,
            // otherwise SELECTED or UNSELECTED from the selection map. The state is written onto
            // the model before the holder binds it.
            final boolean selected = containsSelectedNotebook(child.getNotebookKey());

            final SelectionState state = isSelectionModeEnabled() ?
                    (selected ? SelectionState.SELECTED : SelectionState.UNSELECTED) : SelectionState.NOT_SELECTABLE;
            child.setSelectionState(state);
            ((NotebookItemViewHolder) childViewHolder).bind(child, this, selected);
        }
    }

    @Override
    public void onParentExpanded(int parentPosition) {
        // Keeps the model's expanded flag in step with the library, because getFlatParentPosition
        // and areContentsTheSame read that flag.
        expandCollection(getParentList().get(parentPosition), true);
    }

    private void expandCollection(CollectionModel collectionParent, boolean isExpanded) {
        collectionParent.setExpanded(isExpanded);
    }

    /**
     * Expands a collection by key from code. Nothing happens when the key is unknown or the
     * collection is already expanded, and the model flag is set explicitly alongside expandParent.
     */
    void expandCollection(CollectionKey collectionKey) {
        final CollectionModel parent = getCollectionItem(collectionKey);
        if (parent != null && !parent.isExpanded()) {
            expandParent(parent);
            expandCollection(parent, true);
        }
    }

    @Override
    public void onParentCollapsed(int parentPosition) {
        expandCollection(getParentList().get(parentPosition), false);
    }

    /**
     * Counts one row per parent plus the children of every expanded parent before the match.
     * Example: parents A (expanded, 3 children) then B gives B the position 0 + 3 + 1 = 4. Returns
     * -1 when the key is absent.
     */
    public int getFlatParentPosition(@NonNull CollectionKey parentKey) {
        int parentPosition = 0;
        for (CollectionModel item : getParentList()) {
            if (item.getCollectionKey().equals(parentKey)) {
                return parentPosition;
            } else {
                if (item.isExpanded()) {
                    parentPosition += item.getChildList().size();
                }
                parentPosition++;
            }
        }
        return -1;
    }

    @VisibleForTesting
    int getFlatChildPosition(@NonNull CollectionKey collectionKey, @NonNull NotebookKey notebookKey) {
        CollectionModel collection = null;

        for (CollectionModel item : getParentList()) {
            if (item.getCollectionKey().equals(collectionKey)) {
                collection = item;
                break;
            }
        }

        if (collection == null) {
            return -1;
        }

        int parentPosition = getFlatParentPosition(collectionKey);
        if (collection.isExpanded()) {
            int index = -1;
            // The loop does not break, so with duplicate notebook keys the last match wins.
            for (int i = 0; i < collection.getChildList().size(); i++) {
                if (collection.getFolder(i).getNotebookKey().equals(notebookKey)) {
                    index = i;
                }
            }
            if (index >= 0) {
                return parentPosition + index + 1;
            } else {
                return parentPosition;
            }
        } else {
            return parentPosition;
        }
    }

    /**
     * Stores a fresh progress snapshot, replacing any earlier one for this notebook, then
     * refreshes only that notebook's row.
     */
    void setNotebookSyncProgress(@NonNull NotebookKey notebookKey, int value, int max) {
        mOngoingProgresses.put(notebookKey, new OngoingProgress(value, max));
        notifyNotebookChanged(notebookKey);
    }

    private void notifyNotebookChanged(@NonNull NotebookKey notebookKey) {
        // The array holds the parent index and the child index. A -1 in either slot means the
        // notebook was not found, and no notification is sent.
        int[] position = CollectionItemsHelper.getChildPosition(getParentList(), notebookKey);
        if (position[0] != -1 && position[1] != -1) {
            notifyChildChanged(position[0], position[1]);
        }
    }

    @Override
    public void setParentList(List<CollectionModel> parentList, boolean preserveExpansionState) {
        // Use copies of the parents because their children will be modified
        List<CollectionModel> parentListCopy = new ArrayList<>();
        for (CollectionModel model : parentList) {
            parentListCopy.add(CollectionModel.copy(model));
        }

        // Also recover the persisted expanded state
        if (mExpansionStateMap != null && !mExpansionStateMap.isEmpty()) {
            for (CollectionModel model : parentListCopy) {
                if (mExpansionStateMap.containsKey(model.getKey())) {
                    model.setExpanded(mExpansionStateMap.get(model.getKey()));
                }
            }
        }

        super.setParentList(parentListCopy, preserveExpansionState);
    }

    @Nullable
    private CollectionModel getCollectionItem(@NonNull CollectionKey collectionKey) {
        for (CollectionModel collection : getParentList()) {
            if (collection.getCollectionKey().equals(collectionKey)) {
                return collection;
            }
        }
        return null;
    }

    @Override
    public boolean isSelectionModeEnabled() {
        // Selection mode is on while any notebook is selected, or when the callback allows it with
        // an empty selection.
        return !mSelectedNotebookKeys.isEmpty() || mListener.isEmptySelectionEnabled();
    }

    @Override
    public boolean doesCurrentNetworkProvideDownload() {
        return mListener.doesCurrentNetworkProvideDownload();
    }

    @Override
    public void onSyncRequested(@NonNull FolderModel notebook) {
        if (mListener != null) {
            mListener.onSyncRequested(notebook);
        }
    }

    @Override
    public void onSyncCancelRequested(@NonNull FolderModel notebook) {
        if (mListener != null) {
            mListener.onSyncCancelRequested(notebook);
        }
    }

    @Override
    public void onNotebookClicked(@NonNull FolderModel notebook) {
        if (mListener != null) {
            mListener.onFolderClicked(notebook);
        }
    }

    @Override
    public void onSelectionChanged(@NonNull FolderModel notebook, boolean selected) {
        // A notebook not found in the current parent list is ignored, and the callback is not
        // told.
        final CollectionModel collection = getParent(notebook.getNotebookKey());
        if (collection == null) {
            return;
        }

        if (selected) {
            addSelectedNotebook(collection.getCollectionKey(), notebook.getNotebookKey());
        } else {
            removeSelectedNotebook(notebook.getNotebookKey());
        }
        // Only the toggled row is rebound; the callback then receives the total selected across
        // all collections.
        notifyNotebookChanged(notebook.getNotebookKey());
        mListener.onSelectionUpdated(selectedNotebookCount());
    }

    @Override
    public boolean onDragStarted(@NonNull View view, @NonNull FolderModel model) {
        return mListener.onFolderDrag(view, model);
    }

    @Override
    public long getItemId(int position) {
        // An out-of-range position throws instead of returning an ID.
        if (position < 0 || position >= mFlatItemList.size()) {
            throw new IllegalStateException("Trying to get DMS item at position " + position);
        }
        final ExpandableWrapper<CollectionModel, FolderModel> item = mFlatItemList.get(position);
        if (item.isParent()) {
            // Parent and child IDs come from one provider keyed by serialized key, so an item
            // keeps its ID when its position changes.
            return mStableIds.getItemId(item.getParent().getCollectionKey().serialize());
        } else {
            return mStableIds.getItemId(item.getChild().getNotebookKey().serialize());
        }
    }

    /**
     * Marks one notebook as opened and clears the flag on every other opened notebook, notifying
     * each row that changed. If the key is absent, every opened flag is cleared.
     */
    void openNotebook(@NonNull NotebookKey notebookKey) {
        for (CollectionModel collection : getParentList()) {
            for (FolderModel item : collection.getChildList()) {
                if (item.getNotebookKey().equals(notebookKey)) {
                    item.setOpened(true);
                    notifyNotebookChanged(item.getNotebookKey());
                } else if (item.isOpened()) {
                    item.setOpened(false);
                    notifyNotebookChanged(item.getNotebookKey());
                }
            }
        }
    }

    @Override
    public void notifyParentDataSetChanged(boolean preserveExpansionState) {
        // When preserving the expansion state, the flattened list is rebuilt and the changes
        // are dispatched from a `DiffUtil.Callback` that overrides `areItemsTheSame` and `areContentsTheSame`.
        if (!preserveExpansionState) {
            super.notifyParentDataSetChanged(false);
        } else {
            // The new flat list is built from the current parents and the saved expansion map,
            // while the old list is captured before it is replaced.
            final List<? extends ExpandableWrapper<CollectionModel, FolderModel>> newCollectionItems = generateFlattenedParentChildList(getParentList(), mExpansionStateMap);
            final List<? extends ExpandableWrapper<CollectionModel, FolderModel>> oldCollectionItems = mFlatItemList;
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldCollectionItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newCollectionItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // An out-of-range index counts as a mismatch rather than throwing.
                    if (oldItemPosition < 0 || oldItemPosition >= oldCollectionItems.size() ||
                            newItemPosition < 0 || newItemPosition >= newCollectionItems.size()) {
                        return false;
                    }
                    ExpandableWrapper<CollectionModel, FolderModel> oldItem = oldCollectionItems.get(oldItemPosition);
                    ExpandableWrapper<CollectionModel, FolderModel> newItem = newCollectionItems.get(newItemPosition);

                    if (oldItem.isParent() != newItem.isParent()) {
                        // compares a parent with a child
                        return false;
                    } else if (oldItem.isParent()) {
                        // Identity uses the models' equals. areContentsTheSame below additionally
                        // compares the displayed fields, so an equal item with changed fields is
                        // dispatched as a change rather than as a remove and an insert.
                        return oldItem.getParent().equals(newItem.getParent());
                    } else {
                        return oldItem.getChild().equals(newItem.getChild());
                    }
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    if (oldItemPosition < 0 || oldItemPosition >= oldCollectionItems.size() ||
                            newItemPosition < 0 || newItemPosition >= newCollectionItems.size()) {
                        return false;
                    }
                    ExpandableWrapper<CollectionModel, FolderModel> oldItem = oldCollectionItems.get(oldItemPosition);
                    ExpandableWrapper<CollectionModel, FolderModel> newItem = newCollectionItems.get(newItemPosition);

                    if (oldItem.isParent() != newItem.isParent()) {
                        // compares a parent with a child
                        return false;
                    } else if (oldItem.isParent()) {
                        return DmsAdapter.areContentsTheSame(oldItem.getParent(), newItem.getParent());
                    } else {
                        return DmsAdapter.areContentsTheSame(oldItem.getChild(), newItem.getChild());
                    }
                }
            });
            // The flat list is swapped before dispatchUpdatesTo, so the notifications describe the
            // list the adapter already holds.
            mFlatItemList = (List<ExpandableWrapper<CollectionModel, FolderModel>>) newCollectionItems;
            diffResult.dispatchUpdatesTo(this);
        }
    }

    // Item Contents Equality Methods

    private static boolean areContentsTheSame(@Nullable CollectionModel x, @Nullable CollectionModel y) {
        // Contents match only when the models are equal and the child count, name, expanded flag
        // and search flag all agree. y cannot be null past this check, since equals returned true.
        if (x == null || !x.equals(y)) {
            return false;
        }

        final List<FolderModel> xChildren = x.getChildList();
        final List<FolderModel> yChildren = y.getChildList();

        if (xChildren.size() != yChildren.size()) {
            return false;
        }

        if (!x.getName().equals(y.getName())) {
            return false;
        }

        if (x.isExpanded() != y.isExpanded()) {
            return false;
        }

        if (x.isSearch() != y.isSearch()) {
            return false;
        }

        return true;
    }

    /**
     * Contents match only when the notebooks are equal and their name, color, modification date,
     * validity, support, search count and local flag all agree.
     */
    private static boolean areContentsTheSame(@Nullable FolderModel x, @Nullable FolderModel y) {
        if (x == null || !x.equals(y)) {
            return false;
        }

        if (!x.getName().equals(y.getName())) {
            return false;
        }

        if (x.getColor() != y.getColor()) {
            return false;
        }

        if (x.getLastModificationDate() != y.getLastModificationDate()) {
            return false;
        }

        if (x.isValid() != y.isValid()) {
            return false;
        }

        if (x.isSupported() != y.isSupported()) {
            return false;
        }

        if (x.getSearchCount() != y.getSearchCount()) {
            return false;
        }

        return x.isLocal() == y.isLocal();
    }

    // Ignore invalid positions
    @Override
    protected void parentCollapsedFromViewHolder(int flatPosition) {
        // A holder no longer attached reports RecyclerView.NO_POSITION, which is -1; such events
        // are dropped instead of reaching the library.
        if (flatPosition < 0) {
            return;
        }
        super.parentCollapsedFromViewHolder(flatPosition);
    }

    // Ignore invalid positions
    @Override
    protected void parentExpandedFromViewHolder(int flatPosition) {
        // Negative positions are dropped here for the same reason as on collapse.
        if (flatPosition < 0) {
            return;
        }
        super.parentExpandedFromViewHolder(flatPosition);
    }

    /**
     * Implemented by the host. It receives the holder events the adapter forwards and answers the
     * network, empty-selection and drag questions the holders ask.
     */
    interface Callback {
        boolean doesCurrentNetworkProvideDownload();

        boolean isEmptySelectionEnabled();

        boolean isDragConfirmed();

        void onSelectionUpdated(int selectionSize);

        void onFolderClicked(@NonNull FolderModel notebook);

        boolean onFolderDrag(@NonNull View view, @NonNull FolderModel model);

        void onSyncRequested(@NonNull FolderModel notebook);

        void onSyncCancelRequested(@NonNull FolderModel notebook);
    }

    // Selection Methods

    List<NotebookKey> getSelection() {
        // Flattens the selection in HashMap iteration order, so the order across collections is
        // unspecified.
        List<NotebookKey> selection = new ArrayList<>();
        for (Map.Entry<CollectionKey, List<NotebookKey>> model : mSelectedNotebookKeys.entrySet()) {
            selection.addAll(model.getValue());
        }
        return selection;
    }

    /**
     * Adds each notebook not yet selected, reports the new count, then refreshes every row, since
     * any row's selection state may have changed.
     */
    void selectAll() {
        for (CollectionModel collection : getParentList()) {
            for (FolderModel item : collection.getChildList()) {
                if (!containsSelectedNotebook(item.getNotebookKey())) {
                    addSelectedNotebook(collection.getCollectionKey(), item.getNotebookKey());
                }
            }
        }
        mListener.onSelectionUpdated(selectedNotebookCount());
        notifyDataSetChanged();
    }

    void clearSelection() {
        // Returning early skips both the callback and the full refresh when nothing is selected.
        if (mSelectedNotebookKeys.isEmpty()) {
            return;
        }
        mSelectedNotebookKeys.clear();
        mListener.onSelectionUpdated(selectedNotebookCount());
        notifyDataSetChanged();
    }

    private void addSelectedNotebook(@NonNull CollectionKey collectionKey, @NonNull NotebookKey notebookKey) {
        // Builds a new list with the new key first, followed by the collection's existing keys,
        // and replaces the entry. Example: with [n1] stored for c, adding n2 stores [n2, n1]. No
        // duplicate check is made here.
        final List<NotebookKey> notebooks = new ArrayList<>();
        notebooks.add(notebookKey);
        for (Map.Entry<CollectionKey, List<NotebookKey>> model : mSelectedNotebookKeys.entrySet()) {
            if (model.getKey().equals(collectionKey)) {
                notebooks.addAll(model.getValue());
            }
        }
        mSelectedNotebookKeys.put(collectionKey, notebooks);
    }

    private boolean removeSelectedNotebook(@NonNull NotebookKey notebookKey) {
        final CollectionKey parentKey;
        // The search breaks out of the labeled block with parentKey set when the key is found;
        // otherwise the method returns false.
        found:
        {
            for (Map.Entry<CollectionKey, List<NotebookKey>> model : mSelectedNotebookKeys.entrySet()) {
                for (NotebookKey key : model.getValue()) {
                    if (key.equals(notebookKey)) {
                        parentKey = model.getKey();
                        break found;
                    }
                }
            }
            return false;
        }
        // The collection's list is replaced by a copy without the key. The entry is dropped from
        // the map when its list becomes empty.
        final List<NotebookKey> notebooks = new LinkedList<>(mSelectedNotebookKeys.remove(parentKey));
        // List.remove(Object) drops only the first occurrence of the key.
        notebooks.remove(notebookKey);
        if (!notebooks.isEmpty()) {
            mSelectedNotebookKeys.put(parentKey, notebooks);
        }
        return true;
    }

    private boolean containsSelectedNotebook(@NonNull NotebookKey key) {
        for (Map.Entry<CollectionKey, List<NotebookKey>> model : mSelectedNotebookKeys.entrySet()) {
            if (model.getValue().contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The count sums every collection's list size, so a key stored twice counts twice.
     */
    private int selectedNotebookCount() {
        int count = 0;
        for (Map.Entry<CollectionKey, List<NotebookKey>> model : mSelectedNotebookKeys.entrySet()) {
            count += model.getValue().size();
        }
        return count;
    }

    @Override
    public boolean isDragConfirmed() {
        return mListener.isDragConfirmed();
    }

    // Utils

    @Nullable
    private CollectionModel getParent(NotebookKey notebookKey) {
        // Returns the first collection whose children include the key, or null.
        for (CollectionModel collection : getParentList()) {
            for (FolderModel item : collection.getChildList()) {
                if (item.getNotebookKey().equals(notebookKey)) {
                    return collection;
                }
            }
        }
        return null;
    }

    @Nullable
    @Deprecated
    public FolderModel getItem(NotebookKey notebookKey) {
        // Performs the same search as getParent but returns the notebook model itself.
        for (CollectionModel collection : getParentList()) {
            for (FolderModel item : collection.getChildList()) {
                if (item.getNotebookKey().equals(notebookKey)) {
                    return item;
                }
            }
        }
        return null;
    }

    // ExpandableRecyclerAdapter implementation

    @Override
    public int getParentViewType(int parentPosition) {
        return PARENT_VIEW_TYPE_COLLECTION;
    }

    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        return CHILD_VIEW_TYPE_NOTEBOOK;
    }
}
