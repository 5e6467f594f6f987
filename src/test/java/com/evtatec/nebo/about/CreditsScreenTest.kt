package com.evtatec.nebo.about

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The screen takes nothing from the application, so the plain Application hosts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditsScreenTest {

    @Test
    fun creditsScreenShowsTheCreditsOfItsResourcesAndOpensOne() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Started the way Help starts it, with the theme and action bar the manifest gives it.
        val activity = Robolectric.buildActivity(CreditsActivity::class.java, CreditsActivity.newIntent(app))
            .setup().get()

        assertEquals(app.getString(R.string.about_credits), activity.supportActionBar?.title)
        val list = activity.findViewById<RecyclerView>(R.id.credits_list)
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        // Each credit a row of its own height, so the list shows many at once.
        assertTrue(list.childCount > 10)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.credit_item)
        assertEquals(app.getString(R.string.credits_kotlin_title), first.text.toString())

        // One pane on a phone: a credit opens its own screen, titled with the credit.
        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CreditDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(CreditDetailActivity::class.java, started).setup().get()
        assertEquals(app.getString(R.string.credits_kotlin_title), detail.supportActionBar?.title)
        assertTrue(detail.findViewById<TextView>(R.id.credit_details_content).text.isNotEmpty())

        // Up leaves the credit for its parent, the credits list (the system then finishes the detail).
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home))
        assertEquals(CreditsActivity::class.java.name, detail.supportParentActivityIntent?.component?.className)
    }

    /** Two panes on a tablet: the list first, and beside it the credit that was tapped. */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    fun onATabletACreditOpensBesideTheList() {
        val app: Application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CreditsActivity::class.java, CreditsActivity.newIntent(app)).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.credits_list)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.childCount > 10)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.credit_item).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = activity.findViewById<View>(R.id.credit_detail_container)
        assertTrue(detail.findViewById<TextView>(R.id.credit_details_content).text.isNotEmpty())
        assertTrue("${list.right} > ${detail.left}", list.width > 0 && list.right <= detail.left && detail.right > detail.left)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
