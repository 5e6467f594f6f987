/*
 * Keeps a one-time record of whether the user is a paid legacy user, in preferences opened through
 * getSecureSharedPreferences. The constructor derives the value from storedVersion once, and
 * isPaidLegacyUser reads it back later.
 */
package com.evtatec.nebo.freemium.storage

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import com.evtatec.nebo.log.TechnicalLogger

private const val FALLBACK_PREFS_NAME = "freemium_update_fallback_prefs_name"
private const val SECURE_PREFS_NAME = "freemium_update_secure_prefs_name"
private const val IS_PAID_LEGACY_USER = "is_paid_legacy_user_preference"
private const val UPDATED_TO_FREEMIUM_KEY = "updated_to_freemium_preference"

class SecuredLegacyPaidStorage(application: Application,
                               storedVersion: String?,
                               logger: TechnicalLogger? = null) : LegacyPaidStorage {

    private val sharedPreferences: SharedPreferences =
        application.getSecureSharedPreferences(SECURE_PREFS_NAME, FALLBACK_PREFS_NAME, logger)

    init {

        // The updated flag makes this derivation run only once, so a later construction leaves the
        // stored value alone until clear removes both keys. For example, storedVersion "2.1"
        // stores true, and null or "  " stores false.
        val isUpdateToFreemium: Boolean = sharedPreferences.getBoolean(UPDATED_TO_FREEMIUM_KEY, false)
        if (!isUpdateToFreemium) {
            sharedPreferences.edit {
                putBoolean(IS_PAID_LEGACY_USER, !storedVersion.isNullOrBlank())
                putBoolean(UPDATED_TO_FREEMIUM_KEY, true)
            }
        }
    }

    override fun clear() {
        sharedPreferences.edit { clear() }
    }

    override fun isPaidLegacyUser(): Boolean {
        return sharedPreferences.getBoolean(IS_PAID_LEGACY_USER, false)
    }

    /**
     * This also sets the updated flag, so the next construction will not overwrite the value from
     * storedVersion.
     */
    override fun storeLegacyState(isLegacy: Boolean) {
        sharedPreferences.edit {
            putBoolean(IS_PAID_LEGACY_USER, isLegacy)
            putBoolean(UPDATED_TO_FREEMIUM_KEY, true)
        }
    }
}
