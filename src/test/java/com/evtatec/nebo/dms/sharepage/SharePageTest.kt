package com.evtatec.nebo.dms.sharepage

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.evtatec.atk.core.Context
import com.evtatec.certificate.MyCertificate
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.enginestandin.ShadowNeboDMSJNICloud
import com.evtatec.localservers.BackendServer
import com.evtatec.localservers.S3Server
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.snt.dms.DMS
import com.evtatec.snt.dms.DMSConfiguration
import java.io.File
import okhttp3.OkHttpClient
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
 * Sharing a page: the page is published to the app backend, its content goes to S3, and the
 * backend then holds it as a ready page with its title and visibility.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowNeboDMSJNICloud::class])
class SharePageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val s3 = S3Server()
    private val backend = BackendServer(s3)
    private lateinit var backendUrl: String

    @Before
    fun start() {
        EngineStandIn.allowCertificateForTest()
        assertNotNull(Context.getInstance(MyCertificate.getBytes(), 73814285L))
        s3.start()
        backend.start()
        backendUrl = "http://localhost:${backend.port}/"
        System.setProperty("aws.endpointUrlS3", "http://localhost:${s3.port}")
    }

    @After
    fun stop() {
        backend.stop()
        s3.stop()
        System.clearProperty("aws.endpointUrlS3")
    }

    @Test
    fun aSharedPageIsHeldByTheBackend() {
        val dms = requireNotNull(DMS.create(DMSConfiguration(File(app.filesDir, "notes").path, File(app.filesDir, "database").path, "test", app.cacheDir.path)))
        val page = dms.createPage(dms.createFolder(dms.createCollection("Travel"), "Trips", 0), "en_US").also { dms.updatePageTitle(it, "Trip plan") }
        val user = UserDataProvider(app).apply { login = "user@example.com" }
        val network = object : NeboNetworkStateRepository {
            override val neboNetworkState = MutableLiveData<NeboNetworkState>()
            override fun setDownloadOverCellularEnabled(enabled: Boolean) {}
        }
        val controller = SharePageController(dms, SharePageController.DocumentParams(File(app.cacheDir, "sharepage").path,
            File(app.filesDir, "sharepage").path), user, OkHttpClient(), backendUrl, network)

        controller.sharePage(page)
        val deadline = System.currentTimeMillis() + 30_000
        while (!controller.singleSharePageUIController.isPublished() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val shared = backend.pages.values.single()
        assertEquals("Trip plan", (shared.payload["metadata"] as Map<*, *>)["pageTitle"])
        assertEquals("PUBLIC", shared.visibility)
        assertEquals("user@example.com", s3.objects.getValue("local_uploads/${shared.objectKey}").metadata["login"])
        assertTrue(controller.singleSharePageUIController.isPublished())
    }
}
