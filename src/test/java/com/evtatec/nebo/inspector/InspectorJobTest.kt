/*
 * Checks the hidden way into the inspector. The help side panel's header starts
 * NeboInspectorActivity only on its seventh tap, and that screen lists note files under the app's
 * files directory and shows app and device details with a toggle. The test seeds two files and
 * polls the main looper until the inspector's loading fills both views. It then checks their
 * content, their bounds on the screen and the toggle.
 */
package com.evtatec.nebo.inspector

import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.help.ui.compose.HelpSidePanelScreen
import com.evtatec.nebo.settings.TestNeboApp
import com.evtatec.nebo.settings.showInActivity
import com.evtatec.nebo.sidenavigation.SideHelpFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestNeboApp::class)
class InspectorJobTest {

    @Test
    fun sevenTapsOnTheHelpHeaderOpenTheInspectorWithAppDeviceInfoAndLocalFiles() {
        val app = RuntimeEnvironment.getApplication()
        // Note files left outside the library, which the inspector lists for recovery
        val lost = listOf("old", "older").map { File(app.filesDir, "lost/$it.nebo").apply { parentFile!!.mkdirs(); writeText("note") } }
        val activity = showInActivity { HelpSidePanelScreen(onClose = {}) }
        val help = activity.supportFragmentManager.fragments.filterIsInstance<SideHelpFragment>().single()
        val header = help.findPreference<Preference>(app.getString(com.evtatec.nebo.R.string.pref_help_nebo_header_key))!!

        // Six taps must start nothing; only the seventh does.
        repeat(6) { header.performClick() }
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        header.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(NeboInspectorActivity::class.java.name, started.component?.className)

        // visible() attaches the window, so the views get laid out and have heights to check.
        val inspector = Robolectric.buildActivity(NeboInspectorActivity::class.java, started).setup().visible().get()
        val end = System.currentTimeMillis() + 5000
        val list = inspector.findViewById<RecyclerView>(R.id.inspector_files_list)
        // Polls for up to five seconds until there are at least two rows and the info text is set;
        // idling the looper and sleeping lets off-thread loading post its results.
        while ((list.adapter!!.itemCount < 2 || inspector.findViewById<TextView>(R.id.inspector_info).text.isEmpty()) &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle, so that even after a timeout the assertions run on the settled screen.
        shadowOf(Looper.getMainLooper()).idle()
        val info = inspector.findViewById<TextView>(R.id.inspector_info)
        assertTrue(info.text.toString(), info.text.contains(app.packageName) && info.text.contains(Build.MODEL))
        // Both files, then the details and their toggle, all on the screen.
        assertEquals(lost.map { it.name }, (0 until list.childCount).map { i -> texts(list.getChildAt(i)).single().substringAfterLast('/') }.sorted())
        val toggle = inspector.findViewById<View>(R.id.inspector_info_detail_toggle)
        val screen = inspector.findViewById<View>(android.R.id.content)
        assertTrue(info.height > 0 && toggle.height > 0 && info.bottom <= screen.height && toggle.bottom <= screen.height)
        // The toggle hides the details, and shows them again.
        toggle.performClick()
        assertFalse(info.isShown)
        toggle.performClick()
        assertTrue(info.isShown)
    }

    /**
     * Collects the text of every TextView under view, depth first.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
