package com.evtatec.nebo.purchase

/**
 * Checks whether the free period status was already set or not in this phase
 *
 * @param freePeriodStatusSet whether the free period status was set or not
 *
 * @return true if the status was set, false otherwise
 */
suspend fun checkFreePeriodStatusConfigured(freePeriodStatusSet: Boolean): Boolean {
    // The result always equals freePeriodStatusSet; nothing here suspends.
    if (!freePeriodStatusSet) return false

    return true
}
