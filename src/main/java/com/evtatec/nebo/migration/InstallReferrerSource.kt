package com.evtatec.nebo.migration

/**
 * Abstraction over the Play Install Referrer API, allowing the production
 * implementation to be swapped for a fake in unit tests.
 */
interface InstallReferrerSource {
    /**
     * Queries the Play Install Referrer and returns a [ReferrerResult]
     * indicating whether the value was definitively resolved or the call
     * failed transiently.
     *
     * Only a [ReferrerResult.Resolved] result should be cached; a transient
     * failure must leave the "checked" flag unset so that a later process
     * start can retry.
     */
    suspend fun query(): ReferrerResult
}
