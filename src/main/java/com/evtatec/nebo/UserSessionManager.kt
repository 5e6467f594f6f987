/*
 * Counts app sessions in shared preferences under SESSION_COUNT_KEY. Each construction adds one to
 * the stored count, so the first instance on fresh storage sees 1.
 */
package com.evtatec.nebo

import android.content.SharedPreferences
import com.evtatec.android.utils.intPref

class UserSessionManager(sharedPreferences: SharedPreferences) {
    var sessionCount: Int by sharedPreferences.intPref(SESSION_COUNT_KEY, 0)
        private set

    init {
        sessionCount++
    }

    fun forceSessionCount(value: Int) {
        sessionCount = value
    }

    interface Provider {
        fun provideUserSessionManager(): UserSessionManager
    }

    companion object {
        private const val SESSION_COUNT_KEY = "SESSION_COUNT_KEY"
    }
}
