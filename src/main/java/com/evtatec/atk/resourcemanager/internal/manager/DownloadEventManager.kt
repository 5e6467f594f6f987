/*
 * Registers download listeners and relays each download event to all of them on the main thread.
 * Every public dispatch method wraps one listener callback in a lambda and passes it to a shared
 * private helper. Callers may therefore report events from any thread, while listeners only run on
 * the main looper.
 */
package com.evtatec.atk.resourcemanager.internal.manager

import android.os.Handler
import android.os.Looper
import com.evtatec.atk.resourcemanager.Language
import com.evtatec.atk.resourcemanager.internal.DownloadListener

internal class DownloadEventManager {

	/**
	 * A set, so adding the same listener twice registers it once; guarded by this object's
	 * monitor.
	 */
	private val downloadListeners = mutableSetOf<DownloadListener>()
	private val mainHandler = Handler(Looper.getMainLooper())

	fun addDownloadListener(listener: DownloadListener) {
		synchronized(this) {
			this.downloadListeners.add(listener)
		}
	}

	fun removeDownloadListener(listener: DownloadListener) {
		synchronized(this) {
			this.downloadListeners.remove(listener)
		}
	}

	// Snapshot the listeners under the lock, then notify them on the main thread
	private fun dispatchNotification(notification: (DownloadListener) -> Unit) {
		val yankedListeners: Set<DownloadListener>
		synchronized(this) {
			yankedListeners = this.downloadListeners.toSet()
		}
		// Listeners added or removed after the copy is taken are unaffected for this event.
		mainHandler.post {
			yankedListeners.forEach { notification(it) }
		}
	}

	fun dispatchStart(language: Language) {
		dispatchNotification { it.onDownloadStart(language) }
	}

	fun dispatchCanceled(language: Language) {
		dispatchNotification { it.onDownloadCanceled(language) }
	}

	fun dispatchEachFileSuccess(language: Language, downloadId: Long) {
		dispatchNotification { it.onDownloadEachFileSuccess(language, downloadId) }
	}

	fun dispatchSuccess(language: Language) {
		dispatchNotification { it.onDownloadSuccess(language) }
	}

	fun dispatchProgress(language: Language, max: Int, progress: Int) {
		dispatchNotification { it.onDownloadProgress(language, max, progress) }
	}

	fun dispatchError(language: Language, exception: Exception) {
		dispatchNotification { it.onDownloadError(language, exception) }
	}
}
