@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.evtatec.nebo.dms.sharepage

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.evtatec.localservers.BackendServer
import com.evtatec.localservers.S3Server
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * A note of a folder, selected on the main screen, shared from the selection's menu and
 * published from the share dialog; its content goes to S3, and the app backend then holds it as
 * a ready page with its title and visibility, and the dialog shows it published; made private,
 * shared with a person and unpublished from the dialog, the backend follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class SharePageTest {
    private val app = RuntimeEnvironment.getApplication() as NeboApplication
    private val s3 = S3Server()
    private val backend = BackendServer(s3)

    @Before
    fun start() {
        s3.start()
        backend.start(Uri.parse(app.getString(com.evtatec.nebo.R.string.nebo_app_url)).port)
        System.setProperty("aws.endpointUrlS3", "http://localhost:${s3.port}")
        app.provideUserData().login = "user@example.com"
        app.provideUserData().isAccountActivated = true
    }

    @After
    fun stop() {
        backend.stop()
        s3.stop()
        System.clearProperty("aws.endpointUrlS3")
    }

    /** The compose nodes of each window, the top window first. */
    private fun windows(): List<List<SemanticsNode>> {
        fun of(view: View): List<SemanticsNode> = when (view) {
            is RootForTest -> view.measureAndLayoutForTest().let { view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            is ViewGroup -> (0 until view.childCount).flatMap { of(view.getChildAt(it)) }
            else -> emptyList()
        }
        return ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").reversed().map(::of)
    }

    private fun SemanticsNode.shows(label: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true

    /** How many levels up from this node the nearest part that shows [label] starts. */
    private fun SemanticsNode.levelsTo(label: String): Int {
        fun SemanticsNode.holds(): Boolean = shows(label) || children.any { it.holds() }
        var node: SemanticsNode? = this
        var levels = 0
        while (node != null && !node.holds()) { node = node.parent; levels++ }
        return if (node == null) Int.MAX_VALUE else levels
    }

    /** Taps what shows [label] as its text or description, once it shows in a window: the one nearest [near] if several do. */
    private fun tap(label: String, near: String = label) {
        assertTrue("$label not shown", awaitFrames { windows().any { nodes -> nodes.any { it.shows(label) } } })
        var node: SemanticsNode? = windows().first { nodes -> nodes.any { it.shows(label) } }.filter { it.shows(label) }.minBy { it.levelsTo(near) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        requireNotNull(node!!.config[SemanticsActions.OnClick].action).invoke()
        runFrames(500)
    }

    /** The share dialog of the note "Trip plan" in "Trips", selected from the notes' menu and shared from the selection's menu. */
    private fun sharePageDialogOfTripPlan(): SharePageDialog {
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Travel")), "Trips", 0))
        repository.addDocument(folder, "Trip plan", "en_US", 0)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap("Trips")
        val more = app.getString(com.evtatec.android.utils.R.string.toolbar_overflow_description)
        tap(more, near = app.getString(com.evtatec.nebo.R.string.grid_sort_manual))
        tap(app.getString(com.evtatec.nebo.R.string.app_more_menu_select))
        tap("Trip plan")
        tap(more, near = app.resources.getQuantityString(com.evtatec.nebo.R.plurals.note_selected_count, 1, 1))
        tap(app.getString(com.evtatec.nebo.R.string.app_more_menu_share_page))
        assertTrue(awaitFrames { main.supportFragmentManager.findFragmentByTag("SharePageDialog")?.view != null })
        return main.supportFragmentManager.findFragmentByTag("SharePageDialog") as SharePageDialog
    }

    @Test
    fun aNoteSharedFromTheMainScreenIsHeldByTheBackend() {
        val dialog = sharePageDialogOfTripPlan()
        dialog.requireView().findViewById<View>(R.id.share_page_publish_button).performClick()
        assertTrue(awaitFrames { backend.pages.values.any { "local_uploads/${it.objectKey}" in s3.objects } })
        assertTrue(awaitFrames { app.provideSharePageController().singleSharePageUIController.isPublished() })

        val shared = backend.pages.values.single()
        assertEquals("Trip plan", (shared.payload["metadata"] as Map<*, *>)["pageTitle"])
        assertEquals("PUBLIC", shared.visibility)
        assertEquals("user@example.com", s3.objects.getValue("local_uploads/${shared.objectKey}").metadata["login"])

        // Made private with the dialog's switch, shared with a person invited from the invite
        // dialog, then unpublished: each change reaches the backend.
        val view = dialog.requireView()
        assertTrue(awaitFrames { view.findViewById<View>(R.id.share_page_publish_private_switch).isShown })
        view.findViewById<View>(R.id.share_page_publish_private_switch).performClick()
        assertTrue(awaitFrames { shared.visibility == "PRIVATE" && view.findViewById<View>(R.id.share_page_invite_people).isShown })
        view.findViewById<View>(R.id.share_page_invite_people).performClick()
        assertTrue(awaitFrames { dialog.childFragmentManager.findFragmentByTag("SharePageInvitePeopleDialogFragment")?.view != null })
        val invite = dialog.childFragmentManager.findFragmentByTag("SharePageInvitePeopleDialogFragment")!!.requireView()
        invite.findViewById<TextView>(R.id.auto_complete_contact_view).text = "ann@example.com,"
        // Typed as the keyboard types, through the message field's input connection
        requireNotNull(invite.findViewById<View>(R.id.share_page_invite_message).onCreateInputConnection(EditorInfo())).commitText("Our plan for June", 1)
        runFrames(300)
        invite.findViewById<View>(R.id.share_page_send_button).performClick()
        assertTrue(awaitFrames { shared.contacts.map { it["email"] } == listOf("ann@example.com") })
        assertEquals(listOf("Our plan for June"), shared.invitationMessages)
        assertTrue(awaitFrames { view.findViewById<View>(R.id.share_page_contact_list).isShown })
        // The invited person's row is as tall as its address: the address, its delete control and the invite button below the list show
        val heights = listOf(R.id.share_page_contact_row_mail, R.id.share_page_contact_row_delete, R.id.share_page_invite_people).map { view.findViewById<View>(it).height }
        assertTrue(heights.toString(), heights.all { it > 0 })

        view.findViewById<View>(R.id.share_page_unpublish_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(awaitFrames { backend.pages.isEmpty() && !view.findViewById<View>(R.id.share_page_unpublish_button).isShown })
    }

    @Test
    fun anAddressInTheInviteFieldSurvivesTheKeyboardsDoneAction() {
        val dialog = sharePageDialogOfTripPlan()
        // The invite dialog, as its button in the share dialog opens it
        dialog.showInvitePeople()
        assertTrue(awaitFrames { dialog.childFragmentManager.findFragmentByTag("SharePageInvitePeopleDialogFragment")?.view != null })
        val invite = dialog.childFragmentManager.findFragmentByTag("SharePageInvitePeopleDialogFragment")!!.requireView()
        val field = invite.findViewById<TextView>(R.id.auto_complete_contact_view)
        field.text = "ann@example.com"

        // Done (no key event) is neither Next nor Enter: the address stays in the field, flagged
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("ann@example.com", field.text.toString())
        assertNotNull("no error shown", field.error)
    }
}
