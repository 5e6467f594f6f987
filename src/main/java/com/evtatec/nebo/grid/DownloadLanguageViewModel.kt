/*
 * Starts a download of one language through a ResourceManagerClient and publishes its progress as
 * LiveData UI state. The init block registers a global download callback and then, in
 * viewModelScope, connects and requests the download. Download events for other languages are
 * ignored, and the rest are turned into LanguageDownloadUIState values. onCleared removes the
 * callback and disconnects the client. The companion Factory builds the client and the locale
 * helpers from the Application.
 */
package com.evtatec.nebo.grid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback
import com.evtatec.atk.resourcemanager.Language
import com.evtatec.atk.resourcemanager.ResourceManagerClient
import com.evtatec.atk.resourcemanager.ktx.connect
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import java.util.Locale
import kotlinx.coroutines.launch

class DownloadLanguageViewModel(
    private val languageTag: String,
    private val resourceManagerClient: ResourceManagerClient,
    private val languageNameHelper: LanguageNameHelper,
    private val locale: Locale,
) : ViewModel() {

    /**
     * Computed once at construction and reused as the label in every state emitted below.
     */
    internal val languageDisplayName =
        languageNameHelper.getDisplayLanguage(languageTag, true, locale)

    /**
     * Written only by the callback below; observers read it through the read-only downloadUIState.
     */
    internal val _downloadUIState =
        MutableLiveData<LanguageDownloadUIState>()
    val downloadUIState: LiveData<LanguageDownloadUIState> = _downloadUIState

    /**
     * Kept in a field so the same instance can be passed to removeGlobalDownloadCallback in
     * onCleared.
     */
    private val downloadCallback = object : GlobalDownloadsCallback {

        override fun onLanguageDownloadStart(language: Language?) {
            // The global callback reports every language, so only events whose key equals
            // languageTag pass; a null language makes the comparison false.
            if (language?.languageKey == languageTag) {
                // viewModelScope runs on the main dispatcher, which is where LiveData.value has to
                // be set.
                viewModelScope.launch {
                    _downloadUIState.value = LanguageDownloadUIState(
                        status = Status.Downloading,
                        languageLabel = languageDisplayName
                    )
                }
            }
        }

        override fun onLanguageDownloadProgress(language: Language?, max: Int, progress: Int) {
            if (language?.languageKey == languageTag) {
                viewModelScope.launch {
                    // Reported values are passed through unchanged, for example progress 30 with
                    // max 120.
                    _downloadUIState.value = LanguageDownloadUIState(
                        status = Status.Downloading,
                        currentProgress = progress,
                        maxProgress = max,
                        languageLabel = languageDisplayName
                    )
                }
            }
        }

        override fun onLanguageDownloadSuccess(language: Language?) {
            if (language?.languageKey == languageTag) {
                viewModelScope.launch {
                    // Success always shows a full bar of 100 out of 100, whatever the last
                    // reported progress was.
                    _downloadUIState.value = LanguageDownloadUIState(
                        status = Status.Downloaded,
                        currentProgress = 100,
                        maxProgress = 100,
                        languageLabel = languageDisplayName
                    )
                }
            }
        }

        override fun onLanguageDownloadError(language: Language?, exception: Throwable?) {
            if (language?.languageKey == languageTag) {
                viewModelScope.launch {
                    _downloadUIState.value = LanguageDownloadUIState(
                        status = Status.Failed,
                        languageLabel = languageDisplayName
                    )
                }
            }
        }

        // A cancel changes nothing, so the last emitted state stays.
        override fun onLanguageDownloadCanceled(language: Language?) {}
    }

    override fun onCleared() {
        super.onCleared()
        // The callback is removed before disconnecting, so no events from this client update the
        // cleared view model.
        resourceManagerClient.removeGlobalDownloadCallback(downloadCallback)
        if (resourceManagerClient.isConnected) {
            resourceManagerClient.disconnect()
        }
    }

    init {
        resourceManagerClient.addGlobalDownloadCallback(downloadCallback)

        viewModelScope.launch {
            // If the client is already connected, the coroutine ends here without requesting a
            // download.
            if (resourceManagerClient.isConnected) {
                return@launch
            }
            resourceManagerClient.connect()
            // The request Language carries only the key, which is the same value the callback
            // filter compares.
            val language = Language().apply { this.languageKey = languageTag }
            resourceManagerClient.downloadLanguage(language).execute()
        }
    }

    companion object {
        /**
         * Each view model gets its own client, which it disconnects in onCleared.
         */
        fun Factory(languageTag: String): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = requireApplication()
                val resourceManagerClient = ResourceManagerClient.Builder(
                    application.applicationContext,
                    application.applicationContext.packageName).build()
                val primaryLocale = application.resources.configuration.getPrimaryLocale()
                DownloadLanguageViewModel(
                    languageTag = languageTag,
                    resourceManagerClient = resourceManagerClient!!,
                    languageNameHelper = LanguageNameHelper(primaryLocale),
                    locale = primaryLocale
                )
            }
        }
    }
}
