/*
 * Adapts IActionMenuListener to a Kotlin callback: each actionMenuChanged call is passed unchanged
 * to the delegate until close clears it.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.Point
import com.evtatec.atk.ui.ActionMenuCallback
import com.evtatec.atk.ui.ActionMenuEntry
import com.evtatec.atk.ui.IActionMenuListener

internal class ActionMenuListener(
    private var delegate: ((
        Array<ActionMenuEntry>,
        inputPoint: Point,
        menuPoint: Point,
        ActionMenuCallback
    ) -> Unit)?
) :
    IActionMenuListener, AutoCloseable {
    override fun actionMenuChanged(
        actions: Array<ActionMenuEntry>,
        inputPoint: Point,
        menuPoint: Point,
        callback: ActionMenuCallback
    ) {
        // After close the delegate is null, so this call silently does nothing.
        delegate?.invoke(actions, inputPoint, menuPoint, callback)
    }

    override fun close() {
        delegate = null
    }
}
