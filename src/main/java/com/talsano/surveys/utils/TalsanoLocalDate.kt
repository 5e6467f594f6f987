/*
 * A parcelable calendar date with a month from 1 to 12, which can be built from a Calendar.
 */
package com.talsano.surveys.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * A day of the calendar; month goes from 1 to 12.
 */
@Parcelize
data class TalsanoLocalDate(
    val year: Int,
    val month: Int,
    val day: Int,
) : Parcelable {
    companion object {
        /**
         * Calendar.MONTH counts from 0, so one is added: January gives 0 + 1 = 1.
         */
        fun fromCalendar(calendar: Calendar) = TalsanoLocalDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
        )
    }
}
