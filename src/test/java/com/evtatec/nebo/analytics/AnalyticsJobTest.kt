/*
 * Robolectric tests that drive the app's privacy screens and its notes-sharing dialog, then check
 * the analytics controller, the Firebase collection flag, the stored user data and local sign-in,
 * backend and S3 servers. Most tests run under AccountTestApp, which starts a test WorkManager and
 * a Wi-Fi network before the app; one runs under CertifiedNeboApp instead. The sharing tests sign
 * a user in first, wait for the network state to turn Connected, open a screen, and then poll with
 * runUntil until the dialog or the account change appears.
 */
package com.evtatec.nebo.analytics

import android.net.Uri
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.TwoStatePreference
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.evtatec.atk.core.ContentTypes
import com.evtatec.localservers.BackendServer
import com.evtatec.localservers.S3Server
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.account.AccountTestApp
import com.evtatec.nebo.account.clickButton
import com.evtatec.nebo.account.runUntil
import com.evtatec.nebo.account.signIn
import com.evtatec.nebo.account.signInServer
import com.evtatec.nebo.account.texts
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.datacollect.NeboDataCollectWorker
import com.evtatec.nebo.editing.EditingActivity
import com.evtatec.nebo.launch.returningInstall
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.privacy.activities.AnalyticsActivity
import com.evtatec.nebo.privacy.activities.PersonalizeAnalyticsActivity
import com.evtatec.nebo.privacy.R as PrivacyR
import com.evtatec.nebo.analytics.R as AnalyticsR
import com.evtatec.nebo.settings.PrivacySettingsFragment
import com.evtatec.nebo.settings.openSettingsCategory
import com.evtatec.nebo.settings.runFramesUntil
import com.evtatec.nebo.sso.SignInServer
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Analytics consent and personalisation, and the "help us" note sharing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class AnalyticsJobTest {
    /**
     * The application Robolectric built for the test, cast so that its provide methods can be
     * reached.
     */
    private val app = RuntimeEnvironment.getApplication() as NeboApplication
    /**
     * Firebase instance for the same app; its isCollectionEnabled flag is read after each choice
     * to check that it follows the controller.
     */
    private val firebase = FirebaseAnalytics.getInstance(app)

    /**
     * Builds the activity, clicks the view with this id and asserts that the click finished the
     * activity; used here for the consent screen's acknowledgement button.
     */
    private fun tap(activityClass: Class<out android.app.Activity>, id: Int) {
        val activity = Robolectric.buildActivity(activityClass).setup().get()
        activity.findViewById<View>(id).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun consentThenPersonalisedAnalyticsDriveTheCollection() {
        // Acknowledging with no earlier personalisation turns consent and analytics on, and
        // Firebase collection with them.
        tap(AnalyticsActivity::class.java, PrivacyR.id.activity_analytics_i_understand)
        assertTrue(AnalyticsController.hasUserConsent())
        assertTrue(AnalyticsController.isAnalyticsEnabled())
        assertTrue(firebase.isCollectionEnabled)

        val personalize = Robolectric.buildActivity(PersonalizeAnalyticsActivity::class.java).setup().get()
        // Only the app analytics switch is turned off before saving, so crash logging stays
        // enabled, as asserted below.
        personalize.findViewById<SwitchCompat>(PrivacyR.id.activity_personalize_analytics_app_analytics).isChecked = false
        personalize.findViewById<View>(PrivacyR.id.activity_personalize_analytics_save).performClick()
        assertFalse(AnalyticsController.isAnalyticsEnabled())
        assertFalse(firebase.isCollectionEnabled)
        assertTrue(AnalyticsController.isCrashlogEnabled())

        // Once personalised, acknowledging again keeps the user's choice.
        tap(AnalyticsActivity::class.java, PrivacyR.id.activity_analytics_i_understand)
        assertFalse(AnalyticsController.isAnalyticsEnabled())
        assertFalse(firebase.isCollectionEnabled)
    }

    /** The privacy settings screen, chosen in the side panel, switches analytics and crash logging off; the choice is kept. */
    @Test
    @Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
    fun privacySettingsSwitchAnalyticsAndCrashLogging() {
        // Consent comes first, so both switches start out checked, as asserted below.
        tap(AnalyticsActivity::class.java, PrivacyR.id.activity_analytics_i_understand)
        val main = openSettingsCategory(app.getString(R.string.side_panel_settings_privacy_title))
        // Fragment transactions finish only as frames run, so the test waits for a resumed privacy
        // fragment before reading its preferences.
        main.runFramesUntil { main.supportFragmentManager.fragments.any { it is PrivacySettingsFragment && it.isResumed } }
        val privacy = main.supportFragmentManager.fragments.filterIsInstance<PrivacySettingsFragment>().single()
        // Looks up a switch preference by its key resource; the !! fails the test if the screen
        // lacks that preference.
        fun switch(key: Int) = privacy.findPreference<TwoStatePreference>(app.getString(key))!!
        assertTrue(switch(AnalyticsR.string.pref_analytics_log_event_key).isChecked && switch(AnalyticsR.string.pref_analytics_log_crash_key).isChecked)

        // performClick toggles each preference as a tap would, taking both from checked to
        // unchecked.
        switch(AnalyticsR.string.pref_analytics_log_event_key).performClick()
        switch(AnalyticsR.string.pref_analytics_log_crash_key).performClick()
        assertFalse(firebase.isCollectionEnabled)
        // Kept in the settings the next start reads, as the user's own choice
        assertFalse(AnalyticsController.isAnalyticsEnabled() || AnalyticsController.isCrashlogEnabled())
        // Marks the values as the user's own choice, which, as the first test shows, keeps a later
        // acknowledgement from turning analytics back on.
        assertTrue(AnalyticsController.hasUserPersonalizedSettings())
    }

    /**
     * use closes the sign-in server when the test ends, whether it passes or fails.
     */
    @Test
    fun aSignedInUserIsAskedToHelpUsAndSharesNotes() = signInServer(app).use { server ->
        val account = SignInServer.Account("erin", "erin@example.com")
        signIn(app, server, account)
        val library = app.provideLibraryRepository()
        // A collection, a folder and a page are created so the editor has a page to open; each !!
        // fails the test if creation returned null.
        val folder = library.createFolder(library.createCollection("Notes")!!, "Folder", 0)!!
        val page = library.addDocument(folder, "Ink", "en_US", 0)!!
        // Waits until the app's network state reports Connected before the editor opens.
        runUntil { app.provideNeboNetworkStateRepository().neboNetworkState.value is NeboNetworkState.Connected }

        // The editor pulses for ever: frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        // setup takes the editor through create, start and resume and makes it visible, opening
        // the page as a text document.
        Robolectric.buildActivity(EditingActivity::class.java, EditingActivity.getPageIntent(app, page, ContentTypes.TEXT_DOCUMENT)).setup()
        val description = app.getString(R.string.data_collect_dialog_description)
        // Decor view of a showing dialog whose Compose texts include the description, or null
        // while none is shown.
        val dialog = {
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.firstOrNull { description in texts(it) }
        }
        runUntil { dialog() != null }
        // Showing the dialog has recorded a request date, so it is no longer 0.
        assertNotEquals(0L, app.provideUserData().notesSharingRequestDate)

        // Clicks the Compose button labelled with the dialog's button text, then waits until the
        // sign-in server marks the account as sharing notes.
        clickButton(dialog()!!, app.getString(R.string.data_collect_dialog_button))
        runUntil { account.sharesNotes }
    }

    /**
     * The data collection of that run then uploads the user's note; Share notes, in the privacy
     * settings of that main screen, stays as the user turns it, on the device too.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun fromTheLauncherTheMainScreenAsksASignedInUserToHelpUs() = signInServer(app).use { server ->
        val s3 = S3Server().apply { start() }
        // The backend listens on the port of the app's nebo_app_url setting and is given the S3
        // server to store uploads in.
        val backend = BackendServer(s3).apply { start(Uri.parse(app.getString(R.string.nebo_app_url)).port) }
        // Points the S3 endpoint property at the local S3 server; the finally block clears it and
        // stops both servers even when the scenario fails.
        System.setProperty("aws.endpointUrlS3", "http://localhost:${s3.port}")
        try { helpUsFromTheLauncher(server, s3) } finally {
            backend.stop()
            s3.stop()
            System.clearProperty("aws.endpointUrlS3")
        }
    }

    private fun helpUsFromTheLauncher(server: SignInServer, s3: S3Server) {
        val library = app.provideLibraryRepository()
        // A page is created before sign-in, so there is a note for the data collection to upload.
        library.addDocument(library.createFolder(library.createCollection("Notes")!!, "Folder", 0)!!, "Ink", "en_US", 0)!!
        val account = SignInServer.Account("finn", "finn@example.com")
        signIn(app, server, account)
        runUntil { app.provideNeboNetworkStateRepository().neboNetworkState.value is NeboNetworkState.Connected }

        // Starts the app through the launch that returningInstall builds; settle then runs until
        // the dialog title is visible.
        val starter = returningInstall().launch()
        val title = app.getString(R.string.data_collect_dialog_title)
        starter.settle { title in starter.visibleTexts() }
        // The dialog must show over MainActivity; on failure, the messages print the front
        // activity and the visible texts.
        assertTrue(starter.frontActivity.toString(), starter.frontActivity is MainActivity)
        assertTrue(starter.visibleTexts().toString(), title in starter.visibleTexts())

        starter.click(app.getString(R.string.data_collect_dialog_button))
        // Both the server's account and the device's user data must record that sharing is on.
        runUntil { account.sharesNotes && app.provideUserData().isNotesSharingActivated }
        assertFalse(title in starter.visibleTexts())
        // The upload the start enqueued runs once the network is unmetered
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(NeboDataCollectWorker.UNIQUE_WORK_NAME).get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // Marks the enqueued upload's constraints as met, so the test driver runs it on the
        // synchronous executor AccountTestApp set; the test then waits for an object to land in
        // S3.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        runUntil { s3.objects.isNotEmpty() }

        // Opens the privacy settings from the MainActivity already in front, not from a new one.
        val main = openSettingsCategory(app.getString(R.string.side_panel_settings_privacy_title), starter.frontActivity as MainActivity)
        main.runFramesUntil { main.supportFragmentManager.fragments.any { it is PrivacySettingsFragment && it.isResumed } }
        val privacy = main.supportFragmentManager.fragments.filterIsInstance<PrivacySettingsFragment>().single()
        val share = privacy.findPreference<TwoStatePreference>(app.getString(R.string.pref_share_notes_key))!!
        // Sharing starts on, so the first click turns it off and the second turns it back on; each
        // round waits until the server and the device both hold the expected value.
        for (on in listOf(false, true)) {
            share.performClick()
            runUntil { account.sharesNotes == on && app.provideUserData().isNotesSharingActivated == on }
            // Lets the screen settle before the switch is checked against that same value.
            starter.settle()
            assertEquals(on, share.isChecked)
        }
    }
}
