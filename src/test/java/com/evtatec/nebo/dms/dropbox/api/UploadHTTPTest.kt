/*
 * Checks UploadHTTP and CreateDirectoryTask against a local HTTPS Dropbox server. Before each
 * test, DropboxClient is pointed at the hosts named in the resources and initialized with a token
 * the server issues; after each test it is destroyed and the server stopped. The upload helper
 * writes the given number of files, uploads them, checks every result and returns the requests the
 * server logged.
 */
package com.evtatec.nebo.dms.dropbox.api

import android.app.Application
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.files.FolderMetadata
import com.evtatec.localservers.DropboxServer
import com.evtatec.nebo.dms.cloud.common.api.ProgressListener
import com.evtatec.nebo.dms.cloud.common.api.Uploader.UploadItem
import com.evtatec.nebo.dms.dropbox.DropboxClient
import com.evtatec.nebo.main.awaitFrames
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Notebooks go up to Dropbox one request each when few, in upload sessions committed as a batch
 * from five files on; either way each lands whole with its revision, through the Dropbox hosts
 * that the settings name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadHTTPTest {
    private val server = DropboxServer()
    /**
     * A listener that takes no action: onComplete does nothing and onProgress always returns
     * false.
     */
    private val listener = object : ProgressListener {
        override fun onComplete(requestId: Long, revision: String) {}
        override fun onProgress(requestId: Long, isDownload: Boolean, current: Long, total: Long) = false
    }

    @Before
    fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        server.startHttps(File(app.cacheDir, "tls"))
        DropboxClient.setHosts(app.getString(com.evtatec.nebo.dms.dropbox.R.string.dropbox_api_host),
            app.getString(com.evtatec.nebo.dms.dropbox.R.string.dropbox_content_host))
        // The credential carries only the server-issued token and an app key; its other fields are
        // null.
        DropboxClient.init(DbxCredential(server.issueToken(), null, null, "app-key"))
    }

    @After
    fun signOut() {
        DropboxClient.destroy()
        server.stop()
    }

    private fun upload(folder: String, count: Int): List<String> {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, folder).apply { mkdirs() }
        // Each item gets the id i and a file holding "<folder> <i>". For example, the item for
        // folder "few" with i = 2 holds "few 2", which the test later reads back.
        val items = (1..count).map { i ->
            UploadItem(i.toLong(), "/Notes/$folder/notebook$i.nebo", File(dir, "notebook$i").apply { writeText("$folder $i") }.path)
        }
        val results = UploadHTTP.uploadFiles(DropboxClient.getInstance(), items, listener)
        assertTrue(results.all { it.success && it.revision.isNotEmpty() })
        // The log is copied before it is cleared, so each call returns only the requests of its
        // own upload.
        return server.log.toList().also { server.log.clear() }
    }

    @Test
    fun fewNotebooksGoOneByOneAndManyInSessions() {
        val single = upload("few", 2)
        val sessions = upload("many", 5)

        // With 2 files, each file goes up in its own plain upload request.
        assertEquals(listOf("POST /2/files/upload", "POST /2/files/upload"), single)
        // With 5 files, each file starts its own session, and the sessions are committed in one
        // finish_batch.
        assertEquals(5, sessions.count { it == "POST /2/files/upload_session/start" })
        assertTrue("POST /2/files/upload_session/finish_batch" in sessions)
        assertEquals("few 2", String(server.file("/notes/few/notebook2.nebo")!!))
        assertEquals("many 5", String(server.file("/Notes/many/notebook5.nebo")!!))
    }

    @Test
    fun aCreatedFolderIsReportedComplete() {
        var created: FolderMetadata? = null
        CreateDirectoryTask.start(DropboxClient.getInstance(), "Notes", object : CreateDirectoryTask.Callback {
            override fun onCreateFolderComplete(result: FolderMetadata) { created = result }
            // Throwing here turns a failure report into a test failure, with the cause attached.
            override fun onError(e: Exception?) = throw AssertionError("Folder creation reported as failed", e)
        })
        // The task reports its result asynchronously, so the test waits until the callback has set
        // created.
        assertTrue(awaitFrames { created != null })
        assertEquals("/Notes", created!!.pathDisplay)
    }
}
