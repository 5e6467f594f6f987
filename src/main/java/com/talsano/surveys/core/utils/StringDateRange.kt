/*
 * Holds an inclusive start/end pair and tests membership by plain string comparison, so callers
 * must pass dates in the same format.
 */
package com.talsano.surveys.core.utils

internal class StringDateRange private constructor(
    val start: String,
    val end: String
) {
    fun contains(date: String): Boolean {
        return date <= end && date >= start
    }

    companion object {
        /**
         * Returns null unless given exactly two dates whose date-only parts both resolve.
         */
        fun fromIsoDates(dates: List<String>): StringDateRange? {
            if (dates.size != 2) {
                return null
            }
            val startDate = dates[0].getDateOnlyPart() ?: return null
            val endDate = dates[1].getDateOnlyPart() ?: return null
            return StringDateRange(startDate, endDate)
        }
    }
}
