/*
 * Holds the choices a user makes while creating a note in private fields and exposes them to the
 * UI as one NoteCreationUIState through LiveData. Each setter changes one field, then launches a
 * coroutine on viewModelScope that rebuilds the whole state from every field. Page color and
 * pattern start from values stored in SharedPreferences under keys specific to the note type, with
 * fallbacks to defaults. confirmNoteCreation writes the current color and pattern back, so the
 * next dialog for the same type starts with them. The factory supplies the default preferences and
 * a language checked against the library repository.
 */
package com.evtatec.nebo.note.dialogs

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.intPref
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.BackgroundPatternExt
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.DARK_BACKGROUND_COLORS
import com.evtatec.nebo.common.utils.LIGHT_BACKGROUND_COLORS
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.note.ui.PageBackgroundColor
import com.evtatec.nebo.note.ui.PageBackgroundPattern
import com.evtatec.nebo.note.ui.compose.CoverData
import com.evtatec.nebo.note.ui.compose.coverColorsList
import com.evtatec.nebo.note.ui.pageBackgroundPatterns
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

class NoteCreationViewModel internal constructor(
    private val noteType: NoteType,
    private val sharedPreferences: SharedPreferences,
    lastChosenLanguage: String = "en_US",
) : ViewModel() {

    /**
     * Read through intPref with the key for this note type, using the first light color as the
     * default when nothing is stored.
     */
    private val lastChosenPageBackgroundColor by sharedPreferences.intPref(
        preferenceKeyForNoteType(LAST_CHOSEN_PAGE_BACKGROUND_COLOR_PREFIX, noteType),
        LIGHT_BACKGROUND_COLORS.first()
    )

    /**
     * Every note type currently maps to NONE; because the when is exhaustive, adding a NoteType
     * forces a choice here.
     */
    private val defaultPageBackgroundPattern: BackgroundPattern
        get() = when (noteType) {
            NoteType.Notebook, NoteType.Board, NoteType.Document -> BackgroundPattern.NONE
        }

    /**
     * Re-reads preferences on each access, and uses the type's default when the key is absent.
     */
    private val lastChosenPageBackgroundPattern: BackgroundPattern
        get() =
            sharedPreferences.getString(
                preferenceKeyForNoteType(LAST_CHOSEN_PAGE_BACKGROUND_PATTERN_PREFIX, noteType),
                null
            )?.let {
                BackgroundPatternExt.fromString(it)
            } ?: defaultPageBackgroundPattern

    private var currentName = ""
    private var currentCoverColorIndex = 0
    private var currentOrientation = Orientation.Portrait
    private var currentPageSize = pageSizes.first()
    /**
     * Matched by color value, so a stored color that is no longer in the list falls back to the
     * first entry.
     */
    private var currentPageBackgroundColor = pageBackgroundColors.find {
        it.color == lastChosenPageBackgroundColor
    } ?: pageBackgroundColors.first()
    /**
     * Same lookup as for the color: matched by pattern, with the first pattern as the fallback.
     */
    private var currentPageBackgroundPattern = pageBackgroundPatterns.find {
        it.pattern == lastChosenPageBackgroundPattern
    } ?: pageBackgroundPatterns.first()
    private var currentLanguage = lastChosenLanguage

    private val _noteCreationUIState: MutableLiveData<NoteCreationUIState> =
        MutableLiveData(NoteCreationUIState())
    val noteCreationUIState: LiveData<NoteCreationUIState>
        get() = _noteCreationUIState

    /**
     * Until this coroutine runs, observers see the default-constructed NoteCreationUIState set
     * above.
     */
    init {
        viewModelScope.launch { _noteCreationUIState.value = computeUIState() }
    }

    /**
     * Builds a complete state from the current fields on every call, so the order in which setters
     * run never leaves a partly updated state.
     */
    private fun computeUIState(): NoteCreationUIState {
        val (sheetTitle, namePlaceholder) = when (noteType) {
            NoteType.Notebook -> R.string.note_creation_title_notebook to R.string.note_creation_name_hint_notebook
            NoteType.Board -> R.string.note_creation_title_board to R.string.note_creation_name_hint_board
            NoteType.Document -> R.string.note_creation_title_document to R.string.note_creation_name_hint_document
        }
        val name = currentName

        val notebookDetailsState = NotebookDetailsState(
            showNotebookDetailsSection = noteType == NoteType.Notebook,
            pageSize = currentPageSize,
            coverData = CoverData(
                colors = coverColorsList[currentCoverColorIndex].colors,
                orientation = currentOrientation
            ),
            coverColorIndex = currentCoverColorIndex
        )

        val pageColorState = PageColorState(
            colors = pageBackgroundColors
                .map { it.copy(isSelected = it.color == currentPageBackgroundColor.color) }
                .toPersistentList()
        )

        val pagePatternState = PagePatternState(
            showPagePatternSection = noteType != NoteType.Document,
            patterns = pageBackgroundPatterns
                .map { it.copy(isSelected = it.pattern == currentPageBackgroundPattern.pattern) }
                .toPersistentList()
        )

        val language = currentLanguage

        return NoteCreationUIState(
            dialogTitle = sheetTitle,
            noteName = name,
            noteNameHint = namePlaceholder,
            notebookDetailsState = notebookDetailsState,
            pageColorState = pageColorState,
            pagePatternState = pagePatternState,
            language = language
        )
    }

    fun setName(name: String) {
        currentName = name
        viewModelScope.launch { _noteCreationUIState.value = computeUIState() }
    }

    fun setCoverColor(index: Int) {
        // Clamped to valid positions: with five cover colors, 7 becomes 4 and -1 becomes 0.
        currentCoverColorIndex = index.coerceIn(coverColorsList.indices)
        viewModelScope.launch { _noteCreationUIState.value = computeUIState() }
    }

    fun setPageColor(color: PageBackgroundColor) {
        currentPageBackgroundColor = color
        viewModelScope.launch { _noteCreationUIState.value = computeUIState() }
    }

    fun setPagePattern(pattern: PageBackgroundPattern) {
        currentPageBackgroundPattern = pattern
        viewModelScope.launch { _noteCreationUIState.value = computeUIState() }
    }

    fun setPageSize(pageSize: PageSize) {
        currentPageSize = pageSize
        viewModelScope.launch { _noteCreationUIState.value = computeUIState() }
    }

    fun setOrientation(orientation: Orientation) {
        currentOrientation = orientation
        viewModelScope.launch { _noteCreationUIState.value = computeUIState() }
    }

    fun setLanguage(languageKey: String) {
        currentLanguage = languageKey
        viewModelScope.launch { _noteCreationUIState.value = computeUIState() }
    }

    /**
     * Only page color and pattern are persisted; name, size, orientation, cover and language are
     * not written here.
     */
    fun confirmNoteCreation() {
        sharedPreferences.edit {
            putInt(
                preferenceKeyForNoteType(LAST_CHOSEN_PAGE_BACKGROUND_COLOR_PREFIX, noteType),
                currentPageBackgroundColor.color
            )
            putString(
                preferenceKeyForNoteType(LAST_CHOSEN_PAGE_BACKGROUND_PATTERN_PREFIX, noteType),
                BackgroundPatternExt.toString(currentPageBackgroundPattern.pattern)
            )
        }
    }

    companion object {
        private const val LAST_CHOSEN_PAGE_BACKGROUND_COLOR_PREFIX =
            "LAST_CHOSEN_PAGE_BACKGROUND_COLOR"

        private const val LAST_CHOSEN_PAGE_BACKGROUND_PATTERN_PREFIX =
            "LAST_CHOSEN_PAGE_BACKGROUND_PATTERN"

        // Preferences are stored separately for each note type.
        private fun preferenceKeyForNoteType(
            keyPrefix: String,
            noteType: NoteType
        ): String {
            // For example, the color prefix with Board gives
            // "LAST_CHOSEN_PAGE_BACKGROUND_COLOR__BOARD".
            return when (noteType) {
                NoteType.Notebook -> "${keyPrefix}__NOTEBOOK"
                NoteType.Board -> "${keyPrefix}__BOARD"
                NoteType.Document -> "${keyPrefix}__DOCUMENT"
            }
        }

        /**
         * The Application must implement LibraryRepository.Provider, or the cast fails when the
         * view model is created. If the repository reports that the last chosen language is
         * unavailable, "en_US" is used instead.
         */
        fun Factory(
            type: NoteType,
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = requireApplication()
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
                val repository: LibraryRepository =
                    (application as LibraryRepository.Provider).provideLibraryRepository()
                val lastChosenLanguage = repository.lastChosenLanguage
                    .takeIf { repository.isLanguageAvailable(it) }
                    ?: "en_US"
                NoteCreationViewModel(
                    type,
                    sharedPreferences,
                    lastChosenLanguage
                )
            }
        }
    }

}

/**
 * Pairs light and dark colors by position; if the lists differ in length, the extra entries of the
 * longer one are dropped.
 */
val pageBackgroundColors: PersistentList<PageBackgroundColor> = LIGHT_BACKGROUND_COLORS
    .zip(DARK_BACKGROUND_COLORS) { lightColor, darkColor ->
        PageBackgroundColor(
            lightColor,
            darkColor
        )
    }.toPersistentList()

/**
 * A4, listed first, is the initial page size of every new view model.
 */
val pageSizes: PersistentList<PageSize> = persistentListOf(
    PageSize.A4,
    PageSize.A5,
    PageSize.A7,
    PageSize.Letter
)

/**
 * Portrait, listed first, matches the initial orientation of the view model.
 */
val orientations: PersistentList<Orientation> = persistentListOf(
    Orientation.Portrait,
    Orientation.Landscape
)
