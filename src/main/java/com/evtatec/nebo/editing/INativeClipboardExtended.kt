/*
 * Extends the native clipboard contract with a check for whether a paste is possible.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.text.INativeClipboard

interface INativeClipboardExtended : INativeClipboard {
    fun canPaste(): Boolean
}
