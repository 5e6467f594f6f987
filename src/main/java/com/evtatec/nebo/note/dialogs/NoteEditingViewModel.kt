/*
 * Backs a dialog that edits one page's title and, for container pages, its cover colors. The
 * constructor loads the page from LibraryRepository, keeps the editable title and cover in private
 * fields, and publishes a NoteEditingUIState snapshot through LiveData. setTitle and setCoverColor
 * change those fields and republish, and nothing is written back until applyChanges runs. The
 * nested factory builds the model from the Application's repository provider.
 */
package com.evtatec.nebo.note.dialogs

import android.app.Application
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.note.ui.compose.CoverData
import com.evtatec.nebo.note.ui.compose.coverData
import com.evtatec.snt.core.PageKey
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

class NoteEditingViewModel(
    val key: PageKey,
    val libraryRepository: LibraryRepository
) : ViewModel() {
    private var currentTitle = ""
    private var currentCover = CoverData(persistentListOf())
    private val _noteEditingUIState = MutableLiveData(NoteEditingUIState())
    /**
     * Fixed at construction from the page's isContainer flag; it decides both canEditCover and
     * which repository call applyChanges makes.
     */
    private val hasCover : Boolean

    init {
        // Throws IllegalArgumentException if the key does not resolve to a page.
        val page = requireNotNull(libraryRepository.getPage(key))
        hasCover = page.isContainer
        currentTitle = page.title
        currentCover = page.coverData
        // viewModelScope runs on the main dispatcher, where LiveData.value may be set.
        viewModelScope.launch {
            _noteEditingUIState.value = computeNoteEditionUIState()
        }
    }

    val noteEditingUIState: LiveData<NoteEditingUIState> = _noteEditingUIState

    fun setCoverColor(index: Int) {
        // The index selects from the published availableNoteCovers list, so an out-of-range index
        // throws.
        val newCardColor =
            _noteEditingUIState.value?.availableNoteCovers?.get(index) ?: CoverData(persistentListOf())
        // Only the colors change; the orientation of the current cover is kept.
        currentCover = CoverData(newCardColor.colors, currentCover.orientation)
        viewModelScope.launch {
            _noteEditingUIState.value = computeNoteEditionUIState()
        }
    }

    fun setTitle(title: String) {
        currentTitle = title
        viewModelScope.launch {
            _noteEditingUIState.value = computeNoteEditionUIState()
        }
    }

    /**
     * availableNoteCovers is left at its default list.
     */
    private fun computeNoteEditionUIState(): NoteEditingUIState {
        return NoteEditingUIState(
            noteTitle = currentTitle,
            canEditCover = hasCover,
            noteCover = currentCover
        )
    }

    fun applyChanges() {
        // Containers get the title and the cover colors as ARGB ints; other pages only get
        // renamed.
        if (hasCover) {
            libraryRepository.editPaginatedContainer(key, currentTitle, currentCover.colors.map { colorValue ->
                colorValue.toArgb()
            })
        } else {
            libraryRepository.updateNoteName(key, currentTitle)
        }
    }

    class NoteEditionViewModelFactory(private val key: PageKey):  ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                if (modelClass.isAssignableFrom(NoteEditingViewModel::class.java)) {
                    val application: Application = extras.requireApplication()
                    // The Application must implement LibraryRepository.Provider, otherwise this
                    // cast throws.
                    val libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository()
                    return NoteEditingViewModel(key, libraryRepository) as T
                }
                throw IllegalArgumentException("Unknown ViewModel $modelClass")
            }
        }
}
