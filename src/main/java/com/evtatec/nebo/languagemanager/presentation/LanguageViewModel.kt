package com.evtatec.nebo.languagemanager.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback
import com.evtatec.atk.resourcemanager.Language
import com.evtatec.atk.resourcemanager.ResourceManager
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.languagemanager.data.LanguageRepositoryImpl
import com.evtatec.nebo.languagemanager.domain.LanguageRepository
import com.evtatec.nebo.languagemanager.presentation.model.GroupingKey
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem
import com.evtatec.nebo.languagemanager.presentation.model.SectionType
import com.evtatec.nebo.languagemanager.presentation.model.toGroupingKey
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.languagemanager.util.toLang
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * ViewModel responsible for the language manager of Nebo. The ViewModel needs to be provided
 * by the Application, please refer to the [Factory] constructor for more details.
 */
class LanguageViewModel(
    private val languageRepository: LanguageRepository,
    private val languageNameHelper: LanguageNameHelper,
    private val suggestedLanguageKeys: List<String>,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) : ViewModel() {
    /**
     * List of the languages to manage and download. By default, it also contains [Explanation] and [Section] between groups of [Lang].  This list is filtered out when a search is done.
     */
    val languages: LiveData<List<LanguageManagerItem>>
        get() = _languages

    /**
     * A LiveData to check if an error occurred while loading the languages.
     */
    val isError: LiveData<Boolean>
        get() = _isError

    /**
     * A LiveData to indicate if the loading spinner should be displayed or not. Loading spinner
     * is displayed when the repository tries to fill the list of languages.
     */
    val showSpinner: LiveData<Boolean>
        get() = _showSpinner

    /**
     * List of languages to be updated. The list contains all the languages which require an update, with [Language.isUpToDate] equal to `false`.
     */
    val languagesToUpdate: LiveData<List<String>>
        get() = _languagesToUpdate

    val downloadCanceledOverCellularNotification = SingleLiveEvent<Boolean>()

    /**
     * Raw data, before filtering for search results. Is a copy of the full list with languages and sections included.
     */
    private val rawData = mutableListOf<LanguageManagerItem>()

    /**
     * The list starts empty, so areLanguagesReady is false until the first emission.
     */
    private val _languages = MutableLiveData<List<LanguageManagerItem>>(listOf())

    /**
     * Keys of the languages installed on the device, i.e. the [Lang]s of [languages] with [Lang.installed] set.
     */
    val installedLanguageKeys: LiveData<Set<String>> = _languages.map { languages ->
        languages.filterIsInstance<LanguageManagerItem.Lang>().filter { it.installed }.map { it.key }.toSet()
    }.distinctUntilChanged()

    private val _isError = MutableLiveData<Boolean>()
    private val _showSpinner = MutableLiveData(false)
    private val _languagesToUpdate = MutableLiveData<List<String>>()
    /**
     * The callbacks are tracked here so onCleared can remove each one from the repository before
     * destroy.
     */
    private val downloadCallbacks = mutableListOf<GlobalDownloadsCallback>()

    private val onLanguageUpdate = object : GlobalDownloadsCallback {
        override fun onLanguageDownloadStart(language: Language) {
            // The lookup uses the shown list, so a language hidden by a search gets no progress
            // update.
            val lang = languages.value?.filterIsInstance<LanguageManagerItem.Lang>()?.firstOrNull {
                it.key == language.languageKey
            } ?: return
            // A start is shown as 1 of 100 until the first progress callback, and the installed
            // and up-to-date flags are kept as they were.
            updateListItem(language.languageKey, 1, 100, lang.installed, lang.isUpToDate, suggestedLanguageKeys.contains(language.languageKey))
        }

        override fun onLanguageDownloadProgress(
            language: Language,
            max: Int,
            progress: Int
        ) {
            val lang = languages.value?.filterIsInstance<LanguageManagerItem.Lang>()?.firstOrNull {
                it.key == language.languageKey
            } ?: return
            updateListItem(language.languageKey, progress, max, lang.installed, lang.isUpToDate, suggestedLanguageKeys.contains(language.languageKey))
        }

        override fun onLanguageDownloadSuccess(language: Language) {
            // Progress and max of -1 mean no download is running. Success, removal, cancel and
            // error all reset to it.
            updateListItem(language.languageKey, -1, -1, true, true, suggestedLanguageKeys.contains(language.languageKey))
            // The key is dropped so updateAll does not download it again. A null list stays null.
            _languagesToUpdate.value = _languagesToUpdate.value?.minus(language.languageKey)
        }

        override fun onLanguageDownloadCanceled(language: Language) = Unit

        override fun onLanguageDownloadError(language: Language, exception: Exception) {
            val lang = languages.value?.filterIsInstance<LanguageManagerItem.Lang>()?.firstOrNull {
                it.key == language.languageKey
            } ?: return
            // As on cancel, progress is cleared and the installed and up-to-date flags are kept.
            updateListItem(language.languageKey, -1, -1, lang.installed, lang.isUpToDate, suggestedLanguageKeys.contains(language.languageKey))
        }
    }

    init {
        // Registering through addDownloadCallback records the callback, so onCleared unregisters
        // it.
        addDownloadCallback(onLanguageUpdate)
        loadLanguages()
        // Observers start with a defined false value.
        downloadCanceledOverCellularNotification.value = false
    }

    fun loadLanguages() {
        viewModelScope.launch {
            languageRepository.languages
                .onStart { _showSpinner.value = true }
                .onCompletion { _showSpinner.value = false }
                .catch { _isError.value = true }
                .collect {
                    // The helper is filled with this emission's keys before getDisplayLanguage is
                    // asked for their labels.
                    languageNameHelper.buildLanguagesInfo(it.map { it.languageKey }.toMutableList())
                    val languages = it.map { language ->
                        language.toLang(
                            languageNameHelper.getDisplayLanguage(language.languageKey),
                            languageRepository.canDownload(),
                            suggestedLanguageKeys.contains(language.languageKey)
                        )
                    }
                    val sortedLanguages = sortList(languages)
                    // rawData is replaced on every emission, so search always filters the latest
                    // list.
                    rawData.clear()
                    rawData.addAll(sortedLanguages)
                    _languages.value = sortedLanguages
                    _languagesToUpdate.value =
                        it.filter { language -> language.isUpToDate == false }
                            .map { language -> language.languageKey }
                    // This call must come after _languagesToUpdate is set, because updateAll reads
                    // it on each network state.
                    updateAll()
                }
        }
    }

    fun removeLanguage(languageKey: String) {
        // It runs on mainDispatcher because updateListItem sets LiveData values.
        viewModelScope.launch(mainDispatcher) {
            languageRepository.removeLanguage(languageKey)
            // After removal the item moves to not installed, but up to date.
            updateListItem(languageKey, -1, -1, false, true, suggestedLanguageKeys.contains(languageKey))
        }
    }

    fun download(languageKey: String) {
        val language = languages.value?.filterIsInstance<LanguageManagerItem.Lang>()?.firstOrNull {
            it.key == languageKey
        }
        // This guard keeps repeated network-state emissions in updateAll from restarting a
        // download that is running, pending or not needed. Keys missing from the shown list, for
        // example ones filtered out by a search, are skipped.
        if (language == null || (language.installed && language.isUpToDate) || language.isDownloadOnGoing || language.pending) {
            return
        }
        languageRepository.downloadLanguage(language.key)
    }

    fun cancelDownload(languageKey: String) {
        // The cancel request goes out even if the item is not in the shown list. Only the item
        // reset needs it there.
        languageRepository.cancelDownloadLanguage(languageKey)
        val language = languages.value?.filterIsInstance<LanguageManagerItem.Lang>()?.firstOrNull {
            it.key == languageKey
        } ?: return
        // This clears progress but keeps the installed and up-to-date flags.
        updateListItem(languageKey, -1, -1, language.installed, language.isUpToDate, suggestedLanguageKeys.contains(languageKey))
    }

    /**
     * Downloads the languages of [languagesToUpdate] whenever the network state allows data transfer.
     * Otherwise, ongoing downloads are cancelled and [downloadCanceledOverCellularNotification] is updated.
     */
    private fun updateAll() {
        viewModelScope.launch {
            languageRepository.neboNetworkDataState.collect {
                // The list is read again on each emission, so keys removed by a successful
                // download are not retried.
                val languages = languagesToUpdate.value ?: return@collect
                if (it.isDataTransferAllowed) {
                    languages.forEach { languageKey -> download(languageKey) }
                } else if (languageRepository.isDownloading()) {
                    languages.forEach { languageKey -> cancelDownload(languageKey) }
                    // This is true only when the state is Connected but not enabled. Any other
                    // state that blocks transfer sets it to false.
                    downloadCanceledOverCellularNotification.value = it is NeboNetworkState.Connected && !it.isEnabled
                }
            }
        }
    }

    /**
     * @return A sorted list of languages, user installed, suggested
     * and the other ones non-installed. A header is added before the set of languages.
     * A description is added between the different sets.
     */
    private fun sortList(list: List<LanguageManagerItem.Lang>): List<LanguageManagerItem> {
        val result = mutableListOf<LanguageManagerItem>()
        val langs = list.groupBy { it.toGroupingKey() }
        // The Explanation always comes first, before the Installed header.
        result.add(LanguageManagerItem.Explanation)

        // Only these three flag combinations are placed. A Lang whose grouping key matches none of
        // them is left out of the result.
        val keyAlreadyInstalled = GroupingKey(true, false, false)
        val keySuggested = GroupingKey(false, true, false)
        val keyAvailable = GroupingKey(false, false, true)

        // Step 1: Add Installed Languages
        result.add(LanguageManagerItem.Section(SectionType.INSTALLED, langs[keyAlreadyInstalled]?.size?:0))
        langs[keyAlreadyInstalled]?.sortedBy { it.label }.orEmpty().forEach {
            // Items are rebuilt with the current canDownload(), so every re-sort refreshes
            // isDownloadAllowed.
            val language = LanguageManagerItem.Lang(
                key = it.key,
                label = it.label,
                installed = true,
                isUpToDate = it.isUpToDate,
                isDownloadable = languageRepository.canDownload(),
                progress = it.progress,
                max = it.max,
                isSelected = it.isSelected
            )
            result.add(language)
        }
        // Step 2: Add Suggested Languages
        if (suggestedLanguageKeys.isNotEmpty()) {
            result.add(LanguageManagerItem.Section(SectionType.SUGGESTED, langs[keySuggested]?.size ?:0))
            langs[keySuggested]?.sortedBy { it.label }.orEmpty().forEach {
                val language = LanguageManagerItem.Lang(
                    key = it.key,
                    label = it.label,
                    installed = false,
                    isUpToDate = it.isUpToDate,
                    isDownloadable = languageRepository.canDownload(),
                    progress = it.progress,
                    max = it.max,
                    suggested = true
                )
                result.add(language)
            }
        }
        // Step 3: Add Available Languages
        result.add(LanguageManagerItem.Section(SectionType.AVAILABLE, langs[keyAvailable]?.size ?:0))
        langs[keyAvailable]?.sortedBy { it.label }.orEmpty().forEach {
            val language = LanguageManagerItem.Lang(
                key = it.key,
                label = it.label,
                installed = false,
                isUpToDate = it.isUpToDate,
                isDownloadable = languageRepository.canDownload(),
                progress = it.progress,
                max = it.max
            )
            result.add(language)
        }

        return result
    }

    fun onSearchOpened() {
        val current = languages.value ?: return
        val explanation = current.find { it is LanguageManagerItem.Explanation }
        if (explanation != null) {
            // Only the first Explanation is removed.
            val list = languages.value?.toMutableList() ?: mutableListOf()
            list.remove(explanation)
            _languages.value = list
        }
    }

    fun onSearchClosed() {
        val explanation = LanguageManagerItem.Explanation
        val current = languages.value ?: return
        val list = mutableListOf<LanguageManagerItem>()
        // if the query was empty, the explanation has never been removed from the list
        if (!current.contains(explanation)) {
            list.add(explanation)
        }
        list.addAll(current)
        _languages.value = list
    }

    fun search(label: String) {
        viewModelScope.launch(mainDispatcher) {
            _languages.value = filteredLanguages(label)
        }
    }


    fun addDownloadCallback(callback: GlobalDownloadsCallback) {
        downloadCallbacks.add(callback)
        languageRepository.addGlobalDownloadCallback(callback)
    }

    fun removeDownloadCallback(callback: GlobalDownloadsCallback) {
        downloadCallbacks.remove(callback)
        languageRepository.removeGlobalDownloadCallback(callback)
    }

    /**
     * @return a filtered list of languages corresponding to the search query. If [query] is blank, return the non-filtered list.
     */
    private fun filteredLanguages(query: String): List<LanguageManagerItem> {
        if (query.isBlank()) {
            // A copy, so a later clear and addAll on rawData leave the list observers hold as it is.
            return rawData.toList()
        }

        // Root-locale lowercasing keeps the query the same under any device locale.
        val filter = query.lowercase(Locale.ROOT)

        val filteredLangs = rawData.filterIsInstance<LanguageManagerItem.Lang>().filter { lang ->
            languageNameHelper.isFilteredLanguageAccepted(filter, lang.key)
        }

        // Search results hold only Lang items, with no Explanation or Section headers.
        return filteredLangs
    }

    fun isLanguageAvailable(languageKey: String): Boolean {
        // A mapped LiveData only updates while it has an active observer. Without one, or before
        // the first load, this returns false.
        return installedLanguageKeys.value?.contains(languageKey) ?: false
    }

    fun areLanguagesReady(): Boolean {
        // After a load the list always holds at least the Explanation and headers, so this is true
        // even with no languages. A search with no matches makes it false.
        return languages.value?.isNotEmpty() ?: false
    }

    /**
     * Operations only done on the item which has been impacted by the download.
     * Item searched is then replaced by the same language, but updated.
     */
    private fun updateListItem(languageKey: String, progress: Int, max: Int, available: Boolean, isUpToDate: Boolean, suggested: Boolean = false, selected: Boolean = false) {
        val list = languages.value ?: return
        val lang = list.filterIsInstance<LanguageManagerItem.Lang>().firstOrNull {
            it.key == languageKey
        } ?: return
        val index = list.indexOf(lang)

        // Changes go to a copy, so the item in the list observers already hold stays unchanged and
        // the new list has a different object at this index.
        val newLang = lang.copy()
        newLang.progress = progress
        newLang.max = max
        newLang.installed = available
        newLang.isUpToDate = isUpToDate
        newLang.suggested = suggested
        // No caller here passes selected, so every update clears isSelected.
        newLang.isSelected = selected

        // Replace the language item and sort it
        val result = list.toMutableList()
        result[index] = newLang
        // Only the Lang items are passed because sortList adds the Explanation and every Section
        // header again. Passing the old headers would duplicate them.
        val newList = sortList(result.filterIsInstance<LanguageManagerItem.Lang>())
        // rawData is rebuilt from its own items, so the languages a search hides are kept.
        val newRawData = sortList(rawData.filterIsInstance<LanguageManagerItem.Lang>().map { if (it.key == languageKey) newLang else it })
        rawData.clear()
        rawData.addAll(newRawData)
        _languages.value = newList
    }

    override fun onCleared() {
        // Callbacks are removed before destroy, so the repository holds no reference to this
        // ViewModel.
        downloadCallbacks.forEach {
            languageRepository.removeGlobalDownloadCallback(it)
        }
        languageRepository.destroy()
    }

    /**
     * Factory class for creating a [LanguageViewModel].
     * Provides constructor arguments for [LanguageViewModel] to the
     * [ViewModelProvider].
     */
    class Factory(
        private val languageNameHelper: LanguageNameHelper,
        private val suggestedLanguageKeys: List<String>
    ) : ViewModelProvider.Factory {
        /**
         * The cast is safe because the isAssignableFrom check below guards it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

            return if (modelClass.isAssignableFrom(LanguageViewModel::class.java)) {
                val application = extras.requireApplication()
                // The Application must implement ResourceManager.Provider and
                // NeboNetworkStateRepositoryProvider, or these casts throw ClassCastException.
                val resourceManager = (application as ResourceManager.Provider).provideResourceManager()
                val neboNetworkState = (application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository()
                val languageRepository = LanguageRepositoryImpl(resourceManager, neboNetworkState)
                LanguageViewModel(languageRepository, languageNameHelper, suggestedLanguageKeys) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel $modelClass")
            }
        }
    }
}
