package com.talsano.surveys.utils

import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

object TalsanoLocalDateFormatter {
    /**
     * The date as the surveys server takes it: "2024-03-09".
     */
    fun formatAsRespondentDate(date: TalsanoLocalDate): String =
        String.format(Locale.US, "%04d-%02d-%02d", date.year, date.month, date.day)

    /**
     * The date as the user reads it, in the device's language.
     */
    fun formatForDisplay(date: TalsanoLocalDate, locale: Locale = Locale.getDefault()): String {
        val calendar = Calendar.getInstance().apply { set(date.year, date.month - 1, date.day) }
        return DateFormat.getDateInstance(DateFormat.LONG, locale).format(calendar.time)
    }
}
