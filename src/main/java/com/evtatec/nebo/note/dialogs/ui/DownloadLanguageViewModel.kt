/*
 * Downloads one language and exposes its progress to the UI as observable state. Construction
 * registers a listener with the resource manager, then starts the download on the IO dispatcher.
 * The listener ignores events for other languages. For start, progress, success and error events
 * on this language, it publishes a fresh state through the main-thread view model scope. Clearing
 * the view model unregisters the listener.
 */
package com.evtatec.nebo.note.dialogs.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback
import com.evtatec.atk.resourcemanager.Language
import com.evtatec.atk.resourcemanager.ResourceManager
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadLanguageViewModel(
    private val languageTag: String,
    private val resourceManager: ResourceManager,
    private val languageNameHelper: LanguageNameHelper,
    private val locale: Locale
) : ViewModel() {

    /**
     * Computed once at construction and copied into every published state, so later locale changes
     * are not reflected.
     */
    private val languageDisplayName: String =
        languageNameHelper.getDisplayLanguage(languageTag, true, locale)

    /**
     * Holds no value until the first matching callback, so observers see nothing before the
     * download reports a start.
     */
    private val _downloadUIState = MutableLiveData<LanguageDownloadUIState>()

    val downloadUIState: LiveData<LanguageDownloadUIState>
        get() = _downloadUIState

    private val downloadCallback = object : GlobalDownloadsCallback {
        override fun onLanguageDownloadStart(language: Language) {
            // The callback is global to the resource manager, so only events whose key equals
            // languageTag change this state.
            if (language.languageKey == languageTag) {
                // Launching on viewModelScope moves the LiveData assignment onto the main
                // dispatcher, whatever thread delivers the callback.
                viewModelScope.launch {
                    _downloadUIState.value = LanguageDownloadUIState(
                        status = Status.Downloading,
                        languageDisplayName = languageDisplayName
                    )
                }
            }
        }

        override fun onLanguageDownloadProgress(language: Language, max: Int, progress: Int) {
            if (language.languageKey == languageTag) {
                viewModelScope.launch {
                    _downloadUIState.value = LanguageDownloadUIState(
                        status = Status.Downloading,
                        progress = progress,
                        max = max,
                        languageDisplayName = languageDisplayName
                    )
                }
            }
        }

        // Success forces progress to 100 of 100, so a progress bar shows full even if the last
        // progress event reported less.
        override fun onLanguageDownloadSuccess(language: Language) {
            if (language.languageKey == languageTag) {
                viewModelScope.launch {
                    _downloadUIState.value = LanguageDownloadUIState(
                        status = Status.Downloaded,
                        progress = 100,
                        max = 100,
                        languageDisplayName = languageDisplayName
                    )
                }
            }
        }

        // The exception is not kept, and progress falls back to the defaults of 0 of 100.
        override fun onLanguageDownloadError(language: Language, e: Exception?) {
            if (language.languageKey == languageTag) {
                viewModelScope.launch {
                    _downloadUIState.value = LanguageDownloadUIState(
                        status = Status.Failed,
                        languageDisplayName = languageDisplayName
                    )
                }
            }
        }

        override fun onLanguageDownloadCanceled(language: Language) {
            // Cancellation leaves the UI state unchanged.
        }
    }

    init {
        // Registered before the download starts so the start event for this language cannot be
        // missed.
        resourceManager.addDownloadsCallback(downloadCallback)

        viewModelScope.launch(Dispatchers.IO) {
            resourceManager.downloadLanguage(Language(languageTag))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the resource manager from calling into a cleared view model.
        resourceManager.removeDownloadsCallback(downloadCallback)
    }

    companion object {
        fun Factory(languageTag: String) = viewModelFactory {
            initializer {
                val application = requireApplication()
                // The application must implement ResourceManager.Provider, or this cast throws
                // ClassCastException.
                val resourceManager = (application as ResourceManager.Provider).provideResourceManager()
                // One locale feeds both the name helper and the display name lookup, so they stay
                // consistent.
                val locale = application.resources.configuration.getPrimaryLocale()
                DownloadLanguageViewModel(
                    languageTag = languageTag,
                    resourceManager = resourceManager,
                    languageNameHelper = LanguageNameHelper(locale),
                    locale = locale
                )
            }
        }
    }
}
