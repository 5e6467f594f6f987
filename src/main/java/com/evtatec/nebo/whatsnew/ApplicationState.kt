/*
 * Keeps app-wide state in two preference files, a private "application_state_pref" file and the
 * default shared preferences, and serves it to the what's-new, crash-count and PLS-migration
 * interfaces it implements. Callers read and write migration progress, per-key crash counts, a
 * crash flag and a list of native crash codes here rather than touching the preferences
 * themselves. freshInstall and the flavor's AI flag are captured once, when the object is built.
 * The crash counter and native-crash list writes use commit(), while the other direct edits go
 * through the edit {} helper.
 */
package com.evtatec.nebo.whatsnew

import android.app.Application
import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.booleanPref
import com.evtatec.android.utils.intPref
import com.evtatec.android.utils.nullableStringPref
import com.evtatec.android.utils.stringSetPref
import com.evtatec.nebo.R
import com.evtatec.nebo.crash.ICrashCountState

class ApplicationState(application: Application) : IWhatsNewState,
    ICrashCountState, IPLSMigrationState {

    companion object {
        private const val DBG = false
        private const val TAG = "ApplicationState"

        private const val APP_STATE_PREF_NAME = "application_state_pref"
        private const val IS_FIRST_INSTALL_PREF_KEY = "is_first_install_tag"

        private const val APP_STATE_STORE_VERSION = "app_state_store_version"
        const val WHATS_NEW_NUMBER_KEY = "app_state_migration_number"
        private const val CROSS_SELL_NUMBER_KEY = "pref_cross_sell_math_shown"
        private const val APP_STATE_MIGRATION_PROGRESS = "app_state_migration_progress"
        private const val APP_STATE_MIGRATION_ONGOING = "app_state_migration_ongoing"
        private const val APP_STATE_PLS_MIGRATION_DONE = "app_state_pls_migration_done"
        private const val APP_STATE_CRASH_COUNT_KEY = "app_state_crash_count_uuid_key"
        private const val APP_STATE_CRASH_COUNT_KEYS = "app_state_crash_count_keys"
        private const val NATIVE_CRASH_TO_LOG_KEY = "native_crash_to_log"

        private const val CRASH_DETECTED_KEY = "crash_detected"

        const val WHATS_NEW_NUMBER = 108

        private const val MAX_CRASH_BEFORE_CORRUPTED = 2
        private const val MAX_CRASH_BEFORE_CLOSING_PAGE = MAX_CRASH_BEFORE_CORRUPTED - 1
    }

    /**
     * PLS migration is needed only while it is not marked done and the stored version's major part
     * is below 5, e.g. "4.2.1" gives 4, so true.
     */
    override fun requiresPLSMigration(): Boolean {
        @Suppress("RedundantNullableReturnType")
        val storeMajorVersion: Int? =
            try {
                // A missing version, or a first part that is not a number, yields null, which the
                // check below turns into Int.MAX_VALUE so no migration is requested.
                storedVersion?.split('.')?.firstOrNull()?.toInt()
            } catch (e: NumberFormatException) {
                null
            }
        return isPLSMigrationDone.not() && (storeMajorVersion ?: Int.MAX_VALUE) < 5
    }

    private val appPreferences = application.getSharedPreferences(
        APP_STATE_PREF_NAME, MODE_PRIVATE
    )

    private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    // region Public Properties

    var isFirstInstall: Boolean by defaultPreferences.booleanPref(IS_FIRST_INSTALL_PREF_KEY, true)

    var storedVersion: String? by appPreferences.nullableStringPref(APP_STATE_STORE_VERSION, null)

    /**
     * Evaluated once at construction, so it keeps its value even after storedVersion is later
     * written.
     */
    val freshInstall: Boolean = storedVersion == null

    override var migrationProgress by appPreferences.intPref(
        APP_STATE_MIGRATION_PROGRESS,
        0
    )

    override var isMigrationOngoing by appPreferences.booleanPref(
        APP_STATE_MIGRATION_ONGOING,
        false
    )
    override var isPLSMigrationDone: Boolean by appPreferences.booleanPref(
        APP_STATE_PLS_MIGRATION_DONE,
        false
    )

    override var noteCrashCountKey: String? by appPreferences.nullableStringPref(
        APP_STATE_CRASH_COUNT_KEY,
        null
    )

    override var pagesCrashCountKeys: Set<String> by appPreferences.stringSetPref(
        APP_STATE_CRASH_COUNT_KEYS
    )

    // end region

    // region flavors
    private val isNeboAiAllowed: Boolean =
        application.resources.getBoolean(R.bool.is_ai_available_for_flavor)

    fun isNeboAiAllowed() = isNeboAiAllowed

    // end region

    // region what's new
    override fun requiresWhatsNew(): Boolean {
        return when {
            isNeboAiAllowed.not() -> false
            // With a stored 107 this is true; a first-ever read stores 108 through the getter
            // below, so a new install gets false.
            whatsNewNumber < WHATS_NEW_NUMBER -> true
            else -> false
        }
    }

    var crossSellNumber: Int
        get() = defaultPreferences.getInt(CROSS_SELL_NUMBER_KEY, 0)
        set(value) = defaultPreferences.edit { putInt(CROSS_SELL_NUMBER_KEY, value) }

    /**
     * Int.MIN_VALUE marks "never stored" and is replaced by the current number on first read.
     */
    override var whatsNewNumber: Int
        get() = appPreferences.getInt(
            WHATS_NEW_NUMBER_KEY,
            Int.MIN_VALUE
        ).let {
            // if it's the first time we ask for it, store and return the current what's new number
            if (it == Int.MIN_VALUE) {
                whatsNewNumber = WHATS_NEW_NUMBER
                WHATS_NEW_NUMBER
            } else {
                it
            }
        }
        set(value) = appPreferences.edit { putInt(WHATS_NEW_NUMBER_KEY, value) }
    // end region

    override fun getCrashCount(key: String): Int = appPreferences.getInt(key, 0)

    override fun incrementCrashCount(key: String) {
        val value = getCrashCount(key) + 1
        // commit() writes synchronously, so the new count is persisted when this method returns.
        appPreferences.edit().putInt(key, value).commit()
    }

    override fun resetCrashCount(key: String) {
        appPreferences.edit {
            remove(key)
        }
    }

    /**
     * Both this and shouldLeaveCrashingPage turn true at the same count: 1 gives false for both, 2
     * gives true for both.
     */
    override fun shouldFlagPageAsCorrupted(key: String) = getCrashCount(key) >= MAX_CRASH_BEFORE_CORRUPTED

    override fun shouldLeaveCrashingPage(key: String) = getCrashCount(key) > MAX_CRASH_BEFORE_CLOSING_PAGE

    // region Native crash log
    fun addNativeCrashToLog(nativeCrashToLog: Int) {
        // Starting from "", the stored string gains a leading comma: adding 3 then 7 stores
        // ",3,7".
        val typesString = appPreferences.getString(NATIVE_CRASH_TO_LOG_KEY, "").toString()
        val types = "$typesString,$nativeCrashToLog"
        appPreferences.edit().putString(NATIVE_CRASH_TO_LOG_KEY, types).commit()
    }

    fun getNativeCrashesToLog(): List<Int> {
        return appPreferences.getString(NATIVE_CRASH_TO_LOG_KEY, null)
            ?.split(",")
            ?.mapNotNull {
                try {
                    // The empty first piece from the leading comma fails to parse and is dropped,
                    // so ",3,7" reads back as [3, 7]; any other non-numeric piece is dropped the
                    // same way.
                    Integer.valueOf(it)
                } catch (e: NumberFormatException) {
                    null
                }
            }
            ?: emptyList()
    }

    fun clearNativeCrashesToLog() {
        appPreferences.edit().remove(NATIVE_CRASH_TO_LOG_KEY).commit()
    }
    // end region

    // region crash

    fun setCrashing() {
        // A single persisted flag that wasCrashed reads and clearCrash resets.
        appPreferences.edit {
            putBoolean(CRASH_DETECTED_KEY, true)
        }
    }

    fun wasCrashed(): Boolean {
        return appPreferences.getBoolean(CRASH_DETECTED_KEY, false)
    }

    fun clearCrash() {
        appPreferences.edit {
            putBoolean(CRASH_DETECTED_KEY, false)
        }
    }

    // end region
}
