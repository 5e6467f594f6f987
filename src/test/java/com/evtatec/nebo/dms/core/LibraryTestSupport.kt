package com.evtatec.nebo.dms.core

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.composeNodes
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.main.windowRoots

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
