/*
 * Implements PurchaseStorage over one SharedPreferences instance, storing each purchase token as a
 * string under a product id. Lookups and removal take the key from InAppProduct.id, while store
 * takes a raw productId, so a token is found again only when these strings match.
 */
package com.evtatec.nebo.freemium.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.evtatec.nebo.freemium.InAppProduct
import com.evtatec.nebo.log.TechnicalLogger

/**
 * Keeps purchase tokens in encrypted shared preferences, keyed by product id (plain private
 * preferences when encrypted ones can't be had, see getSecureSharedPreferences).
 */
class PurchaseSecuredStorage(context: Context, technicalLogger: TechnicalLogger? = null) : PurchaseStorage {

    companion object {
        private const val SECURE_PREFS_NAME = "secure_purchases_prefs_file"
        private const val FALLBACK_PREFS_NAME = "fallback_purchases_prefs_file"
    }

    /**
     * Resolved once at construction; the cast throws ClassCastException if applicationContext is
     * not an Application.
     */
    private val sharedPreferences: SharedPreferences =
        (context.applicationContext as Application).getSecureSharedPreferences(SECURE_PREFS_NAME, FALLBACK_PREFS_NAME, technicalLogger)

    override fun get(product: InAppProduct): String? {
        return sharedPreferences.getString(product.id, null)
    }

    override fun has(product: InAppProduct): Boolean {
        // Any stored string, even an empty one, counts as present; only a missing key gives false.
        return get(product) != null
    }

    override fun remove(product: InAppProduct) {
        sharedPreferences.edit { remove(product.id) }
    }

    override fun store(productId: String, purchaseToken: String) {
        // Overwrites any earlier token for the same id; the KTX edit applies asynchronously by
        // default.
        sharedPreferences.edit { putString(productId, purchaseToken) }
    }
}
