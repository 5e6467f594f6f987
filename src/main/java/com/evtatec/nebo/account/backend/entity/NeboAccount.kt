/*
 * Gson-mapped account payload: each property is bound to its JSON key through SerializedName, and
 * the nested Settings, Rights and Feature types mirror sub-objects. Access checks go through the
 * features list, which hasFeature scans by enum name.
 */
package com.evtatec.nebo.account.backend.entity

import com.google.gson.annotations.SerializedName

data class NeboAccount(@SerializedName("login") val login: String,
                       @SerializedName("firstName") val firstName: String? = null,
                       @SerializedName("lastName") val lastName: String? = null,
                       @SerializedName("email") val email: String,
                       @SerializedName("settings") val settings: Settings,
                       @SerializedName("inAppPurchases") val inAppPurchases: List<InApp>?,
                       @SerializedName("features") val features: List<Feature>,
                       @SerializedName("pro") val isPro: Boolean,
                       @SerializedName("rights") val rights: Rights) {
    /**
     * Linear scan that returns true as soon as one entry matches and false for an empty list;
     * duplicate entries change nothing.
     */
    fun hasFeature(name: Feature.Name) = features.any { it.name == name }

    /**
     * Custom getter, so the check reruns on every read instead of being stored at construction.
     */
    val canOpenApp get() = hasFeature(Feature.Name.OpenApp)

    data class Settings(@SerializedName("displayNameInPublicPages") val displayNameInPublicPages: Boolean)
    data class Rights(@SerializedName("exportPdf") val exportPdf: Boolean)
    data class Feature(@SerializedName("name") val name: Name) {
        enum class Name {
            @SerializedName("PRO")
            Pro,

            @SerializedName("PDF")
            PDF,

            @SerializedName("VOLUME_PURCHASE")
            VolumePurchase,

            @SerializedName("UNLIMITEDNOTEBOOK")
            UnlimitedNotebook,

            @SerializedName("SHARE")
            Share,

            @SerializedName("OPENAPP")
            OpenApp
        }
    }
}
