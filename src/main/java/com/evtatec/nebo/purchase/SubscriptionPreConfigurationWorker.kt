/*
 * WorkManager job that runs only the subscription repository's preConfigure step. It skips the
 * step when the Context provides no repository, and returns success either way.
 */
package com.evtatec.nebo.purchase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class SubscriptionPreConfigurationWorker(
    application: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    application,
    workerParams
) {
    private val subscriptionRepository =
        (application as? ISubscriptionRepository.Provider)?.provideSubscriptionRepository()

    override suspend fun doWork(): Result {
        subscriptionRepository?.preConfigure()
        return Result.success()
    }
}
