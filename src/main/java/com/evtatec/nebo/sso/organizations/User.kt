/*
 * User profile with settings, purchases and feature grants, read from and written to JSON by Gson
 * using the property names as keys.
 */
package com.evtatec.nebo.sso.organizations

import com.google.gson.Gson

data class User(
    val login: String,
    val settings: Settings,
    val inAppPurchases: List<InAppPurchase>,
    val features: List<Feature>,
    val pro: Boolean,
) {
    companion object {
        @JvmStatic
        fun fromJSON(input: String): User {
            return Gson().fromJson(input, User::class.java)
        }
    }
    
    fun toJSON(): String {
        return Gson().toJson(this)
    }

    /**
     * True only when features contains an entry equal to Feature("OPENAPP").
     */
    fun canOpenApp(): Boolean {
        return features.contains(Feature("OPENAPP"))
    }
}
