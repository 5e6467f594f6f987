/*
 * Holds a dialog's view of library collections and folders, plus the selected folder, as LiveData.
 * It rebuilds the repository's collections into expanded copies that keep only folders passing a
 * predicate, and a text query runs the same rebuild with a name match. Folder selection works only
 * once the state is Ready. A listener added in init and removed in onCleared reloads the
 * collections and clears the selection.
 */
package com.evtatec.nebo.dms.dialog

import android.widget.Filter
import android.widget.Filterable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.snt.core.NotebookKey
import java.util.Locale
import kotlinx.coroutines.launch

class SimpleDMSViewModel(
    private val repository: LibraryRepository
) : ViewModel() {

    sealed class DMSState {
        data class Ready(val collections: List<CollectionModel>) : DMSState()

        data object Loading : DMSState()

        data object NoFolder : DMSState()
    }


    private val _state = MutableLiveData<DMSState>()
    val state: LiveData<DMSState> = _state

    private val _selectedFolder = MutableLiveData<NotebookKey?>()
    val selectedFolder: LiveData<NotebookKey?> = _selectedFolder

    private val onLibraryUpdate = object : LibraryRepository.ModelChangedListener {

        // Order matters here: selectFolder returns early unless the state is already Ready.
        override fun onCollectionsLoaded() {
            initCollections()
            selectFolder(null)
        }

        override fun onFolderUpdated(notebookKey: NotebookKey) {}
    }

    private val filterable = Filterable {
        object : Filter() {

            /**
             * Runs on the Filter's worker thread. An empty query keeps every folder. Otherwise a
             * folder stays if its lowercased name contains the lowercased query, so "work" matches
             * "Homework".
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val isEmpty = charSequence.isEmpty()
                val filteredList: List<CollectionModel> = if (isEmpty) {
                    getFilteredList(repository.getCollectionModels()) { true }
                } else {
                    val filterPattern = charSequence.toString().lowercase(Locale.getDefault())
                    getFilteredList(repository.getCollectionModels()) {
                        it.name.lowercase(Locale.getDefault()).contains(filterPattern)
                    }
                }

                val filterResults = FilterResults().apply {
                    values = filteredList
                    count = filteredList.size
                }

                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                if (filterResults.values != null) {
                    _state.value = DMSState.Ready(filterResults.values as List<CollectionModel>)
                }
            }
        }
    }

    init {
        repository.addModelChangedListener(onLibraryUpdate)
        initCollections()
        selectFolder(null)
    }

    private fun initCollections() {
        val fullCollections = repository.getCollectionModels()
        val filteredList = getFilteredList(fullCollections) { true }
        // Emptiness here comes from CollectionModel.isEmpty, not from the folder count.
        val hasFolders = filteredList.any { !it.isEmpty() }
        viewModelScope.launch {
            _state.value = if (hasFolders) {
                DMSState.Ready(filteredList)
            } else {
                DMSState.NoFolder
            }
        }

    }

    /**
     * Leaves the repository's models unchanged. Each collection is copied, cleared, marked
     * expanded and refilled with only the passing folders. Collections left with no folders are
     * dropped.
     */
    fun getFilteredList(fullCollections: List<CollectionModel>, filter: (FolderModel) -> Boolean): List<CollectionModel> {
        val filteredList: MutableList<CollectionModel> = mutableListOf()
        fullCollections.forEach { collection ->
            val filteredCollection = CollectionModel.copy(collection)
            filteredCollection.clearNotebooks()
            filteredCollection.isExpanded = true

            filteredList.add(filteredCollection)

            val filteredFolders = collection.folders.filter { filter(it) }

            filteredFolders.forEach { filteredCollection.addNotebookItem(it) }
        }

        return filteredList.filter { it.folders.isNotEmpty() }
    }

    /**
     * Built once, so every query goes through the same Filter instance.
     */
    private val queryFilter: Filter by lazy { filterable.filter }

    fun filter(query: CharSequence) {
        // The filtered results arrive asynchronously, so the selection is cleared against the list
        // shown before them.
        queryFilter.filter(query)
        selectFolder(null)
    }

    /**
     * This flips the matching folder's open flag and closes all others. selectedFolder becomes the
     * key, or null if that key was already selected. The folders change in place and are wrapped
     * in a new Ready so that observers are notified.
     */
    fun selectFolder(notebookKey: NotebookKey?) {
        val currentState = _state.value as? DMSState.Ready ?: return
        val copyCollections = currentState.collections
        viewModelScope.launch {
            // Toggle the selected folder and close every other one
            copyCollections.forEach { collection ->
                collection.folders.forEach { folderModel ->
                    folderModel.isOpened = folderModel.notebookKey == notebookKey && !folderModel.isOpened
                }
            }
            _state.value = DMSState.Ready(copyCollections)
            _selectedFolder.value = if (_selectedFolder.value != notebookKey) notebookKey else null
        }
    }

    override fun onCleared() {
        // This stops repository reloads from reaching a cleared ViewModel.
        repository.removeModelChangedListener(onLibraryUpdate)
        super.onCleared()
    }

    companion object {
        val factory = viewModelFactory {
            initializer {
                // The application must implement LibraryRepository.Provider, or this cast throws.
                SimpleDMSViewModel(
                    (requireApplication() as LibraryRepository.Provider).provideLibraryRepository()
                )
            }
        }
    }
}
