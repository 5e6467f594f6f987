/*
 * Holds an immutable snapshot of one page in a paginated document: its size, background, thumbnail
 * path, corruption flag and selection state. It derives an aspect ratio and a compact fixed-width
 * string for logs.
 */
package com.evtatec.nebo.editing

import com.google.errorprone.annotations.Immutable
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.dms.core.model.SelectionState

@Immutable
data class ChildPage(
    val id: String,
    val isActive: Boolean,
    val pageNumber: Int,
    val width: Int,
    val height: Int,
    val backgroundColor: Int = 0xFFFFFF,
    val backgroundPattern: BackgroundPattern = BackgroundPattern.NONE,
    val thumbnailFilepath: String? = null,
    val isCorrupted: Boolean = false,
    val selectionState: SelectionState = SelectionState.NOT_SELECTABLE,
) {
    /**
     * A zero or negative dimension yields 1f. For example, 0 x 600 gives 1f, and 600 x 800 gives
     * 0.75.
     */
    val aspectRatio: Float = if (width > 0 && height > 0) width.toFloat() / height else 1f

    override fun toString(): String {
        val isActiveStr = isActive.let { if (it) "✓" else null } ?: ""
        val pageNumberStr = pageNumber.toString().padStart(4)
        val dimensionsStr = "${
            width.toString().padStart(4)
        } x ${
            height.toString().padStart(4)
        }"
        // Only the last 15 characters of the id are kept, after an ellipsis, so long ids stay
        // short in logs.
        val idStr = "…${id.takeLast(15)}"
        return "$pageNumberStr [$dimensionsStr] ($idStr) $isActiveStr"
    }
}
