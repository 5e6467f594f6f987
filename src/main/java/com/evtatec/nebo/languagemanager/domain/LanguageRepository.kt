/*
 * Declares the source of language data for the language manager: streams of all languages,
 * installed languages and network state, plus commands keyed by language key to download, cancel
 * or remove, and registration of global download callbacks.
 */
package com.evtatec.nebo.languagemanager.domain

import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback
import com.evtatec.atk.resourcemanager.Language
import com.evtatec.nebo.common.network.NeboNetworkState
import kotlinx.coroutines.flow.Flow

interface LanguageRepository {
    val languages: Flow<List<Language>>
    val installedLanguages: Flow<List<Language>>
    val neboNetworkDataState: Flow<NeboNetworkState>
    fun removeLanguage(languageKey: String)
    fun canDownload(): Boolean
    fun downloadLanguage(languageKey: String)
    fun cancelDownloadLanguage(languageKey: String)
    fun addGlobalDownloadCallback(callback: GlobalDownloadsCallback)
    fun removeGlobalDownloadCallback(callback: GlobalDownloadsCallback)
    /**
     * Releases what the repository holds; callers should not use it afterwards.
     */
    fun destroy()
    fun isDownloading(): Boolean
}
