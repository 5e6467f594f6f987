/*
 * Reports where the lower third of a list row sits in the window, but only while that row is the
 * first visible item of the lazy list; the callback always receives true along with those bounds.
 */
package com.evtatec.nebo.editing.ui.compose

import android.graphics.Rect
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import kotlin.math.roundToInt

internal class AddPagePositionReporter(
    private val listState: LazyListState,
    private val index: Int,
    private val onAddPagePositionChanged: (Rect, Boolean) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        if (listState.layoutInfo.visibleItemsInfo.first().index == index) {
            val position = coordinates.positionInWindow()
            // A row at (0, 100) sized 200 by 300 gives Rect(0, 300, 200, 400).
            val pageBounds = Rect(
                position.x.roundToInt(),
                position.y.roundToInt() + coordinates.size.height * 2 / 3,
                position.x.roundToInt() + coordinates.size.width,
                position.y.roundToInt() + coordinates.size.height,
            )
            onAddPagePositionChanged(pageBounds, true)
        }
    }
}
