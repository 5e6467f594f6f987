package com.evtatec.nebo.dms.dropbox

import com.evtatec.localservers.DropboxServer
import com.evtatec.localservers.ShadowDropboxAuth
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.cloudsync.contents
import com.evtatec.nebo.cloudsync.freshDevice
import com.evtatec.nebo.cloudsync.stopAutoSync
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.ui.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 13, Dropbox: the app connects to Dropbox through its own sign-in path; the auto-sync timer
 * that the connection starts sends a note of the library up to Dropbox, and it comes down into
 * the fresh library of a second device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp", shadows = [ShadowDropboxAuth::class],
    instrumentedPackages = ["com.dropbox.core.android"])
class DropboxSyncTest {
    private val app = RuntimeEnvironment.getApplication() as NeboApplication
    private val server = DropboxServer()

    @Before
    fun start() {
        server.startHttps(File(app.cacheDir, "tls"))
        ShadowDropboxAuth.signIn = { server.issueToken() }
    }

    @After
    fun stop() {
        stopAutoSync(app.provideAutoSyncTimerManager())
        server.stop()
    }

    @Test
    fun aNoteSyncsUpToDropboxAndDownIntoAFreshLibrary() {
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Personal")), "Errands", 0))
        repository.addDocument(folder, "Shopping list", "en_US", 0)

        // The Dropbox sign-in that the sync settings start, and back in the app
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().dropboxSignIn()
        main.pause().stop().restart().resume()
        assertTrue(server.entries.keys.toString(), awaitFrames { server.entries.keys.any { it.endsWith(".nebo") } })

        val fresh = freshDevice(app)
        val expected = mapOf("Personal" to mapOf("Errands" to listOf("Shopping list")))
        assertTrue(fresh.contents().toString(), awaitFrames { fresh.contents() == expected })
    }
}
