/*
 * Supplies SharedPreferences for the Application, preferring an encrypted store and falling back
 * in two steps. getSecureSharedPreferences first tries createSecureSharedPreferences. On any
 * exception it logs the error, wipes the stored key and file through resetSecureSharedPreferences,
 * and tries once more. If that also fails, it returns plain private preferences under the fallback
 * name. The reset swallows its own errors, so the second attempt runs even when cleanup fails.
 */
package com.evtatec.nebo.freemium.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.evtatec.nebo.log.TechnicalLogger

import java.security.KeyStore

private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
internal fun Application.getSecureSharedPreferences(securePrefName: String, fallbackPrefName: String, logger: TechnicalLogger? = null): SharedPreferences {
    return try {
        createSecureSharedPreferences(securePrefName)
    } catch (e: Exception) {
        logger?.logError(e)
        try {
            // First catch: rebuild all by deleting existing shared pref and key-alias
            resetSecureSharedPreferences(securePrefName)
            createSecureSharedPreferences(securePrefName)
        } catch (ex: Exception) {
            // Only the message of the second failure is logged, wrapped in a new exception, so its
            // original stack trace is not kept.
            logger?.logError(RuntimeException("Second attempt to create secure prefs failed: " + ex.message))
            // Second catch: fallback to non-secure shared pref
            getSharedPreferences(fallbackPrefName, Context.MODE_PRIVATE)
        }
    }
}

private fun Application.createSecureSharedPreferences(prefName: String): SharedPreferences {
    // The Android Keystore key under the default alias is used if it exists and is created
    // otherwise.
    val masterKeyAlias = MasterKey.Builder(this, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
    return EncryptedSharedPreferences.create(
        this,
        prefName,
        masterKeyAlias,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

private fun Application.resetSecureSharedPreferences(securePrefName: String) {
    try {
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
        keyStore.load(null)
        // Deleting this key makes the next create generate a new one.
        keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        // Data written under the deleted key is cleared and its file removed, so the retry starts
        // from an empty store.
        getSharedPreferences(securePrefName, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        deleteSharedPreferences(securePrefName)
    } catch (_: Exception) {
        // ignore exceptions raised while resetting the secure storage
    }
}
