/*
 * Uploads files through S3Client to a local S3 server whose address setup publishes in the
 * aws.endpointUrlS3 system property and teardown clears. The upload helper writes the bytes into
 * the app's cache directory, starts the upload with fixed parameters and blocks on a latch until
 * the listener reports completion or an error. The test then compares the stored objects byte for
 * byte, checks the login metadata and counts the requests made for the large key.
 */
package com.evtatec.nebo.dms.sharepage.amazon

import android.app.Application
import com.evtatec.localservers.S3Server
import com.evtatec.nebo.dms.sharepage.api.entity.PublishResult
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A shared page's content goes to S3 in one request when small, in parts when it is at least one
 * part long, and arrives whole either way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class S3ClientTest {
    private val s3 = S3Server()

    @Before
    fun startServer() {
        s3.start()
        System.setProperty("aws.endpointUrlS3", "http://localhost:${s3.port}")
    }

    @After
    fun stopServer() {
        s3.stop()
        System.clearProperty("aws.endpointUrlS3")
    }

    /**
     * Returns true only if onComplete fired; an onError call releases the latch too, leaving the
     * result false.
     */
    private fun upload(name: String, bytes: ByteArray): Boolean {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }
        val params = PublishResult.S3UploadParameters(objectKey = "pages/$name", bucket = "local_uploads", region = "us-east-1",
            accessKeyId = "KEY", secretAccessKey = "SECRET", sessionToken = "TOKEN")
        val done = CountDownLatch(1)
        // Set on the listener's thread; the latch's countDown happens-before await returns, so the
        // read below sees it.
        var completed = false
        S3Client(params).upload(file.path, "uuid", "Title", name, S3Client.CollectMetadata().apply { userLogin = "user@example.com" },
            object : S3Client.UploadListener {
                override fun onProgress(bytesCurrent: Long, bytesTotal: Long) {}
                override fun onComplete() { completed = true; done.countDown() }
                override fun onError() { done.countDown() }
            })
        // await returns false after 60 s, failing the test instead of hanging it.
        assertTrue(done.await(60, TimeUnit.SECONDS))
        return completed
    }

    @Test
    fun smallAndLargePagesArriveWhole() {
        val small = "small page".toByteArray()
        // 6 × 1024 × 1024 = 6,291,456 bytes; the values cycle through 0 to 250, so parts stored
        // out of order or twice would change the bytes compared below.
        val large = ByteArray(6 * 1024 * 1024) { (it % 251).toByte() }

        assertTrue(upload("small.zip", small))
        assertTrue(upload("large.zip", large))

        // Objects are keyed by bucket and object key joined with a slash.
        assertArrayEquals(small, s3.objects.getValue("local_uploads/pages/small.zip").bytes)
        assertArrayEquals(large, s3.objects.getValue("local_uploads/pages/large.zip").bytes)
        // The login set in CollectMetadata reaches the stored object's metadata on the multipart
        // path too.
        assertEquals("user@example.com", s3.objects.getValue("local_uploads/pages/large.zip").metadata["login"])
        // The large page went in parts: create, two parts, complete.
        assertEquals(4, s3.log.count { it.endsWith("/large.zip") })
    }
}
