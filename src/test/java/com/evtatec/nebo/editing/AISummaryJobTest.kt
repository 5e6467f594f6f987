/*
 * Drives the editing screen under Robolectric against a local AI server. Each test signs in,
 * grants full access, creates a folder and note, opens the note, types text through the page's
 * controller, and reaches Summarize through the AI button, found by its content description, and
 * then a popup window. Popups are the window manager's root views after the first, read by
 * reflection. The checks are the expected summary appearing in the activity's window and the
 * server having received exactly one call, to the summarize path. signedInWithFolder starts the
 * server and the @After method stops it, so it must run first in each test.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.evtatec.nebo.editing

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.WindowManagerGlobal
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.ContentTypes
import com.evtatec.localservers.AIServer
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.account.signIn
import com.evtatec.nebo.account.signInServer
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.clickNode
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.sso.SignInServer
import com.evtatec.nebo.purchase.grantFullAccess
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.dms.Page
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * In the editing screen, the AI button's summarize action shows the summary that the AI
 * server makes of the page's text, for a signed-in user with full access (the test's own grant).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class)
class AISummaryJobTest {

    private val server = AIServer()

    @After
    fun stop() = server.stop()

    @Test
    fun summaryOfThePageIsShown() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = signedInWithFolder(app)
        // The Long literal 0xFFFFFFFF narrows to the Int -1, all 32 bits set.
        val pageKey = requireNotNull(repository.addDocument(folder, "Biology", "en_US", 0xFFFFFFFF.toInt()))
        val (controller, page) = openInEditingScreen(app, pageKey, ContentTypes.TEXT_DOCUMENT)
        // As the keyboard hands typed text to the page
        requireNotNull(page.pageController).use {
            it.insertText("Photosynthesis turns light into chemical energy. Plants store it as sugar. " +
                "Chlorophyll absorbs mostly red and blue light, which is why leaves look green. " +
                "The process releases oxygen as a by-product, and it takes place in the chloroplasts of the " +
                "leaf cells. Without it most life on Earth would have no source of food or breathable air.")
        }
        val window = controller.get().window.decorView
        // The overflow offers no AI entry of its own (none is handled there): the AI button is the way in.
        val menu = controller.get().findViewById<Toolbar>(R.id.editing_activity_toolbar).menu
        // Waits until the menu is populated, shown by its search item being visible, so the AI
        // items below are looked up in a built menu rather than found missing.
        idleUntil { menu.findItem(R.id.editing_view_more_menu_search)?.isVisible == true }
        assertEquals(listOf(false, false), listOf(R.id.editing_view_more_menu_ai_summarize, R.id.editing_view_more_menu_ai_quiz).map { menu.findItem(it).isVisible })

        window.clickDescribed("FAB")
        // The popup is a separate window, so its texts are read from the popup roots, not from the
        // activity's window.
        idleUntil { popups().any { "Summarize" in it.shownTexts() } }
        popups().first { "Summarize" in it.shownTexts() }.clickNode("Summarize")

        val summary = "Photosynthesis turns light into chemical energy. Plants store it as sugar."
        // The expected summary is the first two sentences of the inserted text; trim allows for
        // whitespace around the shown string.
        idleUntil(10000) { window.shownTexts().any { it.trim() == summary } }
        // single fails if the server saw no call or more than one.
        assertEquals("api/v1/summarize", server.calls.single().first)
    }

    /**
     * In a note of two pages, the AI pane's summarize asks which pages; "select pages" opens the
     * manage pages dialog in its AI mode, where the page selected is summarized from the selection
     * bar's Summarize.
     */
    @Test
    fun summaryOfTheSelectedPagesIsShown() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val folder = signedInWithFolder(app)
        val note = requireNotNull(repository.addPaginatedContainer(folder, "Biology", "en_US", listOf(Color.BLUE),
            PaperSize(210f, 297f), Color.WHITE, BackgroundPattern.LINES))
        // Adds a second page to the note, and a two-page note makes Summarize ask which pages.
        requireNotNull(repository.buildNotebookManager(note)).createPage("", false)
        // The editing screen is opened with the content type derived from the note's page type.
        val (controller, page) = openInEditingScreen(app, note, Page.contentType(requireNotNull(repository.getPageType(note))))
        requireNotNull(page.pageController).use {
            it.insertText("Cells are the units of life. Each one holds its genes in a nucleus. Most are too small to see.")
        }
        val window = controller.get().window.decorView
        window.clickDescribed("FAB")
        idleUntil { popups().any { "Summarize" in it.shownTexts() } }
        popups().first { "Summarize" in it.shownTexts() }.clickNode("Summarize")
        val selectPages = app.getString(com.evtatec.nebo.ai.R.string.ai_select_notes_select_pages)
        idleUntil { selectPages in window.shownTexts() }
        window.clickNode(selectPages)
        window.clickNode(app.getString(com.evtatec.nebo.ai.R.string.ai_submit))

        // Looked up again on each call, because the fragment and its dialog do not exist until the
        // submit has been handled; as? yields null meanwhile.
        val dialog = { (controller.get().supportFragmentManager.findFragmentByTag(ManagePagesDialog.TAG) as? ManagePagesDialog)?.dialog }
        // The label "1" names the note's first page in the dialog.
        idleUntil { dialog()?.window?.decorView?.shownTexts()?.contains("1") == true }
        val pages = dialog()!!.window!!.decorView
        pages.clickNode("1")
        // Re-read on each call, because the selection toolbar or its menu may be missing until a
        // page is selected.
        val bar = { pages.findViewById<Toolbar>(com.evtatec.android.utils.R.id.selection_mode_toolbar)?.menu }
        idleUntil { bar()?.findItem(R.id.editing_view_more_menu_ai_summarize)?.isVisible == true }
        // In this mode the selection bar hides delete while offering Summarize.
        assertEquals(false, bar()!!.findItem(R.id.manage_pages_delete).isVisible)
        // performIdentifierAction runs the item's action as a tap on it would, without needing the
        // item's view.
        bar()!!.performIdentifierAction(R.id.editing_view_more_menu_ai_summarize, 0)

        // Again the first two sentences of the typed text, now summarized from the selected page.
        idleUntil(10000) { window.shownTexts().any { it.trim() == "Cells are the units of life. Each one holds its genes in a nucleus." } }
        assertEquals("api/v1/summarize", server.calls.single().first)
    }

    /** The AI server, a signed-in user with full access (the test's own grant), and a folder for the note. */
    private fun signedInWithFolder(app: NeboApplication): com.evtatec.snt.core.NotebookKey {
        // The AI server listens on the port of the app's AI URL, so the app's requests reach it.
        server.start(Uri.parse(app.getString(R.string.nebo_ai_url)).port)
        // use closes the sign-in server once the account is signed in.
        signInServer(app).use { signIn(app, it, SignInServer.Account("dana", "dana@example.com", privacyAccepted = true)) }
        grantFullAccess(app.provideSubscriptionRepository())
        val repository = app.provideLibraryRepository()
        return requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Notes")), "Folder", 0))
    }

    /** The windows other than the activity's (the popups). */
    private fun popups(): List<View> =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").drop(1)

    /**
     * Collects the unmerged semantics nodes of every compose root under this view and takes the
     * first whose content description contains the text. It then climbs to the nearest ancestor
     * with a click action, because the description may sit on a child of the clickable node. first
     * throws if nothing matches, and parent!! throws if no ancestor is clickable.
     */
    private fun View.clickDescribed(description: String) {
        fun nodes(view: View): List<androidx.compose.ui.semantics.SemanticsNode> = when (view) {
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
        var node = nodes(this).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        requireNotNull(node.config[SemanticsActions.OnClick].action).invoke()
    }
}
