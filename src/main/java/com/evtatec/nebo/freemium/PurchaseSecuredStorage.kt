package com.evtatec.nebo.freemium

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Keeps purchase tokens in encrypted shared preferences, keyed by product id.
 */
class PurchaseSecuredStorage(application: Application) : PurchaseStorage {

    companion object {
        private const val SECURE_PREFS_NAME = "secure_purchases_prefs_file"
    }

    private val sharedPreferences: SharedPreferences

    init {
        val masterKey = MasterKey.Builder(application)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // AES256_SIV encrypts key names deterministically, so lookups by product id still find the
        // stored entry.
        sharedPreferences = EncryptedSharedPreferences.create(
            application,
            SECURE_PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    override fun get(product: InAppProduct): String? {
        return sharedPreferences.getString(product.id, null)
    }

    override fun has(product: InAppProduct): Boolean {
        // An absent key reads as null, so has is false.
        return get(product) != null
    }

    override fun remove(product: InAppProduct) {
        sharedPreferences.edit { remove(product.id) }
    }

    /**
     * The id given here must equal InAppProduct.id for get and remove to find it.
     */
    override fun store(productId: String, purchaseToken: String) {
        sharedPreferences.edit { putString(productId, purchaseToken) }
    }
}
