/*
 * Keeps a language list for the UI in sync with a resource manager client and its download events.
 * Construction registers a global download callback and an event-bus subscriber, then starts
 * reloadLanguages. reloadLanguages connects if needed, publishes the installed languages, then
 * replaces them with a fuller list built from the latest server info and counts the languages not
 * up to date. Client download events fan out to the registered DownloadCallback listeners, and a
 * successful download or a delete event triggers another reload. onCleared undoes these
 * registrations and disconnects.
 */
package com.evtatec.nebo.dms

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback
import com.evtatec.atk.resourcemanager.Language
import com.evtatec.atk.resourcemanager.ResourceManagerClient
import com.evtatec.atk.resourcemanager.ktx.connect
import com.evtatec.atk.resourcemanager.ktx.fetchLatestInfo
import com.evtatec.edit_languages.LanguageAvailabilityComparator
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.dms.edit_languages.LanguageDeleteSuccessEvent
import com.evtatec.nebo.languagemanager.util.LanguageListUtil
import com.squareup.otto.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguagesViewModel(application: Application) : AndroidViewModel(application) {

    private val resourceManagerClient = ResourceManagerClient
        .Builder(application.applicationContext, application.applicationContext.packageName)
        .build()

    /**
     * Starts as an empty list, not null, so the checkNotNull getters below don't throw before the
     * first reload finishes.
     */
    private val _languages = MutableLiveData<List<Language>>(emptyList())
    /**
     * Has no initial value, so it stays null until a reload succeeds or fails.
     */
    private val _updateCount = MutableLiveData<Int>()

    private val downloadCallbacks: MutableList<DownloadCallback> = ArrayList()

    private val onLanguageUpdate = object : GlobalDownloadsCallback {
        // GlobalDownloadsCallback
        override fun onLanguageDownloadProgress(
            language: Language,
            max: Int,
            progress: Int,
        ) {
            // Progress events go out with completed and canceled both false. The listener takes
            // progress before max, the reverse of this callback, so named arguments keep the two
            // matched.
            downloadCallbacks.forEach {
                it.onLanguageDownloadProgress(language, progress = progress, max = max, false, false)
            }
        }

        // GlobalDownloadsCallback
        override fun onLanguageDownloadStart(language: Language) {
            // delegate start of download to update ui
            onLanguageDownloadProgress(language, 0, 0)
        }

        // GlobalDownloadsCallback
        override fun onLanguageDownloadSuccess(language: Language) {
            downloadCallbacks.forEach {
                // A finished download is reported as 0 of 0 with completed true. The reload that
                // follows lets the list show the newly installed language.
                it.onLanguageDownloadProgress(language, progress = 0, max = 0, true, false)
            }

            reloadLanguages()
        }

        // GlobalDownloadsCallback
        override fun onLanguageDownloadError(language: Language, exception: Throwable) {
            downloadCallbacks.forEach { dl -> dl.onLanguageDownloadError(language) }
        }

        // GlobalDownloadsCallback
        override fun onLanguageDownloadCanceled(language: Language) {
            // delegate cancel of download to update ui
            downloadCallbacks.forEach {
                // A cancel is reported as progress and max of -1 with canceled true.
                it.onLanguageDownloadProgress(
                    language,
                    progress = -1,
                    max = -1,
                    completed = false,
                    canceled = true
                )
            }
        }
    }

    /**
     * languages currently known, installed or available for download
     */
    val languages: LiveData<List<Language>>
        get() = _languages

    val updateCount: LiveData<Int>
        get() = _updateCount

    /**
     * Only languages whose isUpToDate equals false are counted; reloadLanguages uses this for the
     * update count.
     */
    private val languagesToUpdate: List<Language>
        get() = checkNotNull(languages.value).filter { language: Language -> language.isUpToDate == false }

    /**
     * Just after the first step of a reload, every entry is marked available, so this returns all
     * installed keys.
     */
    val installedLanguageKeys: List<String>
        get() = checkNotNull(languages.value)
            .filter { obj: Language -> obj.isAvailable }
            .map { obj: Language -> obj.languageKey }

    /**
     * Receives bus events only while registered, from init until onCleared.
     */
    @Subscribe
    fun onLanguageDeleteSucceedEvent(e: LanguageDeleteSuccessEvent) {
        reloadLanguages()
    }

    /**
     * is there any language with an update available
     *
     * @return true if the update count is positive else false
     */
    fun hasLanguagesToUpdate(): Boolean {
        // A null count becomes -1 and gives false, as do 0 and negative counts; a count of 3 gives
        // true.
        return (_updateCount.value ?: -1) > 0
    }

    /**
     * Holds the client's conf paths from the latest reload and stays empty until a reload has
     * connected.
     */
    var confPath = emptyList<String>()
        private set

    init {
        resourceManagerClient.addGlobalDownloadCallback(onLanguageUpdate)
        viewModelScope.launch(Dispatchers.Main) {
            try {
                reloadLanguages()
            } catch (e: Exception) {
                _updateCount.value = 0
            }
        }
        MainThreadBus.eventBus.register(this)
    }

    /**
     * loads the languages installed on device, then the full list from the latest server info
     */
    fun reloadLanguages() {
        viewModelScope.launch(Dispatchers.Main) {

            try {

                // Connects only when not already connected, so repeated reloads reuse the same
                // connection.
                if (!resourceManagerClient.isConnected) {
                    resourceManagerClient.connect()
                }

                confPath = resourceManagerClient.confPaths
                // The first publish is built on the IO dispatcher: installed keys become Language
                // objects marked available, so the UI has a list before the server info is
                // fetched.
                _languages.value =
                    withContext(Dispatchers.IO) { LanguageListUtil.buildInstalledLanguages(confPath)
                        .map { Language().apply { setIsAvailable(true); languageKey = it } }
                    }

                val latestInfo = resourceManagerClient.fetchLatestInfo().absolutePath
                val languageListUtil = LanguageListUtil(latestInfo, confPath)
                val availableLanguages =
                    withContext(Dispatchers.IO) {
                        languageListUtil.buildLanguagesList(
                            LanguageAvailabilityComparator()
                        )
                    }

                // An empty server list leaves the installed-only list in place and does not change
                // updateCount.
                if (availableLanguages.isNotEmpty()) {
                    _languages.value = availableLanguages
                    _updateCount.value = languagesToUpdate.size
                }

            } catch (e: Exception) {
                // Any failure, from connecting or fetching for example, sets the count to 0 and
                // keeps the last published list.
                _updateCount.value = 0
            }
        }
    }

    fun download(language: Language) {
        // Nothing happens when the client is not connected. Otherwise progress comes back through
        // onLanguageUpdate.
        if (resourceManagerClient.isConnected) {
            resourceManagerClient.downloadLanguage(language).execute()
        }
    }

    /**
     * Listeners get start, progress, success and cancel through one method, told apart by the
     * completed and canceled flags and the -1 values.
     */
    interface DownloadCallback {
        fun onLanguageDownloadProgress(
            language: Language,
            progress: Int,
            max: Int,
            completed: Boolean,
            canceled: Boolean,
        )

        fun onLanguageDownloadError(language: Language)
    }

    fun addDownloadCallback(callback: DownloadCallback) {
        downloadCallbacks.add(callback)
    }

    fun removeDownloadCallback(callback: DownloadCallback) {
        downloadCallbacks.remove(callback)
    }

    /**
     * Bus and listener registrations are removed before the client's callback is detached and the
     * client is disconnected.
     */
    override fun onCleared() {
        MainThreadBus.eventBus.unregister(this)
        downloadCallbacks.clear()
        resourceManagerClient.removeGlobalDownloadCallback(onLanguageUpdate)
        if (resourceManagerClient.isConnected) {
            resourceManagerClient.disconnect()
        }
        super.onCleared()
    }

    /**
     * Returns true only when an entry with this key is marked available; checkNotNull throws if
     * the list value is null.
     */
    fun isLanguageAvailable(languageKey: String): Boolean = checkNotNull(languages.value).any {
        it.isAvailable && it.languageKey == languageKey
    }
}
