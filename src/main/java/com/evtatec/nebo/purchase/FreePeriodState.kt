/*
 * Holds a free period's status, type, remaining time and total length; the defaults are Unknown,
 * None and zero.
 */
package com.evtatec.nebo.purchase

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

data class FreePeriodState(
    val status: FreePeriodStatus = FreePeriodStatus.Unknown,
    val type: FreePeriodType = FreePeriodType.None,
    val remainingDays: Duration = Duration.ZERO,
    val durationDays: Duration = 0.days
)
