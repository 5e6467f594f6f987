package com.evtatec.android.utils.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon

/**
 * Conditionally sets the mouse cursor icon to a 'hand' when hovering over this composable.
 *
 * This is a convenience modifier for UI elements that act as links or buttons.
 *
 * @param enabled If `false`, the hand cursor will not be applied. Defaults to `true`.
 * @param overrideDescendants If `true`, this icon will override any icons set by child composables.
 * Defaults to `false`.
 * @return The modified [Modifier].
 */
fun Modifier.hoverHandCursor(
    enabled: Boolean = true,
    overrideDescendants: Boolean = false
): Modifier {
    // When disabled, the receiver is returned unchanged, so no hover icon is set and icons from
    // descendants still apply.
    return if (enabled) {
        pointerHoverIcon(PointerIcon.Hand, overrideDescendants)
    } else {
        this
    }
}
