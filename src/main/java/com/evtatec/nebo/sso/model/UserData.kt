/*
 * Holds one user's account state as an immutable data class: identity and mail, sign-in and
 * storage tokens, consent and feature flags, and organization fetch time, plus a derived check for
 * whether a user is present.
 */
package com.evtatec.nebo.sso.model

data class UserData(val login: String,
                    val mail: String,
                    val firstName: String,
                    val lastName: String,
                    val appConnectionKey: String,
                    val isAccountActivated: Boolean,
                    val isNotesSharingActivated: Boolean,
                    val notesSharingRequestDate: Long,
                    val isNewPrivacyAccepted: Boolean,
                    val refreshToken: String,
                    val accessToken: String,
                    val dropboxToken: String,
                    val dropboxCredential: String,
                    val gDriveAuthCode: String,
                    val publicAuthorId: String,
                    val isInstrumentedFeatureActivated: Boolean,
                    val organizationLastFetch: Long,
                    val appInstanceId: String,
                    val hasOrganizationOpenApp: Boolean
){
    /**
     * A user counts as present only when login is non-empty, so an empty login gives false even if
     * tokens or other fields are set.
     */
    val hasUser: Boolean
        get() = login.isNotEmpty()
}
