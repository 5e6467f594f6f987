/*
 * Builds the starter library content off the main thread and reports it as LiveData state.
 * createInitialContent marks the state as loading, then on the IO dispatcher reuses or creates a
 * collection. It creates a folder and records it as last opened, then adds an A4 notebook in the
 * given language. The first repository call that returns null ends the run with the matching
 * error. The result is posted back on the main dispatcher with loading cleared; both dispatchers
 * are constructor parameters with Main and IO defaults.
 */
package com.evtatec.nebo.init

import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.common.utils.LIGHT_BACKGROUND_COLORS
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.dms.CoverColorUtilsExt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InitContentViewModel(
    private val libraryRepository: LibraryRepository,
    private val languageKey: String,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val _state = MutableLiveData(InitContentState())
    val state: LiveData<InitContentState>
        get() = _state

    fun createInitialContent(
        collectionName: String,
        folderName: String,
        @ColorInt folderColor: Int,
        notebookName: String,
        @ColorInt notebookColor: Int
    ) {
        // Every result is a copy of this snapshot taken at call time, so fields not set below keep
        // the values they had then.
        val state = _state.value ?: return
        viewModelScope.launch(mainDispatcher) {
            _state.value = state.copy(isLoading = true)
            val stateDone = withContext(ioDispatcher) {
                // A collection with the same name is reused, but the folder and notebook are
                // always newly created.
                val collectionKey = libraryRepository.findCollectionByName(collectionName)
                    ?: libraryRepository.createCollection(collectionName) ?: run {
                        return@withContext state.copy(error = InitContentError.CANNOT_CREATE_COLLECTION)
                    }

                val folderKey = libraryRepository.createFolder(
                    collectionKey, folderName, folderColor
                ) ?: run {
                    return@withContext state.copy(error = InitContentError.CANNOT_CREATE_FOLDER)
                }
                libraryRepository.setLastOpenedFolderKey(folderKey)

                // The notebook cover takes two colors: the given one and a gradient end derived
                // from it.
                val notebookColors = listOf(
                    notebookColor,
                    CoverColorUtilsExt.computeGradientEndColor(notebookColor)
                )
                val notebookKey = libraryRepository.addPaginatedContainer(
                    folderKey,
                    notebookName,
                    languageKey,
                    notebookColors,
                    PaperSize.getA4(),
                    LIGHT_BACKGROUND_COLORS.first().toInt(),
                    BackgroundPattern.NONE
                ) ?: run {
                    return@withContext state.copy(error = InitContentError.CANNOT_CREATE_NOTEBOOK)
                }
                libraryRepository.lastChosenLanguage = languageKey

                // If the returned key is not valid, the state has neither isDone nor an error, so
                // the screen only hides its progress and stays open.
                state.copy(isDone = notebookKey.isValid)
            }
            // Assigned on the main dispatcher, so observers see the final state synchronously.
            _state.value = stateDone.copy(isLoading = false)
        }

    }
}
