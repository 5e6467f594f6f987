/*
 * Enumerates the free-period states; Unknown is FreePeriodState's default status.
 */
package com.evtatec.nebo.purchase

enum class FreePeriodStatus {
    Unknown,
    Active,
    Expired,
    NotStarted
}
