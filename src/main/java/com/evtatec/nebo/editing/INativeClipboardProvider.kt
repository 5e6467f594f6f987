/*
 * Declares a single read-only property through which implementers supply an
 * INativeClipboardExtended.
 */
package com.evtatec.nebo.editing

interface INativeClipboardProvider {
    val nativeClipboard: INativeClipboardExtended
}
