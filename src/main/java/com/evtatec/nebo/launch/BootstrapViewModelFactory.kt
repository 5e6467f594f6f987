/*
 * Builds a LaunchViewModel by pulling its repositories from the Application, which must implement
 * each provider interface. It also supplies localized sample names, default cover colors, the
 * version name, a WorkManager and a package-presence flag. Any other requested class is rejected
 * with an exception.
 */
package com.evtatec.nebo.launch

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.WorkManager
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.migration.IInstallReferralRepository
import com.evtatec.nebo.onboarding.R
import com.evtatec.nebo.purchase.ISubscriptionRepository

/**
 * Takes no constructor arguments; every dependency is resolved at creation time from the
 * Application carried in the CreationExtras.
 */
class BootstrapViewModelFactory(
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(LaunchViewModel::class.java)) {
            val app = extras.requireApplication()
            val launchStateProvider = LaunchState(app)
            // Each repository comes from a safe cast of the Application. If the Application lacks
            // that provider interface, the value is null and the matching requireNotNull below
            // throws IllegalArgumentException.
            val repository = (app as? ISubscriptionRepository.Provider)?.provideSubscriptionRepository()
            val libraryRepository = (app as? LibraryRepository.Provider)?.provideLibraryRepository()
            val neboNetworkProvider = (app as? NeboNetworkStateRepositoryProvider)?.provideNeboNetworkStateRepository()
            val versionName = CommonUtils.getVersionName(app)
            val installReferralRepository = (app as? IInstallReferralRepository.Provider)?.provideInstallReferralRepository()
            // getPackageInfo throws when the named package is absent, so runCatching turns
            // presence into true and absence into false.
            val isPLSInstalled = runCatching { app.packageManager.getPackageInfo("com.evtatec.nebo.lenovo", 0) }.isSuccess

            return LaunchViewModel(
                launchStateProvider,
                requireNotNull(repository),
                requireNotNull(libraryRepository),
                app.getString(R.string.onboarding_sample_my_collection),
                app.getString(R.string.onboarding_sample_folder_name),
                initialFolderColor = ResourcesCompat.getColor(app.resources, com.evtatec.nebo.common.R.color.default_folder_cover_color, app.theme),
                app.getString(R.string.onboarding_sample_notebook2024_name),
                initialNotebookColor = ResourcesCompat.getColor(app.resources, com.evtatec.nebo.common.R.color.default_notebook_cover_color, app.theme),
                false,
                requireNotNull(neboNetworkProvider),
                versionName,
                WorkManager.getInstance(app),
                requireNotNull(installReferralRepository),
                isPLSInstalled
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
}
