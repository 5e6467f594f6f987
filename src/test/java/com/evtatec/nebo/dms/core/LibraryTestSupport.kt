package com.evtatec.nebo.dms.core

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.evtatec.atk.core.Context
import com.evtatec.atk.resourcemanager.ResourceManagerImpl
import com.evtatec.certificate.MyCertificate
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.init.UserAgentReader
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.composeNodes
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.main.windowRoots
import com.evtatec.nebo.neboResourceManagerConf
import java.io.File

/** Test log: nothing is recorded. */
internal object SilentLogger : TechnicalLogger {
    override fun logTrace(trace: String) {}
    override fun setKeyValue(key: String, value: String?) {}
    override fun setUserProperty(key: String, value: String) {}
    override fun logError(exception: Exception) {}
}

/**
 * The library as the application builds it (LibraryModule): the engine context behind the
 * certificate check, which this test's own call lets through, then the repository over the
 * app's directories and resource manager.
 */
internal fun createLibraryRepository(app: Application): LibraryRepository {
    EngineStandIn.allowCertificateForTest()
    Context.getInstance(MyCertificate.getBytes(), 73814285L)
    val config = LibraryRepositoryConfig(
        rootDirectory = File(app.filesDir, "notes").apply { mkdirs() },
        workingDirectory = app.cacheDir.apply { mkdirs() },
        databaseDirectory = File(app.filesDir, "database").apply { mkdirs() },
        versionName = CommonUtils.getVersionName(app).orEmpty(),
        neboExtension = ".nebo",
        isFirstTime = true,
        isAutoSyncEnabled = false,
    )
    // Not bound: binding checks the language packages the app ships, which the test runs without.
    val resourceManager = ResourceManagerImpl(app, app.neboResourceManagerConf)
    return LibraryRepository(app, config, resourceManager, UserAgentReader(app), { _, _ -> }, SilentLogger)
}

/** Whether the node shows [label] as its text, accessible description or test tag. */
internal fun SemanticsNode.shows(label: String) =
    config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
        config.getOrNull(SemanticsProperties.TestTag) == label

/**
 * Waits for the node showing [label] (inside the node tagged [within]; one that can be tapped, if
 * [tappable]) in the latest window that has one.
 */
internal fun awaitNode(label: String, within: String? = null, tappable: Boolean = false): SemanticsNode {
    fun SemanticsNode.isWithin(): Boolean = within == null || parent?.let { it.shows(within) || it.isWithin() } == true
    fun SemanticsNode.isTappable(): Boolean = SemanticsActions.OnClick in config || parent?.isTappable() == true
    var node: SemanticsNode? = null
    awaitFrames {
        node = windowRoots().asReversed().firstNotNullOfOrNull { window -> window.composeNodes().firstOrNull { it.shows(label) && it.isWithin() && (!tappable || it.isTappable()) } }
        node != null
    }
    return requireNotNull(node) { "No window shows $label among ${windowRoots().map { it.shownTexts() }}" }
}

/** Taps [node] (or its nearest parent that [accepts] a tap), as the user does, and lets the screen answer. */
internal fun tap(node: SemanticsNode, accepts: (SemanticsNode) -> Boolean = { it.config.getOrNull(SemanticsActions.OnClick) != null }) {
    var target: SemanticsNode? = node
    while (target != null && !accepts(target)) target = target.parent
    requireNotNull(target) { "${node.config} can't be tapped" }
    check(SemanticsProperties.Disabled !in target.config) { "${node.config} is disabled" }
    requireNotNull(target.config[SemanticsActions.OnClick].action).invoke()
    runFrames(300)
}

/** Taps the node showing [label] (inside the node tagged [within]) in the latest window that has one. */
internal fun tap(label: String, within: String? = null) = tap(awaitNode(label, within, tappable = true))

/** The side panel's notes screen. */
internal const val SIDE_PANEL = "notes_side_panel_root"

/** Taps [description] in the row (of a list, or a bar) that shows [text]. */
internal fun tapInRow(text: String, description: String, within: String? = SIDE_PANEL) {
    var row: SemanticsNode? = awaitNode(text, within)
    fun SemanticsNode.find(): SemanticsNode? = if (shows(description)) this else children.firstNotNullOfOrNull { it.find() }
    while (row != null && row.find() == null) row = row.parent
    tap(requireNotNull(row?.find()) { "No $description beside $text" })
}

/** Types [text] into the field tagged [tag], as the keyboard hands it on. */
internal fun type(tag: String, text: String) {
    requireNotNull(awaitNode(tag).config[SemanticsActions.SetText].action).invoke(AnnotatedString(text))
    runFrames(300)
}
