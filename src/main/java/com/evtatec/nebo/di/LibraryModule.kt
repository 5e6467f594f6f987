/*
 * Builds the library repository and the share-page controller from the application context.
 * provideLibraryRepository makes sure the cache, database and user directories exist, consumes the
 * first-install flag, reads the auto-sync preference, and packs all of these into a
 * LibraryRepositoryConfig. provideSharePageController takes a LibraryRepository, such as the one
 * the first method returns, and builds the controller through that repository's withDMS call. The
 * controller's folders sit under the cache and files directories.
 */
package com.evtatec.nebo.di

import android.app.Application

import androidx.preference.PreferenceManager

import com.evtatec.atk.resourcemanager.ResourceManager
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.LibraryRepositoryConfig
import com.evtatec.nebo.dms.sharepage.SharePageController
import com.evtatec.nebo.init.UserAgentReader
import com.evtatec.nebo.log.FirebaseCorruptionListener
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.whatsnew.ApplicationState
import com.evtatec.snt.dms.DMS

import java.io.File

import okhttp3.OkHttpClient

internal object LibraryModule {

    fun provideLibraryRepository(
        application: Application,
        logger: TechnicalLogger,
        applicationState: ApplicationState,
        userProfileManager: UserProfileManager,
        userDir: File,
        resourceManager: ResourceManager
    ): LibraryRepository {
        // apply returns the File itself, so the result of mkdirs is dropped and an already
        // existing folder is not an error.
        val cacheDir = application.cacheDir.apply { mkdirs() }
        val databaseDir = File(application.filesDir, "database").apply { mkdirs() }

        if (!userDir.isDirectory) {
            userDir.mkdirs()
        }

        // The first install flag is consumed once
        val firstInstall = applicationState.isFirstInstall
        // The flag is read before it is reset, so only the first call after install passes true
        // into the config. Later calls see false.
        if (firstInstall) {
            applicationState.isFirstInstall = false
        }

        val autoSyncKey = application.getString(R.string.pref_autosync_enabled_key)
        val autoSyncDefault = true
        val preferences = PreferenceManager.getDefaultSharedPreferences(application)
        // If the user never touched the setting, auto-sync is treated as enabled.
        val autoSyncEnabled = preferences.getBoolean(autoSyncKey, autoSyncDefault)

        val libraryConfig = LibraryRepositoryConfig(
                rootDirectory = userDir,
                workingDirectory = cacheDir,
                databaseDirectory = databaseDir,
                versionName = CommonUtils.getVersionName(application),
                neboExtension = ".nebo",
                isFirstTime = firstInstall,
                isAutoSyncEnabled = autoSyncEnabled
        )

        return LibraryRepository(
                application,
                libraryConfig,
                resourceManager,
                UserAgentReader(application),
                FirebaseCorruptionListener,
                logger
        )
    }

    fun provideSharePageController(
        application: NeboApplication,
        libraryRepository: LibraryRepository,
        userDataProvider: UserDataProvider,
        httpClient: OkHttpClient,
        backendUrl: String,
        networkStateRepository: NeboNetworkStateRepository
    ): SharePageController {
        // Only paths are built here. These folders are not created in this method.
        val sharePageCacheDir = File(application.cacheDir, "sharepage")
        val sharePageFileDir = File(application.filesDir, "sharepage")
        val documentParams = SharePageController.DocumentParams(
                sharePageCacheDir.absolutePath, sharePageFileDir.absolutePath)
        // The controller is constructed inside withDMS, so it receives the DMS that the repository
        // passes in. Whatever withDMS returns is returned as the controller.
        return libraryRepository.withDMS { dms: DMS ->
            SharePageController(dms, documentParams, userDataProvider, httpClient, backendUrl,
                    networkStateRepository)
        }
    }

}
