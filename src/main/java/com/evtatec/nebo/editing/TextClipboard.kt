/*
 * Wraps a fixed string as a text-only clipboard: the native clipboard holds it under the text mime
 * type, the metadata lists only that type, pasting is always allowed and updates are ignored.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.MimeType
import com.evtatec.atk.core.SWIGVectorMimeType
import com.evtatec.atk.text.SWIGClipboard

internal class TextClipboard(private val text: String) : INativeClipboardExtended {

    override fun getNativeClipboard(): SWIGClipboard =
        SWIGClipboard().apply { put(MimeType.TEXT, text) }

    override fun getClipboardMetadata(): SWIGVectorMimeType =
        SWIGVectorMimeType().apply {
            push_back(MimeType.TEXT)
        }

    override fun canPaste(): Boolean = true

    override fun updateNativeClipboard(items: SWIGClipboard) = Unit
}
