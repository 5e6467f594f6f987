/*
 * Exercises the language manager against a local language repository server. Each test registers
 * language packages, starts the server on the port of the app's configured repository URI, and
 * opens the manager from the writing settings. Rows are reached through the list's adapter and
 * view holders, and runFramesUntil waits for each download or removal to show in the list state.
 * In the first test, it also waits for a fr_FR.conf file in the resource manager's configuration
 * paths. The tests also cover the position of the offline note, a download made while a search
 * filters the list, and a removal made after the search is cleared.
 */
package com.evtatec.nebo.settings

import android.net.Uri
import androidx.core.view.children
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.localservers.LanguageRepositoryServer
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.languagemanager.presentation.LanguageManagerFragment
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem
import com.evtatec.nebo.main.CertifiedNeboApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** From the writing settings, the language manager downloads a language from the repository, then removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class LanguagesJobTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own server. It is stopped
     * after each test so the port is free for the next one.
     */
    private val server = LanguageRepositoryServer()

    @After
    fun stop() = server.stop()

    /** Writing settings, then its language manager entry. */
    private fun openLanguageManager(app: NeboApplication) =
        openSettingsCategory(app.getString(com.evtatec.nebo.R.string.side_panel_settings_writing_title)).also { activity ->
            activity.runFramesUntil { activity.supportFragmentManager.fragments.any { it is WritingSettingsFragment && it.isResumed } }
            // The fragment must be resumed first, so that its preference screen exists when the
            // language manager entry is looked up and clicked.
            activity.supportFragmentManager.fragments.filterIsInstance<WritingSettingsFragment>().single()
                .findPreference<Preference>(app.getString(R.string.pref_language_manager_key))!!.performClick()
            activity.runFramesUntil { activity.supportFragmentManager.fragments.any { it is LanguageManagerFragment } }
        }

    @Test
    fun languageIsDownloadedAndRemoved() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        server.languages["fr_FR"] = mapOf("fr_FR-ak-cur.res" to "lexique".toByteArray())
        server.start(Uri.parse(app.getString(R.string.rm_config_repo_remote_uri)).port)
        val activity = openLanguageManager(app)
        val list = activity.findViewById<RecyclerView>(com.evtatec.nebo.languagemanager.R.id.language_list)
        // Returns the fr_FR item with its row view, or null while the adapter is unset or no row
        // is bound at its position. The list can be rebuilt between frames, so callers look it up
        // again each time.
        fun french(): Pair<LanguageManagerItem.Lang, android.view.View>? {
            val adapter = list.adapter ?: return null
            @Suppress("UNCHECKED_CAST")
            val items = (adapter as androidx.recyclerview.widget.ListAdapter<LanguageManagerItem, *>).currentList
            val position = items.indexOfFirst { it is LanguageManagerItem.Lang && it.key == "fr_FR" }
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return null
            return items[position] as LanguageManagerItem.Lang to row
        }
        // The list flag alone is not enough: installed also needs a fr_FR.conf file in one of the
        // resource manager's configuration directories.
        fun installed() = app.provideResourceManager().confPaths.map(::File).any { File(it, "fr_FR.conf").isFile }
        activity.runFramesUntil { french() != null }
        assertFalse(french()!!.first.installed)

        french()!!.second.findViewById<android.view.View>(com.evtatec.nebo.languagemanager.R.id.img_download).performClick()
        // Both the item flag and the file on disk are awaited, since either may change first.
        activity.runFramesUntil { french()?.first?.installed == true && installed() }

        french()!!.second.findViewById<android.view.View>(com.evtatec.nebo.languagemanager.R.id.img_remove).performClick()
        activity.runFramesUntil { french()?.first?.installed == false }
        // Removal must delete the configuration file, not only clear the flag.
        assertFalse(installed())

        // Downloads over the mobile network turned off, the no-internet note shows above the list
        app.provideNeboNetworkStateRepository().setDownloadOverCellularEnabled(false)
        // The wait also needs the list's layout to be finished, so that the positions compared
        // below are current.
        val info = activity.findViewById<android.view.View>(com.evtatec.nebo.languagemanager.R.id.txt_language_info)
        activity.runFramesUntil { info.isShown && !list.isLayoutRequested }
        // The note must end at or above the list's top, not overlap it.
        assertTrue(info.bottom <= list.top)
    }

    @Test
    fun languageDownloadedWhileSearchingKeepsTheOthers() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        server.languages["fr_FR"] = mapOf("fr_FR-ak-cur.res" to "lexique".toByteArray())
        server.languages["de_DE"] = mapOf("de_DE-ak-cur.res" to "lexikon".toByteArray())
        server.start(Uri.parse(app.getString(R.string.rm_config_repo_remote_uri)).port)
        val activity = openLanguageManager(app)
        val manager = activity.supportFragmentManager.fragments.filterIsInstance<LanguageManagerFragment>().single()
        val list = activity.findViewById<RecyclerView>(com.evtatec.nebo.languagemanager.R.id.language_list)
        @Suppress("UNCHECKED_CAST")
        fun langs() = (list.adapter as androidx.recyclerview.widget.ListAdapter<LanguageManagerItem, *>).currentList.filterIsInstance<LanguageManagerItem.Lang>()
        // German being listed shows that the full catalogue has loaded before the search narrows
        // it.
        activity.runFramesUntil { langs().any { it.key == "de_DE" } }

        // The search for "fr" shows French alone, which is downloaded from there
        manager.search("fr")
        // The row at position 0 must also be bound before its download button can be clicked.
        activity.runFramesUntil { langs().map { it.key } == listOf("fr_FR") && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(com.evtatec.nebo.languagemanager.R.id.img_download).performClick()
        activity.runFramesUntil { langs().single { it.key == "fr_FR" }.installed }

        // The search cleared, German is listed again
        manager.search("")
        // Clearing the search must bring German back while the French download is kept.
        activity.runFramesUntil { langs().any { it.key == "de_DE" } }
    }

    @Test
    fun languageRemovedAfterAnEmptySearchShowsItsRowAgain() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        server.languages["fr_FR"] = mapOf("fr_FR-ak-cur.res" to "lexique".toByteArray())
        server.start(Uri.parse(app.getString(R.string.rm_config_repo_remote_uri)).port)
        val activity = openLanguageManager(app)
        val manager = activity.supportFragmentManager.fragments.filterIsInstance<LanguageManagerFragment>().single()
        val list = activity.findViewById<RecyclerView>(com.evtatec.nebo.languagemanager.R.id.language_list)
        @Suppress("UNCHECKED_CAST")
        fun french() = (list.adapter as androidx.recyclerview.widget.ListAdapter<LanguageManagerItem, *>?)?.currentList
            ?.filterIsInstance<LanguageManagerItem.Lang>()?.firstOrNull { it.key == "fr_FR" }
        // The button of the row that shows French
        fun frenchButton(id: Int) = list.children.firstOrNull {
            // Rows are matched by their title text against French's label, not by adapter
            // position, so the lookup still works after the list is filtered again.
            it.findViewById<android.widget.TextView>(com.evtatec.nebo.languagemanager.R.id.txt_title)?.text == french()?.label
        }?.findViewById<android.view.View>(id)
        activity.runFramesUntil { frenchButton(com.evtatec.nebo.languagemanager.R.id.img_download)?.isShown == true }
        frenchButton(com.evtatec.nebo.languagemanager.R.id.img_download)!!.performClick()
        activity.runFramesUntil { frenchButton(com.evtatec.nebo.languagemanager.R.id.img_remove)?.isShown == true }

        // An empty search shows the whole list, where French is removed: its row offers the download again
        manager.search("")
        // The empty search rebuilds the list. After the frames run, the remove button is found on
        // whichever row now shows French.
        runFrames()
        frenchButton(com.evtatec.nebo.languagemanager.R.id.img_remove)!!.performClick()
        activity.runFramesUntil { frenchButton(com.evtatec.nebo.languagemanager.R.id.img_download)?.isShown == true }
    }
}
