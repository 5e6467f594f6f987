/*
 * Start-up announcement checks run under a custom runner. Each test prepares a returning install,
 * changes stored state, launches, then uses settle to wait for the expected dialog: what's new
 * after an update, the cross-sell offer on the third session, and the rating prompt after the user
 * leaves a reopened note. The rating case uses an application subclass that writes a session
 * history file before the normal start-up. assertDialogShowsApart looks up each given view in
 * whichever open dialog holds it.
 */
package com.evtatec.nebo.whatsnew

import android.view.View
import com.evtatec.localservers.ShadowReviewManagerFactory
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.UserSessionManager
import com.evtatec.nebo.editing.EditingActivity
import com.evtatec.nebo.launch.assertShownApart
import com.evtatec.nebo.launch.returningInstall
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.R
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.start.AppStartRunner
import com.evtatec.nebo.start.AppStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** An install with half an hour of use recorded in its sessions, as the rating prompt counts them. */
class UsedInstallApp : NeboApplication() {
    /**
     * Writing the file before super.onCreate puts the history in place before any of the
     * application's start-up code runs.
     */
    override fun onCreate() {
        val now = System.currentTimeMillis()
        // The single session starts 86,400,000 ms (one day) before now and lasts 1,800,000 ms,
        // which is 30 × 60 × 1000.
        File(filesDir, "sessions.json").writeText("""[{"start_timestamp_millis":${now - 86_400_000},"duration_millis":1800000}]""")
        super.onCreate()
    }
}

/** The announcements the app decides on at start, and the rating prompt. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnnouncementJobTest {

    @Test
    fun anUpdateShowsWhatsNewOnTheMainScreenOnce() {
        EngineStandIn.allowCertificateForTest()
        val starter = returningInstall()
        val state = (starter.application as IApplicationStateProvider).provideApplicationState()
        // The what's new that the version before showed.
        state.whatsNewNumber = 107
        // The stored number is set before launch, so the app starts with an older value than its
        // current what's new; after the tap the test expects it to move up by one, from 107 to
        // 108.
        starter.launch()
        val title = starter.application.getString(R.string.pdf_optim_whatsnew_title)
        // The assertions that follow repeat the check, so if settle stops without the title
        // showing, the failure message lists the texts that are visible.
        starter.settle { title in starter.visibleTexts() }

        assertTrue(starter.frontActivity.toString(), starter.frontActivity is MainActivity)
        assertTrue(starter.visibleTexts().toString(), title in starter.visibleTexts())
        starter.assertDialogShowsApart(R.id.fancy_whats_new_title, R.id.fancy_whats_new_illustration, R.id.fancy_whats_new_message, R.id.fancy_whats_new_cta)
        // The tap is expected to close the dialog and to store the new number; both are checked
        // next.
        starter.click(starter.application.getString(R.string.whats_new_try_now_cta))
        assertTrue(title !in starter.visibleTexts())
        assertEquals(108, state.whatsNewNumber)
    }

    @Test
    fun theThirdStartOffersTheMathAppOnce() {
        EngineStandIn.allowCertificateForTest()
        val starter = returningInstall()
        // Two starts before this one, and no what's new left to show.
        (starter.application as UserSessionManager.Provider).provideUserSessionManager().forceSessionCount(3)
        starter.launch()
        val title = starter.application.getString(R.string.cross_sell_dialog_title2)
        starter.settle { title in starter.visibleTexts() }

        assertTrue(starter.visibleTexts().toString(), title in starter.visibleTexts())
        starter.assertDialogShowsApart(R.id.cross_sell_title, R.id.cross_sell_illustration, R.id.cross_sell_message, R.id.cross_sell_cta)
        val filter = (starter.application as CrossSellFilter.Provider).provideCrossSellFilter()
        // Asked again with the same session count of 3, with the math app absent and showing
        // allowed, the filter returns null once the dialog has shown; the test uses this to check
        // the offer is not made a second time.
        assertEquals(null, filter.resolveOrigin(3, isMathInstalled = false, canShow = true))
    }

    @Test
    @Config(application = UsedInstallApp::class)
    fun closingTheNoteReopenedAtStartAsksForARating() {
        EngineStandIn.allowCertificateForTest()
        val starter = returningInstall()
        val app = starter.application as NeboApplication
        // The user last left the app in a note, which the main screen opens again.
        val repository = app.provideLibraryRepository()
        // requireNotNull makes a failed creation fail here, not later. The folder is made inside a
        // newly created collection.
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Work")), "Meetings", 0))
        val page = requireNotNull(repository.addDocument(folder, "Agenda", "en_US", 0))
        repository.setLastOpenedFolderKey(folder)
        // Both keys are set before launch, so at start the main screen finds the note it should
        // reopen.
        repository.setLastOpenedNoteKey(page)
        starter.launch()
        starter.settle { starter.frontActivity is EditingActivity }
        val editing = starter.frontActivity as EditingActivity

        // The back press goes through the dispatcher, the same way a system back reaches the
        // activity.
        editing.onBackPressedDispatcher.onBackPressed()
        starter.settle { editing.isFinishing }
        val main = starter.frontActivity as MainActivity
        // Robolectric does not hand the finished activity's result to its caller by itself, so the
        // test passes the editing activity's intent, result code and result intent to the main
        // activity.
        shadowOf(main).receiveResult(editing.intent, shadowOf(editing).resultCode, shadowOf(editing).resultIntent)
        val rating = app.getString(R.string.pre_rating_dialog_title)
        starter.settle { rating in starter.visibleTexts() }

        assertTrue(starter.visibleTexts().toString(), rating in starter.visibleTexts())
        // Choosing the positive answer closes the prompt and should start the in-app review.
        starter.click(app.getString(R.string.pre_rating_dialog_i_love_it))
        assertTrue(starter.visibleTexts().toString(), rating !in starter.visibleTexts())
        // The answer asks Play (its stand-in) for the in-app review.
        starter.settle { ShadowReviewManagerFactory.launchedFrom().isNotEmpty() }
        // Exactly one review launch is expected, and it must come from the main activity.
        assertEquals(listOf(main), ShadowReviewManagerFactory.launchedFrom())
    }

    /** The dialog that holds these views shows them one below the other. */
    private fun AppStarter.assertDialogShowsApart(vararg ids: Int) =
        assertShownApart(ids.map { id -> dialogs.firstNotNullOf { it.findViewById<View>(id) } })
}
