/*
 * Holds the state of a dialog that creates or edits a folder, with its name, target collection and
 * cover colour, and exposes it as a read-only StateFlow. The companion factory reads the starting
 * folder name and the active collections from the library repository and passes them to the
 * constructor, which builds the first state. Each setter then copies the current state with one
 * field changed. Name and collection changes also re-run the injected validator, so the confirm
 * action's enabled flag stays in step with those two inputs.
 */
package com.evtatec.nebo.dms.edit_new_folder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.common.R as CommonR
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.FolderPropertiesValidator
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.dms.DMSFilter
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FolderEditorViewModel(
    private val folderValidator: (CollectionKey, String) -> FolderPropertiesValidator.Status,
    folderCreateEditAction: FolderEditorAction,
    folderName: String,
    collectionKey: CollectionKey,
    collectionNames: Map<CollectionKey, String>,
    color: Int
) : ViewModel() {
    /**
     * The first state is built once here from the constructor arguments; all later changes go
     * through the setters below.
     */
    private val _state = MutableStateFlow(
        createInitialState(
            folderCreateEditAction,
            folderName,
            collectionKey,
            collectionNames,
            color,
            folderValidator
        )
    )

    val state: StateFlow<FolderEditorState> = _state.asStateFlow()

    /**
     * The name is checked against the collection already in the state, so a name that is valid in
     * one collection can be refused in another.
     */
    fun setFolderName(folderName: String) {
        _state.update { s ->
            s.copy(
                isActionAllowed = isActionAllowed(s.collectionKey, folderName, folderValidator),
                folderName = folderName
            )
        }
    }

    /**
     * The key is not checked against collectionNames here, unlike at startup; the validator alone
     * decides whether the action is allowed.
     */
    fun setCollectionKey(collectionKey: CollectionKey) {
        _state.update { s ->
            s.copy(
                isActionAllowed = isActionAllowed(collectionKey, s.folderName, folderValidator),
                collectionKey = collectionKey
            )
        }
    }

    /**
     * The colour is not validated and leaves isActionAllowed unchanged; any Int, including one
     * outside colors, is stored.
     */
    fun setFolderColor(color: Int) {
        _state.update { s ->
            s.copy(
                folderColor = color
            )
        }
    }

    private fun createInitialState(
        folderEditorAction: FolderEditorAction,
        folderName: String,
        collectionKey: CollectionKey,
        collections: Map<CollectionKey, String>,
        color: Int,
        validate: (CollectionKey, String) -> FolderPropertiesValidator.Status
    ): FolderEditorState {
        // Falls back to the first known collection, or an empty key, when the given one is unknown
        val key = collectionKey.takeIf {
            collections.containsKey(it)
        } ?: collections.keys.firstOrNull() ?: CollectionKey()
        // Both titles depend only on the action: CREATE gives the new-folder title with a create
        // label, and EDIT gives the edit title with an edit label.
        return FolderEditorState(
            dialogTitle = when (folderEditorAction) {
                FolderEditorAction.CREATE -> R.string.dialog_new_folder_title
                FolderEditorAction.EDIT -> R.string.dialog_edit_folder_title
            },
            dialogConfirmTitle = when (folderEditorAction) {
                FolderEditorAction.CREATE -> R.string.action_create_notebook
                FolderEditorAction.EDIT -> R.string.dms_edit
            },
            isActionAllowed = isActionAllowed(key, folderName, validate),
            folderName = folderName,
            collectionKey = key,
            collectionNames = collections.toImmutableMap(),
            folderColor = color,
            folderColors = colors
        )
    }

    companion object {
        fun factory(
            folderEditorAction: FolderEditorAction,
            serializedFolderKey: String?,
            serializedCollectionKey: String,
            color: Int
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The application must implement LibraryRepository.Provider, otherwise this cast
                // throws when the ViewModel is first created.
                val repository = (requireApplication() as LibraryRepository.Provider).provideLibraryRepository()
                FolderEditorViewModel(
                    folderValidator = repository::validateFolder,
                    folderCreateEditAction = folderEditorAction,
                    folderName = when (serializedFolderKey) {
                        null -> null
                        else -> NotebookKey.deserialize(serializedFolderKey)
                            .let(repository::getFolder)
                            ?.name
                    }.orEmpty(),
                    collectionKey = serializedCollectionKey.let(CollectionKey::deserialize),
                    collectionNames = repository.getCollectionModels(DMSFilter.ACTIVE)
                        .associate { it.collectionKey to it.name },
                    color = color
                )
            }
        }
    }
}

/**
 * This fixed palette of nine cover colour resources is what the dialog offers as choices.
 */
internal val colors: PersistentList<Int> = persistentListOf(
    CommonR.color.coverColorPurple,
    CommonR.color.coverColorMagenta,
    CommonR.color.coverColorCobalt,
    CommonR.color.coverColorCyan,
    CommonR.color.coverColorEmerald,
    CommonR.color.coverColorOlive,
    CommonR.color.coverColorCorn,
    CommonR.color.coverColorOrange,
    CommonR.color.coverColorRaspberry
)

/**
 * The action is allowed only for a Valid status; every other status returned by validate counts as
 * not allowed.
 */
fun isActionAllowed(
    collectionKey: CollectionKey,
    folderName: String,
    validate: (CollectionKey, String) -> FolderPropertiesValidator.Status
): Boolean = validate(collectionKey, folderName) is FolderPropertiesValidator.Status.Valid
