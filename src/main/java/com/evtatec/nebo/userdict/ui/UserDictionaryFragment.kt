/*
 * Shows the user dictionary words in a RecyclerView with multi-select and keeps an activity-scoped
 * view model informed of how many words are selected out of how many shown. onCreateView builds
 * the selection tracker, restores any saved selection and pushes the first count. onViewCreated
 * then observes the word list and the view model's commands. Selection changes flow through
 * pushSelectionState, which toggles the adapter's checkbox mode and reports counts to the view
 * model. Commands flow back from the view model to select all, clear or delete the selection.
 * Because selection keys are adapter positions, any changed list clears the selection.
 */
package com.evtatec.nebo.userdict.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.android.utils.setHtml
import com.evtatec.nebo.userdict.R
import kotlinx.coroutines.launch

class UserDictionaryFragment : Fragment(), NestedFragment {

    /**
     * Scoped to the activity, so the selection counts it receives and the commands it emits are
     * shared beyond this fragment's own lifetime.
     */
    val viewModel: UserDictionaryViewModel by activityViewModels { UserDictionaryViewModel.Factory }

    internal var selectionTracker: SelectionTracker<Long>? = null
    private val adapter = UserDictionaryAdapter()

    private var listView: RecyclerView? = null

    override var navigator: Navigator? = null
    override val titleRes: Int get() = R.string.user_dict_label
    override val menuRes: Int get() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.user_dictionary_fragment, container, false).apply {
            // html text for the learn more link
            findViewById<TextView>(R.id.user_dict_learn_more_link)
                    ?.apply { setHtml(getString(R.string.user_dict_learn_more_link, text)) }

            findViewById<RecyclerView>(R.id.user_dict).also {
                it.adapter = adapter

                // A new tracker is built for every view, and the saved selection is restored into
                // it before the adapter gets the tracker and before the first count is pushed.
                selectionTracker = createSelectionTracker(it)
                selectionTracker?.onRestoreInstanceState(savedInstanceState)
                adapter.tracker = selectionTracker

                listView = it
                // Reports the starting state even when no selection change will fire, using
                // whatever item count the adapter holds at this point.
                pushSelectionState()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Reloads on every start; an unchanged reload keeps the selection because the observer
        // below compares lists.
        viewModel.loadWords()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered once per tracker, and every selection change re-derives the selection mode
        // and the counts.
        selectionTracker?.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()

                pushSelectionState()
            }
        })

        // The list the selection was made on; an equal list (same words at the same positions),
        // such as the re-delivery after recreation or the reload in onStart, keeps the selection.
        var shownList = viewModel.words.value
        viewModel.words.observe(viewLifecycleOwner) {
            adapter.submitList(it)

            // Selection keys are adapter positions. After a changed list arrives, an old key could
            // point at a different word, so the selection is dropped.
            if (it != shownList) selectionTracker?.clearSelection()
            shownList = it
        }

        // collect the view model commands while the view is started
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops when the view drops below STARTED and begins again when it
                // returns.
                viewModel.commands.collect {
                    when (it) {
                        UserDictionaryCommand.SelectAll -> selectAllWords()
                        UserDictionaryCommand.DeselectAll -> selectionTracker?.clearSelection()
                        UserDictionaryCommand.DeleteSelection -> deleteSelection()
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected keys so onCreateView can restore them after recreation.
        selectionTracker?.onSaveInstanceState(outState)
    }

    override fun onMenuItemClicked(menuItem: MenuItem) = false

    override fun onDestroyView() {
        listView = null
        // Reports an empty selection once the list is gone, so the view model does not keep counts
        // for rows that are no longer shown.
        viewModel.onSelectionChanged(0, 0)
        super.onDestroyView()
    }

    /**
     * Selection mode is on whenever at least one key is selected. For example, selecting the first
     * of 5 words flips the mode to on, schedules a full rebind so checkboxes appear, and reports
     * (1, 5).
     */
    private fun pushSelectionState() {
        val selected = selectionTracker?.selection?.size() ?: 0
        val total = adapter.itemCount
        val selectionModeEnabled = selected > 0

        // when selection mode enabled state changed, notify the adapter so that checkboxes are
        // shown or hidden
        if (adapter.isInSelectionMode != selectionModeEnabled) {
            adapter.isInSelectionMode = selectionModeEnabled
            // Posted so the full rebind runs after the current selection callback instead of
            // inside it.
            listView?.post { adapter.notifyDataSetChanged() }
        }

        viewModel.onSelectionChanged(selected, total)
    }

    /**
     * Keys are positions, so 3 words select keys 0, 1 and 2, and each select call fires the
     * selection observer.
     */
    internal fun selectAllWords() {
        val wordsCount = adapter.itemCount.toLong()
        for (selectionKey in 0 until wordsCount) {
            selectionTracker?.select(selectionKey)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Turns each selected key back into a position and takes the word at that position from the
     * view model's current list.
     */
    internal fun deleteSelection() {
        val removedWords = ArrayList<UserDictionaryItem>()
        val keyProvider = RecyclerViewKeyProvider()
        selectionTracker?.selection?.forEach { selectionKey ->
            val position = keyProvider.getPosition(selectionKey)
            viewModel.words.value?.get(position)?.also { removedWords.add(it) }
        }
        onItemsDeleted(removedWords)
    }

    private fun onItemsDeleted(items: List<UserDictionaryItem>) {
        // The words are removed before the snack bar appears. Undo asks the view model to restore
        // them, and any dismissal, including the one that follows an undo click, asks it to purge
        // the removed words.
        viewModel.removeWords(items)

        // show a snack bar to allow undoing the user interaction
        view?.findViewById<View>(R.id.user_dict_coordinator)?.also {
            // getString needs the fragment to be attached, so no message is built once it is
            // detached.
            if(isAdded) {
                val valueString = items.joinToString()
                val snackBarMessage = getString(R.string.user_dict_word_deleted, valueString)
                Snackbar.make(it, snackBarMessage, Snackbar.LENGTH_LONG).apply {
                    setAction(R.string.user_dict_word_deleted_undo) { viewModel.restoreRemovedWords() }
                    addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            // Unregistered on the first dismissal so the purge runs only once for
                            // this snack bar.
                            transientBottomBar?.removeCallback(this)

                            viewModel.purgeRemovedWords()

                            super.onDismissed(transientBottomBar, event)
                        }
                    })
                }.show()
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
    }

    companion object {
        const val TAG = "UserDictionaryFragment"
    }
}

/**
 * Keys are Longs stored with long storage, any item may be selected, and the id string names this
 * tracker's entry in the saved state.
 */
fun createSelectionTracker(recyclerView: RecyclerView): SelectionTracker<Long> =
        SelectionTracker.Builder<Long>(
                "selection_UserDictionaryFragment",
                recyclerView,
                RecyclerViewKeyProvider(),
                UserDictionaryDetailsLookup(recyclerView),
                StorageStrategy.createLongStorage(),
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
                .build()
