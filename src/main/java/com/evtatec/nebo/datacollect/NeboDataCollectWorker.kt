/*
 * A WorkManager coroutine worker checks every page of every folder in the active collections
 * against the last-collect date stored for it, and sends each stale page, or each notebook with a
 * stale child, to DataCollect as one exported file. Each item is exported into a temporary
 * directory named by its uuid, copied to a file named after its sanitized title, sent, and then
 * deleted. The date store is the state kept between runs: dates are written only after a
 * successful send, so a failed or skipped item is picked up again by a later run. Each run yields
 * an upload count that drives one duration analytics event.
 */
package com.evtatec.nebo.datacollect

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evtatec.nebo.BuildConfig
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.purchase.ISubscriptionRepository
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.shared.datacollect.DataCollect
import com.evtatec.shared.datacollect.DataCollectAnalyticsEvents
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSFilter
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

// Uploads the pages and notebooks modified since their last collection through DataCollect.
// The services it needs are resolved through the Application Context providers.

class NeboDataCollectWorker(
    application: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(application, workerParams) {

    /**
     * Each service is resolved lazily and becomes null when applicationContext does not implement
     * the matching provider; doWork turns a null into a failed result.
     */
    private val libraryRepository: LibraryRepository? by lazy {
        (applicationContext as? LibraryRepository.Provider)?.provideLibraryRepository()
    }

    private val userData: UserDataProvider? by lazy {
        (applicationContext as? UserDataProvider.Provider)?.provideUserData()
    }

    /**
     * The subscription repository is optional: doWork treats a null repository as a trial user
     * instead of failing.
     */
    private val subscriptionRepository: ISubscriptionRepository? by lazy {
        (applicationContext as? ISubscriptionRepository.Provider)?.provideSubscriptionRepository()
    }

    private val dataCollect: DataCollect? by lazy {
        (applicationContext as? DataCollect.Provider)?.provideDataCollect()
    }

    private val neboDataCollectDateStore: NeboDataCollectDateStore? by lazy {
        (applicationContext as? NeboDataCollectDateStore.Provider)?.provideDataCollectDateStore()
    }

    override suspend fun doWork(): Result {
        // These checks return failure and not retry, because a missing provider is fixed by the
        // application class and a retry would not change the outcome.
        val dataCollect = this.dataCollect ?: run {
            Log.e(TAG, "applicationContext does not implement DataCollect.Provider")
            return Result.failure()
        }
        val libraryRepository = this.libraryRepository ?: run {
            Log.e(TAG, "applicationContext does not implement LibraryRepository.Provider")
            return Result.failure()
        }
        val userData = this.userData ?: run {
            Log.e(TAG, "applicationContext does not implement UserData.Provider")
            return Result.failure()
        }
        val neboDataCollectDateStore = this.neboDataCollectDateStore ?: run {
            Log.e(TAG, "applicationContext does not implement NeboDataCollectDateStore.Provider")
            return Result.failure()
        }

        val ssoId = userData.login
        // A blank login returns success so that WorkManager does not reschedule the work, and no
        // collect dates are touched.
        if (ssoId.isBlank()) {
            return Result.success()  // no user, nothing to do
        }
        // Turning notes sharing off ends the run the same way: no export, no date writes.
        if (!userData.isNotesSharingActivated) {
            return Result.success()
        }

        try {
            // The start time is taken before the subscription lookup, so the reported duration
            // includes that suspension.
            val syncStartTime = System.currentTimeMillis()
            // first() suspends until the flow emits once and takes that value. A null repository
            // or a null value both mean trial.
            val hasPaidSubscription = subscriptionRepository?.hasSubscribed?.first() ?: false
            val userStatus = if (hasPaidSubscription) USER_STATUS_PAID else USER_STATUS_TRIAL
            // The version is built from two build constants: a name of "3.1" and a build number of
            // 42 give "3.1.42".
            val appVersion = "${BuildConfig.VERSION_NAME}.${BuildConfig.BUILD_NUMBER}"

            var didUploadCount = 0

            val collections = libraryRepository.getCollectionModels(DMSFilter.ACTIVE)
            for (collection in collections) {
                for (folder in collection.folders) {
                    // Each folder's notebookKey lists its pages. A container page counts as one
                    // notebook upload, and any other page is uploaded alone.
                    for (page in libraryRepository.getPages(folder.notebookKey)) {
                        if (page.isContainer) {
                            // Both collectors return 0 or 1, so didUploadCount is the number of
                            // files actually sent.
                            didUploadCount += collectNotebook(
                                page, dataCollect, libraryRepository, neboDataCollectDateStore, ssoId, appVersion, userStatus,
                            )
                        } else {
                            didUploadCount += collectPage(
                                page, dataCollect, libraryRepository, neboDataCollectDateStore, ssoId, appVersion, userStatus,
                            )
                        }
                    }
                }
            }

            logSyncAnalytics(didUploadCount, syncStartTime)
            return Result.success()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so WorkManager can stop the worker, and is not turned into
            // a retry.
            throw e
        } catch (e: Exception) {
            // Catch and forward error to analytics, but ask to be retried
            AnalyticsController.logException(IllegalStateException("DataCollectWorker failed", e))
            // On retry, items sent before the error already have stored dates and are skipped on
            // the next run.
            return Result.retry()
        }
    }

    /**
     * Collects a notebook (container page) when any of its pages was modified since
     * it was last collected.
     */
    private suspend fun collectNotebook(
        notebook: PageModel,
        dataCollect: DataCollect,
        repo: LibraryRepository,
        dateStore: NeboDataCollectDateStore,
        ssoId: String,
        appVersion: String,
        userStatus: String,
    ): Int {
        // A notebook needs uploading when any of its pages changed since the last collection.
        val containerKey = notebook.pageKey
        val allPages = repo.getPages(containerKey)
        // A stored date of 1000 and a child modified at 1500 make the notebook stale. One changed
        // child is enough to re-send the whole notebook.
        val needsUpload = allPages.any { child ->
            child.lastModificationDate > dateStore.getLastCollectDate(child.pageKey.uuid())
        }
        if (!needsUpload) {
            return 0  // count = 0: nothing to upload
        }

        // The notebook is reported with its newest child's date: children at 1200 and 1500 give
        // 1500.
        val effectiveModificationDate = allPages.maxOfOrNull { it.lastModificationDate }
            ?: notebook.lastModificationDate

        val uploadSuccess = exportAndSend(
            pageKey = containerKey,
            uuid = notebook.pageKey.uuid(),
            title = notebook.title,
            effectiveModificationDate = effectiveModificationDate,
            creationDate = notebook.creationDate,
            dataCollect = dataCollect,
            repo = repo,
            ssoId = ssoId,
            appVersion = appVersion,
            userStatus = userStatus,
        )
        // A failed send leaves every child's stored date unchanged, so the notebook stays stale
        // for the next run.
        if (!uploadSuccess) {
            return 0
        }

        // Record the collect date of every page of the notebook
        allPages.forEach { page ->
            dateStore.setLastCollectDate(page.pageKey.uuid(), page.lastModificationDate)
        }

        return 1  // count = 1: one upload operation performed (notebook = one file)
    }

    private suspend fun collectPage(
        page: PageModel,
        dataCollect: DataCollect,
        repo: LibraryRepository,
        dateStore: NeboDataCollectDateStore,
        ssoId: String,
        appVersion: String,
        userStatus: String,
    ): Int {
        val uuid = page.pageKey.uuid()
        // The date is read before the upload. If the page is edited while it is being sent, its
        // newer date stays above the stored one and the page is sent again next time.
        val modificationDate = page.lastModificationDate
        // Skip if already uploaded
        if (modificationDate <= dateStore.getLastCollectDate(uuid)) {
            return 0
        }

        val uploadSuccess = exportAndSend(
            pageKey = page.pageKey,
            uuid = uuid,
            title = page.title,
            effectiveModificationDate = modificationDate,
            creationDate = page.creationDate,
            dataCollect = dataCollect,
            repo = repo,
            ssoId = ssoId,
            appVersion = appVersion,
            userStatus = userStatus,
        )
        if (uploadSuccess) {
            dateStore.setLastCollectDate(uuid, modificationDate)
            return 1  // count = 1: one upload (page = one file)
        }
        return 0
    }

    @Suppress("LongParameterList")
    private suspend fun exportAndSend(
        pageKey: PageKey,
        uuid: String,
        title: String,
        effectiveModificationDate: Long,
        creationDate: Long,
        dataCollect: DataCollect,
        repo: LibraryRepository,
        ssoId: String,
        appVersion: String,
        userStatus: String,
    ): Boolean {
        // The directory name includes the uuid, so items in the same run never share files.
        // Deleting it first removes anything an interrupted run left behind.
        val tempDir = File(applicationContext.cacheDir, "datacollect_export_$uuid")
        tempDir.deleteRecursively()
        tempDir.mkdirs()
        try {
            // A null export or a missing file returns false, and the finally block still removes
            // the directory.
            val exportedFile = repo.exportPageAsNebo(pageKey, tempDir) ?: return false
            if (!exportedFile.exists()) return false

            // Copy the exported file to {sanitizedTitle}.iink so the uploaded file
            // is named after the title.
            val destFile = File(tempDir, "${safeFileName(title, uuid)}.iink")
            // The copy is skipped when the exporter already wrote the title-named file, since the
            // source and target would be the same path.
            if (exportedFile.absolutePath != destFile.absolutePath) {
                exportedFile.copyTo(destFile, overwrite = true)
            }

            // The boolean from DataCollect is what decides whether the caller stores the collect
            // date.
            return dataCollect.sendFileForDataCollect(
                file = destFile,
                ssoId = ssoId,
                appVersion = appVersion,
                uuid = uuid,
                lastModificationDate = effectiveModificationDate,
                title = title,
                userStatus = userStatus,
                creationDate = creationDate,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other error counts as one failed item, so the run goes on with the next page
            // instead of retrying everything.
            return false
        } finally {
            // The directory is deleted on every path, including cancellation and early returns.
            tempDir.deleteRecursively()
        }
    }

    /**
     * Sanitizes a page title for use in an upload filename.
     * Replaces any character that is not a Unicode letter, digit, space, dot,
     * dash, or underscore with '_'. Falls back to [uuid] when the title is blank.
     */
    private fun safeFileName(title: String, uuid: String): String {
        // "Plan/A: draft?" becomes "Plan_A_ draft_". Only leading and trailing spaces are trimmed,
        // so a title of "   " falls back to the uuid, while "/" stays as "_".
        val replaced = title
            .replace(Regex("[^\\p{L}\\p{N} ._-]"), "_")
            .trim()
        return replaced.ifBlank { uuid }
    }

    // Report sync analytics to the analytics controller
    private fun logSyncAnalytics(filesProcessed: Int, syncStartTime: Long) {
        // Only report if files were processed.
        if (filesProcessed > 0) {
            val syncTime = System.currentTimeMillis() - syncStartTime
            val args = Bundle()
            // The raw count and the elapsed milliseconds are reduced to buckets by the shared
            // DataCollect helpers before they are logged.
            args.putString("count", DataCollectAnalyticsEvents.computeFileCountBucket(filesProcessed))
            args.putString("time", DataCollectAnalyticsEvents.computeDurationBucket(syncTime))
            AnalyticsController.logAnalytics("collect_duration", args)
        }
    }

    companion object {
        /**
         * This name is public so that code outside this class can refer to this work by it.
         */
        const val UNIQUE_WORK_NAME = "NeboDataCollectUpload"
        private const val TAG = "DataCollectWorker"
        /**
         * One of these two strings is sent with every file as its userStatus.
         */
        private const val USER_STATUS_TRIAL = "trial"
        private const val USER_STATUS_PAID = "paid"
    }
}
