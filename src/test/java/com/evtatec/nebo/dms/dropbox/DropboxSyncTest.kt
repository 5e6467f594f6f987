package com.evtatec.nebo.dms.dropbox

import android.app.Application
import android.os.Looper
import com.dropbox.core.android.Auth
import com.evtatec.atk.core.Context
import com.evtatec.certificate.MyCertificate
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.enginestandin.ShadowNeboDMSJNICloud
import com.evtatec.localservers.DropboxServer
import com.evtatec.localservers.ShadowDropboxAuth
import com.evtatec.snt.dms.DMS
import com.evtatec.snt.dms.DMSConfiguration
import com.evtatec.snt.dms.DMSFilter
import com.evtatec.snt.dms.DegradedCloudDriveWrapper
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Cloud sync with Dropbox: after the Dropbox sign-in, a note written in one library goes up to
 * Dropbox and comes down into a fresh library, through the Dropbox callback that the library is
 * given, as LibraryRepository wraps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowNeboDMSJNICloud::class, ShadowDropboxAuth::class],
    instrumentedPackages = ["com.dropbox.core.android"])
class DropboxSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = DropboxServer()

    @Before
    fun start() {
        EngineStandIn.allowCertificateForTest()
        assertNotNull(Context.getInstance(MyCertificate.getBytes(), 73814285L))
        server.startHttps(File(app.cacheDir, "tls"))
        DropboxClient.setHosts(app.getString(R.string.dropbox_api_host), app.getString(R.string.dropbox_content_host))
        ShadowDropboxAuth.signIn = { server.issueToken() }
    }

    @After
    fun stop() {
        DropboxClient.destroy()
        server.stop()
    }

    private fun library(name: String): DMS = requireNotNull(DMS.create(
        DMSConfiguration(File(app.filesDir, "$name/notes").path, File(app.filesDir, "$name/database").path, "test", app.cacheDir.path)))

    private fun syncWithDropbox(dms: DMS, downloadOnly: Boolean) {
        val callback = DropboxCallback({ true }, { _, exception -> throw exception })
        dms.setCloudDriveInterface(DegradedCloudDriveWrapper(callback))
        dms.syncAllNotebooks(downloadOnly)
    }

    @Test
    fun aNoteGoesUpToDropboxAndDownIntoAFreshLibrary() {
        DropboxLoginHelper.login(app, "app-key")
        var connected = false
        DropboxLoginHelper.setupDropboxClient(Auth.getDbxCredential()) { ok, _ -> connected = ok }
        val deadline = System.currentTimeMillis() + 30_000
        while (!connected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(connected)

        val first = library("first")
        val notebook = first.createFolder(first.createCollection("Personal"), "Errands", 0)
        first.updatePageTitle(first.createPage(notebook, "en_US"), "Shopping list")
        syncWithDropbox(first, downloadOnly = false)

        assertTrue(server.entries.keys.any { it.endsWith("/${notebook.uuid()}.nebo") })

        val fresh = library("fresh")
        syncWithDropbox(fresh, downloadOnly = true)

        val collection = fresh.collections(DMSFilter.ACTIVE).single()
        assertEquals("Personal", collection.name)
        val notebooks = fresh.notebooks(collection.key)
        assertEquals(listOf("Errands"), notebooks.map { it.name })
        assertEquals(listOf("Shopping list"), fresh.pages(notebooks.single().key).map { it.title })
    }
}
