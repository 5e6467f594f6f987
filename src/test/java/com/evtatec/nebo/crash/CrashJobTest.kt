package com.evtatec.nebo.crash

import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.settings.TestNeboApp
import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app whose engine crashes once while it starts. */
class CrashingStartApp : TestNeboApp() {
    override fun onCreate() {
        File(filesDir, "database/library.db").apply { parentFile!!.mkdirs() }.writeText("notes")
        // A new process: its start has not finished yet (the test JVM keeps the last app's flag)
        NeboApplication::class.java.getDeclaredField("successfulInit").apply { isAccessible = true }.setBoolean(null, false)
        super.onCreate()
    }

    override fun createCloudManager(): CloudManager {
        EngineStandIn.raiseNativeCrashForTest(SIGSEGV)
        return super.createCloudManager()
    }

    companion object {
        const val SIGSEGV = 11
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CrashingStartApp::class)
class CrashJobTest {

    @Test
    fun aNativeCrashDuringTheStartBacksUpTheRawDataAndIsLoggedNextRun() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val backup = File(app.externalCacheDir, "raw_data_backup.zip")
        assertTrue(ZipFile(backup).use { zip -> zip.getEntry("database/library.db") != null })
        assertEquals(listOf(CrashingStartApp.SIGSEGV), app.provideApplicationState().getNativeCrashesToLog())

        // A crash once the start is done is recorded, with no second backup.
        backup.delete()
        EngineStandIn.raiseNativeCrashForTest(6)
        assertEquals(listOf(CrashingStartApp.SIGSEGV, 6), app.provideApplicationState().getNativeCrashesToLog())
        assertTrue(!backup.exists())
    }

    @Test
    fun threeJavaCrashesWithinTwoMinutesClearTheNoteToReopen() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        val library = app.provideLibraryRepository()
        val folder = requireNotNull(library.createFolder(requireNotNull(library.createCollection("Notes")), "Folder", 0))
        library.setLastOpenedFolderKey(folder)
        // A crash three minutes ago no longer counts
        saveCrashList(app, listOf(CrashInfo(null, null, System.currentTimeMillis() - 3 * 60_000)))
        repeat(2) {
            handler.uncaughtException(Thread.currentThread(), IllegalStateException("crash"))
            Thread.sleep(2) // crashes are kept by their time: two in the same millisecond are one
        }
        assertNotNull(library.getLastOpenedFolderKey())
        assertEquals(2, getCrashList(app).size)
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("crash"))
        assertNull(library.getLastOpenedFolderKey())
        assertTrue(getCrashList(app).isEmpty())
    }
}
