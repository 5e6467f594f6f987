/*
 * Tests the data-collection upload against two local servers: a backend that hands out upload
 * parameters, and an S3 server reached through the aws.endpointUrlS3 system property. send writes
 * a small page file into the cache directory and runs the upload. The onEvent callback of each
 * DataCollect appends event names to a shared list, which the tests read to see whether success or
 * failure was reported. The servers start before each test and stop after it, and the property is
 * cleared so it does not carry over.
 */
package com.evtatec.shared.datacollect

import android.app.Application
import com.evtatec.localservers.BackendServer
import com.evtatec.localservers.LocalServer
import com.evtatec.localservers.S3Server
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The upload step of data collection: a page goes to the backend for S3 parameters, then to S3 as
 * an archive with its metadata.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataCollectTest {
    private val s3 = S3Server()
    /**
     * The backend is built with the S3 server it is paired with.
     */
    private val backend = BackendServer(s3)
    /**
     * JUnit makes a new instance of the class for each test method, so each test starts with an
     * empty list.
     */
    private val events = mutableListOf<String>()
    private lateinit var cacheDir: File

    @Before
    fun startServers() {
        s3.start()
        backend.start()
        // This is set after s3.start, because the port is only known once the server is running.
        System.setProperty("aws.endpointUrlS3", "http://localhost:${s3.port}")
        cacheDir = RuntimeEnvironment.getApplication().cacheDir
    }

    @After
    fun stopServers() {
        backend.stop()
        s3.stop()
        // Clearing the property keeps later tests in the same JVM from trying to reach a server
        // that has stopped.
        System.clearProperty("aws.endpointUrlS3")
    }

    private fun send(dataCollect: DataCollect) = runBlocking {
        // The file name becomes the archive entry name checked below.
        val page = File(cacheDir, "Groceries.iink").apply { writeText("page content") }
        // The uuid "page-uuid" and the modification time 1700 passed here are what make the object
        // name datacollect_page-uuid_1700.zip.
        dataCollect.sendFileForDataCollect(page, "user@example.com", "7.4", "page-uuid", 1700L, "Groceries", "trial", 1600L)
    }

    private fun dataCollect(backendUrl: String) =
        DataCollect.create(OkHttpClient(), backendUrl, cacheDir, "notes", onEvent = { name, _ -> events += name })

    @Test
    fun aPageReachesS3AsAnArchiveWithItsMetadata() {
        assertTrue(send(dataCollect("http://localhost:${backend.port}/")))

        val (key, stored) = s3.objects.entries.single()
        assertEquals("local_uploads/datacollect/datacollect_page-uuid_1700.zip", key)
        assertEquals("page-uuid", stored.metadata["uuid"])
        assertEquals("user@example.com", stored.metadata["userid"])
        assertEquals("trial", stored.metadata["paidstatus"])
        // The stream is read entry by entry until nextEntry returns null; readBytes reads only the
        // current entry, which gives a map from entry name to content.
        val entries = ZipInputStream(stored.bytes.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.associate { it.name to String(zip.readBytes()) }
        }
        assertEquals("page content", entries["Groceries.iink"])
        val metadata = LocalServer.parseJson(entries.getValue("metadata_page-uuid.json"))
        assertEquals("page-uuid", metadata["uuid"])
        // The parsed number is compared as the Double 1700.0, not as the Long passed in.
        assertEquals(1700.0, metadata["lastModificationDate"])
        assertEquals("notes", metadata["project"])
        assertEquals(listOf("collect_succeed"), events)
        // The archive is removed once sent.
        assertFalse(File(cacheDir, "datacollect_page-uuid_1700.zip").exists())
    }

    @Test
    fun anUnreachableBackendFailsTheUpload() {
        val port = backend.port
        // After the backend stops, nothing is listening on its port, so the upload fails at the
        // backend step and nothing reaches S3.
        backend.stop()

        assertFalse(send(dataCollect("http://localhost:$port/")))
        assertTrue(s3.objects.isEmpty())
        assertEquals(listOf("collect_failed"), events)
    }
}
