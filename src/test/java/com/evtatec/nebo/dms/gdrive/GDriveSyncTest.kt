package com.evtatec.nebo.dms.gdrive

import android.app.Application
import com.evtatec.atk.core.Context
import com.evtatec.certificate.MyCertificate
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.enginestandin.ShadowNeboDMSJNICloud
import com.evtatec.localservers.DriveServer
import com.evtatec.localservers.ShadowGoogleIdentity
import com.evtatec.snt.dms.DMS
import com.evtatec.snt.dms.DMSConfiguration
import com.evtatec.snt.dms.DMSFilter
import com.evtatec.snt.dms.DegradedCloudDriveWrapper
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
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
import org.robolectric.annotation.Config

/**
 * Cloud sync with Google Drive: with the access token that Google grants, a note written in one
 * library goes up to the app's Drive folder and comes down into a fresh library, through the
 * Drive callback that the library is given, as LibraryRepository wraps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowNeboDMSJNICloud::class, ShadowGoogleIdentity::class],
    instrumentedPackages = ["com.google.android.gms.auth.api.identity"])
class GDriveSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = DriveServer()

    @Before
    fun start() {
        EngineStandIn.allowCertificateForTest()
        assertNotNull(Context.getInstance(MyCertificate.getBytes(), 73814285L))
        val rootUrl = app.getString(R.string.gdrive_root_url)
        server.start(Regex(":(\\d+)/").find(rootUrl)!!.groupValues[1].toInt())
        DriveLoginHelper.setRootUrl(rootUrl)
        ShadowGoogleIdentity.signIn = { server.issueToken() }
    }

    @After
    fun stop() {
        DriveLoginHelper.destroy()
        server.stop()
    }

    private fun library(name: String): DMS = requireNotNull(DMS.create(
        DMSConfiguration(File(app.filesDir, "$name/notes").path, File(app.filesDir, "$name/database").path, "test", app.cacheDir.path)))

    private fun syncWithDrive(dms: DMS, downloadOnly: Boolean) {
        val callback = GDriveCallback(app, { true }, { _, exception -> throw exception })
        dms.setCloudDriveInterface(DegradedCloudDriveWrapper(callback))
        dms.syncAllNotebooks(downloadOnly)
    }

    @Test
    fun aNoteGoesUpToDriveAndDownIntoAFreshLibrary() {
        val request = AuthorizationRequest.builder().setRequestedScopes(listOf(Scope("https://www.googleapis.com/auth/drive.appdata"))).build()
        DriveLoginHelper.getInstance().setAccessToken(Identity.getAuthorizationClient(app).authorize(request).result.accessToken!!)

        val first = library("first")
        val notebook = first.createFolder(first.createCollection("Personal"), "Errands", 0)
        first.updatePageTitle(first.createPage(notebook, "en_US"), "Shopping list")
        syncWithDrive(first, downloadOnly = false)

        assertTrue(server.files.values.any { it.name == "${notebook.uuid()}.nebo" && it.content != null })

        val fresh = library("fresh")
        syncWithDrive(fresh, downloadOnly = true)

        val collection = fresh.collections(DMSFilter.ACTIVE).single()
        assertEquals("Personal", collection.name)
        val notebooks = fresh.notebooks(collection.key)
        assertEquals(listOf("Errands"), notebooks.map { it.name })
        assertEquals(listOf("Shopping list"), fresh.pages(notebooks.single().key).map { it.title })
    }
}
