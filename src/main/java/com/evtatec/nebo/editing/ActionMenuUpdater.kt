/*
 * Sets the view model's action menu state from a set of entries, two points and a callback,
 * opening or closing the menu.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.Point
import com.evtatec.atk.ui.ActionMenuCallback
import com.evtatec.atk.ui.ActionMenuEntry

internal class ActionMenuUpdater(private val actions: Array<ActionMenuEntry>?, private val viewModel: PageViewModel, private val inputPoint: Point, private val menuPoint: Point, private val callback: ActionMenuCallback) {
    operator fun invoke() {
        // A null array and an empty array both close the menu, so Opened never holds an empty
        // list.
        if (actions != null && actions.isNotEmpty()) {
            viewModel._actionMenuState.value = PageViewModel.ActionMenuState.Opened(
                    actions.asList(),
                    inputPoint,
                    menuPoint,
                    callback
            )
        } else {
            viewModel._actionMenuState.value = PageViewModel.ActionMenuState.Closed
        }
    }
}
