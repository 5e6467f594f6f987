package com.talsano.surveys.core.utils

/**
 * The "yyyy-MM-dd" start of an ISO date or date-time text, or null when it does not start so.
 */
internal fun String.getDateOnlyPart(): String? =
    takeIf { length >= 10 && Regex("\\d{4}-\\d{2}-\\d{2}").matches(substring(0, 10)) }?.substring(0, 10)
