/*
 * Drives a language-picker screen by keeping a mutable list of Lang items in rawData and
 * republishing it as LanguageSelectUIState through LiveData. Repository flows, network-state
 * changes, download callbacks and user actions all change rawData or its items, and each such path
 * ends in refreshUIState, which rebuilds the whole state from rawData, query and isConnected. The
 * init block starts collecting installed languages and network state, registers the download
 * callback, then starts the full catalog collection. onCleared unregisters the callback and
 * destroys both the repository and the installer.
 */
package com.evtatec.nebo.onboarding

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback
import com.evtatec.atk.resourcemanager.Language
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.languagemanager.data.ILanguagesInstaller
import com.evtatec.nebo.languagemanager.domain.LanguageRepository
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem.Lang
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.languagemanager.util.toLang

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LanguageSelectionViewModel(
    @VisibleForTesting val installer: ILanguagesInstaller,
    private val languageRepository: LanguageRepository,
    val languageNameHelper: LanguageNameHelper,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * Starts from a default state, so observers get a value before any flow emits.
     */
    private val _state = MutableLiveData(LanguageSelectUIState())
    val state: LiveData<LanguageSelectUIState> = _state

    // Keep "source of truth"
    @VisibleForTesting
    var rawData: List<Lang> = listOf()

    @VisibleForTesting
    var isConnected: Boolean = false

    /**
     * A null query means search is inactive. A non-null query, even a blank one, turns search on,
     * and a blank query lists every language in rawData.
     */
    private var query: String? = null

    /**
     * Each event finds its Lang by languageKey and changes it in place. Events for keys not in
     * rawData do nothing.
     */
    private val onLanguageUpdate = object : GlobalDownloadsCallback {
        override fun onLanguageDownloadStart(language: Language) {
            val langUpdated = rawData.firstOrNull { it.key == language.languageKey }
            langUpdated?.run {
                pending = true
                refreshUIState()
            }
        }

        override fun onLanguageDownloadProgress(language: Language, max: Int, progress: Int) {
            rawData.firstOrNull { it.key == language.languageKey }?.run {
                // A progress event clears pending, because the download is now reporting numbers
                // of its own.
                pending = false
                this.progress = progress
                this.max = max
                refreshUIState()
            }
        }

        override fun onLanguageDownloadSuccess(language: Language) {
            rawData.firstOrNull { it.key == language.languageKey }?.run {
                progress = 0
                max = 0
                // On success the counters go back to 0, so the item is shown as installed rather
                // than in progress.
                installed = true
                pending = false
                refreshUIState()
            }
        }

        override fun onLanguageDownloadCanceled(language: Language) {
            rawData.firstOrNull { it.key == language.languageKey }?.run {
                progress = 0
                max = 0
                installed = false
                pending = false
                refreshUIState()
            }
        }

        override fun onLanguageDownloadError(language: Language, exception: Exception) {
            rawData.firstOrNull { it.key == language.languageKey }?.run {
                progress = 0
                max = 0
                installed = false
                pending = false
                refreshUIState()
            }
        }
    }

    /**
     * Installed languages are collected before the full catalog, so the screen can fill before the
     * catalog arrives. Both flows replace rawData, so whichever one emits last decides its
     * contents.
     */
    init {
        loadInstalledLanguages()
        viewModelScope.launch {
            networkStateRepository.neboNetworkState.asFlow().collect {
                isConnected = it is NeboNetworkState.Connected
                if (isConnected) {
                    // Every Connected emission calls installLanguages again, not only the first
                    // one.
                    installer.installLanguages(viewModelScope)
                }
                // apply changes the existing Lang objects. map only builds a new list that holds
                // those same objects.
                rawData = rawData.map { lang ->
                    lang.apply {
                        isDownloadable = isConnected
                    }
                }
                refreshUIState()
            }
        }
        languageRepository.addGlobalDownloadCallback(onLanguageUpdate)
        loadLanguages()
    }

    fun getSelectedLanguageKey(): String? {
        return rawData.firstOrNull { it.isSelected }?.key
    }

    fun isSearchActive(): Boolean {
        return _state.value?.isSearchActive ?: false
    }

    override fun onCleared() {
        languageRepository.removeGlobalDownloadCallback(onLanguageUpdate)
        languageRepository.destroy()
        installer.destroy()
    }

    private fun loadLanguages() {
        viewModelScope.launch {
            languageRepository.languages
                .onStart { refreshUIState() }
                .onCompletion { refreshUIState() }
                .collect {
                    // An empty emission is ignored, so rawData keeps what it had, for example the
                    // installed list.
                    if (it.isNotEmpty()) {
                        languageNameHelper.buildLanguagesInfo(it.map { lang -> lang.languageKey })
                        rawData = it.getAsLanguageManagerItemList()
                        // Restores the pending flag for languages in the installer's queue,
                        // skipping any that are already installed or downloading.
                        installer.pendingLanguagesToInstall.forEach { langPending ->
                            rawData.firstOrNull { lang -> lang.key == langPending && !lang.installed && !lang.isDownloadOnGoing }?.pending =
                                true
                        }
                    }
                }
        }
    }

    private fun loadInstalledLanguages() {
        viewModelScope.launch {
            languageRepository.installedLanguages
                .collect { languages ->
                    languageNameHelper.buildLanguagesInfo(languages.map { lang -> lang.languageKey })
                    rawData = languages.getAsLanguageManagerItemList()
                    refreshUIState()
                }
        }
    }

    fun selectLanguage(languageKey: String) {
        rawData.firstOrNull { it.key == languageKey }?.run {
            // Only installed languages can be selected, and selecting one clears the flag on all
            // others. An uninstalled language starts a download unless one is already running or
            // pending. An unknown key does nothing.
            if (installed) {
                rawData = rawData.map { lang ->
                    lang.apply {
                        this.isSelected = this.key == languageKey
                    }
                }
                refreshUIState()
            } else if (!isDownloadOnGoing && !pending) {
                download(languageKey)
            }
        }
    }

    fun search(label: String?) {
        // Repeating the same query skips a needless rebuild.
        if (query != label) {
            query = label
            refreshUIState()
        }
    }

    fun download(languageKey: String) {
        rawData.firstOrNull { it.key == languageKey }?.run {
            // pending is set before the repository call, so the UI shows the download at once.
            pending = true
            refreshUIState()
            languageRepository.downloadLanguage(languageKey)
        }
    }

    fun cancelDownload(languageKey: String) {
        languageRepository.cancelDownloadLanguage(languageKey)
    }

    fun removeLanguage(languageKey: String) {
        languageRepository.removeLanguage(languageKey)
        // Marked uninstalled and deselected locally right away, without waiting for the
        // repository.
        rawData.firstOrNull { it.key == languageKey }?.run {
            installed = false
            isSelected = false
            refreshUIState()
        }
    }

    /**
     * Runs on mainDispatcher and reads rawData and query when the coroutine runs, not when it is
     * called. Example: with no query and rawData holding A (installed), B (pending) and C
     * (neither), only A and B are listed, sorted by label.
     */
    internal fun refreshUIState() {
        viewModelScope.launch(mainDispatcher) {
            val iterable =
                if (query == null) rawData.filter() { it.installed || it.pending || it.isDownloadOnGoing } else filteredLanguages(
                    query
                )
            // Copies decouple the published list from later in-place changes to rawData items.
            val languages = iterable.sortedBy { it.label }.map { it.copy() }
            val isSearchActive = this@LanguageSelectionViewModel.query != null
            // Emptiness is judged on all of rawData, not on the filtered list.
            val isEmpty = rawData.isEmpty()
            val isOffline = !isConnected
            val isAnyLangSelected = rawData.any { it.isSelected }
            _state.value =
                LanguageSelectUIState(languages, isSearchActive, isEmpty, isOffline, isAnyLangSelected)
        }
    }

    private fun filteredLanguages(query: String?): List<Lang> {
        // A null or blank query returns all of rawData, including languages that are not
        // installed. Otherwise matching is delegated to languageNameHelper with the lowercased
        // query.
        return if (query.isNullOrBlank()) {
            rawData
        } else {
            val queryLowerCase = query.lowercase()
            rawData.filter {
                languageNameHelper.isFilteredLanguageAccepted(
                    queryLowerCase,
                    it.key
                )
            }
        }
    }

    @VisibleForTesting
    internal fun List<Language>.getAsLanguageManagerItemList(): List<Lang> {
        // canDownload is read once for each item when the list is built. After that, only network
        // changes update isDownloadable. Every item starts marked up to date.
        return this.map { language ->
            language.toLang(
                languageNameHelper.getDisplayLanguage(language.languageKey, true),
                languageRepository.canDownload(),
                false
            ).apply { isUpToDate = true }
        }
    }
}
