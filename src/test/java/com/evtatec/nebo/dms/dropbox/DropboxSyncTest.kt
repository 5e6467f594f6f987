package com.evtatec.nebo.dms.dropbox

import androidx.lifecycle.ViewModelProvider
import androidx.preference.TwoStatePreference
import com.evtatec.localservers.DropboxServer
import com.evtatec.localservers.ShadowDropboxAuth
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.cloudsync.contents
import com.evtatec.nebo.cloudsync.freshDevice
import com.evtatec.nebo.cloudsync.stopAutoSync
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.clickNode
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.purchase.grantFullAccess
import com.evtatec.nebo.settings.SyncSettingsFragment
import com.evtatec.nebo.settings.clickAction
import com.evtatec.nebo.settings.runFramesUntil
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
 * Dropbox: the app connects to Dropbox through its own sign-in path; the auto-sync timer
 * that the connection starts sends a note of the library up to Dropbox, and it comes down into
 * the fresh library of a second device; so does a note added once auto sync, switched off in the
 * sync settings, is switched on again.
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

        // Auto sync switched off in the sync settings: the app's trip to the background and back
        // only refreshes the sync state. Switched on again, the next trip sends a new note up.
        // The sync settings are for a paying user: this one has paid.
        grantFullAccess(app.provideSubscriptionRepository())
        val screen = main.get()
        val sync = app.getString(R.string.side_panel_settings_sync_title)
        screen.clickAction(app.getString(R.string.side_panel_settings_title))
        screen.runFramesUntil { sync in screen.shownTexts() && screen.supportFragmentManager.fragments.any { it.isResumed } }
        screen.window.decorView.clickNode(sync)
        screen.runFramesUntil { screen.supportFragmentManager.fragments.any { it is SyncSettingsFragment && it.isResumed } }
        val autoSync = screen.supportFragmentManager.fragments.filterIsInstance<SyncSettingsFragment>().single()
            .findPreference<TwoStatePreference>(app.getString(R.string.pref_autosync_enabled_key))!!
        fun toBackgroundAndBack() {
            main.pause().stop()
            runFrames(1000)
            main.restart().resume()
            runFrames(1000)
        }
        autoSync.performClick()
        assertTrue(awaitFrames { !repository.isAutoSyncEnabled })
        toBackgroundAndBack()
        autoSync.performClick()
        assertTrue(awaitFrames { repository.isAutoSyncEnabled })
        repository.addDocument(folder, "Receipts", "en_US", 0)
        toBackgroundAndBack()

        val fresh = freshDevice(app)
        val expected = mapOf("Personal" to mapOf("Errands" to listOf("Shopping list", "Receipts")))
        assertTrue(fresh.contents().toString(), awaitFrames { fresh.contents() == expected })
    }

    @Test
    fun theLibrarySyncToolbarShowsTheFinishedSync() {
        val repository = app.provideLibraryRepository()
        repository.addDocument(requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Personal")), "Errands", 0)), "Shopping list", "en_US", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().dropboxSignIn()
        main.pause().stop().restart().resume()
        val library = ViewModelProvider(main.get(), LibraryViewModel.Factory)[LibraryViewModel::class.java]
        assertTrue(awaitFrames { library.syncToolbarUIState.value?.statusResourceId == com.evtatec.nebo.dms.R.string.sync_header_uptodate })
    }
}
