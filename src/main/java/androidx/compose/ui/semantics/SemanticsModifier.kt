/*
 * Declares a modifier element that exposes an optional semantics configuration, with a deprecated
 * id pinned to a fixed value.
 */
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

interface SemanticsModifier :
    Modifier.Element {
    @Deprecated(
        "SemanticsModifier.id is now unused and has been set to a fixed value. Retrieve the " +
            "id from LayoutInfo instead.",
        ReplaceWith(
            expression = ""
        )
    )
    /**
     * The default getter returns -1 unless an implementer overrides it.
     */
    val id: Int
        get() = -1
    val semanticsConfiguration: SemanticsConfiguration?
}
