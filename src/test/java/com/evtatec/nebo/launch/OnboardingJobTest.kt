/*
 * Launches the app from a fresh start with AppStartRunner and AppStarter, clicking through
 * onboarding by visible text and waiting with settle. The first test serves one English resource
 * from a local language repository, so the download completes and the sample notebook is reached.
 * The second test removes the active network and expects the no-internet notice on the language
 * step.
 */
package com.evtatec.nebo.launch

import android.net.ConnectivityManager
import android.net.Uri
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.localservers.LanguageRepositoryServer
import com.evtatec.nebo.R
import com.evtatec.nebo.onboarding.R as OnboardingR
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.start.AppStartRunner
import com.evtatec.nebo.start.AppStarter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** A fresh install goes through the slides and the language choice to its sample notebook. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingJobTest {
    /**
     * Local server standing in for the language repository; it is stopped after each test.
     */
    private val languages = LanguageRepositoryServer()

    @After
    fun stop() = languages.stop()

    @Test
    fun freshInstallGoesThroughSlidesAndLanguageToTheSampleNotebook() {
        EngineStandIn.allowCertificateForTest()
        val starter = AppStarter()
        // Serves a single resource file for en_US.
        languages.languages["en_US"] = mapOf("en_US-ak-cur.res" to "lexicon".toByteArray())
        // Listens on the port of the configured remote repository URI, so the app's requests reach
        // this server.
        languages.start(Uri.parse(starter.application.getString(R.string.rm_config_repo_remote_uri)).port)
        val app = starter.launch()
        val english = "English (United States)"
        val downloading = app.application.getString(com.evtatec.nebo.languagemanager.R.string.resourcemanager_download_enqueued)

        app.click("Continue")
        // The device's language is downloaded on its own; once installed it can be chosen.
        app.settle { english in app.visibleTexts() && downloading !in app.visibleTexts() }
        app.click(english)
        app.click(app.application.getString(OnboardingR.string.onboarding_continue))
        app.settle { app.frontActivity is MainActivity }
        val notebook = app.application.getString(OnboardingR.string.onboarding_sample_notebook2024_name)
        app.settle { notebook in app.visibleTexts() }

        assertTrue(app.frontActivity.toString(), app.frontActivity is MainActivity)
        assertTrue(app.visibleTexts().toString(), notebook in app.visibleTexts())
    }

    /** With no network, the language step says why its list is empty. */
    @Test
    fun offlineLanguageChoiceSaysWhyItsListIsEmpty() {
        EngineStandIn.allowCertificateForTest()
        val starter = AppStarter()
        // A null active network, which the app reads as being offline.
        shadowOf(starter.application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val app = starter.launch()
        val notice = app.application.getString(com.evtatec.nebo.dms.R.string.language_no_internet_label)
        // The notice must appear only after the slides have been passed.
        assertFalse(notice in app.visibleTexts())

        app.click("Continue")
        app.settle { notice in app.visibleTexts() }
        assertTrue(app.visibleTexts().toString(), notice in app.visibleTexts())
    }
}
