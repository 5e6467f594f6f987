package com.evtatec.nebo.videotutorial

import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.discoverability.GridDiscoverableFeature
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.clickNode
import com.evtatec.nebo.main.composeNodes
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.main.windowRoots
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.page.videotutorial.PageVideoTutorialDialogFragment
import com.evtatec.nebo.sidenavigation.SideHelpFragment
import com.evtatec.nebo.tutorial.activities.TutorialActivity
import com.evtatec.nebo.tutorial.R as TutorialR
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * From the main screen: the add-note tooltip the app offers on its first sessions, closed
 * and recorded as seen; the page video tutorial opened from the Help panel. (The interactive
 * tutorial is started only by the old grid screen, which nothing starts.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class TutorialsJobTest {

    @Test
    fun tooltipShownAndRecordedOnceClosedThenVideoTutorialOpensFromHelp() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The tooltip pops up in a window of its own; its close button is its one clickable node.
        val title = app.getString(R.string.discovery_grid_add_button_title)
        fun tooltip() = com.evtatec.nebo.main.windowRoots().firstOrNull { it.shownTexts().contains(title) }
        assertTrue(awaitFrames { tooltip() != null })
        val close = tooltip()!!.composeNodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null }
        requireNotNull(close.config[SemanticsActions.OnClick].action).invoke()
        assertTrue(awaitFrames { tooltip() == null })
        assertTrue(runBlocking { app.provideDiscoveryRepository().isDiscovered(GridDiscoverableFeature.AddNoteFeature) })

        // Help, then its page tutorial row: the tutorial's player dialog shows its first video slide.
        main.window.decorView.clickNode(app.getString(R.string.side_panel_help_title))
        runFrames(500)
        val row = app.getString(R.string.page_tutorial_title)
        fun View.find(text: String): View? = when {
            this is TextView && this.text.toString() == text -> this
            this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
            else -> null
        }
        assertTrue(main.shownTexts().toString() + main.supportFragmentManager.fragments, awaitFrames { main.window.decorView.find(row) != null })
        var item: View = main.window.decorView.find(row)!!
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        runFrames(300)
        val help = main.supportFragmentManager.fragments.filterIsInstance<SideHelpFragment>().single()
        val tutorial = help.childFragmentManager.findFragmentByTag(PageVideoTutorialDialogFragment.TAG) as PageVideoTutorialDialogFragment
        assertTrue(tutorial.dialog!!.isShowing)
        val slide = tutorial.dialog!!.window!!.decorView
        assertTrue(slide.shownTexts().toString(), slide.shownTexts().contains(app.getString(com.evtatec.nebo.page.videotutorial.R.string.tutorial_page_write_title)))
        fun View.video(): TextureView? = this as? TextureView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).video() } }
        assertFalse(slide.video() == null)
    }

    /**
     * The interactive tutorial, started as its intent starts it (only the old grid screen starts
     * it): its first step shows its title, its example and training areas and its tips; Tips
     * opens them with the step's title.
     */
    @Test
    fun interactiveTutorialShowsItsFirstStepAndItsTips() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, TutorialActivity.newIntent(app)).setup().get()
        // The step's page, its example and training areas sized to the page's lines, and its tips.
        val parts = listOf(TutorialR.id.edition_view_top, TutorialR.id.edition_view_bottom, TutorialR.id.tutorial_learn_training_tips_content_label_first)
        assertTrue(awaitFrames { parts.all { tutorial.findViewById<View>(it)?.run { isShown && height > 0 } == true } })
        val title = tutorial.findViewById<TextView>(TutorialR.id.tutorial_learn_overall_title_label).text.toString()
        val tip = tutorial.findViewById<TextView>(TutorialR.id.tutorial_learn_training_tips_content_label_first).text.toString()
        assertTrue(tutorial.shownTexts().containsAll(listOf(title, tip)) && title.isNotBlank() && tip.isNotBlank())
        tutorial.findViewById<View>(TutorialR.id.tutorial_activity_tips_button).performClick()
        assertTrue(awaitFrames { windowRoots().last().shownTexts().containsAll(listOf(title, tip)) })
    }
}
