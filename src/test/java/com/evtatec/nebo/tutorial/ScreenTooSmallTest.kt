/*
 * Two Robolectric checks of the tutorial screen at two screen sizes chosen by resource qualifiers.
 * At 240 by 320 dp the screen shows a notice whose skip link finishes the activity with RESULT_OK.
 * At 1280 by 800 dp the pager intercepts a finger drag near its bottom edge. Each test builds its
 * own activity from the tutorial intent, drives the views directly and shares no state with the
 * other.
 */
package com.evtatec.nebo.tutorial

import android.app.Activity
import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.evtatec.nebo.common.screentoosmall.ScreenTooSmallView
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.tutorial.activities.TutorialActivity
import com.evtatec.nebo.tutorial.pagers.CustomViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The class-level qualifiers give the small screen the first test needs; the second test overrides
 * both the application class and the size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w240dp-h320dp")
class ScreenTooSmallTest {

    @Test
    fun theTutorialOnASmallScreenShowsTheNoticeWhoseSkipLinkEndsIt() {
        val app: Application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(TutorialActivity::class.java, TutorialActivity.newIntent(app)).setup().get()

        val notice = activity.findViewById<TextView>(com.evtatec.nebo.common.R.id.tooSmallLink)
        assertTrue(notice is ScreenTooSmallView)
        val text = notice.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // single fails unless exactly one clickable span covers text equal to the skip string, so
        // a missing link fails and so does a duplicated one.
        val skip = links.single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() ==
            app.getString(com.evtatec.nebo.common.R.string.tutorial_too_small_links_skip) }
        // Calling onClick directly skips touch dispatch; the notice itself is passed as the
        // clicked widget.
        skip.onClick(notice)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    @Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
    fun aFingerDragBelowTheWritingAreasSwipesTheTutorialPages() {
        val app: Application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(TutorialActivity::class.java, TutorialActivity.newIntent(app)).setup().get()
        // Waiting until the bottom area is shown and has a height above zero means layout has run,
        // so the pager's width and height used for the drag below are real.
        assertTrue(awaitFrames { activity.findViewById<View>(R.id.edition_view_bottom)?.run { isShown && height > 0 } == true })
        val pager = activity.findViewById<CustomViewPager>(R.id.tutorialViewPager)
        // A finger drag along the pager's bottom edge, under the step's example and training areas.
        val finger = arrayOf(MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER })
        // Builds a one-pointer finger event at the given x, two pixels above the pager's bottom
        // edge, with both down time and event time 0.
        fun drag(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, 1, finger,
            arrayOf(MotionEvent.PointerCoords().apply { this.x = x; y = pager.height - 2f }), 0, 0, 1f, 1f, 0, 0, 0, 0)
        // The result of the DOWN is not checked; it only sets where the drag starts.
        pager.onInterceptTouchEvent(drag(MotionEvent.ACTION_DOWN, pager.width / 2f))
        // The move goes from half to a quarter of the width, for example from 640 to 320 on a
        // pager 1280 pixels wide, a long leftward drag; true means the pager takes the gesture
        // from its children.
        assertTrue(pager.onInterceptTouchEvent(drag(MotionEvent.ACTION_MOVE, pager.width / 4f)))
    }
}
