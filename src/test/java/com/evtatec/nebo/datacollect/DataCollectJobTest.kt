/*
 * Signs a user who shares notes in to a local sign-in server, then releases the enqueued
 * data-collection work and checks that one changed page reaches a local S3 server through a local
 * backend. The servers start before each test and stop after it.
 */
package com.evtatec.nebo.datacollect

import android.net.Uri
import com.evtatec.localservers.BackendServer
import com.evtatec.localservers.S3Server
import com.evtatec.nebo.R
import com.evtatec.nebo.account.AccountTestApp
import com.evtatec.nebo.account.runUntil
import com.evtatec.nebo.account.signIn
import com.evtatec.nebo.account.signInServer
import com.evtatec.nebo.sso.SignInServer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A user who shares notes signs in, the app's data-collection worker
 * runs and uploads the library's changed page to S3 through the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class DataCollectJobTest {
    private val app = RuntimeEnvironment.getApplication() as AccountTestApp
    private val s3 = S3Server()
    private val backend = BackendServer(s3)

    @Before
    fun startServers() {
        s3.start()
        // The backend listens on the port of the app's configured URL, so the app's backend
        // requests reach it.
        backend.start(Uri.parse(app.getString(R.string.nebo_app_url)).port)
        // This property sends S3 requests to the local server. It is cleared after each test so
        // later tests are not affected.
        System.setProperty("aws.endpointUrlS3", "http://localhost:${s3.port}")
    }

    @After
    fun stopServers() {
        backend.stop()
        s3.stop()
        System.clearProperty("aws.endpointUrlS3")
    }

    @Test
    fun theWorkerUploadsAChangedPageOnceSignedIn() = signInServer(app).use { server ->
        val library = app.provideLibraryRepository()
        val folder = library.createFolder(library.createCollection("Work")!!, "Meetings", 0)!!
        val page = library.addDocument(folder, "Groceries", "en_US", 0)!!

        signIn(app, server, SignInServer.Account("dave", "dave@example.com", sharesNotes = true))
        // The upload the app enqueued (at start and on sign-in) waits for an unmetered network.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(NeboDataCollectWorker.UNIQUE_WORK_NAME).get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // Marking the work's constraints as met lets the enqueued work run without a real
        // unmetered network.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        // The upload runs in the background, so the test waits until the S3 server holds at least
        // one object.
        runUntil { s3.objects.isNotEmpty() }

        // single() fails if more than one object was stored.
        val stored = s3.objects.values.single()
        assertEquals(page.uuid(), stored.metadata["uuid"])
        assertEquals("dave", stored.metadata["userid"])
        assertEquals("trial", stored.metadata["paidstatus"])
    }
}
