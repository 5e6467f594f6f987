/*
 * Backs the language repository with a ResourceManager and a network-state LiveData. Construction
 * registers a forever observer that copies each network state into a StateFlow and cancels current
 * downloads once data transfer is disallowed, so destroy must be called to unregister it. Language
 * lists are cold flows that do their file work on the IO dispatcher. Downloads are launched in the
 * global scope, while deletes, cancels and callbacks go straight to the resource manager.
 */
package com.evtatec.nebo.languagemanager.data

import androidx.lifecycle.Observer
import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback
import com.evtatec.atk.resourcemanager.Language
import com.evtatec.atk.resourcemanager.ResourceManager
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.languagemanager.domain.LanguageRepository
import com.evtatec.nebo.languagemanager.util.LanguageAvailabilityComparator
import com.evtatec.nebo.languagemanager.util.LanguageListUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class LanguageRepositoryImpl(private val resourceManager: ResourceManager,
                                      private val networkStateRepository: NeboNetworkStateRepository)
	: LanguageRepository {

	/**
	 * Reads Offline until the first network update arrives.
	 */
	private val _neboNetworkState = MutableStateFlow<NeboNetworkState>(NeboNetworkState.Offline)
	private val coroutineScope: CoroutineScope = GlobalScope
	private val onNetworkUpdate = Observer<NeboNetworkState> {
		if (!it.isDataTransferAllowed) {
			// we cancel ongoing downloads in case we are not allowed to download anymore
			val currentDownloads = resourceManager.currentDownloads
			// Both a null and an empty download list skip the cancel loop.
			if (currentDownloads != null && currentDownloads.isNotEmpty()) {
				currentDownloads.forEach { resourceManager.cancelDownload(it) }
			}
		}
		// Set after any cancellation, so collectors see the new state only once downloads were
		// asked to stop.
		_neboNetworkState.value = it
	}

	init {
		networkStateRepository.neboNetworkState.observeForever(onNetworkUpdate)
	}

	override val neboNetworkDataState: Flow<NeboNetworkState> get() {
		return _neboNetworkState
	}

	/**
	 * Each collection refreshes the list and emits once; a null list path yields an empty list.
	 */
	override val languages: Flow<List<Language>> get() {
		return flow {
			emit(withContext(Dispatchers.IO) {
				val filePath = resourceManager.updateLanguageList()
				val file = if (filePath != null) {
					File(filePath)
				} else {
					null
				}
				if (file != null) {
					val availableLanguages =
						LanguageListUtil(file, resourceManager.confPaths)
					availableLanguages.buildLanguagesList(LanguageAvailabilityComparator)
				} else {
					emptyList()
				}
			})
		}
	}

	/**
	 * Built only from the configuration paths, with every installed language marked available.
	 */
	override val installedLanguages: Flow<List<Language>> get() {
		return flow {
			emit(withContext(Dispatchers.IO) {
				val confPaths = resourceManager.confPaths
				LanguageListUtil.buildInstalledLanguages(confPaths).map {
					Language(it, isAvailable = true)
				}
			})
		}
	}

	override fun removeLanguage(languageKey: String) {
		resourceManager.deleteLanguage(Language(languageKey))
	}

	override fun downloadLanguage(languageKey: String) {
		// Returns at once; the download runs on the IO dispatcher, unbound to any caller
		// lifecycle.
		coroutineScope.launch {
			withContext(Dispatchers.IO) {
				val language = Language(languageKey)
				resourceManager.downloadLanguage(language)
			}
		}
	}

	override fun cancelDownloadLanguage(languageKey: String) {
		val language = Language(languageKey)
		resourceManager.cancelDownload(language)
	}

	override fun canDownload(): Boolean {
		// A LiveData value of null, before any state is posted, counts as not allowed.
		return networkStateRepository.neboNetworkState.value?.isDataTransferAllowed ?: false
	}

	override fun isDownloading(): Boolean {
		return resourceManager.currentDownloads.isNotEmpty()
	}

	override fun addGlobalDownloadCallback(callback: GlobalDownloadsCallback) {
		resourceManager.addDownloadsCallback(callback)
	}

	override fun removeGlobalDownloadCallback(callback: GlobalDownloadsCallback) {
		resourceManager.removeDownloadsCallback(callback)
	}

	override fun destroy() {
		// Without this, the forever observer stays registered and keeps cancelling downloads.
		networkStateRepository.neboNetworkState.removeObserver(onNetworkUpdate)
	}
}
