/*
 * Records where a laid-out item sits in the window, storing its float bounds as an integer Rect in
 * shared state.
 */
package com.evtatec.nebo.main.ui.compose

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

private class NotesListBoundsCallback(
    private val itemBoundsInWindow: MutableState<Rect>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        val b = coords.boundsInWindow()
        // Each call replaces the Rect with a new one, and toInt truncates, so 10.7 becomes 10.
        itemBoundsInWindow.value =
            Rect(
                b.left.toInt(),
                b.top.toInt(),
                b.right.toInt(),
                b.bottom.toInt()
            )
    }
}
