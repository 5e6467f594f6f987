package com.evtatec.nebo.dms.core

import android.app.Application
import com.evtatec.atk.core.Context
import com.evtatec.atk.resourcemanager.ResourceManagerImpl
import com.evtatec.certificate.MyCertificate
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.init.UserAgentReader
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.neboResourceManagerConf
import java.io.File

/** Test log: nothing is recorded. */
internal object SilentLogger : TechnicalLogger {
    override fun logTrace(trace: String) {}
    override fun setKeyValue(key: String, value: String?) {}
    override fun setUserProperty(key: String, value: String) {}
    override fun logError(exception: Exception) {}
}

/**
 * The library as the application builds it (LibraryModule): the engine context behind the
 * certificate check, which this test's own call lets through, then the repository over the
 * app's directories and resource manager.
 */
internal fun createLibraryRepository(app: Application): LibraryRepository {
    EngineStandIn.allowCertificateForTest()
    Context.getInstance(MyCertificate.getBytes(), 73814285L)
    val config = LibraryRepositoryConfig(
        rootDirectory = File(app.filesDir, "notes").apply { mkdirs() },
        workingDirectory = app.cacheDir.apply { mkdirs() },
        databaseDirectory = File(app.filesDir, "database").apply { mkdirs() },
        versionName = CommonUtils.getVersionName(app).orEmpty(),
        neboExtension = ".nebo",
        isFirstTime = true,
        isAutoSyncEnabled = false,
    )
    // Not bound: binding checks the language packages the app ships, which the test runs without.
    val resourceManager = ResourceManagerImpl(app, app.neboResourceManagerConf)
    return LibraryRepository(app, config, resourceManager, UserAgentReader(app), { _, _ -> }, SilentLogger)
}
