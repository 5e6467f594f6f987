/*
 * Declares the callbacks a language download reports to: start, cancel, each finished file with
 * its id, overall success, progress as max and current counts, and error.
 */
package com.evtatec.atk.resourcemanager.internal

import com.evtatec.atk.resourcemanager.Language

internal interface DownloadListener {
	fun onDownloadStart(language: Language)
	fun onDownloadCanceled(language: Language)
	fun onDownloadEachFileSuccess(language: Language, downloadId: Long)
	fun onDownloadSuccess(language: Language)
	fun onDownloadProgress(language: Language, max: Int, progress: Int)
	fun onDownloadError(language: Language, exception: Exception)
}
