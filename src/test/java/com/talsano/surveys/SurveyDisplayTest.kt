/*
 * End-to-end survey run. A local server serves a workspace with one survey of four points, and the
 * survey library is initialised with that workspace key. An event then starts the survey screen,
 * and the test answers it through its views. waitFor pumps the main looper and polls until a probe
 * returns a value; findText and click search the view tree for shown text. The test then checks
 * what was posted back: three answers on one response, one "seen" post, and the path 1, 2, 4 taken
 * by the NPS branch rule. It also checks that the screen finishes.
 */
package com.talsano.surveys

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.talsano.surveys.server.SurveysServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyDisplayTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun surveyTriggeredByAnEventShowsItsQuestionsAndTheServerGetsTheAnswers() {
        // use closes the server when the block ends, whether the test passes or fails.
        SurveysServer(app.getString(R.string.talsano_api_base_url)).use { server ->
            server.putWorkspace(WORKSPACE_KEY, WORKSPACE)
            // The workspace key is set before init.
            Talsano.setWorkspaceKey(WORKSPACE_KEY)
            Talsano.init(app)

            // The event counts only once the workspace has arrived; until then it shows nothing.
            val intent = waitFor("the survey screen to start") {
                // The event is fired again on each poll; nextStartedActivity returns null until an
                // activity has been started, and once it returns an intent, that intent ends the
                // wait.
                Talsano.invokeEvent("session_notes")
                shadowOf(app).nextStartedActivity
            }
            // Robolectric does not launch the started intent by itself, so the test builds the
            // survey activity from it.
            val activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
            val screen = activity.window.decorView

            waitFor("the single choice question") { screen.findText("Do you write notes every day?") }
            // "Yes" is answer 11, which the posted single-choice answer is checked against below.
            screen.click("Yes")
            // A mandatory single choice without comments submits itself.
            waitFor("the NPS question") { screen.findText("How likely are you to recommend the app?") }
            // The NPS choice does not submit by itself, so the submit button is pressed next.
            screen.click("9")
            screen.findViewById<View>(R.id.talsano_submit_button).performClick()
            // A promoter's score skips the question for detractors.
            waitFor("the text question") { screen.findText("What do you like most?") }
            screen.findViewById<EditText>(R.id.talsano_text_input_edit_text).setText("More pen colours")
            screen.findViewById<View>(R.id.talsano_submit_button).performClick()

            val answers = waitFor("the three answers") {
                // takeIf returns null until exactly three bodies have arrived, which keeps waitFor
                // polling.
                server.bodiesPostedTo(WORKSPACE_KEY, "/surveys/notes-feedback/answers").takeIf { it.size == 3 }
            }.map(::JSONObject)
            assertEquals(1, server.bodiesPostedTo(WORKSPACE_KEY, "/surveys/notes-feedback/seen").size)
            // Point 3 is missing because the score 9 meets point 2's is_between 9 and 10 rule,
            // which jumps to point 4.
            assertEquals(listOf(1L, 2L, 4L), answers.map { it.getLong("survey_point_id") })
            val (single, nps, text) = answers.map { it.getJSONArray("visit_points").getJSONObject(0) }
            assertEquals(11L, single.getLong("question_answer_id"))
            assertEquals("Yes", single.getString("answer"))
            assertEquals("9", nps.getString("content"))
            assertEquals("More pen colours", text.getString("content"))
            assertTrue("the last answer ends the survey", text.getBoolean("finished"))
            // All three answers carry the same response uuid, so they belong to one response.
            assertEquals(1, answers.map { it.getString("response_uuid") }.distinct().size)
            assertTrue(activity.isFinishing)
        }
    }

    /**
     * Tries up to 400 times, 25 ms apart, which is about 10 seconds. Each try idles the main
     * looper first so posted work runs before the probe; on time-out it throws an AssertionError
     * naming what was awaited.
     */
    private fun <T : Any> waitFor(what: String, probe: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    private fun View.findText(text: String): TextView? = when {
        // isShown leaves out views that are hidden themselves or sit under a hidden parent, so
        // text on a page that is not visible does not match.
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    private fun View.click(text: String) {
        var view: View? = findText(text)
        assertNotNull("\"$text\" on screen", view)
        // Walks up from the text to the first view that has a click listener, because the text
        // view itself is often not the clickable one.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertNotNull("a clickable \"$text\"", view)
        view!!.performClick()
    }

    private companion object {
        const val WORKSPACE_KEY = "nebo-test-workspace"

        /**
         * Point 2's rule sends scores 9 and 10 to point 4, so point 3 is reached only with a lower
         * score.
         */
        val WORKSPACE = JSONObject()
            .put("surveys", JSONArray().put(
                JSONObject()
                    .put("id", "notes-feedback")
                    .put("name", "Notes feedback")
                    .put("events", JSONArray().put(JSONObject().put("name", "session_notes")))
                    .put("points", JSONArray()
                        .put(JSONObject(
                            """{"id": 1, "answer_type": "single", "content": "Do you write notes every day?",
                               "settings": {"mandatory": true, "display_logic": []},
                               "answers": [{"id": 11, "possible_answer": "Yes"}, {"id": 12, "possible_answer": "No"}]}"""
                        ))
                        .put(JSONObject(
                            """{"id": 2, "answer_type": "nps", "content": "How likely are you to recommend the app?",
                               "settings": {"mandatory": true, "logic": [
                                 {"order_number": 1, "go_to": 4, "condition": "is_between", "values": [9, 10]}]}}"""
                        ))
                        .put(JSONObject(
                            """{"id": 3, "answer_type": "text", "content": "What should we improve?",
                               "settings": {"mandatory": true}}"""
                        ))
                        .put(JSONObject(
                            """{"id": 4, "answer_type": "text", "content": "What do you like most?",
                               "settings": {"mandatory": true}}"""
                        ))
                    )
            ))
            .toString()
    }
}
