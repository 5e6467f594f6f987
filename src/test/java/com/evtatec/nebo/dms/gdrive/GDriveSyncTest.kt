package com.evtatec.nebo.dms.gdrive

import androidx.lifecycle.lifecycleScope
import com.evtatec.localservers.DriveServer
import com.evtatec.localservers.ShadowGoogleIdentity
import com.evtatec.localservers.ShadowGoogleSignIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.cloudsync.contents
import com.evtatec.nebo.cloudsync.freshDevice
import com.evtatec.nebo.cloudsync.stopAutoSync
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.ui.MainActivity
import kotlinx.coroutines.launch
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
 * Google Drive: a signed-in user connects the app to Drive through its own Google sign-in
 * and authorization; the auto-sync timer that the connection starts sends a note of the library
 * up to the app's Drive folder, and it comes down into the fresh library of a second device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp", shadows = [ShadowGoogleSignIn::class, ShadowGoogleIdentity::class],
    instrumentedPackages = ["androidx.credentials", "com.google.android.gms.auth.api.identity"])
class GDriveSyncTest {
    private val app = RuntimeEnvironment.getApplication() as NeboApplication
    private val server = DriveServer()

    @Before
    fun start() {
        server.start(Regex(":(\\d+)/").find(app.getString(R.string.gdrive_root_url))!!.groupValues[1].toInt())
        app.provideUserData().login = "user@example.com"
        ShadowGoogleSignIn.account = "user@example.com"
        ShadowGoogleIdentity.signIn = { server.issueToken() }
    }

    @After
    fun stop() {
        stopAutoSync(app.provideAutoSyncTimerManager())
        server.stop()
    }

    @Test
    fun aNoteSyncsUpToDriveAndDownIntoAFreshLibrary() {
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Personal")), "Errands", 0))
        repository.addDocument(folder, "Shopping list", "en_US", 0)

        // The Google Drive sign-in that the sync settings start
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.lifecycleScope.launch { main.driveManualSignIn() }
        assertTrue(awaitFrames { server.files.values.any { it.name.endsWith(".nebo") && it.content != null } })

        val fresh = freshDevice(app)
        val expected = mapOf("Personal" to mapOf("Errands" to listOf("Shopping list")))
        assertTrue(fresh.contents().toString(), awaitFrames { fresh.contents() == expected })
    }
}
