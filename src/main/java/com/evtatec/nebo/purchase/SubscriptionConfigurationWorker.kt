/*
 * WorkManager job that prepares and refreshes the subscription configuration and, when online,
 * loads user profile data. Dependencies are taken from the Context through provider interfaces.
 * Each is null when the Context does not implement its interface, and that step is then skipped
 * without error. doWork runs preConfigure before updateConfiguration and returns success whenever
 * it completes.
 */
package com.evtatec.nebo.purchase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evtatec.nebo.IAsyncDataComponent
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider

class SubscriptionConfigurationWorker(
    application: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    application,
    workerParams
) {
    private val subscriptionRepository =
        (application as? ISubscriptionRepository.Provider)?.provideSubscriptionRepository()

    private val userProfileManager =
        (application as? UserProfileManager.Provider)?.provideUserProfileManager()

    private val networkStateRepository =
        (application as? NeboNetworkStateRepositoryProvider)?.provideNeboNetworkStateRepository()

    override suspend fun doWork(): Result {
        subscriptionRepository?.preConfigure()
        subscriptionRepository?.updateConfiguration()

        // Reads only the current network snapshot; an offline run skips profile loading and is not
        // retried.
        if (networkStateRepository?.neboNetworkState?.value is NeboNetworkState.Connected) {
            (userProfileManager as? IAsyncDataComponent)?.loadInitialDataIfNeeded()
        }
        return Result.success()
    }
}
