package com.evtatec.nebo.tutorial

import android.app.Activity
import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.evtatec.nebo.common.screentoosmall.ScreenTooSmallView
import com.evtatec.nebo.tutorial.activities.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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
        val skip = links.single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() ==
            app.getString(com.evtatec.nebo.common.R.string.tutorial_too_small_links_skip) }
        skip.onClick(notice)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
