/*
 * Contract for detail fragments exposing an optional toolbar and shortcut handling.
 */
package com.evtatec.nebo

import androidx.appcompat.widget.Toolbar

interface MainActivityDetailFragment {
    val toolbar: Toolbar?
    fun onShortcut(shortcut: Shortcut): Boolean
}
