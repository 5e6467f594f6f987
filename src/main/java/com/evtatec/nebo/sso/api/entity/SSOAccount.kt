/*
 * Holds an SSO account as Gson reads it, with each property bound to its JSON key through
 * @SerializedName, including keys that mix camelCase and snake_case. Two helpers turn raw fields
 * into booleans: the sharing choice arrives as a string, and the instrumented check reads the
 * deprecated per-feature map.
 */
package com.evtatec.nebo.sso.api.entity

import com.google.gson.annotations.SerializedName

/**
 * Properties with defaults are optional in the payload; the rest carry no default and are declared
 * non-null.
 */
data class SSOAccount(
    @SerializedName("login")
    val login: String,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String,
    @SerializedName("activated")
    val isActivated: Boolean,
    @SerializedName("explicit_consent_terms_privacy")
    val isExplicitConsentTermsPrivacy: Boolean? = null,
    @SerializedName("explicit_consent_terms_privacy_version")
    val explicitConsentTermsPrivacyVersion: Int? = null,
    @SerializedName("explicit_consent_terms_privacy_date")
    val explicitConsentTermsPrivacyDate: String? = null,
    @SerializedName("provider")
    val providers: List<Provider>,
    @SerializedName("share_with_myscript")
    val shareWithMyScript: String? = null,
    @SerializedName("public_author_id")
    val publicAuthorId: String? = null,
    @SerializedName("features")
    @Deprecated("Use SSO shouldn't deal with Nebo feature flag")
    val features: Map<String, SSONeboFeature>? = null,
    @SerializedName("legal_notice_version_accepted")
    val legalNoticeVersionAccepted: Int,
    @SerializedName("consents")
    val consents: Map<String, Consent>,
    @SerializedName("app_connection_key")
    val appConnectionKey: String,
    @SerializedName("help_us_screen_shown")
    val helpUsScreenShown: String,
    @SerializedName("deletion_requested")
    val isDeletionRequested: Boolean,
    @SerializedName("is_social_only")
    val isSocialOnly: Boolean,
) {

    // Only the exact string "1" counts as shared, so "0", any other text or null all give false;
    // ShareNotesPayload writes the same "1"/"0" encoding.
    fun isSharedWithMyScript(): Boolean {
        return "1" == shareWithMyScript
    }

    // Gives false when the features map is null, lacks an "instrumented" entry, or that entry is
    // not activated; for example, an "instrumented" entry with activated true gives true.
    fun isInstrumentedFeatureActivated(): Boolean {
        return features?.get("instrumented")?.let { it.isActivated } ?: false
    }

}
