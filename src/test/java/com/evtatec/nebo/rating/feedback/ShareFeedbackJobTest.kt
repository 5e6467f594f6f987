/*
 * Walks the Help ▸ Share feedback path in a launched app at tablet size. The submit button's state
 * follows the text field. A first submission with no feedback server running shows the
 * unable-to-submit message. After a local feedback server starts, Try again delivers one ticket
 * with the typed description and the user's mail, and the thanks dialog follows.
 */
package com.evtatec.nebo.rating.feedback

import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.localservers.FeedbackServer
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.launch.assertShownApart
import com.evtatec.nebo.launch.returningInstall
import com.evtatec.nebo.main.clickNode
import com.evtatec.nebo.start.AppStartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Help ▸ Share feedback sends a ticket to the support desk, then thanks the user. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// On a tablet, where the side panel shows its tabs beside the notes.
@Config(qualifiers = "w1280dp-h800dp")
class ShareFeedbackJobTest {

    @Test
    fun feedbackRefusedWhileTheDeskIsDownReachesItOnTryAgainAndIsThanked() {
        // Called before launch so that it is already in effect when the app starts.
        EngineStandIn.allowCertificateForTest()
        val starter = returningInstall().launch()
        val app = starter.application as NeboApplication
        // The ticket's email field is checked against the mail set here.
        app.provideUserData().login = "carol"
        app.provideUserData().mail = "carol@example.org"
        // The paywall that an unstarted trial shows at start, left with back.
        starter.frontDialog!!.onBackPressed()
        starter.settle()
        starter.frontActivity!!.window.decorView.clickNode(app.getString(R.string.side_panel_help_title))
        starter.settle()
        starter.click(app.getString(R.string.share_feedback))

        val form = starter.frontDialog!!
        assertEquals(app.getString(R.string.pre_rating_share_feedback), form.findViewById<TextView>(R.id.title_text_view).text.toString())
        val submit = form.findViewById<android.view.View>(R.id.submit_button)
        assertFalse(submit.isEnabled)
        // A text typed then cleared can't be sent
        form.findViewById<EditText>(R.id.feedback_edit_text).setText("The lasso")
        // Clearing a typed text must disable submit again, not only an empty field at the start.
        form.findViewById<EditText>(R.id.feedback_edit_text).setText("")
        starter.settle()
        assertFalse(submit.isEnabled)
        form.findViewById<EditText>(R.id.feedback_edit_text).setText("The lasso could keep its last shape")
        starter.settle()
        assertTrue(submit.isEnabled)
        starter.click(app.getString(R.string.pre_rating_submit))
        val unable = app.getString(R.string.pre_rating_unable_to_submit_feedback)
        // settle runs until the message shows, and the assertion prints the visible texts if it
        // never does.
        starter.settle { unable in starter.visibleTexts() }
        assertTrue(starter.visibleTexts().toString(), unable in starter.visibleTexts())

        // The desk listens on the port of the app's configured feedback URL, so the app's next try
        // reaches it with no other change. It is stopped in finally so the port is freed even when
        // an assertion fails.
        val desk = FeedbackServer().apply { start(Uri.parse(app.getString(R.string.feedback_server_url)).port) }
        try {
            starter.click(app.getString(R.string.pre_rating_unable_to_submit_feedback_try_gain))
            val thanks = app.getString(R.string.pre_rating_feedback_sent_thanks)
            starter.settle { thanks in starter.visibleTexts() }
            // single fails if the retry sent no ticket or several.
            val ticket = desk.tickets.single()
            assertEquals("The lasso could keep its last shape", ticket["description"])
            assertEquals("carol@example.org", ticket["email"])
            val sent = starter.frontDialog!!
            assertShownApart(listOf(R.id.feedback_sent_title, R.id.txt_feedback_sent_message, R.id.txt_feedback_sent_link, R.id.close_button).map { sent.findViewById(it) })
        } finally {
            desk.stop()
        }
    }
}
