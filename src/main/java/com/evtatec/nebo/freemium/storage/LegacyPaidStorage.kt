/*
 * Defines storage for a boolean legacy state, plus a single-method provider interface for getting
 * an instance.
 */
package com.evtatec.nebo.freemium.storage

interface LegacyPaidStorage {

    fun clear()
    fun isPaidLegacyUser(): Boolean
    fun storeLegacyState(isLegacy: Boolean)

    fun interface Provider {
        fun provideLegacyPaidStorage(): LegacyPaidStorage
    }
}
