/*
 * Renders metadata sorted by key, so {b=2, a=1} becomes "{a=1, b=2}".
 */
package com.talsano.surveys.core.logging

internal fun formatMetadata(metadata: Map<String, String>): String =
    metadata.entries
        .sortedBy { it.key }
        .joinToString(prefix = "{", postfix = "}", separator = ", ") { (key, value) -> "$key=$value" }
