package com.evtatec.nebo.settings

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import androidx.preference.TwoStatePreference
import com.evtatec.android.utils.preference.RangePreference
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.R
import com.evtatec.nebo.common.network.ConnectionType
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.editing.openInEditingScreen
import com.evtatec.nebo.main.ui.compose.SidePanelDestination
import com.evtatec.nebo.penpanel.InkTestView
import com.evtatec.nebo.settings.ui.compose.SettingsDetailPane
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestNeboApp::class)
class SettingsJobTest {

    /** The night mode is the process's: the next test's app starts with the system's. */
    @After
    fun followSystemNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** The detail pane, as the main screen shows it for the category chosen in the side panel. */
    private fun shownScreen(destination: SidePanelDestination): PreferenceFragmentCompat {
        val activity = showInActivity {
            SettingsDetailPane(destination, onNavigationIconClicked = {}, showNavigationIcon = false,
                interceptBackAtRoot = false, onReopenCategoryList = {})
        }
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        assertEquals("${destination}Fragment", screen.javaClass.simpleName)
        return screen
    }

    @Test
    fun settingsScreensOpenInTheDetailPaneAndAChangedSettingTakesEffect() {
        val app = RuntimeEnvironment.getApplication() as TestNeboApp
        val network = app.provideNeboNetworkStateRepository()

        // Each category the side panel lists opens its screen.
        for (screen in listOf(SidePanelDestination.AccountSettings, SidePanelDestination.SyncSettings,
                SidePanelDestination.PrivacySettings, SidePanelDestination.PenSettings, SidePanelDestination.WritingSettings,
                SidePanelDestination.InteractivitySettings, SidePanelDestination.MathSettings,
                SidePanelDestination.BackupSettings, SidePanelDestination.NeboAISettings, SidePanelDestination.NetworkSettings)) {
            assertTrue("$screen", shownScreen(screen).preferenceScreen.preferenceCount > 0)
        }

        // Network: on a mobile network, turning "download over cellular" off stops downloads there.
        val cellular = shownScreen(SidePanelDestination.NetworkSettings).findPreference<TwoStatePreference>(app.getString(R.string.pref_network_cellular_key))!!
        assertEquals(NeboNetworkState.Connected(ConnectionType.CELLULAR, true), network.neboNetworkState.value)
        cellular.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NeboNetworkState.Connected(ConnectionType.CELLULAR, false), network.neboNetworkState.value)

        // Display: dark mode chosen in its list applies to the app's screens at once and is kept.
        val darkMode = shownScreen(SidePanelDestination.DisplaySettings).findPreference<ListPreference>(app.getString(R.string.pref_dark_mode_key))!!
        darkMode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, darkMode.findIndexOfValue(app.getString(R.string.pref_dark_mode_dark_value)), 0)
        // Runs the dialog's close, not the recreation of the screens that it queues.
        repeat(20) { if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(app.getString(R.string.pref_dark_mode_dark_value),
            PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.pref_dark_mode_key), null))
    }

    /**
     * The text display settings, opened from the writing settings, show their ink preview; the math
     * screen shows the approximation the page uses, and the solver switched off reaches the math
     * blocks of a page then opened.
     */
    @Test
    fun textDisplaySettingsShowTheirInkPreviewAndAMathSettingReachesThePage() {
        val app = RuntimeEnvironment.getApplication() as TestNeboApp
        val writing = shownScreen(SidePanelDestination.WritingSettings)
        writing.findPreference<Preference>(app.getString(R.string.pref_text_display_category_key))!!.performClick()
        runFrames()
        val textDisplay = writing.parentFragmentManager.fragments.filterIsInstance<TextDisplaySettingsFragment>().single()
        assertTrue(textDisplay.requireView().findViewById<InkTestView>(R.id.page_preview_ink_test_view).isShown)
        // The preview page, copied from the app's assets, loads into the preview
        repeat(40) { if (!textDisplay.requireView().findViewById<View>(R.id.page_preview).isShown) { Thread.sleep(50); runFrames() } }
        assertTrue(textDisplay.requireView().findViewById<View>(R.id.page_preview).isShown)
        // The preview's and the ranges' rows leave the list room for the rows below them
        assertTrue(textDisplay.listView.childCount > 3)

        val solverKey = app.getString(R.string.pref_solver_key)
        val math = shownScreen(SidePanelDestination.MathSettings)
        // Before any choice the screen shows the approximation that the page uses
        assertEquals(app.getString(R.string.pref_math_solver_approximation_truncated),
            math.findPreference<ListPreference>(app.getString(R.string.pref_math_solver_approximation_key))!!.value)
        val solver = math.findPreference<TwoStatePreference>(solverKey)!!
        solver.performClick()
        assertFalse(solver.isChecked)
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Sums", "en_US", 0xFFFFFFFF.toInt()))
        val (editing, page) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        assertEquals("false", page.pageController!!.use { it.getProperty("com.evtatec.math.$solverKey") })
        editing.pause().stop().destroy()
    }

    /**
     * The list reuses a range row for the other range: binding the line height to the row that
     * showed the font size leaves the font size, shown and stored, as it was.
     */
    @Test
    fun aRangeRowReusedForAnotherRangeLeavesTheFirstRangeAsItWas() {
        val app = RuntimeEnvironment.getApplication() as TestNeboApp
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val fontSizeKey = app.getString(R.string.pref_font_size_key)
        prefs.edit().putFloat(app.getString(R.string.pref_line_height_key), 1.5f).commit()
        val writing = shownScreen(SidePanelDestination.WritingSettings)
        writing.findPreference<Preference>(app.getString(R.string.pref_text_display_category_key))!!.performClick()
        runFrames()
        val textDisplay = writing.parentFragmentManager.fragments.filterIsInstance<TextDisplaySettingsFragment>().single()
        val fontSize = textDisplay.findPreference<RangePreference>(fontSizeKey)!!
        val lineHeight = textDisplay.findPreference<RangePreference>(app.getString(R.string.pref_line_height_key))!!
        assertEquals(1.0f, fontSize.value, 0f)
        assertEquals(1.5f, lineHeight.value, 0f)
        val storedFontSize = prefs.all[fontSizeKey]

        val row = PreferenceViewHolder.createInstanceForTests(LayoutInflater.from(textDisplay.requireContext())
            .inflate(fontSize.layoutResource, textDisplay.listView, false))
        fontSize.onBindViewHolder(row)
        lineHeight.onBindViewHolder(row)
        assertEquals("font size after its row showed the line height", 1.0f, fontSize.value, 0f)
        assertEquals("stored font size", storedFontSize, prefs.all[fontSizeKey])
        assertEquals(1.5f, lineHeight.value, 0f)
    }
}
