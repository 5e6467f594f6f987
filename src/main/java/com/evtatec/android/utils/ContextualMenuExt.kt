/*
 * Starts a floating contextual menu on this view and returns null if the callback declines
 * creation.
 */
package com.evtatec.android.utils

import android.view.View

/**
 * @see [android.view.View.startActionMode]
 */
fun View.startContextualMenu(callback: ContextualMenu.Callback): ContextualMenu? {
    return ContextualMenu.newInstance(callback).start(this)
}
