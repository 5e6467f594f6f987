@file:JvmName("KeyEventExt")

package com.evtatec.android.utils

import android.view.KeyEvent

/**
 * Returns whether this keyEvent is the press of the ctrl shortcut for the given key code.
 *
 * Only [KeyEvent.ACTION_DOWN] events match, i.e. when the user is pressing the given shortcut.
 *
 * The keyCodes are defined as KeyEvent.KEYCODE_*.
 *
 * N.B. The shift key state must precisely match the required ctrl+ combination, meaning that this
 * method is not a good candidate for chaining.
 *
 * @sample <pre><code>
 * // returns true when the user presses ctrl+s
 * keyEvent.isCtrlShortcut(KeyEvent.KEYCODE_S)
 *
 * // returns true when the user presses ctrl+shift+z
 * keyEvent.isCtrlShortcut(KeyEvent.KEYCODE_Z, shift = true)
 * </code></pre>
 */
fun KeyEvent.isCtrlShortcut(keyCode: Int, shift: Boolean = false): Boolean {
    // Shift must equal shift exactly, so ctrl+shift+S does not match KEYCODE_S with shift false.
    // Other modifiers such as alt are not checked.
    return (action == KeyEvent.ACTION_DOWN
            && isCtrlPressed
            && isShiftPressed == shift
            && this.keyCode == keyCode)
}
