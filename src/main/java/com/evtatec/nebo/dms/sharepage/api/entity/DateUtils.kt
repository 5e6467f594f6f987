/*
 * Converts between ISO-8601 text and epoch timestamps using Joda-Time.
 */
package com.evtatec.nebo.dms.sharepage.api.entity

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

fun parseTimestampISO8601(isoDate: String): Long {
    // Returns epoch milliseconds; text that the formatter rejects makes parseDateTime throw
    // IllegalArgumentException.
    return ISODateTimeFormat.dateTime().parseDateTime(isoDate).millis
}

/**
 * Takes microseconds, unlike the parser's milliseconds, and truncates them: 1999 becomes 1 ms. The
 * result is printed in UTC.
 */
fun formatDateISO8601(timestampMicros: Long): String {
    return DateTime().let { dateTime ->
        // DateTime is immutable: keep the instance returned by each with* call
        val utcDateTime = dateTime.withZone(DateTimeZone.UTC).withMillis(timestampMicros / 1000)
        ISODateTimeFormat.dateTime().print(utcDateTime)
    }
}
