/*
 * Adds null-returning and defaulting lookups to SWIGClipboard by checking hasKey before get, so
 * absent MIME types never reach get.
 */
@file:JvmName("AndroidNativeClipboardKt")

package com.evtatec.nebo.editing

import com.evtatec.atk.core.MimeType
import com.evtatec.atk.text.SWIGClipboard

internal fun SWIGClipboard.getOrNull(mimeType: MimeType): String? = if (hasKey(mimeType)) get(mimeType) else null

internal inline fun SWIGClipboard.getOrElse(mimeType: MimeType, defaultValue: () -> String): String =
        getOrNull(mimeType) ?: defaultValue()
