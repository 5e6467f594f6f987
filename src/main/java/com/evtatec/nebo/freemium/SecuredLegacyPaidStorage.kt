package com.evtatec.nebo.freemium

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

private const val SECURE_PREFS_NAME = "freemium_update_secure_prefs_name"

private const val IS_PAID_LEGACY_USER = "is_paid_legacy_user_preference"
private const val UPDATED_TO_FREEMIUM_KEY = "updated_to_freemium_preference"

/**
 * Only the first construction reads storedVersion, and a non-blank value marks a paid legacy user.
 */
class SecuredLegacyPaidStorage(application: Application,
                               storedVersion: String?) : LegacyPaidStorage {

    private val sharedPreferences: SharedPreferences

    init {
        val masterKey: MasterKey = MasterKey.Builder(application, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        sharedPreferences = EncryptedSharedPreferences.create(
            application,
            SECURE_PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        // The migration runs once. After the flag is set, later constructions ignore
        // storedVersion.
        val isUpdateToFreemium: Boolean = sharedPreferences.getBoolean(UPDATED_TO_FREEMIUM_KEY, false)
        if (!isUpdateToFreemium) {
            sharedPreferences.edit {
                // A null, empty or blank storedVersion counts as not legacy.
                putBoolean(IS_PAID_LEGACY_USER, !storedVersion.isNullOrBlank())
                putBoolean(UPDATED_TO_FREEMIUM_KEY, true)
            }
        }
    }

    /**
     * This also drops the migration flag, so the next construction derives the legacy state from
     * storedVersion again.
     */
    override fun clear() {
        sharedPreferences.edit { clear() }
    }

    override fun isPaidLegacyUser(): Boolean {
        return sharedPreferences.getBoolean(IS_PAID_LEGACY_USER, false)
    }

    override fun storeLegacyState(isLegacy: Boolean) {
        sharedPreferences.edit {
            putBoolean(IS_PAID_LEGACY_USER, isLegacy)
            // Sets the flag so a later construction keeps this explicit state.
            putBoolean(UPDATED_TO_FREEMIUM_KEY, true)
        }
    }
}
