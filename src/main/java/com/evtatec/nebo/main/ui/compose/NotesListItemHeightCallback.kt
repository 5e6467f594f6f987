/*
 * Stores a laid-out element's pixel height in shared int state, overwriting the previous value on
 * every layout callback.
 */
package com.evtatec.nebo.main.ui.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

private class NotesListItemHeightCallback(
    private val itemHeight: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        itemHeight.intValue = layoutCoordinates.size.height
    }
}
