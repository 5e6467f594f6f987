package com.evtatec.nebo.cloudsync

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.dms.core.AutoSyncTimerManager
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.LibraryRepositoryConfig
import com.evtatec.nebo.init.UserAgentReader
import com.evtatec.nebo.log.FirebaseCorruptionListener
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.snt.dms.DMSFilter
import java.io.File
import kotlinx.coroutines.launch

/**
 * A second device signed in to the same cloud account: a fresh library with the app's own
 * repository, auto-sync timer and cloud manager, joined as NeboApplication joins them; once the
 * cloud is bound its timer starts, as the application starts its own.
 */
fun freshDevice(app: NeboApplication): LibraryRepository {
    val config = LibraryRepositoryConfig(File(app.filesDir, "fresh/notes"), app.cacheDir, File(app.filesDir, "fresh/database").apply { mkdirs() },
        CommonUtils.getVersionName(app).orEmpty(), ".nebo", isFirstTime = true, isAutoSyncEnabled = true)
    val library = LibraryRepository(app, config, app.provideResourceManager(), UserAgentReader(app), FirebaseCorruptionListener, app.provideTechnicalLogger())
    val network = app.provideNeboNetworkStateRepository()
    val timer = AutoSyncTimerManager(library, library.syncHelper(), app.provideBackend(), network)
    val cloud = CloudManagerImpl(app, library, timer, network, app.provideUserData(), ProcessLifecycleOwner.get().lifecycleScope)
    cloud.bindCloud(object : CloudManager.BindCloudCallback {
        override fun onResult(bound: Boolean, handled: Boolean) {
            if (bound) ProcessLifecycleOwner.get().lifecycleScope.launch { timer.start() }
        }
    })
    return library
}

/** The library's collections, folders and notes, by name. */
fun LibraryRepository.contents(): Map<String, Map<String, List<String>>> = getCollectionModels(DMSFilter.ACTIVE).associate { collection ->
    collection.name to collection.folders.associate { folder -> folder.name to getPages(folder.notebookKey, DMSFilter.ACTIVE).map { it.title } }
}

/**
 * Stops an auto-sync timer as unbinding the cloud does, running the main looper that its stop
 * needs: the application's onTerminate, which Robolectric calls as the test ends, waits for it
 * while it holds the main thread.
 */
fun stopAutoSync(timer: IAutoSyncTimerManager) {
    val stop = ProcessLifecycleOwner.get().lifecycleScope.launch { timer.stop() }
    awaitFrames { stop.isCompleted }
}
